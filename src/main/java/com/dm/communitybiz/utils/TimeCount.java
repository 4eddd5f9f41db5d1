/*
 * Countdown for a code button: each tick disables the button and shows the whole seconds left, and
 * finishing re-enables it with the text it had when the timer was built.
 */
package com.dm.communitybiz.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码倒计时: 按钮显示剩余秒数并不可点, 结束后恢复原文字
 */
public class TimeCount extends CountDownTimer {

    private Button button;
    private CharSequence text;
    private Context context;

    public TimeCount(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 页面已关闭: 停止倒计时, 不再持有页面
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            // After cancel, onFinish is not called, so the button keeps its last tick state.
            cancel();
            return;
        }
        button.setEnabled(false);
        // Integer division truncates: 59999 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}

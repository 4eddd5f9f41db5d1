/*
 * Untitled dialog with one text field and two buttons. The caller wires both button clicks,
 * including any dismiss.
 */
package com.dm.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.dm.communitybiz.R;

/**
 * 修改联系人：输入框 + 取消 / 确定，按钮的动作由调用方设置
 */
public class SetUserDialog extends Dialog {
    /**
     * Public so the caller's confirm handler can read the typed name.
     */
    public EditText etUserName;

    public SetUserDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_user);
        etUserName = findViewById(R.id.et_user_name);
    }

    public void setPositiveButton(View.OnClickListener l) {
        // Neither button dismisses on its own, so the listener must call dismiss.
        findViewById(R.id.bt_confirm).setOnClickListener(l);
    }

    public void setNegativeButton(View.OnClickListener l) {
        findViewById(R.id.bt_cancel).setOnClickListener(l);
    }
}

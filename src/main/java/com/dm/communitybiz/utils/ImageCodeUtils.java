/*
 * Shows a dialog with a server-made picture code and passes the typed answer to a listener.
 * Opening the dialog loads a picture at once, and tapping the picture loads a fresh one.
 * loadImage's callback runs on an OkHttp background thread, so it decodes the bitmap there and
 * posts only the view update to the main thread through the handler. ivCode is reassigned on each
 * show, so a picture that arrives late lands in the most recent dialog.
 */
package com.dm.communitybiz.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.dm.communitybiz.R;
import com.dm.communitybiz.model.Api;

import java.io.IOException;

import cn.finalteam.okhttpfinal.HttpRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图形验证码弹窗: 显示服务器给的图片, 输入后交给 listener 重新发短信
 */
public class ImageCodeUtils {

    public interface SandSmsCodeListener {
        void SendSmsCode(String ImageCode);
    }

    private Context context;
    private SandSmsCodeListener listener;
    /**
     * Bound to the main looper so that network callbacks can hand view updates to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ImageView ivCode;

    public ImageCodeUtils(Context context, SandSmsCodeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void ShowImageCodePoouWindow(View parent) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.util_dialog_image_code);
        ivCode = dialog.findViewById(R.id.util_iv_image_code);
        final EditText etCode = dialog.findViewById(R.id.util_et_image_code);
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        dialog.findViewById(R.id.util_bt_image_code_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The text is trimmed, so an answer made only of spaces reaches the listener as an
                // empty string.
                listener.SendSmsCode(etCode.getText().toString().trim());
            }
        });
        dialog.show();
        loadImage();
    }

    /**
     * 请求 magic/verify, 返回的是 PNG 图片
     */
    private void loadImage() {
        FormBody body = new FormBody.Builder()
                .add("token", Api.TOKEN == null ? "" : Api.TOKEN)
                .build();
        Request request = new Request.Builder().url(Api.BASE_URL + "magic/verify").post(body).build();
        HttpRequest.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only prints its stack trace; the picture keeps its previous
                // image, and tapping it tries again.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                // Decoding happens on the background thread; only setImageBitmap has to run on the
                // main thread.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ivCode.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}

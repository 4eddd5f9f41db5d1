// Stand-in for HttpRequest of the okhttpfinal HTTP client library (not served by Maven Central):
// it hands the multipart POST to okhttp3, parses the reply with Gson and calls back on the main
// looper.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    public static final int ERROR_NETWORK = 1001;
    public static final int ERROR_RESPONSE = 1002;

    private static OkHttpClient client;

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        Request request = new Request.Builder().url(url).post(params.toBody()).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(ERROR_NETWORK, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                T result = null;
                String error = "HTTP " + response.code();
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        result = new Gson().fromJson(body, callback.type());
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    response.close();
                }
                final T parsed = result;
                final String msg = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (parsed != null) {
                            callback.onSuccess(response.headers(), parsed);
                        } else {
                            callback.onFailure(ERROR_RESPONSE, msg);
                        }
                    }
                });
            }
        });
    }
}

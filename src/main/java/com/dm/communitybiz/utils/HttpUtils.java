/*
 * Sends form posts to the server in two ways. requestData builds a Retrofit call that puts the
 * JSON string in the data field along with Api.TOKEN. requestFileData posts multipart params with
 * Api.UPLOAD_TOKEN through HttpRequest. Both read Api at call time, and Retrofit callbacks arrive
 * on the main thread.
 */
package com.dm.communitybiz.utils;

import android.os.Handler;
import android.os.Looper;

import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.BizResponse;

import java.util.concurrent.Executor;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 网络请求：表单 data + token 提交到 Api.BASE_URL + path
 */
public class HttpUtils {

    interface BizService {
        /**
         * The caller's relative path is resolved against baseUrl, for example biz/comment/items
         * under BASE_URL.
         */
        @FormUrlEncoded
        @POST
        Call<BizResponse> post(@Url String path, @Field("data") String data, @Field("token") String token);
    }

    // 回调放到主线程
    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable r) {
            // A new Handler per task works because all of them post to the same main looper.
            new Handler(Looper.getMainLooper()).post(r);
        }
    };

    public static Call<BizResponse> requestData(String path, String json) {
        // 每次读取 Api.BASE_URL，地址可能被修改
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .client(HttpRequest.client())
                .callbackExecutor(MAIN)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Returns the call unstarted, so callers must enqueue or execute it. Retrofit leaves a
        // null TOKEN out of the form.
        return retrofit.create(BizService.class).post(path, json, Api.TOKEN);
    }

    public static void requestFileData(String path, RequestParams params,
                                       BaseHttpRequestCallback<BizResponse> callback) {
        // Changes the caller's params object before posting.
        params.addFormDataPart("token", Api.UPLOAD_TOKEN);
        // Plain string join. BASE_URL ends with "/", so path should not start with one.
        HttpRequest.post(Api.BASE_URL + path, params, callback);
    }
}

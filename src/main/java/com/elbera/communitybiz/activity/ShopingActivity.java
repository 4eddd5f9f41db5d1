/*
 * Logs in the account whose number is in Global.mobile using a typed password, then opens
 * MainActivity. initData shows that number and picks the push registration id, preferring the one
 * in Global. The login button checks for a non-empty password, and requestLogin posts mobile,
 * password and registration id as JSON to biz/account/login. On success it stores the user and
 * token with Hawk, sets Api.TOKEN, starts MainActivity and closes, then sends the same login data
 * through requestFileData to get an upload token.
 */
package com.elbera.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jpush.android.api.JPushInterface;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.BaseActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.Global;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.dm.communitybiz.widget.ClearEditText;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Push registration id sent as register_id on login; set once in initData.
     */
    private String registrationID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("我要开店");
        tvLoginPhone.setText(Global.mobile);
//        优先使用已保存的registrationID，否则向极光推送获取
        if (!TextUtils.isEmpty(Global.registrationID)){
            registrationID=Global.registrationID;
        }else {
            registrationID = JPushInterface.getRegistrationID(this);
        }
        Log.e("JPushInterface", "registrationID: " + registrationID);
    }

    @OnClick({R.id.title_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_login:
                // Trimmed, so a password of only spaces counts as empty and stops here without a
                // request.
                String password = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    MyToast.getInstance().showToast("密码不能为空!", SuperToast.Background.BLUE);
                    return;
                }
                // The phone number comes from Global.mobile, the same value shown in tvLoginPhone;
                // nothing on this screen edits it.
                requestLogin(Global.mobile, password);
                break;
        }
    }

    private void requestLogin(String userPhone, String userPwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", userPhone);
            object.put("passwd", userPwd);
            object.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Final so the success callback can reuse the same JSON for the second request.
        final String str = object.toString();
        // Dismissed in both onResponse and onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/login", str);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // Read before the error check; if the body is null the exception goes to the
                    // catch and shows the generic error toast.
                    Data data = bizResponse.data;
                    if (bizResponse.error.equals("0")) {
                        Hawk.put("user", data);//保存当前登录对象信息
                        Hawk.put("token", data.token);//保存当前登录对象TOKEN
                        // Updated together with the Hawk copy so the in-memory token and the
                        // stored one match.
                        Api.TOKEN = data.token;//切换当前使用TOKEN
                        Intent intent = new Intent(ShopingActivity.this, MainActivity.class);
                        startActivity(intent);
                        MyToast.getInstance().showToast("登录成功", SuperToast.Background.BLUE);
                        // finish only marks the activity to close; the code below still runs, and
                        // its callback writes only to Hawk and Api, not to views.
                        finish();
                        RequestParams requestParams = new RequestParams();
                        requestParams.addFormDataPart("data", str);
                        // Sends the same JSON as a form part named data; only a success updates
                        // upload_token, and a failure leaves the earlier value in place.
                        HttpUtils.requestFileData("biz/account/login", requestParams, new BaseHttpRequestCallback<BizResponse>() {
                            @Override
                            protected void onSuccess(Headers headers,BizResponse bizResponse) {
                                super.onSuccess(headers,bizResponse);
                                Hawk.put("upload_token", bizResponse.data.token);
                                Api.UPLOAD_TOKEN = bizResponse.data.token;
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                super.onFailure(errorCode, msg);
                            }
                        });

                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.RED);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(getString(R.string.网络异常), SuperToast.Background.RED);
            }
        });

    }

}

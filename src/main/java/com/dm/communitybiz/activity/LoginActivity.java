/*
 * Login screen: onClick validates the typed phone number and password, then requestLogin posts
 * them with the push registration id to biz/account/login. On success the returned user data and
 * token are saved in Hawk and in Api.TOKEN, MainActivity is started and this screen finishes.
 * After that, the same JSON is sent again as a form request, and the token it returns is stored as
 * the upload token. onResume refreshes Global.registrationID from JPush, so the id sent at login
 * is the one read at the last resume. The other two clickable views open registration and password
 * recovery.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jpush.android.api.JPushInterface;

import com.dm.communitybiz.R;
import com.elbera.communitybiz.activity.MainActivity;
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
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/*
登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Fields have no access modifier because the view binder in the same package assigns them
     * directly.
     */
    @BindView(R.id.et_login_user_name)
    ClearEditText etLoginUserName;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Must follow setContentView, since binding looks up views in the layout just set.
        ButterKnife.bind(this);
    }


    /**
     * One handler serves all three clickable views, and the view id picks the branch.
     */
    @OnClick({R.id.bt_login, R.id.tv_shop, R.id.tv_forget_password})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_login:
                // Trimmed so input made only of spaces counts as empty.
                String userPhone = etLoginUserName.getText().toString().trim();
                String userPwd = etLoginUserPwd.getText().toString().trim();
                Log.e("========", "userPhone: " + userPhone);
                // Checks run in order and stop at the first failure: empty phone, malformed phone,
                // then empty password. Only input passing all three reaches the network.
                if (TextUtils.isEmpty(userPhone)) {
                    MyToast.getInstance().showToast(getString(R.string.手机号为空),
                            SuperToast.Background.BLUE);
                } else if (!Utils.isMobileNumber(userPhone)) {
                    MyToast.getInstance().showToast("无效手机号", SuperToast.Background.BLUE);
                } else if (TextUtils.isEmpty(userPwd)) {
                    MyToast.getInstance().showToast(getString(R.string.密码不能为空),
                            SuperToast.Background.BLUE);
                } else {
                    requestLogin(userPhone, userPwd);
                }
                break;
            case R.id.tv_shop:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a progress dialog, then sends the login asynchronously; both callbacks dismiss the
     * dialog before handling the result.
     */
    private void requestLogin(String userPhone, String userPwd) {
        Log.e("=========", "requestLogin:---->00 ");
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", userPhone);
            object.put("passwd", userPwd);
            // Global.registrationID is set in onResume, so the value sent is whatever JPush
            // reported at the last resume.
            object.put("register_id", Global.registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Final because the second, form-based login request inside the callback reuses the same
        // body.
        final String json = object.toString();

        CustomeroadingIndicatorDialog.showProgressDialog(this);
        final Call<BizResponse> bizResponseCall = HttpUtils.requestData("biz/account/login", json);
        bizResponseCall.enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed first so the dialog closes whether handling the body succeeds or
                    // throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    Data data = bizResponse.data;
                    Log.e("=========", "requestLogin:---->01 ");
                    Log.e("=========", "error:---->01 " + bizResponse.error);
                    //登录成功
                    if (bizResponse.error.equals("0")) {
                        //存储用户信息
                        Hawk.put("user", data);
                        // The token goes both to persistent Hawk storage and to the static
                        // Api.TOKEN.
                        Hawk.put("token", data.token);
                        Api.TOKEN = data.token;
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);

                        MyToast.getInstance().showToast("登录成功", SuperToast.Background.BLUE);
                        // The activity finishes before the second request completes; that
                        // request's callbacks only write Hawk and Api.UPLOAD_TOKEN, not views of
                        // this screen.
                        LoginActivity.this.finish();

                        // 再次登录以获取上传用的 token
                        final RequestParams httpParams = new RequestParams();
                        // The same JSON is wrapped as the form field data and sent through the
                        // file request helper; the token it returns is stored apart from the login
                        // token.
                        httpParams.addFormDataPart("data", json);
                        HttpUtils.requestFileData("biz/account/login", httpParams,
                                new BaseHttpRequestCallback<BizResponse>() {
                                    @Override
                                    protected void onSuccess(Headers headers, BizResponse bizResponse) {
                                        super.onSuccess(headers, bizResponse);
                                        Log.e("=========", "requestLogin:---->02 ");
                                        Hawk.put("upload_token", bizResponse.data.token);
                                        Api.UPLOAD_TOKEN = bizResponse.data.token;
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String msg) {
                                        // A failed second request is only logged: the user stays
                                        // logged in with the first token, and no upload token is
                                        // stored.
                                        super.onFailure(errorCode, msg);
                                        Log.e("=========", "msg: " + msg);
                                        Log.e("=========", "errorCode: " + errorCode);
                                    }
                                });
                    } else {
                        Log.e("=========", "requestLogin:---->03 ");
                        // Any error code other than "0" shows the server's message text in a red
                        // toast.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.RED);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing body or data
                    // field, gives a generic error toast and is written to a crash file.
                    Log.e("=========", "requestLogin:---->04 ");
                    ToastUtil.show(LoginActivity.this.getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Transport failure: no response arrived, so only a network error toast is shown.
                CustomeroadingIndicatorDialog.dismiss();
                Log.e("=========", "requestLogin:---->05 ");
                MyToast.getInstance().showToast(LoginActivity.this.getString(R.string.网络异常), SuperToast.Background.RED);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the id is set before any login click on this screen.
        Global.registrationID = JPushInterface.getRegistrationID(this);
        Log.e("JPushInterface", "onResume: " + Global.registrationID);
    }

}

/*
 * Screen for changing the shop's login password, checked by an SMS code sent to the number from
 * the `mobile` extra. The obtain-code button starts a 60-second countdown and requests an SMS for
 * that stored number, with no local check. If the server replies that an image code is required, a
 * popup collects one, stores it and repeats the SMS request with it attached. The submit button
 * posts the code and the new password. On success the screen posts a settings refresh event and
 * closes.
 */
package com.dm.communitybiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.communitybiz.R;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.ImageCodeUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.TimeCount;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.widget.ClearEditText;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairPasswordActivity extends BaseActivity {

    private String mCode;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Null until the popup supplies a value. Once set, every later SMS request from this screen
     * includes it as `img_code`.
     */
    private String ImageCodes = null;
    private TimeCount time;

    /**
     * Taken from the intent in `initData` and used as the SMS target. The user does not type a
     * number here.
     */
    String mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_password);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.修改密码);
        time = new TimeCount(60000, 1000, btObtainCode, this);
        mobile = getIntent().getStringExtra("mobile");
        tvMobile.setText(mobile);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_login:
                String code = etVerifyCode.getText().toString().trim();
                String password = etLoginUserPwd.getText().toString().trim();

                // Only the code and the new password are required, since the number is fixed by
                // the intent.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestData(code, password);
                }
                break;
        }
    }

    private void sendVerifyCode() {
        // Nothing is validated before sending. If the extra was absent, `mobile` is null and
        // `JSONObject.put` drops the key, so the body carries no number.
        time.start();
        sendSMS("magic/sendsms", mobile);
    }

    //修改密码
    public void requestData(String sms_code, String new_passwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("sms_code", sms_code);
            object.put("new_passwd", new_passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/updatepasswd", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Dismissed before the body is read, so the indicator goes away on every response
                // path.
                CustomeroadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // No body (an HTTP error or a reply that can't be read) shows the generic error.
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.出现异常, SuperToast.Background.GRAY);
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // Unlike the number-change screen, no result intent is set. Only the refresh
                    // event tells other screens about the change.
                    EventBus.getDefault().post(new RefreshEvent("setting"));
                    MyToast.getInstance().showToast(getString(R.string.修改密码成功), SuperToast.Background.BLUE);
                    finish();
                } else {
                    // A non-zero `error` shows the server's message and leaves the screen open for
                    // another try.
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);

                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A transport failure shows the network toast after dismissing the indicator.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
    public void sendSMS(String url, String mPhone) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
            // After the popup has run, the body becomes {"mobile":"<number>","img_code":"<code>"}.
            // Before that it holds only the number.
            if (ImageCodes != null) {
                obj.put("img_code", ImageCodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        Call<BizResponse> responseBodyCall = HttpUtils.requestData(url, data);
        responseBodyCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                // A missing body shows the generic error toast and stops before any field is read.
                if (bizResponse == null) {
                    ToastUtil.show(RepairPasswordActivity.this, getString(R.string.出现异常));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    // `data.sms_code` equal to "1" means the server wants an image code, so the
                    // popup opens. Any other value is treated as the SMS having been sent.
                    if (bizResponse.data.sms_code.equals("1")) {
                        showSmscodePopuwindow();
                    } else {
                        ToastUtil.show(RepairPasswordActivity.this, "获取验证码成功");
                    }

                } else {
                    ToastUtil.show(RepairPasswordActivity.this, bizResponse.message);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A failure shows only a toast. The countdown started in `sendVerifyCode` keeps
                // running.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
    /*弹出图形验证码popuwindow*/
    private void showSmscodePopuwindow() {
        // The listener first stores the entered image code, then resends the SMS request, so this
        // time the request includes `img_code`. If the server asks again, the popup reopens and
        // the loop repeats.
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(RepairPasswordActivity.this,
                new ImageCodeUtils.SandSmsCodeListener() {
                    @Override
                    public void SendSmsCode(String ImageCode) {
                        ImageCodes = ImageCode;
                        // The number is read back from `tvMobile`, which `initData` filled from
                        // the same extra. An empty display shows a toast instead of sending.
                        if (!TextUtils.isEmpty(tvMobile.getText().toString())) {
                            sendSMS("magic/sendsms", tvMobile.getText().toString());
                        } else {
                            ToastUtil.show(RepairPasswordActivity.this, "手机号不能为空");
                        }


                    }
                });
        // The popup is anchored to the view with id `layout` in this screen's content.
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }
}

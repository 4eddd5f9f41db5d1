/*
 * Screen for changing the shop's mobile number. On create it shows the current number from the
 * `mobile` extra and sets up a countdown on the obtain-code button. The obtain-code button checks
 * the new number, starts the countdown and asks the server to send an SMS code. The submit button
 * needs the new number, the code and the password, and posts all three to the update endpoint. On
 * success the activity returns the new number as its result, posts a settings refresh event and
 * closes.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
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
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.TimeCount;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.dm.communitybiz.widget.ClearEditText;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairMobileActivity extends BaseActivity {

    /**
     * Written from `data.code` when an SMS request succeeds.
     */
    private String mCode;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    /**
     * Built in `initData` and started on each valid code request.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_mobile);
        // Binding must come after `setContentView`, because the views are looked up in the
        // inflated layout. `initData` comes last because it uses the bound fields.
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        titleName.setText(R.string.修改手机号);
        // 60000 ms in total with a 1000 ms step gives 60 ticks, driving the obtain-code button.
        time = new TimeCount(60000, 1000, btObtainCode, this);

        // An absent extra yields null, which the TextView shows as empty text.
        String mobile = getIntent().getStringExtra("mobile");
        tvMobile.setText(mobile);

    }
    @OnClick({R.id.title_back, R.id.bt_login,R.id.bt_obtain_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_login:
                // Each input is trimmed, so input that is only spaces counts as empty.
                String userPhone = etUserPhone.getText().toString().trim();
                String code = etVerifyCode.getText().toString().trim();
                String password = etLoginUserPwd.getText().toString().trim();
                // All three fields are required. If any is empty, a toast is shown and no request
                // is sent.
                if(TextUtils.isEmpty(userPhone)||TextUtils.isEmpty(code)||TextUtils.isEmpty(password)){
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }else{
                    requestData(userPhone,code,password);
                }
                break;
        }
    }

    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        // The empty check runs before `Utils.isMobileNumber`. Both checks return before
        // `time.start()`, so a rejected number never starts the countdown.
        if (mPhone.equals("")) {
            MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
            return;
        }
        if (!Utils.isMobileNumber(mPhone)) {
            MyToast.getInstance().showToast(getString(R.string.手机号长度为11位), SuperToast.Background.BLUE);
            return;
        }
        // The countdown starts before the request is sent and keeps running whatever the server
        // replies.
        time.start();
        sendSMS("magic/sendsms", mPhone);
    }

    //修改手机号(new_mobile:新手机号,sms_code:验证码,passwd:密码)
    public void requestData(final String mobile, String sms_code, String passwd) {
        JSONObject object = new JSONObject();
        try {
            // The keys are non-null literals and the values are strings. org.json throws
            // JSONException only for a null key or a non-finite number, so the catch is not
            // expected to run.
            object.put("new_mobile", mobile);
            object.put("sms_code", sms_code);
            object.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // `enqueue` sends the request asynchronously. Retrofit on Android delivers the callbacks
        // on the main thread, so they can update views and finish the activity.
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/updatemobile", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try{
                    // The loading indicator is dismissed first, so every response path removes it.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // `error` equal to "0" means success. A null body or a null `error` throws
                    // inside the try, so the catch shows the generic toast and passes the
                    // exception to `Utils.saveCrashInfo2File`.
                    if (bizResponse.error.equals("0")) {
                        Intent intent = new Intent();
                        // `mobile` is final so the callback can capture it. The result intent
                        // hands the new number back to the activity that started this screen.
                        intent.putExtra("mobile", mobile);
                        setResult(RESULT_OK, intent);
                        EventBus.getDefault().post(new RefreshEvent("setting"));
                        MyToast.getInstance().showToast(getString(R.string.修改手机号成功), SuperToast.Background.BLUE);
                        finish();
                    } else {
                        // Otherwise the server's own message is shown, and the screen stays open
                        // so the user can retry.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A transport failure dismisses the indicator and shows the network toast. The
                // countdown is left running.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
    //发送验证码
    public void sendSMS(String url, String mPhone) {
        JSONObject obj = new JSONObject();
        try {
            // The request body holds only the number, for example {"mobile":"<number>"}.
            obj.put("mobile", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        Call<BizResponse> responseBodyCall = HttpUtils.requestData(url, data);
        responseBodyCall.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    // On success `data.code` is stored and a wait toast is shown. A null body or
                    // null `data` ends in the catch.
                    if (bizResponse.error.equals("0")) {
                        mCode = bizResponse.data.code;
                        MyToast.getInstance().showToast(getString(R.string.请稍等), SuperToast.Background.BLUE);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A network failure shows a toast but does not reset the countdown started in
                // `sendVerifyCode`.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}

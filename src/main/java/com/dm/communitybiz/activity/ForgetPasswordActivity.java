/*
 * Lets a user reset a forgotten password by entering a phone number, requesting an SMS code, then
 * submitting the number, the code and a new password. onClick handles the three bound buttons. The
 * get-code path validates the number, starts the TimeCount and calls sendSMS. The server's reply
 * may ask for an image code; showSmscodePopuwindow then collects one, stores it in ImageCodes and
 * calls sendSMS again. The confirm path checks that no field is empty and posts the three values
 * to the reset endpoint, closing the screen on success. Both requests run asynchronously through
 * Retrofit and report their results as toasts.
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
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.ImageCodeUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.TimeCount;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.et_login_user_pwd)
    EditText etLoginUserPwd;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Created once in initView and shared by every tap on the get-code button.
     */
    private TimeCount time;
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must come after setContentView so the layout's views exist; initView reads titleName and
        // btObtainCode, which stay null until this call.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        titleName.setText(R.string.忘记密码);

        // The code button is handed to the timer together with the two durations, so the timer
        // acts on that same button instance.
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_confirm:
                //请求数据
                String userPhone = etUserPhone.getText().toString().trim();
                String code = etVerifyCode.getText().toString().trim();
                String password = etLoginUserPwd.getText().toString().trim();
                // All three values were trimmed first, so input made only of spaces counts as
                // empty and no request is sent.
                if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestData(userPhone,code,password);

                }
                break;
        }
    }

    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        // The empty check runs before Utils.isMobileNumber. Only a number that passes both checks
        // starts the timer and sends a request.
        if (mPhone.equals("")) {
            MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
        } else if (!Utils.isMobileNumber(mPhone)) {
            MyToast.getInstance().showToast(getString(R.string.手机号长度为11位), SuperToast.Background.BLUE);
        }else {
            //发送验证码到手机
            time.start();
            // The timer has already been started at this point, before this request is sent and
            // whatever its outcome.
            sendSMS("magic/sendsms",  mPhone);


        }
    }

    /**
     * 重置密码
     */
    public void requestData(String mobile,String sms_code,String new_passwd) {
        // The body is a JSON object with mobile, sms_code and new_passwd, sent as a string through
        // HttpUtils.requestData.
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("sms_code", sms_code);
            object.put("new_passwd", new_passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/account/forgot", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The loading dialog is dismissed in both callbacks, so the screen does not
                    // stay blocked whatever the result.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error value of "0" means success and closes the screen. Any other value
                    // shows the server's message and keeps the screen open for correction. A null
                    // body or null error throws into the catch below, which shows a generic
                    // message and saves the exception to a file.
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast("找回密码成功", SuperToast.Background.BLUE);
                        finish();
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
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * 发送验证码
     */
    private String ImageCodes = null;
    /**
     * The request always sends mobile, and sends img_code once the image-code popup has set
     * ImageCodes. Nothing clears ImageCodes, so every later request from this screen sends the
     * same image code.
     */
    public void sendSMS(String url, String mPhone) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
            if (ImageCodes!=null){
                obj.put("img_code", ImageCodes);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        Call<BizResponse> call = HttpUtils.requestData(url, data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // When sms_code is "1", the image-code popup is shown and no success toast
                        // appears. The SMS is requested again only after the user enters a code
                        // there.
                        if (bizResponse.data.sms_code.equals("1")) {
                            showSmscodePopuwindow();
                        } else {
                            ToastUtil.show(ForgetPasswordActivity.this, "获取验证码成功");
                        }
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, bizResponse.message);
                    }

                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
    private void showSmscodePopuwindow() {
        // This callback stores the entered code, then resends using the phone field as typed. This
        // path checks only that the field is not empty: it does not trim, does not call
        // isMobileNumber and does not start the timer.
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImageCode) {
                ImageCodes = ImageCode;
                if (!TextUtils.isEmpty(etUserPhone.getText().toString()))
                    sendSMS("magic/sendsms", etUserPhone.getText().toString());
                else {
                    ToastUtil.show(ForgetPasswordActivity.this, "手机号不能为空");
                }
            }
        });
        // The popup is anchored to the view with id layout in this activity's content.
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }
}

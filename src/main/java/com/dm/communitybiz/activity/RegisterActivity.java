/*
 * Runs the merchant sign-up screen: it loads a two-level category list into a picker, requests an
 * SMS code for the entered phone with an optional image-code step, takes a location picked on a
 * map screen, and submits the form. Values set by callbacks are kept in fields that requst reads
 * at submit time: cate_id from the picker, shoplat and shoplng from onActivityResult, ImageCodes
 * from the image-code popup, registrationID from initView. A successful sign-up starts
 * ShopingActivity and then logs in with the same phone and password. A successful login stores the
 * token in Hawk and Api, opens MainActivity, finishes this screen and fetches an upload token.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.OptionsPickerView;
import com.dm.communitybiz.R;
import com.elbera.communitybiz.activity.MainActivity;
import com.elbera.communitybiz.activity.ShopingActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Cate;
import com.dm.communitybiz.model.Childrens;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.Global;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.ImageCodeUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.TimeCount;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.et_shop_type)
    TextView tvShopType;
    @BindView(R.id.et_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.bt_commit)
    Button btCommit;
    /**
     * Set only when commit is tapped; the sign-up callback reads this field, not the mobile
     * argument, for Global.mobile and the follow-up login.
     */
    String userPhone;
    /**
     * Created in initView with the obtain-code button and started just before each SMS request
     * from sendVerifyCode.
     */
    private TimeCount time;
    private OptionsPickerView pvOptions;
    /**
     * Category titles for the first picker column; options2Items holds, at the same index, that
     * category's child titles, so both lists must grow in step.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private List<Cate> cates = new ArrayList<>();
    private List<Childrens> childrenses = new ArrayList<>();
    /**
     * Stays null until a picker selection is made, and commit refuses to submit while it is empty.
     */
    private String cate_id;
    private String registrationID;
    /**
     * These keep their default 0.0 until a map place is returned; requst sends whatever they hold.
     */
    private double shoplat;
    private double shoplng;
    @BindView(R.id.ll_shop_linear)
    LinearLayout llShopLinear;
    @BindView(R.id.passwordlinear)
    LinearLayout passwordlinear;
    @BindView(R.id.user_linear)
    LinearLayout userLinear;
    /**
     * Null until the image-code popup supplies a code; once set, every later sendSMS includes it
     * as img_code.
     */
    private String ImageCodes = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the ids up in it, and
        // initView uses the bound fields.
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.我要开店);
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        // 60000 ms in steps of 1000 ms gives 60 ticks.
        time = new TimeCount(60000, 1000, btObtainCode, this);
        // TextUtils.isEmpty is true for null as well as "", so JPush's id is used whenever Global
        // has none.
        if (!TextUtils.isEmpty(Global.registrationID)) {
            registrationID = Global.registrationID;
        } else {
            registrationID = JPushInterface.getRegistrationID(this);
        }
        Log.e("JPushInterface", "registrationID: " + registrationID);
        // Categories are requested once, when the screen opens, so the type picker can be filled
        // before the user taps ivType.
        requestData();
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.iv_select_address, R.id.bt_commit,
            R.id.iv_type})
    public void onClick(View view) {
        // Each id listed in @OnClick has a case; any other id matches none and does nothing.
        switch (view.getId()) {
            case R.id.bt_commit:
                String userName = etUserName.getText().toString().trim();
                userPhone = etUserPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String shopName = etShopName.getText().toString().trim();
                String shopPhone = etShopPhone.getText().toString().trim();
                String content = etIntro.getText().toString().trim();
                String address = tvShopAddress.getText().toString().trim();
                // Every field except shopPhone must be non-empty, and cate_id must have been set
                // by the picker; shopPhone is sent even when empty.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhone)
                        && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)
                        && !TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(content)
                        && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(cate_id)) {
                    requst(userName, userPhone, code, shopName, shopPhone, cate_id, content,
                            password, address);
                } else {
                    MyToast.getInstance().showToast(getString(R.string.请将信息补充完整),
                            SuperToast.Background.BLUE);
                }
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.iv_select_address:
                // The map screen gets type "Register" and request code 0; onActivityResult reads
                // the returned place when the result is RESULT_OK.
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("type", "Register");
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_type:
                // The picker has items only after requestData has succeeded.
                pvOptions.show();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        // The empty check comes first so an empty number gets its own message instead of the
        // invalid-number one.
        if (mPhone.equals("")) {
            MyToast.getInstance().showToast(getString(R.string.手机号为空),
                    SuperToast.Background.BLUE);
            return;
        }
        if (!Utils.isMobileNumber(mPhone)) {
            MyToast.getInstance().showToast("无效手机号",
                    SuperToast.Background.BLUE);
        } else {
            // The countdown starts before the server answers, so it runs even when the request
            // later fails.
            time.start();
            sendSMS("magic/sendsms", mPhone);
        }
    }

    //获取验证码
    public void sendSMS(String url, String mPhone) {
        // Builds {"mobile": ...} and adds img_code only after the image-code popup has supplied
        // one.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
            if (ImageCodes != null) {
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
                    // An error value of "0" is success; when data.sms_code is "1" the image-code
                    // popup opens and its listener calls sendSMS again, now with img_code.
                    if (bizResponse.error.equals("0")) {
                        if (bizResponse.data.sms_code.equals("1")) {
                            showSmscodePopuwindow();
                        } else {
                            ToastUtil.show(RegisterActivity.this, "获取验证码成功");
                        }

                    } else {
                        ToastUtil.show(RegisterActivity.this, bizResponse.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                MyToast.getInstance().showToast(R.string.网络异常,
                        SuperToast.Background.GRAY);
            }
        });
    }

    //获取分类
    public void requestData() {
        // Sends an empty JSON object "{}" to biz/account/cate; the progress dialog stays up until
        // one of the callbacks dismisses it.
        JSONObject object = new JSONObject();
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/cate", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed first so the dialog closes even when parsing below throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        // cates is replaced, while options1Items and options2Items are appended
                        // to; they start empty because only initView calls this.
                        cates = data.cate;
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add(cates.get(i).title);
                            childrenses = cates.get(i).childrens;
                            // Every category gets a second-column list, so both columns stay in
                            // step; one without children gets an empty list.
                            ArrayList<String> options2Items_i = new ArrayList<>();
                            if (childrenses != null) {
                                for (int j = 0; j < childrenses.size(); j++) {
                                    options2Items_i.add(childrenses.get(j).title);
                                }
                            }
                            // Only index 0 gets a placeholder: a childless first category becomes
                            // [""], while a childless later one stays [].
                            if (i == 0 && options2Items_i.size() == 0) {
                                options2Items_i.add("");
                            }
                            options2Items.add(options2Items_i);
                        }
                        if (options1Items.size() != 0) {
                            pvOptions.setPicker(options1Items,
                                    options2Items, true);
                            // All three picker columns are set not to wrap around when scrolled.
                            pvOptions.setCyclic(false, false, false);
                        }
                        pvOptions.setOnoptionsSelectListener(
                                new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2,
                                                                int option3) {
                                        // Example: options1 = 2, options2 = 1 with category 2
                                        // having children gives cate_id of child 1 and text
                                        // "title-childTitle"; with no children, options2 is
                                        // ignored and the parent's own cate_id and title are used,
                                        // which also covers the "" placeholder at index 0.
                                        if (cates.get(options1) != null && cates.get(options1)
                                                .childrens != null && cates.get(options1)
                                                .childrens.size() != 0) {
                                            cate_id = cates.get(options1).childrens.get(options2)
                                                    .cate_id;
                                            tvShopType.setText(cates.get(options1).title + "-" +
                                                    cates.get(options1).childrens.get(options2)
                                                            .title);
                                        } else {
                                            cate_id = cates.get(options1).cate_id;
                                            tvShopType.setText(cates.get(options1).title);
                                        }

                                    }
                                });
                    } else {
                        // On a server error the message is shown and the picker stays without
                        // items.
                        MyToast.getInstance().showToast(bizResponse.message,
                                SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常,
                        SuperToast.Background.GRAY);
            }
        });
    }

    //提交注册
    public void requst(String contact, String mobile, String sms_code, String title,
                       String phone, String cate_id, String content, final String passwd,
                       String addr) {
        // lat and lng are the map point converted by Utils.gaode_bd_encrypt, which is called with
        // the same shoplat and shoplng for each of the four uses.
        JSONObject object = new JSONObject();
        try {
            object.put("contact", contact);
            object.put("mobile", mobile);
            object.put("sms_code", sms_code);
            object.put("title", title);
            object.put("phone", phone);
            object.put("cate_id", cate_id);
            object.put("intro", content);
            object.put("passwd", passwd);
            object.put("addr", addr);
            object.put("register_id", registrationID);
            object.put("lat", Utils.gaode_bd_encrypt(shoplat, shoplng).latitude);
            object.put("lng", Utils.gaode_bd_encrypt(shoplat, shoplng).longitude);
            Log.e("xxxxxxxxxxxxlat", Utils.gaode_bd_encrypt(shoplat, shoplng).latitude + "");
            Log.e("xxxxxxxxxxlng", Utils.gaode_bd_encrypt(shoplat, shoplng).longitude + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The dialog is shown before enqueue, and each callback dismisses it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/signup", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Global.mobile comes from the userPhone field set when commit was tapped.
                        Global.mobile = userPhone;
                        // ShopingActivity is started and the login follows; this screen is
                        // finished only when that login succeeds.
                        Intent intent = new Intent(RegisterActivity.this, ShopingActivity.class);
                        startActivity(intent);
                        MyToast.getInstance().showToast(getString(R.string.注册成功),
                                SuperToast.Background.BLUE);
                        // passwd is final so this anonymous callback can pass it on to the login.
                        requestLogin(userPhone, passwd);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message,
                                SuperToast.Background.GRAY);

                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常,
                        SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Logs in right after sign-up with the same phone and password.
     */
    private void requestLogin(String userPhone, String userPwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", userPhone);
            object.put("passwd", userPwd);
            // The same push id as the sign-up, which initView may have taken from JPush.
            object.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // final so the callback can post the same JSON again as the form field for the
        // upload-token request.
        final String json = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/login", json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // data is read before the error check; on an error it goes unused, and a null
                    // body makes the catch below handle it.
                    Data data = bizResponse.data;

                    if (bizResponse.error.equals("0")) {
                        // The user data and token are saved to Hawk, and the token is also set on
                        // Api.TOKEN in memory.
                        Hawk.put("user", data);
                        Hawk.put("token", data.token);
                        Api.TOKEN = data.token;

                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        MyToast.getInstance().showToast("登录成功",
                                SuperToast.Background.BLUE);
                        // Finishing after starting MainActivity keeps back navigation from
                        // returning here; the upload-token request below is still sent after
                        // finish.
                        finish();
                        // Posts the same login JSON as multipart field "data" through
                        // requestFileData; on success the returned token becomes the upload token
                        // in Hawk and Api.UPLOAD_TOKEN, and on failure only the base handler runs,
                        // leaving any earlier upload token as it was.
                        RequestParams params = new RequestParams();
                        params.addFormDataPart("data", json);
                        HttpUtils.requestFileData("biz/account/login", params,
                                new BaseHttpRequestCallback<BizResponse>() {
                                    @Override
                                    protected void onSuccess(Headers headers, BizResponse bizResponse) {
                                        super.onSuccess(headers, bizResponse);
                                        Hawk.put("upload_token", bizResponse.data.token);
                                        Api.UPLOAD_TOKEN = bizResponse.data.token;
                                    }

                                    @Override
                                    public void onFailure(int errCode, String msg) {
                                        super.onFailure(errCode, msg);
                                    }
                                });

                    } else {
                        MyToast.getInstance().showToast(bizResponse.message,
                                SuperToast.Background.RED);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(getString(R.string.网络异常),
                        SuperToast.Background.RED);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only resultCode is checked, so any RESULT_OK result is read as a map place, and its
        // extras must hold a PoiItem under "item".
        switch (resultCode) {
            case RESULT_OK:
                PoiItem item = data.getExtras().getParcelable("item");

                // Snippet and title are joined with no separator, e.g. snippet "North Road" and
                // title "City Mall" give "North RoadCity Mall".
                tvShopAddress.setText(item.getSnippet() + item.getTitle());
                // Kept as raw coordinates; requst converts them with Utils.gaode_bd_encrypt when
                // the form is submitted.
                shoplat = item.getLatLonPoint().getLatitude();
                shoplng = item.getLatLonPoint().getLongitude();
                Log.e("xxxx", shoplat + "");
                Log.e("xxxxx11", shoplng + "");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the ImageCodeUtils popup anchored on R.id.layout; the code entered there is stored in
     * ImageCodes and the SMS request is sent again without restarting the countdown.
     */
    private void showSmscodePopuwindow() {
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImageCode) {
                ImageCodes = ImageCode;
                // Only emptiness is checked here, not the trim and isMobileNumber checks that
                // sendVerifyCode applies.
                if(!TextUtils.isEmpty(etUserPhone.getText().toString())){
                    sendSMS("magic/sendsms", etUserPhone.getText().toString());
                }else{
                    ToastUtil.show(RegisterActivity.this,"手机号不能为空");
                }

            }
        });
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }
}

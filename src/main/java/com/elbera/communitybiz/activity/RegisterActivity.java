/*
 * Runs the shop sign-up screen: it collects owner and shop details, requests an SMS code, lets the
 * user pick a category and a map location, and submits everything to the server. On creation it
 * binds views, prepares the category picker, resolves the JPush registration ID and fetches
 * categories through requestData. The fetched list fills the picker, whose selection sets cate_id
 * and the shop-type text. The agreement checkbox gates the submit button, and the map screen's
 * result sets the address text and coordinates. onClick's commit branch validates the fields
 * before requst posts them; every request goes through HttpUtils asynchronously and is handled in
 * its callbacks.
 */
package com.elbera.communitybiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.OptionsPickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.BaseActivity;
import com.dm.communitybiz.activity.MapActivity;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Cate;
import com.dm.communitybiz.model.Childrens;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.Global;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.TimeCount;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound view fields are package-private so the generated binder can assign and clear them.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.bt_commit)
    Button btCommit;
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
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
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
    @BindView(R.id.ll_shop_linear)
    LinearLayout llShopLinear;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.passwordlinear)
    LinearLayout passwordlinear;
    @BindView(R.id.user_linear)
    LinearLayout userLinear;
    /**
     * Set only by the picker's selection listener; while it is empty, submission is refused.
     */
    private String cate_id;
    /**
     * Countdown tied to the obtain-code button, built in initView with a 60 000 ms total and a 1
     * 000 ms tick.
     */
    private TimeCount time;
    private String mCode;
    /**
     * cates keeps the server's category list so the selection listener can map picker indices back
     * to IDs; childrenses is only a scratch reference used during the fill loop.
     */
    private List<Cate> cates = new ArrayList<>();
    private List<Childrens> childrenses = new ArrayList<>();
    private OptionsPickerView pvOptions;

    /**
     * Picker columns: options1Items holds category titles, and options2Items holds, at the same
     * index, the titles of that category's children.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    String userPhone;
    private String registrationID;
    /**
     * Coordinates of the chosen map location; they stay 0.0 until onActivityResult receives a
     * result.
     */
    private double shoplat, shoplng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Binding must follow setContentView, because the generated binder looks up each ID in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.我要开店);
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        time = new TimeCount(60*1000, 1000, btObtainCode, this);
        // A registration ID already stored in Global is preferred; otherwise JPush is asked
        // directly. The value is later sent as register_id.
        if (!TextUtils.isEmpty(Global.registrationID)) {
            registrationID = Global.registrationID;
        } else {
            registrationID = JPushInterface.getRegistrationID(this);
        }
        Log.e("JPushInterface","registrationID: " + registrationID);
        // Categories are fetched only after pvOptions exists, because the response callback
        // configures it.
        requestData();
        // The listener is attached before the setChecked(true) below, so that call fires it and
        // the button starts enabled. Unchecking greys the button and makes it non-clickable.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("=======","isChecked: "+isChecked);
                if (isChecked){
                    btCommit.setBackgroundColor(Color.parseColor("#f55b10"));
                    btCommit.setClickable(true);
                    btCommit.setText("立即注册");
                }else{
                    btCommit.setBackgroundColor(Color.parseColor("#9BA3B4"));
                    btCommit.setClickable(false);
                    btCommit.setText("未同意协议");
                }
            }
        });
        checkBox.setChecked(true);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.iv_type, R.id.bt_commit,R.id.iv_select_address,R.id.xieyi})
    public void onClick(View view) {
        // Every click bound by the generated binder arrives here, and the view ID chooses the
        // action.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.iv_type:
                pvOptions.show();
                break;
            case R.id.bt_commit:
                String userName = etUserName.getText().toString().trim();
                userPhone = etUserPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String shopName = etShopName.getText().toString().trim();
                String shopPhone = etShopPhone.getText().toString().trim();
                String content = etIntro.getText().toString().trim();
                String address = tvShopAddress.getText().toString().trim();
                // Every field except the shop phone must be non-empty after trimming, and a
                // category must have been picked; the address text is filled by the map result.
                // Example: a filled form with no category chosen leaves cate_id null and shows the
                // incomplete-info toast.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)
                        && !TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(address)
                        && !TextUtils.isEmpty(cate_id)) {
                        requst(userName, userPhone, code, shopName, shopPhone, cate_id, content, password, address);
                    } else {
                        MyToast.getInstance().showToast(getString(R.string.请将信息补充完整), SuperToast.Background.BLUE);
                    }
                break;
            case R.id.iv_select_address://选择地址
                Intent intent = new Intent(this,MapActivity.class);
                intent.putExtra("type","Register");
                // Request code 0 is passed, but onActivityResult checks only the result code.
                startActivityForResult(intent,0);
                break;
            case R.id.xieyi:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url", "http://merchant-portal.example/page/shanghu");
                startActivity(intent1);
                break;
        }
    }

    /*选择地址返回结果*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled map screen leaves the address and coordinates
        // unchanged. The shown address is the POI snippet followed by its title.
        switch (resultCode){
            case Activity.RESULT_OK:
                PoiItem poiItem = data.getExtras().getParcelable("item");
                tvShopAddress.setText(poiItem.getSnippet()+poiItem.getTitle());
                shoplat = poiItem.getLatLonPoint().getLatitude();
                shoplng = poiItem.getLatLonPoint().getLongitude();
                Log.e("xxxx",""+shoplat);
                Log.e("xxxxx11",""+shoplng);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        // An empty or invalid number returns here, before the countdown starts, so no request is
        // sent.
        if (mPhone.equals("")) {
            MyToast.getInstance().showToast(getString(R.string.手机号为空), SuperToast.Background.BLUE);
            return;
        } else if (!Utils.isMobileNumber(mPhone)) {
            MyToast.getInstance().showToast("无效手机号", SuperToast.Background.BLUE);
            return;
        }
        // The countdown starts before the request is queued, so it runs even when the SMS call
        // later fails.
        time.start();
        sendSMS("magic/sendsms", mPhone);
    }

    /* 请求发送短信验证码*/
    public void sendSMS(String url, String mPhone) {
        // The body is a JSON object holding only the mobile number, passed as a string to
        // HttpUtils.requestData together with the relative path.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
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
                    // A null body or error field throws inside the try and ends in the generic
                    // error toast plus Utils.saveCrashInfo2File. An error of "0" means success;
                    // any other value shows the server's message.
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
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Fetches the category tree by sending an empty JSON object, with a progress dialog shown
     * until either callback dismisses it.
     */
    public void requestData() {
        JSONObject object = new JSONObject();
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/cate", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed first, so the dialog closes even if the parsing below throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        cates = data.cate;

                        // Builds both picker columns in lockstep, so index i of options2Items
                        // always belongs to category i. Example: category A with children [x, y]
                        // and category B with none give options1Items [A, B] and options2Items
                        // [[x, y], []].
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add(cates.get(i).title);
                            childrenses = cates.get(i).childrens;
                            ArrayList<String> options2Items_i = new ArrayList<>(); // 每个分类都有二级列表, 两列对齐
                            if ( childrenses != null) {
                                for (int j = 0; j < childrenses.size(); j++) {
                                    options2Items_i.add(childrenses.get(j).title);
                                }
                            }
                            // Only the first category gets one empty entry when it has no
                            // children; later childless categories keep an empty list.
                            if(i==0 && options2Items_i.size()==0){ // 第一个分类无二级分类时补一个空项
                                options2Items_i.add("");
                            }
                            options2Items.add(options2Items_i);
                        }
                        // With no categories, setPicker is skipped and the picker stays empty; the
                        // select listener below is still attached.
                        if (options1Items.size() != 0) {
                            pvOptions.setPicker(options1Items, options2Items, true);
                            pvOptions.setCyclic(false, false, false);
                        }
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // With children, option2 selects the child: its ID becomes cate_id
                                // and the text reads parent-child. Otherwise the parent's own ID
                                // and title are used. Example: choosing A then y sets cate_id to
                                // y's ID and shows "A-y".
                                if (cates.get(options1) != null && cates.get(options1).childrens != null && cates.get(options1).childrens.size() != 0) {
                                    cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                    tvShopType.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
                                } else {
                                    cate_id = cates.get(options1).cate_id;
                                    tvShopType.setText(cates.get(options1).title);
                                }
                            }
                        });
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
     * Posts the sign-up form, plus the registration ID and converted coordinates, to
     * biz/account/signup. The cate_id parameter shadows the field, and onClick passes the field's
     * value.
     */
    public void requst(String contact, String mobile, String sms_code, String title, String phone, String cate_id,
                       String intro, String passwd, String addr) {
        JSONObject object = new JSONObject();
        try {
            object.put("contact", contact);
            object.put("mobile", mobile);
            object.put("sms_code", sms_code);
            object.put("title", title);
            object.put("phone", phone);
            object.put("cate_id", cate_id);
            object.put("intro", intro);
            object.put("passwd", passwd);
            object.put("addr", addr);
            object.put("register_id", registrationID);
            // shoplat and shoplng go through Utils.gaode_bd_encrypt, and the result's latitude and
            // longitude are sent; each put and log line calls it again with the same inputs.
            object.put("lat",Utils.gaode_bd_encrypt(shoplat,shoplng).latitude);
            object.put("lng",Utils.gaode_bd_encrypt(shoplat,shoplng).longitude);
            Log.e("xxxxxxxxxxxxlat",""+Utils.gaode_bd_encrypt(shoplat,shoplng).latitude);
            Log.e("xxxxxxxxxxlng",""+Utils.gaode_bd_encrypt(shoplat,shoplng).longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/account/signup", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // On success, the phone number read at commit time is stored in Global.mobile,
                    // the shop screen opens and this screen finishes, so back does not return to
                    // the form.
                    if (bizResponse.error.equals("0")) {
                        Global.mobile = userPhone;
                        Intent intent = new Intent(RegisterActivity.this, ShopingActivity.class);
                        startActivity(intent);
                        MyToast.getInstance().showToast(getString(R.string.注册成功), SuperToast.Background.BLUE);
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
}

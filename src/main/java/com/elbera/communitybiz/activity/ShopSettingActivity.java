/*
 * Shows a shop's settings screen: it binds the layout's views, registers with the default
 * EventBus, and asks the server for shop info. The response's logo and title are shown, and its
 * Data and Verify objects are kept in fields. Clicks route to sub-screens, passing the stored
 * objects along, so those extras are null if tapped before the first successful response. A
 * RefreshEvent whose message is "shop_set" requests the info again, and the EventBus registration
 * made at startup is undone in onDestroy.
 */
package com.elbera.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.AlbumManagerActivity;
import com.dm.communitybiz.activity.BaseActivity;
import com.dm.communitybiz.activity.BusinessLicenseActivity;
import com.dm.communitybiz.activity.CateringLicenseActivity;
import com.dm.communitybiz.activity.IdentityVerifyActivity;
import com.dm.communitybiz.activity.NoticeManagerActivity;
import com.dm.communitybiz.activity.SetBankActivity;
import com.dm.communitybiz.activity.ShopBasicInfoActivity;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.model.Verify;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyGlideUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺设置
 */

public class ShopSettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.ll_base_material)
    LinearLayout llBaseMaterial;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.ll_verify_identity)
    LinearLayout llVerifyIdentity;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.ll_business_license)
    LinearLayout llBusinessLicense;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.ll_catering_license)
    LinearLayout llCateringLicense;
    @BindView(R.id.tv_bank_status)
    TextView tvBankStatus;
    @BindView(R.id.ll_bank_setting)
    LinearLayout llBankSetting;
    @BindView(R.id.tv_notice_status)
    TextView tvNoticeStatus;
    @BindView(R.id.ll_notice_manager)
    LinearLayout llNoticeManager;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.ll_album)
    LinearLayout llAlbum;

    /**
     * Last successful shop-info payload; null until requestInfo succeeds, then replaced on each
     * refresh.
     */
    private Data datas;
    private Data dataInfo;
    /**
     * Always taken from datas.verify on success; handed to the identity, business-licence and
     * catering-licence screens.
     */
    private Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        // Must follow setContentView, because binding looks the views up in the content just set
        // and fails on any missing required view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Registered before the first request so a "shop_set" refresh posted during loading is not
        // missed; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
        requestInfo(true);
    }




    @OnClick({R.id.title_back, R.id.iv_shop, R.id.ll_verify_identity, R.id.ll_business_license, R.id.ll_catering_license, R.id.ll_base_material, R.id.ll_bank_setting, R.id.ll_notice_manager, R.id.ll_album})
    public void onClick(View view) {
        // A fresh Intent and Bundle per click; branches that start a screen without extras simply
        // leave the bundle unused.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity:  //身份验证
                intent.setClass(this, IdentityVerifyActivity.class);
                // Serializable extra under key "verify"; null is passed if no response has arrived
                // yet.
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license: //营业执照
                intent.setClass(this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license: //餐饮证
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_base_material:  //店铺基本资料
                intent.setClass(this, ShopBasicInfoActivity.class);
                bundle.putSerializable("data",datas);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting://银行卡信息
                // The bank and album screens get no extras and load what they need themselves.
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_notice_manager:

                intent.setClass(this,NoticeManagerActivity.class);
                // datas is set by requestInfo; until then there is no notice to hand on.
                intent.putExtra("info", datas == null ? null : datas.info);

                startActivity(intent);
                break;
            case R.id.ll_album://相册
                intent.setClass(this, AlbumManagerActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Also bound to ll_album and invoked right after onClick(View) on the same click; it does
     * nothing.
     */
    @OnClick(R.id.ll_album)
    public void onClick() {

    }

    /**
     * 请求资料
     */
    public void requestInfo(boolean show) {
        // The request carries an empty JSON object, so params is "{}".
        JSONObject obj = new JSONObject(); //biz/shop/shop/info
        String params = obj.toString();
        if (show) {
            // Every current caller passes true; both callbacks dismiss the dialog regardless of
            // this flag.
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.requestData("biz/shop/shop/info", params).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed before the body is read so the dialog closes even when handling
                    // below throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    // A missing body or error code throws here and lands in the catch below, which
                    // shows a generic toast instead of crashing.
                    BizResponse info = response.body();
                    // An error code of "0" marks success; any other value shows the server's
                    // message and leaves the stored data unchanged.
                    if (info.error.equals("0")) {
                        datas = info.data;
                        verify = datas.verify;
                        // The logo value is appended to a fixed attachment base address to form
                        // the image URL.
                        MyGlideUtils.setImg(ShopSettingActivity.this, ivShop, "http://attachments.example/attachs/" + datas.logo);
                        tvShopTitle.setText(datas.title);


                    } else {
                        MyToast.getInstance().showToast(info.message, SuperToast.Background.GRAY);

                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    // Besides the toast, the exception is written to a crash file for later
                    // inspection.
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                // Network or conversion failure: the dialog is closed and a generic network-error
                // toast shown, with stored data left as it was.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);

            }
        });
    }


    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event, whatever
     * the method's name says.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only events whose message is "shop_set" trigger a reload; every other RefreshEvent is
        // ignored.
        if (event.getmMsg().equals("shop_set")) {
            requestInfo(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

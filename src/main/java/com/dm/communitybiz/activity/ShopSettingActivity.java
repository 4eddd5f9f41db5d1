/*
 * Shows the shop settings screen: it fetches the shop's info from the server, shows the logo and
 * title, and opens a sub-screen for each settings row. onCreate binds the views, then initView
 * registers with EventBus and makes the first request. The response stores the shop data and its
 * verify part in fields that onClick later hands to the screens it launches. A RefreshEvent with
 * message "shop_set" runs the request again, and onDestroy unregisters from EventBus.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.communitybiz.R;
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
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ShopSettingActivity extends BaseActivity {


    /**
     * These view fields are package-private rather than private so the binder in this package can
     * assign and clear them.
     */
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
     * Shop data from the last successful response. It is null until then and is not cleared when a
     * later request fails.
     */
    private Data datas;
    /**
     * Taken from datas.verify and passed to the identity, business license and catering license
     * screens.
     */
    private Verify verify;
    private Data dataInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        // Binding has to come after setContentView, since views are looked up in the inflated
        // layout, and before initView, which writes to titleName.
        ButterKnife.bind(this);
        initView();

    }


    private void initView() {
        // Registered here and unregistered in onDestroy, so refresh events reach the activity for
        // its whole lifetime, including while another screen covers it.
        EventBus.getDefault().register(this);

        titleName.setText(R.string.店铺设置);
        requestInfo(true);

    }

    /**
     * Each case builds a fresh Intent. The base material row sends datas and the identity and
     * license rows send verify as Serializable extras, while bank settings and album open with no
     * extras. A tap before the first response arrives passes null.
     */
    @OnClick({R.id.title_back, R.id.ll_base_material,R.id.ll_verify_identity,R.id.ll_business_license,R.id.ll_catering_license,R.id.ll_bank_setting,R.id.ll_notice_manager,R.id.ll_album,R.id.iv_shop})
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_base_material:
                intent.setClass(this, ShopBasicInfoActivity.class);
                bundle.putSerializable("data",datas);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_verify_identity:
                intent.setClass(this, IdentityVerifyActivity.class);
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license:
                intent.setClass(this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license:
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify",verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting:
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_notice_manager:
                intent.setClass(this, NoticeManagerActivity.class);
                // Until the shop info has come back there is no notice to hand on.
                intent.putExtra("info", datas == null ? null : datas.info);
                startActivity(intent);
                break;
            case R.id.ll_album:
                intent.setClass(this, AlbumManagerActivity.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * Also bound to ll_album, so an album tap runs onClick(View) first and then this empty method.
     */
    @OnClick(R.id.ll_album)
    public void onClick() {
    }


    /**
     * isProgress only controls whether the loading dialog is shown; the request body is always an
     * empty JSON object.
     */
    public void requestInfo(boolean isProgress) {
        final JSONObject jsonObject = new JSONObject();
        String params = jsonObject.toString();
        if (isProgress)
            CustomeroadingIndicatorDialog.showProgressDialog(ShopSettingActivity.this);
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/info", params);
        call.enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Any exception during handling, such as a null body, null data or a null error
                // code, is caught, shown as a generic error toast and written to a crash file. The
                // screen keeps whatever it showed before.
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error code of "0" means success. Any other code shows the server's
                    // message and leaves the cached data unchanged.
                    if (bizResponse.error.equals("0")) {
                        datas = bizResponse.data;
                        verify = datas.verify;
                        // The logo value is appended to a fixed attachment base path to form the
                        // image URL.
                        MyGlideUtils.setImg(ShopSettingActivity.this, ivShop, "http://new.shop-host.example/attachs/" + datas.logo);
                        tvShopTitle.setText(datas.title);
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
                // The dialog is dismissed on network failure as well as on response, so a failed
                // request never leaves it showing; the cached data is kept.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }



    /**
     * Only events whose message is "shop_set" trigger a refetch, with the loading dialog; any
     * other message is ignored. A null message would throw here, because equals is called on it.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getmMsg().equals("shop_set")) {
            requestInfo(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView. Without it EventBus would keep a
        // reference to the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}

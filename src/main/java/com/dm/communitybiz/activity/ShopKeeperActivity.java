/*
 * Shows the shop owner's verification status for identity, business license and catering license,
 * loaded from the "biz/shop/shop/info" endpoint. onCreate binds the views, registers with EventBus
 * and requests the status with a progress dialog. Tapping a row opens that item's screen and
 * passes along the last fetched Verify. A RefreshEvent whose message is "verify" reloads the data,
 * and onDestroy unregisters from EventBus.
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
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 掌柜认证
 *
 */

public class ShopKeeperActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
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

    /**
     * Latest status from the server; it stays null until the first successful response, so a row
     * tapped earlier sends null.
     */
    Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_keeper);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Paired with the unregister in onDestroy; needed for onEventMainThread to receive refresh
        // events.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.掌柜认证);
        requestData(true);
    }

    @OnClick({R.id.title_back, R.id.ll_verify_identity, R.id.ll_business_license, R.id.ll_catering_license})
    public void onClick(View view) {
        // One Intent is reused; each case sets its target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_verify_identity:
                intent.setClass(this, IdentityVerifyActivity.class);
                Bundle bundle = new Bundle();
                // Each target screen receives the current Verify under the key "verify".
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license:
                intent.setClass(this, BusinessLicenseActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("verify", verify);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            case R.id.ll_catering_license:
                intent.setClass(this, CateringLicenseActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("verify", verify);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * isShow decides whether a progress dialog covers the screen; the request body is an empty
     * JSON object, "{}".
     */
    public void requestData(boolean isShow) {
        JSONObject jsonObject = new JSONObject();
        String json = jsonObject.toString();

        if (isShow) {
            CustomeroadingIndicatorDialog.showProgressDialog(ShopKeeperActivity.this);
        }

        // Sent asynchronously; the callbacks below update views, which Retrofit on Android runs on
        // the main thread by default.
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/info", json);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissed on every response, including calls made with isShow false.
                    CustomeroadingIndicatorDialog.dismiss();
                    // body() is null for an HTTP error status; the resulting exception is handled
                    // by the catch below.
                    BizResponse bizResponse = response.body();
                    // An error code of "0" marks success; any other code shows the server's
                    // message instead.
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        verify = data.verify;

                        //验证身份
                        if ("-1".equals(verify.verify_dianzhu)) {
                            // "-1", "0" and "1" map to the 待提交, 认证中 and 已认证 strings. Any other
                            // value, including null, leaves the previous text in place. The same
                            // mapping repeats for both license rows.
                            tvIdentityStatus.setText(R.string.待提交);
                        } else if ("0".equals(verify.verify_dianzhu)) {
                            tvIdentityStatus.setText(R.string.认证中);
                        } else if ("1".equals(verify.verify_dianzhu)) {
                            tvIdentityStatus.setText(R.string.已认证);
                        }

                        //营业执照
                        if ("-1".equals(verify.verify_yyzz)) {
                            tvBusinessStatus.setText(R.string.待提交);
                        } else if ("0".equals(verify.verify_yyzz)) {
                            tvBusinessStatus.setText(R.string.认证中);
                        } else if ("1".equals(verify.verify_yyzz)) {
                            tvBusinessStatus.setText(R.string.已认证);
                        }

                        // 餐饮
                        if ("-1".equals(verify.verify_cy)) {
                            tvCateringStatus.setText(R.string.待提交);
                        } else if ("0".equals(verify.verify_cy)) {
                            tvCateringStatus.setText(R.string.认证中);
                        } else if ("1".equals(verify.verify_cy)) {
                            tvCateringStatus.setText(R.string.已认证);
                        }

                    } else {
                        // The server-supplied message explains the failure to the user.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a missing body or missing
                    // data, shows a generic toast and is passed to Utils.saveCrashInfo2File.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Called on network or conversion failure; the dialog is closed so the screen does
                // not stay blocked.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    /**
     * 刷新界面
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "verify" message reloads, with the progress dialog shown.
        if (event.getmMsg().equals("verify")) {
            requestData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of events to this destroyed activity and releases EventBus's reference to
        // it.
        EventBus.getDefault().unregister(this);
    }
}

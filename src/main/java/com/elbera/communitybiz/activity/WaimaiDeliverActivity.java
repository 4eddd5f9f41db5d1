/*
 * Loads the shop's delivery info when the screen opens, shows its logo and title, and sends each
 * management row to its own screen. requestData posts an empty JSON object to the delivery-info
 * endpoint. On success the response data is kept in dataInfo, which the shop-info and
 * delivery-type rows pass on. The activity registers on the default EventBus in initData and
 * unregisters in onDestroy. While registered, it reloads the info whenever a RefreshEvent tagged
 * out_deliver_info arrives.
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
import com.dm.communitybiz.activity.BaseActivity;
import com.dm.communitybiz.activity.BasicInfoActivity;
import com.dm.communitybiz.activity.OutDeliverDiscountSettingActivity;
import com.dm.communitybiz.activity.OutDeliverEvaluationActivity;
import com.dm.communitybiz.activity.OutDeliverManagerActivity;
import com.dm.communitybiz.activity.OutDeliverProductManagerActivity;
import com.dm.communitybiz.activity.OutDeliverTypeSelectActivity;
import com.dm.communitybiz.activity.PeiSongManagerActivity;
import com.dm.communitybiz.activity.ProductCategoryManagerActivity;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.RefreshEvent;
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

public class WaimaiDeliverActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R.id.ll_deliver_shop_info)
    LinearLayout llDeliverShopInfo;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.ll_deliver_manager)
    LinearLayout llDeliverManager;
    @BindView(R.id.ll_product_cate_manager)
    LinearLayout llProductCateManager;
    @BindView(R.id.ll_product_manager)
    LinearLayout llProductManager;
    @BindView(R.id.ll_evaluation_manager)
    LinearLayout llEvaluationManager;
    @BindView(R.id.ll_song_manager)
    LinearLayout llSongManager;
    @BindView(R.id.ll_deliver_type_setting)
    LinearLayout llDeliverTypeSetting;
    @BindView(R.id.ll_discount_setting)
    LinearLayout llDiscountSetting;

    /**
     * Null until the first successful load, and replaced on every later successful reload.
     */
    public Data dataInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_deliver);
        // Binding comes before initData, since both the title and the load callback write to bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The activity stays registered until onDestroy, so an event posted while another screen
        // is in front still reloads this one.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.外送管理);
        requestData();
    }

    public void requestData() {
        JSONObject object = new JSONObject();
        // The request carries no parameters: the body is the empty object {}.
        String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/waimai/info", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // The progress dialog closes before the body is read, so it goes away on
                    // success and on server error alike. A null body then throws and ends in the
                    // catch.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if(bizResponse.error.equals("0")){
                        dataInfo = bizResponse.data;
                        // The logo URL is a fixed attachment base with dataInfo.logo appended as
                        // the path; a logo of a/b.png loads the base followed by a/b.png.
                        MyGlideUtils.setImg(WaimaiDeliverActivity.this, ivShop, "http://attachs.example/attachs/" + dataInfo.logo);
                        tvShopInfo.setText(dataInfo.title);
                    }else{
                        // A non-zero error code shows the server's message and keeps any earlier
                        // dataInfo.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Exceptions from reading the response or updating the views are reported with
                    // a generic toast and written to the crash file.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // On a transport failure the dialog closes and a network-error toast appears;
                // dataInfo is left as it was.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    @OnClick({R.id.title_back, R.id.ll_product_manager, R.id.ll_deliver_shop_info, R.id.ll_deliver_manager,
            R.id.ll_deliver_type_setting, R.id.ll_product_cate_manager, R.id.ll_evaluation_manager,
            R.id.ll_song_manager, R.id.ll_discount_setting})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_product_manager:
                intent.setClass(this, OutDeliverProductManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_deliver_shop_info:
                intent.setClass(this, BasicInfoActivity.class);
                Bundle bundle = new Bundle();
                // dataInfo goes into the bundle under the key data as a Serializable. Before the
                // first successful load, this passes null.
                bundle.putSerializable("data", dataInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_deliver_manager:
                intent.setClass(this, OutDeliverManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_deliver_type_setting:
                intent.setClass(this, OutDeliverTypeSelectActivity.class);
                // Passes tmpl_type from the loaded info under the same key, none before it loads.
                intent.putExtra("tmpl_type", dataInfo == null ? null : dataInfo.tmpl_type);
                startActivity(intent);
                break;
            case R.id.ll_product_cate_manager:
                intent.setClass(this, ProductCategoryManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_evaluation_manager:
                intent.setClass(this, OutDeliverEvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_song_manager:
                intent.setClass(this, PeiSongManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_discount_setting:
                intent.setClass(this, OutDeliverDiscountSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        if (msg.equals("out_deliver_info")) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

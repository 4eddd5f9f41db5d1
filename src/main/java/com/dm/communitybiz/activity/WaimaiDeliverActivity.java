/*
 * Shows the shop's delivery menu. On creation it fetches the shop's information, shows its logo
 * and title, and keeps the returned Data for later taps. Eight menu rows each open a management
 * page; the shop-info row passes the whole Data and the type-setting row passes its tmpl_type,
 * both from the last successful response. The activity listens on EventBus while alive and fetches
 * again when an "out_deliver_info" refresh event arrives, so pages that change the information can
 * update this header. Registration happens in initData and is undone in onDestroy.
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
    @BindView(R.id.ll_discount_setting)
    LinearLayout llDiscountSetting;
    @BindView(R.id.ll_deliver_type_setting)
    LinearLayout llDeliverTypeSetting;
    /**
     * Stays null until the first response with error "0" arrives; each later success replaces it.
     */
    public Data dataInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_deliver);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registered before the first request so a refresh event posted from this point on is not
        // missed; onDestroy undoes it.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.外送管理);
        requestData();
    }

    /**
     * 获取店铺信息
     */
    public void requestData() {
        JSONObject object = new JSONObject();
        // An empty JSONObject serialises to "{}", so the info call carries no parameters.
        String data = object.toString();
        // Paired with the dismiss at the start of each callback, so a response or a failure hides
        // it.
        CustomeroadingIndicatorDialog.showProgressDialog(WaimaiDeliverActivity.this);
        HttpUtils.requestData("biz/waimai/info", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // "0" marks success; the header changes only then, and other codes leave it
                    // and dataInfo as they were.
                    if (bizResponse.error.equals("0")) {
                        dataInfo = bizResponse.data;
                        //设置店铺信息
                        MyGlideUtils.setImg(WaimaiDeliverActivity.this, ivShop, "http://media.example/attachs/" + dataInfo.logo);
                        tvShopInfo.setText(dataInfo.title);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // A fault while reading the reply or filling the header is shown as a toast
                    // and saved to the crash file.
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

    @OnClick({R.id.ll_deliver_shop_info, R.id.ll_deliver_manager, R.id.ll_product_cate_manager,
            R.id.ll_product_manager, R.id.ll_evaluation_manager, R.id.ll_song_manager,
            R.id.ll_discount_setting, R.id.ll_deliver_type_setting, R.id.title_back})
    public void onClick(View view) {
        // One Intent is reused; each row case sets its own target class, and title_back ignores
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_deliver_shop_info:
                //跳转进入基本信息页面
                intent.setClass(WaimaiDeliverActivity.this, BasicInfoActivity.class);
                Bundle bundle = new Bundle();
                // Before the first successful response dataInfo is null, and that null is what the
                // info page receives under "data".
                bundle.putSerializable("data", dataInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_deliver_manager:
                //跳转进入外送管理页面
                intent.setClass(WaimaiDeliverActivity.this, OutDeliverManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_product_manager:
                //跳转进入商品管理页面
                intent.setClass(WaimaiDeliverActivity.this, OutDeliverProductManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_product_cate_manager:
                //跳转进入商品分类管理页面
                intent.setClass(WaimaiDeliverActivity.this, ProductCategoryManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_evaluation_manager:
                //跳转进入评论管理页面
                intent.setClass(WaimaiDeliverActivity.this, OutDeliverEvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_song_manager:
                //跳转进入配送管理
                intent.setClass(WaimaiDeliverActivity.this, PeiSongManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_discount_setting:
                //跳转进入优惠管理设置页面
                intent.setClass(WaimaiDeliverActivity.this, OutDeliverDiscountSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_deliver_type_setting:
                //跳转进入外卖类别设置页面
                intent.setClass(WaimaiDeliverActivity.this, OutDeliverTypeSelectActivity.class);
                // The tmpl_type from the last info response goes along under the same key; none
                // before the first one has come back.
                intent.putExtra("tmpl_type", dataInfo == null ? null : dataInfo.tmpl_type);
                startActivity(intent);
                break;
        }
    }


    /**
     * 刷新页面数据
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "out_deliver_info" message triggers a reload; other messages, such as
        // "setting", are ignored here.
        if (event.getmMsg().equals("out_deliver_info"))
            requestData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from keeping this finished activity and delivering events to
        // it afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

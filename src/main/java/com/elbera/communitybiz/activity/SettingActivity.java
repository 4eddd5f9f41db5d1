/*
 * Settings screen that loads the shop's info and passes parts of it to the account and
 * business-status screens. Loading runs in onCreate and again on each RefreshEvent with message
 * "setting" from EventBus. datas is replaced only by a reply whose error is "0", so a failed
 * reload keeps the older info.
 */
package com.elbera.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.johnpersano.supertoasts.SuperToast;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.PlainScreenActivity;
import com.dm.communitybiz.activity.PrintSetSelectActivity;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置: 账号设置, 营业状态, 打印设置
 */
public class SettingActivity extends PlainScreenActivity implements View.OnClickListener {

    /**
     * 最近一次成功的店铺资料; 加载前是空的 Data (各字段为 null).
     */
    private Data datas = new Data();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_account_set).setOnClickListener(this);
        findViewById(R.id.ll_business_status).setOnClickListener(this);
        findViewById(R.id.ll_print_set).setOnClickListener(this);
        EventBus.getDefault().register(this);
        requestInfo();
    }

    @Override
    protected int layout() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_account_set: //账号设置
                // The order is contact, then mobile; before the first successful load both are
                // null.
                ArrayList<String> user = new ArrayList<>();
                user.add(datas.contact);
                user.add(datas.mobile);
                intent.setClass(this, UserSettingActivity.class);
                intent.putStringArrayListExtra("user", user);
                startActivity(intent);
                break;
            case R.id.ll_business_status: //营业状态
                intent.setClass(this, ShopStatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("waimai", datas.waimai);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_print_set: //打印设置
                intent.setClass(this, PrintSetSelectActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求店铺资料 biz/shop/shop/info
     */
    public void requestInfo() {
        // The request body is an empty JSON object, "{}".
        String params = new JSONObject().toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/shop/info", params).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissing first closes the dialog even when reading the reply throws below.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse info = response.body();
                    // A reply with no body or no error field throws here and lands in the catch,
                    // which shows a generic toast and writes a crash file.
                    if (info.error.equals("0")) {
                        datas = info.data;
                    } else {
                        // Any other error code keeps the old datas and shows the server's message
                        // on a gray toast.
                        MyToast.getInstance().showToast(info.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Network-level failures end here, with the loading dialog closed.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * UserSettingActivity 与 ShopStatusActivity 改完后发 "setting", 重新加载.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Other messages are ignored; each "setting" event sends a new request and shows the
        // loading dialog again.
        if (event.getmMsg().equals("setting")) {
            requestInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}

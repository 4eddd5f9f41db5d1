/*
 * Runs the shop owner's home screen: on each resume it fetches the shop's info from
 * "biz/shop/shop/info", fills in balance, today's income and order count and the unread-message
 * badge, chooses between the verified and unverified panels, rebuilds the function grid, and
 * recomputes the functios flag list. Taps on the title bar, shortcuts and grid open other screens,
 * and most of them require datas.verify_name to be "1". A typed ticket code is sent to
 * "biz/quan/get" and opens a group-buy or takeaway detail screen depending on what comes back. The
 * activity registers with EventBus so that "set" or "main_ok" events force a reload, and it owns a
 * BluetoothService whose handler reports connection changes through toasts, EventBus events and
 * the Hawk "connect" key.
 */
package com.elbera.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.BaseActivity;
import com.dm.communitybiz.activity.FunctionSwitchActivity;
import com.dm.communitybiz.activity.OutDeliverManagerActivity;
import com.dm.communitybiz.activity.ShopEvaluationActivity;
import com.dm.communitybiz.activity.ShopKeeperActivity;
import com.dm.communitybiz.adapter.HomeFunctionAdapter;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.model.Verify;
import com.dm.communitybiz.model.Waimai;
import com.dm.communitybiz.utils.ActivityCollector;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.dm.communitybiz.widget.NoScrollGridView;
import com.dm.communitybiz.widget.PopWindow;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Static handle to the live activity; initView sets it and onDestroy clears it only if it
     * still points at this instance.
     */
    public static MainActivity instance;
    private HomeFunctionAdapter adapter;

    /**
     * Created in printSet with mHandler as its callback, and stopped and dropped in onDestroy.
     */
    private BluetoothService btService;

    /**
     * Stays null until the first successful shop-info response; the message and scan title buttons
     * do nothing while it is null.
     */
    Data datas;
    Waimai waimaiInfo;

    /**
     * Filled from R.array.function in initView and handed to HomeFunctionAdapter together with
     * imags.
     */
    String[] infos;
    /**
     * The nine icons fill the grid cells in order, and onItemClick handles positions 0 to 8 in
     * that same order, so reordering this array changes which screen each cell opens.
     */
    int[] imags = {R.mipmap.ic_home_discount, R.mipmap.ic_home_group_order
            , R.mipmap.icon_home_send, R.mipmap.icon_home_evaluation
            , R.mipmap.icon_home_account, R.mipmap.icon_home_customer,
            R.mipmap.icon_home_group_manager, R.mipmap.icon_home_shop, R.mipmap.icon_set_line};

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_second_right)
    ImageView ivSweep;
    @BindView(R.id.iv_right)
    ImageView ivAdd;
    @BindView(R.id.et_ticket_code)
    EditText etTicketCode;
    @BindView(R.id.fl_ticket_btn)
    FrameLayout flTicketBtn;
    @BindView(R.id.tv_group_list)
    TextView tvGroupList;
    @BindView(R.id.tv_discount_list)
    TextView tvDiscountList;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_account_list)
    TextView tvAccountList;
    @BindView(R.id.tv_orders)
    TextView tvOrders;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.gv_home_function)
    NoScrollGridView gvHomeFunction;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_account_list)
    LinearLayout llAccountList;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.ll_no_verify)
    LinearLayout llNoVerify;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.tv_open_verify)
    TextView tvOpenVerify;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.title_msg)
    TextView titleMsg;
    /**
     * Declared as a TextView even though the name starts with "iv"; the binder casts to the
     * declared type, so the layout view must be a TextView.
     */
    @BindView(R.id.iv_right_corner)
    TextView ivRightCorner;
    @BindView(R.id.no_net)
    FrameLayout noNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks every bound id up in
        // the content view, and initView in turn reads the bound fields.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();

    }


    private void initView() {
        // instance, the EventBus registration and the ActivityCollector entry are all set up here
        // and are undone in onDestroy.
        instance = this;
        EventBus.getDefault().register(this);
        ActivityCollector.addActivity(this);
        // Keeps the keyboard closed when the screen opens, even though the ticket code EditText is
        // on it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        infos = getResources().getStringArray(R.array.function);
        titleName.setText(R.string.社区中心);
        titleBack.setImageResource(R.mipmap.icon_home_news);
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setImageResource(R.mipmap.ic_main_add);
        // Grid clicks go to onItemClick, where the verification check is made.
        gvHomeFunction.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the modal dialog; both response callbacks stop
                // the refresh spinner.
                requestInfo(false);
            }
        });

        // Only creates the Bluetooth service; no connection is started here.
        printSet();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is where the first load happens; any
        // ticket code typed earlier is cleared on every return to the screen.
        etTicketCode.setText("");
        requestInfo(false);
    }

    /**
     * isShow controls whether the modal progress dialog is shown; both callbacks dismiss it, stop
     * pull-to-refresh and hide the inline loading overlay, so each load entry point ends in the
     * same UI state.
     */
    public void requestInfo(boolean isShow) {
        // The shop-info request sends no parameters, so the body is the empty object "{}".
        JSONObject object = new JSONObject();
        String params = object.toString();
        if (isShow) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/info", params);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // A response, even one with an error code, counts as being online, so the
                    // no-network overlay is hidden.
                    noNet.setVisibility(View.GONE);
                    CustomeroadingIndicatorDialog.dismiss();
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    hindLoadingProgress();
                    BizResponse bizResponse = response.body();
                    // An error value of "0" means success; any other value only shows the server's
                    // message and leaves the previous data on screen.
                    if (bizResponse.error.equals("0")) {
                        datas = bizResponse.data;
                        // The withdrawal percentage is persisted in Hawk under "tixian_percent" so
                        // it can be read outside this response.
                        Hawk.put("tixian_percent", datas.tixian_percent);
                        Verify verify = datas.verify;
                        waimaiInfo = datas.waimai;
                        // The badge value is parsed as a number: "150" shows "99+", "5" shows "5"
                        // and "0" hides the badge, while an empty msg leaves the badge unchanged.
                        // Text that is not a number throws and reaches the catch below.
                        if (!TextUtils.isEmpty(datas.msg)) {
                            Double num = Double.parseDouble(datas.msg);
                            if (num > 0) {
                                titleMsg.setVisibility(View.VISIBLE);
                                if (num > 99) {
                                    titleMsg.setText("99+");
                                } else {
                                    titleMsg.setText(datas.msg);
                                }
                            } else {
                                titleMsg.setVisibility(View.GONE);
                            }


                        }
                        // Only verify_name "1" shows the verified panel and the function list; any
                        // other value, including null, shows the panel that prompts the owner to
                        // get verified.
                        if ("1".equals(datas.verify_name)) {
                            llNoVerify.setVisibility(View.GONE);
                            llVerify.setVisibility(View.VISIBLE);
                            llList.setVisibility(View.VISIBLE);
                        } else {
                            llNoVerify.setVisibility(View.VISIBLE);
                            llVerify.setVisibility(View.GONE);
                            llList.setVisibility(View.GONE);

                        }
                        // The listener is attached again on every successful load; it opens
                        // ShopKeeperActivity.
                        tvOpenVerify.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(MainActivity.this, ShopKeeperActivity.class);
                                startActivity(in);
                            }
                        });
                        // Copied on each successful load; this line dereferences waimaiInfo
                        // without a null check, so a missing waimai object throws and ends up in
                        // the catch.
                        yy_status = waimaiInfo.yy_status;

                        // A new adapter is built on every load so that the audit state and the
                        // waimai_open flag passed to setVerfyInfo reflect the latest response.
                        adapter = new HomeFunctionAdapter(MainActivity.this, imags, infos);
                        adapter.setVerfyInfo(waimaiInfo.audit, datas.waimai_open);
                        gvHomeFunction.setAdapter(adapter);
                        tvAccount.setText(datas.money);
                        tvTodayMoney.setText(datas.today_amount);
                        tvOrders.setText(datas.today_order);
                        // Rebuilt in a fixed order of waimai, maidan, tuan, quan, paidui, dingzuo,
                        // diancan, always seven entries of "1" or "0". If only have_waimai is "1",
                        // the list is ["1","0","0","0","0","0","0"]. A missing field counts as
                        // "0", because "1".equals(null) is false.
                        functios.clear();
                        //No:0 Yes:1
                        if ("1".equals(datas.have_waimai)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
                        if ("1".equals(datas.have_maidan)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
                        if ("1".equals(datas.have_tuan)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
                        if ("1".equals(datas.have_quan)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
                        if ("1".equals(datas.have_paidui)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
                        if ("1".equals(datas.have_dingzuo)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }

                        if ("1".equals(datas.have_diancan)) {
                            functios.add("1");
                        } else {
                            functios.add("0");
                        }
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
                Log.e("======", "onFailure:---------.00 ");
                noNet.setVisibility(View.VISIBLE);
                CustomeroadingIndicatorDialog.dismiss();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                hindLoadingProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }


    /**
     * Every id here is wired by the binder with a debouncing listener, so one handler tells the
     * clicked views apart by id.
     */
    @OnClick({R.id.title_back, R.id.iv_right, R.id.iv_second_right, R.id.tv_group_list,
            R.id.tv_discount_list, R.id.tv_orders, R.id.tv_today_money, R.id.ll_account_list,
            R.id.fl_ticket_btn, R.id.ll_scan, R.id.ll_receive_money, R.id.ll_function_open,
            R.id.ll_set, R.id.no_net})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back://消息
                // Before any shop info has loaded, datas is null and the tap is ignored without
                // feedback.
                if (datas != null) {
                    if ("1".equals(datas.verify_name)) {
                        intent.setClass(this, MessageManagerActivity.class);
                        startActivity(intent);
                    } else {
                        //未通过审核
                        MyToast.getInstance().showToast(getString(R.string.您需要先完成认证), SuperToast.Background.BLUE);
                    }
                }
                break;
            case R.id.iv_right://添加功能
                // The popup gets the current functios list, which is empty until the first
                // successful load.
                PopWindow popWindow = new PopWindow(this, functios);
                popWindow.showPopupWindow(findViewById(R.id.iv_right));
                break;
            case R.id.iv_second_right://扫一扫
                if (datas != null) {
                    if ("1".equals(datas.verify_name)) {
                        intent.setClass(this, ScallingActivity.class);
                        startActivity(intent);
                    } else {
                        //未通过审核
                        MyToast.getInstance().showToast(getString(R.string.您需要先完成认证), SuperToast.Background.BLUE);
                    }
                }
                break;
            case R.id.fl_ticket_btn://手动输入券码
                // The code is trimmed; if it is empty, a toast is shown and the method returns
                // before any request is made.
                String ticketCode = etTicketCode.getText().toString().trim();
                if (TextUtils.isEmpty(ticketCode)) {
                    MyToast.getInstance().showToast("请输入券码", SuperToast.Background.BLUE);
                    return;
                }
                requestCodeGet(ticketCode);
                break;
            // This scan shortcut opens the scanner directly, unlike the title-bar scan icon, which
            // first checks datas.verify_name.
            case R.id.ll_scan://扫一扫
                intent.setClass(this, ScallingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_receive_money://当面收钱
                intent.setClass(this, ReceiveMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_function_open://功能开通
                intent.setClass(this, FunctionSwitchActivity.class);
                // FunctionSwitchActivity receives the seven-flag list in the order built in
                // requestInfo.
                intent.putStringArrayListExtra("function", functios);
                startActivity(intent);
                break;
            case R.id.ll_set://设置
                intent.setClass(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_group_list://团购记录
                intent.setClass(this, GroupOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_discount_list://消费记录
                intent.setClass(this, DiscountRecordList.class);
                startActivity(intent);
                break;
            case R.id.ll_account_list://我的账单
                intent.setClass(this, MyBillActivity.class);
                startActivity(intent);
                break;
            case R.id.no_net://重新尝试
                // The retry shows the modal dialog, because the screen behind it may be empty.
                requestInfo(true);
                break;

            default:
                break;
        }
    }

    /**
     * Sends {"code": code} and chooses a detail screen from the response: if tuan is present it
     * opens the group-buy screen, otherwise if waimai is present it opens the takeaway screen, and
     * otherwise nothing happens. The whole Data object goes along as the serializable extra
     * "data".
     */
    public void requestCodeGet(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        Call<BizResponse> call = HttpUtils.requestData("biz/quan/get", params);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        Waimai waimai = data.waimai;
                        // tuan is checked first, so a response that carries both tuan and waimai
                        // opens the group-buy screen.
                        if (data.tuan != null) {
                            //团购
                            Intent intent = new Intent(MainActivity.this, GroupTickResumeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            if (waimai != null) {

                                //外卖
                                Intent intent = new Intent(MainActivity.this, WaimaiResumeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", data);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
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
                // Unlike requestInfo, a failure here only shows a toast and leaves the no-network
                // overlay alone.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every grid cell is blocked until the shop is verified; the position numbers follow the
        // icon order in imags.
        if ("1".equals(datas.verify_name)) {
            Intent intent = new Intent();
            switch (position) {
                case 0:
                    intent.setClass(this, DiscountSettingActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    intent.setClass(this, OutDeliverManagerActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    // Position 2 opens the delivery screen when waimai_open is "1" and the screen
                    // for opening takeaway otherwise.
                    if (datas != null) {
                        if ("1".equals(datas.waimai_open)) {
                            intent.setClass(this, WaimaiDeliverActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(this, WaimaiOpenActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                case 3:
                    intent.setClass(this, ShopEvaluationActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent.setClass(this, StatsActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent.setClass(this, CustomerManagerActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    intent.setClass(this, GroupManagerActivity.class);
                    startActivity(intent);
                    break;
                case 7:
                    intent.setClass(this, ShopSettingActivity.class);
                    // Only the shop settings cell passes the loaded shop info along, under the
                    // extra "data".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", datas);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 8:
                    intent.setClass(this, QueuingOrderActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else {
            MyToast.getInstance().showToast(getString(R.string.您需要先完成认证), SuperToast.Background.BLUE);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means no such press yet.
     */
    private long time = 0;

    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // A second press within 2000 ms closes the activity. For example, pressing at t=10000
        // shows the toast, pressing at 11500 (1500 ms later) finishes, and pressing at 12500
        // instead (2500 ms later) shows the toast again and resets time.
        if (time == 0 || temp - time > 2000) {
            time = temp;
            MyToast.getInstance().showToast(getString(R.string.再按一次退出程序), SuperToast.Background.BLUE);
        } else {
            finish();
        }
    }

    /**
     * Hides the full-screen loading overlay and its indicator; nothing in this class shows them
     * again.
     */
    public void hindLoadingProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    /**
     * Initialized when the activity is constructed, so clear() in requestInfo and the popup never
     * see a null list.
     */
    private ArrayList<String> functios = new ArrayList<>();

    /**
     * Both the "set" and "main_ok" events reload with the modal dialog, and any other message is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        if (msg.equals("set")) {
            requestInfo(true);
        } else if (msg.equals("main_ok")) {
            requestInfo(true);
        }

    }


    private void printSet() {

        // The service reports connection changes to mHandler, and other code reaches it through
        // getService.
        btService = new BluetoothService(this, mHandler);

    }

    /**
     * Dispatches on msg.what. Code 1 shows a toast when arg1 is 2 or 3, and 3 also posts a
     * "connect" event. Code 5 shows a toast, posts "disconnect" and sets the Hawk "connect" key to
     * "no". Code 6 only shows a toast.
     */
    private final Handler mHandler = new Handler() { // 以Handler方式来定义的
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 1: // 连接状态变化
                    switch (msg.arg1) {
                        case 2: // 正在连接
                            Toast.makeText(MainActivity.this, "正在连接", Toast.LENGTH_SHORT).show();
                            break;
                        case 3: // 已连接
                            Toast.makeText(MainActivity.this, "已连接", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new RefreshEvent("connect"));
                            break;
                        default:
                            break;
                    }
                    break;
                case 5: // 连接已断开
                    Toast.makeText(MainActivity.this, "连接已断开", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent("disconnect"));
                    // The same "no" value is also written in onDestroy, so the stored state never
                    // stays connected after the service is gone.
                    Hawk.put("connect", "no");
                    break;
                case 6: // 无法连接到设备
                    Toast.makeText(MainActivity.this, "无法连接到设备", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Returns null before printSet has run and after onDestroy has stopped the service.
     */
    public BluetoothService getService() {
        return btService;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it EventBus would keep delivering reload
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        Hawk.put("connect", "no");
        // Clears the static handle only if it still refers to this activity, so a newer
        // MainActivity that has already set it is not wiped.
        if (instance == this) {
            instance = null;
        }


        // Stops the Bluetooth service and drops the reference, so getService returns null from
        // then on.
        if (btService != null) {
            btService.stop();
            btService = null;
        }

    }

    /**
     * Assigned from waimaiInfo.yy_status on each successful shop-info load.
     */
    private String yy_status;

}

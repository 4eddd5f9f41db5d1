/*
 * Shows and edits a shop's business status (open, busy or closed), its list of PeiTime start-end
 * slots and a day count from 1 to 6. onCreate binds the views, and initView fills them from a
 * Waimai passed as the "waimai" intent extra and builds a one-column picker of day labels. Tapping
 * the slot row opens SetSendTimeActivity with the current slots, and onActivityResult shows
 * whatever list comes back. The submit button maps the checked radio button to a status code, and
 * requestData posts it with the picked day count, closing the screen on success.
 */
package com.elbera.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.BaseActivity;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.PeiTime;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.model.Waimai;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopStatusActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; it is static
     * and not final, so a change anywhere alters both sides.
     */
    public static int REQUEST_TIME = 300;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rb_busy)
    RadioButton rbBusy;
    @BindView(R.id.rb_close)
    RadioButton rbClose;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.bt_repair)
    Button btRepair;
    public String mType;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.ll_send_time)
    LinearLayout llSendTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;
    public String openStartTime;
    public String openEndTime;
    /**
     * Labels for the day picker, filled once in initView; the picker reports an index into this
     * list.
     */
    private ArrayList<String> options1ItemThree = new ArrayList<String>();
    private OptionsPickerView pvOptionThree;
    public Waimai waimai;
    /**
     * Slots shown in tvSendTime and handed to SetSendTimeActivity; stays null if the passed Waimai
     * has none.
     */
    private List<PeiTime> peiTimes;
    /**
     * Day count sent by requestData; it is only set when a value is picked in pvOptionThree and is
     * null until then.
     */
    private String yuyue_day;
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_status);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.营业状态);
        // Default for when no Waimai extra is passed; the branch below overrides it.
        rbOpen.setChecked(true);
        waimai = (Waimai) getIntent().getSerializableExtra("waimai");
        if (waimai != null) {
            // Codes "1" and "2" check open and busy; any other value, null included, checks
            // rbClose.
            if ("1".equals(waimai.yy_status)){
                rbOpen.setChecked(true);
            }else if ("2".equals(waimai.yy_status)){
                rbBusy.setChecked(true);
            }else {
                rbClose.setChecked(true);
            }
            try {
                if (waimai!=null){
                    // The list's toString is tested rather than its size, so an empty list is
                    // still taken and simply produces no text below.
                    if(waimai.yy_peitime != null && !TextUtils.isEmpty(waimai.yy_peitime.toString())){
                        peiTimes=waimai.yy_peitime;
                    }
                    String yy_pei_time="";
                    if (peiTimes!=null){
                        for (int i=0;i<peiTimes.size();i++){
                            PeiTime peiTime=peiTimes.get(i);
                            // Adds a leading comma before each slot: slots 09:00-12:00 and
                            // 17:00-20:00 give ",09:00-12:00,17:00-20:00", and substring(1) drops
                            // the first comma.
                            yy_pei_time=yy_pei_time+","+peiTime.stime+"-"+peiTime.ltime;
                        }
                        // An empty list leaves the string empty, so the view keeps its layout
                        // text.
                        if (!TextUtils.isEmpty(yy_pei_time)){
                            tvSendTime.setText(yy_pei_time.substring(1));
                        }
                    }
                    if (!TextUtils.isEmpty(waimai.yuyue_day)){
                        // Uses the same 天 suffix as the picker labels, so both sources look alike
                        // in tvOrderTime.
                        tvOrderTime.setText(waimai.yuyue_day+"天");
                    }
                }
            } catch (Exception e) {
                // Any failure while filling the views is shown as a toast and written to a file;
                // the picker set-up below still runs.
                e.printStackTrace();
                ToastUtil.show(getApplication(), getString(R.string.出现异常));
                Utils.saveCrashInfo2File(e);
            }
        }

        // Labels 1天 to 6天, so picker index i stands for i + 1 days.
        for (int i = 0; i < 6; i++) {
            options1ItemThree.add((i + 1) + "天");
        }
        pvOptionThree = new OptionsPickerView<String>(this);
        pvOptionThree.setCancelable(true);
        pvOptionThree.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvOrderTime.setText(options1ItemThree.get(options1));
                // Index 0 is one day: picking the third entry sets the text to 3天 and yuyue_day to
                // "3".
                yuyue_day = (options1 + 1) + "";
            }
        });
        pvOptionThree.setPicker(options1ItemThree);//一级选择器
        pvOptionThree.setCyclic(false, false, false);
    }

    /**
     * Sends the status code and yuyue_day as JSON to biz/shop/shop/waimai_yingye; JSONObject.put
     * with a null value drops the key, so with no day picked the body carries only yy_status.
     */
    public void requestData(int yy_status) {
        JSONObject object = new JSONObject();
        try {
            object.put("yy_status", yy_status);
            object.put("yuyue_day", yuyue_day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        Log.e("---------", "requestData: " + data);
        // The progress dialog is dismissed in both callbacks, so every outcome passes through one
        // of them.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/waimai_yingye", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    // A null body throws on the next line and lands in the catch, which shows the
                    // generic error toast.
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // Error "0" means success: a RefreshEvent tagged "setting" goes to any
                        // EventBus subscriber before the screen closes; any other code keeps the
                        // screen open and shows the server message.
                        EventBus.getDefault().post(new RefreshEvent("setting"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.GRAY);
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
     * Formats a date as 24-hour hours and minutes, so 9:05 pm becomes "21:05"; a new formatter is
     * made on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @OnClick({R.id.bt_repair, R.id.ll_send_time, R.id.ll_order_time, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_repair:
                // Open maps to 1, busy to 2 and closed to 0, the same codes initView reads back;
                // with no button checked no request is sent.
                if (rbOpen.isChecked()) {
                    requestData(1);
                } else if (rbBusy.isChecked()) {
                    requestData(2);
                } else if (rbClose.isChecked()) {
                    requestData(0);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_send_time:
                Intent intent=new Intent(this,SetSendTimeActivity.class);
                Bundle bundle=new Bundle();
                // The current slots, possibly null, are passed so the editing screen starts from
                // them.
                bundle.putSerializable("pei_times", (Serializable) peiTimes);
                intent.putExtras(bundle);
                startActivityForResult(intent,REQUEST_TIME);
                break;
            case R.id.ll_order_time:
                if (pvOptionThree != null) {
                    pvOptionThree.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit keeps the earlier slots.
        if (requestCode==REQUEST_TIME && resultCode == RESULT_OK && data != null) {
            // The returned list replaces peiTimes, so the next edit starts from it; a null extra
            // leaves peiTimes null and the text unchanged.
            peiTimes = (List<PeiTime>) data.getSerializableExtra("pei_times");
            String yy_pei_time="";
            if (peiTimes!=null) {
                for (int i = 0; i < peiTimes.size(); i++) {
                    PeiTime peiTime = peiTimes.get(i);
                    yy_pei_time = yy_pei_time + "," + peiTime.stime + "-" + peiTime.ltime;
                }
                // Same join as in initView; an empty returned list leaves the previous text on
                // screen.
                if (!TextUtils.isEmpty(yy_pei_time)) {
                    tvSendTime.setText(yy_pei_time.substring(1));
                }
            }
        }
    }
}

/*
 * Edits one start–end time slot within a list of slots received through the intent, then saves the
 * whole list to the server. initData reads the mode ("add" or "repair"), the list and, for repair,
 * the index of the slot to prefill. A single hours-and-minutes picker fills whichever field was
 * tapped last. On save, onClick checks that both times are set, builds the new list in temps,
 * joins it into a comma-separated string and passes it to requestUpdate, which posts it as JSON.
 * When the reply's error is "0", the returned list goes back to the caller under "pei_times" and
 * the activity finishes.
 */
package com.elbera.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.logger.Logger;

import com.bigkoo.pickerview.TimePickerView;
import com.github.johnpersano.supertoasts.SuperToast;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.BaseActivity;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.PeiTime;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorSendTimeActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_keep)
    Button btn_keep;//保存
    private TimePickerView pvTime;
    String from;//来源
    private String start_time;//起始时间
    private String end_time;//结束时间
    /**
     * Slots as received from the caller; initData replaces this list with the intent's list, or
     * with a new empty list if that extra is absent.
     */
    private List<PeiTime> peiTimes = new ArrayList<>();
    private String timeField;
    /**
     * Index of the slot being edited; it is read from the intent only in "repair" mode.
     */
    private int position = -1;
    /**
     * Scratch list rebuilt on every save tap; it is never handed back to the caller.
     */
    private List<PeiTime> temps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_send_time);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        // initData comes last since it writes to the bound TextViews.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.编辑配送时间);
        Intent intent = getIntent();
        from = intent.getStringExtra("type");
        peiTimes = (List<PeiTime>) intent.getSerializableExtra("pei_times");
        if (peiTimes == null) {
            peiTimes = new ArrayList<>();
        }
        // Prefilling start_time and end_time here lets a repair be saved without re-picking both
        // times.
        if ("repair".equals(from)) {
            position = intent.getIntExtra("position", -1);
            PeiTime peiTime = peiTimes.get(position);
            if (peiTime != null) {
                start_time = peiTime.stime;
                end_time = peiTime.ltime;
                tvStartTime.setText(peiTime.stime);
                tvEndTime.setText(peiTime.ltime);
            }
        }

        // One picker serves both fields. timeField records which field the next selection
        // fills.
        pvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // timeField is set just before each pvTime.show(), so the selection goes to the row
                // that was tapped.
                if ("start".equals(timeField)) {
                    // The same formatted string is shown on screen and later sent in the save
                    // request.
                    start_time = Utils.getTime(date, null);
                    tvStartTime.setText(start_time);
                } else if ("end".equals(timeField)) {
                    end_time = Utils.getTime(date, null);
                    tvEndTime.setText(end_time);
                }
            }
        });


    }

    @OnClick({R.id.title_back, R.id.bt_keep, R.id.ll_start_time, R.id.ll_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time: //起始时间
                timeField = "start";
                pvTime.show();
                break;
            case R.id.ll_end_time:  //结束时间
                timeField = "end";
                pvTime.show();
                break;
            case R.id.bt_keep:
                // break leaves the switch, so no request is sent while either time is empty.
                if (TextUtils.isEmpty(start_time)) {
                    ToastUtil.show(this, getString(R.string.开始时间不能为空));
                    break;
                }
                if (TextUtils.isEmpty(end_time)) {
                    ToastUtil.show(this, getString(R.string.结束时间不能为空));
                    break;
                }
                // Cleared because temps is a field; without this, a second save tap would append
                // the earlier list again.
                temps.clear();
                PeiTime peiTime = new PeiTime();
                peiTime.stime = start_time;
                peiTime.ltime = end_time;
                Log.e("======", "from: " + from);
                if ("add".equals(from)) {
                    Log.e("======", "peiTimes: " + peiTimes.size());
                    if (peiTimes != null && peiTimes.size() > 0){
                        temps.addAll(peiTimes);
                    }
                    temps.add(peiTime);
                } else if ("repair".equals(from)) {
                    // Example: with three slots and position 1, index 1 is removed and the new
                    // slot is inserted at index 1, giving old0, new, old2.
                    temps.addAll(peiTimes);
                    // Removing and then inserting at position keeps the edited slot in its
                    // place.
                    temps.remove(position);
                    temps.add(position, peiTime);
                }
                // With two slots s1–e1 and s2–e2, the loop builds ",s1-e1,s2-e2". substring(1)
                // then drops the leading comma.
                String yy_peitime = "";
                for (int i = 0; i < temps.size(); i++) {
                    PeiTime pt = temps.get(i);
                    yy_peitime += "," + pt.stime + "-" + pt.ltime;
                }
                Logger.getDefaultLogger().e("yy_peitime" + yy_peitime);
                Log.e("========", "onClick: ----.003002" );
                requestUpdate("biz/waimai/update/yytime", yy_peitime.substring(1));

                break;
            case R.id.title_back:
                EditorSendTimeActivity.this.finish();
                break;
        }
    }

    /*
     * 设置配送时间
     * */
    public void requestUpdate(String api, final String yy_peitime) {
        JSONObject object = new JSONObject();
        try {
            object.put("yy_peitime", yy_peitime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        Log.e("yy_peitime", "str: " + str);
        // The dialog opens before the call is enqueued, and both callbacks dismiss it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData(api, str);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                // body() is null for a non-successful HTTP status. Reading error then throws, and
                // the catch below reports it.
                BizResponse bizResponse = response.body();
                try {
                    Log.e("===========", "error: ---->02" + bizResponse.error);
                    if (bizResponse.error.equals("0")) {
                        Intent i = new Intent();
                        Bundle bundle = new Bundle();
                        List<PeiTime> yy_peitime = new ArrayList<>();
                        // Falls back to an empty list so the caller always receives a list under
                        // "pei_times".
                        if (bizResponse.yy_peitime != null){
                            yy_peitime = bizResponse.yy_peitime;
                        }
                        bundle.putSerializable("pei_times", (Serializable) yy_peitime);
                        Log.e("=============", "yy_peitime: " + yy_peitime);
                        i.putExtras(bundle);
                        // setResult must come before finish for the caller to receive the result.
                        setResult(RESULT_OK, i);
                        EditorSendTimeActivity.this.finish();
                        ToastUtil.show(EditorSendTimeActivity.this, R.string.保存成功);
                    } else {
                        // For a nonzero error the activity stays open, showing the server's
                        // message, so the user can change the times and save again.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.RED);
                    }
                } catch (Exception e) {
                    Log.e("===========", "Exception: ---->02");
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                Log.e("===========", "onFailure: ---->01");
                // On a network failure the dialog is closed and the screen stays as it was, so the
                // same save can be retried.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(getString(R.string.网络异常), SuperToast.Background.RED);
            }
        });

    }
}

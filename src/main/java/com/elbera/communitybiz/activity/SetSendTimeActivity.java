/*
 * Shows a list of time ranges passed in by the caller and lets the user change it. Tapping a row
 * outside edit mode, or pressing the keep button, opens EditorSendTimeActivity with the whole
 * list, and a successful result replaces the list. In edit mode the adapter reports deletions: the
 * remaining ranges are joined into one string and sent to the server, and the row is removed
 * locally only after the server reports success, using the position saved before the request.
 * Leaving the screen posts a refresh event and hands the current list back as the result.
 */
package com.elbera.communitybiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.activity.BaseActivity;
import com.dm.communitybiz.adapter.SetSendTimeAdapter;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.PeiTime;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetSendTimeActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.list_view)
    ListView listView;

    private SetSendTimeAdapter adapter;
    private List<PeiTime> peiTimes = new ArrayList<>();
    /**
     * Both the add launch and the edit launch use this request code, so onActivityResult handles
     * both results the same way.
     */
    private int REQUEST_TIME = 300;
    /**
     * Toggled by the right text view; while it is true, row taps do nothing and the adapter shows
     * its edit state.
     */
    private boolean isEditor = false;
    /**
     * Set before the delete request so that the success callback knows which entry to remove.
     */
    private int deletePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_time);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleName.setText("配送时间设置");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.编辑);

        // The list arrives under the same key that this screen uses when it returns the list.
        peiTimes = (List<PeiTime>) getIntent().getSerializableExtra("pei_times");
        adapter = new SetSendTimeAdapter(this);
        adapter.setChangeListener(new SetSendTimeAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                if ("delete".equals(type)) {
                    deletePosition = position;
                    // Works on a copy, so the shown list keeps the row until the server confirms
                    // the delete.
                    List<PeiTime> temps = new ArrayList<>();
                    temps.clear();
                    temps.addAll(peiTimes);

                    temps.remove(position);

                    // Each remaining range adds a leading comma. For ranges 08:00-10:00 and
                    // 14:00-16:00 the loop builds ",08:00-10:00,14:00-16:00", and the substring
                    // drops the first comma.
                    String yy_peitime = "";
                    for (int index = 0; index < temps.size(); index++) {
                        PeiTime pt = temps.get(index);
                        yy_peitime += "," + pt.stime + "-" + pt.ltime;
                    }
                    // When no ranges remain, the string stays empty and the substring is skipped,
                    // because substring(1) would throw on an empty string.
                    if (!TextUtils.isEmpty(yy_peitime)) {
                        yy_peitime = yy_peitime.substring(1);
                    }

                    requestUpdate("biz/waimai/update/yytime", yy_peitime);
                }
            }
        });

        adapter.setData(peiTimes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Outside edit mode, a tap opens the editor on that row with type "repair"; in edit
            // mode, taps are ignored.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isEditor) {
                    Intent i = new Intent(SetSendTimeActivity.this, EditorSendTimeActivity.class);
                    Bundle bundle = new Bundle();
                    // The editor receives the whole list plus the row index, and its result is
                    // read back as a whole list.
                    bundle.putSerializable("pei_times", (Serializable) peiTimes);
                    i.putExtras(bundle);
                    i.putExtra("position", position);
                    i.putExtra("type", "repair");
                    startActivityForResult(i, REQUEST_TIME);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("===========", "requestCode: " + requestCode);
        Log.e("===========", "resultCode: " + resultCode);
        Log.e("===========", "data: " + data);

        // The list is replaced only when the request code matches, the result is RESULT_OK and
        // data is non-null; a cancelled editor leaves the list unchanged.
        if (requestCode == REQUEST_TIME){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null){
                    // The returned list replaces the field instead of being merged into it, so it
                    // has to hold every range.
                    peiTimes = (List<PeiTime>) data.getSerializableExtra("pei_times");
                    Log.e("===========", "peiTimes01: "+peiTimes.size());
                    adapter.setData(peiTimes);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.title_back, R.id.right_tv, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.right_tv:
                // Each tap flips edit mode and switches the label and the adapter state together.
                isEditor = !isEditor;
                if (isEditor) {
                    rightTv.setText(R.string.完成);
                    adapter.setEditor(true);
                    adapter.notifyDataSetChanged();
                } else {
                    rightTv.setText(R.string.编辑);
                    adapter.setEditor(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.bt_keep:
                // Adding sends the list without a position and with type "add", and the result
                // comes back through the same request code.
                Intent i = new Intent(SetSendTimeActivity.this, EditorSendTimeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pei_times", (Serializable) peiTimes);
                i.putExtras(bundle);
                i.putExtra("type", "add");
                startActivityForResult(i, REQUEST_TIME);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new RefreshEvent("setting"));
        Intent iOne = new Intent();
        Bundle bundleOne = new Bundle();
        bundleOne.putSerializable("pei_times", (Serializable) peiTimes);
        iOne.putExtras(bundleOne);
        setResult(Activity.RESULT_OK, iOne);
        finish();
    }

    public void requestUpdate(String api, String yy_peitime) {
        // The request body is a JSON object holding only the yy_peitime string, and it is posted
        // to the given api path.
        JSONObject object = new JSONObject();
        try {
            object.put("yy_peitime", yy_peitime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();

        // The progress dialog opened here is dismissed first in both callbacks, whatever the
        // outcome.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData(api, str).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomeroadingIndicatorDialog.dismiss();
                // An error value of "0" means success. Only then is the row removed locally; no
                // body (an HTTP error) counts as a failure.
                if (response.body() != null && "0".equals(response.body().error)) {
                    ToastUtil.show(SetSendTimeActivity.this, R.string.删除成功);
                    // Removes the entry at the position saved when the delete began, from the
                    // shown list rather than from the copy that was sent.
                    peiTimes.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(SetSendTimeActivity.this, R.string.删除失败);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A network failure leaves the list untouched, so the row stays visible.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(getString(R.string.网络异常), SuperToast.Background.RED);
            }
        });
    }
}

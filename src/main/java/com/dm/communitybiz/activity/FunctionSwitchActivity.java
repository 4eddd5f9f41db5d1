/*
 * Shows four on/off settings for the shop and saves them. initData reads a list of flags from the
 * intent extra "function" and maps the first four onto the toggles in a fixed order, where "1"
 * means on. The save button turns the toggles into 0 or 1 and posts them to the shop endpoint. On
 * success the screen closes, a RefreshEvent tagged "set" is posted on the default EventBus, and a
 * toast is shown.
 */
package com.dm.communitybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.communitybiz.R;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能开关
 */

public class FunctionSwitchActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_out_open)
    ToggleButton tbOutOpen;
    @BindView(R.id.tb_discount_open)
    ToggleButton tbDiscountOpen;
    @BindView(R.id.tb_group_open)
    ToggleButton tbGroupOpen;
    @BindView(R.id.tb_quan_open)
    ToggleButton tbQuanOpen;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * initData replaces this with the intent's list. Index i of the list belongs to buttons[i].
     */
    private ArrayList<String> functios = new ArrayList<>();
    private ToggleButton[] buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_switch);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        functios = getIntent().getStringArrayListExtra("function");
        titleName.setText(R.string.设置);
        // This order fixes the mapping used on save: tbOutOpen sends have_waimai, tbDiscountOpen
        // sends have_maidan, tbGroupOpen sends have_tuan and tbQuanOpen sends have_quan.
        buttons = new ToggleButton[]{
                tbOutOpen, tbDiscountOpen, tbGroupOpen, tbQuanOpen
        };
        for (int i = 0; i < Math.min(functios.size(), buttons.length); i++) {
            // Any value other than "1", including null, turns the toggle off. Flags past the four
            // toggles (MainActivity hands on seven) have no toggle here.
            if ("1".equals(functios.get(i))) {
                buttons[i].setChecked(true);
            } else {
                buttons[i].setChecked(false);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.bt_keep:
                // All four slots start at 0, and the loop fills only as many as the intent's list
                // had flags. For example, with two flags, haves[2] and haves[3] stay 0, so those
                // two settings are sent as off whatever their toggles show.
                int[] haves = new int[4];
                for (int i = 0; i < Math.min(functios.size(), buttons.length); i++) {
                    if (buttons[i].isChecked()) {
                        haves[i] = 1;
                    } else {
                        haves[i] = 0;
                    }
                }
                requestData(haves[0], haves[1], haves[2], haves[3]);
                break;

        }
    }

    /**
     * 修改商家信息
     */
    public void requestData(int have_waimai, int have_maidan, int have_tuan, int have_quan) {
        // Each value is sent as a JSON number, 0 or 1.
        JSONObject object = new JSONObject();
        try {
            object.put("have_waimai", have_waimai);
            object.put("have_maidan", have_maidan);
            object.put("have_tuan", have_tuan);
            object.put("have_quan", have_quan);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = object.toString();

        // The dialog is shown before the request is queued, and each callback dismisses it first.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<BizResponse> call = HttpUtils.requestData("biz/shop/shop/open", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        // finish only asks for the activity to close, so getString in the toast
                        // below still works. The RefreshEvent lets any subscriber on the default
                        // bus react to the saved settings.
                        finish();
                        EventBus.getDefault().post(new RefreshEvent("set"));
                        MyToast.getInstance().showToast(getString(R.string.设置成功), SuperToast.Background.BLUE);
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
                // On a network failure nothing is saved and the screen stays open, so the user can
                // tap save again.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }
}

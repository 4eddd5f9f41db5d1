/*
 * Shows an account's name and phone passed in by the caller, and sends each row to its editor. The
 * name row opens an input dialog, and its value is posted to the contact-update endpoint. On
 * success, a RefreshEvent tagged "setting" is posted on the default EventBus and the screen
 * closes. The phone row starts an editor under request code 1 and writes the returned number into
 * the phone label. The password row starts its editor without waiting for a result. Both editors
 * receive the phone exactly as the label currently shows it.
 */
package com.elbera.communitybiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dm.communitybiz.activity.RepairMobileActivity;
import com.dm.communitybiz.activity.RepairPasswordActivity;
import com.dm.communitybiz.dialog.SetUserDialog;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSettingActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.ll_repair_name)
    LinearLayout llRepairName;
    @BindView(R.id.ll_repair_phone)
    LinearLayout llRepairPhone;
    @BindView(R.id.ll_repair_password)
    LinearLayout llRepairPassword;
    /**
     * initData replaces this list with whatever the intent's "user" extra holds, which may be
     * null.
     */
    public ArrayList<String> userInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // Binding must come after setContentView, so the views exist, and before initData, which
        // writes to them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.我的账号);
        userInfo = getIntent().getStringArrayListExtra("user");
        // With no extra or an empty list, the labels keep their layout text. Otherwise index 0
        // fills the name and index 1 the phone.
        if (userInfo == null || userInfo.size() == 0) {
            return;
        }
        tvUserName.setText(userInfo.get(0));
        tvUserPhone.setText(userInfo.get(1));
    }

    @OnClick({R.id.title_back, R.id.ll_repair_name, R.id.ll_repair_phone, R.id.ll_repair_password})
    public void onClick(View view) {
        // One intent is built up front but only the two editor rows use it; the back case just
        // finishes.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_repair_name:
                showSetUserDialog();
                break;
            case R.id.ll_repair_phone:
                intent.setClass(this, RepairMobileActivity.class);
                intent.putExtra("mobile", tvUserPhone.getText().toString());
                // Request code 1 is the value onActivityResult matches to update the phone label.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_repair_password:
                intent.setClass(this, RepairPasswordActivity.class);
                intent.putExtra("mobile", tvUserPhone.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only RESULT_OK carries a "mobile" extra to show. A cancelled edit leaves the
                // label unchanged. The rows hand on the phone that the label shows.
                if (resultCode == Activity.RESULT_OK) {
                    String mobile = data.getStringExtra("mobile");
                    tvUserPhone.setText(mobile);
                }
                break;
        }
    }

    public void showSetUserDialog(){
        final SetUserDialog dialog = new SetUserDialog(this);
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and leaves the dialog open. Only a non-empty name
                // dismisses it and is sent.
                String userName = dialog.etUserName.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    MyToast.getInstance().showToast("用户名不能为空!", SuperToast.Background.BLUE);
                } else {
                    dialog.dismiss();
                    requestData(userName);
                }
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void requestData(String userName){
        // The body has the single key contact, so a name of abc is sent as {"contact":"abc"}.
        JSONObject object = new JSONObject();
        try {
            object.put("contact", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The progress dialog shown here is dismissed in both callbacks.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/shop/updatecontact", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    // The dialog is dismissed before the error check, so it closes on success and
                    // on server error alike. A null body then throws at the next line and lands in
                    // the catch.
                    CustomeroadingIndicatorDialog.dismiss();
                    // An error of "0" means success: other subscribers get a "setting" refresh,
                    // then this screen closes. Any other code shows the server's message and
                    // leaves the screen open.
                    if(bizResponse.error.equals("0")){
                        EventBus.getDefault().post(new RefreshEvent("setting"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                        finish();
                    }else{
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response shows a generic toast and is
                    // written to the crash file rather than propagating.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // On a transport failure the dialog closes and a network-error toast appears. The
                // screen stays open, so the name can be submitted again.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }
}

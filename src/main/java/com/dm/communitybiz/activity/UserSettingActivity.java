/*
 * Shows the account's contact name and phone and lets the user change them. The name and phone
 * arrive as a list extra. Tapping the name row opens a dialog whose non-empty entry is posted to
 * the server; on success a refresh event goes out and the screen closes. The phone row opens a
 * page started for a result, and the new number it returns replaces the shown one. The password
 * row opens its page without waiting for a result.
 */
package com.dm.communitybiz.activity;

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

import com.dm.communitybiz.R;
import com.dm.communitybiz.dialog.SetUserDialog;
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

public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_repair_name)
    LinearLayout llRepairName;
    @BindView(R.id.ll_repair_phone)
    LinearLayout llRepairPhone;
    @BindView(R.id.ll_repair_password)
    LinearLayout llRepairPassword;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    /**
     * Replaced in initData by whatever list the starting Intent carries, which is null when the
     * "user" extra is absent.
     */
    public ArrayList<String> userInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the views up in it,
        // and initData needs those fields already bound.
        setContentView(R.layout.activity_user_setting);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.我的账号);
        //接受userInfo
        userInfo = getIntent().getStringArrayListExtra("user");
        // Element 0 is shown as the name and element 1 as the phone; with a null or empty list
        // both keep the layout's text.
        if (userInfo != null && !(userInfo.size() == 0)) {
            tvUserName.setText(userInfo.get(0));
            tvUserPhone.setText(userInfo.get(1));
        }
    }

    @OnClick({R.id.ll_repair_name, R.id.ll_repair_phone, R.id.ll_repair_password, R.id.title_back})
    public void onClick(View view) {
        // One Intent serves every branch; only the page cases give it a target class, and
        // title_back never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_repair_name:
                showSetUserDialog();
                break;
            case R.id.ll_repair_phone:
                //跳转进入修改手机号页面
                intent.setClass(UserSettingActivity.this, RepairMobileActivity.class);
                // The phone shown goes along under "mobile". Request code 1 is what
                // onActivityResult matches to pick up the new number.
                intent.putExtra("mobile", tvUserPhone.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_repair_password:
                //跳转进入修改密码页面
                intent.setClass(UserSettingActivity.this, RepairPasswordActivity.class);
                // The password page gets the phone too, but it is started without a result, so
                // nothing comes back here from it.
                intent.putExtra("mobile", tvUserPhone.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //跳转进入修改手机号页面返回接受修改后的手机号
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Reached only for request code 1, which only the phone page uses, and only with an OK
            // result; a cancelled return leaves the shown phone as it was.
            String mobile = data.getStringExtra("mobile");
            tvUserPhone.setText(mobile);
        }
    }

    /**
     * 修改用户名
     */
    public void showSetUserDialog() {
        // Held final so the button listeners below can read its input field and dismiss it.
        final SetUserDialog dialog = new SetUserDialog(this);
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = dialog.etUserName.getText().toString();
                // Empty text keeps the dialog open with a warning; a name of only spaces is not
                // empty and is sent as typed.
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 修改联系人
     */
    public void requestData(String userName) {
        JSONObject object = new JSONObject();
        try {
            // The body is a single-key object, so the name "abc" goes out as {"contact":"abc"}.
            object.put("contact", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        // Shown before the call is queued and dismissed in both callbacks, so a response or a
        // failure removes it.
        CustomeroadingIndicatorDialog.showProgressDialog(UserSettingActivity.this);
        HttpUtils.requestData("biz/shop/shop/updatecontact", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    BizResponse bizResponse = response.body();
                    CustomeroadingIndicatorDialog.dismiss();
                    // Error code "0" marks success; any other code shows the server's message and
                    // keeps this screen open for another try.
                    if (bizResponse.error.equals("0")) {
                        //发送刷新事件
                        EventBus.getDefault().post(new RefreshEvent("setting"));
                        MyToast.getInstance().showToast(R.string.修改成功, SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply is reported by toast and written to
                    // the crash file instead of propagating out of the callback.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });

    }
}

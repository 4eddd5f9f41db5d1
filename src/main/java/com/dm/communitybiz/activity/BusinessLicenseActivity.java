/*
 * Collects a licence number, a company name and one photo, then uploads them as a multipart
 * request. initData reads a Verify object from the launching intent, and its verify_yyzz state
 * decides whether the form is editable ("-1") or prefilled and locked ("0" or "1"). myPhotopath is
 * the shared state: the photo frame's action sheet, the camera and gallery results and the save
 * button all read or replace it. On save, requestData compresses the first photo and posts the
 * form. When the server returns error "0", it broadcasts a refresh event and closes the screen.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.dm.communitybiz.R;
import com.dm.communitybiz.dialog.ActionSheetDialog;
import com.dm.communitybiz.interfaces.OnOperItemClickL;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Global;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.model.Verify;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.ImageCaptureManager;
import com.dm.communitybiz.utils.MyGlideUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessLicenseActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.et_id_company)
    EditText etIdCompany;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * Holds local file paths after capture or picking, or a remote URL when prefilled from verify;
     * only index 0 is uploaded.
     */
    List<String> myPhotopath;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    static int REQUEST_IMAGE = 0x111; //请求图片标识
    static int CAPTURE_IMAGE = 0x123; //请求拍照标识
    /**
     * Read from the "verify" extra; when it is null, all the state handling in initData is
     * skipped.
     */
    public Verify verify;
    private ImageCaptureManager captureManager; //捕捉拍照图片工具类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        myPhotopath = new ArrayList<>();
        titleName.setText(R.string.营业执照);

        verify = (Verify) getIntent().getSerializableExtra("verify");
        if (verify != null) {
            // "-1" unlocks both inputs, the photo frame and the save button.
            if ("-1".equals(verify.verify_yyzz)) {
                etBusinessNum.setEnabled(true);
                etIdCompany.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_btn_orange);

            } else if (verify.verify_yyzz.equals("0")) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                // The stored name is joined to a fixed server prefix so the list holds a loadable
                // URL. The preview later checks for the "http" start to tell this case from a
                // local file.
                myPhotopath.add("http://app.example/attachs/" + verify.yz_photo);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://app.example/attachs/" + verify.yz_photo);
                btKeep.setText(R.string.认证中);
                btKeep.setBackgroundResource(R.drawable.bg_gray);

                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else if ("1".equals(verify.verify_yyzz)) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                myPhotopath.add("http://app.example/attachs/" + verify.yz_photo);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://app.example/attachs/" + verify.yz_photo);
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);

                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.bt_keep, R.id.fL_add_my_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                String business_num = etBusinessNum.getText().toString().trim();
                String companyName = etIdCompany.getText().toString().trim();
                // All three are required, and whitespace-only input counts as empty after trim.
                // For example, a company name of "  " trims to "" and blocks the request.
                if (TextUtils.isEmpty(business_num) || TextUtils.isEmpty(companyName) || myPhotopath.size() == 0) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                    return;
                }
                requestData(business_num, companyName);
                break;
            case R.id.fL_add_my_photo:
                // An empty list offers camera or gallery. A photo already present offers preview
                // or delete instead, so a new photo can only be added after deleting the old one.
                if (myPhotopath == null || myPhotopath.size() == 0)
                    ActionSheetDialogNoTitle(1);
                else
                    ActionSheetDialogNoTitle(2);
                break;
        }
    }

    /**
     * type 1 builds the add options and type 2 the preview/delete options. The click position
     * indexes the same array, so position 0 is the first string in either case.
     */
    private void ActionSheetDialogNoTitle(final int type) {
        final View decor = getWindow().getDecorView();
        String[] stringItems;
        if (type == 1)
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        else
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decor);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    if (position == 0) {
                        Intent cameraIntent;
                        try {
                            // The capture manager prepares the target file and returns the intent.
                            // An IOException there only shows a toast, and nothing is started.
                            cameraIntent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraIntent, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                            MyToast.getInstance().showToast(R.string.出现异常, SuperToast.Background.GRAY);
                        }

                    } else {
                        MultiImageSelector selector = MultiImageSelector.create();
                        // Multi mode with a count of 1 still caps the selection at one image,
                        // which the result handler relies on.
                        selector.multi();
                        selector.count(1);
                        selector.start(BusinessLicenseActivity.this, REQUEST_IMAGE);
                    }
                } else {
                    if (position == 0) {
                        // Assigns the same list object, so the preview sees this activity's list
                        // directly.
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(BusinessLicenseActivity.this, PreviewActivity.class);
                        // The "path" extra marks a local file; a remote URL sends no extra.
                        if (!myPhotopath.get(0).startsWith("http"))
                            intent.putExtra("path", "load");
                        startActivity(intent);
                    } else {
                        // Restores the add placeholder and empties the list, which switches the
                        // next tap back to the add options.
                        MyGlideUtils.setLocalImg(BusinessLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                        myPhotopath.clear();
                    }
                }
                // The dialog is dismissed after any choice, including when the camera could not
                // start.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理拍照和相册选图结果
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Appends the file the capture manager just wrote. Because the add options are
                // offered only on an empty list, this leaves a single entry.
                myPhotopath.add(captureManager.getCurrentPhotoPath());
                Glide.with(this).load(new File(captureManager.getCurrentPhotoPath())).into(ivMyPhoto);
            }
        } else if ((requestCode == REQUEST_IMAGE)) {
            if (resultCode == RESULT_OK) {
                // Replaces the whole list with the picker's result rather than appending to it.
                // The image is shown only when exactly one path came back.
                myPhotopath = data.getStringArrayListExtra("select_result");
                if (myPhotopath.size() == 1)
                    Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
    }

    /**
     * Builds a multipart body with a "data" part holding the two values as JSON and a "yz_photo"
     * file part. It then posts the body, showing a progress dialog until either callback runs.
     */
    public void requestData(String yz_number, String company_name) {
        RequestParams params = new RequestParams();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("yz_number", yz_number);
            jsonObj.put("company_name", company_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObj.toString();
        params.addFormDataPart("data", jsonString);
        // Only the first path is used; onClick has already checked that the list is not empty.
        String yzPic = myPhotopath.get(0);
        // The compressed copy goes to the app's cache, so the picked photo stays as it was.
        String yzUpload = new File(getCacheDir(), "yz_photo.jpg").getPath();
        // Every save writes to the same cache file, overwriting the previous upload copy.
        Utils.compressPicture(yzPic, yzUpload);
        params.addFormDataPart("yz_photo", new File(yzUpload));

        CustomeroadingIndicatorDialog.showProgressDialog(BusinessLicenseActivity.this);
        HttpUtils.requestFileData("biz/shop/shop/yyzy", params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                try {
                    // "0" means the form was accepted: the "verify" refresh event goes to any
                    // subscribers, then this screen closes. Any other value shows the server's own
                    // message and keeps the form open.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("verify"));
                        MyToast.getInstance().showToast(R.string.提交成功, SuperToast.Background.BLUE);
                        finish();
                    } else
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The progress dialog is dismissed on both paths, so a network failure does not
                // leave it on screen.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}

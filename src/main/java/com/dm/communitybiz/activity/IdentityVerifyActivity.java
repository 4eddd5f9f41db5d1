/*
 * Shows an identity verification form with a name, an ID number, a personal photo and a shop
 * photo, and uploads it as a multipart request. initData reads a Verify extra and uses its
 * verify_dianzhu status either to leave the form editable or to fill it from the stored record and
 * lock it. Each photo frame opens an action sheet: camera or gallery when no photo is held,
 * preview or delete otherwise. onActivityResult stores the returned path in myPhotopath or
 * myShoppath and displays it. The keep button requires all four inputs before requestFile
 * compresses and posts them, then broadcasts a RefreshEvent and closes on success.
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

public class IdentityVerifyActivity extends BaseActivity {

    /**
     * The four request codes are distinct, so onActivityResult can tell both the photo slot
     * (personal or shop) and the source (gallery or camera) a result belongs to.
     */
    static int REQUEST_IMAGE = 0X111;//从相册选择身份照片
    static int CAPTURE_IMAGE = 0X123;//拍摄身份照片
    static int REQUEST_SHOP = 0X112;    // 从相册选择店铺照片
    static int CAPTURE_SHOP = 0X124;    //拍摄店铺照片

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card_num)
    EditText etIdCardNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.fl_add_shop_photo)
    FrameLayout flAddShopPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;

    /**
     * One instance serves both camera paths; onActivityResult reads the captured file's path from
     * the same instance that built the camera intent.
     */
    private ImageCaptureManager captureManager;     //照相类
    public Verify verify;
    ArrayList<String> photos = new ArrayList<>();
    /**
     * Null until a photo is chosen, and emptied by delete; every check treats null and empty alike
     * as no photo. Only element 0 is ever uploaded.
     */
    List<String> myPhotopath;
    List<String> myShoppath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        // Binding must follow setContentView and come before initData, because initData works on
        // the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        titleName.setText(R.string.身份验证);
        Intent intent = getIntent();
        // Without the extra, verify is null and the form keeps the state defined in the layout.
        verify = (Verify) intent.getSerializableExtra("verify");
        if (verify != null) {
            // Status "-1" leaves everything editable. "0" (pending) and "1" (passed) both fill the
            // fields from the record, load both stored photos, and disable all inputs and the
            // button, differing only in the button label. Any other value leaves the views
            // unchanged.
            if ("-1".equals(verify.verify_dianzhu)) {
                // 未认证可操作
                etName.setEnabled(true);
                etIdCardNum.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                flAddShopPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_btn_orange);
            } else if (verify.verify_dianzhu.equals("0")) {
                // 0 待审核 不可操作
                etName.setText(verify.id_name);
                etIdCardNum.setText(verify.id_number);
                // The stored photo names are file names appended to the attachments base address
                // before loading.
                MyGlideUtils.setImg(this, ivMyPhoto, "http://files.example/attachs/" + verify.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, "http://files.example/attachs/" + verify.shop_photo);
                btKeep.setText(R.string.认证中);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etName.setEnabled(false);
                etIdCardNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                flAddShopPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else if ("1".equals(verify.verify_dianzhu)) {
                // 认证通过
                etName.setText(verify.id_name);
                etIdCardNum.setText(verify.id_number);
                MyGlideUtils.setImg(this, ivMyPhoto, "http://files.example/attachs/" + verify.id_photo);
                MyGlideUtils.setImg(this, ivShopPhoto, "http://files.example/attachs/" + verify.shop_photo);
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etName.setEnabled(false);
                etIdCardNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                flAddShopPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.fl_add_shop_photo, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_keep:
                // 身份验证保存
                String name = etName.getText().toString().trim();
                String cardNum = etIdCardNum.getText().toString().trim();
                // All four inputs are required. A list emptied by delete counts as missing just
                // like one never set, so the upload is blocked until a new photo is picked.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNum) ||
                        myPhotopath == null || myPhotopath.size() == 0 ||
                        myShoppath == null || myShoppath.size() == 0) {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                } else {
                    requestFile(name, cardNum);
                }
                break;
            case R.id.fL_add_my_photo:
                // The sheet type follows the slot state: type 1 (capture or pick) when no photo is
                // held, type 2 (preview or delete) otherwise.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    ActionSheetDialogNoTitle(1);
                } else {
                    ActionSheetDialogNoTitle(2);

                }
                break;
            case R.id.fl_add_shop_photo:
                if (myShoppath == null || myShoppath.size() == 0) {
                    ActionShopDialogNoTitle(1);
                } else {
                    ActionShopDialogNoTitle(2);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 选择我的照片
     *
     * @param type     1拍照或者选择照片，2预览或删除
     */
    private void ActionSheetDialogNoTitle(final int type) {
        // The item order fixes the meaning of position in the listener. For type 1, position 0 is
        // camera and 1 is gallery; for type 2, 0 is preview and 1 is delete.
        final String[] stringItems;
        View decorView = getWindow().getDecorView();

        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type == 1) {
                    if (position == 0) {
                        try {
                            Intent cameraI = captureManager.dispatchTakePictureIntent();
                            // The result comes back in onActivityResult under CAPTURE_IMAGE, which
                            // reads the file path from captureManager.
                            startActivityForResult(cameraI, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                            MyToast.getInstance().showToast(R.string.出现异常, SuperToast.Background.GRAY);
                        }
                    } else {
                        // count(1) limits the selection to one image, so the returned list
                        // normally holds a single path.
                        MultiImageSelector.create()
                                .multi()  // 多选模式, 默认模式;
                                .count(1)
                                .start(IdentityVerifyActivity.this, REQUEST_IMAGE);
                    }
                } else {
                    if (position == 0) {
                        // 预览
                        Global.selectedPhotos = myPhotopath;
                        Intent intent = new Intent();
                        intent.setClass(IdentityVerifyActivity.this, PreviewActivity.class);
                        startActivity(intent);
                    } else {
                        //删除
                        MyGlideUtils.setLocalImg(IdentityVerifyActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                        // Clearing leaves an empty list, which onClick and the keep check both
                        // read as no photo. The frame shows the add placeholder again.
                        myPhotopath.clear();
                    }
                }
                // The sheet closes after any item, including when the camera intent fails.
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择店铺照片
     *
     * @param type     1为拍照或从相册选择， 2为预览或删除
     */
    private void ActionShopDialogNoTitle(final int type) {
        // Same flow as the personal-photo sheet, but it uses CAPTURE_SHOP, REQUEST_SHOP,
        // myShoppath and ivShopPhoto.
        final String[] stringItems;
        View decorView = getWindow().getDecorView();

        if (type == 1) {
            stringItems = new String[]{getString(R.string.拍照), getString(R.string.从相册选择)};
        } else {
            stringItems = new String[]{getString(R.string.预览), getString(R.string.删除)};

        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, decorView);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type == 1) {
                    if (position == 0) {
                        try {
                            Intent cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_SHOP);
                        } catch (IOException e) {
                            e.printStackTrace();
                            MyToast.getInstance().showToast(R.string.出现异常, SuperToast.Background.GRAY);
                        }
                    } else {
                        MultiImageSelector.create()
                                .multi()  // 多选模式, 默认模式;
                                .count(1)
                                .start(IdentityVerifyActivity.this, REQUEST_SHOP);
                    }
                } else {
                    if (position == 0) {
                        // 预览
                        Global.selectedPhotos = myShoppath;
                        Intent intent = new Intent();
                        intent.setClass(IdentityVerifyActivity.this, PreviewActivity.class);
                        startActivity(intent);
                    } else {
                        // 删除
                        MyGlideUtils.setLocalImg(IdentityVerifyActivity.this, ivShopPhoto, R.mipmap.ic_shop_add);
                        myShoppath.clear();
                    }
                }
                dialog.dismiss();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any code other than RESULT_OK, such as a cancelled camera or picker, leave
        // the current list and image untouched.
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // A camera result replaces any earlier choice with a new one-element list.
                myPhotopath = new ArrayList<>();
                String  path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                Glide.with(this).load(new File(path)).into(ivMyPhoto);
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                myPhotopath = data.getStringArrayListExtra("select_result");
                if (myPhotopath.size() == 1) {
                    Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
                }
            }
        }

        // This chain is separate from the personal-photo chain; since all four codes differ, at
        // most one branch across both runs per result.
        if (requestCode == CAPTURE_SHOP) {
            if (resultCode == RESULT_OK) {
                myShoppath = new ArrayList<>();
                String  path = captureManager.getCurrentPhotoPath();
                myShoppath.add(path);
                Glide.with(this).load(new File(path)).into(ivShopPhoto);
            }
        } else if (requestCode == REQUEST_SHOP) {
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                myShoppath = data.getStringArrayListExtra("select_result");
                if (myShoppath.size() == 1) {
                    Glide.with(this).load(new File(myShoppath.get(0))).into(ivShopPhoto);
                }
            }
        }
    }

    /**
     * 用okhttp形式上传数据
     */
    public void requestFile(String id_name, String id_number) {
        // Assumes both photo lists are non-empty; onClick checks this before calling.
        RequestParams requestParams = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("id_name", id_name);
            object.put("id_number", id_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Name and number travel as one JSON text in the form part "data", next to the two file
        // parts.
        String data = object.toString();
        requestParams.addFormDataPart("data", data);
        // Only the first path of each list is sent.
        String idPic = myPhotopath.get(0);
        // The compressed copies go to the app's cache and are attached; the picked photos stay as
        // they were.
        String idUpload = new File(getCacheDir(), "id_photo.jpg").getPath();
        Utils.compressPicture(idPic, idUpload);
        requestParams.addFormDataPart("id_photo", new File(idUpload));

        String shopPic = myShoppath.get(0);
        String shopUpload = new File(getCacheDir(), "shop_photo.jpg").getPath();
        Utils.compressPicture(shopPic, shopUpload);
        requestParams.addFormDataPart("shop_photo", new File(shopUpload));
        // The progress dialog is dismissed in both onSuccess and onFailure, so every completed
        // request closes it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);

        HttpUtils.requestFileData("biz/shop/shop/dianzhu", requestParams, new BaseHttpRequestCallback<BizResponse>() {

            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                CustomeroadingIndicatorDialog.dismiss();
                super.onSuccess(headers, bizResponse);
                try {
                    // An error value of "0" is success. It posts RefreshEvent("verify") for
                    // subscribers, confirms with a toast and closes the screen. Any other value
                    // shows the server's message and keeps the form open for another try.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("verify"));
                        MyToast.getInstance().showToast(IdentityVerifyActivity.this.getString(R.string.提交成功), SuperToast.Background.BLUE);
                        finish();
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.BLUE);
                    }
                } catch (Exception e) {
                    ToastUtil.show(IdentityVerifyActivity.this.getApplication(),
                            IdentityVerifyActivity.this.getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A network failure leaves the form and the chosen photos as they were, so the
                // user can press keep again.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.BLUE);
            }
        });
    }
}

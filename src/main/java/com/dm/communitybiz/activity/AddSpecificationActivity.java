/*
 * Lets the user add a specification to a product or edit an existing one, with a name, a stock
 * count, a price and an optional photo. initData picks the mode from the "type" extra and, when
 * editing, fills the form from the passed Items. The photo button opens a two-item action sheet
 * whose choices depend on whether myPhotopath already holds a picture. Camera and gallery results
 * come back through onActivityResult and replace myPhotopath. The right title button checks the
 * three fields and calls request, which uploads the form and a compressed photo copy, posts a
 * refresh event on success and closes the screen.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.dm.communitybiz.model.Items;
import com.dm.communitybiz.model.RefreshEvent;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSpecificationActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.ed_product_name)
    EditText etProductName;
    @BindView(R.id.et_ku_num)
    EditText etKuNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    /**
     * Paths of the chosen photo, of which only element 0 is uploaded. It stays null until a camera
     * or gallery result arrives.
     */
    List<String> myPhotopath;
    private ImageCaptureManager captureManager;
    /**
     * "add" selects create mode; any other value, including null, is treated as edit mode and
     * needs the "item" extra.
     */
    private String speType;
    private String productId;
    /**
     * The spec being edited, set only outside add mode; request reads its spec_id.
     */
    private Items items;
    /**
     * Path of the compressed copy written next to the chosen photo before upload.
     */
    private String specUpload;

    /**
     * Request codes for the gallery and camera launches, which let onActivityResult tell the two
     * results apart.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        titleName.setText(R.string.添加新商品);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this,R.color.bg_orange));
        Intent intent = getIntent();
        speType = intent.getStringExtra("type");
        if ("add".equals(speType)){
            productId = intent.getStringExtra("product_id");
        }else{
            // In edit mode items must be non-null, because its fields prefill the photo and all
            // three inputs.
            items = (Items) intent.getSerializableExtra("item");
            MyGlideUtils.setImg(this, ivAddPhoto, "http://img.shop.example/attachs/"  + items.spec_photo);
            etProductName.setText(items.spec_name);
            etKuNum.setText(items.sale_sku);
            etPrice.setText(items.price);
        }
    }


    @OnClick({R.id.title_back, R.id.title_right, R.id.iv_add_photo})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_add_photo:
                // The second menu is offered only when a photo is already chosen; otherwise the
                // first menu offers capture and gallery.
                if (myPhotopath != null  && myPhotopath.size() != 0) {
                    ActionSheetDialogNoTitle(2); //有图
                } else {
                    ActionSheetDialogNoTitle(1); //还没加图
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                String productName = etProductName.getText().toString().trim();
                String num = etKuNum.getText().toString().trim();
                String salePrice = etPrice.getText().toString().trim();
                // Submitting needs all three trimmed fields to be non-empty. The photo is optional
                // and is sent only if myPhotopath holds one.
                if (!TextUtils.isEmpty(productName) && !TextUtils.isEmpty(num) && !TextUtils.isEmpty(salePrice)) {
                    request(productName, num, salePrice);
                } else {
                    MyToast.getInstance().showToast(R.string.请将信息补充完整, SuperToast.Background.BLUE);
                }
                break;
        }
    }

    //拍照与选图
    private void ActionSheetDialogNoTitle(final int type) {
        // type 1 lists the capture and gallery strings and any other type lists the preview and
        // delete strings. The tapped position is read against the same type.
        final String[] stringItems;
        final View decorView = getWindow().getDecorView();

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
                    // Position 0 starts the camera with an intent from ImageCaptureManager, which
                    // also keeps the file path for onActivityResult. If that call throws
                    // IOException, an error toast is shown instead.
                    if (position == 0) {
                        Intent cameraI = null;
                        try {
                            cameraI = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(cameraI, CAPTURE_IMAGE);
                        } catch (IOException e) {
                            e.printStackTrace();
                            MyToast.getInstance().showToast(R.string.出现异常, SuperToast.Background.GRAY);
                        }
                    } else {
                        // Gallery pick limited to one image, returned under REQUEST_IMAGE.
                        MultiImageSelector.create().multi().count(1).start(AddSpecificationActivity.this, REQUEST_IMAGE);
                    }
                } else if (position != 0) {
                    //重置
                    MyGlideUtils.setLocalImg(AddSpecificationActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
                    // In the second menu any position except 0 restores the placeholder and
                    // empties the list. The next photo tap then shows the first menu again, and
                    // request uploads no photo.
                    myPhotopath.clear();
                }
                // The sheet closes after every choice, including position 0 of the second menu.
                dialog.dismiss();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE) {
            // A cancelled capture keeps any earlier selection.
            if (resultCode == RESULT_OK) {
                // A fresh one-item list replaces any earlier gallery selection. The path comes
                // from the capture manager, not from data.
                myPhotopath = new ArrayList<>();
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                Glide.with(this).load(new File(path)).into(ivAddPhoto);
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The gallery's result list replaces myPhotopath. The thumbnail updates only when
                // the list holds exactly one path, which matches the count(1) limit set at launch.
                myPhotopath = data.getStringArrayListExtra("select_result");
                if (myPhotopath.size() == 1) {
                    Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);
                }
            }
        }
    }

    /**
     * 请求网络，添加或修改商品规格
     */
    public void request(String spec_name, String sale_sku, String price) {
        // Builds a multipart body whose "data" part is JSON. Add mode sends product_id, spec_name,
        // sale_sku and price; edit mode sends items.spec_id in place of product_id.
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            if ("add".equals(speType)){
                object.put("product_id", productId);
            }else{
                object.put("spec_id", items.spec_id);
            }
            object.put("spec_name", spec_name);
            object.put("sale_sku", sale_sku);
            object.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataJson = object.toString();
        params.addFormDataPart("data", dataJson);
        if (myPhotopath != null && myPhotopath.size() != 0) {
            String specPic = myPhotopath.get(0);
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            // The copy's name drops the last four characters of the path, then appends a 14-digit
            // yyyyMMddHHmmss timestamp and ".jpg". For example, "/x/pic.png" becomes "/x/pic",
            // then the timestamp, then ".jpg", so the copy never takes the source file's name.
            specUpload = specPic.substring(0, specPic.length() - 4) + df.format(new Date()) + ".jpg";
            Utils.compressPicture(specPic, specUpload);
            // Only the compressed copy is uploaded, under spec_photo.
            params.addFormDataPart("spec_photo", new File(specUpload));
        }
        String url;
        // The endpoint follows the same add/edit split as the JSON keys.
        if ("add".equals(speType)){
            url = "biz/waimai/product/spec/create";
        }else{
            url = "biz/waimai/product/spec/update";
        }
        // The progress dialog is dismissed in both onSuccess and onFailure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestFileData(url, params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            protected void onSuccess(Headers headers, BizResponse bizResponse) {
                super.onSuccess(headers, bizResponse);
                CustomeroadingIndicatorDialog.dismiss();
                try {
                    // Error code "0" means success: a RefreshEvent("spe_ok") is posted to EventBus
                    // subscribers, a mode-specific toast shows and the screen closes.
                    if (bizResponse.error.equals("0")) {
                        EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                        if (speType.equals("add")){
                            MyToast.getInstance().showToast(getString(R.string.添加成功), SuperToast.Background.GRAY);
                        }else{
                            MyToast.getInstance().showToast(getString(R.string.修改成功), SuperToast.Background.GRAY);
                        }
                        finish();
                    } else {
                        // Any other code shows the server's message and leaves the form open.
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null error field, is
                    // shown as a toast and written to a crash file instead of propagating.
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A network failure leaves the form filled and open for another try.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }
}

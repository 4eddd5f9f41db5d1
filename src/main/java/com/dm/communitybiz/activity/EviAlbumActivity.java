/*
 * Shows a shop's photo album in a grid and lets the user add one photo at a time or delete a
 * selection. The intent's "type" extra picks the title and is sent with every list and upload
 * request. The album list is fetched on create and again after each successful upload or delete,
 * each time replacing photos and rebinding the adapter. Tapping the grid position equal to
 * photos.size() opens a camera/gallery sheet; its result reaches onActivityResult, fills
 * myPhotopath and calls addPhoto. The edit button turns on the adapter's checkboxes, and the
 * bottom button joins the checked photo ids and sends them for deletion; a successful delete
 * leaves edit mode.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.dm.communitybiz.R;
import com.dm.communitybiz.adapter.AlbumAdapter;
import com.dm.communitybiz.dialog.ActionSheetDialog;
import com.dm.communitybiz.interfaces.OnOperItemClickL;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.Items;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.ImageCaptureManager;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class EviAlbumActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.grid_view)
    GridView gridView;
    /**
     * Starts empty and is replaced wholesale by each successful list response; its size marks the
     * grid position that opens the add-photo sheet and bounds the check/uncheck loops.
     */
    private List<Items> photos = new ArrayList<>();

    private AlbumAdapter albumAdapter;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    /**
     * Value of the "type" extra; "1" and "2" pick the two titles, and any other value leaves the
     * layout's title but is still sent to the server.
     */
    public String photoType;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    /**
     * Paths handed to addPhoto; assigned only in onActivityResult, and only the first entry is
     * uploaded.
     */
    List<String> myPhotopath;
    @BindView(R.id.tv_second_right)
    TextView tvSecondRight;
    //照相功能
    private ImageCaptureManager captureManager;
    private String desPath;
    /**
     * Request codes for the gallery picker and the camera, compared in onActivityResult to tell
     * the two results apart.
     */
    static int REQUEST_IMAGE = 273;
    static int CAPTURE_IMAGE = 291;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        photoType = getIntent().getStringExtra("type");
        if ("1".equals(photoType)) {
            titleName.setText(R.string.环境相册);
        } else if ("2".equals(photoType)) {
            titleName.setText(R.string.商品相册);
        }
        albumAdapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.编辑);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell one past the last photo reacts to a plain tap; taps on photos do
                // nothing here.
                if (position == photos.size()) {
                    actionSheetDialogNoTitle();
                }
            }
        });
        // The first load passes false and relies on the inline loading views from the layout;
        // later reloads pass true to show the blocking dialog instead.
        request(photoType, false);
    }

    /**
     * Fetches the album items of the given type, sent as {"type": type}; show adds the progress
     * dialog, and both the dialog and the inline loading views are closed on either outcome.
     */
    public void request(String type, boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        if (show) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        HttpUtils.requestData("biz/shop/album/items", str).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    hidenProgress();
                    CustomeroadingIndicatorDialog.dismiss();
                    // Any exception while handling the reply, a missing body or data included, is
                    // caught below and becomes the generic error toast plus a crash log entry.
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        // The server's list replaces the current one, so grid positions checked
                        // later index into this new list.
                        photos = data.items;
                        albumAdapter.setPhotoData(photos);
                        gridView.setAdapter(albumAdapter);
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
                hidenProgress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Uploads the first path in myPhotopath as a multipart "photo" part next to a "data" part
     * holding {"type": type}; on success the album is reloaded with the progress dialog.
     */
    public void addPhoto(String type) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        params.addFormDataPart("data", str);
        // An empty selection shows a toast and sends nothing.
        if (myPhotopath.size() == 0) {
            MyToast.getInstance().showToast(getString(R.string.请重新选择照片), SuperToast.Background.BLUE);
        } else {
            String albumPic = myPhotopath.get(0);
            // The compressed copy goes to the app's cache and is sent; the picked photo stays as
            // it was.
            String albumUpload = new File(getCacheDir(), "album_photo.jpg").getPath();
            // The cache file name is fixed, so each upload overwrites the previous compressed
            // copy.
            Utils.compressPicture(albumPic, albumUpload);
            params.addFormDataPart("photo", new File(albumUpload));
            CustomeroadingIndicatorDialog.showProgressDialog(this);
            HttpUtils.requestFileData("biz/shop/album/upload", params, new BaseHttpRequestCallback<BizResponse>() {
                @Override
                protected void onSuccess(Headers headers, BizResponse bizResponse) {
                    super.onSuccess(headers, bizResponse);
                    CustomeroadingIndicatorDialog.dismiss();
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast(getString(R.string.上传图片成功), SuperToast.Background.BLUE);
                        request(photoType, true);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    CustomeroadingIndicatorDialog.dismiss();
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                }
            });
        }
    }

    /**
     * One handler serves all four bound buttons, told apart by view id.
     */
    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_second_right, R.id.tv_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Entering edit mode first unchecks every position, so checks from an earlier edit
                // session don't carry over. It then shows the checkboxes and the select-all button
                // in place of the edit button.
                for (int i = 0; i < photos.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                albumAdapter.setCheckboxStatus(true);
                albumAdapter.notifyDataSetChanged();
                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(R.string.全选);
                titleRight.setVisibility(View.GONE);
                break;
            case R.id.tv_bottom:
                SparseBooleanArray checkedArray = gridView.getCheckedItemPositions();
                String photoIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i) == true && i != photos.size()) {
                        // Each id is prepended together with a trailing comma, so ids 5 then 9
                        // build "5," then "9,5,"; the substring below drops the last comma and
                        // sends "9,5".
                        photoIds = photos.get(i).photo_id + "," + photoIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", photoIds);
                // An empty string means no position was collected, so no delete request is made.
                if (TextUtils.isEmpty(photoIds)) {
                    MyToast.getInstance().showToast(getString(R.string.没有选中需要删除的照片), SuperToast.Background.GRAY);
                    return;
                } else {
                    deletePhot(photoIds.substring(0, photoIds.length() - 1));
                }
                break;
            case R.id.tv_second_right:
                // The flag flips on each press; the button text switches between its two labels,
                // and every photo position is checked or unchecked to match.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    tvSecondRight.setText(R.string.取消全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, true);
                    }
                } else {
                    tvSecondRight.setText(R.string.全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, false);
                    }
                }
                break;
        }
    }

    /**
     * Select-all state for the current edit session; reset to false after a successful delete.
     */
    boolean isAllselected = false;

    /**
     * Deletes the photos whose ids are in photoId, a comma-separated list sent as one "photo_id"
     * JSON field; the type is not sent.
     */
    public void deletePhot(String photoId) {
        JSONObject object = new JSONObject();
        try {
            object.put("photo_id", photoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/album/delete", str).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {

                BizResponse bizResponse = response.body();
                // The dialog is dismissed before the body check, so it closes on every response.
                CustomeroadingIndicatorDialog.dismiss();
                // No body (an HTTP error or a reply that can't be read) shows the generic error.
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.出现异常, SuperToast.Background.GRAY);
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast(R.string.删除成功, SuperToast.Background.BLUE);
                    // Success leaves edit mode: the edit button returns, select-all is hidden and
                    // reset, the checkboxes go off, and the list is reloaded with the dialog.
                    titleRight.setVisibility(View.VISIBLE);
                    tvSecondRight.setVisibility(View.GONE);
                    isAllselected = false;
                    albumAdapter.setCheckboxStatus(false);
                    albumAdapter.notifyDataSetChanged();
                    request(photoType, true);
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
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
     * Hides the inline loading indicator and its frame; the progress dialog is separate and is
     * dismissed by its own call.
     */
    public void hidenProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    /**
     * 底部弹窗
     */
    private void actionSheetDialogNoTitle() {
        View parentView = getWindow().getDecorView();
        String[] stringItems = {getString(R.string.拍照), getString(R.string.从相册选择)};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, parentView);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera item, and any other position opens the gallery picker
                // limited to one image; the sheet is dismissed in either case.
                if (position == 0) {
                    try {
                        // dispatchTakePictureIntent can throw IOException, which shows the generic
                        // error toast instead of starting the camera.
                        Intent cameraI = captureManager.dispatchTakePictureIntent();
                        startActivityForResult(cameraI, CAPTURE_IMAGE);
                    } catch (IOException e) {
                        e.printStackTrace();
                        MyToast.getInstance().showToast(R.string.出现异常, SuperToast.Background.GRAY);
                    }
                } else {
                    MultiImageSelector.create()
                            .multi()
                            .count(1)
                            .start(EviAlbumActivity.this, REQUEST_IMAGE);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result of either kind does nothing.
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                myPhotopath = new ArrayList<>();
                // The path is taken from the capture manager that built the camera intent, not
                // from the returned Intent.
                String path = captureManager.getCurrentPhotoPath();
                myPhotopath.add(path);
                addPhoto(photoType);
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns its paths under "select_result"; only a single selection is
                // uploaded, matching the count(1) limit set when it was started.
                myPhotopath = data.getStringArrayListExtra("select_result");
                if (myPhotopath.size() == 1) {
                    addPhoto(photoType);
                }
            }
        }
    }
}

/*
 * Shows one customer review (reviewer name or phone, avatar, star score, text, time and photos)
 * and lets the merchant post a text reply to it. The intent's "type" extra picks which
 * serializable extra and which fields fill the views. The same extra picks which refresh event is
 * posted after a successful reply. onCreate binds the views, and initView fills them and stores
 * comment_id. A confirm click checks the typed reply, then requestReply sends it with comment_id
 * as JSON, shows a progress dialog, and on success broadcasts the event and closes the screen.
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.communitybiz.R;
import com.dm.communitybiz.adapter.DiscountEvaPhotoAdapter;
import com.dm.communitybiz.adapter.PhotoAdapter;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Comment;
import com.dm.communitybiz.model.Items;
import com.dm.communitybiz.model.Member;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyGlideUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.dm.communitybiz.widget.NoScrollGridView;
import com.github.johnpersano.supertoasts.SuperToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class EvaluationReplyActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_eva_content)
    TextView tvEvaContent;
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;
    @BindView(R.id.tv_eva_time)
    TextView tvEvaTime;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    private PhotoAdapter photoAdapter;
    /**
     * Every branch of initView sets this before any member null check, so a reply can still be
     * sent when the reviewer details are missing.
     */
    private String comment_id;
    private DiscountEvaPhotoAdapter evaPhotoAdapter;
    /**
     * Read again in onResponse to choose the refresh event. Values other than shop, discount or
     * group use the default display branch and post no event.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_evaluation_reply);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Keeps the keyboard from opening for the reply field as soon as the screen appears, so
        // the review stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        photoAdapter = new PhotoAdapter(this);
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast is needed because putStringArrayList takes an ArrayList. The tapped
                // position goes out as "page" so the viewer opens on that photo.
                ArrayList<String> photos = (ArrayList<String>) photoAdapter.getDatas();
                Intent i = new Intent(EvaluationReplyActivity.this, LookImageActivity.class);
                Bundle b = new Bundle();
                b.putStringArrayList("pics", photos);
                i.putExtras(b);
                i.putExtra("page", position);
                startActivity(i);
            }
        });
        titleName.setText(R.string.评价回复);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // shop reads an Items extra and shows the member nickname. Every other type reads a
        // Comment extra, and group takes contact and face from the comment itself rather than from
        // a member.
        if ("shop".equals(type)) {
            Items items = (Items) intent.getSerializableExtra("item");
            comment_id = items.comment_id;
            Member member = items.member;
            tvMobile.setText(member.nickname);
            MyGlideUtils.setRoundImg(this, ivHead, "http://media.example/attachs/" + member.face);
            // The score string is parsed as a float, so "4.5" shows four and a half stars. A
            // non-numeric score makes parseFloat throw.
            rbStar.setRating(Float.parseFloat(items.score));
            tvEvaContent.setText(items.content);
            String evaTime = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");
            tvEvaTime.setText(evaTime);
            photoAdapter.setDatas(items.photo_list);
            photoAdapter.notifyDataSetChanged();
        } else if ("discount".equals(type)) {
            Comment comment = (Comment) intent.getSerializableExtra("comment");
            comment_id = comment.comment_id;
            Member member = comment.member;
            // When member is null, only comment_id is set and every view keeps its layout default,
            // photos included.
            if (member != null) {
                tvMobile.setText(member.mobile);
                MyGlideUtils.setRoundImg(this, ivHead, "http://media.example/attachs/" + member.face);
                rbStar.setRating(Float.parseFloat(comment.score));
                tvEvaContent.setText(comment.content);
                String evaTime = Utils.convertDate(comment.dateline, "yyyy-MM-dd HH:mm");
                tvEvaTime.setText(evaTime);
                List<String> photos = new ArrayList<>();
                // Here photos come as objects whose photo strings are copied into a plain list.
                // When the list is null, the adapter keeps its empty data.
                if (comment.photo != null) {
                    for (int i = 0; i < comment.photo.size(); i++) {
                        photos.add(comment.photo.get(i).photo);
                    }
                    photoAdapter.setDatas(photos);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if ("group".equals(type)) {
            Comment comment = (Comment) intent.getSerializableExtra("comment");
            comment_id = comment.comment_id;
            tvMobile.setText(comment.contact);
            MyGlideUtils.setRoundImg(this, ivHead, "http://media.example/attachs/" + comment.face);
            rbStar.setRating(Float.parseFloat(comment.score));
            tvEvaContent.setText(comment.content);
            String evaTime = Utils.convertDate(comment.dateline, "yyyy-MM-dd HH:mm");
            tvEvaTime.setText(evaTime);
            photoAdapter.setDatas(comment.photo_list);
            photoAdapter.notifyDataSetChanged();
        } else {
            Comment comment = (Comment) intent.getSerializableExtra("comment");
            comment_id = comment.comment_id;
            Member member = comment.member;
            if (member != null) {
                tvMobile.setText(member.mobile);
                MyGlideUtils.setRoundImg(this, ivHead, "http://media.example/attachs/" + member.face);
                rbStar.setRating(Float.parseFloat(comment.score));
                tvEvaContent.setText(comment.content);
                String evaTime = Utils.convertDate(comment.dateline, "yyyy-MM-dd HH:mm");
                tvEvaTime.setText(evaTime);
                photoAdapter.setDatas(comment.photo_list);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The catch only logs, so the request is still sent with whichever fields were put before the
     * exception.
     */
    public void requestReply(String comment_id, String repley) {
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", comment_id);
            object.put("reply", repley);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // The dialog is shown before the call is queued, and both callbacks dismiss it, so it
        // closes on success, server error and network failure alike.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/comment/reply", data).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    // Dismissing first keeps the dialog from staying open if reading the body
                    // throws. A null body, for example on a non-2xx reply, fails at the error
                    // check and lands in the catch, which shows a toast and saves the exception to
                    // a file.
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    // An error value of "0" counts as success. Any other value shows the server's
                    // message and leaves the screen open with the reply text, so it can be
                    // retried.
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast("回复成功", SuperToast.Background.BLUE);
                        // Each type posts its own RefreshEvent key, so only subscribers to that
                        // key react. Unknown types post nothing but still finish.
                        if ("discount".equals(type)){
                            EventBus.getDefault().post(new RefreshEvent("discount_reply_refresh"));
                        }else if ("group".equals(type)){
                            EventBus.getDefault().post(new RefreshEvent("tuan_ok"));
                        } else if ("shop".equals(type)) {
                            EventBus.getDefault().post(new RefreshEvent("shop_reply_refresh"));
                        }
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
                // On a network failure the screen stays open with the typed reply intact, so
                // pressing confirm again resends it.
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Both ids are bound here, and the binder routes clicks on both views to this one method.
     */
    @OnClick({R.id.title_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Trimming makes whitespace-only input count as empty. For example, "   " becomes
                // "", which shows the prompt toast and sends no request.
                String replyConent = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(replyConent)) {
                    MyToast.getInstance().showToast("请输入回复内容", SuperToast.Background.BLUE);
                } else {
                    requestReply(comment_id, replyConent);
                }
                break;
        }
    }
}

/*
 * Shop review list shared by the four review tabs, which differ only in the type string sent to
 * biz/comment/items. request runs when the view is created. It runs again whenever a RefreshEvent
 * carrying "shop_reply_refresh" arrives, because the fragment stays registered with EventBus from
 * onCreate to onDestroy. A successful reply replaces the item list, redraws EvaAdapter and passes
 * the score and counts to the host ShopEvaluationActivity. Tapping a row opens
 * EvaluationReplyActivity for that review.
 */
package com.dm.communitybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dm.communitybiz.R;
import com.dm.communitybiz.activity.EvaluationReplyActivity;
import com.dm.communitybiz.activity.ShopEvaluationActivity;
import com.dm.communitybiz.adapter.PhotoAdapter;
import com.dm.communitybiz.model.BizResponse;
import com.dm.communitybiz.model.Data;
import com.dm.communitybiz.model.Items;
import com.dm.communitybiz.model.RefreshEvent;
import com.dm.communitybiz.utils.HttpUtils;
import com.dm.communitybiz.utils.MyToast;
import com.dm.communitybiz.utils.ToastUtil;
import com.dm.communitybiz.utils.Utils;
import com.dm.communitybiz.widget.NoScrollGridView;
import com.github.johnpersano.supertoasts.SuperToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺评价列表页，四个页面只差评价类型：0 全部，1 好评，2 中评，3 差评
 */
public abstract class EvaFragment extends Fragment {
    /**
     * Server review type, fixed by the subclass constructor.
     */
    private String type;
    /**
     * Replaced whole on each successful load, so the row click index refers to the latest list.
     */
    private List<Items> items = new ArrayList<>();
    /**
     * Reads the outer items field on every call, so swapping the list and notifying is enough.
     */
    private EvaAdapter adapter = new EvaAdapter();

    protected EvaFragment(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Events can still arrive while the fragment has no
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation, container, false);
        ListView lvEvaluation = view.findViewById(R.id.lv_evaluation);
        lvEvaluation.setAdapter(adapter);
        lvEvaluation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), EvaluationReplyActivity.class);
                intent.putExtra("type", "shop");
                // Items is Serializable, so the whole review travels in the intent.
                intent.putExtra("item", items.get(position));
                startActivity(intent);
            }
        });
        // Loads again on every view creation, for example when the pager recreates a page.
        request();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void request() {
        JSONObject object = new JSONObject();
        try {
            // For the all tab the body is {"type":"0"}, which HttpUtils sends as the data form
            // field.
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.requestData("biz/comment/items", object.toString()).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // 页面已经关掉
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Any failure in this block goes to the catch below. That includes a null body
                    // on a non-2xx reply, a null data or a score that is not a number.
                    BizResponse bizResponse = response.body();
                    // Error "0" means success. Any other value shows the server message.
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        items = data.items;
                        // Notifying after the swap makes the ListView reread its count from the
                        // new list.
                        adapter.notifyDataSetChanged();
                        ((ShopEvaluationActivity) getActivity()).assginment(Float.parseFloat(data.score), data.counts);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getActivity(), getString(R.string.出现异常));
                    // Besides the toast, the exception is also written to a file through Utils.
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // Same closed-page guard as in onResponse, since the callback can arrive after the
                // page is gone.
                if (getActivity() == null) {
                    return;
                }
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * 回复评价后重新加载
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Other refresh messages are ignored.
        if ("shop_reply_refresh".equals(event.getmMsg())) {
            request();
        }
    }

    private class EvaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_evaluation, parent, false);
                // 照片格子不拿焦点也不吃点击，点整行都打开回复
                NoScrollGridView gv = convertView.findViewById(R.id.gv_photo);
                gv.setFocusable(false);
                gv.setClickable(false);
                gv.setEnabled(false);
            }
            // Assumes member is present and score parses as a float. For example, "4.5" shows four
            // and a half stars.
            Items item = items.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.member.nickname);
            ((RatingBar) convertView.findViewById(R.id.rb_star)).setRating(Float.parseFloat(item.score));
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.content);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
            TextView tvReply = convertView.findViewById(R.id.tv_reply);
            // A null or empty reply hides the reply line.
            if (TextUtils.isEmpty(item.reply)) {
                tvReply.setVisibility(View.GONE);
            } else {
                tvReply.setVisibility(View.VISIBLE);
                // The reply text follows the reply label string directly, with nothing in between.
                tvReply.setText(getString(R.string.ui_reply) + item.reply);
            }
            // A new PhotoAdapter is built on each bind, so a recycled row never shows the previous
            // review's photos.
            PhotoAdapter photoAdapter = new PhotoAdapter(getActivity());
            photoAdapter.setDatas(item.photo_list);
            ((NoScrollGridView) convertView.findViewById(R.id.gv_photo)).setAdapter(photoAdapter);
            return convertView;
        }
    }
}

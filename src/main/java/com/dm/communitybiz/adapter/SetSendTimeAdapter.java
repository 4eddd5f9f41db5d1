/*
 * Lists delivery time slots as "stime-ltime" rows. In edit mode each row shows a delete label, and
 * a click on it reports ("delete", position) to the listener. The adapter removes nothing itself;
 * the caller changes the list and refreshes.
 */
package com.dm.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dm.communitybiz.R;
import com.dm.communitybiz.model.PeiTime;

import java.util.List;

/**
 * 配送时间段列表；编辑模式下每行有删除，交给 OnChangeListener("delete", position)
 */
public class SetSendTimeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setData runs, so the list must not draw before then.
     */
    private List<PeiTime> data;
    private boolean editor;
    private OnChangeListener changeListener;

    public interface OnChangeListener {
        void change(String type, int position);
    }

    public SetSendTimeAdapter(Context context) {
        this.context = context;
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /** 直接持有调用方的列表，调用方删改后 notifyDataSetChanged 即可 */
    public void setData(List<PeiTime> data) {
        this.data = data;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_time, parent, false);
        }
        PeiTime pt = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(pt.stime + "-" + pt.ltime);
        TextView tvDelete = convertView.findViewById(R.id.tv_delete);
        tvDelete.setVisibility(editor ? View.VISIBLE : View.GONE);
        // Set again on every bind, so a recycled row reports its current position and not the one
        // it was created for.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setChangeListener must run before a delete can be
                // tapped.
                changeListener.change("delete", position);
            }
        });
        return convertView;
    }
}

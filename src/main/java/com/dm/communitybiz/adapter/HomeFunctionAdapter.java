/*
 * Fills the home function grid from two parallel arrays, one icon resource and one label per cell.
 * setVerfyInfo stores the takeaway audit and open flags. getView reads them to show or hide a mark
 * on the cell at index 2. The grid must redraw before the mark changes.
 */
package com.dm.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.communitybiz.R;

/**
 * 首页功能格子：图标 + 名称；外卖格（第 2 个）按审核与开通状态加标记
 */
public class HomeFunctionAdapter extends BaseAdapter {
    private Context context;
    private int[] imags;
    private String[] infos;
    private String audit;
    private String waimaiOpen;

    public HomeFunctionAdapter(Context context, int[] imags, String[] infos) {
        this.context = context;
        this.imags = imags;
        this.infos = infos;
    }

    /**
     * @param audit      外卖审核状态："-1" 未申请，"0" 审核中，"1" 通过
     * @param waimaiOpen 外卖是否开通，"1" 已开通
     */
    public void setVerfyInfo(String audit, String waimaiOpen) {
        this.audit = audit;
        this.waimaiOpen = waimaiOpen;
    }

    @Override
    public int getCount() {
        // The cell count comes from the icon array, so infos needs at least as many entries.
        return imags.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_function, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(imags[position]);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(infos[position]);
        TextView tvMark = convertView.findViewById(R.id.tv_mark);
        // Index 2 is the third cell. Any value other than "1", including null before setVerfyInfo
        // runs, counts as not open.
        if (position == 2 && !"1".equals(waimaiOpen)) {
            tvMark.setVisibility(View.VISIBLE);
            // Audit "0" shows auditing. Audit "-1", "1" or null shows not open, so audit "1" with
            // waimaiOpen "0" still reads not open.
            tvMark.setText("0".equals(audit) ? R.string.ui_auditing : R.string.ui_not_open);
        } else {
            tvMark.setVisibility(View.GONE);
        }
        return convertView;
    }
}

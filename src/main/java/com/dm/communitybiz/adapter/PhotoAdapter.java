/*
 * Shows a grid of images from a list of image address strings, loading each one through
 * MyGlideUtils. The list stored by setDatas is the same one getDatas returns.
 */
package com.dm.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dm.communitybiz.R;
import com.dm.communitybiz.utils.MyGlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价里的照片格子（图片地址列表）
 */
public class PhotoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so the grid can be bound before setDatas runs. Passing null to setDatas later
     * makes getCount throw.
     */
    private List<String> datas = new ArrayList<>();

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        // Stores the caller's list itself without copying it, and does not notify the grid.
        this.datas = datas;
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        }
        // Every bind reloads the cell from its address, so a recycled view is given the image for
        // its current position.
        MyGlideUtils.setImg(context, convertView.findViewById(R.id.iv_photo), datas.get(position));
        return convertView;
    }
}

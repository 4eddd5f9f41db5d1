/*
 * Backs an album grid in which the photo cells are followed by one extra add cell. Each cell is a
 * CheckableLayout, so the grid's own checked positions drive the cell's CheckBox.
 * setCheckboxStatus only decides whether photo cells show that box. Neither setter notifies the
 * grid, so changes appear only after it redraws.
 */
package com.dm.communitybiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dm.communitybiz.R;
import com.dm.communitybiz.model.Items;
import com.dm.communitybiz.utils.MyGlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册格子：照片 + 最后一格添加；编辑模式下照片显示勾选框，勾选状态跟随 GridView 的选中项
 */
public class AlbumAdapter extends BaseAdapter {
    private Context context;
    private List<Items> photos = new ArrayList<>();
    private boolean checkboxStatus;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setPhotoData(List<Items> photos) {
        // Keeps the caller's list itself. A null list would make getCount throw.
        this.photos = photos;
    }

    public void setCheckboxStatus(boolean show) {
        checkboxStatus = show;
    }

    @Override
    public int getCount() {
        // One more than the photo count. With 3 photos, positions 0 to 2 are photos and position 3
        // is the add cell. An empty album still shows the add cell.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so its position returns null.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter creates is a CheckableLayout.
        CheckableLayout cell = (CheckableLayout) convertView;
        if (cell == null) {
            cell = new CheckableLayout(context);
            LayoutInflater.from(context).inflate(R.layout.item_album, cell, true);
            // Must be set before setChecked or isChecked is called, since CheckableLayout hands
            // both to this box.
            cell.checkBox = cell.findViewById(R.id.cb_check);
        }
        ImageView ivPhoto = cell.findViewById(R.id.iv_photo);
        if (position == photos.size()) {
            MyGlideUtils.setLocalImg(context, ivPhoto, R.mipmap.ic_shop_add);
            // The add cell never shows a box, even in edit mode.
            cell.checkBox.setVisibility(View.GONE);
        } else {
            MyGlideUtils.setImg(context, ivPhoto, photos.get(position).photo);
            cell.checkBox.setVisibility(checkboxStatus ? View.VISIBLE : View.GONE);
        }
        // Requires the parent to be an AbsListView such as GridView. The checked state lives in
        // the grid, not in Items.
        cell.setChecked(((AbsListView) parent).isItemChecked(position));
        return cell;
    }

    /** GridView 多选时把选中状态交给格子里的 CheckBox */
    static class CheckableLayout extends FrameLayout implements Checkable {
        /**
         * Set by getView right after inflation and null before that.
         */
        CheckBox checkBox;

        CheckableLayout(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            checkBox.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return checkBox.isChecked();
        }

        @Override
        public void toggle() {
            checkBox.toggle();
        }
    }
}

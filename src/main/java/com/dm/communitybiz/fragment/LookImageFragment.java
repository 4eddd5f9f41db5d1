/*
 * One page of the large-image viewer. It loads the image at argument "url" into a single ImageView
 * and passes its clicks to the host activity.
 */
package com.dm.communitybiz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dm.communitybiz.R;
import com.dm.communitybiz.utils.MyGlideUtils;

/**
 * 大图浏览的一页：显示参数 "url" 的图片，点一下交给所在页面（LookImageActivity 关闭）
 */
public class LookImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must itself be an ImageView.
        ImageView ivImage = (ImageView) inflater.inflate(R.layout.fragment_look_image, container, false);
        MyGlideUtils.setImg(getActivity(), ivImage, getArguments().getString("url"));
        // The host activity must implement View.OnClickListener, or this cast throws.
        ivImage.setOnClickListener((View.OnClickListener) getActivity());
        return ivImage;
    }
}

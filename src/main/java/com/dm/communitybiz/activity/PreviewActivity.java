/*
 * Shows the photos in Global.selectedPhotos full screen, with a back button in the title bar. A
 * single photo goes into a fixed image view. More than one go into a ViewPager whose adapter
 * reports an endless count and maps each position onto a photo by remainder, so swiping wraps
 * around in both directions. The "path" extra chooses how every image is loaded: "load" treats
 * each entry as a local file path, and anything else hands the string to Glide as is.
 */
package com.dm.communitybiz.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dm.communitybiz.R;
import com.dm.communitybiz.model.Global;

import java.io.File;
import java.util.List;

public class PreviewActivity extends BaseActivity implements View.OnClickListener{
	private ImageView mBack;
	private TextView mTitleName;
	ViewPager viewPager;
	private ImageView[] mImageViews;
	private String path;
	ImageView mTouchView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		initView();
	}
	
	protected void initView() {
		mBack = findViewById(R.id.title_back);
		mBack.setOnClickListener(this);
		// Read before any image is loaded, since every Glide call below branches on it.
		path = getIntent().getStringExtra("path");
		mTitleName = findViewById(R.id.title_name);
		mTitleName.setText("预览照片");
		viewPager = findViewById(R.id.viewPager);
		mTouchView = findViewById(R.id.preview_touchview);
		if (Global.selectedPhotos.size()==1) {
			viewPager.setVisibility(View.GONE);
			mTouchView.setVisibility(View.VISIBLE);
			// The isEmpty check keeps a missing extra from reaching equals; with null or any value
			// other than "load", the else branch runs.
			if (!TextUtils.isEmpty(path)&&path.equals("load")) {
				Glide.with(PreviewActivity.this).load(new File(Global.selectedPhotos.get(0))).into(mTouchView);
			}else {
				Glide.with(PreviewActivity.this).load(Global.selectedPhotos.get(0)).into(mTouchView);
			}
		}else {
			mTouchView.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
		}
		
		// One ImageView per photo, built once and reused by the pager positions that show it.
		mImageViews =new ImageView[Global.selectedPhotos.size()];
		for (int i = 0; i < mImageViews.length; i++) {
			ImageView touchView = new ImageView(this);
			mImageViews[i] = touchView;
			if (!TextUtils.isEmpty(path)&&path.equals("load")) {
				Glide.with(PreviewActivity.this).load(new File(Global.selectedPhotos.get(i))).into(touchView);
			}else {
				Glide.with(PreviewActivity.this).load(Global.selectedPhotos.get(i)).into(touchView);
			}
		}
		viewPager.setAdapter(new MyAdapter());
		// Starts far from position zero so the user can swipe left as well as right. With three
		// photos the pager opens at 300, where 300 % 3 = 0 shows the first photo, while 299 % 3 =
		// 2 shows the last.
		viewPager.setCurrentItem(Global.selectedPhotos.size()*100);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	private class MyAdapter extends PagerAdapter {
		List<String> photos;
		private Context context;

		@Override
		public int getCount() {
			// An endless count lets positions run past the number of photos; instantiateItem folds
			// them back with a remainder.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ImageView view = mImageViews[position % mImageViews.length];
			// A view stands at one position only. When a neighbouring position already shows this
			// photo (two photos: the pages either side of the current one), this position gets a
			// view of its own.
			if (view.getParent() != null) {
				String photo = Global.selectedPhotos.get(position % mImageViews.length);
				view = new ImageView(PreviewActivity.this);
				if (!TextUtils.isEmpty(path)&&path.equals("load")) {
					Glide.with(PreviewActivity.this).load(new File(photo)).into(view);
				}else {
					Glide.with(PreviewActivity.this).load(photo).into(view);
				}
			}
			try {
				((ViewPager) container).addView(view, 0);
			} catch (Exception e) {
			}

			return view;
		}

	}
}

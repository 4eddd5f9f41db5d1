/*
 * Title-bar screen offering two print setup choices: one opens BluPrintSetActivity, and the other
 * opens CloudPrintSetActivity with a "type" extra of "add".
 */
package com.dm.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.communitybiz.R;

public class PrintSetSelectActivity extends BaseActivity {

	@BindView(R.id.title_back)
	ImageView titleBack;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.ll_blu_set)
	LinearLayout llBluSet;
	@BindView(R.id.ll_cloud_set)
	LinearLayout llCloudSet;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_select);
		// Binding must follow setContentView, since the views are found in the inflated layout,
		// and must precede initData, which writes to titleName.
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		titleName.setText(R.string.打印设置选择);
	}

	@OnClick({R.id.title_back, R.id.ll_blu_set, R.id.ll_cloud_set})
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.ll_blu_set:
				intent.setClass(PrintSetSelectActivity.this, BluPrintSetActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_cloud_set:
				intent.setClass(PrintSetSelectActivity.this, CloudPrintSetActivity.class);
				// Only the cloud screen gets an extra; the other target starts with an empty
				// intent.
				intent.putExtra("type", "add");
				startActivity(intent);
				break;
		}
	}
}

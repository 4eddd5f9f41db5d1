package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 优惠买单设置 */
public class DiscountSettingActivity extends PlainScreenActivity {
}

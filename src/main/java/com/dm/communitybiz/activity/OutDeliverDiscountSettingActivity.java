package com.dm.communitybiz.activity;

/** 外卖优惠设置 */
public class OutDeliverDiscountSettingActivity extends PlainScreenActivity {
}

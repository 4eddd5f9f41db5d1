package com.dm.communitybiz.activity;

/** 店铺基本资料 (extra "data" 不读) */
public class ShopBasicInfoActivity extends PlainScreenActivity {
}

package com.dm.communitybiz.activity;

/** 外卖店铺基本信息 (extra "data" 不读) */
public class BasicInfoActivity extends PlainScreenActivity {
}

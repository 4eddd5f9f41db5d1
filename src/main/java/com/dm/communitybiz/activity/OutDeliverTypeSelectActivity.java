package com.dm.communitybiz.activity;

/** 外卖模板类型选择 (extra "tmpl_type" 不读) */
public class OutDeliverTypeSelectActivity extends PlainScreenActivity {
}

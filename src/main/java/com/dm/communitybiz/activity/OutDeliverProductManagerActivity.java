package com.dm.communitybiz.activity;

/** 外卖商品管理 */
public class OutDeliverProductManagerActivity extends PlainScreenActivity {
}

package com.dm.communitybiz.activity;

/** 外卖订单管理 */
public class OutDeliverManagerActivity extends PlainScreenActivity {
}

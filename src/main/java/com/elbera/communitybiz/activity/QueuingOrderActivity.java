package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 排队订单 */
public class QueuingOrderActivity extends PlainScreenActivity {
}

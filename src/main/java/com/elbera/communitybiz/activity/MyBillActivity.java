package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 我的账单 */
public class MyBillActivity extends PlainScreenActivity {
}

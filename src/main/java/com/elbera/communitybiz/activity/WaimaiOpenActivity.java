package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 申请开通外卖 */
public class WaimaiOpenActivity extends PlainScreenActivity {
}

package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 团购记录 */
public class GroupOrderActivity extends PlainScreenActivity {
}

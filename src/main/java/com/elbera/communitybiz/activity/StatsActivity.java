package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 统计 */
public class StatsActivity extends PlainScreenActivity {
}

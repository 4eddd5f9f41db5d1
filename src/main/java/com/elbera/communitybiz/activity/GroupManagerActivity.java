package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 团购管理 */
public class GroupManagerActivity extends PlainScreenActivity {
}

package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 顾客管理 */
public class CustomerManagerActivity extends PlainScreenActivity {
}

package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 消息管理 */
public class MessageManagerActivity extends PlainScreenActivity {
}

package com.dm.communitybiz.activity;

/** 云打印设置 (extra "type" 不读) */
public class CloudPrintSetActivity extends PlainScreenActivity {
}

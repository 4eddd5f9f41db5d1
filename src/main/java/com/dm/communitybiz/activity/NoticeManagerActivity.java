package com.dm.communitybiz.activity;

/** 店铺公告 (extra "info" 不读) */
public class NoticeManagerActivity extends PlainScreenActivity {
}

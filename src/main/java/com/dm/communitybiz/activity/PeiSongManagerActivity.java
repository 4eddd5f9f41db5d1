package com.dm.communitybiz.activity;

/** 配送管理 */
public class PeiSongManagerActivity extends PlainScreenActivity {
}

package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 外卖券验证结果 (extra "data" 不读) */
public class WaimaiResumeActivity extends PlainScreenActivity {
}

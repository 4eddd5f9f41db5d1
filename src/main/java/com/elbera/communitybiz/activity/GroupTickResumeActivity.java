package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 团购券验证结果 (extra "data" 不读) */
public class GroupTickResumeActivity extends PlainScreenActivity {
}

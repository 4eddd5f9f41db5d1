package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 扫一扫验券 */
public class ScallingActivity extends PlainScreenActivity {
}

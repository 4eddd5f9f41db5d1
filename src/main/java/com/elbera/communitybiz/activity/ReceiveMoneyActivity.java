package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 当面收钱 */
public class ReceiveMoneyActivity extends PlainScreenActivity {
}

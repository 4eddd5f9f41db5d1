package com.dm.communitybiz.activity;

/** 外卖评价 */
public class OutDeliverEvaluationActivity extends PlainScreenActivity {
}

package com.elbera.communitybiz.activity;

import com.dm.communitybiz.activity.PlainScreenActivity;

/** 消费(优惠买单)记录 */
public class DiscountRecordList extends PlainScreenActivity {
}

package com.dm.communitybiz.activity;

/** 银行卡信息 */
public class SetBankActivity extends PlainScreenActivity {
}

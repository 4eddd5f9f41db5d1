package com.dm.communitybiz.activity;

/** 餐饮服务许可证 (extra "verify" 不读) */
public class CateringLicenseActivity extends PlainScreenActivity {
}

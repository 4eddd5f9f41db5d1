package com.dm.communitybiz.activity;

/** 商品分类管理 */
public class ProductCategoryManagerActivity extends PlainScreenActivity {
}

/*
 * Shared list row type. Its three groups of fields serve album photos, product specs and shop
 * reviews, and each reply fills only its own group.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 列表项：相册照片、商品规格、店铺评价
 */
public class Items implements Serializable {
    // 相册
    public String photo_id;
    public String photo;
    // 规格
    public String spec_id;
    public String spec_name;
    public String sale_sku;
    public String price;
    public String spec_photo;
    // 评价
    public String comment_id;
    public String score;
    public String content;
    public String dateline;
    /**
     * Image addresses that EvaFragment gives to PhotoAdapter for the review's photo grid.
     */
    public List<String> photo_list;
    public Member member;
    public String reply;
}

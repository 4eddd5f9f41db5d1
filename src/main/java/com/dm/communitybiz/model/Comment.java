/*
 * Review record for discount and group-buy orders. It holds the reviewer, score, text, time, and
 * photos both as Items and as address strings.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠、团购等评价
 */
public class Comment implements Serializable {
    public String comment_id;
    public String score;
    public String content;
    public String dateline;
    public String contact;
    public String face;
    public Member member;
    public List<Items> photo;
    public List<String> photo_list;
}

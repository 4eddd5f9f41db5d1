/*
 * One shop category parsed from JSON, with its child categories nested one level deep.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺分类
 */
public class Cate implements Serializable {
    public String cate_id;
    public String title;
    public List<Childrens> childrens;
}

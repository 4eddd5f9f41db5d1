/*
 * A child category with only an id and a title and no further nesting.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;

public class Childrens implements Serializable {
    public String cate_id;
    public String title;
}

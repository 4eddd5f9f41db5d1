/*
 * Shop certification record from the server. The three verify_ fields hold the statuses "-1", "0"
 * or "1" listed in the class comment. The remaining fields carry the submitted names, numbers and
 * photos.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;

/**
 * 认证信息，状态 "-1" 待提交 "0" 认证中 "1" 已认证
 */
public class Verify implements Serializable {
    public String verify_dianzhu;
    public String verify_yyzz;
    public String verify_cy;
    public String id_name;
    public String id_number;
    public String id_photo;
    public String shop_photo;
    public String yz_number;
    public String company_name;
    public String yz_photo;
}

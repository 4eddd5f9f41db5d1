/*
 * Union of the data objects of every endpoint. Gson fills only the fields present in a given reply
 * and leaves the rest null, so a reader must know which endpoint produced it.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 各接口 data 部分，字段名即 JSON 名
 */
public class Data implements Serializable {
    // 登录
    public String token;
    // 短信验证码
    public String code;
    public String sms_code;
    // 分类
    public List<Cate> cate;
    // 相册 / 评价列表
    public List<Items> items;
    /**
     * Kept as a string. EvaFragment parses it with Float.parseFloat, for example "4.5".
     */
    public String score;
    /**
     * Review totals that EvaFragment passes unchanged to ShopEvaluationActivity.
     */
    public List<String> counts;
    // 店铺信息
    public String contact;
    public String mobile;
    public String title;
    public String logo;
    public String info;
    public String money;
    public String msg;
    public String today_amount;
    public String today_order;
    public String tixian_percent;
    public String verify_name;
    public String waimai_open;
    public String have_waimai;
    public String have_maidan;
    public String have_tuan;
    public String have_quan;
    public String have_paidui;
    public String have_dingzuo;
    public String have_diancan;
    public Verify verify;
    public Waimai waimai;
    // 外卖信息
    public String tmpl_type;
    // 券码
    public Tuan tuan;
}

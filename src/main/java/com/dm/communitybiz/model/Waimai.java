/*
 * Takeaway business state from the shop info reply, including its audit status and its list of
 * delivery slots.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 外卖营业信息
 */
public class Waimai implements Serializable {
    public String yy_status;
    public String yuyue_day;
    public String audit;
    public List<PeiTime> yy_peitime;
}

/*
 * Gson target for the envelope of every reply. Error "0" marks success, and message carries the
 * error text.
 */
package com.dm.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器返回 {"error":"0","message":"...","data":{...}}
 */
public class BizResponse implements Serializable {
    public String error;
    public String message;
    public Data data;
    // biz/waimai/update/yytime 在顶层返回配送时间
    public List<PeiTime> yy_peitime;
}

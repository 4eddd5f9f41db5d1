/*
 * EventBus message whose text decides which subscribers reload, for example "shop_reply_refresh"
 * for EvaFragment.
 */
package com.dm.communitybiz.model;

/**
 * EventBus 刷新消息
 */
public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}

/*
 * Good-reviews tab: the shop review list requested with type "1".
 */
package com.dm.communitybiz.fragment;

/**
 * 好评
 */
public class GoodEvaFragment extends EvaFragment {

    public GoodEvaFragment() {
        super("1");
    }
}

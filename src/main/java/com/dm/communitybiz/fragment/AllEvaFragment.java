/*
 * All-reviews tab: the shop review list requested with type "0".
 */
package com.dm.communitybiz.fragment;

/**
 * 全部
 */
public class AllEvaFragment extends EvaFragment {

    public AllEvaFragment() {
        super("0");
    }
}

/*
 * Medium-reviews tab: the shop review list requested with type "2".
 */
package com.dm.communitybiz.fragment;

/**
 * 中评
 */
public class MediumEvaFragment extends EvaFragment {

    public MediumEvaFragment() {
        super("2");
    }
}

/*
 * Bad-reviews tab: the shop review list requested with type "3".
 */
package com.dm.communitybiz.fragment;

/**
 * 差评
 */
public class BadEvaFragment extends EvaFragment {

    public BadEvaFragment() {
        super("3");
    }
}

/*
 * Lazily created shared instance that shows short SuperToast messages on a caller-chosen
 * background. It builds them on the application context, so callers need no Activity. The
 * resource-id overload resolves the string and delegates to the text overload.
 */
package com.dm.communitybiz.utils;

import com.dm.communitybiz.MyApplication;
import com.github.johnpersano.supertoasts.SuperToast;

/**
 * 带背景色的提示
 */
public class MyToast {

    private static MyToast instance;

    public static MyToast getInstance() {
        if (instance == null) {
            instance = new MyToast();
        }
        return instance;
    }

    public void showToast(String msg, int background) {
        SuperToast superToast = new SuperToast(MyApplication.getContext());
        superToast.setText(msg);
        superToast.setBackground(background);
        superToast.setDuration(SuperToast.Duration.SHORT);
        superToast.show();
    }

    public void showToast(int resId, int background) {
        showToast(MyApplication.getContext().getString(resId), background);
    }
}

/*
 * Holds at most one loading dialog at a time in a static field. Showing a new one first dismisses
 * any previous one.
 */
package com.dm.communitybiz.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * 网络请求时的加载框
 */
public class CustomeroadingIndicatorDialog {

    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new AVLoadingIndicatorView(context));
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the old dialog and its context are no
        // longer referenced here.
        dialog = null;
    }
}

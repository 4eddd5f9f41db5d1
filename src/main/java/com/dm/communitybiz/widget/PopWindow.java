/*
 * Builds a drop-down popup with one row per entry of functions, pairing each entry with the name
 * at the same index in the ui_functions array and showing an open or not-open state.
 * showPopupWindow toggles the popup against an anchor view.
 */
package com.dm.communitybiz.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dm.communitybiz.R;

import java.util.List;

/**
 * 首页 "+" 弹窗：列出店铺各功能及其开通状态
 * functions 的顺序：外卖、买单、团购、优惠券、排队、订座、点餐，"1" 为已开通
 */
public class PopWindow extends PopupWindow {

    public PopWindow(Context context, List<String> functions) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.popup_function, null);
        LinearLayout llFunctions = content.findViewById(R.id.ll_functions);
        String[] names = context.getResources().getStringArray(R.array.ui_functions);
        // functions must not be longer than ui_functions, because names is indexed by the same i.
        for (int i = 0; i < functions.size(); i++) {
            // The row is inflated against the list for its layout params but not attached; addView
            // below attaches it.
            View row = inflater.inflate(R.layout.item_popup_function, llFunctions, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(names[i]);
            ((TextView) row.findViewById(R.id.tv_state)).setText(
                    "1".equals(functions.get(i)) ? R.string.ui_open : R.string.ui_not_open);
            llFunctions.addView(row);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set, even a transparent one, so that taps outside and the back key
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(parent);
        }
    }
}

/*
 * Bottom-anchored list dialog. The constructor builds a full-width window, fills a ListView with
 * the given strings and wires the cancel label to dismiss. Row taps go to the listener set by
 * setOnOperItemClickL, and the dialog does not close itself on a row tap.
 */
package com.dm.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.communitybiz.R;
import com.dm.communitybiz.interfaces.OnOperItemClickL;

/**
 * 底部弹出的选项列表，带取消
 */
public class ActionSheetDialog extends Dialog {
    private TextView tvTitle;
    private OnOperItemClickL onOperItemClickL;

    /**
     * @param animateView 弹出时所在的视图（调用方传 decorView）
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action_sheet);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Makes the sheet span the screen width and be as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle = findViewById(R.id.tv_title);
        ListView lvItems = findViewById(R.id.lv_items);
        lvItems.setAdapter(new ArrayAdapter<>(context, R.layout.item_action_sheet, items));
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps made before a listener is set are ignored.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        // Returns this so calls can be chained before show().
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL l) {
        onOperItemClickL = l;
    }
}

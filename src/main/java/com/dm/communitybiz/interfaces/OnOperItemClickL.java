/*
 * Callback for row taps in ActionSheetDialog. It receives the ListView row's parent, view,
 * position and id.
 */
package com.dm.communitybiz.interfaces;

import android.view.View;
import android.widget.AdapterView;

/**
 * ActionSheetDialog 条目点击
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}

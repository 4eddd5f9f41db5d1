// Stand-in for the multi-image-selector library (me.nereo.multi_image_selector): the builder that
// starts the picker activity (MultiImageSelectorActivity here).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {

    private int count = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** 多选 (callers use only this mode) */
    public MultiImageSelector multi() {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}

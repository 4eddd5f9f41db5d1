/*
 * Photo grid for discount-payment reviews. It adds nothing to PhotoAdapter and behaves exactly
 * like it.
 */
package com.dm.communitybiz.adapter;

import android.content.Context;

/**
 * 优惠买单评价的照片格子，与 PhotoAdapter 相同
 */
public class DiscountEvaPhotoAdapter extends PhotoAdapter {

    public DiscountEvaPhotoAdapter(Context context) {
        super(context);
    }
}

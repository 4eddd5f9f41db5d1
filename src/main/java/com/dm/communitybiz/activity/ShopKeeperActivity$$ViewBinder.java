/*
 * Connects the shop-owner verification screen's views to the fields of a ShopKeeperActivity and
 * later disconnects them. bind looks up each view by id in source and casts it into its field. It
 * sends clicks on the back button and the three verification rows through debouncing listeners to
 * target.onClick, storing those four views on the returned InnerUnbinder. unbind detaches those
 * listeners and sets every field to null, and works only once.
 */
package com.dm.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;

public class ShopKeeperActivity$$ViewBinder<T extends ShopKeeperActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as soon as it is found.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbind can detach this row's listener; the same pattern follows for the other
    // clickable rows.
    innerUnbinder.titleBackView = view;
    // Debounced: rapid repeat taps reach onClick once, which otherwise could start the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Status texts are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.ll_verify_identity, "field 'llVerifyIdentity' and method 'onClick'");
    target.llVerifyIdentity = finder.castView(view, R.id.ll_verify_identity, "field 'llVerifyIdentity'");
    innerUnbinder.llVerifyIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'tvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.ll_business_license, "field 'llBusinessLicense' and method 'onClick'");
    target.llBusinessLicense = finder.castView(view, R.id.ll_business_license, "field 'llBusinessLicense'");
    innerUnbinder.llBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_catering_status, "field 'tvCateringStatus'");
    target.tvCateringStatus = finder.castView(view, R.id.tv_catering_status, "field 'tvCateringStatus'");
    view = finder.findRequiredView(source, R.id.ll_catering_license, "field 'llCateringLicense' and method 'onClick'");
    target.llCateringLicense = finder.castView(view, R.id.ll_catering_license, "field 'llCateringLicense'");
    innerUnbinder.llCateringLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return innerUnbinder;
  }

  /**
   * Overridable hook for a subclass binder to return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Stores the four clickable views alongside the activity so all bindings can be reversed later.
   */
  protected static class InnerUnbinder<T extends ShopKeeperActivity> implements Unbinder {
    /**
     * Becomes null after unbinding, marking the bindings as cleared.
     */
    private T target;

    View titleBackView;

    View llVerifyIdentityView;

    View llBusinessLicenseView;

    View llCateringLicenseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat call fails here, because target was cleared by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releases the activity so it can be collected.
      target = null;
    }

    /**
     * Each listener is removed just before its field is cleared; all four stored views must be
     * non-null, which bind guarantees.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvIdentityStatus = null;
      llVerifyIdentityView.setOnClickListener(null);
      target.llVerifyIdentity = null;
      target.tvBusinessStatus = null;
      llBusinessLicenseView.setOnClickListener(null);
      target.llBusinessLicense = null;
      target.tvCateringStatus = null;
      llCateringLicenseView.setOnClickListener(null);
      target.llCateringLicense = null;
    }
  }
}

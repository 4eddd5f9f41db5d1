/*
 * Looks up each view of ShopSettingActivity's layout, stores it in the matching field of the
 * target activity, and attaches click listeners that forward to the activity's onClick handlers.
 * bind returns an InnerUnbinder that records only the views that received a listener. The
 * activity's fields keep their own references, so that unbinder is what undoes the work later.
 * Calling unbind once detaches those listeners and nulls every field bind assigned. A second call
 * is rejected.
 */
package com.elbera.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbera.communitybiz.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so that each view given a listener can be recorded on
    // it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and handler in that failure message. castView on the next line likewise fails when
    // the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Only views that get a listener are recorded here, because unbind needs a reference to clear
    // the listener; display-only views such as titleName are only nulled on the target.
    unbinder.titleBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, then calls doClick, which passes the clicked view to the activity's
    // single switch-based handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onClick'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    unbinder.ivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_base_material, "field 'llBaseMaterial' and method 'onClick'");
    target.llBaseMaterial = finder.castView(view, R.id.ll_base_material, "field 'llBaseMaterial'");
    unbinder.llBaseMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.ll_verify_identity, "field 'llVerifyIdentity' and method 'onClick'");
    target.llVerifyIdentity = finder.castView(view, R.id.ll_verify_identity, "field 'llVerifyIdentity'");
    unbinder.llVerifyIdentityView = view;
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
    unbinder.llBusinessLicenseView = view;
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
    unbinder.llCateringLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_status, "field 'tvBankStatus'");
    target.tvBankStatus = finder.castView(view, R.id.tv_bank_status, "field 'tvBankStatus'");
    view = finder.findRequiredView(source, R.id.ll_bank_setting, "field 'llBankSetting' and method 'onClick'");
    target.llBankSetting = finder.castView(view, R.id.ll_bank_setting, "field 'llBankSetting'");
    unbinder.llBankSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_status, "field 'tvNoticeStatus'");
    target.tvNoticeStatus = finder.castView(view, R.id.tv_notice_status, "field 'tvNoticeStatus'");
    view = finder.findRequiredView(source, R.id.ll_notice_manager, "field 'llNoticeManager' and method 'onClick'");
    target.llNoticeManager = finder.castView(view, R.id.ll_notice_manager, "field 'llNoticeManager'");
    unbinder.llNoticeManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tvShopTitle'");
    target.tvShopTitle = finder.castView(view, R.id.tv_shop_title, "field 'tvShopTitle'");
    // ll_album is declared by two handlers, so the description lists the method twice and one
    // listener serves both.
    view = finder.findRequiredView(source, R.id.ll_album, "field 'llAlbum', method 'onClick', and method 'onClick'");
    target.llAlbum = finder.castView(view, R.id.ll_album, "field 'llAlbum'");
    unbinder.llAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view-taking handler runs first and opens the album screen. The no-argument handler
        // then runs after it on the same click.
        target.onClick(p0);
        target.onClick();
      }
    });
    // The caller keeps this to release the bindings later; nothing else holds the recorded views.
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can supply an InnerUnbinder subclass with a different
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the listener-bearing views between bind and unbind. Its fields are
   * package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends ShopSettingActivity> implements Unbinder {
    /**
     * Doubles as the "already unbound" flag: it is set in the constructor and nulled by unbind.
     */
    private T target;

    View titleBackView;

    View ivShopView;

    View llBaseMaterialView;

    View llVerifyIdentityView;

    View llBusinessLicenseView;

    View llCateringLicenseView;

    View llBankSettingView;

    View llNoticeManagerView;

    View llAlbumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error rather than a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the field-level unbind finishes, so a failure there leaves the target
      // set.
      target = null;
    }

    /**
     * For each view that has a listener, the listener is removed through this object's reference,
     * and each field bind assigned on the target is set to null.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      ivShopView.setOnClickListener(null);
      target.ivShop = null;
      llBaseMaterialView.setOnClickListener(null);
      target.llBaseMaterial = null;
      target.tvIdentityStatus = null;
      llVerifyIdentityView.setOnClickListener(null);
      target.llVerifyIdentity = null;
      target.tvBusinessStatus = null;
      llBusinessLicenseView.setOnClickListener(null);
      target.llBusinessLicense = null;
      target.tvCateringStatus = null;
      llCateringLicenseView.setOnClickListener(null);
      target.llCateringLicense = null;
      target.tvBankStatus = null;
      llBankSettingView.setOnClickListener(null);
      target.llBankSetting = null;
      target.tvNoticeStatus = null;
      llNoticeManagerView.setOnClickListener(null);
      target.llNoticeManager = null;
      target.tvShopTitle = null;
      llAlbumView.setOnClickListener(null);
      target.llAlbum = null;
    }
  }
}

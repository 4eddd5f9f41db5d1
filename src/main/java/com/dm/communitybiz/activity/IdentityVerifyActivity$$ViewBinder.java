/*
 * Binds IdentityVerifyActivity's view fields to the views with matching ids in the given source,
 * and sends clicks on the back icon, both photo frames and the keep button to the activity's
 * onClick. bind returns an InnerUnbinder that keeps those four clickable views. Its unbind later
 * removes their listeners and nulls every bound field, and it may run only once per bind.
 */
package com.dm.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;

public class IdentityVerifyActivity$$ViewBinder<T extends IdentityVerifyActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, whose description string names the field (and method) in
   * the error raised when the id is absent from the layout. castView then converts the view to the
   * field's declared type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it
    // right after it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which drops repeat clicks fired
    // in quick succession before forwarding to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views without a click handler are only assigned to the target; they are not recorded on the
    // unbinder because nothing needs to be detached from them.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_card_num, "field 'etIdCardNum'");
    target.etIdCardNum = finder.castView(view, R.id.et_id_card_num, "field 'etIdCardNum'");
    view = finder.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto'");
    target.ivMyPhoto = finder.castView(view, R.id.iv_my_photo, "field 'ivMyPhoto'");
    view = finder.findRequiredView(source, R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
    target.fLAddMyPhoto = finder.castView(view, R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
    unbinder.fLAddMyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    target.ivShopPhoto = finder.castView(view, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    view = finder.findRequiredView(source, R.id.fl_add_shop_photo, "field 'flAddShopPhoto' and method 'onClick'");
    target.flAddShopPhoto = finder.castView(view, R.id.fl_add_shop_photo, "field 'flAddShopPhoto'");
    unbinder.flAddShopPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The caller keeps this unbinder and calls unbind when the views are no longer needed.
    return unbinder;
  }

  /**
   * Kept separate and protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the exact view instances that got listeners during bind.
   */
  protected static class InnerUnbinder<T extends IdentityVerifyActivity> implements Unbinder {
    private T target;

    /**
     * The view instances are stored here because unbind nulls the target's fields, and the
     * listeners must still be cleared on the views found at bind time.
     */
    View titleBackView;

    View fLAddMyPhotoView;

    View flAddShopPhotoView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that already ran, so a second call fails instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached before the matching field is nulled, so afterwards neither the views
     * nor the activity hold a link to the other through this binding.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etName = null;
      target.etIdCardNum = null;
      target.ivMyPhoto = null;
      fLAddMyPhotoView.setOnClickListener(null);
      target.fLAddMyPhoto = null;
      target.ivShopPhoto = null;
      flAddShopPhotoView.setOnClickListener(null);
      target.flAddShopPhoto = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
    }
  }
}

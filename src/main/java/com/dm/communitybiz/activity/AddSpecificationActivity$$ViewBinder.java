/*
 * Connects AddSpecificationActivity's annotated fields to views in its layout and sends taps to
 * its onClick. bind finds each required view in source by id and casts it into the matching target
 * field. For the back button, the right title text and the add-photo image, it also attaches a
 * debouncing click listener that forwards to target.onClick. Those three clickable views are kept
 * on an InnerUnbinder. Its unbind removes their listeners and nulls every bound field, and may run
 * only once per bind.
 */
package com.dm.communitybiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;

public class AddSpecificationActivity$$ViewBinder<T extends AddSpecificationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method, and the finder reports it if this id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Stored on the unbinder so unbind can remove this view's listener later.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is bound as a field only, with no listener, so the unbinder does not store
    // it.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
    unbinder.ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three input fields are plain field bindings; onClick reads them when the right title
    // button is tapped.
    view = finder.findRequiredView(source, R.id.ed_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, R.id.ed_product_name, "field 'etProductName'");
    view = finder.findRequiredView(source, R.id.et_ku_num, "field 'etKuNum'");
    target.etKuNum = finder.castView(view, R.id.et_ku_num, "field 'etKuNum'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subclass that clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddSpecificationActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View titleRightView;

    View ivAddPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views first, then each field is nulled, so the
     * activity keeps no view references.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      ivAddPhotoView.setOnClickListener(null);
      target.ivAddPhoto = null;
      target.etProductName = null;
      target.etKuNum = null;
      target.etPrice = null;
    }
  }
}

/*
 * Binds FunctionSwitchActivity's seven view fields to the views in its layout. It also routes taps
 * on the back button and the save button to the activity's single onClick. bind looks up each view
 * by id, casts it to the field's type and stores it. For the two clickable views it also keeps the
 * view in the returned unbinder. The unbinder's unbind removes both listeners and nulls every
 * field, and it may run only once.
 */
package com.dm.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;

public class FunctionSwitchActivity$$ViewBinder<T extends com.dm.communitybiz.activity.FunctionSwitchActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes this description if the layout lacks this
    // id, so no field is null once bind returns.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept here so its listener can still be removed after the activity's field has
    // been cleared.
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The four toggles have no listener; their state is read only when the save button is tapped.
    view = finder.findRequiredView(source, R.id.tb_out_open, "field 'tbOutOpen'");
    target.tbOutOpen = finder.castView(view, R.id.tb_out_open, "field 'tbOutOpen'");
    view = finder.findRequiredView(source, R.id.tb_discount_open, "field 'tbDiscountOpen'");
    target.tbDiscountOpen = finder.castView(view, R.id.tb_discount_open, "field 'tbDiscountOpen'");
    view = finder.findRequiredView(source, R.id.tb_group_open, "field 'tbGroupOpen'");
    target.tbGroupOpen = finder.castView(view, R.id.tb_group_open, "field 'tbGroupOpen'");
    view = finder.findRequiredView(source, R.id.tb_quan_open, "field 'tbQuanOpen'");
    target.tbQuanOpen = finder.castView(view, R.id.tb_quan_open, "field 'tbQuanOpen'");
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    // The debouncing listener drops a repeat tap before the previous one is handled, so one quick
    // double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dm.communitybiz.activity.FunctionSwitchActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled only after clearing, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are nulled, so a late tap cannot reach onClick
      // with cleared fields.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tbOutOpen = null;
      target.tbDiscountOpen = null;
      target.tbGroupOpen = null;
      target.tbQuanOpen = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
    }
  }
}

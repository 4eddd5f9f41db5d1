/*
 * Connects the views of ShopStatusActivity's layout to its annotated fields and routes clicks on
 * four of them to its onClick, then returns an object that undoes this. bind must run after the
 * activity's content view is set, since it looks each id up in source. The views that get a
 * listener are kept in InnerUnbinder, so unbind can detach those listeners and then null every
 * field bind filled. unbind works once per bind.
 */
package com.elbera.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbera.communitybiz.R;

/**
 * T is bounded by ShopStatusActivity so the package-visible fields of the activity can be assigned
 * directly.
 */
public class ShopStatusActivity$$ViewBinder<T extends ShopStatusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as its listener is
    // attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is only used to name the field and method in the error raised when
    // the id is not in the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Debounced listener that forwards to the shared onClick; onClick tells the sources apart by
    // view id, so all four listeners pass the view through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen'");
    target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'");
    view = finder.findRequiredView(source, R.id.rb_busy, "field 'rbBusy'");
    target.rbBusy = finder.castView(view, R.id.rb_busy, "field 'rbBusy'");
    view = finder.findRequiredView(source, R.id.rb_close, "field 'rbClose'");
    target.rbClose = finder.castView(view, R.id.rb_close, "field 'rbClose'");
    view = finder.findRequiredView(source, R.id.rg_status, "field 'rgStatus'");
    target.rgStatus = finder.castView(view, R.id.rg_status, "field 'rgStatus'");
    view = finder.findRequiredView(source, R.id.bt_repair, "field 'btRepair' and method 'onClick'");
    target.btRepair = finder.castView(view, R.id.bt_repair, "field 'btRepair'");
    unbinder.btRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.ll_send_time, "field 'llSendTime' and method 'onClick'");
    target.llSendTime = finder.castView(view, R.id.ll_send_time, "field 'llSendTime'");
    unbinder.llSendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.ll_order_time, "field 'llOrderTime' and method 'onClick'");
    target.llOrderTime = finder.castView(view, R.id.ll_order_time, "field 'llOrderTime'");
    unbinder.llOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the four views whose listeners it must remove; the other
   * views only need their fields nulled.
   */
  protected static class InnerUnbinder<T extends ShopStatusActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btRepairView;

    View llSendTimeView;

    View llOrderTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed alongside the fields so the views no longer call back into an activity
     * whose fields are gone.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOpen = null;
      target.rbBusy = null;
      target.rbClose = null;
      target.rgStatus = null;
      btRepairView.setOnClickListener(null);
      target.btRepair = null;
      target.tvSendTime = null;
      llSendTimeView.setOnClickListener(null);
      target.llSendTime = null;
      target.tvOrderTime = null;
      llOrderTimeView.setOnClickListener(null);
      target.llOrderTime = null;
    }
  }
}

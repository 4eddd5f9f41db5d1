/*
 * Binds the user-settings screen's views. bind finds six views by id in the source and stores each
 * in the activity's matching field. The four clickable ones (back button and three rows) each get
 * a debounced listener that forwards to the activity's single onClick. The returned InnerUnbinder
 * keeps those four views so that unbind can remove their listeners and null all six fields. Every
 * lookup is required, so the layout must already contain each id when bind runs, and unbind may
 * run only once.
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

public class UserSettingActivity$$ViewBinder<T extends com.elbera.communitybiz.activity.UserSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, and its message includes the quoted
    // description, so a layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The unbinder keeps its own reference because unbind nulls the target field, and this
    // reference is what lets the listener still be removed.
    unbinder.titleBackView = view;
    // Each clickable view gets its own debounced listener, but they all forward to one onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the two labels only get a field. They have no listener, so the unbinder holds
    // no reference to them.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_repair_name, "field 'llRepairName' and method 'onClick'");
    target.llRepairName = finder.castView(view, R.id.ll_repair_name, "field 'llRepairName'");
    unbinder.llRepairNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_repair_phone, "field 'llRepairPhone' and method 'onClick'");
    target.llRepairPhone = finder.castView(view, R.id.ll_repair_phone, "field 'llRepairPhone'");
    unbinder.llRepairPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_repair_password, "field 'llRepairPassword' and method 'onClick'");
    target.llRepairPassword = finder.castView(view, R.id.ll_repair_password, "field 'llRepairPassword'");
    unbinder.llRepairPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply its own unbinder; the default one holds only the
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.elbera.communitybiz.activity.UserSettingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llRepairNameView;

    View llRepairPhoneView;

    View llRepairPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: a second call finds it null and throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed and fields nulled in the same order bind set them. Display-only fields
     * are just nulled.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      llRepairNameView.setOnClickListener(null);
      target.llRepairName = null;
      llRepairPhoneView.setOnClickListener(null);
      target.llRepairPhone = null;
      llRepairPasswordView.setOnClickListener(null);
      target.llRepairPassword = null;
      target.tvUserName = null;
      target.tvUserPhone = null;
    }
  }
}

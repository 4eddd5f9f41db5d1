/*
 * Binds the widget fields of RepairPasswordActivity to views in `source` and forwards clicks on
 * the back icon, obtain-code button and submit button to the activity's `onClick`. Each field is
 * found by id and cast to its type. The three clickable views are kept in an `InnerUnbinder`,
 * whose single allowed `unbind` removes their listeners and nulls all seven fields.
 */
package com.dm.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;
import com.dm.communitybiz.widget.ClearEditText;

public class RepairPasswordActivity$$ViewBinder<T extends RepairPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can extend what gets released.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes `findRequiredView` fail. The quoted text only labels the field and method
    // in the resulting error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Rapid repeat clicks are debounced. The view is passed on so `onClick` can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.btObtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    target.etLoginUserPwd = finder.castView(view, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    unbinder.btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Whoever calls `bind` owns this unbinder and must call `unbind` at most once.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps references to exactly the views that received listeners, since only those need
   * detaching.
   */
  protected static class InnerUnbinder<T extends RepairPasswordActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btObtainCodeView;

    View btLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling `target` below makes any repeated `unbind` throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are detached via the saved views, interleaved with nulling the fields in binding
      // order.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvMobile = null;
      target.etVerifyCode = null;
      btObtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.etLoginUserPwd = null;
      btLoginView.setOnClickListener(null);
      target.btLogin = null;
    }
  }
}

/*
 * Wires LoginActivity's views and click handling. bind looks up five required views by id from the
 * source and casts each into the target's fields. It gives the three clickable ones a debouncing
 * click listener that forwards to target.onClick. The returned InnerUnbinder keeps references to
 * those three clickable views so unbind can detach their listeners later. unbind must run at most
 * once, since a second call throws IllegalStateException.
 */
package com.dm.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;
import com.dm.communitybiz.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from the layout, so
   * each id looked up here must exist in the activity's layout.
   */
  @Override  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_login_user_name, "field 'etLoginUserName'");
    target.etLoginUserName = finder.castView(view, R.id.et_login_user_name, "field 'etLoginUserName'");
    view = finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    target.etLoginUserPwd = finder.castView(view, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // The raw view is kept in the unbinder as well as in the cast field, so its listener can still
    // be cleared after the target field is nulled.
    unbinder.btLoginView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // posted, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    unbinder.tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    unbinder.tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View btLoginView;
    View tvShopView;
    View tvForgetPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as the bound flag: null means the bindings were already cleared, which is why
     * the field is nulled after unbinding.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views before the fields are nulled, dropping the
     * views' hold on the anonymous listeners that reference the activity.
     */
    protected void unbind(T target) {
      target.etLoginUserName = null;
      target.etLoginUserPwd = null;
      btLoginView.setOnClickListener(null);
      target.btLogin = null;
      tvShopView.setOnClickListener(null);
      target.tvShop = null;
      tvForgetPasswordView.setOnClickListener(null);
      target.tvForgetPassword = null;
    }
  }
}

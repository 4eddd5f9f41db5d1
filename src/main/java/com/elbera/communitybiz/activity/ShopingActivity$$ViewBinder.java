/*
 * Connects ShopingActivity's layout views to its annotated fields and sends clicks on the back
 * arrow and the login button to its onClick, returning an Unbinder that reverses this. bind needs
 * the content view already set; the two clickable views are kept in InnerUnbinder so unbind can
 * remove their listeners before nulling all six fields.
 */
package com.elbera.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbera.communitybiz.R;
import com.dm.communitybiz.widget.ClearEditText;

public class ShopingActivity$$ViewBinder<T extends ShopingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names the field and method in the error raised if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Both listeners forward to the single onClick, which switches on the view id.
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
    view = finder.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone'");
    target.tvLoginPhone = finder.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'");
    // castView returns the type of the receiving field, here ClearEditText.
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps only the views that got listeners; the rest need no cleanup beyond nulling their fields.
   */
  protected static class InnerUnbinder<T extends ShopingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOpen = null;
      target.tvLoginPhone = null;
      target.etLoginUserPwd = null;
      btLoginView.setOnClickListener(null);
      target.btLogin = null;
    }
  }
}

/*
 * Binds RegisterActivity's layout views to its fields and wires six of them to the activity's
 * onClick, then undoes both on request. bind looks up each view by ID in source through the Finder
 * and casts it into the matching target field. For clickable views it also records the view in an
 * InnerUnbinder and attaches a debouncing listener that forwards to target.onClick. The returned
 * unbinder may be used only once: it detaches those listeners and nulls every bound field, so the
 * activity must not touch the fields afterwards.
 */
package com.elbera.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbera.communitybiz.R;

/**
 * Generic in T so a subclass of RegisterActivity can reuse the same bindings; it writes straight
 * into the activity's package-private fields.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because each clickable view is stored into it as soon as it is
    // bound, ready for unbind to detach its listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description if the inflated layout lacks the ID, so every
    // ID bound here must exist in the content view set before binding. The text names the method
    // because a click handler is attached too.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, across all debounced views. Every clickable view shares the single
    // target.onClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only cast and assigned; they are not kept in the unbinder,
    // because unbinding them only means nulling the field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.btObtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.passwordlinear, "field 'passwordlinear'");
    target.passwordlinear = finder.castView(view, R.id.passwordlinear, "field 'passwordlinear'");
    view = finder.findRequiredView(source, R.id.user_linear, "field 'userLinear'");
    target.userLinear = finder.castView(view, R.id.user_linear, "field 'userLinear'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.et_shop_phone, "field 'etShopPhone'");
    target.etShopPhone = finder.castView(view, R.id.et_shop_phone, "field 'etShopPhone'");
    // Here the ID et_shop_type feeds the field tvShopType (and et_shop_address feeds
    // tvShopAddress). castView throws with the given description if the view's class does not fit
    // the field's type.
    view = finder.findRequiredView(source, R.id.et_shop_type, "field 'tvShopType'");
    target.tvShopType = finder.castView(view, R.id.et_shop_type, "field 'tvShopType'");
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.et_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress' and method 'onClick'");
    target.ivSelectAddress = finder.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'");
    unbinder.ivSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_linear, "field 'llShopLinear'");
    target.llShopLinear = finder.castView(view, R.id.ll_shop_linear, "field 'llShopLinear'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_intro, "field 'etIntro'");
    target.etIntro = finder.castView(view, R.id.et_intro, "field 'etIntro'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onClick'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    unbinder.ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    unbinder.xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate protected hook, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the six views that received listeners until unbind runs; the target
   * reference is then dropped.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btObtainCodeView;

    View ivSelectAddressView;

    View btCommitView;

    View ivTypeView;

    View xieyiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Detaches each click listener from the view recorded at bind time, then nulls the matching
     * activity field, following bind's order.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.titleRight = null;
      target.etUserName = null;
      target.etUserPhone = null;
      target.etCode = null;
      btObtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.etPassword = null;
      target.passwordlinear = null;
      target.userLinear = null;
      target.etShopName = null;
      target.etShopPhone = null;
      target.tvShopType = null;
      target.tvShopAddress = null;
      ivSelectAddressView.setOnClickListener(null);
      target.ivSelectAddress = null;
      target.llShopLinear = null;
      btCommitView.setOnClickListener(null);
      target.btCommit = null;
      target.etIntro = null;
      ivTypeView.setOnClickListener(null);
      target.ivType = null;
      target.checkBox = null;
      xieyiView.setOnClickListener(null);
      target.xieyi = null;
    }
  }
}

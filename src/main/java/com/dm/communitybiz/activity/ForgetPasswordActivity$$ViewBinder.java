/*
 * Binds ForgetPasswordActivity's eight view fields to the views in its layout. It also routes taps
 * on the back button, the get-code button and the confirm button to the activity's single onClick
 * method. bind looks up each view by id, casts it to the field's type and stores it. For the three
 * clickable views it also keeps the view in the returned unbinder so their listeners can be
 * removed later. The unbinder's unbind reverses all of this and may be called only once.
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

public class ForgetPasswordActivity$$ViewBinder<T extends com.dm.communitybiz.activity.ForgetPasswordActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes this description if the layout has no
    // view with this id, so every field set below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept in the unbinder so unbind can remove its listener even after the activity's
    // field has been nulled.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the main thread has
    // finished with the previous debounced tap, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.btObtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    target.etLoginUserPwd = finder.castView(view, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dm.communitybiz.activity.ForgetPasswordActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btObtainCodeView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null only after every binding has been
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed from the kept views before the fields are nulled, so an in-flight
      // tap cannot call onClick on fields that are already cleared.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.titleRight = null;
      target.etUserPhone = null;
      target.etVerifyCode = null;
      btObtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.etLoginUserPwd = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
    }
  }
}

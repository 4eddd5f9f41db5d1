/*
 * Binds the single ViewPager of LookImageActivity: bind finds the required look_img_pager view and
 * casts it into lookImgPager, and the returned InnerUnbinder nulls that field on unbind. unbind
 * may run once; a second call throws IllegalStateException because the target reference is cleared
 * after the first.
 */
package com.dm.communitybiz.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;

public class LookImageActivity$$ViewBinder<T extends LookImageActivity> implements ViewBinder<T> {
  @Override  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The layout must contain this id or binding fails.
    view = finder.findRequiredView(source, R.id.look_img_pager, "field 'lookImgPager'");
    target.lookImgPager = finder.castView(view, R.id.look_img_pager, "field 'lookImgPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LookImageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lookImgPager = null;
    }
  }
}

/*
 * Connects the evaluation screen's layout views to the fields of a ShopEvaluationActivity and
 * later disconnects them. bind looks up each view by id in source, casts it into the matching
 * field of target, and routes back-button clicks to target.onClick. It returns an InnerUnbinder
 * that keeps the back-button view, so unbind can detach that listener and set every bound field to
 * null. Unbinding is one-shot: a second unbind call throws IllegalStateException.
 */
package com.dm.communitybiz.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;

public class ShopEvaluationActivity$$ViewBinder<T extends ShopEvaluationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the back-button view can be stored on it as soon as that view
    // is found.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method for that error message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView converts the found View to the field's declared type, here ImageView.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbind can remove the click listener installed on the next line.
    innerUnbinder.titleBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // For title_back, ShopEvaluationActivity.onClick finishes the activity.
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned to fields; none gets a listener, so the unbinder keeps
    // no reference to them.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_all_desc, "field 'tvAllDesc'");
    target.tvAllDesc = finder.castView(view, R.id.tv_all_desc, "field 'tvAllDesc'");
    view = finder.findRequiredView(source, R.id.tv_all_eva, "field 'tvAllEva'");
    target.tvAllEva = finder.castView(view, R.id.tv_all_eva, "field 'tvAllEva'");
    view = finder.findRequiredView(source, R.id.tv_good_desc, "field 'tvGoodDesc'");
    target.tvGoodDesc = finder.castView(view, R.id.tv_good_desc, "field 'tvGoodDesc'");
    view = finder.findRequiredView(source, R.id.tv_good_eva, "field 'tvGoodEva'");
    target.tvGoodEva = finder.castView(view, R.id.tv_good_eva, "field 'tvGoodEva'");
    view = finder.findRequiredView(source, R.id.tv_medium_desc, "field 'tvMediumDesc'");
    target.tvMediumDesc = finder.castView(view, R.id.tv_medium_desc, "field 'tvMediumDesc'");
    view = finder.findRequiredView(source, R.id.tv_medium_eva, "field 'tvMediumEva'");
    target.tvMediumEva = finder.castView(view, R.id.tv_medium_eva, "field 'tvMediumEva'");
    view = finder.findRequiredView(source, R.id.tv_bad_desc, "field 'tvBadDesc'");
    target.tvBadDesc = finder.castView(view, R.id.tv_bad_desc, "field 'tvBadDesc'");
    view = finder.findRequiredView(source, R.id.tv_bad_eva, "field 'tvBadEva'");
    target.tvBadEva = finder.castView(view, R.id.tv_bad_eva, "field 'tvBadEva'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.all_text_bottom, "field 'allTextBottom'");
    target.allTextBottom = finder.castView(view, R.id.all_text_bottom, "field 'allTextBottom'");
    view = finder.findRequiredView(source, R.id.good_text_bottom, "field 'goodTextBottom'");
    target.goodTextBottom = finder.castView(view, R.id.good_text_bottom, "field 'goodTextBottom'");
    view = finder.findRequiredView(source, R.id.medium_text_bottom, "field 'mediumTextBottom'");
    target.mediumTextBottom = finder.castView(view, R.id.medium_text_bottom, "field 'mediumTextBottom'");
    view = finder.findRequiredView(source, R.id.bad_text_bottom, "field 'badTextBottom'");
    target.badTextBottom = finder.castView(view, R.id.bad_text_bottom, "field 'badTextBottom'");
    // Cast to ViewPager, the type the activity needs for its paging setup.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.ll_good, "field 'llGood'");
    target.llGood = finder.castView(view, R.id.ll_good, "field 'llGood'");
    view = finder.findRequiredView(source, R.id.ll_medium, "field 'llMedium'");
    target.llMedium = finder.castView(view, R.id.ll_medium, "field 'llMedium'");
    view = finder.findRequiredView(source, R.id.ll_bad, "field 'llBad'");
    target.llBad = finder.castView(view, R.id.ll_bad, "field 'llBad'");
    return innerUnbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what bind produced so it can be undone from the activity later.
   */
  protected static class InnerUnbinder<T extends ShopEvaluationActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which both releases the activity and marks the bindings
     * as cleared.
     */
    private T target;

    /**
     * Filled in by bind; unbind(T) dereferences it, so bind must have completed first.
     */
    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, because target is already null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clears the listener and all 21 fields that bind assigned.
      unbind(target);
      // Dropping the reference lets the activity be collected and makes the guard above trip on a
      // repeat call.
      target = null;
    }

    /**
     * Protected so a subclass can clear extra bindings; the listener is detached first, while the
     * stored view is still known.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbStar = null;
      target.tvAllDesc = null;
      target.tvAllEva = null;
      target.tvGoodDesc = null;
      target.tvGoodEva = null;
      target.tvMediumDesc = null;
      target.tvMediumEva = null;
      target.tvBadDesc = null;
      target.tvBadEva = null;
      target.linearLayout1 = null;
      target.allTextBottom = null;
      target.goodTextBottom = null;
      target.mediumTextBottom = null;
      target.badTextBottom = null;
      target.viewpager = null;
      target.llAll = null;
      target.llGood = null;
      target.llMedium = null;
      target.llBad = null;
    }
  }
}

/*
 * Binds the activity's views and click handling. bind looks up each required view in source by id,
 * casts four of them into the target's fields, and attaches a debouncing listener that forwards
 * clicks to target.onClick on bt_keep, title_back, ll_start_time and ll_end_time. The views that
 * carry listeners are kept in the returned InnerUnbinder, so unbind can later detach those
 * listeners and null the target's fields. unbind works once: it clears its target reference, so a
 * second call throws.
 */
package com.elbera.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbera.communitybiz.R;

public class EditorSendTimeActivity$$ViewBinder<T extends EditorSendTimeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    // bt_keep is both a field and a click source, so one lookup serves the cast and the listener.
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btn_keep' and method 'onClick'");
    target.btn_keep = finder.castView(view, R.id.bt_keep, "field 'btn_keep'");
    // The unbinder keeps its own reference because the target's btn_keep field is nulled during
    // unbind, while the listener still has to be removed from this view.
    unbinder.btKeepView = view;
    // Each click reaches doClick only when the debouncing base class does not drop it as a rapid
    // repeat, so a double tap on save does not send two requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back and the two time rows have no target field; only their listeners are bound, and
    // the unbinder holds the views.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    unbinder.llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    unbinder.llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder in place of this one.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EditorSendTimeActivity> implements Unbinder {
    private T target;

    View btKeepView;

    View titleBackView;

    View llStartTimeView;

    View llEndTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so this check rejects any later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through the views stored at bind time, because the target's fields
     * give no way to reach title_back or the two rows.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      btKeepView.setOnClickListener(null);
      target.btn_keep = null;
      titleBackView.setOnClickListener(null);
      llStartTimeView.setOnClickListener(null);
      llEndTimeView.setOnClickListener(null);
    }
  }
}

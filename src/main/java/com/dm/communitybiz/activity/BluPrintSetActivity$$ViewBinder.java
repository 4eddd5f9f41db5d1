/*
 * Wires the print settings screen's views into the activity's fields and sends clicks on five of
 * them to its single onClick handler. bind receives the activity and the source holding its
 * inflated layout. For each id it finds the view, casts it to the field's type and assigns it. For
 * clickable views it also keeps the view in an InnerUnbinder. The returned unbinder is what later
 * clears those listeners and fields, so it must be kept for as long as the views are in use.
 */
package com.dm.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dm.communitybiz.R;

public class BluPrintSetActivity$$ViewBinder<T extends BluPrintSetActivity> implements ViewBinder<T> {
  /**
   * Each lookup fails at once if the layout lacks the id, and the error carries the quoted
   * description, so a renamed or removed id breaks the screen when it opens rather than on first
   * use.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept so unbind can remove its click listener; views with no handler are not
    // tracked.
    unbinder.titleBackView = view;
    // Clicks pass through Butter Knife's debouncing listener, which drops further clicks arriving
    // in the same burst, then reach the shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.printer_status, "field 'printerStatus'");
    target.printerStatus = finder.castView(view, R.id.printer_status, "field 'printerStatus'");
    view = finder.findRequiredView(source, R.id.printer_add, "field 'printerAdd' and method 'onClick'");
    target.printerAdd = finder.castView(view, R.id.printer_add, "field 'printerAdd'");
    unbinder.printerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.printer_num, "field 'printerNum'");
    target.printerNum = finder.castView(view, R.id.printer_num, "field 'printerNum'");
    view = finder.findRequiredView(source, R.id.printer_sub, "field 'printerSub' and method 'onClick'");
    target.printerSub = finder.castView(view, R.id.printer_sub, "field 'printerSub'");
    unbinder.printerSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.printer_style, "field 'printerStyle'");
    target.printerStyle = finder.castView(view, R.id.printer_style, "field 'printerStyle'");
    view = finder.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onClick'");
    target.llStyle = finder.castView(view, R.id.ll_style, "field 'llStyle'");
    unbinder.llStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.printer_distance, "field 'printerDistance'");
    target.printerDistance = finder.castView(view, R.id.printer_distance, "field 'printerDistance'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onClick'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    unbinder.llDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind, and works for one unbind
   * only.
   */
  protected static class InnerUnbinder<T extends BluPrintSetActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View printerAddView;

    View printerSubView;

    View llStyleView;

    View llDistanceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so a second call throws; callers must unbind exactly
     * once. Clearing target also drops this object's reference to the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled. Every field assigned in bind is reset
     * here, so any binding added to bind needs a matching reset.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.printerStatus = null;
      printerAddView.setOnClickListener(null);
      target.printerAdd = null;
      target.printerNum = null;
      printerSubView.setOnClickListener(null);
      target.printerSub = null;
      target.printerStyle = null;
      llStyleView.setOnClickListener(null);
      target.llStyle = null;
      target.printerDistance = null;
      llDistanceView.setOnClickListener(null);
      target.llDistance = null;
    }
  }
}

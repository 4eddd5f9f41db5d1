/*
 * Wires PrintSetSelectActivity's fields to views from its layout and routes clicks on three of
 * them to the activity's onClick. bind looks up each view by id, casts it to the field's type and
 * keeps the clickable ones in an InnerUnbinder. That unbinder later detaches those listeners and
 * nulls every bound field on the target.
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

public class PrintSetSelectActivity$$ViewBinder<T extends PrintSetSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a renamed id breaks here rather than at first use.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener ignores further clicks until the main thread runs its next posted
    // task, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text takes no clicks, so its view is not kept for unbinding.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_blu_set, "field 'llBluSet' and method 'onClick'");
    target.llBluSet = finder.castView(view, R.id.ll_blu_set, "field 'llBluSet'");
    unbinder.llBluSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cloud_set, "field 'llCloudSet' and method 'onClick'");
    target.llCloudSet = finder.castView(view, R.id.ll_cloud_set, "field 'llCloudSet'");
    unbinder.llCloudSetView = view;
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

  protected static class InnerUnbinder<T extends PrintSetSelectActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llBluSetView;

    View llCloudSetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      llBluSetView.setOnClickListener(null);
      target.llBluSet = null;
      llCloudSetView.setOnClickListener(null);
      target.llCloudSet = null;
    }
  }
}

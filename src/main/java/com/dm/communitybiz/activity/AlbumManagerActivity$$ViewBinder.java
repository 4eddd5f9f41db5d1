/*
 * Binds AlbumManagerActivity's back button, title and two album rows to its fields. Each of the
 * three clickable views gets a debouncing listener that forwards to target.onClick. These views
 * are stored on InnerUnbinder so unbind can remove their listeners and null every field.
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

public class AlbumManagerActivity$$ViewBinder<T extends AlbumManagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method, and the finder reports it if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // Both album rows share one onClick, and the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_evi_album, "field 'llEviAlbum' and method 'onClick'");
    target.llEviAlbum = finder.castView(view, R.id.ll_evi_album, "field 'llEviAlbum'");
    unbinder.llEviAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_album, "field 'llProductAlbum' and method 'onClick'");
    target.llProductAlbum = finder.castView(view, R.id.ll_product_album, "field 'llProductAlbum'");
    unbinder.llProductAlbumView = view;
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

  /**
   * Holds the target until unbind; its three View fields are kept only so their listeners can be
   * removed later.
   */
  protected static class InnerUnbinder<T extends AlbumManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llEviAlbumView;

    View llProductAlbumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before fields are nulled; titleName has no listener to clear.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      llEviAlbumView.setOnClickListener(null);
      target.llEviAlbum = null;
      llProductAlbumView.setOnClickListener(null);
      target.llProductAlbum = null;
    }
  }
}

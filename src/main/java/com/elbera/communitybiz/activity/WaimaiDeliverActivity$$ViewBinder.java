/*
 * Binds the delivery-management screen's views. bind finds thirteen views by id and assigns each
 * to the activity's matching field. Nine of them (the back button and eight rows) get a debounced
 * listener that forwards to the activity's single onClick. The returned InnerUnbinder holds those
 * nine views so that unbind can remove their listeners and null all thirteen fields. Every lookup
 * is required, so each id must be in the layout before bind runs, and unbind is allowed only once.
 */
package com.elbera.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elbera.communitybiz.R;

public class WaimaiDeliverActivity$$ViewBinder<T extends com.elbera.communitybiz.activity.WaimaiDeliverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails here. The quoted description names both the field and the click handler
    // that depend on it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks the found view against the field's declared type, so a layout that uses
    // another widget class for this id fails at bind time.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The unbinder keeps its own reference because unbind clears the target field, and the
    // listener must still be removed afterwards.
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The shop image, shop text and identity status are display-only. They are assigned to fields
    // but get no listener and no unbinder reference.
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_info, "field 'tvShopInfo'");
    target.tvShopInfo = finder.castView(view, R.id.tv_shop_info, "field 'tvShopInfo'");
    // This row and the seven after it follow the same pattern: field, unbinder reference,
    // debounced listener into the shared onClick, which dispatches by view id.
    view = finder.findRequiredView(source, R.id.ll_deliver_shop_info, "field 'llDeliverShopInfo' and method 'onClick'");
    target.llDeliverShopInfo = finder.castView(view, R.id.ll_deliver_shop_info, "field 'llDeliverShopInfo'");
    unbinder.llDeliverShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.ll_deliver_manager, "field 'llDeliverManager' and method 'onClick'");
    target.llDeliverManager = finder.castView(view, R.id.ll_deliver_manager, "field 'llDeliverManager'");
    unbinder.llDeliverManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_cate_manager, "field 'llProductCateManager' and method 'onClick'");
    target.llProductCateManager = finder.castView(view, R.id.ll_product_cate_manager, "field 'llProductCateManager'");
    unbinder.llProductCateManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_manager, "field 'llProductManager' and method 'onClick'");
    target.llProductManager = finder.castView(view, R.id.ll_product_manager, "field 'llProductManager'");
    unbinder.llProductManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluation_manager, "field 'llEvaluationManager' and method 'onClick'");
    target.llEvaluationManager = finder.castView(view, R.id.ll_evaluation_manager, "field 'llEvaluationManager'");
    unbinder.llEvaluationManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_song_manager, "field 'llSongManager' and method 'onClick'");
    target.llSongManager = finder.castView(view, R.id.ll_song_manager, "field 'llSongManager'");
    unbinder.llSongManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_discount_setting, "field 'llDiscountSetting' and method 'onClick'");
    target.llDiscountSetting = finder.castView(view, R.id.ll_discount_setting, "field 'llDiscountSetting'");
    unbinder.llDiscountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_deliver_type_setting, "field 'llDeliverTypeSetting' and method 'onClick'");
    target.llDeliverTypeSetting = finder.castView(view, R.id.ll_deliver_type_setting, "field 'llDeliverTypeSetting'");
    unbinder.llDeliverTypeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder is the only holder of the nine listener views, so releasing the
    // bindings needs this object.
    return unbinder;
  }

  /**
   * A subclass can override this to supply its own unbinder; the default one holds only the
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.elbera.communitybiz.activity.WaimaiDeliverActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeat call is detected.
     */
    private T target;

    View titleBackView;

    View llDeliverShopInfoView;

    View llDeliverManagerView;

    View llProductCateManagerView;

    View llProductManagerView;

    View llEvaluationManagerView;

    View llSongManagerView;

    View llDiscountSettingView;

    View llDeliverTypeSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here rather than touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener just before its field is nulled. Display-only fields
     * are simply nulled. An override receives the target while it is still set.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.ivShop = null;
      target.tvShopInfo = null;
      llDeliverShopInfoView.setOnClickListener(null);
      target.llDeliverShopInfo = null;
      target.tvIdentityStatus = null;
      llDeliverManagerView.setOnClickListener(null);
      target.llDeliverManager = null;
      llProductCateManagerView.setOnClickListener(null);
      target.llProductCateManager = null;
      llProductManagerView.setOnClickListener(null);
      target.llProductManager = null;
      llEvaluationManagerView.setOnClickListener(null);
      target.llEvaluationManager = null;
      llSongManagerView.setOnClickListener(null);
      target.llSongManager = null;
      llDiscountSettingView.setOnClickListener(null);
      target.llDiscountSetting = null;
      llDeliverTypeSettingView.setOnClickListener(null);
      target.llDeliverTypeSetting = null;
    }
  }
}

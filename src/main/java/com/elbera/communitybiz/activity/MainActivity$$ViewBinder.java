/*
 * Connects MainActivity's @BindView fields and its @OnClick handler to the views of its inflated
 * layout. bind looks up each view by id, casts it into the matching field on the target, and for
 * every clickable id attaches a debouncing listener that forwards the click to target.onClick.
 * Each view that got a listener is also kept in an InnerUnbinder, which bind returns. The caller
 * must hold that unbinder and call unbind once to detach all listeners and null out the target's
 * fields, so the activity's views are not kept reachable afterwards.
 */
package com.elbera.communitybiz.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wang.avi.AVLoadingIndicatorView;
import com.elbera.communitybiz.R;
import com.dm.communitybiz.widget.NoScrollGridView;

/**
 * ButterKnife finds and uses this class for MainActivity or a subclass of it; the bound field
 * names here must match MainActivity's fields one for one.
 */
public class MainActivity$$ViewBinder<T extends com.elbera.communitybiz.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each listener view can be recorded in it while the fields are being filled
    // in; subclasses can swap in their own unbinder through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source, and the description string is put
    // into that error so the failing field or method can be named; every lookup in this method is
    // required, none is optional.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks the view against the field's declared type, here ImageView, and reports the
    // same description if the cast fails.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is stored separately from target.titleBack so unbind can still reach it to remove
    // the listener after the field has been nulled.
    unbinder.titleBackView = view;
    // Every click listener forwards to the single onClick on the target, which tells views apart
    // by id; the debouncing base class drops a click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only cast into their field and are not kept in the unbinder,
    // since unbind only has to null the field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_right, "field 'ivAdd'");
    unbinder.ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_second_right, "field 'ivSweep' and method 'onClick'");
    target.ivSweep = finder.castView(view, R.id.iv_second_right, "field 'ivSweep'");
    unbinder.ivSweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_ticket_code, "field 'etTicketCode'");
    target.etTicketCode = finder.castView(view, R.id.et_ticket_code, "field 'etTicketCode'");
    view = finder.findRequiredView(source, R.id.fl_ticket_btn, "field 'flTicketBtn' and method 'onClick'");
    target.flTicketBtn = finder.castView(view, R.id.fl_ticket_btn, "field 'flTicketBtn'");
    unbinder.flTicketBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_list, "field 'tvGroupList' and method 'onClick'");
    target.tvGroupList = finder.castView(view, R.id.tv_group_list, "field 'tvGroupList'");
    unbinder.tvGroupListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discount_list, "field 'tvDiscountList' and method 'onClick'");
    target.tvDiscountList = finder.castView(view, R.id.tv_discount_list, "field 'tvDiscountList'");
    unbinder.tvDiscountListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_account_list, "field 'tvAccountList'");
    target.tvAccountList = finder.castView(view, R.id.tv_account_list, "field 'tvAccountList'");
    view = finder.findRequiredView(source, R.id.tv_orders, "field 'tvOrders' and method 'onClick'");
    target.tvOrders = finder.castView(view, R.id.tv_orders, "field 'tvOrders'");
    unbinder.tvOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_today_money, "field 'tvTodayMoney' and method 'onClick'");
    target.tvTodayMoney = finder.castView(view, R.id.tv_today_money, "field 'tvTodayMoney'");
    unbinder.tvTodayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields typed NoScrollGridView, ScrollView and SwipeRefreshLayout go through the same cast
    // check, so a layout change that alters a view's class fails at bind time rather than on first
    // use.
    view = finder.findRequiredView(source, R.id.gv_home_function, "field 'gvHomeFunction'");
    target.gvHomeFunction = finder.castView(view, R.id.gv_home_function, "field 'gvHomeFunction'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_account_list, "field 'llAccountList' and method 'onClick'");
    target.llAccountList = finder.castView(view, R.id.ll_account_list, "field 'llAccountList'");
    unbinder.llAccountListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.ll_no_verify, "field 'llNoVerify'");
    target.llNoVerify = finder.castView(view, R.id.ll_no_verify, "field 'llNoVerify'");
    view = finder.findRequiredView(source, R.id.ll_verify, "field 'llVerify'");
    target.llVerify = finder.castView(view, R.id.ll_verify, "field 'llVerify'");
    view = finder.findRequiredView(source, R.id.tv_open_verify, "field 'tvOpenVerify'");
    target.tvOpenVerify = finder.castView(view, R.id.tv_open_verify, "field 'tvOpenVerify'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
    view = finder.findRequiredView(source, R.id.title_msg, "field 'titleMsg'");
    target.titleMsg = finder.castView(view, R.id.title_msg, "field 'titleMsg'");
    view = finder.findRequiredView(source, R.id.iv_right_corner, "field 'ivRightCorner'");
    target.ivRightCorner = finder.castView(view, R.id.iv_right_corner, "field 'ivRightCorner'");
    view = finder.findRequiredView(source, R.id.no_net, "field 'noNet' and method 'onClick'");
    target.noNet = finder.castView(view, R.id.no_net, "field 'noNet'");
    unbinder.noNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_scan and the three ids after it have no field on the target; the view is kept only in the
    // unbinder, and the description names just the method.
    view = finder.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    unbinder.llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_receive_money, "method 'onClick'");
    unbinder.llReceiveMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_function_open, "method 'onClick'");
    unbinder.llFunctionOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set, "method 'onClick'");
    unbinder.llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller owns this unbinder; dropping it leaves no way to clear the listeners through this
    // class.
    return unbinder;
  }

  /**
   * Hook kept separate from bind so a subclass binder can return an InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, for as long as the bindings are
   * live.
   */
  protected static class InnerUnbinder<T extends com.elbera.communitybiz.activity.MainActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared and lets a second unbind call be
     * detected.
     */
    private T target;

    /**
     * These fourteen views match the fourteen setOnClickListener calls in bind; a view that gains
     * or loses a click handler must be added to or removed from both places.
     */
    View titleBackView;

    View ivAddView;

    View ivSweepView;

    View flTicketBtnView;

    View tvGroupListView;

    View tvDiscountListView;

    View tvOrdersView;

    View tvTodayMoneyView;

    View llAccountListView;

    View noNetView;

    View llScanView;

    View llReceiveMoneyView;

    View llFunctionOpenView;

    View llSetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of running again and hitting the already-nulled
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Delegates to the overridable overload before clearing target, so subclasses still get a
      // non-null target to clean up.
      unbind(target);
      target = null;
    }

    /**
     * Walks the fields in the same order as bind: it removes each listener through the saved view
     * and sets each bound field on the target to null.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      ivAddView.setOnClickListener(null);
      target.ivAdd = null;
      ivSweepView.setOnClickListener(null);
      target.ivSweep = null;
      target.etTicketCode = null;
      flTicketBtnView.setOnClickListener(null);
      target.flTicketBtn = null;
      tvGroupListView.setOnClickListener(null);
      target.tvGroupList = null;
      tvDiscountListView.setOnClickListener(null);
      target.tvDiscountList = null;
      target.tvAccount = null;
      target.tvAccountList = null;
      tvOrdersView.setOnClickListener(null);
      target.tvOrders = null;
      tvTodayMoneyView.setOnClickListener(null);
      target.tvTodayMoney = null;
      target.gvHomeFunction = null;
      target.sv = null;
      target.refreshLayout = null;
      llAccountListView.setOnClickListener(null);
      target.llAccountList = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.llNoVerify = null;
      target.llVerify = null;
      target.tvOpenVerify = null;
      target.llList = null;
      target.titleMsg = null;
      target.ivRightCorner = null;
      noNetView.setOnClickListener(null);
      target.noNet = null;
      // These four views only had listeners, so clearing those is the whole cleanup; there is no
      // target field to null.
      llScanView.setOnClickListener(null);
      llReceiveMoneyView.setOnClickListener(null);
      llFunctionOpenView.setOnClickListener(null);
      llSetView.setOnClickListener(null);
    }
  }
}

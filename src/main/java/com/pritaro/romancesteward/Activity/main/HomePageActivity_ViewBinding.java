/*
 * Finds each view HomePageActivity needs under the given root, stores it in the activity's fields,
 * and routes clicks on the gateway and lock-alarm buttons to the activity's onClick. The
 * constructor does every lookup in one pass. unbind must then be called once: it nulls each field
 * and detaches both listeners, so the views stop referencing the activity.
 */
package com.pritaro.romancesteward.Activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritaro.romancesteward.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds HomePageActivity fields to views and wires the gateway and alarm buttons; unbind reverses
 * every step.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the binding was already released.
   */
  private HomePageActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewBtnGateway;

  private View viewBtnLockAlarm;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout. Call this after the content view is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing or the view has the
    // wrong type. The message names the field, so a layout that drops an id fails here at bind
    // time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.headerLatestpic = Utils.findRequiredViewAsType(source, R.id.header_latestpic, "field 'headerLatestpic'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_gateway, "field 'btnGateway' and method 'onClick'");
    target.btnGateway = Utils.castView(view, R.id.btn_gateway, "field 'btnGateway'", ImageView.class);
    viewBtnGateway = view;
    // The debouncing listener drops a click that arrives before the main thread runs the re-enable
    // it posts, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick and pass in the clicked view.
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.txtGatewayNetState = Utils.findRequiredViewAsType(source, R.id.txt_gateway_net_state, "field 'txtGatewayNetState'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lock_alarm, "field 'btnLockAlarm' and method 'onClick'");
    target.btnLockAlarm = Utils.castView(view, R.id.btn_lock_alarm, "field 'btnLockAlarm'", ImageView.class);
    viewBtnLockAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgEmpty = null;
    target.llEmpty = null;
    target.headerLatestpic = null;
    target.refreshLayout = null;
    target.banner = null;
    target.btnGateway = null;
    target.toolbarTitle = null;
    target.txtGatewayNetState = null;
    target.toolbar = null;
    target.btnLockAlarm = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the activity.
    viewBtnGateway.setOnClickListener(null);
    viewBtnGateway = null;
    viewBtnLockAlarm.setOnClickListener(null);
    viewBtnLockAlarm = null;
  }
}

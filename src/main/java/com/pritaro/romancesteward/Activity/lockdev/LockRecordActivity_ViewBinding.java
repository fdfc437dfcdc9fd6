/*
 * Binds LockRecordActivity's back button, title, toolbar, record list and refresh layout from its
 * layout, and forwards clicks on the first three to the activity's onClick(View). The constructor
 * fills the activity's fields and keeps the three clickable views privately. unbind is allowed
 * only once: it nulls the fields and then detaches those listeners. The list and refresh layout
 * are bound without listeners, so no private copy is kept for them.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritaro.romancesteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LockRecordActivity_ViewBinding implements Unbinder {
  private LockRecordActivity target;

  private View btnBackView;
  private View toolbarTitleView;
  private View toolbarView;

  @UiThread
  public LockRecordActivity_ViewBinding(LockRecordActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockRecordActivity_ViewBinding(final LockRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with its description if the id is missing,
    // so the layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title gets a listener even though onClick ignores it. Its taps still pass through the
    // shared debounce, so a back tap in the same frame can be dropped.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The list and refresh layout are only cast and stored; the activity sets their adapter and
    // refresh listener itself.
    target.rvLockRecord = Utils.findRequiredViewAsType(source, R.id.rv_lock_record, "field 'rvLockRecord'", RecyclerView.class);
    target.rlLockRecord = Utils.findRequiredViewAsType(source, R.id.rl_lock_record, "field 'rlLockRecord'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target and clearing the field first makes a second unbind throw instead of
    // running twice.
    LockRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvLockRecord = null;
    target.rlLockRecord = null;

    // Removing the listeners releases the activity that each one captured through the final target
    // parameter.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}

/*
 * Binds PeepHoleRecordActivity's seven view fields from its layout and sends back-button clicks to
 * onViewClicked. The constructor finds each required view by id. unbind clears the fields and the
 * one listener, and it may run only once.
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

public class PeepHoleRecordActivity_ViewBinding implements Unbinder {
  private PeepHoleRecordActivity target;

  private View btnBackView;

  @UiThread
  public PeepHoleRecordActivity_ViewBinding(PeepHoleRecordActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout, or a view of another type, throws with the field's name.
   */
  @UiThread
  public PeepHoleRecordActivity_ViewBinding(final PeepHoleRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores clicks arriving before it re-enables itself, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    target.btnAdditem2 = Utils.findRequiredViewAsType(source, R.id.btn_additem2, "field 'btnAdditem2'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.rvPeepholeRecord = Utils.findRequiredViewAsType(source, R.id.rv_peephole_record, "field 'rvPeepholeRecord'", RecyclerView.class);
    target.rlPeepholeRecord = Utils.findRequiredViewAsType(source, R.id.rl_peephole_record, "field 'rlPeepholeRecord'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeepHoleRecordActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.btnAdditem2 = null;
    target.toolbar = null;
    target.rvPeepholeRecord = null;
    target.rlPeepholeRecord = null;

    // Drops the listener, which holds the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

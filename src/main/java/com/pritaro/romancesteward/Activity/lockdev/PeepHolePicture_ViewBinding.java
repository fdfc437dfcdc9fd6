/*
 * Binds PeepHolePicture's seven view fields from its layout and routes clicks on the back button,
 * the title and the add button to its onClick. The constructor looks up each required view by id.
 * unbind later clears every field and click listener, and it may run only once.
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeepHolePicture_ViewBinding implements Unbinder {
  private PeepHolePicture target;

  private View btnBackView;
  private View toolbarTitleView;
  private View btnAdditemView;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  @UiThread
  public PeepHolePicture_ViewBinding(PeepHolePicture target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field, when the id is absent or the view has another
   * type, so the layout and the field declarations must agree.
   */
  @UiThread
  public PeepHolePicture_ViewBinding(final PeepHolePicture target, View source) {
    this.target = target;

    View view;
    target.headerLatestpic = Utils.findRequiredViewAsType(source, R.id.header_latestpic, "field 'headerLatestpic'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // The three clickable views are kept so unbind can detach their listeners.
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_additem, "field 'btnAdditem' and method 'onClick'");
    target.btnAdditem = Utils.castView(view, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    btnAdditemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.rvCameraPicture = Utils.findRequiredViewAsType(source, R.id.rv_camera_picture, "field 'rvCameraPicture'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeepHolePicture target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLatestpic = null;
    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.rvCameraPicture = null;
    target.refreshLayout = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
    btnAdditemView.setOnClickListener(null);
    btnAdditemView = null;
  }
}

/*
 * Connects LinkGatewayActivity's thirteen @BindView fields and its onViewClicked method to views
 * found under a root view. The one-argument constructor uses the window's decor view as that root.
 * Each id is looked up with findRequiredView or findRequiredViewAsType, which throw when the view
 * is missing or of the wrong type. The config, delete, back, additem and additem2 views each get a
 * DebouncingOnClickListener that forwards to onViewClicked, which picks the action by id. unbind
 * must run once only: it clears every field set here and removes the five listeners through the
 * stored view references.
 */
package com.pritaro.romancesteward.Fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.R;
import com.xwray.passwordview.PasswordView;

public class LinkGatewayActivity_ViewBinding implements Unbinder {
  private LinkGatewayActivity target;

  /**
   * These five fields hold the clickable views, so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View configGatewayView;

  private View deleteGatewayView;

  private View backView;

  private View addItemView;

  private View addItem2View;

  @UiThread
  public LinkGatewayActivity_ViewBinding(LinkGatewayActivity target) {
    // Searching from the decor view covers the whole window content, including the toolbar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkGatewayActivity_ViewBinding(final LinkGatewayActivity target, View source) {
    this.target = target;

    View view;
    target.llWifiConnection = Utils.findRequiredViewAsType(source, R.id.ll_wifi_connection, "field 'llWifiConnection'", LinearLayout.class);
    target.etWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'etWifiName'", TextView.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", PasswordView.class);
    // The view is looked up first and then cast separately, because the same lookup feeds both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_config_gateway, "field 'tvConfigGateway' and method 'onViewClicked'");
    target.tvConfigGateway = Utils.castView(view, R.id.tv_config_gateway, "field 'tvConfigGateway'", ButtonBgUi.class);
    configGatewayView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable, posted to the
    // main thread, has run. This stops a fast double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_gateway, "field 'tvDeleteGateway' and method 'onViewClicked'");
    target.tvDeleteGateway = Utils.castView(view, R.id.tv_delete_gateway, "field 'tvDeleteGateway'", ButtonBgUi.class);
    deleteGatewayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_additem, "field 'btnAdditem' and method 'onViewClicked'");
    target.btnAdditem = Utils.castView(view, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_additem2, "field 'btnAdditem2' and method 'onViewClicked'");
    target.btnAdditem2 = Utils.castView(view, R.id.btn_additem2, "field 'btnAdditem2'", ImageView.class);
    addItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.rbLx = Utils.findRequiredViewAsType(source, R.id.rb_lx, "field 'rbLx'", RadioButton.class);
    target.rbHf = Utils.findRequiredViewAsType(source, R.id.rb_hf, "field 'rbHf'", RadioButton.class);
    target.rgModleType = Utils.findRequiredViewAsType(source, R.id.rg_modle_type, "field 'rgModleType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkGatewayActivity target = this.target;
    // A second call throws here, so the same binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWifiConnection = null;
    target.etWifiName = null;
    target.etWifiPassword = null;
    target.tvConfigGateway = null;
    target.tvDeleteGateway = null;
    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.btnAdditem2 = null;
    target.toolbar = null;
    target.rbLx = null;
    target.rbHf = null;
    target.rgModleType = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep it reachable.
    configGatewayView.setOnClickListener(null);
    configGatewayView = null;
    deleteGatewayView.setOnClickListener(null);
    deleteGatewayView = null;
    backView.setOnClickListener(null);
    backView = null;
    addItemView.setOnClickListener(null);
    addItemView = null;
    addItem2View.setOnClickListener(null);
    addItem2View = null;
  }
}

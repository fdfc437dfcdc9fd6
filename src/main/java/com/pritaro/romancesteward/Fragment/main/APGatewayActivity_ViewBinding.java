/*
 * Binds APGatewayActivity's fields and its onViewClicked handler to views, then releases them in
 * unbind. The one-argument constructor uses the window's decor view as the search root, the same
 * root ButterKnife.bind(activity) uses, and delegates to the two-argument constructor that does
 * the lookups. Only the Wi-Fi settings and gateway-config buttons get click listeners, and both
 * route to onViewClicked; the toolbar views are only looked up to fill fields.
 */
package com.pritaro.romancesteward.Fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.R;

public class APGatewayActivity_ViewBinding implements Unbinder {
  private APGatewayActivity target;

  private View btnToWifiSettingView;
  private View tvConfigGatewayView;

  @UiThread
  public APGatewayActivity_ViewBinding(APGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public APGatewayActivity_ViewBinding(final APGatewayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent, so the layout must contain all seven ids
    // even though the activity uses only some of them.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    target.btnAdditem2 = Utils.findRequiredViewAsType(source, R.id.btn_additem2, "field 'btnAdditem2'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_wifi_setting, "field 'btnToWifiSetting' and method 'onViewClicked'");
    target.btnToWifiSetting = Utils.castView(view, R.id.btn_to_wifi_setting, "field 'btnToWifiSetting'", ButtonBgUi.class);
    btnToWifiSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config_gateway, "field 'tvConfigGateway' and method 'onViewClicked'");
    target.tvConfigGateway = Utils.castView(view, R.id.tv_config_gateway, "field 'tvConfigGateway'", ButtonBgUi.class);
    tvConfigGatewayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    APGatewayActivity target = this.target;
    // Bindings are single-use: target is cleared first, so a second unbind throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.btnAdditem2 = null;
    target.toolbar = null;
    target.btnToWifiSetting = null;
    target.tvConfigGateway = null;

    // Removing the listeners drops the target reference that each anonymous listener captured.
    btnToWifiSettingView.setOnClickListener(null);
    btnToWifiSettingView = null;
    tvConfigGatewayView.setOnClickListener(null);
    tvConfigGatewayView = null;
  }
}

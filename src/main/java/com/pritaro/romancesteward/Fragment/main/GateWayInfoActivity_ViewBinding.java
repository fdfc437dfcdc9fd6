/*
 * Connects the views of GateWayInfoActivity to its fields and sends clicks on two of them to the
 * activity. The one-argument constructor searches from the window's decor view, and the
 * two-argument constructor looks up each id under the given root. The back button and the
 * update-firmware view each get a DebouncingOnClickListener that calls target.onViewClicked with
 * the clicked view. unbind undoes this: it clears every field it set and removes both listeners.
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

public class GateWayInfoActivity_ViewBinding implements Unbinder {
  private GateWayInfoActivity target;

  /**
   * Keeps the raw back view, so unbind can still remove its listener after the target's btnBack
   * field has been set to null.
   */
  private View btnBackView;

  private View tvUpdateFirmwareView;

  @UiThread
  public GateWayInfoActivity_ViewBinding(GateWayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GateWayInfoActivity_ViewBinding(final GateWayInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The quoted description names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.txtWifiMac = Utils.findRequiredViewAsType(source, R.id.txt_wifi_mac, "field 'txtWifiMac'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_firmware, "field 'tvUpdateFirmware' and method 'onViewClicked'");
    target.tvUpdateFirmware = Utils.castView(view, R.id.tv_update_firmware, "field 'tvUpdateFirmware'", ButtonBgUi.class);
    tvUpdateFirmwareView = view;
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
    GateWayInfoActivity target = this.target;
    // A second call throws here, so each binding can be unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.txtWifiMac = null;
    target.tvUpdateFirmware = null;

    // Removing the listeners also drops the anonymous classes' reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvUpdateFirmwareView.setOnClickListener(null);
    tvUpdateFirmwareView = null;
  }
}

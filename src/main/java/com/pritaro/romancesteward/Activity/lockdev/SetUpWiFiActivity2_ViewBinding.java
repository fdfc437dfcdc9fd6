/*
 * Wires SetUpWiFiActivity2's toolbar, SN label, Wi-Fi name spinner, password field and two buttons
 * to the activity's fields. Taps on the back and configure buttons go to the single onClick. Each
 * lookup throws with a message naming the field if the view is missing or of the wrong type.
 * unbind nulls every field, removes both listeners and throws if it is called twice.
 */
package com.pritaro.romancesteward.Activity.lockdev;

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
import com.reginald.editspinner.EditSpinner;
import com.xwray.passwordview.PasswordView;

public class SetUpWiFiActivity2_ViewBinding implements Unbinder {
  private SetUpWiFiActivity2 target;

  /**
   * Only the two clickable views are kept, because they are the only ones with listeners that
   * unbind must remove.
   */
  private View view2131230781;

  private View view2131230784;

  @UiThread
  public SetUpWiFiActivity2_ViewBinding(SetUpWiFiActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpWiFiActivity2_ViewBinding(final SetUpWiFiActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.txtPeepholeSn = Utils.findRequiredViewAsType(source, R.id.txt_peephole_sn, "field 'txtPeepholeSn'", TextView.class);
    target.etWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'etWifiName'", EditSpinner.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", PasswordView.class);
    // The configure button gets the same debounced listener, so rapid double taps are collapsed
    // before they reach onClick and its devWifiSetup request.
    view = Utils.findRequiredView(source, R.id.btn_config_wifi, "field 'btnConfigWifi' and method 'onClick'");
    target.btnConfigWifi = Utils.castView(view, R.id.btn_config_wifi, "field 'btnConfigWifi'", ButtonBgUi.class);
    view2131230784 = view;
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
    SetUpWiFiActivity2 target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.txtPeepholeSn = null;
    target.etWifiName = null;
    target.etWifiPassword = null;
    target.btnConfigWifi = null;

    // The listeners are detached through the kept view references, because the matching activity
    // fields were already nulled above.
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}

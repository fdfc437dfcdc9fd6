/*
 * Wires the views of SetUpWiFiActivity1 to its fields and routes taps on the back button to the
 * activity's onClick. unbind undoes this. The one-argument constructor looks views up in the
 * window's decor view, so it needs the activity's layout to be set already.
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

import com.pritaro.romancesteward.R;

public class SetUpWiFiActivity1_ViewBinding implements Unbinder {
  private SetUpWiFiActivity1 target;

  /**
   * Keeps the back button so that unbind can detach its click listener after the activity's fields
   * have been cleared.
   */
  private View view2131230781;

  @UiThread
  public SetUpWiFiActivity1_ViewBinding(SetUpWiFiActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpWiFiActivity1_ViewBinding(final SetUpWiFiActivity1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131230781 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpWiFiActivity1 target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;

    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}

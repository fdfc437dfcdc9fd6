/*
 * Connects SetUpWifiFragment3's annotated fields and its click handler to views inside the layout
 * passed to ButterKnife.bind(this, rootView), and undoes that link in unbind. The constructor
 * finds each view by id and casts it to the field's type. For the three buttons it also keeps a
 * private reference so that unbind can later clear their listeners. All three buttons forward to
 * the one onViewClicked, which tells them apart by view id.
 */
package com.pritaro.romancesteward.Fragment.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.R;

public class SetUpWifiFragment3_ViewBinding implements Unbinder {
  private SetUpWifiFragment3 target;

  private View btnToWifiSettingView;
  private View btnPreviousSetwifi1View;
  private View btnNextSetwifi1View;

  @UiThread
  public SetUpWifiFragment3_ViewBinding(final SetUpWifiFragment3 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.txtSetupwifiHint4 = Utils.findRequiredViewAsType(source, R.id.txt_setupwifi_hint4, "field 'txtSetupwifiHint4'", TextView.class);
    target.imgSetupwifiHint4 = Utils.findRequiredViewAsType(source, R.id.img_setupwifi_hint4, "field 'imgSetupwifiHint4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_wifi_setting, "field 'btnToWifiSetting' and method 'onViewClicked'");
    target.btnToWifiSetting = Utils.castView(view, R.id.btn_to_wifi_setting, "field 'btnToWifiSetting'", ButtonBgUi.class);
    btnToWifiSettingView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores extra clicks that come in rapid
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous_setwifi1, "field 'btnPreviousSetwifi1' and method 'onViewClicked'");
    target.btnPreviousSetwifi1 = Utils.castView(view, R.id.btn_previous_setwifi1, "field 'btnPreviousSetwifi1'", ButtonBgUi.class);
    btnPreviousSetwifi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_setwifi1, "field 'btnNextSetwifi1' and method 'onViewClicked'");
    target.btnNextSetwifi1 = Utils.castView(view, R.id.btn_next_setwifi1, "field 'btnNextSetwifi1'", ButtonBgUi.class);
    btnNextSetwifi1View = view;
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
    SetUpWifiFragment3 target = this.target;
    // A second call throws because target is cleared on the first; the fragment calls this once in
    // each onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSetupwifiHint4 = null;
    target.imgSetupwifiHint4 = null;
    target.btnToWifiSetting = null;
    target.btnPreviousSetwifi1 = null;
    target.btnNextSetwifi1 = null;

    // Each listener captures target, so removing them stops the views from keeping the fragment
    // reachable.
    btnToWifiSettingView.setOnClickListener(null);
    btnToWifiSettingView = null;
    btnPreviousSetwifi1View.setOnClickListener(null);
    btnPreviousSetwifi1View = null;
    btnNextSetwifi1View.setOnClickListener(null);
    btnNextSetwifi1View = null;
  }
}

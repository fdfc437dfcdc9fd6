/*
 * Connects SetUpWifiFragment1 to its inflated layout. The constructor finds four required views,
 * stores them in the fragment's fields, and routes clicks on both buttons to onViewClicked. unbind
 * undoes each step, and the target field being null marks the binding as already cleared.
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

public class SetUpWifiFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which both lets the fragment be collected and makes a second unbind
   * fail.
   */
  private SetUpWifiFragment1 target;

  /**
   * Holds the previous button so unbind can take its click listener off again.
   */
  private View view2131230802;

  /**
   * Holds the next button for the same reason.
   */
  private View view2131230799;

  @UiThread
  public SetUpWifiFragment1_ViewBinding(final SetUpWifiFragment1 target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type, throws an IllegalStateException whose
    // message names the field.
    target.txtSetupwifiHint = Utils.findRequiredViewAsType(source, R.id.txt_setupwifi_hint, "field 'txtSetupwifiHint'", TextView.class);
    target.imgSetupwifiHint = Utils.findRequiredViewAsType(source, R.id.img_setupwifi_hint, "field 'imgSetupwifiHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_previous_setwifi1, "field 'btnPreviousSetwifi1' and method 'onViewClicked'");
    target.btnPreviousSetwifi1 = Utils.castView(view, R.id.btn_previous_setwifi1, "field 'btnPreviousSetwifi1'", ButtonBgUi.class);
    view2131230802 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap doesn't run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_setwifi1, "field 'btnNextSetwifi1' and method 'onViewClicked'");
    target.btnNextSetwifi1 = Utils.castView(view, R.id.btn_next_setwifi1, "field 'btnNextSetwifi1'", ButtonBgUi.class);
    view2131230799 = view;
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
    SetUpWifiFragment1 target = this.target;
    // A second unbind fails here instead of writing nulls into a fragment that may already be
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSetupwifiHint = null;
    target.imgSetupwifiHint = null;
    target.btnPreviousSetwifi1 = null;
    target.btnNextSetwifi1 = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // anonymous listener classes.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
  }
}

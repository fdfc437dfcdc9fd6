/*
 * Binding for SetUpWifiFragment2. It works the same way as the first page's binding, but looks up
 * the next button before the previous one. The constructor fills the fragment's four view fields
 * and routes both buttons' clicks to onViewClicked through debouncing listeners. unbind drops the
 * target, clears the fields and removes both listeners, and it refuses to run twice.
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

public class SetUpWifiFragment2_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is the only guard against clearing the bindings a second time.
   */
  private SetUpWifiFragment2 target;

  /**
   * Holds the next button so unbind can remove its click listener.
   */
  private View view2131230799;

  /**
   * Holds the previous button for the same purpose.
   */
  private View view2131230802;

  @UiThread
  public SetUpWifiFragment2_ViewBinding(final SetUpWifiFragment2 target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an IllegalStateException naming the field if the layout lacks the
    // id or it has another type.
    target.txtSetupwifiHint = Utils.findRequiredViewAsType(source, R.id.txt_setupwifi_hint, "field 'txtSetupwifiHint'", TextView.class);
    target.imgSetupwifiHint = Utils.findRequiredViewAsType(source, R.id.img_setupwifi_hint, "field 'imgSetupwifiHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_setwifi1, "field 'btnNextSetwifi1' and method 'onViewClicked'");
    target.btnNextSetwifi1 = Utils.castView(view, R.id.btn_next_setwifi1, "field 'btnNextSetwifi1'", ButtonBgUi.class);
    view2131230799 = view;
    // Repeat clicks in quick succession are dropped, so one tap moves the pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous_setwifi1, "field 'btnPreviousSetwifi1' and method 'onViewClicked'");
    target.btnPreviousSetwifi1 = Utils.castView(view, R.id.btn_previous_setwifi1, "field 'btnPreviousSetwifi1'", ButtonBgUi.class);
    view2131230802 = view;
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
    SetUpWifiFragment2 target = this.target;
    // Throws if unbind already ran, so no fields are written on a fragment that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSetupwifiHint = null;
    target.imgSetupwifiHint = null;
    target.btnNextSetwifi1 = null;
    target.btnPreviousSetwifi1 = null;

    // Without this step the buttons would keep listeners that point back to the fragment after its
    // view is released.
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}

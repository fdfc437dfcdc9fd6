/*
 * Connects ForgetPwdActivity's annotated fields and its click handler to the inflated views. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target, and gives the three clickable views a DebouncingOnClickListener that forwards to
 * target.onClick. It keeps its own references to those three views so unbind can remove their
 * listeners. unbind clears the target's fields and the listeners and works only once; a second
 * call throws IllegalStateException.
 */
package com.pritaro.romancesteward.Activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.View.VCodeTextView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as cleared.
   */
  private ForgetPwdActivity target;

  private View btnGetVcodeView;

  private View btnNextView;

  private View txtLoginView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type.
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'edtVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_vcode, "field 'btnGetVcode' and method 'onClick'");
    target.btnGetVcode = Utils.castView(view, R.id.btn_get_vcode, "field 'btnGetVcode'", VCodeTextView.class);
    btnGetVcodeView = view;
    // Debouncing collapses rapid repeated clicks into one call of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ButtonBgUi.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onClick'");
    target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
    txtLoginView = view;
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
    // Local copy so the field can be cleared first, making any later call fail at the check above.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNum = null;
    target.edtVcode = null;
    target.btnGetVcode = null;
    target.btnNext = null;
    target.txtLogin = null;

    // Listeners are removed so the views no longer point back at the activity.
    btnGetVcodeView.setOnClickListener(null);
    btnGetVcodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    txtLoginView.setOnClickListener(null);
    txtLoginView = null;
  }
}

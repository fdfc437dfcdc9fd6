/*
 * Looks up the register-password screen's two password fields, its button and its text view in a
 * root view, and stores them in the activity's fields. Only the button gets a click listener,
 * which passes taps to the activity's onClick. unbind clears the fields and detaches that
 * listener, and may be called only once.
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

public class InputRegisterPwdActivity_ViewBinding implements Unbinder {
  private InputRegisterPwdActivity target;

  private View btnLoginView;

  @UiThread
  public InputRegisterPwdActivity_ViewBinding(InputRegisterPwdActivity target) {
    // The decor view is the search root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputRegisterPwdActivity_ViewBinding(final InputRegisterPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edtInputRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edt_input_register_pwd, "field 'edtInputRegisterPwd'", EditText.class);
    target.edtInputRegisterPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_input_register_pwd2, "field 'edtInputRegisterPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", ButtonBgUi.class);
    // Kept so unbind can detach the listener later.
    btnLoginView = view;
    // The debouncing listener ignores rapid repeat taps, so register is not sent twice from one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain field with no listener, matching the activity's onClick, which has no case
    // for it.
    target.txtRegister = Utils.findRequiredViewAsType(source, R.id.txt_register, "field 'txtRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputRegisterPwdActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInputRegisterPwd = null;
    target.edtInputRegisterPwd2 = null;
    target.btnLogin = null;
    target.txtRegister = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}

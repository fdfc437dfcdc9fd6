/*
 * Looks up the login screen's account field, password field, login button, register text and
 * forget-password text in a root view, and stores them in the activity's fields. All five get a
 * click listener that passes taps to the activity's onClick, which acts only on the button and the
 * two texts. The constructor wires everything up; unbind clears the five fields, detaches the five
 * listeners, and may run only once.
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
import com.xwray.passwordview.PasswordView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View edtAccountView;

  private View edtPasswordView;

  private View btnLoginView;

  private View txtRegisterView;

  private View txtForgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the layout must be set first. Otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The account field gets a click listener too, because the activity's onClick lists its id.
    view = Utils.findRequiredView(source, R.id.edt_account, "field 'edtAccount' and method 'onClick'");
    target.edtAccount = Utils.castView(view, R.id.edt_account, "field 'edtAccount'", EditText.class);
    edtAccountView = view;
    // Debouncing drops rapid repeat taps, so one quick double tap on login does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'edtPassword' and method 'onClick'");
    // The password view is cast to PasswordView. If the layout uses another type at this id, the
    // cast fails with the given description.
    target.edtPassword = Utils.castView(view, R.id.edt_password, "field 'edtPassword'", PasswordView.class);
    edtPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", ButtonBgUi.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register, "field 'txtRegister' and method 'onClick'");
    target.txtRegister = Utils.castView(view, R.id.txt_register, "field 'txtRegister'", TextView.class);
    txtRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "field 'txtForgetPwd' and method 'onClick'");
    target.txtForgetPwd = Utils.castView(view, R.id.txt_forget_pwd, "field 'txtForgetPwd'", TextView.class);
    // Each view reference is kept so unbind can detach its listener after the activity's fields
    // are cleared.
    txtForgetPwdView = view;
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
    LoginActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccount = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.txtRegister = null;
    target.txtForgetPwd = null;

    // Each listener is removed so views do not keep the activity alive through the anonymous
    // listener classes.
    edtAccountView.setOnClickListener(null);
    edtAccountView = null;
    edtPasswordView.setOnClickListener(null);
    edtPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;
    txtForgetPwdView.setOnClickListener(null);
    txtForgetPwdView = null;
  }
}

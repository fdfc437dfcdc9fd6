/*
 * Looks up the forget-password screen's two text fields, its button and its login text inside a
 * root view, and stores them in the activity's fields. Clicks on the button and on the login text
 * are both sent to the activity's onClick. The constructor does all the lookups, and unbind later
 * clears the fields and removes the listeners. Each binding can be unbound once.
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

public class InputForgetPwdActivity_ViewBinding implements Unbinder {
  private InputForgetPwdActivity target;

  private View btnForgetPwdView;

  private View txtLoginView;

  @UiThread
  public InputForgetPwdActivity_ViewBinding(InputForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputForgetPwdActivity_ViewBinding(final InputForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edtInputForgetPwd = Utils.findRequiredViewAsType(source, R.id.edt_input_forget_pwd, "field 'edtInputForgetPwd'", EditText.class);
    target.edtInputForgetPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_input_forget_pwd2, "field 'edtInputForgetPwd2'", EditText.class);
    // The description string appears in ButterKnife's error message when the id is missing from
    // the layout, and castView fails the same way when the view has another type.
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd' and method 'onClick'");
    target.btnForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'", ButtonBgUi.class);
    // Kept privately so unbind can remove the listener after the activity's field has been
    // cleared.
    btnForgetPwdView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so one tap calls
    // onClick only once.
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
    InputForgetPwdActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInputForgetPwd = null;
    target.edtInputForgetPwd2 = null;
    target.btnForgetPwd = null;
    target.txtLogin = null;

    // Removing the listener drops the anonymous class's reference to the activity, so a view that
    // outlives the screen does not keep it alive.
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    txtLoginView.setOnClickListener(null);
    txtLoginView = null;
  }
}

/*
 * Binds LockTemporaryPwdActivity's annotated fields to views found under a source view. It wires
 * the back, create and share views to the activity's onClick through debouncing listeners. unbind
 * nulls those fields and detaches the listeners, and a second call to unbind throws.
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
import com.pritaro.romancesteward.View.WheelView;

public class LockTemporaryPwdActivity_ViewBinding implements Unbinder {
  private LockTemporaryPwdActivity target;

  /**
   * The clickable views are kept here because unbind nulls the activity's fields first and still
   * needs these references to remove the listeners.
   */
  private View btnBackView;
  private View btnCreatView;
  private View btnShareView;

  @UiThread
  public LockTemporaryPwdActivity_ViewBinding(LockTemporaryPwdActivity target) {
    // Uses the window's decor view as the search root, so every id below must appear somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockTemporaryPwdActivity_ViewBinding(final LockTemporaryPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler for the error that is raised if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they are passed on to
    // the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click handling, only a typed lookup into the field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.txtTemporaryPwd = Utils.findRequiredViewAsType(source, R.id.txt_temporary_pwd, "field 'txtTemporaryPwd'", TextView.class);
    target.wlTemporaryPwdRules = Utils.findRequiredViewAsType(source, R.id.wl_temporary_pwd_rules, "field 'wlTemporaryPwdRules'", WheelView.class);
    target.txtTemporaryPwdRules = Utils.findRequiredViewAsType(source, R.id.txt_temporary_pwd_rules, "field 'txtTemporaryPwdRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_creat_temporary_pwd, "field 'btnCreatTemporaryPwd' and method 'onClick'");
    target.btnCreatTemporaryPwd = Utils.castView(view, R.id.btn_creat_temporary_pwd, "field 'btnCreatTemporaryPwd'", ButtonBgUi.class);
    btnCreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_temporary_pwd, "field 'btnShareTemporaryPwd' and method 'onClick'");
    target.btnShareTemporaryPwd = Utils.castView(view, R.id.btn_share_temporary_pwd, "field 'btnShareTemporaryPwd'", ButtonBgUi.class);
    btnShareView = view;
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
    LockTemporaryPwdActivity target = this.target;
    // A cleared target marks a completed unbind, so a second call fails fast instead of touching
    // nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.txtTemporaryPwd = null;
    target.wlTemporaryPwdRules = null;
    target.txtTemporaryPwdRules = null;
    target.btnCreatTemporaryPwd = null;
    target.btnShareTemporaryPwd = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which would
    // otherwise remain reachable through the views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCreatView.setOnClickListener(null);
    btnCreatView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}

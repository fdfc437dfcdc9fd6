/*
 * Connects AddMemberActivity's 15 view fields to views in its layout and sends clicks on the back
 * button, the sex row and the save button to the activity's onClick(View). The constructor looks
 * up each required view under a root view, casts it to the field's type and, for the three
 * clickable views, keeps the view in a private field and attaches a debouncing listener. unbind()
 * nulls every activity field and then detaches those three listeners, and it may run only once.
 */
package com.pritaro.romancesteward.Activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.R;
import com.xwray.passwordview.PasswordView;

public class AddMemberActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private AddMemberActivity target;

  /**
   * This field and the two below hold the clickable views so that unbind can remove the listeners
   * attached in the constructor.
   */
  private View view2131230781;

  private View view2131231052;

  private View view2131230804;

  /**
   * Searches from the window's decor view, so every bound id must be present in the activity's
   * window hierarchy.
   */
  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw an exception naming the field,
   * so the layout must match these fields.
   */
  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same instance is cast into btnBack and also given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class
        );
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class
        );
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", TextView.class);
    // The password input must be a PasswordView in the layout; a plain EditText under this id
    // would fail the cast.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordView.class
        );
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.iconNext = Utils.findRequiredViewAsType(source, R.id.icon_next, "field 'iconNext'", ImageView.class);
    // The whole sex row is the click target, which makes the activity open the sex picker.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button must be a ButtonBgUi; its clicks go to onClick, which starts the save.
    view = Utils.findRequiredView(source, R.id.btn_save_ember, "field 'btnSaveEmber' and method 'onClick'");
    target.btnSaveEmber = Utils.castView(view, R.id.btn_save_ember, "field 'btnSaveEmber'", ButtonBgUi.class);
    view2131230804 = view;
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
    AddMemberActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.name = null;
    target.tvAccount = null;
    target.pass = null;
    target.etPassword = null;
    target.nickname = null;
    target.etUsername = null;
    target.sex = null;
    target.tvSex = null;
    target.iconNext = null;
    target.rlSex = null;
    target.btnSaveEmber = null;

    // Each listener captures the activity, so it is detached to stop the views from keeping the
    // activity reachable.
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}

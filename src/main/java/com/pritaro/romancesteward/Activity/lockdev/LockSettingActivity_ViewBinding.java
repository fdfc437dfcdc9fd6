/*
 * Connects LockSettingActivity's annotated fields to views found under a root view and sends
 * clicks on ten of them to the activity's single onClick. Each clickable view is looked up once,
 * cast to its field type, stored both on the activity and in a private field here, and given a
 * DebouncingOnClickListener. unbind later uses those private fields to detach the listeners. A
 * missing view makes the lookup throw with a message naming the field and method. The binding
 * holds target until unbind clears it, and unbind can run only once.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.R;

public class LockSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private LockSettingActivity target;

  /**
   * This and the nine fields below each keep one clickable view, so unbind can remove its listener
   * after the activity's own field has been cleared.
   */
  private View view2131230781;

  private View view2131231050;

  private View view2131231036;

  private View view2131231055;

  private View view2131231032;

  private View view2131230786;

  private View view2131231049;

  private View view2131231041;

  private View view2131231042;

  private View view2131231051;

  @UiThread
  public LockSettingActivity_ViewBinding(LockSettingActivity target) {
    // Uses the window's decor view as the root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockSettingActivity_ViewBinding(final LockSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131230781 = view;
    // Forwards the clicked view to onClick, which switches on its id. The debouncing listener
    // drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and get no listener, so no
    // private reference is kept for them.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_rename, "field 'rlRename' and method 'onClick'");
    target.rlRename = Utils.castView(view, R.id.rl_rename, "field 'rlRename'", RelativeLayout.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parameter, "field 'rlParameter' and method 'onClick'");
    target.rlParameter = Utils.castView(view, R.id.rl_parameter, "field 'rlParameter'", RelativeLayout.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timing, "field 'rlTiming' and method 'onClick'");
    target.rlTiming = Utils.castView(view, R.id.rl_timing, "field 'rlTiming'", RelativeLayout.class);
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onClick'");
    target.rlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'", RelativeLayout.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_lock, "field 'btnDeleteLock' and method 'onClick'");
    target.btnDeleteLock = Utils.castView(view, R.id.btn_delete_lock, "field 'btnDeleteLock'", ButtonBgUi.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener attached.
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_peephole_wificonfig, "field 'rlPeepholeWificonfig' and method 'onClick'");
    target.rlPeepholeWificonfig = Utils.castView(view, R.id.rl_peephole_wificonfig, "field 'rlPeepholeWificonfig'", RelativeLayout.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_peephole_local_screenshots, "field 'rlPeepholeLocalScreenshots' and method 'onClick'");
    target.rlPeepholeLocalScreenshots = Utils.castView(view, R.id.rl_peephole_local_screenshots, "field 'rlPeepholeLocalScreenshots'", RelativeLayout.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_peephole_local_vidoe, "field 'rlPeepholeLocalVidoe' and method 'onClick'");
    target.rlPeepholeLocalVidoe = Utils.castView(view, R.id.rl_peephole_local_vidoe, "field 'rlPeepholeLocalVidoe'", RelativeLayout.class);
    view2131231042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_user_nick, "field 'rlSetUserNick' and method 'onClick'");
    target.rlSetUserNick = Utils.castView(view, R.id.rl_set_user_nick, "field 'rlSetUserNick'", RelativeLayout.class);
    view2131231051 = view;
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
    LockSettingActivity target = this.target;
    // A second call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer refer to the views after unbinding.
    target.btnBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rlRename = null;
    target.rlParameter = null;
    target.rlTiming = null;
    target.rlChangePwd = null;
    target.btnDeleteLock = null;
    target.btnAdditem = null;
    target.rlPeepholeWificonfig = null;
    target.rlPeepholeLocalScreenshots = null;
    target.rlPeepholeLocalVidoe = null;
    target.rlSetUserNick = null;

    // Listeners are removed through the references kept here, because the activity's matching
    // fields have already been set to null above.
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}

/*
 * Binds MinePageActivity's annotated fields to views in its window and sends taps on the user-info
 * row and the four menu rows to MinePageActivity.onClick. The constructor resolves each view by
 * id, failing at once if one is missing or has the wrong type, and keeps each of the five
 * clickable views in its own field. unbind clears the target's fields, then detaches the five
 * listeners, and throws if the bindings were already cleared.
 */
package com.pritaro.romancesteward.Activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritaro.romancesteward.R;

public class MinePageActivity_ViewBinding implements Unbinder {
  private MinePageActivity target;

  /**
   * One field per clickable view, so unbind can detach each listener after the target's fields are
   * cleared.
   */
  private View llUserinfoClickView;

  private View rlJtcyClickView;

  private View rlXgmmClickView;

  private View rlXtszClickView;

  private View rlGywmClickView;

  @UiThread
  public MinePageActivity_ViewBinding(MinePageActivity target) {
    // The root is the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePageActivity_ViewBinding(final MinePageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is cast into the target's field, stored in its own field
    // and given a listener before being reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "field 'llUserinfo' and method 'onClick'");
    target.llUserinfo = Utils.castView(view, R.id.ll_userinfo, "field 'llUserinfo'", LinearLayout.class);
    llUserinfoClickView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after a handled click, so a double tap on a row opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icon views take no clicks, so they are looked up and typed in one step.
    target.imgJtcy = Utils.findRequiredViewAsType(source, R.id.img_jtcy, "field 'imgJtcy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jtcy, "field 'rlJtcy' and method 'onClick'");
    target.rlJtcy = Utils.castView(view, R.id.rl_jtcy, "field 'rlJtcy'", RelativeLayout.class);
    rlJtcyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgXtsz = Utils.findRequiredViewAsType(source, R.id.img_xtsz, "field 'imgXtsz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_xtsz, "field 'rlXtsz' and method 'onClick'");
    target.rlXtsz = Utils.castView(view, R.id.rl_xtsz, "field 'rlXtsz'", RelativeLayout.class);
    rlXtszClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgXgmm = Utils.findRequiredViewAsType(source, R.id.img_xgmm, "field 'imgXgmm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_xgmm, "field 'rlXgmm' and method 'onClick'");
    target.rlXgmm = Utils.castView(view, R.id.rl_xgmm, "field 'rlXgmm'", RelativeLayout.class);
    rlXgmmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgGywm = Utils.findRequiredViewAsType(source, R.id.img_gywm, "field 'imgGywm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_gywm, "field 'rlGywm' and method 'onClick'");
    target.rlGywm = Utils.castView(view, R.id.rl_gywm, "field 'rlGywm'", RelativeLayout.class);
    rlGywmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These remaining views only display data and are filled in by initView.
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.imgPrimaryUser = Utils.findRequiredViewAsType(source, R.id.img_primary_user, "field 'imgPrimaryUser'", ImageView.class);
    target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.txt_app_version, "field 'txtAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePageActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, the clickable rows included; their listeners are
    // removed below through the stored view fields.
    target.llUserinfo = null;
    target.imgJtcy = null;
    target.rlJtcy = null;
    target.imgXtsz = null;
    target.rlXtsz = null;
    target.imgXgmm = null;
    target.rlXgmm = null;
    target.imgGywm = null;
    target.rlGywm = null;
    target.txtUsername = null;
    target.imgUser = null;
    target.imgPrimaryUser = null;
    target.txtAppVersion = null;

    // The listeners hold target through their anonymous classes; removing them leaves the views
    // with no path back to the activity.
    llUserinfoClickView.setOnClickListener(null);
    llUserinfoClickView = null;
    rlJtcyClickView.setOnClickListener(null);
    rlJtcyClickView = null;
    rlXgmmClickView.setOnClickListener(null);
    rlXgmmClickView = null;
    rlXtszClickView.setOnClickListener(null);
    rlXtszClickView = null;
    rlGywmClickView.setOnClickListener(null);
    rlGywmClickView = null;
  }
}

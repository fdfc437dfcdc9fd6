/*
 * Connects PeepHoleActivity to its layout: the constructor finds 18 views under the source view,
 * casts each into a field of the activity and gives 12 of them a debouncing click listener that
 * calls the activity's onClick. Twelve clickable views are remembered in private fields so unbind
 * can detach their listeners after the activity's fields have been nulled. unbind is meant to be
 * called once; after the first call the stored target is null and any further call throws. Every
 * lookup is required, so the layout must contain each id or construction fails.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritaro.romancesteward.R;

public class PeepHoleActivity_ViewBinding implements Unbinder {
  private PeepHoleActivity target;

  /**
   * One reference per clickable view, including the restore-play view, which has no field on the
   * activity; unbind depends on all of them being non-null.
   */
  private View btnBackView;
  private View btnAdditemView;
  private View tvStatusView;
  private View btnVideoView;
  private View btnScreenshotsView;
  private View btnOpenLockView;
  private View btnIntercomView;
  private View btnFullScreenView;
  private View btnOpenLock2View;
  private View btnIntercom2View;
  private View btnAdditem2View;
  private View restorePlayView;

  @UiThread
  public PeepHoleActivity_ViewBinding(PeepHoleActivity target) {
    // The one-argument form searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeepHoleActivity_ViewBinding(final PeepHoleActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, stored as the typed field, kept in a private reference
    // and given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, toolbar and several other views below are looked up as typed fields only and
    // never receive a click listener here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_additem, "field 'btnAdditem' and method 'onClick'");
    target.btnAdditem = Utils.castView(view, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    btnAdditemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    // The SurfaceView is only stored; nothing in this binding attaches a surface callback to it.
    target.sfvPlay = Utils.findRequiredViewAsType(source, R.id.sfv_play, "field 'sfvPlay'", SurfaceView.class);
    // The status text view is clickable too, so the activity's onClick must handle the tv_status
    // id as well as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pb_video, "field 'pbVideo'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", Button.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshots, "field 'btnScreenshots' and method 'onClick'");
    target.btnScreenshots = Utils.castView(view, R.id.btn_screenshots, "field 'btnScreenshots'", Button.class);
    btnScreenshotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_lock, "field 'btnOpenLock' and method 'onClick'");
    target.btnOpenLock = Utils.castView(view, R.id.btn_open_lock, "field 'btnOpenLock'", Button.class);
    btnOpenLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_intercom, "field 'btnIntercom' and method 'onClick'");
    target.btnIntercom = Utils.castView(view, R.id.btn_intercom, "field 'btnIntercom'", Button.class);
    btnIntercomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'onClick'");
    target.btnFullScreen = Utils.castView(view, R.id.btn_full_screen, "field 'btnFullScreen'", Button.class);
    btnFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The battery button is bound without a listener, so taps on it never reach onClick through
    // this class.
    target.btnBattery = Utils.findRequiredViewAsType(source, R.id.btn_battery, "field 'btnBattery'", Button.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    // The second open-lock, intercom and add-item views are wired to the same onClick as the first
    // ones, which must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_open_lock2, "field 'btnOpenLock2' and method 'onClick'");
    target.btnOpenLock2 = Utils.castView(view, R.id.btn_open_lock2, "field 'btnOpenLock2'", Button.class);
    btnOpenLock2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_intercom2, "field 'btnIntercom2' and method 'onClick'");
    target.btnIntercom2 = Utils.castView(view, R.id.btn_intercom2, "field 'btnIntercom2'", Button.class);
    btnIntercom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout holding the second open and intercom buttons is stored only as a field.
    target.llOpenIntercom = Utils.findRequiredViewAsType(source, R.id.ll_open_intercom, "field 'llOpenIntercom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_additem2, "field 'btnAdditem2' and method 'onClick'");
    target.btnAdditem2 = Utils.castView(view, R.id.btn_additem2, "field 'btnAdditem2'", ImageView.class);
    btnAdditem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the activity; restorePlayView is its only reference, and it exists
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_restore_play, "method 'onClick'");
    restorePlayView = view;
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
    PeepHoleActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields so a repeated call is rejected even if
    // clearing the fields below throws.
    this.target = null;

    // Nulls the 18 bound fields so the activity no longer refers to views after unbinding.
    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.sfvPlay = null;
    target.tvStatus = null;
    target.pbVideo = null;
    target.btnVideo = null;
    target.btnScreenshots = null;
    target.btnOpenLock = null;
    target.btnIntercom = null;
    target.btnFullScreen = null;
    target.btnBattery = null;
    target.rlVideo = null;
    target.btnOpenLock2 = null;
    target.btnIntercom2 = null;
    target.llOpenIntercom = null;
    target.btnAdditem2 = null;

    // Each stored view loses its listener before its reference is dropped, so a late click cannot
    // reach an activity that has been unbound.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAdditemView.setOnClickListener(null);
    btnAdditemView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnScreenshotsView.setOnClickListener(null);
    btnScreenshotsView = null;
    btnOpenLockView.setOnClickListener(null);
    btnOpenLockView = null;
    btnIntercomView.setOnClickListener(null);
    btnIntercomView = null;
    btnFullScreenView.setOnClickListener(null);
    btnFullScreenView = null;
    btnOpenLock2View.setOnClickListener(null);
    btnOpenLock2View = null;
    btnIntercom2View.setOnClickListener(null);
    btnIntercom2View = null;
    btnAdditem2View.setOnClickListener(null);
    btnAdditem2View = null;
    // The restore-play view is cleared last, just as it was bound last in the constructor.
    restorePlayView.setOnClickListener(null);
    restorePlayView = null;
  }
}

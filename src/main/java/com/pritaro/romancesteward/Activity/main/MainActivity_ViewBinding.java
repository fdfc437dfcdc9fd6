/*
 * Connects MainActivity's annotated fields to views in its window and routes taps on the two
 * footer entries to MainActivity.onClick. The constructor looks up every view by id, failing at
 * once when an id is missing or has the wrong type, and keeps the two clickable views in its own
 * fields. unbind reverses this by clearing the target's fields and detaching both listeners; a
 * second call throws because target is already null.
 */
package com.pritaro.romancesteward.Activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritaro.romancesteward.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listener after those fields
   * are nulled.
   */
  private View tabcutTabHomePageClickView;

  private View tabcutTabMinePageClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.footermenuLine = Utils.findRequiredViewAsType(source, R.id.footermenu_line, "field 'footermenuLine'", TextView.class);
    target.imageTabHomePage = Utils.findRequiredViewAsType(source, R.id.image_tab_home_page, "field 'imageTabHomePage'", ImageView.class);
    target.tvTabHomePage = Utils.findRequiredViewAsType(source, R.id.tv_tab_home_page, "field 'tvTabHomePage'", TextView.class);
    // Clickable views go through findRequiredView and then castView, so the raw View stays
    // available for the listener; findRequiredViewAsType does both steps where no listener is
    // needed.
    tabcutTabHomePageClickView = Utils.findRequiredView(source, R.id.tabcut_tab_home_page, "field 'tabcutTabHomePage' and method 'onClick'");
    target.tabcutTabHomePage = Utils.castView(tabcutTabHomePageClickView, R.id.tabcut_tab_home_page, "field 'tabcutTabHomePage'", LinearLayout.class);
    // Once one click is handled, the debouncing listener ignores further clicks until the main
    // thread runs again, so a quick double tap calls onClick once.
    tabcutTabHomePageClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageTabMinePage = Utils.findRequiredViewAsType(source, R.id.image_tab_mine_page, "field 'imageTabMinePage'", ImageView.class);
    target.tvTabMinePage = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine_page, "field 'tvTabMinePage'", TextView.class);
    tabcutTabMinePageClickView = Utils.findRequiredView(source, R.id.tabcut_tab_mine_page, "field 'tabcutTabMinePage' and method 'onClick'");
    target.tabcutTabMinePage = Utils.castView(tabcutTabMinePageClickView, R.id.tabcut_tab_mine_page, "field 'tabcutTabMinePage'", LinearLayout.class);
    tabcutTabMinePageClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeRadioButtonGroup = Utils.findRequiredViewAsType(source, R.id.home_radio_button_group, "field 'homeRadioButtonGroup'", LinearLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", TabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind; target is nulled before the fields, so the guard holds for
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabcontent = null;
    target.tabs = null;
    target.footermenuLine = null;
    target.imageTabHomePage = null;
    target.tvTabHomePage = null;
    target.tabcutTabHomePage = null;
    target.imageTabMinePage = null;
    target.tvTabMinePage = null;
    target.tabcutTabMinePage = null;
    target.homeRadioButtonGroup = null;
    target.tabhost = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the activity reachable.
    tabcutTabHomePageClickView.setOnClickListener(null);
    tabcutTabHomePageClickView = null;
    tabcutTabMinePageClickView.setOnClickListener(null);
    tabcutTabMinePageClickView = null;
  }
}

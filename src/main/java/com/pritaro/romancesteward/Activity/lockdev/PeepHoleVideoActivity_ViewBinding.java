/*
 * Binds PeepHoleVideoActivity's toolbar, refresh header, refresh layout and list views by id, and
 * routes the back button's clicks to target.onClick. Only the back button carries a listener, so
 * it is the one view the binding keeps besides the target. unbind nulls every bound field and
 * removes that listener; a second call throws IllegalStateException.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritaro.romancesteward.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeepHoleVideoActivity_ViewBinding implements Unbinder {
  private PeepHoleVideoActivity target;

  private View btnBackView;

  @UiThread
  public PeepHoleVideoActivity_ViewBinding(PeepHoleVideoActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeepHoleVideoActivity_ViewBinding(PeepHoleVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks btn_back or holds a
    // view other than an ImageView under that id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Debounced: a click that arrives before the previous one's re-enable step has run on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    // The field type is MaterialHeader, so the view with this id must be that class.
    target.headerLatestpic = Utils.findRequiredViewAsType(source, R.id.header_latestpic, "field 'headerLatestpic'", MaterialHeader.class);
    target.rvCameraPicture = Utils.findRequiredViewAsType(source, R.id.rv_camera_picture, "field 'rvCameraPicture'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeepHoleVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.headerLatestpic = null;
    target.rvCameraPicture = null;
    target.refreshLayout = null;

    // Detaches the listener, which holds the activity through the captured constructor parameter.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

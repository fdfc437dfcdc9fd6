/*
 * Connects each annotated AboutUs field to the view with its id under a root view, and sends
 * back-button taps through a DebouncingOnClickListener to AboutUs.onClick. The constructor does
 * every lookup at once. unbind undoes them and may run only once.
 */
package com.pritaro.romancesteward.Activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritaro.romancesteward.R;

public class AboutUs_ViewBinding implements Unbinder {
  private AboutUs target;

  private View view2131230781;

  @UiThread
  public AboutUs_ViewBinding(AboutUs target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUs_ViewBinding(final AboutUs target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // Keeps the back view so unbind can remove its click listener after the target's fields are
    // cleared.
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.imgAboutUs = Utils.findRequiredViewAsType(source, R.id.img_about_us, "field 'imgAboutUs'", ImageView.class);
    target.txtAboutUs = Utils.findRequiredViewAsType(source, R.id.txt_about_us, "field 'txtAboutUs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUs target = this.target;
    // A second unbind throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.imgAboutUs = null;
    target.txtAboutUs = null;

    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}

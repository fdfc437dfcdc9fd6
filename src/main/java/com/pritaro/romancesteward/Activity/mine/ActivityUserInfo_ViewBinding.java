/*
 * Connects ActivityUserInfo's view fields to views in its layout and sends clicks on the back
 * button and six row layouts to the activity's one onClick(View). The constructor looks up each
 * required view under a root view, casts it to the field's type and stores it on the activity. For
 * the seven clickable views it also keeps the view in a private field and attaches a debouncing
 * listener. unbind() undoes this by nulling all 22 activity fields and then detaching and dropping
 * the seven stored listeners, so it may run only once per binding.
 */
package com.pritaro.romancesteward.Activity.mine;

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

import com.pritaro.romancesteward.R;

public class ActivityUserInfo_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private ActivityUserInfo target;

  /**
   * This field and the six below each hold one clickable view, so that unbind can remove the
   * listener the constructor attached to it.
   */
  private View view2131230781;

  private View view2131230908;

  private View view2131230981;

  private View view2131231085;

  private View view2131230777;

  private View view2131230864;

  private View view2131231114;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's whole window hierarchy.
   */
  @UiThread
  public ActivityUserInfo_ViewBinding(ActivityUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field if the id is missing under source or
   * the view has another type, so the layout and the activity fields must stay in step.
   */
  @UiThread
  public ActivityUserInfo_ViewBinding(final ActivityUserInfo target, View source) {
    this.target = target;

    View view;
    // Fetched first as a plain View because the same instance is both cast into btnBack and
    // registered as a click target.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131230781 = view;
    // A debouncing listener ignores a second tap that arrives straight after the first, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, which must tell the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class
        );
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class
        );
    // The toolbar field is typed AppBarLayout, so the cast fails if the layout puts any other view
    // type under that id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", ImageView.class
        );
    target.iconMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'iconMore'", ImageView.class);
    // The click target is the whole icon row; the user icon and arrow bound just above get no
    // listener of their own.
    view = Utils.findRequiredView(source, R.id.icon_layout, "field 'iconLayout' and method 'onClick'");
    target.iconLayout = Utils.castView(view, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onClick'");
    target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onClick'");
    target.sexLayout = Utils.castView(view, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.born_layout, "field 'bornLayout' and method 'onClick'");
    target.bornLayout = Utils.castView(view, R.id.born_layout, "field 'bornLayout'", RelativeLayout.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.email_layout, "field 'emailLayout' and method 'onClick'");
    target.emailLayout = Utils.castView(view, R.id.email_layout, "field 'emailLayout'", RelativeLayout.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    // The tab_layout row is bound into tabLayout as a RelativeLayout and, like the other rows,
    // calls onClick.
    view = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout' and method 'onClick'");
    target.tabLayout = Utils.castView(view, R.id.tab_layout, "field 'tabLayout'", RelativeLayout.class);
    view2131231114 = view;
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
    ActivityUserInfo target = this.target;
    // A second call finds target already null and fails instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.imgUserIcon = null;
    target.iconMore = null;
    target.iconLayout = null;
    target.tvName = null;
    target.image4 = null;
    target.nameLayout = null;
    target.tvSex = null;
    target.image5 = null;
    target.sexLayout = null;
    target.tvBirthday = null;
    target.image1 = null;
    target.bornLayout = null;
    target.tvEmail = null;
    target.image2 = null;
    target.emailLayout = null;
    target.tvJob = null;
    target.image3 = null;
    target.tabLayout = null;

    // Listeners are removed because each anonymous listener captures the activity, and a view that
    // outlives it would otherwise keep it reachable.
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
  }
}

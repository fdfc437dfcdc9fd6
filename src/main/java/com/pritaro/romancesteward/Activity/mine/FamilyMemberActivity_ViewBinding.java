/*
 * Looks up the views FamilyMemberActivity uses under the given root, stores them in its fields,
 * and sends clicks on the back and add buttons to the activity's onClick. Binding happens in one
 * pass in the constructor. unbind, called once, nulls the fields and removes both listeners.
 */
package com.pritaro.romancesteward.Activity.mine;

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

/**
 * Binds FamilyMemberActivity fields to views and wires the back and add buttons; unbind reverses
 * every step.
 */
public class FamilyMemberActivity_ViewBinding implements Unbinder {
  private FamilyMemberActivity target;

  private View viewBtnBack;

  private View viewBtnAdditem;

  @UiThread
  public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    // Fetched first as a plain View so the same instance can be cast into the field and also given
    // the listener. A missing id or wrong type throws at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_additem, "field 'btnAdditem' and method 'onClick'");
    target.btnAdditem = Utils.castView(view, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    viewBtnAdditem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberActivity target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.memberList = null;

    // Without this, the views keep listeners that hold the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnAdditem.setOnClickListener(null);
    viewBtnAdditem = null;
  }
}

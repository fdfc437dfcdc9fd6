/*
 * Connects the lock activity's fields to the views in its layout and sends clicks on twenty-one of
 * those views to the activity's single onClick(View) method. The constructor looks up each view by
 * resource id under a root view and stores it in the activity's field. For each clickable view it
 * also keeps the View in a private field here, so unbind can detach its listener later. unbind may
 * run only once after construction: it clears this binder's target, nulls the activity's view
 * fields, then removes every click listener.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritaro.romancesteward.R;

/**
 * The object holding this Unbinder is what later releases the activity's views and listeners.
 */
public class LockActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is the only marker that
   * unbinding already happened.
   */
  private LockActivity target;

  /**
   * One field for each view that got a click listener. unbind still needs these views after it has
   * nulled the activity's own fields, so it can call setOnClickListener(null) on them.
   */
  private View btnBackView;
  private View txtBatteryAView;
  private View txtBatteryBView;
  private View llLockLockedView;
  private View llLockRecordView;
  private View llLockTemporaryPwdView;
  private View imgCleanPwdView;
  private View txt1View;
  private View txt2View;
  private View txt3View;
  private View txt4View;
  private View txt5View;
  private View txt6View;
  private View txt7View;
  private View txt8View;
  private View txt9View;
  private View txt0View;
  private View txtOpenLockView;
  private View btnAdditemView;
  private View llLockIntercomView;
  private View llLockIntercomRecordView;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found, the toolbar included. The content view must already be set, or every required lookup
    // below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockActivity_ViewBinding(final LockActivity target, View source) {
    // The target is stored before any lookup, so a lookup failure leaves a binder whose target is
    // set but whose private view fields are partly null.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is absent
    // under source. A layout that lacks any of these ids therefore fails here, not later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against the given class and fails with the same kind of
    // described error on a mismatch, for example if btn_back were a TextView.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Every listener forwards to the same target.onClick, which must tell views apart by getId().
    // The debouncing base drops a click that arrives before the main thread runs the re-enable
    // step posted by the previous click. That state is shared by all such listeners, so two keys
    // tapped in the same moment produce one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title and toolbar are only bound, not listened to, so no private View is kept for them
    // and unbind only nulls their fields.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_battery_a, "field 'txtBatteryA' and method 'onClick'");
    target.txtBatteryA = Utils.castView(view, R.id.txt_battery_a, "field 'txtBatteryA'", TextView.class);
    txtBatteryAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_battery_b, "field 'txtBatteryB' and method 'onClick'");
    target.txtBatteryB = Utils.castView(view, R.id.txt_battery_b, "field 'txtBatteryB'", TextView.class);
    txtBatteryBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_locked, "field 'llLockLocked' and method 'onClick'");
    target.llLockLocked = Utils.castView(view, R.id.ll_lock_locked, "field 'llLockLocked'", LinearLayout.class);
    llLockLockedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_record, "field 'llLockRecord' and method 'onClick'");
    target.llLockRecord = Utils.castView(view, R.id.ll_lock_record, "field 'llLockRecord'", LinearLayout.class);
    llLockRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_temporary_pwd, "field 'llLockTemporaryPwd' and method 'onClick'");
    target.llLockTemporaryPwd = Utils.castView(view, R.id.ll_lock_temporary_pwd, "field 'llLockTemporaryPwd'", LinearLayout.class);
    llLockTemporaryPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The password text is bound without a listener. Each lookup is independent, so its place
    // between the clickable rows has no effect on binding.
    target.txtLockPwd = Utils.findRequiredViewAsType(source, R.id.txt_lock_pwd, "field 'txtLockPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clean_pwd, "field 'imgCleanPwd' and method 'onClick'");
    target.imgCleanPwd = Utils.castView(view, R.id.img_clean_pwd, "field 'imgCleanPwd'", ImageView.class);
    imgCleanPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The ten digit keys, 1 through 9 and then 0, are wired identically. onClick receives the
    // tapped view itself, so telling the digits apart is left to the activity, by id.
    view = Utils.findRequiredView(source, R.id.txt_1, "field 'txt1' and method 'onClick'");
    target.txt1 = Utils.castView(view, R.id.txt_1, "field 'txt1'", TextView.class);
    txt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_2, "field 'txt2' and method 'onClick'");
    target.txt2 = Utils.castView(view, R.id.txt_2, "field 'txt2'", TextView.class);
    txt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_3, "field 'txt3' and method 'onClick'");
    target.txt3 = Utils.castView(view, R.id.txt_3, "field 'txt3'", TextView.class);
    txt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_4, "field 'txt4' and method 'onClick'");
    target.txt4 = Utils.castView(view, R.id.txt_4, "field 'txt4'", TextView.class);
    txt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_5, "field 'txt5' and method 'onClick'");
    target.txt5 = Utils.castView(view, R.id.txt_5, "field 'txt5'", TextView.class);
    txt5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_6, "field 'txt6' and method 'onClick'");
    target.txt6 = Utils.castView(view, R.id.txt_6, "field 'txt6'", TextView.class);
    txt6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_7, "field 'txt7' and method 'onClick'");
    target.txt7 = Utils.castView(view, R.id.txt_7, "field 'txt7'", TextView.class);
    txt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_8, "field 'txt8' and method 'onClick'");
    target.txt8 = Utils.castView(view, R.id.txt_8, "field 'txt8'", TextView.class);
    txt8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_9, "field 'txt9' and method 'onClick'");
    target.txt9 = Utils.castView(view, R.id.txt_9, "field 'txt9'", TextView.class);
    txt9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The 0 key is looked up last among the digits but is bound exactly like the others.
    view = Utils.findRequiredView(source, R.id.txt_0, "field 'txt0' and method 'onClick'");
    target.txt0 = Utils.castView(view, R.id.txt_0, "field 'txt0'", TextView.class);
    txt0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The open-lock text uses the same shared onClick and the same shared debounce, so a digit tap
    // and an open tap in the same frame yield only one call.
    view = Utils.findRequiredView(source, R.id.txt_open_lock, "field 'txtOpenLock' and method 'onClick'");
    target.txtOpenLock = Utils.castView(view, R.id.txt_open_lock, "field 'txtOpenLock'", TextView.class);
    txtOpenLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The add-item image is in the toolbar area but is still found from the decor-view root like
    // every other view.
    view = Utils.findRequiredView(source, R.id.btn_additem, "field 'btnAdditem' and method 'onClick'");
    target.btnAdditem = Utils.castView(view, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    btnAdditemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_intercom, "field 'llLockIntercom' and method 'onClick'");
    target.llLockIntercom = Utils.castView(view, R.id.ll_lock_intercom, "field 'llLockIntercom'", LinearLayout.class);
    llLockIntercomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This is the last required lookup. If every id exists, all twenty-one private view fields are
    // non-null once the constructor returns.
    view = Utils.findRequiredView(source, R.id.ll_lock_intercom_record, "field 'llLockIntercomRecord' and method 'onClick'");
    target.llLockIntercomRecord = Utils.castView(view, R.id.ll_lock_intercom_record, "field 'llLockIntercomRecord'", LinearLayout.class);
    llLockIntercomRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one, because it alone releases the views and
   * clears the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the instance field can be cleared before any other
    // work. A second call then finds null and throws, instead of nulling everything again.
    LockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer references its views.
    // Activity code that reads these fields after unbinding gets a NullPointerException.
    target.btnBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.txtBatteryA = null;
    target.txtBatteryB = null;
    target.llLockLocked = null;
    target.llLockRecord = null;
    target.llLockTemporaryPwd = null;
    target.txtLockPwd = null;
    target.imgCleanPwd = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.txt7 = null;
    target.txt8 = null;
    target.txt9 = null;
    target.txt0 = null;
    target.txtOpenLock = null;
    target.btnAdditem = null;
    target.llLockIntercom = null;
    target.llLockIntercomRecord = null;

    // Each anonymous listener captured the activity through the final target parameter, so
    // detaching it breaks that reference from the view back to the activity. After a complete
    // construction these fields are all non-null on the first call.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    txtBatteryAView.setOnClickListener(null);
    txtBatteryAView = null;
    txtBatteryBView.setOnClickListener(null);
    txtBatteryBView = null;
    llLockLockedView.setOnClickListener(null);
    llLockLockedView = null;
    llLockRecordView.setOnClickListener(null);
    llLockRecordView = null;
    llLockTemporaryPwdView.setOnClickListener(null);
    llLockTemporaryPwdView = null;
    imgCleanPwdView.setOnClickListener(null);
    imgCleanPwdView = null;
    txt1View.setOnClickListener(null);
    txt1View = null;
    txt2View.setOnClickListener(null);
    txt2View = null;
    txt3View.setOnClickListener(null);
    txt3View = null;
    txt4View.setOnClickListener(null);
    txt4View = null;
    txt5View.setOnClickListener(null);
    txt5View = null;
    txt6View.setOnClickListener(null);
    txt6View = null;
    txt7View.setOnClickListener(null);
    txt7View = null;
    txt8View.setOnClickListener(null);
    txt8View = null;
    txt9View.setOnClickListener(null);
    txt9View = null;
    txt0View.setOnClickListener(null);
    txt0View = null;
    txtOpenLockView.setOnClickListener(null);
    txtOpenLockView = null;
    btnAdditemView.setOnClickListener(null);
    btnAdditemView = null;
    llLockIntercomView.setOnClickListener(null);
    llLockIntercomView = null;
    llLockIntercomRecordView.setOnClickListener(null);
    llLockIntercomRecordView = null;
  }
}

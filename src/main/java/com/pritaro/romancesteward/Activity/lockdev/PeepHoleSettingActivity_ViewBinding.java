/*
 * Connects the settings screen's layout to PeepHoleSettingActivity. The constructor finds each
 * view by id in a root view, casts it to the field's type and stores it on the activity. It also
 * attaches a click handler to six of those views. All six handlers forward to the same
 * target.onViewClicked, so that method has to tell the views apart by their id. The binding keeps
 * the target and the six clickable views so that unbind can later null every field and detach the
 * listeners. Unbind may run only once per binding.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.came.viewbguilib.ButtonBgUi;
import com.kyleduo.switchbutton.SwitchButton;
import com.pritaro.romancesteward.R;

/**
 * Implements Unbinder, whose unbind is the only way the references stored here are released.
 */
public class PeepHoleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * spent.
   */
  private PeepHoleSettingActivity target;

  /**
   * Only views that got a click listener are kept here, so unbind can remove that listener; views
   * bound without a listener are not remembered.
   */
  private View btnBackView;
  private View rlPeepholeUpdateFirmwareView;
  private View rlPeepholeFormatSdcardView;
  private View txtPeepholeSnView;
  private View rlPeepholeRenameView;
  private View btnDeletePeepholeView;

  @UiThread
  public PeepHoleSettingActivity_ViewBinding(PeepHoleSettingActivity target) {
    // Uses the window's decor view as root, so lookups search the whole window; the activity's
    // content must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeepHoleSettingActivity_ViewBinding(PeepHoleSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description when the id is absent
    // from source, and castView does the same when the view has another type, so a layout missing
    // any of these ids fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has run the
    // re-enable step posted by the previous click; that flag is shared by all such listeners, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter captured by the anonymous class, not the field,
        // so clearing this.target in unbind does not release it; only removing the listener does.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.btnAdditem = Utils.findRequiredViewAsType(source, R.id.btn_additem, "field 'btnAdditem'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppBarLayout.class);
    target.switchPeepholeIr = Utils.findRequiredViewAsType(source, R.id.switch_peephole_ir, "field 'switchPeepholeIr'", SwitchButton.class);
    target.rlPeepholeIr = Utils.findRequiredViewAsType(source, R.id.rl_peephole_ir, "field 'rlPeepholeIr'", RelativeLayout.class);
    target.rlPeepholeIrSense = Utils.findRequiredViewAsType(source, R.id.rl_peephole_ir_sense, "field 'rlPeepholeIrSense'", RelativeLayout.class);
    target.switchPeepholeTheft = Utils.findRequiredViewAsType(source, R.id.switch_peephole_theft, "field 'switchPeepholeTheft'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_peephole_update_firmware, "field 'rlPeepholeUpdateFirmware' and method 'onViewClicked'");
    target.rlPeepholeUpdateFirmware = Utils.castView(view, R.id.rl_peephole_update_firmware, "field 'rlPeepholeUpdateFirmware'", RelativeLayout.class);
    rlPeepholeUpdateFirmwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_peephole_format_sdcard, "field 'rlPeepholeFormatSdcard' and method 'onViewClicked'");
    target.rlPeepholeFormatSdcard = Utils.castView(view, R.id.rl_peephole_format_sdcard, "field 'rlPeepholeFormatSdcard'", RelativeLayout.class);
    rlPeepholeFormatSdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbIrSenseLow = Utils.findRequiredViewAsType(source, R.id.rb_ir_sense_low, "field 'rbIrSenseLow'", RadioButton.class);
    target.rbIrSenseHeigh = Utils.findRequiredViewAsType(source, R.id.rb_ir_sense_heigh, "field 'rbIrSenseHeigh'", RadioButton.class);
    target.rgIrSense = Utils.findRequiredViewAsType(source, R.id.rg_ir_sense, "field 'rgIrSense'", RadioGroup.class);
    target.rlPeepholeTheft = Utils.findRequiredViewAsType(source, R.id.rl_peephole_theft, "field 'rlPeepholeTheft'", RelativeLayout.class);
    target.txtFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.txt_firmware_version, "field 'txtFirmwareVersion'", TextView.class);
    target.rlPeepholeFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.rl_peephole_firmware_version, "field 'rlPeepholeFirmwareVersion'", RelativeLayout.class);
    target.txtSdcard = Utils.findRequiredViewAsType(source, R.id.txt_sdcard, "field 'txtSdcard'", TextView.class);
    target.rlPeepholeSdcard = Utils.findRequiredViewAsType(source, R.id.rl_peephole_sdcard, "field 'rlPeepholeSdcard'", RelativeLayout.class);
    target.btnAdditem2 = Utils.findRequiredViewAsType(source, R.id.btn_additem2, "field 'btnAdditem2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_peephole_sn, "field 'txtPeepholeSn' and method 'onViewClicked'");
    target.txtPeepholeSn = Utils.castView(view, R.id.txt_peephole_sn, "field 'txtPeepholeSn'", TextView.class);
    txtPeepholeSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPeepholeSn = Utils.findRequiredViewAsType(source, R.id.rl_peephole_sn, "field 'rlPeepholeSn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_peephole_rename, "field 'rlPeepholeRename' and method 'onViewClicked'");
    target.rlPeepholeRename = Utils.castView(view, R.id.rl_peephole_rename, "field 'rlPeepholeRename'", RelativeLayout.class);
    rlPeepholeRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_peephole, "field 'btnDeletePeephole' and method 'onViewClicked'");
    // Cast to ButtonBgUi, so the view with this id in the layout must be that class or a subclass.
    target.btnDeletePeephole = Utils.castView(view, R.id.btn_delete_peephole, "field 'btnDeletePeephole'", ButtonBgUi.class);
    btnDeletePeepholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target first, so a second unbind throws before touching any view.
    PeepHoleSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnAdditem = null;
    target.toolbar = null;
    target.switchPeepholeIr = null;
    target.rlPeepholeIr = null;
    target.rlPeepholeIrSense = null;
    target.switchPeepholeTheft = null;
    target.rlPeepholeUpdateFirmware = null;
    target.rlPeepholeFormatSdcard = null;
    target.rbIrSenseLow = null;
    target.rbIrSenseHeigh = null;
    target.rgIrSense = null;
    target.rlPeepholeTheft = null;
    target.txtFirmwareVersion = null;
    target.rlPeepholeFirmwareVersion = null;
    target.txtSdcard = null;
    target.rlPeepholeSdcard = null;
    target.btnAdditem2 = null;
    target.txtPeepholeSn = null;
    target.rlPeepholeSn = null;
    target.rlPeepholeRename = null;
    target.btnDeletePeephole = null;

    // Removing each listener drops the anonymous class, and with it the captured activity, from
    // views that may live longer than this binding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    rlPeepholeUpdateFirmwareView.setOnClickListener(null);
    rlPeepholeUpdateFirmwareView = null;
    rlPeepholeFormatSdcardView.setOnClickListener(null);
    rlPeepholeFormatSdcardView = null;
    txtPeepholeSnView.setOnClickListener(null);
    txtPeepholeSnView = null;
    rlPeepholeRenameView.setOnClickListener(null);
    rlPeepholeRenameView = null;
    btnDeletePeepholeView.setOnClickListener(null);
    btnDeletePeepholeView = null;
  }
}

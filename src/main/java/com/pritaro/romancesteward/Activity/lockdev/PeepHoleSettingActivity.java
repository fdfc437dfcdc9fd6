/*
 * Shows and changes the settings of one peephole device, addressed by a numbered session and a
 * serial number. onCreate binds the views, hides the firmware-update and SD-card format rows for
 * identity type "2", and calls initData. initData reads the session, the SN and an optional device
 * bean from the intent, wires the IR and theft listeners, and then lets getConfigInfo fill the
 * rows from further intent strings. Device commands are DevHelper observables whose subscriptions
 * go to PeepHoleActivity.addSubscription. Rename and delete go through the REST API, and each
 * posts 1001 on EventBus when the server returns errcode 0.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quarovia.nativelibs.command.DevHelper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.kyleduo.switchbutton.SwitchButton;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.type.DeviceType;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.View.EditDialog;
import com.pritaro.romancesteward.View.HintDialog;
import com.pritaro.romancesteward.View.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class PeepHoleSettingActivity extends Activity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.txt_peephole_sn)
    TextView txtPeepholeSn;
    @BindView(R.id.rl_peephole_sn)
    RelativeLayout rlPeepholeSn;
    @BindView(R.id.switch_peephole_ir)
    SwitchButton switchPeepholeIr;
    @BindView(R.id.rl_peephole_ir)
    RelativeLayout rlPeepholeIr;
    @BindView(R.id.rb_ir_sense_heigh)
    RadioButton rbIrSenseHeigh;
    @BindView(R.id.rb_ir_sense_low)
    RadioButton rbIrSenseLow;
    @BindView(R.id.rg_ir_sense)
    RadioGroup rgIrSense;
    @BindView(R.id.rl_peephole_ir_sense)
    RelativeLayout rlPeepholeIrSense;
    @BindView(R.id.switch_peephole_theft)
    SwitchButton switchPeepholeTheft;
    @BindView(R.id.rl_peephole_theft)
    RelativeLayout rlPeepholeTheft;
    @BindView(R.id.txt_sdcard)
    TextView txtSdcard;
    @BindView(R.id.rl_peephole_rename)
    RelativeLayout rlPeepholeRename;
    @BindView(R.id.rl_peephole_sdcard)
    RelativeLayout rlPeepholeSdcard;
    @BindView(R.id.btn_additem2)
    ImageView btnAdditem2;
    @BindView(R.id.rl_peephole_format_sdcard)
    RelativeLayout rlPeepholeFormatSdcard;
    @BindView(R.id.txt_firmware_version)
    TextView txtFirmwareVersion;
    @BindView(R.id.rl_peephole_firmware_version)
    RelativeLayout rlPeepholeFirmwareVersion;
    @BindView(R.id.rl_peephole_update_firmware)
    RelativeLayout rlPeepholeUpdateFirmware;
    @BindView(R.id.btn_delete_peephole)
    ButtonBgUi btnDeletePeephole;
    String devSn;
    DeviceKeyBean deviceKeyBean;
    /**
     * Session number sent with every DevHelper command. It stays 1 when the intent carries no
     * "session" extra.
     */
    int session = 1;
    /**
     * Reference to this screen, used by the anonymous listeners and dialogs to finish it or to
     * build dialogs on it.
     */
    Activity activity = this;
    /**
     * Name typed in the rename dialog. It is copied into deviceKeyBean only after the server
     * reports errcode 0.
     */
    String newDevName;
    /**
     * Firmware version from the intent. It is shown in its row and is the local side of the update
     * check.
     */
    String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_peepholesetting);
        // Binding must follow setContentView so the views exist. The loading dialog must exist
        // before any showLoading call.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

        // For identity type "2", firmware update and SD-card formatting are hidden, whatever
        // getConfigInfo later finds.
        if (MyApplication.getCurrentUser().identity_type.equals("2")){
            rlPeepholeUpdateFirmware.setVisibility(View.GONE);
            rlPeepholeFormatSdcard.setVisibility(View.GONE);
        }
        toolbarTitle.setText(R.string.peephole_setting);
        initData();
    }

    protected void initData() {
        Intent intent = getIntent();
        session = intent.getIntExtra("session", session);
        devSn = intent.getStringExtra("devSN");
        // The bean may be absent; then the rename and delete rows keep their layout visibility.
        deviceKeyBean = (DeviceKeyBean) intent.getSerializableExtra(Config.DATA_BEAN);
        // Rename and delete rows appear only for a device bean of a peephole. Both click paths
        // read deviceKeyBean's id and peephole SN.
        if (deviceKeyBean != null&&deviceKeyBean.getDevice_type() == DeviceType.DEVICE_TYPE_PEEP_HOLE) {
            rlPeepholeRename.setVisibility(View.VISIBLE);
            btnDeletePeephole.setVisibility(View.VISIBLE);
        }
        LogUtils.e("devSn:" + devSn + "      session:" + session);
        txtPeepholeSn.setText(devSn);
        // Sends the IR sensitivity level to the device: "3" for high and "1" for low, the same
        // codes getConfigInfo reads from "infrared". This listener is set before getConfigInfo
        // runs, so the radio setChecked calls there reach it and send the current level again. The
        // switches there use setCheckedNoEvent instead.
        rgIrSense.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ir_sense_heigh:
                        PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devSetIRStatus(session, "3")
                                .subscribe(b -> {
                                    LogUtils.e(b);
                                }));
                        break;
                    case R.id.rb_ir_sense_low:
                        PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devSetIRStatus(session, "1")
                                .subscribe(b -> {
                                }));
                        break;
                }
            }
        });
        // Turning IR on shows the sensitivity row and defaults to low, sending "1". Checking the
        // low button also fires the group listener, which sends "1" again unless low was already
        // checked. Turning IR off hides the row and sends "0".
        switchPeepholeIr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.e("checked:" + isChecked);
                if (isChecked) {
                    rlPeepholeIrSense.setVisibility(View.VISIBLE);
                    rbIrSenseLow.setChecked(true);
                    PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devSetIRStatus(session, "1")
                            .subscribe(success -> {
                                LogUtils.e(success);
                                LogUtils.e("红外低灵敏度：" + success);
                            }));
                } else {
                    rlPeepholeIrSense.setVisibility(View.GONE);
                    PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devSetIRStatus(session, "0")
                            .subscribe(success -> {
                                LogUtils.e(success);
                            }));
                }
            }
        });
        // Sends the theft mode as a boolean. Only the result is logged, and the switch is not
        // reverted if the device refuses.
        switchPeepholeTheft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devSetTheftStatus(session, true)
                            .subscribe(success -> LogUtils.e(success)));
                } else {
                    PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devSetTheftStatus(session, false)
                            .subscribe(success -> LogUtils.e(success)));
                }
            }
        });
        // Runs after all listeners are wired, so filling the views reflects the device state and
        // can trigger the radio listener.
        getConfigInfo(intent);
    }

    private void getConfigInfo(Intent intent) {
        // Every value arrives as a string extra from the caller. None of them is queried from the
        // device here.
        version = intent.getStringExtra("version");
        String sdcardTotal = intent.getStringExtra("sdcardTotal");
        String sdcardFree = intent.getStringExtra("sdcardFree");
        String theft = intent.getStringExtra("theft");
        String infrared = intent.getStringExtra("infrared");
        String text_ir_sense = "";
        String text_theft = "";
        String text_sdcard = "";
        // A missing "infrared" extra hides both IR rows. "0" turns the switch off, and "1" or "3"
        // turn it on with the matching radio button. Any other value leaves the switch and rows as
        // the layout set them. The text_* strings are only logged.
        if (infrared != null) {
            switch (infrared) {
                case "0":
                    text_ir_sense = getString(R.string.ir_close);
                    switchPeepholeIr.setCheckedNoEvent(false);
                    rlPeepholeIrSense.setVisibility(View.GONE);
                    break;
                case "1":
                    text_ir_sense = getString(R.string.ir_low_sense);
                    rbIrSenseLow.setChecked(true);
                    switchPeepholeIr.setCheckedNoEvent(true);
                    rlPeepholeIrSense.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    text_ir_sense = getString(R.string.ir_high_sense);
                    rbIrSenseHeigh.setChecked(true);
                    switchPeepholeIr.setCheckedNoEvent(true);
                    rlPeepholeIrSense.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            rlPeepholeIr.setVisibility(View.GONE);
            rlPeepholeIrSense.setVisibility(View.GONE);
        }
        // A missing "theft" extra hides the theft row. "0" and "1" set the switch without firing
        // its listener.
        if (theft != null) {
            switch (theft) {
                case "0":
                    text_theft = getString(R.string.theft_close);
                    switchPeepholeTheft.setCheckedNoEvent(false);
                    break;
                case "1":
                    text_theft = getString(R.string.theft_open);
                    switchPeepholeTheft.setCheckedNoEvent(true);
                    break;
            }
        } else {
            rlPeepholeTheft.setVisibility(View.GONE);
        }
        // A value of "1" in either SD-card extra is taken as no card, which also hides the format
        // row. Both extras must be present, since equals is called on them. For example, free "12"
        // and total "29" give sdcard_memory + "12" + sdcard_memory2 + "29" + sdcard_memory3.
        if (sdcardFree.equals("1") || sdcardTotal.equals("1")) {
            text_sdcard = getString(R.string.sdcard_no_found);
            LogUtils.e("没有发现内存卡");
            rlPeepholeFormatSdcard.setVisibility(View.GONE);
        } else {
            text_sdcard = getString(R.string.sdcard_memory) + sdcardFree + getString(R.string.sdcard_memory2) + sdcardTotal + getString(R.string.sdcard_memory3);
            LogUtils.e("剩余" + sdcardFree + "GB/总共" + sdcardTotal + "GB");
        }
        txtSdcard.setText(text_sdcard);
        txtFirmwareVersion.setText(version);
        LogUtils.e(text_ir_sense + "\n" + text_theft + "\n" + text_sdcard + "\n" + version);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监控手机返回键
            // Acts only on the first key-down of a press, so a held key does not finish twice.
            // Result code 2 matches the back button in onViewClicked.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                setResult(2, new Intent());
                activity.finish();
            }
        }
        // The event still goes to the default handling after finish has been requested.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_back, R.id.txt_peephole_sn, R.id.rl_peephole_rename, R.id.rl_peephole_format_sdcard, R.id.rl_peephole_update_firmware, R.id.btn_delete_peephole})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                setResult(2, new Intent());
                activity.finish();
                break;
            // Copies the displayed SN to the clipboard, labelled with the peephole_sn1 string.
            case R.id.txt_peephole_sn:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.peephole_sn1), txtPeepholeSn.getText()));
                break;
            case R.id.rl_peephole_rename:
                showReNameDevDialog();
                break;
            case R.id.rl_peephole_format_sdcard:
                FormatSdcard();
                break;
            case R.id.rl_peephole_update_firmware:
                showLoading();
                // Asks for the latest firmware version using the app type, the SN and the TMS
                // address from Config. The loading dialog is hidden as soon as any answer arrives.
                // If the answer has no data, nothing else happens. Errors in this query go to
                // onNetError.
                PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devGetDeviceVersion(Config.deviceAppType, devSn, Config.deviceTMSAddress)
                        .subscribe(data -> {
                            hideLoading();
                            if (data.getData() != null) {
                                // Both versions pass through getNum, so they compare field by
                                // field.
                                long newV = getNum(data.getData().getVersion());
                                long old = getNum(version);
                                LogUtils.e(newV + "      " + old);
                                LogUtils.e(newV > old);
                                // For example, server "V1.3.0" gives 1003000000 and local
                                // "V1.2.10" gives 1002010000, so the update dialog opens. An equal
                                // or older version shows the no-new-firmware toast.
                                if (newV > old) {
                                    HintDialog hintDialog = new HintDialog(activity);
                                    hintDialog.setTitles(R.string.update)
                                            .setContent(getString(R.string.intercom_update_hint1) + data.getData().getVersion() + getString(R.string.intercom_update_hint2))
                                            .setCancelText(R.string.cancel)
                                            .setConfirmText(R.string.confirm)
                                            .setBlackConfirmText(true)
                                            .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                                                @Override
                                                public void onConfirmClick(View v) {
                                                    showLoading();
                                                    // The upgrade is sent by session and not by SN.
                                                    // Loading stays visible until the device returns its
                                                    // code.
                                                    PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devUpgrade(session)
                                                            .subscribe(code -> {
                                                                String message = "";
                                                                // The device answers with a code string. "0" means
                                                                // success, "1" failure, "2" not enough power and "3"
                                                                // already updating. Any other code leaves the message empty,
                                                                // so an empty toast is shown.
                                                                switch (code) {
                                                                    case "0":
                                                                        message = getString(R.string.update_success);
                                                                        break;
                                                                    case "1":
                                                                        message = getString(R.string.update_fail);
                                                                        break;
                                                                    case "2":
                                                                        message = getString(R.string.update_not_enough_power);
                                                                        break;
                                                                    case "3":
                                                                        message = getString(R.string.update_ing);
                                                                        break;
                                                                }
                                                                hideLoading();
                                                                ToastUtils.showShort(message);
                                                            }));
                                                }

                                                @Override
                                                public void onCancelClick(View v) {
                                                }
                                            });
                                    hintDialog.show();
                                } else {
                                    ToastUtils.showShort(R.string.intercom_firmware_no_new);
                                }
                            }
                        }, this::onNetError));
                break;
            case R.id.btn_delete_peephole:
                showDeletDialog(deviceKeyBean);
                break;
        }

    }

    /**
     * Reduces a version string to a number that orders versions field by field, each of up to four
     * fields taking three digits, so "V1.2.10" becomes 1002010000 and "V1.3.0" 1003000000. A
     * string with no digits throws NumberFormatException, and a null string throws
     * NullPointerException.
     */
    private long getNum(String s) {
        Pattern p = Pattern.compile("[^0-9]+");
        // Leading non-digits are stripped first, so split does not yield an empty first field. For
        // example, "V1.2.10" becomes "1.2.10" and then ["1","2","10"].
        String[] fields = p.split(s.replaceFirst("^[^0-9]+", ""));
        long num = 0;
        // Always four rounds: missing fields add 0 and fields past the fourth are ignored. For
        // "1.2.10" the value steps through 1, 1002, 1002010 and 1002010000. A field of 1000 or
        // more carries into the field before it, so fields must stay below 1000 for the order to
        // hold.
        for (int i = 0; i < 4; i++) {
            num = num * 1000 + (i < fields.length ? Integer.parseInt(fields[i]) : 0);
        }
        return num;
    }

    /**
     * Asks for confirmation, then sends the format command for the session. Only the device's
     * answer is logged, and no progress or result is shown to the user. This row is hidden when no
     * card is found or for identity type "2".
     */
    public void FormatSdcard() {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setTitles(R.string.format_sdcard)
                .setContent(R.string.format_sdcard_hint)
                .setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        PeepHoleActivity.addSubscription(DevHelper.Companion.getDevHelper().devFormatSdcard(session)
                                .subscribe(b -> LogUtils.e(b)));
                    }

                    @Override
                    public void onCancelClick(View v) {
                        hintDialog.dismiss();
                    }
                });
        hintDialog.show();
    }

    /**
     * Uses the same text as both title and content. Each button only dismisses the dialog.
     */
    public void showHintDialog(String title) {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setTitle(title)
                .setContent(title)
                .setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View v) {
                        hintDialog.dismiss();
                    }
                });
        hintDialog.show();
    }

    /**
     * 重命名设备
     */
    private void showReNameDevDialog() {
        EditDialog editDevDialog = new EditDialog(this);
        editDevDialog.setTitles(R.string.input_dev_name)
                .setContentHint(R.string.input_dev_name)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new EditDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View v, String edit_text) {
                        // The typed text is kept in a field so that onSaveKeyResult can apply it
                        // after the server confirms. It goes to the server without any check.
                        newDevName = edit_text;
                        renameDev(newDevName);
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }
                });
        editDevDialog.show();
    }

    /**
     * 重命名设备
     */
    private void renameDev(String edit_text) {
        // Needs deviceKeyBean, which holds only if the bean was a peephole in initData, because
        // otherwise the rename row stays at its layout visibility. The request runs on the io
        // scheduler, and the result is handled on the main thread.
        RetrofitHelper.getUserApi()
                .updatePeepDeviceName(ParamsHelper.buildUpdatePeepDeviceName(edit_text, deviceKeyBean.getId(), deviceKeyBean.getPeepholesn()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSaveKeyResult, this::onNetError);
    }

    /**
     * The parameter shadows the field, and the only caller passes the field itself.
     */
    private void showDeletDialog(DeviceKeyBean deviceKeyBean) {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setContent("是否确定删除设备？");
        hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
            @Override
            public void onConfirmClick(View v) {
                showLoading();
                // The server identifies the device by the bean's id and peephole SN. The local
                // record is later removed by devSn instead.
                RetrofitHelper.getUserApi()
                        .deletePeepDevice(ParamsHelper.buildDeletePeep(deviceKeyBean.getId(), deviceKeyBean.getPeepholesn()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> deletePeepDevice(result), e -> onNetError(e));
            }

            @Override
            public void onCancelClick(View v) {

            }
        });
        hintDialog.show();
    }

    /**
     * finish() only schedules the close, so the lines after it still run. They remove the local
     * key record for devSn and close the PeepHoleActivity screen held in its static field. Event
     * 1001 is posted first so subscribers can refresh their device lists.
     */
    private void deletePeepDevice(BaseResult baseResult) {
        hideLoading();
        if (baseResult.getErrcode() == 0) {
            EventBus.getDefault().post(1001);
            ToastUtils.showShort(baseResult.getErrmsg());
            finish();
            DeviceKeyDataBaseUtil.deleteDeviceKey(devSn);
            PeepHoleActivity.activity.finish();
        } else ToastUtils.showShort(baseResult.getErrmsg());
    }

    /**
     * 设备重命名结果
     */
    private void onSaveKeyResult(BaseResult baseResult) {
        // Hiding is harmless here even though renameDev never shows the loading dialog.
        hideLoading();
        if (baseResult.getErrcode() == 0) {
            EventBus.getDefault().post(1001);
            ToastUtils.showShort(baseResult.getErrmsg());
            // Only this screen's bean gets the new name. Other screens learn of it through event
            // 1001.
            deviceKeyBean.setKey_name(newDevName);
        } else ToastUtils.showShort(baseResult.getErrmsg());
    }

    /**
     * Every network or device error gets the same generic toast, and the throwable is not logged.
     */
    private void onNetError(Throwable throwable) {
        hideLoading();
        ToastUtils.showShort(R.string.network_exception);
    }

    /**
     * Shared by the update check, the upgrade, delete and rename. It is created in onCreate before
     * any of them can run.
     */
    public LoadingDialog loadingDialog;

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

}

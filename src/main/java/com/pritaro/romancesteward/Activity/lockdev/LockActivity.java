/*
 * Screen for operating one door lock. The intent's DeviceKeyBean supplies the MAC and device type
 * that every command sent through SFDDeviceManager needs. A keypad builds an unlock password of up
 * to eight digits, and other buttons send lock and battery commands. Replies come back through
 * onMessage, filtered by MAC, or as EventBus integer codes, and either one closes the loading
 * dialog with a toast. The peephole entries depend on a serial, init string and did stored in the
 * local database, which getpeepHoleData refreshes on every onResume; both listeners registered in
 * initData are removed in onDestroy.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.alnonix.alnonix_lib.CallBack.LMSendDataCallback;

import cn.quarovia.nativelibs.command.DevHelper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.entity.DeviceKey;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.type.MsgType;
import com.pritaro.romancesteward.Model.type.SFDDeviceManager;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.ByteUtils;
import com.pritaro.romancesteward.Utils.LoadingDismissUtil;
import com.pritaro.romancesteward.View.HintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁的各种操作
 */
public class LockActivity extends BaseActivity implements SFDDeviceManager.OnMessageListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.txt_0)
    TextView txt0;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.txt_2)
    TextView txt2;
    @BindView(R.id.txt_3)
    TextView txt3;
    @BindView(R.id.txt_4)
    TextView txt4;
    @BindView(R.id.txt_5)
    TextView txt5;
    @BindView(R.id.txt_6)
    TextView txt6;
    @BindView(R.id.txt_7)
    TextView txt7;
    @BindView(R.id.txt_8)
    TextView txt8;
    @BindView(R.id.txt_9)
    TextView txt9;
    @BindView(R.id.img_clean_pwd)
    ImageView imgCleanPwd;
    @BindView(R.id.txt_open_lock)
    TextView txtOpenLock;
    @BindView(R.id.txt_lock_pwd)
    TextView txtLockPwd;
    @BindView(R.id.txt_battery_a)
    TextView txtBatteryA;
    @BindView(R.id.txt_battery_b)
    TextView txtBatteryB;
    @BindView(R.id.ll_lock_locked)
    LinearLayout llLockLocked;
    @BindView(R.id.ll_lock_record)
    LinearLayout llLockRecord;
    @BindView(R.id.ll_lock_intercom)
    LinearLayout llLockIntercom;
    @BindView(R.id.ll_lock_intercom_record)
    LinearLayout llLockIntercomRecord;
    @BindView(R.id.ll_lock_temporary_pwd)
    LinearLayout llLockTemporaryPwd;

    /**
     * Device type passed with every command; read once from the bean in initData.
     */
    int locktype;
    /**
     * Compared case-insensitively with the MAC of each reply, and used as the key for every local
     * database lookup.
     */
    String lockMac;
    DeviceKeyBean deviceKeyBean;
    /**
     * Static, so it points at whichever instance last ran initData; used as the context for the
     * vibrator, intents and dialogs.
     */
    static Activity activity;
    /**
     * Digits typed so far, never more than eight; cleared after each unlock attempt and by the
     * clean button.
     */
    StringBuilder openLockPwd;
    Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        activity = this;
        openLockPwd = new StringBuilder();

        intent = getIntent();
        // The bean is used without a null check on the next lines, so the screen must be started
        // with Config.DATA_BEAN in its extras.
        deviceKeyBean = (DeviceKeyBean) intent.getSerializableExtra(Config.DATA_BEAN);
        toolbarTitle.setText(deviceKeyBean.getKey_name());
        lockMac = deviceKeyBean.getMac();
        locktype = deviceKeyBean.getDevice_type();
        // Both registrations are paired with removals in onDestroy; without those, replies would
        // keep reaching this screen after it finishes.
        SFDDeviceManager.addMessageListener(this);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        btnAdditem.setVisibility(View.VISIBLE);
        btnAdditem.setImageResource(R.mipmap.lms_home_icon_ms_sz);
    }

    @OnClick({R.id.btn_back, R.id.btn_additem, R.id.img_clean_pwd, R.id.txt_0, R.id.txt_1, R.id.txt_2
            , R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6, R.id.txt_7, R.id.txt_8
            , R.id.txt_9, R.id.txt_open_lock, R.id.txt_battery_a, R.id.txt_battery_b, R.id.ll_lock_locked, R.id.ll_lock_record
            , R.id.ll_lock_intercom, R.id.ll_lock_intercom_record,R.id.ll_lock_temporary_pwd})
    public void onClick(View view) {
        // Built on every click, but only the settings, record and temporary password cases pass it
        // on.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Config.DATA_BEAN, deviceKeyBean);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_additem:
                startActivity(LockSettingActivity.class, bundle);
                break;
            case R.id.txt_battery_a:
                getBattery();
                break;
            case R.id.txt_0:
                checkPwd("0");
                break;
            case R.id.txt_1:
                checkPwd("1");
                break;
            case R.id.txt_2:
                checkPwd("2");
                break;
            case R.id.txt_3:
                checkPwd("3");
                break;
            case R.id.txt_4:
                checkPwd("4");
                break;
            case R.id.txt_5:
                checkPwd("5");
                break;
            case R.id.txt_6:
                checkPwd("6");
                break;
            case R.id.txt_7:
                checkPwd("7");
                break;
            case R.id.txt_8:
                checkPwd("8");
                break;
            case R.id.txt_9:
                checkPwd("9");
                break;
            case R.id.txt_open_lock:
                vibrator();
                // An empty buffer is still sent, as an empty parameter.
                openLockPwd(openLockPwd.toString());
                break;
            case R.id.img_clean_pwd:
                openLockPwd.delete(0, openLockPwd.length());
                txtLockPwd.setText("");
                txtLockPwd.setHint(R.string.input_open_lock_pwd);
                vibrator();
                break;
            case R.id.ll_lock_locked:
                lockedCommand();
                break;
            case R.id.ll_lock_record:
                startActivity(LockRecordActivity.class,bundle);
                break;
            case R.id.ll_lock_intercom:
                intoPeepHole();
                break;

            case R.id.ll_lock_intercom_record:
                intoPeepHoleRecord();
                break;

            case R.id.ll_lock_temporary_pwd:
                startActivity(LockTemporaryPwdActivity.class,bundle);
                break;
        }
    }

    /**
     * Each digit is prefixed with "0" to form the command parameter, e.g. "1234" becomes
     * "01020304". The buffer and display are cleared at once, before any reply. The loading dialog
     * stays up until onMessage, onFail or an EventBus code hides it.
     */
    private void openLockPwd(String lockPwd) {
        showLoading();
        int length = lockPwd.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("0" + lockPwd.charAt(i));
        }
        sendCommand(MsgType.DEVICE_OPEN_DOOR, sb.toString());
        openLockPwd.delete(0, openLockPwd.length());
        txtLockPwd.setText("");
        txtLockPwd.setHint(R.string.input_open_lock_pwd);
    }

    /**
     * No loading dialog is shown; the reply arrives as DEVICE_BATTERY_DOOR_BACK in onMessage.
     */
    private void getBattery() {
        sendCommand(MsgType.DEVICE_BATTERY_DOOR, "00");
    }

    private void lockedCommand() {
        showLoading();
        sendCommand(MsgType.DEVICE_LOCKED_DOOR, "00");
    }

    /**
     * Sends one command to this lock. onSuccess does nothing, because the result is read from the
     * device reply in onMessage.
     */
    private void sendCommand(String command, String param) {
        SFDDeviceManager.sendCommand(locktype, lockMac, command, param, new LMSendDataCallback() {
            @Override
            public void onSuccess(Object data, int what) {

            }

            @Override
            public void onFail(Object data, int what, String error) {
                // When the failure data equals this exact string, no toast is shown and the
                // loading dialog stays open, so the reply or an EventBus code must close it.
                if (!data.equals("执行错误")) {
                    ToastUtils.showLong(data.toString());
                    hideLoading();
                }
            }
        });
        LoadingDismissUtil.LoadingDismissUtil();
    }

    /**
     * Codes posted on EventBus and delivered on the main thread. Each case acts only while the
     * loading dialog is showing, so a code arriving after onMessage has already hidden the dialog
     * produces no second toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChange(Integer code) {
        switch (code) {
            case 1003:
                if (loadingDialog.isShowing()) {
                    hideLoading();
                    ToastUtils.showLong(R.string.net_error2);
                }
                break;
            // Shows the same success toast as a positive DEVICE_OPEN_DOOR reply.
            case 1004:
                if (loadingDialog.isShowing()) {
                    hideLoading();
                    ToastUtils.showLong(R.string.door_lock_open);
                }
                break;

        }
    }

    @Override
    public void onMessage(String deviceMac, String command, byte[] data) {
        LogUtils.e(deviceMac + "   " + command + " " + ByteUtils.bytesToHexStringSpace(data));
        // Replies of other devices reach every screen; only this lock's are taken.
        if (!lockMac.equalsIgnoreCase(deviceMac)) {
            return;
        }
        switch (command) {
            case MsgType.DEVICE_OPEN_DOOR:
                // A first byte of 1 means opened; any other value is reported as a wrong password.
                if (data[0] == 1) {
                    ToastUtils.showLong(R.string.door_lock_open);
                } else {
                    ToastUtils.showLong(R.string.door_lock_pwd_error);
                }
                hideLoading();
                break;
            case MsgType.DEVICE_LOCKED_DOOR:
                // Same rule as the unlock reply: only a first byte of 1 counts as success.
                String msg = data[0] == 1 ? getString(R.string.door_locked_succ) : getString(R.string.door_locked_fail);
                ToastUtils.showLong(msg);
                hideLoading();
                break;
            case MsgType.DEVICE_BATTERY_DOOR_BACK:
                // The first reply byte is read into a local and not shown anywhere.
                int lockings = data[0];
                break;
        }
    }

    private void checkPwd(String num) {
        // With eight digits already typed, 8 + 1 > 8, so the ninth press only shows a toast:
        // nothing is appended and there is no vibration.
        if (openLockPwd.length() + 1 > 8) {
            ToastUtils.showShort(R.string.open_lock_pwd_length);
            return;
        }
        vibrator();
        openLockPwd.append(num);
        txtLockPwd.setText(openLockPwd.toString());
    }

    private void vibrator() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Waits 50 ms, then vibrates for 50 ms; a repeat index of -1 plays the pattern once.
        long[] pattern = {50, 50};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 进入猫眼物联网
     */
    private void intoPeepHole() {
        // The branches go by what the database holds. Without a serial, Wi-Fi setup opens. With a
        // serial but no init string or did, an error dialog offers a retry. With all three, the
        // peephole screen opens.
        DeviceKey deviceKey = DeviceKeyDataBaseUtil.getDeviceKeyByMac(lockMac);
        String deviceSN = deviceKey.getDeviceSn();
        String initString = deviceKey.getDeviceInitString();
        String did = deviceKey.getDeviceDid();

        if (StringUtils.isEmpty(deviceSN)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(Config.DATA_BEAN, deviceKeyBean);
            startActivity(SetUpWiFiActivity1.class, bundle);
        } else if (StringUtils.isEmpty(initString) || StringUtils.isEmpty(did)) {
            getSNInfoError();
        } else {
            // substring(0, 16) assumes the stored serial has at least 16 characters; a shorter one
            // throws here.
            deviceSN = deviceSN.substring(0, 16);//截取前16位
            connectPeepHole(deviceSN, initString, did);
        }

    }

    /**
     * Opens PeepHoleActivity with only the lock bean in the bundle.
     */
    private void connectPeepHole(String sn, String initString, String did) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(Config.DATA_BEAN, deviceKeyBean);
        startActivity(PeepHoleActivity.class, bundle);

    }

    /**
     * Needs only the serial. Without one, Wi-Fi setup opens, as in intoPeepHole. Otherwise the
     * full, untruncated serial goes to the record screen as the "deviceSN" extra.
     */
    private void intoPeepHoleRecord() {
        DeviceKey deviceKey = DeviceKeyDataBaseUtil.getDeviceKeyByMac(lockMac);
        String deviceSN = deviceKey.getDeviceSn();
        String initString = deviceKey.getDeviceInitString();
        String did = deviceKey.getDeviceDid();
        if (StringUtils.isEmpty(deviceSN)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(Config.DATA_BEAN, deviceKeyBean);
            startActivity(SetUpWiFiActivity1.class, bundle);
        } else {
            Intent intent = new Intent(activity, PeepHoleRecordActivity.class);
            intent.putExtra("deviceSN", deviceSN);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so serial data saved during Wi-Fi setup or on
        // another screen is fetched before the peephole buttons read it.
        getpeepHoleData();
    }

    /**
     * 获取猫眼信息失败
     */
    private void getSNInfoError() {
        // Confirm starts another fetch through getpeepHoleData; only cancel dismisses the dialog
        // here.
        HintDialog dialog = new HintDialog(activity);
        dialog.setContent(getString(R.string.get_sn_info_fail)).setTitle(getString(R.string.txt_hint));
        dialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
            @Override
            public void onConfirmClick(View v) {
                getpeepHoleData();
            }

            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取一次猫眼信息
     */
    private void getpeepHoleData() {
        // Reads the serial stored for this lock. When the bean holds no serial or a different one,
        // the stored serial is sent to the server via SavePplLock. The bean itself is not updated
        // here.
        String sn = DeviceKeyDataBaseUtil.selectDevKeyPeepHoleDevSn(lockMac);
        if (sn != null) {
            if (deviceKeyBean.getPeepholesn() == null || !sn.equals(deviceKeyBean.getPeepholesn())) {
                SavePplLock(DeviceKeyDataBaseUtil.selectDevKeyPeepHoleDevSn(lockMac));
            }
        }

        // The info request uses the first 16 characters of the serial; a non-empty serial shorter
        // than 16 characters throws, and the catch swallows that. A failed request keeps the
        // stored values.
        if (sn != null && !sn.isEmpty()) {
            try {
                // Requests device info with the app type, the first 16 characters of the serial
                // and the TMS address. Only a result whose data, init string and did are all
                // non-null is written to the database, where intoPeepHole later reads it. Stream
                // errors are only logged.
                addSubscription(DevHelper.Companion.getDevHelper().devGetSNInfo(Config.deviceAppType, sn.substring(0, 16), Config.deviceTMSAddress).subscribe((devSnInfoResult) -> {

                    if (devSnInfoResult.getData() != null &&
                            devSnInfoResult.getData().getInitString() != null && devSnInfoResult.getData().getDid() != null) {
                        String initString = devSnInfoResult.getData().getInitString();
                        String did = devSnInfoResult.getData().getDid();
                        LogUtils.e("initString:" + initString + "    did:" + did);
                        DeviceKeyDataBaseUtil.updateDevKeyPeepHoleData(lockMac, sn, initString, did);
                    }

                }, throwable -> LogUtils.e(throwable)));
            } catch (Exception e) {


            }
        }


    }

    /**
     * 保存门锁所绑定的猫眼信息
     */
    private void SavePplLock(String sn) {
        // Runs the server call on the io scheduler and delivers the result on the main thread;
        // errors go to onNetError.
        addSubscription(RetrofitHelper.getUserApi().deviceSavePplLockKeyDevice(ParamsHelper.buildSaveLockPeepHoleSn(deviceKeyBean.getId(), sn))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::SavePplLockResult, this::onNetError));
    }

    private void SavePplLockResult(BaseResult baseResult) {
        // Only an errcode of 0 is logged; other codes are ignored.
        if (baseResult.getErrcode() == 0) {
            LogUtils.e("成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before the listeners are removed, so subscriptions added by getpeepHoleData and
        // SavePplLock are handed to unDisposable first.
        unDisposable();
        SFDDeviceManager.removeMessageListener(this);
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows the settings screen for one lock device passed in the launching Intent, where the user can
 * rename it, read its firmware and hardware versions, delete it, or open the peephole and nickname
 * screens. Rename and delete first go to the server through RetrofitHelper. Deletion then sends a
 * "5D" command to the device through SFDDeviceManager, and the device's reply arrives later in
 * onMessage, which completes the removal. The parameter query works the same way: it sends "EA"
 * and waits for onMessage to show the versions. deviceKeyBean, lockMac and locktype are set in
 * initData and read by every later step.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.alnonix.alnonix_lib.CallBack.LMSendDataCallback;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.type.MsgType;
import com.pritaro.romancesteward.Model.type.SFDDeviceManager;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.ByteUtils;
import com.pritaro.romancesteward.Utils.LoadingDismissUtil;
import com.pritaro.romancesteward.View.EditDialog;
import com.pritaro.romancesteward.View.HintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 门锁
 */
public class LockSettingActivity extends BaseActivity implements SFDDeviceManager.OnMessageListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.rl_rename)
    RelativeLayout rlRename;
    @BindView(R.id.rl_parameter)
    RelativeLayout rlParameter;
    @BindView(R.id.rl_timing)
    RelativeLayout rlTiming;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePwd;
    @BindView(R.id.btn_delete_lock)
    ButtonBgUi btnDeleteLock;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.rl_peephole_wificonfig)
    RelativeLayout rlPeepholeWificonfig;
    @BindView(R.id.rl_peephole_local_screenshots)
    RelativeLayout rlPeepholeLocalScreenshots;
    @BindView(R.id.rl_peephole_local_vidoe)
    RelativeLayout rlPeepholeLocalVidoe;
    @BindView(R.id.rl_set_user_nick)
    RelativeLayout rlSetUserNick;
    /**
     * Kept so the dialog built inside the main-thread Runnable in onMessage has an Activity
     * context without needing an outer-class reference.
     */
    Activity activity = this;
    Intent intent;
    /**
     * Device record taken from the Intent in initData and passed in a Bundle to every child screen
     * opened from onClick.
     */
    DeviceKeyBean deviceKeyBean;
    /**
     * Copied from deviceKeyBean in initData and used as the address for every command sent from
     * sendCommand; it also keys the local record removed after a confirmed deletion.
     */
    String lockMac;
    int locktype;
    /**
     * Text typed in the rename dialog, held until the server answers so onSaveKeyResult can copy
     * it into deviceKeyBean.
     */
    String newDevName;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locksetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to the views of the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.lock_setting);

    }

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        // There is no null check here, so the Intent must carry a DeviceKeyBean under
        // Config.DATA_BEAN or the next line fails.
        deviceKeyBean = (DeviceKeyBean) intent.getSerializableExtra(Config.DATA_BEAN);
        toolbarTitle.setText(deviceKeyBean.getKey_name());
        lockMac = deviceKeyBean.getMac();
        locktype = deviceKeyBean.getDevice_type();
        // Users whose identity_type is "2" keep only the parameter query and the peephole picture
        // and video rows. Renaming, nickname, WiFi setup, password, timing and deletion are all
        // hidden.
        if (MyApplication.getCurrentUser().identity_type.equals("2")) {
            rlRename.setVisibility(View.GONE);
            rlSetUserNick.setVisibility(View.GONE);
            rlPeepholeWificonfig.setVisibility(View.GONE);
            rlChangePwd.setVisibility(View.GONE);
            rlTiming.setVisibility(View.GONE);
            btnDeleteLock.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.btn_back, R.id.rl_rename, R.id.rl_parameter, R.id.rl_timing, R.id.rl_change_pwd, R.id.btn_delete_lock, R.id.rl_peephole_wificonfig, R.id.rl_peephole_local_screenshots, R.id.rl_peephole_local_vidoe, R.id.rl_set_user_nick})
    public void onClick(View view) {
        // Built on every click so that any screen opened from here receives the same device
        // record.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Config.DATA_BEAN, deviceKeyBean);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_rename:
                showReNameDevDoalog();
                break;
            case R.id.rl_parameter:
                // The loading indicator stays up until onMessage handles the "EA" reply or
                // sendCommand's onFail ends it.
                showLoading();
                sendCommand(MsgType.DOOR_PARAMETER, "01");
                //查询网关参数
                break;
            case R.id.rl_timing:
                break;
            case R.id.rl_change_pwd:
                break;

            case R.id.btn_delete_lock:
                showDeletDialog(deviceKeyBean);
                break;
            case R.id.rl_peephole_wificonfig:
                //猫眼配置WiFi
                startActivity(SetUpWiFiActivity1.class, bundle);
                break;
            case R.id.rl_peephole_local_screenshots:
                //本地图片
                startActivity(PeepHolePicture.class, bundle);
                break;
            case R.id.rl_peephole_local_vidoe:
                //本地视频
                startActivity(PeepHoleVideoActivity.class, bundle);
                break;
            case R.id.rl_set_user_nick:
                //设置用户昵称
                startActivity(SetUserNickActivity.class, bundle);
                break;
        }
    }

    /**
     * Sends a command of the given type and payload to this lock. Success is ignored here because
     * the actual answer arrives separately through onMessage.
     */
    private void sendCommand(String msgType, String body) {
        SFDDeviceManager.sendCommand(locktype, lockMac, msgType, body, new LMSendDataCallback() {
            @Override
            public void onSuccess(Object result, int index) {

            }

            @Override
            public void onFail(Object result, int index, String msg) {
                // A failure object equal to "执行错误" is neither shown nor ends loading. Any other
                // failure is toasted and hides the loading indicator.
                if (!result.equals("执行错误")) {
                    ToastUtils.showLong(result.toString());
                    hideLoading();

                }
            }
        });
        LoadingDismissUtil.LoadingDismissUtil();
    }


    /**
     * Confirming the dialog stores the entered text and sends the rename request. Cancelling does
     * nothing.
     */
    private void showReNameDevDoalog() {
        EditDialog editDialog = new EditDialog(this);
        editDialog.setTitles(R.string.input_dev_name)
                .setContentHint(R.string.input_dev_name)
                .setBlackConfirmText(true)
                .setOnButtonClickListener(new EditDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View view, String data) {
                        newDevName = data;
                        renameDev(newDevName);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
        editDialog.show();
    }

    /**
     * 修改门锁名称
     */
    private void renameDev(String key_name) {
        // The request runs on the io scheduler, and its result is delivered on the main thread to
        // onSaveKeyResult, or to onNetError on failure.
        RetrofitHelper.getUserApi()
                .deviceSaveLockKeyDevice(ParamsHelper.buildSaveDeviceKey(key_name, deviceKeyBean.getId(), deviceKeyBean.getHo_house_define_id()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSaveKeyResult, this::onNetError);
    }

    /**
     * An errcode of 0 means the server accepted the name. Event 1001 is posted so EventBus
     * subscribers can refresh, and the local bean is updated so later clicks pass the new name.
     * The server's message is shown in both cases.
     */
    private void onSaveKeyResult(BaseResult result) {
        hideLoading();
        if (result.getErrcode() == 0) {
            EventBus.getDefault().post(1001);
            showToast(result.getErrmsg());
            deviceKeyBean.setKey_name(newDevName);
        } else {
            showToast(result.getErrmsg());
        }
    }

    /**
     * First step of deletion: after confirmation, the device is removed on the server, and only a
     * successful answer leads to the device command in senddelet.
     */
    private void showDeletDialog(final DeviceKeyBean deviceKeyBean) {
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setContent("是否确定删除设备？");
        hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // Stored in a field because the subscriber lambda passes only the result to
                // deletDevice, which then needs the device for senddelet.
                deletdeviceBean = deviceKeyBean;
                showLoading();
                RetrofitHelper.getUserApi()
                        .deviceDevice(ParamsHelper.delet_device(deviceKeyBean.getMac(), deviceKeyBean.getDevice_type()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> deletDevice(result), LockSettingActivity.this::onNetError);
            }

            @Override
            public void onCancelClick(View view) {

            }
        });
        hintDialog.show();
    }

    DeviceKeyBean deletdeviceBean;

    /**
     * A server errcode of 0 continues to the device command. Anything else ends loading and shows
     * the server's message.
     */
    private void deletDevice(BaseResult result) {
        if (result.getErrcode() == 0) {
            senddelet(deletdeviceBean);
        } else {
            hideLoading();
            showToast(result.getErrmsg());
        }
    }

    /**
     * Sends "5D" with the device's own MAC as the payload. Both callbacks only end loading;
     * success or failure is decided when the "5D" reply reaches onMessage.
     */
    private void senddelet(final DeviceKeyBean dev) {
        showLoading();
        SFDDeviceManager.sendCommand(dev.getDevice_type(), dev.getMac(), "5D", dev.getMac(), new LMSendDataCallback() {
            @Override
            public void onSuccess(Object result, int index) {
                hideLoading();
            }

            @Override
            public void onFail(Object result, int index, String msg) {
                hideLoading();
            }
        });
    }

    @Override
    public void onMessage(String mac, String cmd, byte[] data) {
        LogUtils.e(mac + "   " + cmd + "      " + ByteUtils.bytesToHexStringSpace(data));
        // Replies of other devices reach every screen; only this lock's are taken.
        if (!lockMac.equalsIgnoreCase(mac)) {
            return;
        }
        hideLoading();
        switch (cmd) {
            case MsgType.DOOR_PARAMETER:

                // Bytes 2 to 9 form four major.minor pairs from signed byte values. For example,
                // data[2]=1 and data[3]=5 give "1.5". The payload needs at least 10 bytes, and a
                // byte above 127 prints as a negative number.
                String cjver = data[2] + "." + data[3];
                String cjver2 = data[4] + "." + data[5];
                String mcver = data[6] + "." + data[7];
                String mcver2 = data[8] + "." + data[9];
                // Posted to the main looper so the dialog is created on the UI thread, whichever
                // thread delivered the message.
                new Handler(Looper.getMainLooper()).post(() -> {
                    final HintDialog dialog = new HintDialog(activity);
                    dialog.setTitle("参数");
                    dialog.setContent(
                            "中控MCU固件版本:" + cjver +
                                    "\n中控MCU硬件版本:" + cjver2 +
                                    "\n门锁MCU固件版本:" + mcver +
                                    "\n门锁MCU硬件版本:" + mcver2);
                    dialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                });
                break;
            case "5D":
                // The reply counts as success only when the whole payload is the single byte 0x01.
                // The hex comparison ignores case.
                if (StringUtils.equalsIgnoreCase(ByteUtils.bytesToHexString(data), "01")) {
                    // On success, event 1001 is posted, this screen closes, the local key record
                    // for lockMac is deleted, and LockActivity is closed through its static
                    // activity field.
                    EventBus.getDefault().post(1001);
                    showToast(R.string.delete_succ);
                    finish();
                    DeviceKeyDataBaseUtil.deleteDeviceKey(lockMac);
                    LockActivity.activity.finish();


                } else {
                    showToast(R.string.delete_fail);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume so device replies reach onMessage. The listener is removed
        // only in onDestroy, so replies are still handled while child screens or dialogs cover
        // this one.
        SFDDeviceManager.addMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SFDDeviceManager.removeMessageListener(this);
    }
}

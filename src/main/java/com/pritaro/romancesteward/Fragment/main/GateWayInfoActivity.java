/*
 * Shows the current gateway's MAC and drives a firmware update. Pressing update fetches firmware
 * entries over Retrofit, packs a version and two download URLs into a hex payload, and sends it to
 * the gateway with ConnectDev.sendData. The library reports back through the two callback
 * interfaces registered in initData. An update-check result goes through the Handler to a dialog
 * whose confirm button calls ConnectDev.firmwareUpdate, and progress states are shown as toasts.
 */
package com.pritaro.romancesteward.Fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.alnonix.alnonix_lib.CallBack.LMFirmwareUpdateCheckCallback;
import cc.alnonix.alnonix_lib.CallBack.LMFirmwareUpdateStateCallback;
import cc.alnonix.alnonix_lib.CallBack.LMSendDataCallback;
import cc.alnonix.alnonix_lib.ConnectDev;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Model.result.FirmwareGateAllResult;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.ByteUtils;
import com.pritaro.romancesteward.Utils.StringUtils;
import com.pritaro.romancesteward.View.HintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GateWayInfoActivity extends BaseActivity implements LMFirmwareUpdateCheckCallback, LMFirmwareUpdateStateCallback {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.tv_update_firmware)
    ButtonBgUi tvUpdateFirmware;
    @BindView(R.id.txt_wifi_mac)
    TextView txtWifiMac;
    Activity activity = this;
    /**
     * Set in initData from MyApplication's gateway. Every ConnectDev call here addresses the
     * device by this value, so it must be set before a click reaches updateFirmware.
     */
    String gatewayMac;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it handles messages on that looper and the dialog is built there, whichever thread delivers
     * the check callback. Only what == 1 is acted on, and the dialog shows the fixed
     * firmware_have_new text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String newVersion = (String) msg.obj;
                showDialog(getString(R.string.firmware_have_new), true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_info;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.gateway_info);
    }

    @Override
    protected void initData() {
        super.initData();
        // Callbacks are registered on each initData and unregistered in onDestroy.
        ConnectDev.registerFirmwareUpdateCheckCallback(this);
        ConnectDev.registerFirmwareUpdateStateCallback(this);
        gatewayMac = MyApplication.getInstance().getGateWay().getMac();
        txtWifiMac.setText(gatewayMac);
    }

    @OnClick({R.id.btn_back, R.id.tv_update_firmware})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.tv_update_firmware:
                updateFirmware();
                break;
        }
    }

    /**
     * Runs the request on the io scheduler and delivers the result to FirmwareResult or onNetError
     * on the main thread.
     */
    private void updateFirmware() {
        RetrofitHelper.getMainApis().getFirmware(ParamsHelper.buildGetFirmware())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(this::FirmwareResult, this::onNetError);
    }

    /**
     * Acts only on errcode 0 and needs at least two data entries: entry 0 supplies the version and
     * first URL, entry 1 the second URL. get(1) throws on a shorter list.
     */
    private void FirmwareResult(FirmwareGateAllResult firmwareGateAllResult) {
        if (firmwareGateAllResult.getErrcode() == 0) {

            LogUtils.e("firmwareGateAllResult: --" + firmwareGateAllResult.getData());
            String edition = firmwareGateAllResult.getData().get(0).getEdition();

            String dow_url_wifi = firmwareGateAllResult.getData().get(0).getDow_url();
            String dow_url_gateway = firmwareGateAllResult.getData().get(1).getDow_url();
            // Payload order is "00", the converted version, "02", then for each URL its character
            // count passed through dectohex followed by the URL bytes as hex. Example: a
            // 14-character URL sends "14" into dectohex.
            StringBuilder stringBuilder = new StringBuilder("00");
            stringBuilder.append(StringUtils.dectohex(edition));//固件版本号
            stringBuilder.append("02");//要升级的固件数量
            stringBuilder.append(StringUtils.dectohex(dow_url_wifi.length() + ""));//升级网址长度
            stringBuilder.append(ByteUtils.bytesToHexString(dow_url_wifi.getBytes()));//升级网址
            stringBuilder.append(StringUtils.dectohex(dow_url_gateway.length() + ""));
            stringBuilder.append(ByteUtils.bytesToHexString(dow_url_gateway.getBytes()));//升级网址
            LogUtils.e(stringBuilder.toString());
            // Sent under the "6811" code. Failure is only logged and success is ignored, so any
            // further feedback comes through the registered callbacks.
            ConnectDev.sendData(gatewayMac, "6811", stringBuilder.toString(), new LMSendDataCallback() {
                @Override
                public void onFail(Object result, int index, String msg) {
                    LogUtils.e(msg + " " + result);

                }

                @Override
                public void onSuccess(Object result, int index) {

                }
            });
        }
    }

    @Override
    public void onFirmwareUpdateCheckReceive(String mac, Boolean isUpdate, String version) {
        hideLoading();
        if (isUpdate) {
            Message message = new Message();
            message.what = 1;
            message.obj = version;

            handler.sendMessage(message);
        } else {
            ToastUtils.showShort("WIFI固件已经是最新版本！！");

        }
    }

    /**
     * haveNewVersion picks the confirm action: true starts ConnectDev.firmwareUpdate with this
     * activity as the state callback, false just dismisses. The handler, its only caller, passes
     * true.
     */
    private void showDialog(String content, Boolean haveNewVersion) {
        HintDialog hintDialog = new HintDialog(activity);
        hintDialog.setTitles(R.string.update).setContent(content).setCancelText(R.string.cancel).setConfirmText(R.string.confirm).setBlackConfirmText(true);
        hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // Confirm starts the update; the dialog closes itself after either button.
                if (haveNewVersion) {
                    ConnectDev.firmwareUpdate(gatewayMac, (LMFirmwareUpdateStateCallback) activity);
                } else {
                    hintDialog.dismiss();

                }
            }

            @Override
            public void onCancelClick(View view) {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();

    }

    @Override
    public void onFirmwareUpdateStateReceive(String mac, int state) {
        switch (state) {
            case 0:
                ToastUtils.showShort(R.string.firmware_update_fail);
                break;
            case 1:
                ToastUtils.showShort(R.string.firmware_update_ing);
                break;
            case 2:
                ToastUtils.showShort(R.string.firmware_update_succ);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same instance that initData registered, so the library stops calling
        // into a destroyed activity.
        ConnectDev.unregisterFirmwareUpdateCheckCallback(this);
        ConnectDev.unregisterFirmwareUpdateStateCallback(this);
    }
}

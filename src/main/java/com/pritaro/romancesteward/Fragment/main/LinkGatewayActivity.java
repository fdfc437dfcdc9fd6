/*
 * Lets the user put a gateway onto the phone's current Wi-Fi network and bind it to the account,
 * or delete a gateway that is already bound. A broadcast receiver, registered in initData and
 * unregistered in onDestroy, fills in the SSID and BSSID whenever Wi-Fi or location state changes,
 * and restores the password saved for that SSID. The config button runs startMatching, which saves
 * the password and calls DevManage.searchDev. On success with no bound gateway, bindDevice and
 * then getGatewayDevice store the server's gateway in MyApplication, post 1001 on EventBus and
 * close the screen. The delete button asks for confirmation, then deleteAllDevice clears the
 * server record, the app-wide gateway and the local tables.
 */
package com.pritaro.romancesteward.Fragment.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.alnonix.alnonix_lib.Bean.LMConnectDev;
import cc.alnonix.alnonix_lib.CallBack.LMDevConnectCallback;
import cc.alnonix.alnonix_lib.DevManage;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;
import com.pritaro.romancesteward.Greendao.util.GateWayDataBaseUtils;
import com.pritaro.romancesteward.Model.bean.GateWayDeviceBean;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.result.GateWayGetDeviceResult;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.WifiUtils;
import com.pritaro.romancesteward.View.HintDialog;
import com.xwray.passwordview.PasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接网关
 */


public class LinkGatewayActivity extends BaseActivity {
    @BindView(R.id.ll_wifi_connection)
    LinearLayout llWifiConnection;
    @BindView(R.id.et_wifi_name)
    TextView etWifiName;
    @BindView(R.id.et_wifi_password)
    PasswordView etWifiPassword;
    @BindView(R.id.tv_config_gateway)
    ButtonBgUi tvConfigGateway;
    @BindView(R.id.tv_delete_gateway)
    ButtonBgUi tvDeleteGateway;
    @BindView(R.id.rb_lx)
    RadioButton rbLx;
    @BindView(R.id.rb_hf)
    RadioButton rbHf;
    @BindView(R.id.rg_modle_type)
    RadioGroup rgModleType;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    @BindView(R.id.btn_additem2)
    ImageView btnAdditem2;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;

    /**
     * Both fields are trimmed snapshots of the two text fields, taken at the start of
     * startMatching by getWifiSsid and getWifiPassword.
     */
    private String wifiSsid;
    private String wifiPassword;

    /**
     * Set from WifiInfo in onWifiChanged and passed unchanged to searchDev. It stays null until a
     * Wi-Fi broadcast has been handled.
     */
    private String bssid;
    /**
     * Module type passed to DevManage.searchDev: LX_MODLE when rb_lx is checked (the default),
     * HF_MODLE when rb_hf is checked.
     */
    int modeType = DevManage.LX_MODLE;

    // mac 与 ip地址
    String mac = DeviceUtils.getMacAddress().replace(":", "").toUpperCase();
    /**
     * Like mac above, this is evaluated once when the activity object is constructed, so it does
     * not follow later network changes.
     */
    String ip = NetworkUtils.getIPAddress(true);
    /**
     * The same instance as this. It is passed wherever an Activity or Context is needed, including
     * inside the anonymous dialog listener.
     */
    Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through
        // LinkGatewayActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_link_gateway;
    }


    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.link_control_gateway);


    }

    @Override
    protected void initData() {
        super.initData();
        // The network-state and location-provider actions both refresh the SSID in mReceiver.
        IntentFilter mFilter = new IntentFilter(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so mReceiver is called straight
        // after registering with the current state. That first call fills the SSID field. The
        // registration is paired with unregisterReceiver in onDestroy.
        activity.registerReceiver(mReceiver, mFilter);
        btnAdditem2.setImageResource(R.mipmap.lms_home_icon_ms_ap);
        // A gateway already held in MyApplication switches the screen to re-configure mode. The
        // config button text changes, the delete button appears, and btnAdditem, which opens
        // GateWayInfoActivity, appears. Without a gateway, those views keep the visibility set in
        // the layout.
        if (MyApplication.getInstance().getGateWay() != null) {
            tvConfigGateway.setText(R.string.gateway_into_again);
            tvDeleteGateway.setVisibility(View.VISIBLE);
            btnAdditem.setVisibility(View.VISIBLE);
            btnAdditem.setImageResource(R.mipmap.lms_home_icon_ms_sz);

        } else {
            tvConfigGateway.setText(R.string.config_gateway);
        }

        // Any checked id other than rb_hf or rb_lx leaves modeType unchanged.
        rgModleType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hf:
                        modeType = DevManage.HF_MODLE;
                        break;
                    case R.id.rb_lx:
                        modeType = DevManage.LX_MODLE;
                        break;
                }
            }
        });

    }

    @OnClick({R.id.tv_config_gateway, R.id.tv_delete_gateway, R.id.btn_back, R.id.btn_additem, R.id.btn_additem2})
    public void onViewClicked(View view) {
        // All five views bound in LinkGatewayActivity_ViewBinding land here, and the switch picks
        // the action by view id.
        switch (view.getId()) {
            case R.id.tv_config_gateway:
                //配置网关
                startMatching();
                break;
            case R.id.tv_delete_gateway:
                //删除网关
                HintDialog hintDialog = new HintDialog(activity);
                hintDialog.setContent(getString(R.string.delete_gateway_hint)).setTitle(getString(R.string.txt_hint));
                hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        deleteAllDevice();
                    }

                    @Override
                    public void onCancelClick(View v) {
                        hintDialog.dismiss();
                    }
                });
                hintDialog.show();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_additem:
                startActivity(new Intent(this, GateWayInfoActivity.class));
                break;
            case R.id.btn_additem2:
                startActivity(new Intent(this, APGatewayActivity.class));
                break;

        }
    }

    /**
     * 验证wifi状态
     */
    private void verifyWifiState() {
        // The Wi-Fi section is shown only while connected. initWifi then either clears the SSID or
        // restores the saved password for it.
        Boolean wifiConnected = WifiUtils.isWifiConnected(activity);

        llWifiConnection.setVisibility(wifiConnected ? View.VISIBLE : View.GONE);
        initWifi(wifiConnected);
    }

    private void onLocationChanged() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    /**
     * A null info shows the toast and keeps whatever SSID and BSSID were shown before.
     */
    private void onWifiChanged(WifiInfo info) {
        if (info == null) {
            ToastUtils.showShort("请连接WIFI！");
            return;
        }

        String ssid = info.getSSID();
        // WifiInfo wraps readable names in double quotes. For example, "\"Home\"" has length 6,
        // and substring(1, 5) gives Home.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        etWifiName.setText(ssid);
        bssid = info.getBSSID();
        // Called after the new SSID is put in the field, because initWifi reads the name back from
        // that field.
        verifyWifiState();
        LogUtils.e(ssid + "    " + bssid);
        LogUtils.e(ssid.equals("<unknown ssid>"));
        // WifiInfo reports this placeholder when the network name is not available to the app.
        // Listening for location-provider changes lets the name be read again once that changes.
        if (ssid.equalsIgnoreCase("<unknown ssid>")) {
            ToastUtils.showLong(R.string.unknown_ssid);
        } else {
            // WifiInfo.getFrequency exists from API 21 (Lollipop) on, so older devices skip the
            // band check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int freq = info.getFrequency();

                // The range is in MHz. A 5180 MHz channel falls inside it and triggers the toast,
                // while 2437 MHz on 2.4 GHz does not.
                if (freq > 4900 && freq < 5900) {
                    //网关不支持5g
                    ToastUtils.showLong(R.string.gateway_no_5g);
                }
            }

        }

    }

    /**
     * The local wifiSsid hides the field of the same name. When disconnected, the cleared name
     * makes startMatching stop with the connection_wifi toast.
     */
    private void initWifi(boolean wifiConnected) {
        String wifiSsid = etWifiName.getText().toString();

        if (wifiSsid == null || !wifiConnected) {
            etWifiName.setText(null);
        } else {
            getPassword(wifiSsid);
        }
    }

    private void getPassword(String ssid) {
        // The key is Config.WIFI_PASSWORD followed by the SSID, so each network keeps its own
        // password. It uses the same key format as rememberPassword.
        String password = SPUtils.getInstance().getString(Config.WIFI_PASSWORD + ssid);

        etWifiPassword.setText(password);
    }

    /**
     * 记录密码
     *
     * @param ssid
     * @param password
     */
    private void rememberPassword(String ssid, String password) {
        // Overwrites any password saved earlier for this SSID.
        SPUtils.getInstance().put(Config.WIFI_PASSWORD + ssid, password);
    }


    /**
     * Reads the password and SSID, checks the SSID first and then the password, and only then
     * shows loading. The password is saved before the search starts, so it is kept even when
     * matching fails.
     */
    private void startMatching() {

        getWifiPassword();
        getWifiSsid();
        if (TextUtils.isEmpty(wifiSsid)) {
            ToastUtils.showShort(R.string.connection_wifi);
            return;
        }
        if (TextUtils.isEmpty(wifiPassword)) {
            ToastUtils.showShort(R.string.input_wifi_password_please);
            return;
        }
        showLoading();
        rememberPassword(wifiSsid, wifiPassword);

        LogUtils.e(wifiSsid + "     " + bssid);
        // The module type comes from the radio group. Each callback path below hides the loading
        // indicator, except the product-ID mismatch in onFail.
        DevManage.searchDev(wifiSsid, bssid, wifiPassword, Config.DEVICE_TYPE_ID, modeType, 60, new LMDevConnectCallback() {
            @Override
            public void onSucess(LMConnectDev dev) {
                if (MyApplication.getInstance().getGateWay() != null) {
                    // On a re-configure, finish runs only when the found device has the bound
                    // gateway's MAC. A different MAC fails the search and is not saved.
                    if (MyApplication.getInstance().getGateWay().getMac().equals(dev.getMac())) {
                        ToastUtils.showShort(R.string.gateway_into_again_succ);
                        hideLoading();
                        finish();
                    } else {
                        ToastUtils.showShort(R.string.connect_fail);
                        hideLoading();
                        DevManage.stopSearchDev();
                        return;
                    }
                } else {
                    //网关未绑定
                    bindDevice(dev.getMac());
                }

                // Runs for every accepted device, bound or not, so it is written to the local
                // store even while the server bind in bindDevice is still pending.
                GateWayDataBaseUtils.saveGateWay(dev.getMac(), dev.getModuleIp(), dev.getType());
                // Ends the search once a device has been accepted, so no further callbacks handle
                // another device.
                DevManage.stopSearchDev();
            }

            @Override
            public void onFail(int matchDevState, String msg) {
                // Every failure is logged. All failures except the product-ID mismatch show
                // connect_fail and end loading.
                LogUtils.e(matchDevState + "    " + msg);
                // An ID mismatch returns without hiding the loading indicator, so the search is
                // treated as still in progress.
                if (matchDevState == LMConnectDev.DevMatchFailMsg.productID_NotSame) {
                    return;
                }
                ToastUtils.showShort(R.string.connect_fail);
                hideLoading();
            }
        });
    }

    private void getWifiSsid() {
        wifiSsid = etWifiName.getText().toString().trim();
    }

    private void getWifiPassword() {
        wifiPassword = etWifiPassword.getText().toString().trim();
    }

    /**
     * Sends the found MAC and the device_name string to the server. The request runs on the io
     * scheduler, and the result is delivered on the main thread because the handlers update views.
     */
    private void bindDevice(String mac) {
        RetrofitHelper.getUserApi().deviceGatewayUpdateDevice(MainParamsHelper.buildGatewayUpdateDevice(mac, getString(R.string.device_name)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateDeviceResult, this::onNetError);
    }

    /**
     * Success chains straight into getGatewayDevice and leaves loading visible until
     * getGatewayResult hides it. Code 40014 and any other non-zero code both show the server's
     * message and end loading.
     */
    private void updateDeviceResult(BaseResult result) {
        if (result.getErrcode() == 0) {
            getGatewayDevice();

        } else if (result.getErrcode() == 40014) {
            //网关重复
            ToastUtils.showShort(result.getErrmsg());
            hideLoading();
        } else {
            //绑定失败
            ToastUtils.showShort(result.getErrmsg());
            hideLoading();
        }
    }

    /**
     * Shared error handler for the bind, fetch and delete requests. Each of them ends in a
     * network_exception toast with loading hidden.
     */
    @Override
    public void onNetError(Throwable e) {
        ToastUtils.showShort(R.string.network_exception);
        hideLoading();
    }


    private void getGatewayDevice() {
        RetrofitHelper.getUserApi().gateWayGetDevice(MainParamsHelper.buildGatewayGetDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getGatewayResult, this::onNetError);
    }

    /**
     * Loading is hidden before the result is checked. On success with data, the first element
     * becomes the app-wide gateway, 1001 is posted and the screen finishes. config_succ is shown
     * even when the list is empty, and then the screen stays open.
     */
    private void getGatewayResult(GateWayGetDeviceResult result) {
        hideLoading();
        if (result.getErrcode() == 0) {

            if (result.getData().size() > 0) {
                GateWayDeviceBean bean = result.getData().get(0);
                MyApplication.getInstance().setGateWay(bean);
                EventBus.getDefault().post(1001);
                finish();
            }

            ToastUtils.showLong(R.string.config_succ);
        } else {
            ToastUtils.showShort(result.getErrmsg());

        }

    }

    /**
     * Reads the bound gateway's id. The delete button is only made visible in initData when
     * MyApplication holds a gateway.
     */
    private void deleteAllDevice() {
        showLoading();
        GateWayDeviceBean bean = MyApplication.getInstance().getGateWay();
        RetrofitHelper.getUserApi().deviceDeleteAllDevice(ParamsHelper.buildDeviceDeleteAll(bean.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onDeleteResult, this::onNetError);
    }

    /**
     * On success, the app-wide gateway is cleared and 1001 is posted before the toast. Then the
     * gateway and device-key tables are cleared, the DevManage timer is stopped and the screen
     * finishes.
     */
    private void onDeleteResult(BaseResult result) {

        if (result.getErrcode() == 0) {
            MyApplication.getInstance().setGateWay(null);
            EventBus.getDefault().post(1001);
            ToastUtils.showShort(getString(R.string.delete_gateway) + result.getErrmsg());
            GateWayDataBaseUtils.deleteGateWay();
            DeviceKeyDataBaseUtil.deleteDeviceKey();
            DevManage.stopTimer();

            hideLoading();
            finish();

        } else {
            // On failure the server's message is shown and the screen stays.
            ToastUtils.showShort(result.getErrmsg());
            hideLoading();
        }


    }

    /**
     * 监听广播
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored before the WifiManager lookup.
            if (action == null) return;
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
            switch (action) {
                case LocationManager.PROVIDERS_CHANGED_ACTION: // 位置信息开关状态改变的广播
                    // This broadcast carries no WifiInfo, so the current connection is read from
                    // WifiManager.
                    onWifiChanged(wifiManager.getConnectionInfo());
                    onLocationChanged();
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION: // 监听wifi的连接状态即是否连上了一个有效无线路由
                    WifiInfo info;
                    // Prefers the WifiInfo attached to the broadcast and falls back to the
                    // manager's current connection when the extra is missing.
                    if (intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
                        info = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    } else {
                        info = wifiManager.getConnectionInfo();
                    }
                    onWifiChanged(info);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        activity.unregisterReceiver(mReceiver);
    }
}

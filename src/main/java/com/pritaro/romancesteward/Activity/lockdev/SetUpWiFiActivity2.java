/*
 * Walks the user through the second step of peephole Wi-Fi setup. While the phone is joined to the
 * device's IBELL network, a receiver reads the device SN. The entered home SSID and password are
 * then pushed to the device with devWifiSetup. After a 10-second wait and a ping check,
 * devGetSNInfo supplies initString and did. These are saved into the local key database when a
 * DeviceKeyBean came with the intent; otherwise they go to the server in two chained calls. The
 * shared fields peepHoleSn, initString and did carry data between these steps, and mReceiverTag
 * keeps register and unregister paired.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quarovia.nativelibs.command.DevHelper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.type.DeviceType;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.WifiUtils;
import com.pritaro.romancesteward.View.HintDialog;
import com.reginald.editspinner.EditSpinner;
import com.xwray.passwordview.PasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SetUpWiFiActivity2 extends BaseActivity {


    /**
     * Alias for this activity, used to build dialogs inside anonymous listeners and lambdas.
     */
    Activity activity=this;
    /**
     * Null until getSN succeeds, and getpeepHoleData returns early while it is null or empty, so
     * setup cannot finish without a successful SN read.
     */
    String peepHoleSn;
    /**
     * initString and did are filled only by a devGetSNInfo response that has both values, and
     * upPeepDevice sends them on to the server.
     */
    String initString;
    String did;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_additem)
    ImageView btnAdditem;
    Intent intent;
    /**
     * Null when the intent carries no DATA_BEAN extra; that choice sends the finished setup to the
     * server instead of the local database.
     */
    DeviceKeyBean deviceKeyBean=null;
    @BindView(R.id.txt_peephole_sn)
    TextView txtPeepholeSn;
    @BindView(R.id.et_wifi_name)
    EditSpinner etWifiName;
    @BindView(R.id.et_wifi_password)
    PasswordView etWifiPassword;
    @BindView(R.id.btn_config_wifi)
    ButtonBgUi btnConfigWifi;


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
    protected void initView() {
        super.initView();

        toolbarTitle.setText(R.string.peephole_wifi_config);
        // The SSIDs of the current scan results are offered once as dropdown choices; onClick
        // reads whatever text ends up in the field, typed or picked.
        List<ScanResult> scanResults=WifiUtils.getScanResults(activity);
        LogUtils.e(scanResults);
        List<String> list= new ArrayList();
        for (ScanResult scanResult:scanResults){
            list.add(scanResult.SSID);
        }
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,list);
        etWifiName.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The flag stops a second registration if initData runs again.
        if(! mReceiverTag) {
            // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the
            // current connection state at once and the SSID check runs straight away.
            IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // 新旧无线网络的SSID发生了变化广播
            activity.registerReceiver(mReceiver, filter);
            mReceiverTag = true;
        }
        intent=getIntent();
        deviceKeyBean= (DeviceKeyBean) intent.getSerializableExtra(Config.DATA_BEAN);
    }

    /**
     * True exactly while mReceiver is registered; unregisterReceiver clears it, so repeated calls
     * after setup and in onDestroy are harmless.
     */
    private boolean mReceiverTag = false;   //广播接受者标识
    //定位管理器
    private void onLocationChanged() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            // 判断GPS是否正常启动
            if (! locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            }

            // 判断定位服务是否开启
            if (! locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            }
        }
    }


    /**
     * Turns connection broadcasts into onWifiChanged calls; broadcasts with no action are ignored.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action == null){
                return;
            }
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            switch (action){
                ///wifi连接上与断开
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:  //wifi连接上与否
                    WifiInfo wifiInfo;
                    // Takes the WifiInfo carried in the broadcast if present, and otherwise asks
                    // WifiManager for the current connection.
                    if(intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)){
                        wifiInfo=intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    }else{
                        wifiInfo = wifiManager.getConnectionInfo();
                    }
                    onWifiChanged(wifiInfo);
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    onWifiChanged(wifiManager.getConnectionInfo());
                    onLocationChanged();
                    break;
            }
        }
    };

    //获取wifi
    private void onWifiChanged(WifiInfo wifiInfo) {
        // A null WifiInfo is treated as no Wi-Fi connection, and the user is asked to connect.
        if(wifiInfo == null) {
            ToastUtils.showShort("请连接WIFI！");
        } else {
            String ssid = wifiInfo.getSSID();
            // getSSID may wrap the name in double quotes, for example "IBELL" with quotes becomes
            // IBELL, so the later comparisons see the bare name.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            // Android reports this placeholder when the SSID cannot be read; the user gets a hint
            // and no SN is requested.
            if (ssid.equalsIgnoreCase("<unknown ssid>")) {
                ToastUtils.showLong(R.string.unknown_ssid);
            } else if(ssid.equalsIgnoreCase("IBELL")){

                getSN();
            }else{
                showToast(R.string.link_ibell);
            }
        }
    }

    //获取局域网下猫眼SN信息
    private void getSN(){
        // Asks the device on the current network for its SN; the subscription is handed to the
        // base activity's addSubscription.
        addSubscription(DevHelper.Companion.getDevHelper().devGetSN()
                .subscribe(snString -> {
                    // An empty SN shows a dialog: confirm closes this screen, and cancel keeps it
                    // open without an SN, which later stops getpeepHoleData.
                    if (StringUtils.isEmpty(snString)){
                        HintDialog hintDialog=new HintDialog(activity);
                        hintDialog.setContent(getString(R.string.get_sn_fail)).setTitle(getString(R.string.txt_hint));
                        hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                hintDialog.dismiss();
                                finish();

                            }

                            @Override
                            public void onCancelClick(View view) {
                                hintDialog.dismiss();
                            }
                        });
                        hintDialog.show();
                        return;
                    }

                    txtPeepholeSn.setText(getString(R.string.peephole_sn)+snString);
                    peepHoleSn=snString;
                    // With a key bean present, the SN is stored against that lock's MAC straight
                    // away, before Wi-Fi setup starts.
                    if (deviceKeyBean!=null)
                    DeviceKeyDataBaseUtil.updateDevKeyPeepHoleDevSn(deviceKeyBean.getMac(),snString);
                }));
    }

    @OnClick({R.id.btn_back, R.id.btn_config_wifi})
    public void onClick(View view) {


        // Both bound buttons share this handler, which tells them apart by view id.
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_config_wifi:
                String ssid=etWifiName.getText().toString();
                String password=etWifiPassword.getText().toString();
                // An empty SSID or password stops here with a toast, before the loading indicator
                // appears.
                if (ssid==null||ssid.isEmpty()) {
                    showToast(getString(R.string.ssid_can_not_be_null));
                    return;
                }
                if (password==null||password.isEmpty()) {
                    showToast(getString(R.string.password_can_not_be_null));
                    return;
                }

                showLoading();
                // Sends the SSID, password and Config.deviceTMSAddress to the device; a result of
                // 0 counts as success, and any other value is shown as an error code.
                addSubscription(DevHelper.Companion.getDevHelper().devWifiSetup(ssid,password,Config.deviceTMSAddress)
                        .subscribe(result -> {
                            if (result==0){
                                // Unregisters the receiver first, so that later network changes no
                                // longer trigger the SSID check, its toasts or another getSN.
                                unregisterReceiver();
                                // Waits 10000 ms on a Timer background thread before tryGetSNinfo;
                                // that is why tryGetSNinfo posts its UI work to the main looper.
                                // The timer ends after its one run.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        tryGetSNinfo();
                                    }
                                },10000);

                            }else {
                                // On failure the loading indicator is hidden and the code is
                                // appended to the message, for example the failed text followed by
                                // 3.
                                hideLoading();
                                showToast(getString(R.string.failed)+result);

                            }
                        }));
                break;
        }
    }
    /**
     * Fetches initString and did for the SN read earlier, then finishes locally or starts the
     * server upload, depending on deviceKeyBean.
     */
    private void getpeepHoleData(){
        LogUtils.e("peepHoleSn:"+peepHoleSn);
        if (peepHoleSn==null||peepHoleSn.isEmpty())
            return;
        try {
            // Only the first 16 characters of the SN are sent; for a 20-character SN that is
            // indices 0 to 15. The surrounding catch absorbs exceptions raised while building the
            // request.
            addSubscription(DevHelper.Companion.getDevHelper().devGetSNInfo(Config.deviceAppType,peepHoleSn.substring(0,16),Config.deviceTMSAddress)
                    .subscribe(snInfo -> {
                        if (snInfo.getData()!=null) {
                            // Both values are required; a missing data block, initString or did
                            // all lead to the same retry dialog.
                            if (snInfo.getData().getInitString()!=null&&snInfo.getData().getDid()!=null) {
                                initString = snInfo.getData().getInitString();
                                did = snInfo.getData().getDid();
                                LogUtils.e("initString:" + initString + "    did:" + did);
                                if (deviceKeyBean != null) {
                                    DeviceKeyDataBaseUtil.updateDevKeyPeepHoleData(deviceKeyBean.getMac(), peepHoleSn, initString, did);
                                    finish();
                                    // Closes this screen and the previous setup screen through its
                                    // static activity reference.
                                    SetUpWiFiActivity1.activity.finish();
                                    hideLoading();
                                    showToast(getString(R.string.wifi_set_up_successful));
                                } else {
                                    // With no local key bean, the device is registered on the
                                    // server, using the SN, the peephole type and a fixed name.
                                    uploadDevice(peepHoleSn, String.valueOf(DeviceType.DEVICE_TYPE_PEEP_HOLE) , "猫眼");
                                }
                            }else {
                                getSNInfoError();
                            }
                        }else {
                            getSNInfoError();
                        }
                    }, throwable -> getSNInfoError()));
        }catch (Exception e){
        }
    }
    /**
     * Shown when the ping check fails: confirm runs tryGetSNinfo again, and cancel drops the
     * loading indicator and leaves setup unfinished.
     */
    private void netNotAvailable(){
        HintDialog hintDialog=new HintDialog(activity);
        hintDialog.setContent(getString(R.string.net_not_available)).setTitle(getString(R.string.txt_hint));
        hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
            @Override
            public void onConfirmClick(View view) {
                hintDialog.dismiss();
                tryGetSNinfo();
            }

            @Override
            public void onCancelClick(View view) {
                hideLoading();
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }
    /**
     * Runs first on the Timer thread; a successful ping goes straight to getpeepHoleData, and a
     * failed one re-shows loading and the retry dialog on the main thread.
     */
    private void tryGetSNinfo() {
        if (NetworkUtils.isAvailableByPing(Config.PING_HOST)) {
            hideLoading();
            getpeepHoleData();
        } else {
            hideLoading();
            new Handler(Looper.getMainLooper()).post(() -> {
                showLoading();
                netNotAvailable();
            });
        }
    }
    /**
     * Posts to the main looper so it can be called from whichever thread delivers the devGetSNInfo
     * result; confirm calls getpeepHoleData again with the same SN.
     */
    private void getSNInfoError(){
        new Handler(Looper.getMainLooper()).post(()->{
            HintDialog hintDialog = new HintDialog(activity);
            hintDialog.setContent(getString(R.string.get_sn_info_fail)).setTitle(getString(R.string.txt_hint));
            hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    getpeepHoleData();
                }

                @Override
                public void onCancelClick(View view) {
                    hintDialog.dismiss();
                }
            });
            hintDialog.show();
        });

    }

    /**
     * Does the network call on the io scheduler and delivers the result on the main thread; this
     * is the first of two chained server calls.
     */
    private void uploadDevice(String deviceSN,String deviceType,String deviceName){
        addSubscription(RetrofitHelper.getUserApi()
                .deviceSearchAddDevice(ParamsHelper.buildDeviceSearchAdd(deviceSN,deviceType,deviceName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::addResult,this::onNetError));
    }
    private void addResult(BaseResult result) {
        // Errcode 0 or 40014 both let the flow go on to the peephole data upload; any other code
        // shows the server's message and stops.
        if (result.getErrcode() == 0 || result.getErrcode() == 40014) {
            upPeepDevice();
        } else
            showToast(result.getErrmsg());
    }
    /**
     * Second server call, which sends the SN with the initString and did gathered by
     * getpeepHoleData.
     */
    private void upPeepDevice(){
        addSubscription(RetrofitHelper.getUserApi()
                .deviceAddPeepHoleData(ParamsHelper.buildDeviceAddPeepHoleData(peepHoleSn,initString,did))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::upPeepDeviceResult,this::onNetError));
    }
    private void upPeepDeviceResult(BaseResult result) {
        if (result.getErrcode() == 0 || result.getErrcode() == 40014) {
            hideLoading();
            showToast(getString(R.string.wifi_set_up_successful));
            // Posts 1001 on the default EventBus so subscribers are told a device was added, then
            // closes both setup screens.
            EventBus.getDefault().post(1001);
            SetUpWiFiActivity1.activity.finish();
            finish();
        } else
            showToast(result.getErrmsg());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setupwifi2;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the collected subscriptions and releases the receiver; the mReceiverTag guard
        // makes this safe after the earlier unregister on success.
        unDisposable();
        unregisterReceiver();
    }
    private void unregisterReceiver()
    {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag is checked and cleared first.
        if (mReceiverTag){
            mReceiverTag = false;
            unregisterReceiver(mReceiver);
        }
    }
}

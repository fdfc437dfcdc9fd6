/*
 * Watches Wi-Fi connection broadcasts while the view exists and sorts the connected network name
 * into a status code. That code decides whether the next button opens SetUpWiFiActivity2 or shows
 * a hint dialog. The receiver is registered in onViewCreated and removed in onDestroyView, and
 * mReceiverTag keeps the two paired. onReceive passes each WifiInfo to onWifiChanged, which writes
 * wifi_IBELL_status; onViewClicked only reads it. The previous button and both dialog buttons move
 * the host flow back through SetUpWiFiActivity1.setCurrentItem.
 */
package com.pritaro.romancesteward.Fragment.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.lockdev.SetUpWiFiActivity1;
import com.pritaro.romancesteward.Activity.lockdev.SetUpWiFiActivity2;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.WifiUtils;
import com.pritaro.romancesteward.View.HintDialog;

public class SetUpWifiFragment3 extends Fragment {
    @BindView(R.id.txt_setupwifi_hint4)
    TextView txtSetupwifiHint4;
    @BindView(R.id.img_setupwifi_hint4)
    ImageView imgSetupwifiHint4;
    @BindView(R.id.btn_to_wifi_setting)
    ButtonBgUi btnToWifiSetting;
    @BindView(R.id.btn_next_setwifi1)
    ButtonBgUi btnNextSetwifi1;
    @BindView(R.id.btn_previous_setwifi1)
    ButtonBgUi btnPreviousSetwifi1;
    Unbinder unbinder;
    /**
     * True only between a registerReceiver call and its matching unregister. Unregistering a
     * receiver that was never registered throws IllegalArgumentException, so both paths check this
     * flag first.
     */
    private boolean mReceiverTag = false;

    /**
     * Holds the latest result: 0 when the network is named IBELL, 2 when no usable name was found,
     * 3 for any other name. It starts at 1, which onViewClicked acts on in neither branch, so next
     * does nothing until a broadcast has arrived.
     */
    int wifi_IBELL_status =1;
    int wifi_ssid_unknown =2;
    int wifi_ssid_not_ibell =3;
    /**
     * Maps the action to an index first (network state is 0, location providers is 1, anything
     * else is -1 and ignored), then handles that index.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiInfo wifiInfo = null;
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            LogUtils.e(action);

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            int switchingState = -1;
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    switchingState = 0;
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    switchingState = 1;
                    break;
            }
            switch (switchingState) {
                case 0:
                    // Prefers the WifiInfo carried in the broadcast and falls back to asking
                    // WifiManager for the current connection when the extra is absent.
                    if (intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
                        wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    } else {
                        wifiInfo = wifiManager.getConnectionInfo();
                    }

                    onWifiChanged(wifiInfo);
                    break;
                case 1:
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    onWifiChanged(connectionInfo);
                    onLocationChanged();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setupwifi3, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed here so that no broadcast updates the status after the view is
        // gone. Clearing the tag lets a later onViewCreated register again.
        unbinder.unbind();
        unregisterReceiver();
    }

    private void unregisterReceiver() {
        if (mReceiverTag) {
            mReceiverTag = false;
            getContext().unregisterReceiver(mReceiver);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag check prevents a second registration if the view is recreated while the receiver
        // is still attached.
        if (!mReceiverTag) {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            getContext().registerReceiver(mReceiver, mFilter);
            mReceiverTag = true;
        }
    }

    @OnClick({R.id.btn_to_wifi_setting, R.id.btn_previous_setwifi1, R.id.btn_next_setwifi1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_wifi_setting:
                WifiUtils.openWifiSettingActivity(getActivity());
                break;
            case R.id.btn_previous_setwifi1:
                SetUpWiFiActivity1.setCurrentItem(1);
                break;
            case R.id.btn_next_setwifi1:
                LogUtils.e(wifi_IBELL_status);
                // Proceeds only on code 0, and forwards SetUpWiFiActivity1.deviceKeyBean to the
                // next screen under Config.DATA_BEAN.
                if(wifi_IBELL_status==0) {
                    Intent intent = new Intent(getActivity(), SetUpWiFiActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Config.DATA_BEAN, SetUpWiFiActivity1.deviceKeyBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else{
                    // Codes 2 and 3 each get their own hint text; any other value, including the
                    // starting 1, does nothing.
                    switch (wifi_IBELL_status){
                        case 2:
                            showDialog(getString(R.string.unknown_ssid));
                            break;
                        case 3:
                            showDialog(getString(R.string.link_ibell));
                            break;
                    }


                }
                break;
        }
    }
    /**
     * Both buttons behave the same: they dismiss the dialog and call
     * SetUpWiFiActivity1.setCurrentItem(0), whichever is pressed.
     */
    private void showDialog(String content) {
        HintDialog hintDialog = new HintDialog(getActivity());
        hintDialog.setContent(content).setTitle(getString(R.string.txt_hint));
        hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
            @Override
            public void onConfirmClick(View view) {
                hintDialog.dismiss();
                SetUpWiFiActivity1.setCurrentItem(0);
            }

            @Override
            public void onCancelClick(View view) {
                hintDialog.dismiss();
                SetUpWiFiActivity1.setCurrentItem(0);
            }
        });
        hintDialog.show();

    }
    private void onLocationChanged() {
        LocationManager locationManager  = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean enabledGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean enabledNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        }
    }
    /**
     * Sorts a connection by its SSID. Android wraps a name it can decode as UTF-8 in double
     * quotes, so only quoted values are unwrapped and compared, and any unquoted value becomes
     * code 2. Example: "ibell" becomes ibell, which matches IBELL ignoring case, giving 0; "Home"
     * becomes Home, giving 3.
     */
    private void onWifiChanged(WifiInfo info) {
        // A missing WifiInfo counts as an unknown name.
        if (info == null) {
            wifi_IBELL_status = wifi_ssid_unknown;
            return;
        }
        String ssid = info.getSSID();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
            LogUtils.e(ssid);

            if (ssid.equalsIgnoreCase("IBELL")) {
                wifi_IBELL_status=0;
            } else {
                if(ssid.equalsIgnoreCase("<unknown ssid>")) {
                    wifi_IBELL_status=wifi_ssid_unknown;
                }
                else{
                    wifi_IBELL_status=wifi_ssid_not_ibell;
                }
            }
        } else {
            wifi_IBELL_status=wifi_ssid_unknown;
        }

    }
}

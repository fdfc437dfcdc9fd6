/*
 * Builds a dialog asking the user to connect to Wi-Fi. Cancel only closes it, and confirm opens
 * the system Wi-Fi settings.
 */
package com.pritaro.romancesteward.Fragment.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.WifiUtils;

/**
 * Shown instead of the gateway setup when the phone is not on Wi-Fi; offers the Wi-Fi settings.
 */
public class NoConectFragment extends DialogFragment {

    public static NoConectFragment newInstance() {
        return new NoConectFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.txt_hint)
                .setMessage(R.string.connection_wifi)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> WifiUtils.openWifiSettingActivity(getActivity()))
                .create();
    }
}

/*
 * Second page of the Wi-Fi setup pager. It reuses the first page's layout but shows three
 * configuration notes joined by line breaks and a different image. Previous and next move the
 * pager to index 0 and index 2 through static calls on SetUpWiFiActivity1. The previous button
 * keeps the text from the layout.
 */
package com.pritaro.romancesteward.Fragment.lock;

import android.os.Bundle;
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

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.lockdev.SetUpWiFiActivity1;
import com.pritaro.romancesteward.R;

public class SetUpWifiFragment2 extends Fragment {
    @BindView(R.id.txt_setupwifi_hint)
    TextView txtSetupwifiHint;
    @BindView(R.id.img_setupwifi_hint)
    ImageView imgSetupwifiHint;
    @BindView(R.id.btn_next_setwifi1)
    ButtonBgUi btnNextSetwifi1;
    @BindView(R.id.btn_previous_setwifi1)
    ButtonBgUi btnPreviousSetwifi1;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the first page, so the bound ids match. Only the text and image set below
        // change.
        View view = inflater.inflate(R.layout.fragment_setupwifi1, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The notes are joined with "\n" so each one starts on its own line in the single hint
        // TextView.
        txtSetupwifiHint.setText(getString(R.string.wifi_config_note2)
                + "\n" + getString(R.string.wifi_config_note3)
                + "\n" + getString(R.string.wifi_config_note4));
        imgSetupwifiHint.setImageResource(R.mipmap.img_kzgn);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. A repeated unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_previous_setwifi1, R.id.btn_next_setwifi1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_previous_setwifi1:
                // Index 0 is the page whose next button sends the pager to index 1.
                SetUpWiFiActivity1.setCurrentItem(0);
                break;
            case R.id.btn_next_setwifi1:
                SetUpWiFiActivity1.setCurrentItem(2);
                break;
        }
    }
}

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

/**
 * First page of the Wi-Fi setup pager. It inflates the shared setup layout, fills in page-one text
 * and image, and relabels the previous button as exit. Previous closes the whole activity. Next
 * moves the pager to index 1 through a static call on SetUpWiFiActivity1. ButterKnife supplies the
 * view fields and click routing.
 */
public class SetUpWifiFragment1 extends Fragment {
    @BindView(R.id.txt_setupwifi_hint)
    TextView txtSetupwifiHint;
    @BindView(R.id.img_setupwifi_hint)
    ImageView imgSetupwifiHint;
    @BindView(R.id.btn_previous_setwifi1)
    ButtonBgUi btnPreviousSetwifi1;
    @BindView(R.id.btn_next_setwifi1)
    ButtonBgUi btnNextSetwifi1;
    /**
     * Kept from onCreateView until onDestroyView so the same binding can be released when the view
     * goes away.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setupwifi1, container, false);
        // Must come before the setText calls below, because the @BindView fields stay null until
        // binding fills them.
        unbinder = ButterKnife.bind(this, view);
        btnPreviousSetwifi1.setText(R.string.out);
        txtSetupwifiHint.setText(R.string.wifi_config_note1);
        imgSetupwifiHint.setImageResource(R.mipmap.img_setupwifihint1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields after the view is destroyed. Calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_previous_setwifi1, R.id.btn_next_setwifi1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_previous_setwifi1:
                // On the first page, going back ends the setup flow instead of moving to an
                // earlier page.
                getActivity().finish();
                break;
            case R.id.btn_next_setwifi1:
                // A static method, so this page needs no reference to its host activity.
                SetUpWiFiActivity1.setCurrentItem(1);
                break;
        }
    }
}

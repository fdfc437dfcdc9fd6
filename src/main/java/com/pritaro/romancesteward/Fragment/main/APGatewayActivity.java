/*
 * Screen that sets its toolbar title to the AP-setting string and offers two buttons. One opens
 * the system Wi-Fi settings through WifiUtils; the other calls the base class showLoading and does
 * nothing else. Layout choice, system bar handling and view setup go through the BaseActivity
 * hooks it overrides.
 */
package com.pritaro.romancesteward.Fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.WifiUtils;

public class APGatewayActivity extends BaseActivity {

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
    @BindView(R.id.btn_to_wifi_setting)
    ButtonBgUi btnToWifiSetting;
    @BindView(R.id.tv_config_gateway)
    ButtonBgUi tvConfigGateway;
    Activity activity;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onViewClicked to both buttons; activity keeps this
        // instance for the WifiUtils call.
        ButterKnife.bind(this);
        activity = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apgateway;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.ap_setting);
    }

    @OnClick({R.id.btn_to_wifi_setting, R.id.tv_config_gateway})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_wifi_setting:
                WifiUtils.openWifiSettingActivity(activity);

                break;
            case R.id.tv_config_gateway:
                showLoading();
                break;
        }
    }

}

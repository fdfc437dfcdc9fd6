/*
 * Lets the user pick a validity period of 1 to 60 minutes on a wheel, creates a random eight-digit
 * temporary password and sends it to the lock described by the DeviceKeyBean passed in the intent,
 * through SFDDeviceManager. initData reads that bean and registers this activity as a message
 * listener, and onDestroy removes it again. sendTemporaryPwd shows a loading indicator. Either a
 * send failure or the lock's reply in onMessage hides it, and the first byte of the reply chooses
 * the success or failure toast. The share button passes the password currently shown to the system
 * share chooser.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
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
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.type.MsgType;
import com.pritaro.romancesteward.Model.type.SFDDeviceManager;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.ByteUtils;
import com.pritaro.romancesteward.View.WheelView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class LockTemporaryPwdActivity extends BaseActivity implements SFDDeviceManager.OnMessageListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    AppBarLayout toolbar;
    @BindView(R.id.txt_temporary_pwd)
    TextView txtTemporaryPwd;

    @BindView(R.id.wl_temporary_pwd_rules)
    WheelView wlTemporaryPwdRules;
    @BindView(R.id.txt_temporary_pwd_rules)
    TextView txtTemporaryPwdRules;
    @BindView(R.id.btn_creat_temporary_pwd)
    ButtonBgUi btnCreatTemporaryPwd;
    @BindView(R.id.btn_share_temporary_pwd)
    ButtonBgUi btnShareTemporaryPwd;

    Activity activity = this;
    Intent intent;
    /**
     * Filled from the intent in initData; sendTemporaryPwd reads its device type and mac, so a
     * send before initData has run would have no target.
     */
    DeviceKeyBean deviceKeyBean;
    String lockMac;

    @Override
    protected int getLayoutId() {
        return R.layout.acttivity_lock_temporary_pwd;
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
    protected void initView() {
        super.initView();
        toolbarTitle.setText(R.string.lock_temporary_pwd);

        // Entry i is "time_limit + (i+1) + minutes", so wheel index 0 means 1 minute and index 59
        // means 60; onClick relies on this by sending the selected index plus one.
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 60; i++) {
            data.add(getString(R.string.time_limit) + i + getString(R.string.minutes));
        }
        // The rule text set at the end of initView is also built from entry 4 (5 minutes), so a
        // different starting index here needs the same change there.
        wlTemporaryPwdRules.setItems(data, 4);
        wlTemporaryPwdRules.setTextColor(getResources().getColor(R.color.txt_color));
        wlTemporaryPwdRules.setTextOuterColor(getResources().getColor(R.color.txt_color2));
        wlTemporaryPwdRules.setTextSize(24);
        wlTemporaryPwdRules.setOutTextSize(18);
        wlTemporaryPwdRules.setCycleDisable(true);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setAlpha(1);
        wlTemporaryPwdRules.setDividerConfig(dividerConfig);

        wlTemporaryPwdRules.setOnItemSelectListener(selectedIndex -> {
            // Splitting the entry on the time_limit string leaves an empty first part and the
            // remainder second. For index 4, "T5M" splits into "" and "5M", so the text reads
            // gaimima + "T5M" + "   5M" + pwd_invalid.
            txtTemporaryPwdRules.setText(getString(R.string.gaimima) + data.get(selectedIndex) + "   " + data.get(selectedIndex).split(getString(R.string.time_limit))[1] + getString(R.string.pwd_invalid));
        });
        // Fills the rule text for entry 4 before the user has moved the wheel, because the
        // listener above only fires on a selection.
        txtTemporaryPwdRules.setText(getString(R.string.gaimima) + data.get(4) + "   " + data.get(4).split(getString(R.string.time_limit))[1] + getString(R.string.pwd_invalid));
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity needs this extra under Config.DATA_BEAN; without it deviceKeyBean is null
        // and the next line fails.
        deviceKeyBean = (DeviceKeyBean) activity.getIntent().getSerializableExtra(Config.DATA_BEAN);
        toolbarTitle.setText(deviceKeyBean.getKey_name());
        lockMac = deviceKeyBean.getMac();
        // Paired with removeMessageListener in onDestroy so the manager stops calling a destroyed
        // activity.
        SFDDeviceManager.addMessageListener(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_creat_temporary_pwd, R.id.btn_share_temporary_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_creat_temporary_pwd:
                // 8-digit password, first digit non-zero
                String pwd = "" + ((int) ((new SecureRandom().nextDouble() * 9 + 1) * 10000000));
                txtTemporaryPwd.setText(pwd);
                LogUtils.e(wlTemporaryPwdRules.getSelectedIndex());
                // Turns the zero-based wheel index into the minute count, e.g. index 4 becomes 5.
                sendTemporaryPwd(pwd, wlTemporaryPwdRules.getSelectedIndex() + 1);
                break;
            case R.id.btn_share_temporary_pwd:
                // The text view is set only by the create button, so before the first creation it
                // is empty and the toast below is shown instead of the chooser.
                String sharedPwd = txtTemporaryPwd.getText().toString();
                if (StringUtils.isEmpty(sharedPwd)) {
                    ToastUtils.showShort(R.string.temp_pwd_null);
                    return;
                }
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_pwd_hint1) + sharedPwd + getString(R.string.share_pwd_hint2));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_pwd_hint3)));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the command payload: the minute count passed through repairzero2, then each password
     * character with a "0" in front. Password 12345678 gives the digit part "0102030405060708",
     * which is two characters per digit.
     */
    private void sendTemporaryPwd(String pwd, int index) {
        showLoading();
        int len = pwd.length();
        StringBuilder sb = new StringBuilder();
        sb.append(com.pritaro.romancesteward.Utils.StringUtils.repairzero2(index + ""));
        for (int i = 0; i < len; i++) {
            sb.append("0" + pwd.charAt(i));
        }
        // onSuccess does nothing, so after a successful send the loading indicator stays until the
        // lock's reply reaches onMessage.
        SFDDeviceManager.sendCommand(deviceKeyBean.getDevice_type(), deviceKeyBean.getMac(), MsgType.DEVICE_DOOR_LOCK_TEMP_PWD, sb.toString(), new LMSendDataCallback() {
            @Override
            public void onSuccess(Object result, int index) {

            }

            @Override
            public void onFail(Object result, int index, String msg) {
                // When the failure result equals this literal, no toast is shown and the loading
                // indicator stays visible. Any other result is shown as a toast and hides the
                // indicator.
                if (!result.equals("执行错误")) {
                    showToast(result.toString());
                    hideLoading();
                }
            }
        });

    }

    @Override
    public void onMessage(String mac, String cmd, byte[] data) {
        LogUtils.e(mac + "   " + cmd + " " + ByteUtils.bytesToHexStringSpace(data));
        // Any incoming message hides the indicator, whatever its command or mac.
        hideLoading();
        switch (cmd) {
            case MsgType.DEVICE_DOOR_LOCK_TEMP_PWD:
                // A first data byte of 0x01 counts as success; every other value, including zero,
                // counts as failure.
                if (data[0] == 0x01) {
                    showToast(R.string.temp_pwd_set_succ);
                } else {
                    showToast(R.string.temp_pwd_set_fail);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SFDDeviceManager.removeMessageListener(this);
    }
}

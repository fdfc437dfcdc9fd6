/*
 * Shows the system settings screen, whose one action is logging out. The back button closes the
 * screen. The logout button opens a confirmation dialog, and its confirm button signs out through
 * the application object and then closes the screen.
 */
package com.pritaro.romancesteward.Activity.mine;

import android.view.View;
import android.widget.TextView;

import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.View.HintDialog;

/**
 * System settings: log out of the account after a confirmation.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("系统设置");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            HintDialog dialog = new HintDialog(this);
            // Asks "Are you sure you want to log out?" under the shared hint title.
            dialog.setTitles(R.string.txt_hint).setContent("确定要退出登录吗？")
                    .setOnButtonClickListener(new HintDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // Sign-out runs before finish, so the screen closes only after signOut
                            // returns. The cancel branch is empty, so declining changes nothing
                            // here.
                            MyApplication.getInstance().signOut();
                            finish();
                        }

                        @Override
                        public void onCancelClick(View view) {
                        }
                    });
            dialog.show();
        });
    }
}

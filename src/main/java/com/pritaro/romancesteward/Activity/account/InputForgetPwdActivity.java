/*
 * Second step of password recovery. initData reads the "userName" and "vcode" extras set by
 * ForgetPwdActivity, and the submit button runs changePwd. That method rechecks the number and the
 * code format, trims both password entries, requires each to pass PatternUtils.isPassword and the
 * two to match, then sends the number, both passwords and the code through ForgePwd on an io
 * thread. changePwdResult shows a success message and closes the screen on error code 0; otherwise
 * it toasts the server message and stays.
 */
package com.pritaro.romancesteward.Activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.PatternUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InputForgetPwdActivity extends BaseActivity{
    @BindView(R.id.edt_input_forget_pwd)
    EditText edtInputForgetPwd;
    @BindView(R.id.edt_input_forget_pwd2)
    EditText edtInputForgetPwd2;
    @BindView(R.id.btn_forget_pwd)
    ButtonBgUi btnForgetPwd;
    @BindView(R.id.txt_login)
    TextView txtLogin;

    String userName;
    String vcode;
    /**
     * Outer activity reference used to read the starting intent.
     */
    Activity activity = this;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_forget_pwd;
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
    protected void initData() {
        super.initData();
        // Runs inside BaseActivity.onCreate, so the extras are loaded before any click can reach
        // changePwd.
        Intent intent=activity.getIntent();
        userName=intent.getStringExtra("userName");
        vcode=intent.getStringExtra("vcode");
    }

    @OnClick({R.id.btn_forget_pwd, R.id.txt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_pwd:

                changePwd();
                break;
            case R.id.txt_login:
                finish();
                break;
        }
    }

    private void changePwd() {
        // The number and code from the extras are checked again before the passwords, in the same
        // order as the previous screen.
        if(!PatternUtils.isAccountNumber(userName))
            return;
        if(!PatternUtils.isPhone(userName))
            return;


        // Trimmed, so leading and trailing spaces are not part of the password.
        String pwd = edtInputForgetPwd.getText().toString().trim();
        String pwd2 = edtInputForgetPwd2.getText().toString().trim();
        if(!PatternUtils.isCaptcha(vcode))
            return;
        if(!PatternUtils.isPassword(pwd))
            return;
        if(!PatternUtils.isPassword(pwd2))
            return;
        // Compared after trimming: " abc1234" and "abc1234" count as equal.
        if(!pwd.equals(pwd2)){
            ToastUtils.showShort(R.string.pwd_different_pwd2);
            return;
        }

        // Both entries are sent, with the number and code taken from the previous screen.
        RetrofitHelper.getMainApis().ForgePwd(MainParamsHelper.buildForgePwdParams(userName,pwd, pwd2, vcode))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::changePwdResult, this::onNetError);

    }

    private void changePwdResult(BaseResult baseResult) {
        // Error code 0 means the password was changed; the screen closes and the server message is
        // not shown.
        if (baseResult.getErrcode() == 0) {
            showToast(R.string.change_pwd_succ);
            finish();
            return;
        }
        // On failure the screen stays open so the user can try again.
        ToastUtils.showShort(baseResult.getErrmsg());
    }
}

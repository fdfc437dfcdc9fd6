/*
 * Final step of registration: it takes the user name and verification code passed in the starting
 * intent and collects the password twice. A tap on the login button runs register, which checks
 * the name, password and code, then sends the register request. The response is handled on the
 * main thread: errcode 0 shows a success toast and closes the screen, while any other code shows
 * the server's message. Network errors go to onNetError.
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
import com.pritaro.romancesteward.Model.result.RegisterResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.PatternUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InputRegisterPwdActivity extends BaseActivity {
    /**
     * Alias for this activity, used to read the starting intent in initData.
     */
    Activity activity = this;
    @BindView(R.id.edt_input_register_pwd)
    EditText edtInputRegisterPwd;
    @BindView(R.id.edt_input_register_pwd2)
    EditText edtInputRegisterPwd2;
    @BindView(R.id.btn_login)
    ButtonBgUi btnLogin;
    @BindView(R.id.txt_register)
    TextView txtRegister;

    /**
     * Both values come from the intent extras in initData. They stay null if the extras are
     * missing, and register then rejects them.
     */
    String userName;
    String vcode;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_register_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's views, so it has to run after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = activity.getIntent();
        userName = intent.getStringExtra("userName");
        vcode = intent.getStringExtra("vcode");
    }

    @OnClick({R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only btn_login is handled. txtRegister is bound to a field but gets no click
            // handler.
            case R.id.btn_login:
                register();
                break;
        }
    }

    private void register() {
        // The name has to pass both the account-number check and the phone check. This method
        // shows no message of its own when a check fails.
        if (!PatternUtils.isAccountNumber(userName)) {
            return;
        }
        if (!PatternUtils.isPhone(userName)) {
            return;
        }
        // Both entries are trimmed before checking, so "abc123 " and "abc123" count as a match.
        String pwd = edtInputRegisterPwd.getText().toString().trim();
        String pwd2 = edtInputRegisterPwd2.getText().toString().trim();
        if (!PatternUtils.isPassword(pwd)) {
            return;
        }
        if (!pwd.equals(pwd2)) {
            ToastUtils.showShort(R.string.pwd_different_pwd2);
            return;
        }
        // The code is only checked after both passwords pass, so a bad code is reported last.
        if (!PatternUtils.isCaptcha(vcode)) {
            return;
        }

        // subscribeOn(io) runs the request off the UI thread. observeOn(mainThread) sends both
        // callbacks to the main thread, so they can show toasts and call finish().
        RetrofitHelper.getMainApis().userRegister(MainParamsHelper.buildRegisterParams(userName, pwd, vcode))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::userRegisterResult, this::onNetError);
    }

    private void userRegisterResult(RegisterResult result) {
        // On success the success toast is shown and finish() is called; otherwise the server's
        // message is shown.
        if (result.getErrcode() == 0) {
            showToast(R.string.register_succ);
            finish();
            return;
        }
        showToast(result.getErrmsg());
    }
}

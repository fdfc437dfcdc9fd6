/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * enters it and moves on. getVcode validates the number with PatternUtils and then calls
 * userSendVerifyCode on an io thread; verifyResult starts the button countdown only on error code
 * 0 and always toasts the server message. The next button validates the number and the code
 * format, then passes both as the extras "userName" and "vcode" to InputForgetPwdActivity and
 * closes this screen.
 */
package com.pritaro.romancesteward.Activity.account;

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
import com.pritaro.romancesteward.Model.result.VcodeResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.PatternUtils;
import com.pritaro.romancesteward.View.VCodeTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivity{
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.edt_vcode)
    EditText edtVcode;
    @BindView(R.id.btn_get_vcode)
    VCodeTextView btnGetVcode;
    @BindView(R.id.btn_next)
    ButtonBgUi btnNext;
    @BindView(R.id.txt_login)
    TextView txtLogin;

    /**
     * Refilled from the input fields on every click.
     */
    String userName;
    String vcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgent_pwd;
    }

    @Override
    protected Boolean setSystemBar() {
        // true selects BaseActivity's light status bar with dark icons.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_get_vcode, R.id.btn_next, R.id.txt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_vcode:
                // The number is read at click time, so edits made after an earlier request are
                // used.
                userName = edtPhoneNum.getText().toString();
                getVcode(userName);
                break;
            case R.id.btn_next:
                userName = edtPhoneNum.getText().toString();
                vcode = edtVcode.getText().toString();
                /*进入-修改密码*/
                if (!PatternUtils.isAccountNumber(userName))
                    return;
                if (!PatternUtils.isPhone(userName))
                    return;
                if (!PatternUtils.isCaptcha(vcode))
                    return;
                // The code is checked by the server when the password is reset.
                Intent intent=new Intent(ForgetPwdActivity.this,InputForgetPwdActivity.class);
                intent.putExtra("userName",userName);
                intent.putExtra("vcode",vcode);
                startActivity(intent);
                // Closing here means back from the next screen skips this one.
                finish();
                break;
            case R.id.txt_login:
                /*-返回登录*/
                finish();
                break;
        }
    }
    private void getVcode(String userName) {
        if (!PatternUtils.isAccountNumber(userName))
            return;
        if (!PatternUtils.isPhone(userName))
            return;

        // The same number is passed as both arguments; the request runs on an io thread and
        // results come back on the main thread so they can touch views, with errors routed to
        // onNetError.
        RetrofitHelper.getMainApis().userSendVerifyCode(MainParamsHelper.buildSendChangePwdCode(userName, userName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::verifyResult, this::onNetError);
    }

    private void verifyResult(VcodeResult vcodeResult) {
        // Error code 0 means the code was sent; only then does the button start counting down.
        if (vcodeResult.getErrcode() == 0) {
            btnGetVcode.countDown();
        }
        // The server message is shown on success and on failure alike.
        ToastUtils.showShort(vcodeResult.getErrmsg());
    }
}

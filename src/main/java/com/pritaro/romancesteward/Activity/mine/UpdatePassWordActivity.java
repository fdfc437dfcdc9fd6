/*
 * Changes the account's password in three network steps. The code button first asks the server to
 * verify the bound mobile number. Only on error code 0 does it request a change-password code for
 * that number and user id, and a successful send starts the button's countdown. Confirm checks the
 * code and password formats and that both entries match, then submits the change with the user id
 * and token, closing the screen on success.
 */
package com.pritaro.romancesteward.Activity.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Model.bean.VerifyUserBean;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Model.result.VerifyUserResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.ParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.PatternUtils;
import com.pritaro.romancesteward.View.VCodeTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Changes the password of the logged-in account: the account is verified, a code goes to its
 * bound phone, and the new password is saved with that code.
 */
public class UpdatePassWordActivity extends BaseActivity {
    private VerifyUserBean verifyUserBean;
    private VCodeTextView btnGetVcode;
    private EditText edtVcode;
    private EditText edtNewPwd;
    private EditText edtNewPwd2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The starting intent must carry the account bean under the data-bean key. The phone
        // number, user id and token for every request come from it.
        verifyUserBean = (VerifyUserBean) getIntent().getSerializableExtra(Config.DATA_BEAN);
        ((TextView) findViewById(R.id.toolbar_title)).setText("修改密码");
        ((TextView) findViewById(R.id.txt_phone)).setText("验证码将发送到：" + verifyUserBean.getBind_mobile());
        btnGetVcode = findViewById(R.id.btn_get_vcode);
        edtVcode = findViewById(R.id.edt_vcode);
        edtNewPwd = findViewById(R.id.edt_new_pwd);
        edtNewPwd2 = findViewById(R.id.edt_new_pwd2);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        btnGetVcode.setOnClickListener(v -> verifyUser());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> changePwd());
    }

    private void verifyUser() {
        // subscribeOn moves the request to an io thread wherever it sits in the chain. observeOn
        // hands the result back to the main thread so the callbacks can touch views. Failures go
        // to onNetError.
        RetrofitHelper.getUserApi().userVerifyUser(ParamsHelper.buildVerifyUser(verifyUserBean.getBind_mobile()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::verifyUserResult, this::onNetError);
    }

    private void verifyUserResult(VerifyUserResult result) {
        // A nonzero error code stops the flow here, so no code is requested for an account the
        // server rejects.
        if (result.getErrcode() != 0) {
            showToast(result.getErrmsg());
            return;
        }
        RetrofitHelper.getUserApi()
                .userSendVerifyCode(ParamsHelper.buildSendChangePwdCode(verifyUserBean.getBind_mobile(), verifyUserBean.getUid()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::sendCodeResult, this::onNetError);
    }

    private void sendCodeResult(BaseResult result) {
        if (result.getErrcode() == 0) {
            btnGetVcode.countDown();
        }
        // The server's message is shown whether or not the send worked.
        showToast(result.getErrmsg());
    }

    private void changePwd() {
        String vcode = edtVcode.getText().toString().trim();
        String pwd = edtNewPwd.getText().toString().trim();
        // Both values are trimmed first; an invalid code or password returns here with no request
        // sent.
        if (!PatternUtils.isCaptcha(vcode) || !PatternUtils.isPassword(pwd)) {
            return;
        }
        if (!pwd.equals(edtNewPwd2.getText().toString().trim())) {
            showToast(R.string.pwd_different_pwd2);
            return;
        }
        showLoading();
        RetrofitHelper.getUserApi()
                .userChangePwd(ParamsHelper.buildChangePwd(verifyUserBean.getUid(), verifyUserBean.getToken(), "", pwd, vcode))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::changePwdResult, this::onNetError);
    }

    private void changePwdResult(BaseResult result) {
        // Hides the indicator shown before the request. A reply with any error code still arrives
        // here.
        hideLoading();
        if (result.getErrcode() == 0) {
            showToast(R.string.change_pwd_succ);
            finish();
        } else {
            showToast(result.getErrmsg());
        }
    }
}

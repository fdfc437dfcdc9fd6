/*
 * Login screen. On every resume it fills the account and password fields from values stored
 * encrypted in shared preferences. A login tap checks both inputs, stores them encrypted, and
 * sends the login request. On success the returned user data is saved and made the current user,
 * then a second request fetches full user info. That data is saved over the same record, and the
 * screen closes and opens MainActivity. Both save methods read the account text from edtAccount,
 * so it must not change while the requests run. Pressing back twice within 2 seconds exits the
 * app.
 */
package com.pritaro.romancesteward.Activity.account;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.pritaro.romancesteward.Activity.BaseActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Greendao.util.UserDatabaseUtil;
import com.pritaro.romancesteward.Model.result.LoginResult;
import com.pritaro.romancesteward.Model.result.UserInfoResult;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.R;
import com.pritaro.romancesteward.Utils.AES256Cipher;
import com.pritaro.romancesteward.Utils.PatternUtils;
import com.xwray.passwordview.PasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_password)
    PasswordView edtPassword;
    @BindView(R.id.btn_login)
    ButtonBgUi btnLogin;
    @BindView(R.id.txt_register)
    TextView txtRegister;
    @BindView(R.id.txt_forget_pwd)
    TextView txtForgetPwd;
    /**
     * Time in ms of the last back press that showed the exit tip. It starts at 0, so the first
     * press always shows the tip.
     */
    private long MEXITTIME = 0;

    @Override
    protected Boolean setSystemBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so stored credentials replace whatever was typed before the screen
        // was left.
        updateLoginInfo();
    }

    /**
     * edt_account and edt_password are listed but have no case below, so clicks on them do
     * nothing.
     */
    @OnClick({R.id.edt_account, R.id.edt_password, R.id.btn_login, R.id.txt_register, R.id.txt_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.txt_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.txt_forget_pwd:
                startActivity(ForgetPwdActivity.class);
                break;
        }
    }

    private void updateLoginInfo() {
        try {
            // StringUtils.isEmpty treats null and "" alike, so a missing key skips the prefill.
            String name = SPUtils.getInstance().getString(Config.LOGIN_NAME);
            String pwd = SPUtils.getInstance().getString(Config.LOGIN_PASSWORD);
            if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(pwd)) {
                // Both values are decoded before either field is set, so if either decode throws,
                // both fields stay unchanged.
                name = AES256Cipher.AES_Decode(name);
                pwd = AES256Cipher.AES_Decode(pwd);
                edtAccount.setText(name);
                // Moves the cursor to the end of the prefilled text.
                edtAccount.setSelection(name.length());
                edtPassword.setText(pwd);
                edtPassword.setSelection(pwd.length());
            }
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException |
                IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
    }

    private void login() {
        // Neither value is trimmed here, while both save methods trim the account text.
        String name = edtAccount.getText().toString();
        String pwd = edtPassword.getText().toString();

        if (!PatternUtils.isAccountNumber(name)) {
            return;
        }
        if (!PatternUtils.isPassword(pwd)) {
            return;
        }

        // Credentials are stored before the request is sent, so they are kept whatever the server
        // answers.
        saveLoginInfo(name, pwd);
        RetrofitHelper.getMainApis().userLogin(MainParamsHelper.buildLoginParams(name, pwd))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::loginResult, this::onNetError);
    }

    private void loginResult(LoginResult result) {
        LogUtils.d(result.getErrmsg() + "/" + result.getErrcode());
        if (result.getErrcode() == 0) {
            // The login data is saved and set as the current user before the info request, which
            // takes no arguments, is built.
            saveUserInfo(result.getData());
            getUserInfo();
        } else {
            ToastUtils.showShort(result.getErrmsg());
        }
    }

    /**
     * Second request of the login flow. It runs only after a successful login response.
     */
    private void getUserInfo() {
        RetrofitHelper.getMainApis().userGetUserInfo(MainParamsHelper.buildGetUserInfoParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::getUserInfoResult, this::onNetError);
    }

    private void getUserInfoResult(UserInfoResult result) {
        if (result.getErrcode() == 0) {
            Log.d("TAG", "getUserInfoResult: --" + result.getData());
            // Overwrites the record saved at login with the fuller data, including house and
            // building fields.
            saveUserInfo(result.getData());
            // The screen is finished as MainActivity starts, so back from the main screen does not
            // return here.
            finish();
            startActivity(MainActivity.class);
        } else {
            ToastUtils.showShort(result.getErrmsg());
        }
    }


    /**
     * Finds the record by uid so a repeat login updates the same user instead of adding a new one.
     * account comes from the trimmed field and type is always set to 1. The record is saved and
     * also set as the application's current user.
     */
    private void saveUserInfo(LoginResult.DataBean data) {
        User user = UserDatabaseUtil.getUserById(data.getUid());
        if (user == null) {
            user = new User();
        }
        user.pid = data.getPid();
        user.account = edtAccount.getText().toString().trim();
        user.type = 1;
        user.uid = data.getUid();
        user.avatar = data.getAvatar();
        user.birthday = data.getBirthday();
        user.bind_mobile = data.getBind_mobile();
        user.sex = data.getSex();
        user.community_id = data.getCommunity_id();
        user.community_name = data.getCommunity_name();
        user.email = data.getEmail();
        user.full_name = data.getFull_name();
        user.job = data.getJob();
        user.is_edit = data.getIs_edit();
        user.identity_type = data.getIdentity_type();
        user.status = data.getStatus();
        user.token = data.getToken();
        UserDatabaseUtil.saveUser(user);
        MyApplication.getInstance().setCurrentUser(user);
    }

    /**
     * Same steps as the login version, with building, house and house-type fields added. Fields
     * the two data types share are overwritten again.
     */
    private void saveUserInfo(UserInfoResult.DataBean data) {
        User user = UserDatabaseUtil.getUserById(data.getUid());
        if (user == null) {
            user = new User();
        }
        user.pid = data.getPid();
        user.account = edtAccount.getText().toString().trim();
        user.type = 1;
        user.uid = data.getUid();
        user.avatar = data.getAvatar();
        user.birthday = data.getBirthday();
        user.bind_mobile = data.getBind_mobile();
        user.sex = data.getSex();
        user.community_id = data.getCommunity_id();
        user.community_name = data.getCommunity_name();
        user.email = data.getEmail();
        user.full_name = data.getFull_name();
        user.job = data.getJob();
        user.is_edit = data.getIs_edit();
        user.identity_type = data.getIdentity_type();
        user.status = data.getStatus();
        user.building_name = data.getBuilding_name();
        user.pm_building_id = data.getPm_building_id();
        user.house_num = data.getHouse_num();
        user.pm_house_id = data.getPm_house_id();
        user.house_type_id = data.getHouse_type_id();
        user.house_type_name = data.getHouse_type_name();
        user.yinshi_mobile = data.getYinshi_mobile();
        user.yinshi_token = data.getYinshi_token();
        UserDatabaseUtil.saveUser(user);
        MyApplication.getInstance().setCurrentUser(user);
    }

    /**
     * Each value is encrypted before it is stored. If the second encode throws, the new name is
     * stored and the old password value stays.
     */
    private void saveLoginInfo(String name, String pwd) {
        try {
            SPUtils.getInstance().put(Config.LOGIN_NAME, AES256Cipher.AES_Encode(name));
            SPUtils.getInstance().put(Config.LOGIN_PASSWORD, AES256Cipher.AES_Encode(pwd));
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException |
                IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is handled here. Key repeats and other keys go
        // to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Example: with MEXITTIME 0, a press at 10000 ms gives 10000 > 2000, so the tip shows
            // and 10000 is stored. A press at 11500 gives 1500, and the app exits. A press at
            // 12500 instead gives 2500, so the tip shows again.
            if ((System.currentTimeMillis() - MEXITTIME) > 2000) {//大于2秒，提示退出
                ToastUtils.showShort(R.string.tip_exit);
                MEXITTIME = System.currentTimeMillis();
            } else {
                //退出
                AppUtils.exitApp();
            }
            // Consuming the event stops the default back handling from closing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

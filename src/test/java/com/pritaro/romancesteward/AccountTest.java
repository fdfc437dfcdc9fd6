/*
 * Account tests: login, refused login, registration with an SMS code, password reset, sign-out
 * when the same account logs in elsewhere, the main screen's polling timer ending on close,
 * request signing and input patterns. Each screen test takes a fresh number from newPhone, types
 * and clicks through driver and waits on activities or toasts with timeouts. cloud is the server
 * side the tests seed through Fixtures and read back, such as the last code sent to a number.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import com.blankj.utilcode.util.SPUtils;
import com.pritaro.romancesteward.Activity.account.ForgetPwdActivity;
import com.pritaro.romancesteward.Activity.account.InputForgetPwdActivity;
import com.pritaro.romancesteward.Activity.account.InputRegisterPwdActivity;
import com.pritaro.romancesteward.Activity.account.LoginActivity;
import com.pritaro.romancesteward.Activity.account.RegisterActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.pritaro.romancesteward.Greendao.util.UserDatabaseUtil;
import com.pritaro.romancesteward.Model.helper.BaseParamsHelper;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;
import com.pritaro.romancesteward.Utils.AES256Cipher;
import com.pritaro.romancesteward.Utils.MD5Utils;
import com.pritaro.romancesteward.Utils.PatternUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import standin.Fixtures;

public class AccountTest extends AppTest {

    /**
     * Reuses a login screen already on top, so a retry after a refusal types into the same screen
     * instead of stacking another.
     */
    void login(String phone, String password) {
        if (!(driver.top() instanceof LoginActivity)) {
            driver.start(LoginActivity.class);
        }
        driver.type(R.id.edt_account, phone);
        driver.type(R.id.edt_password, password);
        driver.click(R.id.btn_login);
    }

    @Test
    public void loginStoresTheUserAndOpensMain() throws Exception {
        String phone = newPhone();
        Fixtures.user(cloud, phone, "abc123");
        login(phone, "abc123");
        // A good login must end on the main screen with the user in the database, a token equal to
        // the server's, and the name and password AES-encoded in shared preferences.
        assertTrue(driver.waitForActivity(MainActivity.class, 10000));
        assertEquals(phone, UserDatabaseUtil.getCurrentUser().account);
        assertEquals(Fixtures.token(cloud, phone), UserDatabaseUtil.getCurrentUser().token);
        assertEquals(phone, AES256Cipher.AES_Decode(SPUtils.getInstance().getString(Config.LOGIN_NAME)));
        assertEquals("abc123", AES256Cipher.AES_Decode(SPUtils.getInstance().getString(Config.LOGIN_PASSWORD)));
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndStays() {
        String phone = newPhone();
        Fixtures.user(cloud, phone, "abc123");
        login(phone, "wrong1");
        assertTrue(driver.waitForToast("密码错误", 5000));
        assertTrue(driver.top() instanceof LoginActivity);
        // A refused login must leave no current user in the database.
        assertNull(UserDatabaseUtil.getCurrentUser());
        // A number with no account must get a different server message.
        login(newPhone(), "abc123");
        assertTrue(driver.waitForToast("用户不存在", 5000));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String phone = newPhone();
        driver.start(LoginActivity.class);
        driver.click(R.id.txt_register);
        assertTrue(driver.waitForActivity(RegisterActivity.class, 5000));
        driver.type(R.id.edt_phone_num, phone);
        driver.click(R.id.btn_get_vcode);
        // The button turning disabled is taken as the sign that the code request was handled.
        assertTrue(driver.waitFor(() -> !driver.find(R.id.btn_get_vcode).isEnabled(), 5000));
        // The server checks the code when the account is made: a wrong one is refused there.
        driver.type(R.id.edt_vcode, "000000".equals(cloud.lastCode(phone)) ? "111111" : "000000");
        driver.click(R.id.btn_next);
        assertTrue(driver.waitForActivity(InputRegisterPwdActivity.class, 5000));
        driver.type(R.id.edt_input_register_pwd, "pass12");
        driver.type(R.id.edt_input_register_pwd2, "pass12");
        driver.click(R.id.btn_login);
        // The wrong code is refused only on the password screen, which stays open.
        assertTrue(driver.waitForToast("验证码错误", 5000));
        assertTrue(driver.top() instanceof InputRegisterPwdActivity);
        // The register link clicked next is on the login screen, so back lands there.
        driver.back();
        driver.click(R.id.txt_register);
        assertTrue(driver.waitForActivity(RegisterActivity.class, 5000));
        driver.type(R.id.edt_phone_num, phone);
        // The code from the first request is reused; no second code is asked for.
        driver.type(R.id.edt_vcode, cloud.lastCode(phone));
        driver.click(R.id.btn_next);
        assertTrue(driver.waitForActivity(InputRegisterPwdActivity.class, 5000));
        driver.type(R.id.edt_input_register_pwd, "pass12");
        driver.type(R.id.edt_input_register_pwd2, "pass13");
        driver.click(R.id.btn_login);
        // Mismatched passwords are caught in the app, so the toast is checked at once with no
        // wait.
        assertEquals(AppDriver.app().getString(R.string.pwd_different_pwd2), AppDriver.toast());
        driver.type(R.id.edt_input_register_pwd2, "pass12");
        driver.click(R.id.btn_login);
        // A finished registration returns to the login screen, where the new password must work.
        assertTrue(driver.waitForActivity(LoginActivity.class, 5000));
        login(phone, "pass12");
        assertTrue(driver.waitForActivity(MainActivity.class, 10000));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        String phone = newPhone();
        Fixtures.user(cloud, phone, "old123");
        driver.start(LoginActivity.class);
        driver.click(R.id.txt_forget_pwd);
        assertTrue(driver.waitForActivity(ForgetPwdActivity.class, 5000));
        driver.type(R.id.edt_phone_num, phone);
        driver.click(R.id.btn_get_vcode);
        assertTrue(driver.waitFor(() -> !driver.find(R.id.btn_get_vcode).isEnabled(), 5000));
        driver.type(R.id.edt_vcode, cloud.lastCode(phone));
        driver.click(R.id.btn_next);
        assertTrue(driver.waitForActivity(InputForgetPwdActivity.class, 5000));
        driver.type(R.id.edt_input_forget_pwd, "new123");
        driver.type(R.id.edt_input_forget_pwd2, "new123");
        driver.click(R.id.btn_forget_pwd);
        assertTrue(driver.waitForActivity(LoginActivity.class, 5000));
        // After the reset the old password must be refused and the new one accepted.
        login(phone, "old123");
        assertTrue(driver.waitForToast("密码错误", 5000));
        login(phone, "new123");
        assertTrue(driver.waitForActivity(MainActivity.class, 10000));
    }

    @Test
    public void theMainScreenStopsPollingWhenItCloses() {
        String phone = newPhone();
        Fixtures.user(cloud, phone, "abc123");
        login(phone, "abc123");
        assertTrue(driver.waitForActivity(MainActivity.class, 10000));
        driver.close();
        Timer polling = MainActivity.pollingTimer;
        // Closing destroys every activity, and a cancelled Timer throws IllegalStateException on
        // schedule, so the throw shows the polling timer was cancelled.
        assertThrows(IllegalStateException.class, () -> polling.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void aLoginElsewhereSignsThisPhoneOut() {
        String phone = newPhone();
        Fixtures.user(cloud, phone, "abc123");
        login(phone, "abc123");
        assertTrue(driver.waitForActivity(MainActivity.class, 10000));
        // Logs the same account in again straight through the API and expects error code 0; the
        // device must then drop back to login with the invaild_token toast and no current user in
        // memory or in the database.
        assertEquals(0, RetrofitHelper.getMainApis().userLogin(MainParamsHelper.buildLoginParams(phone, "abc123")).blockingFirst().getErrcode());
        assertTrue(driver.waitForActivity(LoginActivity.class, 15000));
        assertEquals(AppDriver.app().getString(R.string.invaild_token), AppDriver.toast());
        assertNull(MyApplication.getCurrentUser());
        assertNull(UserDatabaseUtil.getCurrentUser());
    }

    @Test
    public void requestsCarryTheCommonFieldsAndASortedSignature() {
        Map<String, String> data = new HashMap<>();
        data.put("b", "2");
        data.put("a", "1");
        data.put("Z", "3");
        // The signature is the MD5 of key=value pairs joined by & in ordinal key order, so
        // uppercase Z sorts before a, with key= and Config.SIGN_EXTRA appended.
        assertEquals(MD5Utils.stringToMD5("Z=3&a=1&b=2&key=" + Config.SIGN_EXTRA), BaseParamsHelper.getSign(data));
        // Checks MD5Utils against the known lowercase hex digest for that input.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.stringToMD5("123456"));
        Map<String, String> common = BaseParamsHelper.addCommonParams();
        assertEquals("3", common.get("platform"));
        assertEquals(Config.PRODUCT_ID, common.get("productId"));
        assertFalse(common.get("mac").isEmpty());
        // rtime must be 13 digits, the length of a millisecond timestamp.
        assertTrue(common.get("rtime").matches("\\d{13}"));
        Map<String, String> login = MainParamsHelper.buildLoginParams("13800000000", "abc123");
        // The sign comes out first, since it is computed over the other fields only.
        String sign = login.remove("sign");
        assertEquals(BaseParamsHelper.getSign(login), sign);
    }

    @Test
    public void accountInputChecks() {
        // Phones pass at 11 digits starting with 1; passwords pass at 6 letters and digits and
        // fail at 5, at 17, or with an underscore; captchas need 6 digits.
        assertTrue(PatternUtils.isPhone("13800138000"));
        assertFalse(PatternUtils.isPhone("23800138000"));
        assertFalse(PatternUtils.isPhone("1380013800"));
        assertFalse(PatternUtils.isAccountNumber(" "));
        assertTrue(PatternUtils.isPassword("abc123"));
        assertFalse(PatternUtils.isPassword("abc12"));
        assertFalse(PatternUtils.isPassword("abc_123"));
        assertFalse(PatternUtils.isPassword("abcdefghij1234567"));
        assertTrue(PatternUtils.isCaptcha("012345"));
        assertFalse(PatternUtils.isCaptcha("12345"));
        assertTrue(PatternUtils.isEmail("a.b@c.cn"));
        assertFalse(PatternUtils.isEmail("a@b"));
    }
}

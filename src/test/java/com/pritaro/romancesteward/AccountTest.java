package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import com.blankj.utilcode.util.SPUtils;
import com.pritaro.romancesteward.Activity.account.LoginActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.pritaro.romancesteward.Greendao.util.UserDatabaseUtil;
import com.pritaro.romancesteward.Utils.AES256Cipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;
import standin.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    CloudServer cloud = Hosts.cloud();
    AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.prepare();
    }

    @Test
    public void loginStoresTheUserAndOpensMain() throws Exception {
        String phone = "1380000" + (int) (Math.random() * 9000 + 1000);
        Fixtures.user(cloud, phone, "abc123");
        driver.start(LoginActivity.class);
        driver.type(R.id.edt_account, phone);
        driver.type(R.id.edt_password, "abc123");
        driver.click(R.id.btn_login);
        assertTrue(driver.waitForActivity(MainActivity.class, 10000));
        assertEquals(phone, UserDatabaseUtil.getCurrentUser().account);
        assertNotNull(UserDatabaseUtil.getCurrentUser().token);
        assertEquals(phone, AES256Cipher.AES_Decode(SPUtils.getInstance().getString(Config.LOGIN_NAME)));
    }
}

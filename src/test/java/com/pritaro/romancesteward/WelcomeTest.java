package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import com.pritaro.romancesteward.Activity.WelcomeActivity;
import com.pritaro.romancesteward.Activity.account.LoginActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;

import org.junit.Test;

import standin.Fixtures;

public class WelcomeTest extends AppTest {

    @Test
    public void startWithoutAStoredUserOpensLogin() {
        WelcomeActivity welcome = driver.start(WelcomeActivity.class);
        driver.settle(1500);
        assertSame(welcome, driver.top());
        assertTrue(driver.waitForActivity(LoginActivity.class, 3000));
        assertTrue(welcome.isDestroyed());
    }

    @Test
    public void startWithTheStoredUserOpensMain() {
        String phone = newPhone();
        Fixtures.user(cloud, phone, "abc123");
        Fixtures.loggedIn(cloud, phone);
        MyApplication.getInstance().setCurrentUser(null);
        MyApplication.getInstance().onCreate();
        driver.start(WelcomeActivity.class);
        assertTrue(driver.waitForActivity(MainActivity.class, 4000));
    }
}

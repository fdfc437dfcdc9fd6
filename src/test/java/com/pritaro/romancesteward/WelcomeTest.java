package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import com.pritaro.romancesteward.Activity.WelcomeActivity;
import com.pritaro.romancesteward.Activity.account.LoginActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        Hosts.cloud();
        AppDriver.prepare();
    }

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
        Fixtures.user(Hosts.cloud(), "13700000001", "abc123");
        Fixtures.loggedIn(Hosts.cloud(), "13700000001");
        MyApplication.getInstance().setCurrentUser(null);
        MyApplication.getInstance().onCreate();
        driver.start(WelcomeActivity.class);
        assertTrue(driver.waitForActivity(MainActivity.class, 4000));
    }
}

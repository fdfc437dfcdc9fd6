package com.pritaro.romancesteward;

import static org.junit.Assert.assertTrue;

import com.pritaro.romancesteward.Activity.WelcomeActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;
import standin.Fixtures;

/**
 * A test of the app on a phone with no stored account, the cloud stand-in on loopback and a
 * driver playing the system.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final CloudServer cloud = Hosts.cloud();
    protected final AppDriver driver = new AppDriver();

    @Before
    public void prepare() {
        AppDriver.prepare();
    }

    @After
    public void close() {
        driver.close();
    }

    protected static String newPhone() {
        return "139" + (int) (Math.random() * 90000000 + 10000000);
    }

    /** A registered account, logged in on the phone, with the main screen open. */
    protected String openMain() {
        String phone = newPhone();
        Fixtures.user(cloud, phone, "abc123");
        Fixtures.loggedIn(cloud, phone);
        startApp();
        return phone;
    }

    /** Starts the app from its launcher and waits for the main screen. */
    protected void startApp() {
        driver.start(WelcomeActivity.class);
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
    }

    protected boolean waitForText(String text, long timeoutMillis) {
        return driver.waitFor(() -> driver.texts().contains(text), timeoutMillis);
    }
}

/*
 * Checks where the welcome screen leads: login with no stored user, main with one, and the update
 * dialog when the cloud has a newer published build, through both its confirm and cancel buttons.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import android.content.Intent;

import com.pritaro.romancesteward.Activity.WelcomeActivity;
import com.pritaro.romancesteward.Activity.account.LoginActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Fixtures;

public class WelcomeTest extends AppTest {

    @Test
    public void startWithoutAStoredUserOpensLogin() {
        WelcomeActivity welcome = driver.start(WelcomeActivity.class);
        // Welcome must still be on top after 1500 ms, then give way to login and be destroyed.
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
        // Clearing the user held in memory and running onCreate again leaves the record loggedIn
        // saved as the only source.
        MyApplication.getInstance().setCurrentUser(null);
        MyApplication.getInstance().onCreate();
        driver.start(WelcomeActivity.class);
        assertTrue(driver.waitForActivity(MainActivity.class, 4000));
    }

    @Test
    public void aNewerPublishedBuildIsOfferedDownloadedAndInstalledOrPassedBy() throws Exception {
        byte[] apk = "the apk of build 2".getBytes(StandardCharsets.UTF_8);
        // Build 2, named 1.1, with notes; the dialog must show its name and notes.
        cloud.publish(2, "1.1", "开门更快", apk);
        try {
            driver.start(WelcomeActivity.class);
            assertTrue(waitForText("新版本:1.1\n开门更快", 3000));
            driver.click(R.id.tv_confirm);
            assertEquals("转入后台下载", AppDriver.toast());
            assertTrue(driver.waitFor(() -> !driver.external.isEmpty(), 5000));
            // The first outgoing intent is the install request, and its file must hold exactly the
            // published bytes.
            Intent install = driver.external.get(0);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
            assertTrue(driver.waitForActivity(LoginActivity.class, 3000));

            driver.close();
            driver.start(WelcomeActivity.class);
            assertTrue(waitForText("新版本:1.1", 3000));
            driver.click(R.id.tv_cancel);
            assertTrue(driver.waitForActivity(LoginActivity.class, 3000));
        } finally {
            // Puts build 1 back so later tests find no newer build.
            cloud.publish(1, "1.0", "", apk);
        }
    }
}

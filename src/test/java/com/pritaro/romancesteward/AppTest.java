package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import com.pritaro.romancesteward.Activity.WelcomeActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudServer;
import standin.DeviceServer;
import standin.Fixtures;

/**
 * A test of the app on a phone with no stored account, the cloud stand-in on loopback and a
 * driver playing the system.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final CloudServer cloud = Hosts.cloud();
    protected final AppDriver driver = new AppDriver();
    protected DeviceServer device;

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

    /**
     * A registered account whose house has the gateway stand-in with its first lock, paired and
     * with PIN 123456, logged in on the phone, with Home showing them.
     */
    protected String openMainWithGateway() {
        return openMainWithGateway(phone -> { });
    }

    /** The same, with what else the account set up before the app starts. */
    protected String openMainWithGateway(Consumer<String> account) {
        device = Hosts.device();
        for (DeviceServer.Lock lock : device.locks) {
            lock.paired = true;
            lock.pin = "123456";
        }
        String phone = newPhone();
        Fixtures.user(cloud, phone, "abc123");
        Fixtures.gateway(cloud, phone);
        Fixtures.device(cloud, phone, device.locks.get(0).mac.toLowerCase(), 11, "前门");
        account.accept(phone);
        Fixtures.loggedIn(cloud, phone);
        startApp();
        assertTrue(waitForText("网关在线", 10000));
        assertTrue(waitForText("前门", 5000));
        return phone;
    }

    protected void typePin(String pin) {
        for (char c : pin.toCharArray()) {
            driver.click(AppDriver.app().getResources().getIdentifier("txt_" + c, "id", AppDriver.app().getPackageName()));
        }
    }

    protected void enterPin(String pin) {
        typePin(pin);
        driver.click(R.id.txt_open_lock);
    }

    /** Taps a view in a row of the Home list. */
    protected void item(int position, int viewId) {
        android.support.v7.widget.RecyclerView list = driver.find(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        driver.step();
    }

    protected static String string(int id) {
        return AppDriver.app().getString(id);
    }

    /** Waits for the peephole screen on top to draw its video. */
    protected void waitForVideo() {
        assertTrue(driver.waitForActivity(PeepHoleActivity.class, 5000));
        int before = ShadowVideoSurface.frames;
        assertTrue(driver.waitFor(() -> ShadowVideoSurface.frames > before + 5, 10000));
    }

    protected boolean waitForText(String text, long timeoutMillis) {
        return driver.waitFor(() -> driver.texts().contains(text), timeoutMillis);
    }
}

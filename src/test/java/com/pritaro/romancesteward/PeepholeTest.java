/*
 * Sets up a peephole camera for a lock through the Wi-Fi guide, then checks its live screen, its
 * failures while it is unreachable, and adding one from Home. openLock opens the first lock from
 * Home, and provision walks the guide's pages and hands over the home Wi-Fi. openLive chains them,
 * so most tests start with video playing. The peephole.power property switches the device off
 * mid-test, and powerOn clears it afterwards. SN is the serial the guide must show and the one
 * that ends up in the stored device key.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pritaro.romancesteward.Activity.lockdev.LockActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleActivity;
import com.pritaro.romancesteward.Activity.lockdev.SetUpWiFiActivity1;
import com.pritaro.romancesteward.Activity.lockdev.SetUpWiFiActivity2;
import com.pritaro.romancesteward.Greendao.entity.DeviceKey;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.quarovia.nativelibs.command.DevHelper;

import io.reactivex.disposables.Disposable;

import org.robolectric.util.ReflectionHelpers;

import standin.DeviceServer;
import standin.Fixtures;

/**
 * The peephole jobs, with the P2P stand-in library loaded: its video frames are RGB 565, which only
 * Robolectric's native graphics (robolectric.properties) copies into a bitmap.
 */
public class PeepholeTest extends AppTest {
    /**
     * Serial the guide must display; the stored did is "IBL-" followed by it.
     */
    static final String SN = "IBEL2693A1B2C3D40001";
    /**
     * First lock of the device; its MAC keys the stored device key and media folders, and its open
     * flag shows whether the door was unlocked.
     */
    DeviceServer.Lock lock;

    @After
    public void powerOn() {
        System.clearProperty("peephole.power");
    }

    /** Home with the lock, then its screen. */
    void openLock() {
        openMainWithGateway();
        lock = device.locks.get(0);
        item(0, R.id.item_content);
        assertTrue(driver.waitForActivity(LockActivity.class, 5000));
    }

    /** Taps next on the shown page of the setup guide. */
    void next() {
        driver.click(R.id.btn_next_setwifi1);
        // Settles after each tap so the page change is done before the next one.
        driver.settle(700);
    }

    /** Goes through the guide onto the peephole's access point and gives it the home Wi-Fi. */
    void provision(String password) {
        assertTrue(driver.waitForActivity(SetUpWiFiActivity1.class, 5000));
        next();
        next();
        // Joins the IBELL network after the second page and before the third next, so the guide's
        // next page shows the serial it reads.
        AppDriver.joinWifi("IBELL");
        driver.step();
        next();
        assertTrue(driver.waitForActivity(SetUpWiFiActivity2.class, 5000));
        assertTrue(waitForText(SN, 5000));
        driver.type(R.id.et_wifi_name, "HomeWiFi");
        driver.type(R.id.et_wifi_password, password);
        driver.click(R.id.btn_config_wifi);
    }

    /** A lock whose peephole is set up, with its live screen open and playing. */
    void openLive() {
        openLock();
        driver.click(R.id.ll_lock_intercom);
        provision("homepass1");
        // The phone rejoins the home network. Only then does the guide return to LockActivity with
        // the success toast.
        AppDriver.joinWifi("HomeWiFi");
        assertTrue(driver.waitForActivity(LockActivity.class, 20000));
        assertEquals(string(R.string.wifi_set_up_successful), AppDriver.toast());
        driver.click(R.id.ll_lock_intercom);
        waitForVideo();
    }

    @Test
    public void aPeepholeIsSetUpForTheLockAndShowsItsVideoAndBattery() {
        openLive();
        // The key stored for the lock's lowercased MAC holds the serial, a did of IBL- plus the
        // serial, and an init string starting with IBELL:.
        DeviceKey key = DeviceKeyDataBaseUtil.getDeviceKeyByMac(lock.mac.toLowerCase());
        assertEquals(SN, key.getDeviceSn());
        assertEquals("IBL-" + SN, key.getDeviceDid());
        assertTrue(key.getDeviceInitString().startsWith("IBELL:"));
        assertTrue(driver.waitFor(() -> "85%".equals(driver.<TextView>find(R.id.btn_battery).getText().toString()), 5000));
    }

    @Test
    public void theLiveScreenTakesSnapshotsAndVideosTalksTurnsAndOpensTheDoor() {
        openLive();
        String mac = lock.mac.toLowerCase();
        driver.click(R.id.btn_screenshots);
        assertTrue(driver.waitFor(() -> AppDriver.toast() != null && AppDriver.toast().startsWith(string(R.string.pic_save)), 5000));
        // The toast ends with the saved path. Cutting off the pic_save prefix leaves a file
        // expected under picture/<mac>/p_.
        File shot = new File(AppDriver.toast().substring(string(R.string.pic_save).length()));
        assertTrue(shot.getPath().contains("/picture/" + mac + "/p_") && shot.length() > 0);

        driver.click(R.id.btn_video);
        assertEquals(string(R.string.video_start), AppDriver.toast());
        driver.settle(1500);
        driver.click(R.id.btn_video);
        // Three parents up from the snapshot (file, then <mac>, then picture) is the shared root
        // that holds video/<mac>.
        File[] videos = new File(shot.getParentFile().getParentFile().getParentFile(), "video/" + mac).listFiles();
        assertEquals(1, videos.length);
        // The single recording must be an .avi larger than 160*120*3*5 = 288000 bytes.
        assertTrue(videos[0].getName().endsWith(".avi") && videos[0].length() > 160 * 120 * 3 * 5);

        View talk = driver.find(R.id.btn_intercom);
        // Takes the peephole.speaker count before talking. Holding the talk button for a second
        // must raise it.
        long heard = Long.getLong("peephole.speaker", 0);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        driver.settle(1000);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(Long.getLong("peephole.speaker", 0) > heard);

        // Full screen switches to landscape, shows the second open-lock button and hides the
        // toolbar; a second tap brings the toolbar back.
        driver.click(R.id.btn_full_screen);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, AppDriver.app().getResources().getConfiguration().orientation);
        assertTrue(driver.shown(R.id.btn_open_lock2) && !driver.shown(R.id.toolbar));
        driver.click(R.id.btn_full_screen);
        assertTrue(driver.shown(R.id.toolbar));

        // The lock starts closed. The PIN 654321 is refused and leaves it closed, while 123456
        // opens it.
        lock.open = false;
        driver.click(R.id.btn_open_lock);
        enterPin("654321");
        assertTrue(driver.waitForToast(string(R.string.door_lock_pwd_error), 5000));
        assertFalse(lock.open);
        driver.click(R.id.btn_open_lock);
        enterPin("123456");
        assertTrue(driver.waitForToast(string(R.string.door_lock_open), 5000));
        assertTrue(lock.open);
    }

    @Test
    public void aPeepholeThatDoesNotAnswerFailsUntilItIsBack() {
        openLive();
        driver.back();
        // With the power off, starting the live screen fails with init_failed and shows tv_status.
        // After power returns, tapping tv_status brings the video back.
        System.setProperty("peephole.power", "off");
        driver.click(R.id.ll_lock_intercom);
        assertTrue(driver.waitForToast(string(R.string.init_failed), 15000));
        assertTrue(driver.shown(R.id.tv_status));
        // Settings ask the peephole for its configuration, which times out.
        driver.click(R.id.btn_additem);
        // Settings must not open while the configuration request fails, so PeepHoleActivity stays
        // on top.
        driver.settle(1500);
        assertTrue(driver.top() instanceof PeepHoleActivity);
        System.clearProperty("peephole.power");
        driver.click(R.id.tv_status);
        waitForVideo();
    }

    @Test
    public void videoFramesWaitingForTheScreenKeepTheirOwnPictureWhenTheStreamEnds() {
        openLive();
        // Reads the activity's static session id and subscribes to the same frame stream directly.
        // It collects frames for a while, cuts the power, then disposes the subscription.
        int session = ReflectionHelpers.getStaticField(PeepHoleActivity.class, "session");
        List<Bitmap> frames = new ArrayList<>();
        Disposable video = DevHelper.Companion.getDevHelper().devGetVideoFrame(session).subscribe(frames::add);
        AppDriver.sleep(600);
        System.setProperty("peephole.power", "off");
        AppDriver.sleep(300);
        driver.step();
        video.dispose();
        assertTrue(frames.size() > 2);
        for (Bitmap frame : frames) {
            assertFalse(frame.isRecycled());
        }
        // Every collected frame must still be unrecycled, and the first and last must differ, so
        // no two frames share one picture.
        assertFalse(frames.get(0).sameAs(frames.get(frames.size() - 1)));
    }

    @Test
    public void aPeepholeThatFailsToStartClosesItsLoadingDialog() {
        openLive();
        driver.back();
        driver.settle(1000);
        DeviceKey key = DeviceKeyDataBaseUtil.getDeviceKeyByMac(lock.mac.toLowerCase());
        // Writes "broken" into the third stored field while keeping the MAC, serial and did, so
        // starting the peephole fails. The loading dialog must then be closed.
        DeviceKeyDataBaseUtil.updateDevKeyPeepHoleData(key.getMac(), key.getDeviceSn(), "broken", key.getDeviceDid());
        driver.click(R.id.ll_lock_intercom);
        assertTrue(driver.waitForToast(string(R.string.init_failed), 10000));
        assertFalse(((PeepHoleActivity) driver.top()).loadingDialog.isShowing());
    }

    @Test
    public void aStandalonePeepholeIsAddedFromHomeAndABadPasswordIsRefused() {
        // Removes the serial from the cloud first so it can be added fresh.
        Fixtures.removeDevice(cloud, null, SN);
        openMainWithGateway();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.txt_add_peep_hole);
        provision("short");
        // A short password fails with the failed string followed by 2. A valid password retyped on
        // the same screen then succeeds.
        assertTrue(driver.waitForToast(string(R.string.failed) + 2, 5000));
        driver.type(R.id.et_wifi_password, "homepass1");
        driver.click(R.id.btn_config_wifi);
        AppDriver.joinWifi("HomeWiFi");
        assertTrue(driver.waitForToast(string(R.string.wifi_set_up_successful), 20000));
        assertTrue(waitForText("猫眼", 5000));
        // The cloud holds type 240 with the did IBL- plus the serial, read back as "240:IBL-"
        // followed by SN.
        assertEquals("240:IBL-" + SN, Fixtures.deviceTypeAndDid(cloud, SN));
    }
}

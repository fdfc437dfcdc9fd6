/*
 * Checks which push channel the app reports to the cloud on each phone maker, and what JPush
 * broadcasts and the Huawei link screen do. startOn restarts the app under a chosen manufacturer
 * and waits for the cloud's record of the phone to gain "push_type". jpush builds a broadcast in
 * JPush's form whose JSON extra names a type and a mac. The tests then look at the top activity,
 * the lock screen's loading dialog or the last toast.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.pritaro.romancesteward.Activity.lockdev.LockActivity;
import com.pritaro.romancesteward.Activity.lockdev.LockRecordActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.pritaro.romancesteward.Receiver.HWPushCustomActivity;

import cn.jpush.android.api.JPushInterface;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;

import standin.DeviceServer;
import standin.Fixtures;

/** Push channels by phone maker, the JPush notifications and the Huawei notification screen. */
public class PushTest extends AppTest {
    /**
     * Used as both category and target package of each broadcast, so only this app's receivers get
     * it.
     */
    static final String PACKAGE = "com.pritaro.romancesteward";

    /** The app as it starts on a phone of that maker, logged in, until its channel reached the cloud. */
    Map<String, String> startOn(String maker, String channel) {
        // Closing the running activities first makes the onCreate and openMain below a fresh start
        // on the new maker.
        driver.close();
        ShadowBuild.setManufacturer(maker);
        MyApplication.getInstance().onCreate();
        String phone = openMain();
        // The channel reaches the cloud asynchronously, so this waits up to 5000 ms for
        // "push_type" before the channel's own key is checked.
        assertTrue(driver.waitFor(() -> Fixtures.push(cloud, phone).containsKey("push_type"), 5000));
        assertTrue(Fixtures.push(cloud, phone).containsKey(channel));
        // push hands back a new TreeMap, so the caller's map keeps this start's values after later
        // restarts.
        return Fixtures.push(cloud, phone);
    }

    @Test
    public void eachMakerRegistersItsPushChannelWithTheCloud() {
        // Samsung gives JPush with pushType 3 and an empty "push_type", Xiaomi gives MiPush with
        // "1", and Huawei gives "2", whose token is only checked for being non-empty.
        Map<String, String> push = startOn("samsung", "jpush");
        assertEquals(3, MyApplication.pushType);
        assertEquals(JPushInterface.getRegistrationID(AppDriver.app()), push.get("jpush"));
        assertEquals("", push.get("push_type"));
        push = startOn("Xiaomi", "xmpush");
        assertEquals(MiPushClient.getRegId(AppDriver.app()), push.get("xmpush"));
        assertEquals("1", push.get("push_type"));
        push = startOn("HUAWEI", "hwpush");
        assertFalse(push.get("hwpush").isEmpty());
        assertEquals("2", push.get("push_type"));
    }

    Intent jpush(String action, String type, String mac, String alert) {
        // Type and mac go into the JSON unescaped, so they must hold no quotes; type "lock" gives
        // {"type":"lock","mac":"...","msg_type":2}.
        return new Intent(action).addCategory(PACKAGE).setPackage(PACKAGE)
                .putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\",\"mac\":\"" + mac + "\",\"msg_type\":2}");
    }

    @Test
    public void aDoorOpenedPushEndsTheUnlockTheLockLeftUnansweredAndNoOtherPushDoes() {
        openMainWithGateway();
        DeviceServer.Lock lock = device.locks.get(0);
        item(0, R.id.item_content);
        assertTrue(driver.waitForActivity(LockActivity.class, 5000));
        // With pairing off the unlock gets no answer, so the loading dialog stays up until a push
        // ends it.
        lock.paired = false;
        enterPin("123456");
        LockActivity screen = (LockActivity) driver.top();
        assertTrue(screen.loadingDialog.isShowing());
        String mac = lock.mac.toLowerCase();
        // A peephole push and a lock push with another alert, both for this mac; 300 ms later the
        // dialog must still show.
        AppDriver.app().sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "peephole", mac, "有人按门铃"));
        AppDriver.app().sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "lock", mac, "门锁电池低压"));
        driver.settle(300);
        assertTrue(screen.loadingDialog.isShowing());
        // Only this lock alert closes the dialog and shows the door-opened toast.
        AppDriver.app().sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "lock", mac, "管理员手机开门"));
        driver.step();
        assertFalse(screen.loadingDialog.isShowing());
        assertEquals(AppDriver.app().getString(R.string.door_lock_open), AppDriver.toast());
    }

    @Test
    public void notificationsWithoutADeviceOrOfAnotherKindOpenNothing() {
        openMain();
        // Each of these lacks something a handled notification needs: no EXTRA, an EXTRA that
        // isn't JSON, the bare one as received rather than opened, and a doorbell for mac "0001",
        // which no device has.
        Intent bare = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(PACKAGE).setPackage(PACKAGE)
                .putExtra("cn.jpush.android.ALERT", "有人按门铃");
        AppDriver.app().sendBroadcast(bare);
        AppDriver.app().sendBroadcast(new Intent(bare).putExtra("cn.jpush.android.EXTRA", "门铃"));
        AppDriver.app().sendBroadcast(new Intent(bare).setAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        AppDriver.app().sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", "doorbell", "0001", "有人按门铃"));
        driver.step();
        // The Huawei link screen is opened with no extras and then with doorbell extras; through
        // all of it MainActivity stays on top.
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("romancesteward://hwpush")).setClass(AppDriver.app(), HWPushCustomActivity.class));
        driver.step();
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("romancesteward://hwpush"))
                .setClass(AppDriver.app(), HWPushCustomActivity.class).putExtra("mac", "0001").putExtra("type", "doorbell"));
        driver.step();
        assertTrue(driver.top() instanceof MainActivity);
    }

    @Test
    public void tappedNotificationsOpenTheLockRecordsAndThePeephole() {
        // The lambda can only write through an effectively final holder, hence the one-element
        // array.
        String[] sn = new String[1];
        // A null lock mac makes the peephole a device of its own, which is why its name is awaited
        // in the list.
        openMainWithGateway(p -> sn[0] = Fixtures.peephole(cloud, p, null));
        assertTrue(waitForText("猫眼", 5000));
        String mac = device.locks.get(0).mac.toLowerCase();
        AppDriver.app().sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", "lock", mac, "管理员手机开门"));
        driver.step();
        assertTrue(driver.waitForActivity(LockRecordActivity.class, 5000));
        assertEquals(mac, driver.top().getIntent().getStringExtra("mac"));
        driver.back();
        // The Huawei link with the peephole's serial and type "peephole" must lead to video being
        // drawn.
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("romancesteward://hwpush"))
                .setClass(AppDriver.app(), HWPushCustomActivity.class).putExtra("mac", sn[0]).putExtra("type", "peephole"));
        waitForVideo();
    }
}

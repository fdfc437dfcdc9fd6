/*
 * Tests a paired lock's own screens, reached from Home's first row: PIN unlock, remote locking,
 * temporary passwords, renaming, lock users, records and deleting the lock. openLock sets phone
 * and lock from the shared DeviceServer before each test uses them. Tests that stop the gateway or
 * add a lock restore the server at their end, because later tests share it.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import com.pritaro.romancesteward.Activity.lockdev.AddUserActivity;
import com.pritaro.romancesteward.Activity.lockdev.LockActivity;
import com.pritaro.romancesteward.Activity.lockdev.LockRecordActivity;
import com.pritaro.romancesteward.Activity.lockdev.LockSettingActivity;
import com.pritaro.romancesteward.Activity.lockdev.LockTemporaryPwdActivity;
import com.pritaro.romancesteward.Activity.lockdev.SetUserNickActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.pritaro.romancesteward.Greendao.util.DeviceKeyDataBaseUtil;
import com.pritaro.romancesteward.Model.type.SFDDeviceManager;

import cc.alnonix.alnonix_lib.CallBack.LMSendDataCallback;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import standin.DeviceServer;
import standin.Fixtures;

public class LockTest extends AppTest {
    /**
     * Both fields are set by openLock, so a test may use them only after calling it.
     */
    String phone;
    DeviceServer.Lock lock;

    /** Home with the lock, then its screen. */
    void openLock() {
        phone = openMainWithGateway();
        lock = device.locks.get(0);
        item(0, R.id.item_content);
        assertTrue(driver.waitForActivity(LockActivity.class, 5000));
    }

    void row(int list, int position, int view) {
        RecyclerView rv = driver.find(list);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        // Stepping the driver after performClick lets the work the click posts run before the test
        // checks anything.
        driver.step();
    }

    @Test
    public void thePinOpensTheLockAndTheOpeningIsInItsRecords() {
        openLock();
        lock.open = false;
        // Nine digits are typed, but the ninth is refused with the length toast and the field
        // keeps eight.
        typePin("123456789");
        assertEquals(AppDriver.app().getString(R.string.open_lock_pwd_length), AppDriver.toast());
        assertEquals("12345678", driver.<TextView>find(R.id.txt_lock_pwd).getText().toString());
        // Clearing is needed, otherwise the eight digits left in the field would precede the PIN.
        driver.click(R.id.img_clean_pwd);
        enterPin("123456");
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.door_lock_open), 5000));
        assertTrue(lock.open);
        enterPin("654321");
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.door_lock_pwd_error), 5000));
        // A notice naming no user and no way of opening is listed whole.
        Fixtures.notice(cloud, lock.mac.toLowerCase(), "门锁【前门】电池低压");
        driver.click(R.id.ll_lock_record);
        assertTrue(driver.waitForActivity(LockRecordActivity.class, 5000));
        // The PIN opening appears in the records with its way of opening and the admin user.
        assertTrue(waitForText("·密码", 5000));
        assertTrue(waitForText("管理员", 1000));
        assertTrue(waitForText("·门锁【前门】电池低压", 1000));
    }

    @Test
    public void theLockIsLockedRemotelyAndNotWhenTheGatewayIsGone() throws Exception {
        // Without Wi-Fi, the lock command goes through the broker.
        AppDriver.leaveWifi();
        openLock();
        lock.open = true;
        driver.click(R.id.ll_lock_locked);
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.door_locked_succ), 5000));
        assertFalse(lock.open);
        // Wi-Fi is left again before the gateway stops, and the test waits until the library's net
        // state reads 0 before tapping again.
        AppDriver.leaveWifi();
        Hosts.stopDevice();
        assertTrue(driver.waitFor(() -> cc.alnonix.alnonix_lib.Alnonix_Lib.lmConnectDev.getNetState() == 0, 10000));
        driver.click(R.id.ll_lock_locked);
        assertTrue(driver.waitForToast("设备离线", 5000));
        // A fresh DeviceServer is started for later tests.
        Hosts.device();
    }

    @Test
    public void aTemporaryPasswordOpensTheLockAndCanBeShared() {
        openLock();
        driver.click(R.id.ll_lock_temporary_pwd);
        assertTrue(driver.waitForActivity(LockTemporaryPwdActivity.class, 5000));
        driver.click(R.id.btn_share_temporary_pwd);
        // Sharing before any password exists gives the empty-password toast.
        assertEquals(AppDriver.app().getString(R.string.temp_pwd_null), AppDriver.toast());
        driver.click(R.id.btn_creat_temporary_pwd);
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.temp_pwd_set_succ), 5000));
        String pin = driver.<TextView>find(R.id.txt_temporary_pwd).getText().toString();
        // The password is eight digits with no leading zero.
        assertTrue(pin.matches("[1-9]\\d{7}"));
        driver.click(R.id.btn_share_temporary_pwd);
        // Sharing opens a chooser whose wrapped intent is a send action.
        assertTrue(driver.external.get(0).getParcelableExtra(android.content.Intent.EXTRA_INTENT)
                .toString().contains("SEND"));
        driver.back();
        assertTrue(driver.waitForActivity(LockActivity.class, 3000));
        lock.open = false;
        // The temporary password is typed on the same keypad as the PIN and opens the lock.
        enterPin(pin);
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.door_lock_open), 5000));
        assertTrue(lock.open);
    }

    @Test
    public void theLockIsRenamedAndShowsItsVersions() {
        openLock();
        driver.click(R.id.btn_additem);
        assertTrue(driver.waitForActivity(LockSettingActivity.class, 5000));
        // The local key record for this lock holds switch value "1" before anything is changed.
        assertEquals("1", DeviceKeyDataBaseUtil.getDeviceKeyByMac(lock.mac.toLowerCase()).getSwitchX());
        driver.click(R.id.rl_rename);
        driver.type(R.id.tv_content, "后门");
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForToast("成功", 5000));
        // The new name reaches the cloud's device record, and Home shows it after going back
        // twice.
        assertEquals("后门", Fixtures.deviceName(cloud, phone, lock.mac.toLowerCase()));
        driver.click(R.id.rl_parameter);
        assertTrue(waitForText("门锁MCU固件版本:1.3", 5000));
        driver.click(R.id.tv_confirm);
        driver.click(R.id.btn_back);
        assertTrue(driver.waitForActivity(LockActivity.class, 3000));
        driver.click(R.id.btn_back);
        assertTrue(driver.waitForActivity(MainActivity.class, 3000));
        assertTrue(waitForText("后门", 5000));
    }

    @Test
    public void anotherLocksReplyIsNotTakenForThisLocksOwn() {
        // The extra lock is added before openLock, while device is still unset, so Hosts.device()
        // is called directly; the finally block removes the lock.
        DeviceServer.Lock other = Hosts.device().addLock("A1B2C3D4E5F60B09");
        try {
            openLock();
            driver.click(R.id.btn_additem);
            assertTrue(driver.waitForActivity(LockSettingActivity.class, 5000));
            // Another screen takes the other lock off the gateway; its reply reaches every screen.
            SFDDeviceManager.sendCommand(11, other.mac, "5D", other.mac, new LMSendDataCallback() {
                @Override
                public void onSuccess(Object data, int state) {
                }

                @Override
                public void onFail(Object data, int sendState, String msg) {
                }
            });
            assertTrue(driver.waitFor(() -> !other.paired, 5000));
            driver.settle(500);
            // The reply reaches this screen too, but it must not close the screen or drop this
            // lock's stored key.
            assertTrue(driver.top() instanceof LockSettingActivity);
            assertNotNull(DeviceKeyDataBaseUtil.getDeviceKeyByMac(lock.mac.toLowerCase()));
        } finally {
            Hosts.device().locks.remove(other);
        }
    }

    @Test
    public void lockUsersAreAddedEditedAndDeleted() {
        openLock();
        driver.click(R.id.btn_additem);
        driver.waitForActivity(LockSettingActivity.class, 5000);
        driver.click(R.id.rl_set_user_nick);
        assertTrue(driver.waitForActivity(SetUserNickActivity.class, 5000));
        driver.click(R.id.btn_additem);
        assertTrue(driver.waitForActivity(AddUserActivity.class, 5000));
        // A two-digit code is refused because user codes need four digits; next, a long nickname
        // is refused for going over the limit.
        driver.type(R.id.et_user_code, "12");
        driver.type(R.id.et_nickname, "爸爸");
        driver.click(R.id.btn_save);
        assertEquals(AppDriver.app().getString(R.string.user_number_need4), AppDriver.toast());
        driver.type(R.id.et_user_code, "0001");
        driver.type(R.id.et_nickname, "一个非常非常长的昵称");
        driver.click(R.id.btn_save);
        assertEquals(AppDriver.app().getString(R.string.user_nick_less10), AppDriver.toast());
        driver.type(R.id.et_nickname, "爸爸");
        driver.click(R.id.btn_save);
        assertTrue(driver.waitForActivity(SetUserNickActivity.class, 5000));
        driver.click(R.id.btn_additem);
        driver.waitForActivity(AddUserActivity.class, 5000);
        driver.type(R.id.et_user_code, "0002");
        driver.type(R.id.et_nickname, "妈妈");
        driver.click(R.id.btn_save);
        assertTrue(driver.waitForActivity(SetUserNickActivity.class, 5000));
        assertTrue(waitForText("妈妈", 5000));
        // Row 0 is the first user, 0001, whose code shows when editing, so only the nickname
        // changes.
        row(R.id.rv_lock_user, 0, R.id.tv_edit);
        assertTrue(driver.waitForActivity(AddUserActivity.class, 5000));
        assertEquals("0001", driver.<TextView>find(R.id.et_user_code).getText().toString());
        driver.type(R.id.et_nickname, "爷爷");
        driver.click(R.id.btn_save);
        assertTrue(driver.waitForActivity(SetUserNickActivity.class, 5000));
        assertTrue(waitForText("爷爷", 5000));
        // Row 1 is the second user, 妈妈, and deleting it needs a confirm tap.
        row(R.id.rv_lock_user, 1, R.id.tv_delete);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitFor(() -> !driver.texts().contains("妈妈"), 5000));
        assertTrue(driver.texts().contains("爷爷"));
    }

    @Test
    public void deletingTheLockAsksTheCloudThenTheGateway() {
        openLock();
        driver.click(R.id.btn_additem);
        driver.waitForActivity(LockSettingActivity.class, 5000);
        // The lock is removed from the cloud first, so the delete is refused there and the gateway
        // keeps it paired, which shows the cloud is asked first.
        Fixtures.removeDevice(cloud, phone, lock.mac.toLowerCase());
        driver.click(R.id.btn_delete_lock);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForToast("设备不存在", 5000));
        assertTrue(lock.paired);
        // Restoring the cloud record lets the second delete pass both steps and unpair the lock.
        Fixtures.device(cloud, phone, lock.mac.toLowerCase(), 11, "前门");
        driver.click(R.id.btn_delete_lock);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForActivity(MainActivity.class, 8000));
        assertFalse(lock.paired);
        assertTrue(Fixtures.devices(cloud, phone).isEmpty());
        assertTrue(driver.waitFor(() -> driver.shown(R.id.ll_empty), 5000));
    }
}

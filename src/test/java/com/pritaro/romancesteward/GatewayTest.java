/*
 * Drives the app through the gateway's life on Home and the gateway screens: online and offline
 * display, provisioning from the phone's Wi-Fi, reprovisioning, deleting, firmware update, lock
 * pairing and quick unlock. Each test sets up its account through Fixtures on the shared cloud
 * server and DeviceServer, then taps through screens and checks toasts, texts and the servers'
 * state. Tests that stop the DeviceServer start it again, and tests that add a lock remove it,
 * because later tests reuse the same instance.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritaro.romancesteward.Activity.main.AlarmMsgActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.pritaro.romancesteward.Fragment.main.APGatewayActivity;
import com.pritaro.romancesteward.Fragment.main.GateWayInfoActivity;
import com.pritaro.romancesteward.Fragment.main.LinkGatewayActivity;
import com.pritaro.romancesteward.Greendao.util.GateWayDataBaseUtils;

import cc.alnonix.alnonix_lib.Alnonix_Lib;
import cc.alnonix.alnonix_lib.Bean.LMConnectDev;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import standin.DeviceServer;
import standin.Fixtures;

public class GatewayTest extends AppTest {

    @Before
    public void gateway() {
        // Starting the DeviceServer before every test makes device usable even in tests that never
        // call openMainWithGateway, such as the one that reads the provisioned Wi-Fi password.
        device = Hosts.device();
    }
    @Test
    public void homeListsTheBoundGatewayOnlineWithItsLock() {
        openMainWithGateway();
        assertFalse(driver.shown(R.id.ll_empty));
        assertTrue(driver.shown(R.id.recyclerView));
    }

    @Test
    public void homeConnectsTheBoundGatewayThoughThePhoneKeptAnother() {
        // Before login the phone's local store already holds a different gateway. The online and
        // lock checks inside openMainWithGateway then show that Home connects the account's
        // gateway instead.
        openMainWithGateway(phone -> GateWayDataBaseUtils.saveGateWay("AABBCCDDEEFF", "", "2693"));
    }

    @Test
    public void theGatewayGoesOfflineWhenItStops() throws Exception {
        // With Wi-Fi left first, the app can reach the gateway only through the broker, so the
        // offline state comes from that route alone.
        AppDriver.leaveWifi();
        openMainWithGateway();
        Hosts.stopDevice();
        assertTrue(waitForText("网关离线", 10000));
        item(0, R.id.img_openlock);
        enterPin("123456");
        assertTrue(driver.waitForToast("设备离线", 5000));
        // A new DeviceServer restores the shared gateway for later tests and lets Home show online
        // again.
        Hosts.device();
        assertTrue(waitForText("网关在线", 10000));
    }

    @Test
    public void addAGatewayWithEsptouch() {
        // Freeing the gateway in the cloud leaves it unbound, so this account can bind it once
        // provisioning succeeds.
        Fixtures.freeGateway(cloud);
        String phone = openMain();
        driver.click(R.id.btn_gateway);
        assertTrue(driver.waitForActivity(LinkGatewayActivity.class, 5000));
        assertEquals("HomeWiFi", driver.<android.widget.TextView>find(R.id.et_wifi_name).getText().toString());
        driver.type(R.id.et_wifi_password, "secret88");
        driver.click(R.id.tv_config_gateway);
        assertTrue(driver.waitForActivity(MainActivity.class, 30000));
        assertTrue(waitForText("网关在线", 10000));
        // Success means the cloud now binds the DeviceServer's MAC to this phone and the server
        // received the typed password.
        assertEquals(DeviceServer.MAC, Fixtures.boundGateway(cloud, phone));
        assertEquals("secret88", device.wifiPassword);
    }

    @Test
    public void provisionTheBoundGatewayAgainWithSmartLink() {
        openMainWithGateway();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.txt_gateway_into_again);
        assertTrue(driver.waitForActivity(LinkGatewayActivity.class, 5000));
        driver.click(R.id.rb_hf);
        driver.type(R.id.et_wifi_password, "other777");
        driver.click(R.id.tv_config_gateway);
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.gateway_into_again_succ), 30000));
        assertTrue(driver.waitForActivity(MainActivity.class, 3000));
        assertEquals("other777", device.wifiPassword);
    }

    @Test
    public void reprovisioningThatFindsAnotherGatewayFails() {
        String phone = newPhone();
        Fixtures.user(cloud, phone, "abc123");
        Fixtures.gateway(cloud, phone);
        // The account's gateway is recorded under a MAC other than the DeviceServer's, so the
        // gateway found on the network does not match it.
        Fixtures.gatewayMac(cloud, phone, "AABBCCDDEEFF");
        Fixtures.loggedIn(cloud, phone);
        startApp();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.txt_gateway_into_again);
        assertTrue(driver.waitForActivity(LinkGatewayActivity.class, 5000));
        driver.type(R.id.et_wifi_password, "other777");
        driver.click(R.id.tv_config_gateway);
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.connect_fail), 30000));
        // Failure must also dismiss the loading dialog and must not save the found gateway in the
        // phone's store.
        assertFalse(((LinkGatewayActivity) driver.top()).loadingDialog.isShowing());
        assertNull(GateWayDataBaseUtils.getGateWayByMac(DeviceServer.MAC));
    }

    @Test
    public void provisioningAGatewayHeardBeforeThatNowAnswersNoneTimesOut() throws Exception {
        openMainWithGateway();
        // Waiting for LAN online ensures the app has heard the gateway before it stops answering.
        assertTrue(driver.waitFor(() -> Alnonix_Lib.lmConnectDev.getLAN_NetState() == LMConnectDev.DevNetState.LAN_OnLine, 15000));
        Hosts.stopDevice();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.txt_gateway_into_again);
        driver.waitForActivity(LinkGatewayActivity.class, 5000);
        driver.type(R.id.et_wifi_password, "other777");
        driver.click(R.id.tv_config_gateway);
        // Idling the main looper through 66 virtual seconds runs the provisioning timeout without
        // waiting for it in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertEquals(AppDriver.app().getString(R.string.connect_fail), AppDriver.toast());
        assertFalse(((LinkGatewayActivity) driver.top()).loadingDialog.isShowing());
        Hosts.device();
    }

    @Test
    public void aRefusedGatewayDeleteIsShownAndTheScreenStays() {
        openMainWithGateway();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.txt_gateway_into_again);
        assertTrue(driver.waitForActivity(LinkGatewayActivity.class, 5000));
        // Freeing the gateway after the screen opens makes the cloud refuse the delete, so the app
        // must keep its gateway and stay on this screen.
        Fixtures.freeGateway(cloud);
        driver.click(R.id.tv_delete_gateway);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForToast("网关不存在", 5000));
        assertTrue(driver.top() instanceof LinkGatewayActivity);
        assertNotNull(MyApplication.getGateWay());
    }

    @Test
    public void apModeSendsTheUserToTheWifiSettings() {
        openMainWithGateway();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.txt_gateway_into_again);
        driver.waitForActivity(LinkGatewayActivity.class, 5000);
        driver.click(R.id.btn_additem2);
        assertTrue(driver.waitForActivity(APGatewayActivity.class, 5000));
        driver.click(R.id.btn_to_wifi_setting);
        // driver.external holds the intent sent outside the app, so the Wi-Fi settings request is
        // checked without leaving the app.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, driver.external.get(0).getAction());
        driver.click(R.id.tv_config_gateway);
        assertTrue(((APGatewayActivity) driver.top()).loadingDialog.isShowing());
    }

    @Test
    public void firmwareIsUpdatedThenFoundCurrent() {
        // At firmware 2 the check offers an update, and confirming it raises the server to 3; a
        // second check then finds it current.
        device.firmware = 2;
        openMainWithGateway();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.txt_gateway_into_again);
        driver.waitForActivity(LinkGatewayActivity.class, 5000);
        driver.click(R.id.btn_additem);
        assertTrue(driver.waitForActivity(GateWayInfoActivity.class, 5000));
        assertTrue(waitForText(DeviceServer.MAC, 1000));
        driver.click(R.id.tv_update_firmware);
        assertTrue(waitForText(AppDriver.app().getString(R.string.firmware_have_new), 10000));
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.firmware_update_succ), 10000));
        assertEquals(3, device.firmware);
        driver.click(R.id.tv_update_firmware);
        assertTrue(driver.waitForToast("WIFI固件已经是最新版本！！", 10000));
    }

    @Test
    public void deletingTheGatewayEmptiesHome() {
        String phone = openMainWithGateway();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.delete_gateway);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitFor(() -> driver.shown(R.id.ll_empty), 10000));
        // The cloud loses both the gateway binding and the account's devices, and the app forgets
        // its gateway.
        assertNull(Fixtures.boundGateway(cloud, phone));
        assertTrue(Fixtures.devices(cloud, phone).isEmpty());
        assertNull(MyApplication.getGateWay());
    }

    @Test
    public void pairingFindsALockWaitingForItAndNothingElse() {
        String phone = openMainWithGateway();
        driver.click(R.id.btn_gateway);
        driver.click(R.id.txt_child_dev_into);
        // The first pairing reports success even though the only lock is already paired. Settling
        // 32 seconds then shows that nothing new appears in the cloud or the list.
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.config_succ), 5000));
        driver.settle(32000);
        assertEquals(1, Fixtures.devices(cloud, phone).size());
        assertEquals(1, driver.<RecyclerView>find(R.id.recyclerView).getAdapter().getItemCount());
        // The second lock added to the server gives the next pairing something to find; the
        // finally block removes it so later tests see one lock.
        DeviceServer.Lock second = device.addLock("A1B2C3D4E5F60B02");
        try {
            driver.click(R.id.btn_gateway);
            driver.click(R.id.txt_child_dev_into);
            assertTrue(driver.waitFor(() -> Fixtures.devices(cloud, phone).size() == 2, 25000));
            assertTrue(second.paired);
            assertTrue(waitForText("门锁", 20000));
        } finally {
            device.locks.remove(second);
        }
    }

    @Test
    public void quickUnlockOpensWithThePinAndRefusesAnother() {
        openMainWithGateway();
        // The lock is closed first, so the assertion below proves the unlock opened it.
        device.locks.get(0).open = false;
        item(0, R.id.img_openlock);
        enterPin("123456");
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.door_lock_open), 5000));
        assertTrue(device.locks.get(0).open);
        item(0, R.id.img_openlock);
        enterPin("9999");
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.door_lock_pwd_error), 5000));
    }

    @Test
    public void quickUnlockOnMobileDataGoesThroughTheBrokerThoughTheGatewayIsOnTheLan() {
        openMainWithGateway();
        // Once the gateway is reachable on the LAN, leaving Wi-Fi means the unlock must go through
        // the broker instead.
        assertTrue(driver.waitFor(() -> Alnonix_Lib.lmConnectDev.getLAN_NetState() == LMConnectDev.DevNetState.LAN_OnLine, 15000));
        AppDriver.leaveWifi();
        device.locks.get(0).open = false;
        item(0, R.id.img_openlock);
        enterPin("123456");
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.door_lock_open), 5000));
        assertTrue(device.locks.get(0).open);
    }

    @Test
    public void alarmMessagesListTheHouseNotices() {
        String phone = openMainWithGateway();
        // The notice is stored under the lock's lower-case MAC, the same form the device fixture
        // uses.
        Fixtures.notice(cloud, device.locks.get(0).mac.toLowerCase(), "门锁【前门】触发【防撬报警】");
        driver.start(AlarmMsgActivity.class);
        assertTrue(waitForText("防撬报警", 5000));
        assertTrue(waitForText("前门", 1000));
    }

    @Test
    public void withoutWifiTheGatewaySetupAsksForIt() {
        Fixtures.freeGateway(cloud);
        openMain();
        // Leaving Wi-Fi after Home opens makes the gateway button prompt for Wi-Fi instead of
        // opening provisioning.
        AppDriver.leaveWifi();
        driver.click(R.id.btn_gateway);
        assertTrue(waitForText(AppDriver.app().getString(R.string.connection_wifi), 3000));
        assertTrue(driver.top() instanceof MainActivity);
    }
}

/*
 * Tests the gateway library and the app's frame classes without any screen. It checks that
 * sub-device frames are built and parsed, that gateway messages survive the cipher and split back
 * into MAC, command and data, that online notices follow the WAN and LAN states, and that repeated
 * frames are dropped. Callbacks and the gateway object are static in the library, so each test
 * unregisters what it registered.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import cc.alnonix.alnonix_lib.Alnonix_Lib;
import cc.alnonix.alnonix_lib.Bean.LMConnectDev;
import cc.alnonix.alnonix_lib.CallBack.LMDevMsgCallback;
import cc.alnonix.alnonix_lib.CallBack.LMDevStateCallback;
import cc.alnonix.alnonix_lib.ConnectDev;
import cc.alnonix.alnonix_lib.Event.ByteMsgEvent;
import cc.alnonix.alnonix_lib.Util.AES256Cipher;
import cc.alnonix.alnonix_lib.Util.ByteUtils;
import cc.alnonix.alnonix_lib.Util.DateAssembly;
import cc.alnonix.alnonix_lib.Util.DismantleData;

import com.pritaro.romancesteward.Model.type.CommandManager;
import com.pritaro.romancesteward.Model.type.ReceiverDataModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GatewayLibTest {

    @Test
    public void subDeviceFramesAreBuiltAndReadAtTheirOffsets() {
        // The expected frame shows the layout: header AA, the 16-digit device MAC, a 01, device
        // type 11 as 0b, the message type, a 04 that matches the four body bytes, the body and the
        // trailer FEBB.
        String frame = CommandManager.getSendCommand(11, "A1B2C3D4E5F60B01", "EB", "01020304");
        assertEquals("AAA1B2C3D4E5F60B01010bEB0401020304FEBB", frame);
        // With no device, the MAC field is filled with FE bytes, and the empty body gives 00 in
        // the count field.
        assertEquals("AAFEFEFEFEFEFEFEFE01FEC200FEBB", CommandManager.getSendCommand("C2", ""));
        ReceiverDataModel reply = new ReceiverDataModel(ByteUtils.hexStringToBytes("AAA1B2C3D4E5F60B01020BEB0201FFFEBB"));
        assertTrue(reply.isTrueCommand());
        assertEquals("a1b2c3d4e5f60b01", reply.getDeviceMac());
        assertEquals("EB", reply.getMsgType());
        assertEquals(11, reply.getDeviceType());
        assertArrayEquals(new byte[]{1, (byte) 0xFF}, reply.getMsgBody());
        // A frame is rejected when its header is not AA, when its trailer is not FEBB, or when it
        // is too short to hold the fields.
        assertFalse(new ReceiverDataModel(ByteUtils.hexStringToBytes("AB0102030405060708020BEB0101FEBB")).isTrueCommand());
        assertFalse(new ReceiverDataModel(ByteUtils.hexStringToBytes("AA0102030405060708020BEB0101FEBC")).isTrueCommand());
        assertFalse(new ReceiverDataModel(ByteUtils.hexStringToBytes("AA0102FEBB")).isTrueCommand());
    }

    @Test
    public void gatewayMessagesSurviveTheCipherAndComeApart() throws Exception {
        // A gateway payload is the command, then a four-digit field, then the data: "1001" with
        // "01" gives "1001000101".
        assertEquals("1001000101", DateAssembly.AssemblyData("1001", "01"));
        byte[] mac = ByteUtils.hexStringToBytes("A1B2C3D4E5F6");
        byte[] msg = DateAssembly.AssemblyMsg(mac, ByteUtils.hexStringToBytes(DateAssembly.AssemblyData("7801", "010300")));
        // The encoded form is an upper-case hex string, and decoding takes the bytes of that
        // string rather than raw cipher bytes.
        String wire = AES256Cipher.AES_Encode(msg);
        assertTrue(wire.matches("[0-9A-F]+"));
        DismantleData data = new DismantleData(AES256Cipher.AES_Decode(wire.getBytes()));
        assertEquals("A1B2C3D4E5F6", data.mac);
        assertEquals("7801", data.cmd);
        assertArrayEquals(new byte[]{1, 3, 0}, data.data);
        // The near form puts NEAR_PREFIX bytes before the whole message, with the MAC as twelve
        // ASCII hex digits from offset 1.
        byte[] near = DateAssembly.AssemblyNearMsg(msg);
        assertEquals("A1B2C3D4E5F6", new String(near, 1, 12));
        assertArrayEquals(msg, Arrays.copyOfRange(near, DateAssembly.NEAR_PREFIX, near.length));
        assertEquals("abc123", com.pritaro.romancesteward.Utils.AES256Cipher.AES_Decode(
                com.pritaro.romancesteward.Utils.AES256Cipher.AES_Encode("abc123")));
    }

    @Test
    public void theGatewayIsOnlineWhileTheWanOrTheLanIsAndEachChangeIsToldOnce() {
        List<Boolean> notices = new ArrayList<>();
        LMDevStateCallback callback = new LMDevStateCallback() {
            @Override
            public void onDeviceOnlineNotice(String devId, int id) {
                notices.add(true);
            }

            @Override
            public void onDeviceOfflineNotice(String devId, int id) {
                notices.add(false);
            }
        };
        ConnectDev.registerLMDevStateCallback(callback);
        LMConnectDev dev = Alnonix_Lib.lmConnectDev;
        dev.setMac("A1B2C3D4E5F6");
        dev.setModuleIp("127.0.0.1");
        dev.setNetState(LMConnectDev.DevNetState.Off_Line);
        dev.setWAN_NetState(LMConnectDev.DevNetState.WAN_Off_Line);
        dev.setLAN_NetState(LMConnectDev.DevNetState.LAN_Off_Line);
        // WAN on gives one online notice. LAN on changes nothing, since the gateway is already
        // online. WAN off leaves LAN on, so there is no notice. A foreign MAC and a foreign IP
        // match nothing and are ignored.
        ConnectDev.updateDevWANState("A1B2C3D4E5F6", LMConnectDev.DevNetState.WAN_OnLine);
        ConnectDev.updateDevLANState("127.0.0.1", LMConnectDev.DevNetState.LAN_OnLine);
        ConnectDev.updateDevWANState("A1B2C3D4E5F6", LMConnectDev.DevNetState.WAN_Off_Line);
        ConnectDev.updateDevWANState("FFFFFFFFFFFF", LMConnectDev.DevNetState.WAN_OnLine);
        ConnectDev.updateDevLANState("10.0.0.9", LMConnectDev.DevNetState.LAN_Off_Line);
        assertEquals(Arrays.asList(true), notices);
        // Only now are both links down, so exactly one offline notice follows.
        ConnectDev.updateDevLANState("127.0.0.1", LMConnectDev.DevNetState.LAN_Off_Line);
        assertEquals(Arrays.asList(true, false), notices);
        ConnectDev.unregisterLMDevStateCallback(callback);
    }

    @Test
    public void aFrameRepeatedWithinASecondIsDeliveredOnce() throws Exception {
        Alnonix_Lib.lmConnectDev.setMac("A1B2C3D4E5F6");
        List<String> got = new ArrayList<>();
        LMDevMsgCallback callback = (channel, mac, cmd, data) -> got.add(channel + " " + cmd);
        ConnectDev.registerDevMsgCallback(callback);
        ConnectDev connectDev = new ConnectDev(Robolectric.buildActivity(android.app.Activity.class).get());
        byte[] mine = DateAssembly.AssemblyMsg(ByteUtils.hexStringToBytes("A1B2C3D4E5F6"), ByteUtils.hexStringToBytes("1801000101"));
        byte[] other = DateAssembly.AssemblyMsg(ByteUtils.hexStringToBytes("0A0B0C0D0E0F"), ByteUtils.hexStringToBytes("1801000102"));
        ByteMsgEvent event = new ByteMsgEvent("A1B2C3D4E5F6", null, AES256Cipher.AES_Encode(mine).getBytes());
        // The same event posted twice within a second is delivered once, and the frame for another
        // MAC is not delivered at all, which leaves only "mqtt 1801".
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new ByteMsgEvent("0A0B0C0D0E0F", null, AES256Cipher.AES_Encode(other).getBytes()));
        assertEquals(Arrays.asList("mqtt 1801"), got);
        // After more than a second the same frame passes again; because it arrives by IP with no
        // MAC, it is reported on the tcp channel.
        Thread.sleep(1200);
        EventBus.getDefault().post(new ByteMsgEvent(null, "127.0.0.1", AES256Cipher.AES_Encode(mine).getBytes()));
        assertEquals(Arrays.asList("mqtt 1801", "tcp 1801"), got);
        EventBus.getDefault().unregister(connectDev);
        ConnectDev.unregisterDevMsgCallback(callback);
    }
}

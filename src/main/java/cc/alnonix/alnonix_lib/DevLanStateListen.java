/*
 * Keeps the device's LAN state as a heartbeat: receivedLanUDP raises a flag whenever the current
 * device's UDP packet arrives, and a 30-second timer reports LAN online if the flag was raised
 * since the last check, or offline if not, and then lowers it.
 */
package cc.alnonix.alnonix_lib;

import cc.alnonix.alnonix_lib.Bean.LMConnectDev;

import java.util.Timer;
import java.util.TimerTask;

public class DevLanStateListen {

    static Timer lanStateListenTimer;
    static TimerTask lanStateListenTimerTask;

    static volatile Boolean LAN_OnLine = false;

    /**
     * Each call cancels any earlier timer and starts a new one.
     */
    public static void startDevLanTimer(String moduleIP) {
        if (lanStateListenTimer != null) {
            lanStateListenTimer.cancel();
        }
        lanStateListenTimer = new Timer();
        lanStateListenTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The first run fires at once, so it reports offline unless a packet has already
                // arrived. For example, with a packet at 10 s, the check at 30 s reports online,
                // and with none until 60 s, that check reports offline.
                if (!LAN_OnLine) {
                    ConnectDev.updateDevLANState(moduleIP, LMConnectDev.DevNetState.LAN_Off_Line);
                } else {
                    ConnectDev.updateDevLANState(moduleIP, LMConnectDev.DevNetState.LAN_OnLine);
                }
                LAN_OnLine = false;
            }
        };
        lanStateListenTimer.schedule(lanStateListenTimerTask, 0, 30000);

    }

    public static void receivedLanUDP(String header, String moduleIp, String mac) {
        if (!mac.equals(Alnonix_Lib.lmConnectDev.getMac())) {
            return;
        }
        // The flag is set first, so a check running meanwhile sees the device as heard.
        LAN_OnLine = true;
        ConnectDev.updateDevLANState(moduleIp, LMConnectDev.DevNetState.LAN_OnLine);
    }
}

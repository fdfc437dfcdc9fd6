package com.pritaro.romancesteward.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Times out a device command: 10 s after it is sent, event 1003 closes a loading dialog that no
 * reply has closed.
 */
public class LoadingDismissUtil {
    public static final long TIME_OUT = 10 * 1000;

    public static void LoadingDismissUtil() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(1003);
            }
        }, TIME_OUT);
    }
}

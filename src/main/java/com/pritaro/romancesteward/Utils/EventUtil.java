package com.pritaro.romancesteward.Utils;

/**
 * Tells whether a quiet period has passed since the last call.
 */
public class EventUtil {
    private static long lastTime;

    /**
     * True when at least delayTime ms passed since the previous call; every call restarts the
     * period.
     */
    public static synchronized boolean isDelayTime(long delayTime) {
        long now = System.currentTimeMillis();
        boolean passed = now - lastTime >= delayTime;
        lastTime = now;
        return passed;
    }
}

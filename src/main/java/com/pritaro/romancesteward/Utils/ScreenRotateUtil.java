/*
 * Keeps one shared instance. init stores the application context, start and stop bind or clear the
 * screen to rotate, and toggleScreen asks that screen for the other orientation.
 */
package com.pritaro.romancesteward.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Turns the video screen between portrait and landscape on request.
 */
public class ScreenRotateUtil {
    private static ScreenRotateUtil instance;
    private Context context;
    private Activity activity;

    public static ScreenRotateUtil init(Context context) {
        if (instance == null) {
            instance = new ScreenRotateUtil();
        }
        // Only the application context is kept, so the singleton holds no activity through it;
        // init must run before isPortrait.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void start(Activity activity) {
        this.activity = activity;
    }

    public void stop() {
        activity = null;
    }

    public boolean isPortrait() {
        // Any orientation other than landscape counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void toggleScreen() {
        if (activity != null) {
            activity.setRequestedOrientation(isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}

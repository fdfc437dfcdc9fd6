/*
 * Four hooks, each given a Message, that finish an activity when launching, resuming, pausing or
 * stopping.
 */
package com.pritaro.romancesteward.Utils.compat;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message msg);
    void finishResumeActivity(Message msg);
    void finishPauseActivity(Message msg);
    void finishStopActivity(Message msg);
}

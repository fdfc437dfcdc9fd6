/*
 * Records screens in a shared stack; each entry stays referenced until popOneActivity removes it.
 */
package com.pritaro.romancesteward.Utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open BaseActivity screens in the order they were created.
 */
public class ActivityManagerUtil {
    private static final ActivityManagerUtil instance = new ActivityManagerUtil();
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManagerUtil getInstance() {
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popOneActivity(Activity activity) {
        // Removes that activity wherever it sits, not just from the top; an activity that is not
        // in the stack is ignored.
        activityStack.remove(activity);
    }
}

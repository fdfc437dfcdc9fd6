package com.pritaro.romancesteward;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a TabActivity show its tabs under Robolectric. Robolectric's own TabHost, TabSpec and
 * TabActivity shadows keep the tabs without showing them, so those run the platform's code here; and its
 * activity thread can't launch the tab activities on this SDK, so each is built once, taken to
 * resumed, and its window handed to the TabHost, as the platform's LocalActivityManager does.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    private final Map<String, ActivityController<? extends Activity>> activities = new HashMap<>();
    private String current;

    @SuppressWarnings("unchecked")
    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> controller = activities.get(id);
        if (controller == null) {
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            activities.put(id, controller);
        }
        current = id;
        return controller.get().getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> controller = activities.get(id);
        return controller == null ? null : controller.get();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return getActivity(current);
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> controller : activities.values()) {
            controller.pause().stop().destroy();
        }
        activities.clear();
    }
}

package com.pritaro.romancesteward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.pritaro.romancesteward.Greendao.util.UserDatabaseUtil;

import cc.alnonix.alnonix_lib.Alnonix_Lib;
import cc.alnonix.alnonix_lib.Bean.LMConnectDev;
import cc.alnonix.alnonix_lib.DevManage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Plays the system's part for the app under Robolectric: starts the activities the app asks for,
 * finishes and destroys them, hands results back, keeps the main looper's clock with real time,
 * and finds views in whatever window is on top.
 */
public class AppDriver {
    static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        Activity caller;
    }

    public final List<Entry> stack = new ArrayList<>();
    /** Intents the app sent that no activity of the app handles (settings, share, camera...). */
    public final List<Intent> external = new ArrayList<>();
    private ShadowActivity.IntentForResult asked;
    private Activity asker;
    public final List<String> log = new ArrayList<>();
    private Activity last;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A phone on Wi-Fi with every permission the app asks for and no stored account. The app's
     * database helpers hold their session statically, so rows left by an earlier test go first.
     */
    public static void prepare() {
        UserDatabaseUtil.deleteAllData();
        // The gateway link keeps its LAN timers and the connected gateway statically.
        DevManage.stopTimer();
        Alnonix_Lib.lmConnectDev = new LMConnectDev();
        MyApplication.getInstance().setCurrentUser(null);
        MyApplication.getInstance().setGateWay(null);
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_LOGS, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.WRITE_SETTINGS, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CHANGE_WIFI_STATE, android.Manifest.permission.CAMERA);
        // Activities inside a TabActivity are launched by the activity thread itself, which asks its
        // system context about them.
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", app().getBaseContext());
        // The Wi-Fi networks around the phone: home and the access point of a peephole in setup.
        List<ScanResult> scan = new ArrayList<>();
        for (String ssid : new String[] {"HomeWiFi", "IBELL"}) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            scan.add(r);
        }
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);
        joinWifi("HomeWiFi");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app's files on the storage, kept where the first test's storage was.
        FileUtils.delete(Config.FilePath);
        // The microphone gives its 8 kHz 16-bit samples as time passes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                sleep(sizeInBytes / 16);
                return sizeInBytes;
            }
        });
    }

    /** Takes the phone off Wi-Fi onto mobile data (LTE). */
    public static void leaveWifi() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mSubtypeName", "LTE");
        shadowOf(cm).setActiveNetworkInfo(mobile);
    }

    /** Puts the phone on a 2.4 GHz Wi-Fi network and tells the app, as the system does. */
    public static void joinWifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:0" + ssid.length() % 10);
        shadowOf(info).setFrequency(2437);
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        app().sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_INFO, info));
    }

    /** Ends the test's activities, so none of them reacts to what the next test does. */
    public void close() {
        while (!stack.isEmpty()) {
            Entry e = stack.remove(stack.size() - 1);
            e.controller.pause().stop().destroy();
        }
        step();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public <T extends Activity> T start(Class<T> cls) {
        return cls.cast(launch(new Intent(app(), cls), -1, null));
    }

    public Activity start(Intent intent) {
        return launch(intent, -1, null);
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent, int requestCode, Activity caller) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.get(stack.size() - 1));
            }
        }
        if (top() != null) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        Entry entry = new Entry();
        entry.intent = intent;
        entry.requestCode = requestCode;
        entry.caller = caller;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            entry.controller = Robolectric.buildActivity(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(entry);
        entry.controller.setup();
        last = entry.controller.get();
        log.add(intent.getComponent().getShortClassName());
        return entry.controller.get();
    }

    private void destroy(Entry entry) {
        stack.remove(entry);
        entry.controller.pause().stop().destroy();
        if (entry.caller != null && !entry.caller.isDestroyed() && entry.requestCode >= 0) {
            ShadowActivity finished = shadowOf(entry.controller.get());
            shadowOf(entry.caller).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
        }
    }

    /**
     * One turn of the system: runs what is due on the main looper, turns the screen as the top
     * activity asks, then starts and finishes activities.
     */
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        Activity shown = top();
        if (shown != null) {
            int asks = shown.getRequestedOrientation();
            boolean land = app().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if ((asks == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !land) || (asks == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && land)) {
                RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
                stack.get(stack.size() - 1).controller.configurationChange();
            }
        }
        ShadowActivity.IntentForResult next;
        while (last != null && (next = shadowOf(last).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app().getPackageName())) {
                launch(intent, next.requestCode, caller());
            } else {
                external.add(intent);
                asked = next;
                asker = caller();
            }
        }
        for (Entry e : new ArrayList<>(stack)) {
            if (e.controller.get().isFinishing()) {
                boolean wasTop = e == stack.get(stack.size() - 1);
                destroy(e);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).controller.start().resume();
                }
            }
        }
    }

    /** Answers the last request the app sent outside itself, as the other app would. */
    public void answer(int resultCode, Intent data) {
        shadowOf(asker).receiveResult(asked.intent, resultCode, data);
        step();
    }

    /** The activity that asked: the top one, or the shown tab of a TabActivity. */
    private Activity caller() {
        Activity top = top();
        return top instanceof TabActivity ? ((TabActivity) top).getLocalActivityManager().getCurrentActivity() : top;
    }

    /** Lets time pass while the app works: real time for its threads, the same on its main looper. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            sleep(20);
        }
        step();
    }

    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(20);
        }
        return false;
    }

    public boolean waitForActivity(Class<? extends Activity> cls, long timeoutMillis) {
        return waitFor(() -> cls.isInstance(top()), timeoutMillis);
    }

    public boolean waitForToast(String text, long timeoutMillis) {
        return waitFor(() -> text.equals(toast()), timeoutMillis);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The shown windows of the top activity, topmost first: its popups and dialogs, then itself. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        View base = top() == null ? null : top().getWindow().getDecorView();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root == base) {
                roots.clear();
            }
            if (root != null && root.isShown()) {
                roots.add(0, root);
            }
        }
        return roots;
    }

    /** The text of the last toast, whether made from text or from a view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            StringBuilder b = new StringBuilder();
            collect(toast.getView(), b, false);
            text = b.toString().trim();
        }
        return text;
    }

    /**
     * The shown view with that id on top. The search goes into the windows of tab activities too,
     * which findViewById skips.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        for (View root : windows()) {
            View v = findIn(root, id);
            if (v != null) {
                return (T) v;
            }
        }
        throw new AssertionError("no view " + app().getResources().getResourceEntryName(id) + " on screen");
    }

    private static View findIn(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (offPage(v, i)) {
                    continue;
                }
                View found = findIn(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A page of a pager that is kept beside the shown one, out of sight. The page shown is the
     * current one: the pager scrolls to it as it draws, which Robolectric does not.
     */
    private static boolean offPage(View v, int child) {
        if (!(v instanceof ViewPager)) {
            return false;
        }
        ViewPager pager = (ViewPager) v;
        int at = pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        return Math.abs(pager.getChildAt(child).getLeft() - at) >= Math.max(1, pager.getWidth() / 2);
    }

    /** Whether a view with that id is shown on top. */
    public boolean shown(int id) {
        for (View root : windows()) {
            if (findIn(root, id) != null) {
                return true;
            }
        }
        return false;
    }

    public void click(int id) {
        find(id).performClick();
        step();
    }

    /** Presses back on the topmost window: a dialog or popup first, else the activity. */
    public void back() {
        View root = windows().get(0);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        step();
    }

    public void type(int id, String text) {
        this.<TextView>find(id).setText(text);
    }

    /** The texts shown on top, one per line. */
    public String texts() {
        StringBuilder b = new StringBuilder();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), b, true);
        }
        return b.toString();
    }

    private static void collect(View v, StringBuilder b, boolean shownOnly) {
        if (shownOnly && !v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.length() > 0) {
                b.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shownOnly && offPage(v, i)) {
                    continue;
                }
                collect(((ViewGroup) v).getChildAt(i), b, shownOnly);
            }
        }
    }
}

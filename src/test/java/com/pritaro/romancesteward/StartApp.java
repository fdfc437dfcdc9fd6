/*
 * Runs the whole app in one Robolectric test as a scripted session. start launches the cloud and,
 * when an MQTT broker answers, the gateway server, points the app at them through system
 * properties, opens WelcomeActivity and feeds each script line through expand, run and report. run
 * picks a command by its first word and acts through the AppDriver; report prints only what
 * changed since it last printed; shot composites every window into a PNG. The finally block saves
 * the last screen and stops the servers however the script ends.
 */
package com.pritaro.romancesteward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.pritaro.romancesteward.Activity.WelcomeActivity;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.CloudServer;
import standin.DeviceServer;

/**
 * The app's start under Robolectric: starts the stand-ins on loopback, then runs the app from its
 * launcher activity, playing the user from the script named by -Dstart.script (one command a
 * line), printing each screen it reaches with its texts and saving a screenshot of the last one.
 * Run by start.sh; see README.md for the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final AppDriver driver = new AppDriver();
    /**
     * Holds cloud.json, the screenshots and the picture "pick" makes.
     */
    private final File out = new File("target/start");
    private CloudServer cloud;
    private DeviceServer device;
    /**
     * shown, toast and frames are what report printed last, so only changes are printed again.
     */
    private String shown = "";
    private String toast;
    private int frames;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        cloud = CloudServer.start(Integer.getInteger("start.cloud.port", 8090), 8080, new File(out, "cloud.json"));
        // Set before the app starts, so its network setup sees these addresses.
        System.setProperty("cloud.url", cloud.url());
        System.setProperty("pgyer.url", cloud.url() + "pgyer/check");
        // device may be null from here on; the gateway commands and the finally block check for
        // that.
        device = startDevice();
        AppDriver.prepare();
        driver.start(WelcomeActivity.class);
        List<String> script = new ArrayList<>();
        String path = System.getProperty("start.script", "");
        if (!path.isEmpty()) {
            script.addAll(Files.readAllLines(new File(path).toPath()));
        }
        // Put ahead of every script, even an empty one, so the welcome screen has three seconds
        // before the first command.
        script.add(0, "wait 3000");
        try {
            for (String line : script) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // ${sms:...} is expanded only when its line runs, so it sees a code sent by an
                // earlier command.
                run(expand(line));
                report();
            }
        } finally {
            // Runs even when a command throws, so a failing script still leaves its last screen.
            shot(new File(out, "screen.png"));
            if (device != null) {
                device.stop();
            }
            cloud.stop();
        }
    }

    /**
     * Returns null instead of throwing, so the app still runs without a gateway when no broker
     * listens on port 1883.
     */
    private DeviceServer startDevice() {
        try {
            return DeviceServer.start("tcp://127.0.0.1:1883", cloud.url());
        } catch (Exception e) {
            System.out.println("gateway stand-in not started (is the MQTT broker running?): " + e);
            return null;
        }
    }

    /** ${sms:phone} becomes the last code sent to that phone. */
    private String expand(String line) {
        // Each ${sms:<digits>} is replaced by cloud.lastCode of those digits: "type et_code
        // ${sms:123}" becomes "type et_code " plus the last code for 123, and a line with no match
        // comes back unchanged.
        Matcher m = Pattern.compile("\\$\\{sms:(\\d+)}").matcher(line);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(b, cloud.lastCode(m.group(1)));
        }
        return m.appendTail(b).toString();
    }

    /** A view id by name; "android:button1" names a platform one. */
    private int id(String name) {
        // substring(8) drops "android:", so "android:button1" is looked up as "button1" in the
        // platform package; getIdentifier gives 0 for an unknown name.
        return name.startsWith("android:") ? AppDriver.app().getResources().getIdentifier(name.substring(8), "id", "android")
                : AppDriver.app().getResources().getIdentifier(name, "id", AppDriver.app().getPackageName());
    }

    private void run(String line) throws Exception {
        // At most three parts: the command, one word, and the rest with its spaces; "item list 2
        // btn" gives ["item", "list", "2 btn"], and "type et_name a b" types "a b".
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "wait":
                driver.settle(Long.parseLong(w[1]));
                break;
            case "waitfor":
                String name = w[1];
                // Compares the top activity's simple class name, waiting 15000 ms unless a third
                // word gives another limit; a miss is printed and the script goes on.
                if (!driver.waitFor(() -> driver.top() != null && driver.top().getClass().getSimpleName().equals(name),
                        w.length > 2 ? Long.parseLong(w[2]) : 15000)) {
                    System.out.println("! " + name + " was not reached");
                }
                break;
            case "type":
                driver.type(id(w[1]), w.length > 2 ? w[2] : "");
                break;
            case "click":
                driver.click(id(w[1]));
                driver.settle(500);
                break;
            case "item":
            case "hold":
                // The rest holds the adapter position and an optional child id; the row must
                // already be laid out, since only bound rows have a view holder.
                String[] a = w[2].split("\\s+");
                RecyclerView list = driver.find(id(w[1]));
                View row = list.findViewHolderForAdapterPosition(Integer.parseInt(a[0])).itemView;
                View pressed = a.length > 1 ? row.findViewById(id(a[1])) : row;
                if (w[0].equals("hold")) {
                    pressed.performLongClick();
                } else {
                    pressed.performClick();
                }
                driver.settle(500);
                break;
            case "tap":
                // A finger down and up at a point of the top window, through its touch dispatch.
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    // Index 0 is the top window; both events carry time 0 and the pixel
                    // coordinates from the second and third words.
                    driver.windows().get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                            Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0));
                }
                driver.settle(500);
                break;
            case "back":
                driver.back();
                driver.settle(500);
                break;
            case "wifi":
                if ("off".equals(w[1])) {
                    AppDriver.leaveWifi();
                } else {
                    AppDriver.joinWifi(w[1]);
                }
                driver.settle(300);
                break;
            case "gateway":
                // A second stop or start in a row does nothing.
                if ("stop".equals(w[1]) && device != null) {
                    device.stop();
                    device = null;
                } else if ("start".equals(w[1]) && device == null) {
                    device = startDevice();
                }
                break;
            case "broadcast":
                Intent intent = new Intent(w[1]).setPackage(AppDriver.app().getPackageName());
                if (w.length > 2) {
                    // Extras come as one JSON object in the rest of the line, each value put as a
                    // string: broadcast ACTION {"k":"v"} adds extra k = "v".
                    JSONObject extras = new JSONObject(w[2]);
                    for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        intent.putExtra(key, extras.getString(key));
                    }
                }
                AppDriver.app().sendBroadcast(intent);
                driver.settle(500);
                break;
            case "elsewhere":
                // Another phone logs in to the same account: the token of this one lapses.
                String[] login = w[2].split("\\s+");
                System.out.println("--- another phone logs in: " + RetrofitHelper.getMainApis()
                        .userLogin(MainParamsHelper.buildLoginParams(w[1], login[0])).blockingFirst().getErrmsg());
                break;
            case "pick":
                // The gallery hands back a picture: a given file, or a made one.
                File picture = w.length > 1 ? new File(w[1]) : new File(out, "picked.png");
                // Without a path a 300 by 200 orange PNG is written to out and handed back.
                if (w.length == 1) {
                    Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
                    b.eraseColor(Color.rgb(255, 140, 0));
                    try (FileOutputStream fos = new FileOutputStream(picture)) {
                        b.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    }
                }
                // Answers the activity waiting for a result with RESULT_OK and a file URI.
                driver.answer(Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture.getAbsoluteFile())));
                driver.settle(1000);
                break;
            case "maker":
                // The phone is of that maker: the app starts again as it does on such a phone.
                ShadowBuild.setManufacturer(w[1]);
                restart();
                break;
            case "publish":
                // The distribution service gets a build of the app; the app starts again and checks.
                String[] build = w[2].split("\\s+", 2);
                cloud.publish(Integer.parseInt(w[1]), build[0], build.length > 1 ? build[1] : "",
                        ("build " + line).getBytes(StandardCharsets.UTF_8));
                restart();
                break;
            case "open":
                // Opens a link as the system does, such as the one a Huawei notification carries.
                Intent link = Intent.parseUri(w[1], Intent.URI_INTENT_SCHEME);
                ActivityInfo target = AppDriver.app().getPackageManager().resolveActivity(link, 0).activityInfo;
                driver.start(link.setClassName(target.packageName, target.name));
                driver.settle(500);
                break;
            case "peephole":
                // The peephole's hardware: power on|off, battery <percent>, sdcard yes|none, sn <serial>.
                System.setProperty("peephole." + w[1], w[2]);
                break;
            case "touch":
                // Presses (down) or releases (up) a view, as push-to-talk needs.
                MotionEvent e = MotionEvent.obtain(0, 0, "down".equals(w[2]) ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 1, 1, 0);
                driver.find(id(w[1])).dispatchTouchEvent(e);
                driver.settle(500);
                break;
            case "shot":
                shot(new File(out, w[1]));
                break;
            default:
                System.out.println("! unknown command " + w[0]);
        }
    }

    private void restart() {
        // Same steps as the start: activities closed, the application created again,
        // WelcomeActivity opened and three seconds given.
        driver.close();
        MyApplication.getInstance().onCreate();
        driver.start(WelcomeActivity.class);
        driver.settle(3000);
    }

    /** Prints the screen when it changed, and any new toast. */
    private void report() {
        Activity top = driver.top();
        String screen = (top == null ? "(no screen)" : top.getClass().getSimpleName()) + "\n" + driver.texts();
        if (!screen.equals(shown)) {
            shown = screen;
            System.out.println("=== " + screen.replace("\n", "\n    ").trim());
        }
        if (ShadowVideoSurface.frames != frames) {
            frames = ShadowVideoSurface.frames;
            System.out.println("--- video: " + frames + " frames drawn");
        }
        String t = AppDriver.toast();
        // A toast equal to the last printed one is not printed again, even if shown anew.
        if (t != null && !t.equals(toast)) {
            toast = t;
            System.out.println("--- toast: " + t);
        }
        // Each intent the app sent outside is printed once and removed.
        for (Iterator<Intent> it = driver.external.iterator(); it.hasNext(); ) {
            System.out.println("--- the app asked the system: " + it.next());
            it.remove();
        }
    }

    private static SurfaceView findSurface(View v) {
        // isShown is false when the view or any ancestor is hidden, so only a visible surface is
        // found; the search is depth first and stops at the first one.
        if (v instanceof SurfaceView && v.isShown()) {
            return (SurfaceView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SurfaceView found = findSurface(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void shot(File file) throws Exception {
        List<View> windows = driver.windows();
        if (windows.isEmpty()) {
            return;
        }
        // The last window is the bottom one; it sets the picture's size, and windows are painted
        // from it upward.
        View base = windows.get(windows.size() - 1);
        // A first drawing starts the running fades (an image just loaded), the second shows them done.
        for (View w : windows) {
            // Math.max(1, ...) keeps a window not yet measured from asking for a zero-sized
            // bitmap, which createBitmap rejects.
            w.draw(new Canvas(Bitmap.createBitmap(Math.max(1, w.getWidth()), Math.max(1, w.getHeight()), Bitmap.Config.ARGB_8888)));
        }
        driver.settle(500);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            // Each window above the bottom one first darkens what lies under it with translucent
            // black.
            if (i < windows.size() - 1) {
                canvas.drawColor(0x66000000);
            }
            w.draw(canvas);
            // What the app drew on a shown video surface.
            SurfaceView video = findSurface(w);
            if (video != null && ShadowVideoSurface.screen != null) {
                int[] v = new int[2];
                video.getLocationOnScreen(v);
                // Moves from the window's origin to the surface's, so the screen-sized bitmap
                // starts at the surface's corner and is clipped to its size.
                canvas.translate(v[0] - at[0], v[1] - at[1]);
                canvas.clipRect(0, 0, video.getWidth(), video.getHeight());
                canvas.drawBitmap(ShadowVideoSurface.screen, 0, 0, null);
            }
            canvas.restore();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("--- screenshot: " + file.getPath());
    }
}

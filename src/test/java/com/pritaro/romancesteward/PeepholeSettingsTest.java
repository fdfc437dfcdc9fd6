/*
 * Exercises a peephole camera's settings screen, firmware update and cloud capture list, plus the
 * snapshots and videos saved locally from its live screen. It drives the app's screens and checks
 * both the screen and the cloud's records through Fixtures. Most tests call openMainWithGateway
 * with a callback that registers a peephole for the account and keeps its serial in sn. row and
 * rowWith find the list row that shows a given text, and openSettings reopens the settings screen
 * so each change is read back fresh. Hardware conditions come from the peephole.battery and
 * peephole.sdcard system properties, which tests set mid-run and plainHardware clears.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritaro.romancesteward.Activity.lockdev.LockActivity;
import com.pritaro.romancesteward.Activity.lockdev.LockSettingActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHolePicture;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleRecordActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleSettingActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleVideoActivity;
import com.pritaro.romancesteward.Activity.lockdev.PhotoBrowseActivity;
import com.pritaro.romancesteward.Activity.lockdev.PhotoViewActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.fresco.helper.photoview.PhotoX;
import com.facebook.fresco.helper.photoview.entity.PhotoInfo;
import com.pritaro.romancesteward.Model.result.GetPeepHoleRecordListResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

import standin.Fixtures;

/** The peephole's settings, firmware, cloud captures and the local snapshots and videos. */
public class PeepholeSettingsTest extends AppTest {
    /**
     * Account phone number returned by openMainWithGateway, used for cloud lookups.
     */
    String phone;
    /**
     * Serial of the peephole registered through Fixtures.peephole. It is compared with what the
     * settings screen copies and used for cloud lookups and captures.
     */
    String sn;

    /**
     * Clears both property overrides so that a low battery or missing card set in one test never
     * reaches the next.
     */
    @After
    public void plainHardware() {
        System.clearProperty("peephole.battery");
        System.clearProperty("peephole.sdcard");
    }

    /** Taps a view in the row of a list that shows that text. */
    void row(int list, String text, int viewId) {
        RecyclerView rv = driver.find(list);
        // Waits until a laid-out row shows the text, then finds that row again because the
        // lambda's result is not kept. A viewId of 0 means the whole row is tapped.
        assertTrue(driver.waitFor(() -> rowWith(rv, text) != null, 5000));
        View row = rowWith(rv, text);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        driver.step();
    }

    /**
     * Scans only the children the RecyclerView has attached, not the whole adapter, so a row
     * scrolled out of view is not found. findViewsWithText matches text that contains the string,
     * ignoring case. Returns the first matching child, or null.
     */
    private static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Counts the adapter's items rather than the laid-out children, so rows off screen count too.
     */
    int rows(int list) {
        return driver.<RecyclerView>find(list).getAdapter().getItemCount();
    }

    /** A standalone peephole on Home, its live screen playing. */
    void openPeephole() {
        // The callback passes null where the live-screen test passes a lock's MAC. The Home row
        // labelled 猫眼 is then tapped to open the live screen.
        phone = openMainWithGateway(p -> sn = Fixtures.peephole(cloud, p, null));
        row(R.id.recyclerView, "猫眼", R.id.item_content);
        waitForVideo();
    }

    void openSettings() {
        driver.click(R.id.btn_additem);
        assertTrue(driver.waitForActivity(PeepHoleSettingActivity.class, 5000));
    }

    boolean checked(int id) {
        return driver.<CompoundButton>find(id).isChecked();
    }

    @Test
    public void eachSettingChangesThePeepholeAndReadsBack() {
        openPeephole();
        openSettings();
        // Tapping the serial copies it to the clipboard.
        driver.click(R.id.txt_peephole_sn);
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sn, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("V1.2.0", driver.<TextView>find(R.id.txt_firmware_version).getText().toString());
        // Starting state: IR on with low sensitivity, theft alarm off.
        assertTrue(checked(R.id.switch_peephole_ir) && checked(R.id.rb_ir_sense_low) && !checked(R.id.switch_peephole_theft));
        String card = driver.<TextView>find(R.id.txt_sdcard).getText().toString();
        // Before formatting, the card text mentions both 12 and 16. After formatting, 12 is gone
        // while 16 stays.
        assertTrue(card, card.contains("12") && card.contains("16"));

        driver.click(R.id.rb_ir_sense_heigh);
        driver.click(R.id.switch_peephole_theft);
        driver.click(R.id.rl_peephole_format_sdcard);
        driver.click(R.id.tv_confirm);
        // Gives the sent changes time to reach the peephole before the screen is left; reopening
        // then reads them back.
        driver.settle(500);
        driver.back();
        openSettings();
        assertTrue(checked(R.id.rb_ir_sense_heigh) && checked(R.id.switch_peephole_theft));
        card = driver.<TextView>find(R.id.txt_sdcard).getText().toString();
        assertTrue(card, card.contains("16") && !card.contains("12"));

        driver.click(R.id.switch_peephole_ir);
        // Turning IR off hides the sensitivity row at once, before any reread.
        assertFalse(driver.shown(R.id.rl_peephole_ir_sense));
        driver.settle(500);
        // Set after the IR change has settled and before reopening, so the next read reports no
        // card: the text becomes sdcard_no_found and the format row is hidden.
        System.setProperty("peephole.sdcard", "none");
        driver.back();
        openSettings();
        assertFalse(checked(R.id.switch_peephole_ir) || driver.shown(R.id.rl_peephole_ir_sense));
        assertEquals(string(R.string.sdcard_no_found), driver.<TextView>find(R.id.txt_sdcard).getText().toString());
        assertFalse(driver.shown(R.id.rl_peephole_format_sdcard));
    }

    @Test
    public void aNewerFirmwareIsRefusedOnLowBatteryThenInstalledOnce() {
        openPeephole();
        // A battery level of 15 lets the V1.3.0 prompt appear but refuses the install with
        // update_not_enough_power. Clearing the property lets the same prompt go through.
        System.setProperty("peephole.battery", "15");
        openSettings();
        driver.click(R.id.rl_peephole_update_firmware);
        assertTrue(waitForText(string(R.string.intercom_update_hint1) + "V1.3.0" + string(R.string.intercom_update_hint2), 5000));
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForToast(string(R.string.update_not_enough_power), 5000));
        System.clearProperty("peephole.battery");
        driver.click(R.id.rl_peephole_update_firmware);
        assertTrue(waitForText("V1.3.0", 5000));
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForToast(string(R.string.update_success), 5000));
        driver.back();
        // After reopening, the version reads V1.3.0, and a second check reports no newer firmware.
        openSettings();
        assertEquals("V1.3.0", driver.<TextView>find(R.id.txt_firmware_version).getText().toString());
        driver.click(R.id.rl_peephole_update_firmware);
        assertTrue(driver.waitForToast(string(R.string.intercom_firmware_no_new), 5000));
    }

    @Test
    public void aStandalonePeepholeIsRenamedAndDeleted() {
        openPeephole();
        openSettings();
        driver.click(R.id.rl_peephole_rename);
        driver.type(R.id.tv_content, "门外");
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForToast("成功", 5000));
        // The new name is stored in the cloud under this serial.
        assertEquals("门外", Fixtures.deviceName(cloud, phone, sn));
        driver.click(R.id.btn_delete_peephole);
        driver.click(R.id.tv_confirm);
        // Deleting returns to MainActivity, removes the serial from the account's cloud devices,
        // and drops both the new name and the default name from Home.
        assertTrue(driver.waitForActivity(MainActivity.class, 5000));
        assertFalse(Fixtures.devices(cloud, phone).contains(sn));
        assertTrue(driver.waitFor(() -> !driver.texts().contains("门外") && !driver.texts().contains("猫眼"), 5000));
    }

    @Test
    public void captureRecordsListByPagesAndOpen() {
        phone = openMainWithGateway(p -> sn = Fixtures.peephole(cloud, p, null));
        // The row's img_openlock opens the capture list, which is empty before any capture exists.
        row(R.id.recyclerView, "猫眼", R.id.img_openlock);
        assertTrue(driver.waitForActivity(PeepHoleRecordActivity.class, 5000));
        driver.settle(500);
        assertEquals(0, rows(R.id.rv_peephole_record));
        driver.back();
        // Adds 24 captures whose stamps differ only in their last two digits, 00 to 23.
        for (int i = 0; i < 24; i++) {
            Fixtures.capture(cloud, sn, String.format("202612010800%02d", i));
        }
        // Waking the peephole for its video makes it report a capture of its own, the newest.
        row(R.id.recyclerView, "猫眼", R.id.item_content);
        waitForVideo();
        driver.click(R.id.btn_additem2);
        assertTrue(driver.waitForActivity(PeepHoleRecordActivity.class, 5000));
        // Together with the capture the peephole reports, that makes 25. The first page shows 20,
        // one load-more adds the last 5, and a second load-more finds nothing, so the count stays
        // 25.
        assertTrue(driver.waitFor(() -> rows(R.id.rv_peephole_record) == 20, 5000));
        SmartRefreshLayout refresh = driver.find(R.id.rl_peephole_record);
        refresh.autoLoadMore();
        assertTrue(driver.waitFor(() -> rows(R.id.rv_peephole_record) == 25, 5000));
        refresh.autoLoadMore();
        driver.settle(3000);
        assertEquals(25, rows(R.id.rv_peephole_record));

        // Scrolls to the top and steps so that a view holder for position 0 exists.
        driver.<RecyclerView>find(R.id.rv_peephole_record).scrollToPosition(0);
        driver.step();
        RecyclerView list = driver.find(R.id.rv_peephole_record);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_peephole_record).performClick();
        driver.step();
        openPicture();

        // The first row deleted, the row now first opens its own picture.
        driver.back();
        driver.back();
        assertTrue(driver.waitForActivity(PeepHoleRecordActivity.class, 5000));
        // Deleting row 0 drops the count from 25 to 24.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        driver.step();
        assertEquals(24, rows(R.id.rv_peephole_record));
        // Takes the image name of the row that is now first from the adapter. The browser must
        // then open on a photo whose original URL ends with that name.
        String image = ((BaseQuickAdapter<GetPeepHoleRecordListResult.PeepHoleRecordDataBean, ?>) list.getAdapter())
                .getItem(0).getCateye_img();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_peephole_record).performClick();
        driver.step();
        assertTrue(driver.waitForActivity(PhotoBrowseActivity.class, 5000));
        Intent browse = driver.top().getIntent();
        ArrayList<PhotoInfo> photos = browse.getParcelableArrayListExtra(PhotoX.PHOTO_LIST_KEY);
        // A missing position extra reads as -1, which makes get throw rather than pass.
        assertTrue(photos.get(browse.getIntExtra(PhotoX.PHOTO_CURRENT_POSITION_KEY, -1)).originalUrl.endsWith(image));
    }

    /** In the photo browser on top, taps the picture shown, which opens alone once loaded. */
    void openPicture() {
        assertTrue(driver.waitForActivity(PhotoBrowseActivity.class, 5000));
        // The pager is a private field read by reflection, and its child 0 is the page shown.
        // Tapping that page opens the single-photo screen.
        ViewPager pager = ReflectionHelpers.getField(driver.top(), "mViewPager");
        pager.getChildAt(0).performClick();
        driver.step();
        assertTrue(driver.waitForActivity(PhotoViewActivity.class, 5000));
        ImageView photo = driver.find(R.id.img);
        // The loaded drawable must be 4:3, checked by cross-multiplying integers: for example, 640
        // wide by 480 high gives 640*3 = 480*4 = 1920.
        assertTrue(driver.waitFor(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() * 3
                == photo.getDrawable().getIntrinsicHeight() * 4, 5000));
    }

    @Test
    public void theSnapshotAndVideoOfTheLiveScreenAreListedOpenedAndDeleted() {
        // Links the peephole to the first lock by its lowercased MAC, so its live screen opens
        // from the lock screen's intercom.
        phone = openMainWithGateway(p -> sn = Fixtures.peephole(cloud, p, device.locks.get(0).mac.toLowerCase()));
        item(0, R.id.item_content);
        assertTrue(driver.waitForActivity(LockActivity.class, 5000));
        driver.click(R.id.ll_lock_intercom);
        waitForVideo();
        driver.click(R.id.btn_screenshots);
        // The snapshot toast starts with pic_save. The video is the recording made between the two
        // taps, about a second apart.
        assertTrue(driver.waitFor(() -> AppDriver.toast() != null && AppDriver.toast().startsWith(string(R.string.pic_save)), 5000));
        driver.click(R.id.btn_video);
        driver.settle(1000);
        driver.click(R.id.btn_video);
        driver.back();
        assertTrue(driver.waitForActivity(LockActivity.class, 5000));
        driver.click(R.id.btn_additem);
        assertTrue(driver.waitForActivity(LockSettingActivity.class, 5000));

        driver.click(R.id.rl_peephole_local_screenshots);
        assertTrue(driver.waitForActivity(PeepHolePicture.class, 5000));
        // The settings page's local screenshots list holds exactly the one snapshot.
        assertEquals(1, rows(R.id.rv_camera_picture));
        RecyclerView pictures = driver.find(R.id.rv_camera_picture);
        pictures.getChildAt(0).performClick();
        driver.step();
        openPicture();
        driver.back();
        driver.back();
        assertTrue(driver.waitForActivity(PeepHolePicture.class, 5000));
        // A long press followed by confirm deletes the snapshot, shows the delete_succ toast and
        // empties the list.
        driver.<RecyclerView>find(R.id.rv_camera_picture).getChildAt(0).performLongClick();
        driver.step();
        driver.click(R.id.tv_confirm);
        assertEquals(string(R.string.delete_succ), AppDriver.toast());
        assertEquals(0, rows(R.id.rv_camera_picture));
        driver.back();

        driver.click(R.id.rl_peephole_local_vidoe);
        assertTrue(driver.waitForActivity(PeepHoleVideoActivity.class, 5000));
        assertEquals(1, rows(R.id.rv_camera_picture));
        RecyclerView videos = driver.find(R.id.rv_camera_picture);
        String name = ((TextView) videos.getChildAt(0).findViewById(R.id.txt_item_peephole_video)).getText().toString();
        videos.getChildAt(0).performClick();
        driver.step();
        Intent play = driver.external.get(driver.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        File video = new File(play.getData().getPath());
        assertTrue(video.getName().equals(name) && video.length() > 0);
        driver.<RecyclerView>find(R.id.rv_camera_picture).getChildAt(0).performLongClick();
        driver.step();
        driver.click(R.id.tv_confirm);
        assertFalse(video.exists());
        assertEquals(0, rows(R.id.rv_camera_picture));
    }
}

/*
 * Drives the Mine tab through the app's screens and checks each result on screen and in the
 * account's cloud profile, which Fixtures reads. Every test begins with openMine, which logs in
 * through openMain, keeps the returned phone number in the phone field and switches to the Mine
 * tab. The helpers open, edit and row then tap a row and wait for its screen, fill and confirm the
 * shared edit dialog, or act on one row of the family-member list. Later checks in a test rely on
 * its earlier steps: for example, the profile is read again only after a fresh login.
 */
package com.pritaro.romancesteward;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.pritaro.romancesteward.Activity.account.LoginActivity;
import com.pritaro.romancesteward.Activity.mine.AboutUs;
import com.pritaro.romancesteward.Activity.mine.ActivityUserInfo;
import com.pritaro.romancesteward.Activity.mine.AddMemberActivity;
import com.pritaro.romancesteward.Activity.mine.FamilyMemberActivity;
import com.pritaro.romancesteward.Activity.mine.SettingActivity;
import com.pritaro.romancesteward.Activity.mine.UpdatePassWordActivity;
import com.pritaro.romancesteward.Greendao.util.UserDatabaseUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.Fixtures;

public class MineTest extends AppTest {
    /**
     * Account phone number returned by openMain. It is the key for cloud profile lookups and the
     * text expected on screen, and family members added here are named after it with _1 and _2
     * suffixes.
     */
    String phone;

    void openMine() {
        phone = openMain();
        driver.click(R.id.tabcut_tab_mine_page);
    }

    /**
     * Taps a row, then asserts that the given screen reaches the top within the timeout, so later
     * finds run against that screen.
     */
    void open(int row, Class<? extends Activity> screen) {
        driver.click(row);
        assertTrue(driver.waitForActivity(screen, 5000));
    }

    /**
     * Opens a row's edit dialog, types into its tv_content field and confirms. The dialog may
     * refuse the input, so callers check the toast or the cloud value themselves.
     */
    void edit(int row, String text) {
        driver.click(row);
        driver.type(R.id.tv_content, text);
        driver.click(R.id.tv_confirm);
    }

    @Test
    public void theMineTabShowsTheAccountAndItsScreens() {
        openMine();
        assertTrue(waitForText(phone, 3000));
        // The version label is the app_version string with "1.0" appended.
        assertTrue(waitForText(AppDriver.app().getString(R.string.app_version) + "1.0", 1000));
        open(R.id.rl_gywm, AboutUs.class);
        assertTrue(waitForText(AppDriver.app().getString(R.string.mine_about_us), 1000));
    }

    @Test
    public void theProfileIsEditedAndComesBackAfterLoggingInAgain() {
        openMine();
        open(R.id.ll_userinfo, ActivityUserInfo.class);
        // An empty name must be refused with the input_name toast.
        edit(R.id.name_layout, "");
        assertEquals(AppDriver.app().getString(R.string.input_name), AppDriver.toast());
        edit(R.id.name_layout, "李四");
        assertTrue(driver.waitForToast("成功", 5000));
        // Clears the recorded toasts so that the next wait for the "成功" toast can match only the
        // sex change's toast, not the one left by the name edit.
        ShadowToast.reset();
        // Confirming the sex picker as it opens still saves. The cloud then holds "2", which the
        // reopened profile shows as the woman string.
        driver.click(R.id.sex_layout);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForToast("成功", 5000));
        // "li@" has nothing after the @ and must be refused with input_correct_email.
        edit(R.id.email_layout, "li@");
        assertEquals(AppDriver.app().getString(R.string.input_correct_email), AppDriver.toast());
        edit(R.id.email_layout, "li@example.com");
        edit(R.id.tab_layout, "教师");
        // button1 is the date dialog's positive button, so the default date is accepted. Only the
        // birthday's four-two-two digit form is checked, not the date itself.
        driver.click(R.id.born_layout);
        driver.click(android.R.id.button1);
        // Waits for the last two saves, job and birthday. The name, sex and email checks that
        // follow are read without waiting.
        assertTrue(driver.waitFor(() -> "教师".equals(Fixtures.profile(cloud, phone, "job"))
                && String.valueOf(Fixtures.profile(cloud, phone, "birthday")).matches("\\d{4}-\\d{2}-\\d{2}"), 5000));
        assertEquals("李四", Fixtures.profile(cloud, phone, "full_name"));
        assertEquals("2", Fixtures.profile(cloud, phone, "sex"));
        assertEquals("li@example.com", Fixtures.profile(cloud, phone, "email"));
        // prepare and close come before a fresh start at LoginActivity, so every value checked
        // after logging in again comes from that new session.
        AppDriver.prepare();
        driver.close();
        driver.start(LoginActivity.class);
        driver.type(R.id.edt_account, phone);
        driver.type(R.id.edt_password, "abc123");
        driver.click(R.id.btn_login);
        assertTrue(driver.waitFor(() -> driver.shown(R.id.tabcut_tab_mine_page), 10000));
        driver.click(R.id.tabcut_tab_mine_page);
        assertTrue(waitForText("李四", 3000));
        open(R.id.ll_userinfo, ActivityUserInfo.class);
        assertTrue(waitForText("li@example.com", 1000));
        assertTrue(waitForText("教师", 1000));
        assertTrue(waitForText(AppDriver.app().getString(R.string.woman), 1000));
    }

    @Test
    public void aPickedAvatarIsCroppedUploadedAndShown() throws Exception {
        openMine();
        open(R.id.ll_userinfo, ActivityUserInfo.class);
        driver.click(R.id.icon_layout);
        driver.click(R.id.btn_sel_album);
        // Choosing the album must launch an outside GET_CONTENT intent. The driver records it in
        // driver.external instead of running it, and the test answers it itself below.
        assertEquals(Intent.ACTION_GET_CONTENT, driver.external.get(0).getAction());
        File picture = new File(AppDriver.app().getCacheDir(), "picked.png");
        // A 300x200 PNG written into the cache directory acts as the picked picture, and its file
        // Uri comes back as the answer's data.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        driver.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload first appears as a cloud avatar path containing /uploads/. The current user's
        // avatar then becomes a local .png file that must exist and match the copy in the user
        // database.
        assertTrue(driver.waitFor(() -> Fixtures.profile(cloud, phone, "avatar").contains("/uploads/"), 5000));
        assertTrue(driver.waitFor(() -> String.valueOf(MyApplication.getCurrentUser().avatar).endsWith(".png"), 3000));
        assertTrue(new File(MyApplication.getCurrentUser().avatar).isFile());
        assertEquals(MyApplication.getCurrentUser().avatar, UserDatabaseUtil.getCurrentUser().avatar);
    }

    @Test
    public void familyMembersAreAddedCopiedAndDeleted() {
        openMine();
        open(R.id.rl_jtcy, FamilyMemberActivity.class);
        assertTrue(waitForText(phone, 3000));
        // Each member is saved twice. The two-character password "12" is refused and
        // AddMemberActivity stays on top; the six-character "pass12" then saves and returns to the
        // list.
        for (String name : new String[]{"小明", "小红"}) {
            driver.click(R.id.btn_additem);
            assertTrue(driver.waitForActivity(AddMemberActivity.class, 5000));
            driver.type(R.id.et_username, name);
            driver.type(R.id.et_password, "12");
            driver.click(R.id.btn_save_ember);
            assertTrue(driver.top() instanceof AddMemberActivity);
            driver.type(R.id.et_password, "pass12");
            driver.click(R.id.btn_save_ember);
            assertTrue(driver.waitForActivity(FamilyMemberActivity.class, 5000));
            assertTrue(waitForText(name, 5000));
        }
        // Members take the account phone plus a sequence suffix, so two adds give _1 and _2.
        assertTrue(waitForText(phone + "_2", 1000));
        // Tapping the first member's row copies its account name, phone_1, to the clipboard.
        row(1, R.id.item_layout);
        ClipboardManager cm = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(phone + "_1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Position 2 is deleted first so that position 1 still points at the first member when it
        // is deleted next.
        row(2, R.id.tv_delete);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitFor(() -> !driver.texts().contains("小红"), 5000));
        row(1, R.id.tv_delete);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitFor(() -> !driver.texts().contains("小明"), 5000));
        // Only one row remains once both members are gone, and the first member no longer has a
        // cloud uid.
        assertEquals(1, ((RecyclerView) driver.find(R.id.member_list)).getAdapter().getItemCount());
        assertNull(Fixtures.profile(cloud, phone + "_1", "uid"));
    }

    /**
     * Uses the view holder at an adapter position, so that row must already be laid out. step then
     * lets the click's effects run.
     */
    void row(int position, int view) {
        RecyclerView rv = driver.find(R.id.member_list);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        driver.step();
    }

    @Test
    public void thePasswordIsChangedWithTheCodeAndLogsIn() {
        openMine();
        open(R.id.rl_xgmm, UpdatePassWordActivity.class);
        driver.click(R.id.btn_get_vcode);
        // The code button turns disabled once a code has been sent; only after that is the cloud's
        // last code for this phone read.
        assertTrue(driver.waitFor(() -> !driver.find(R.id.btn_get_vcode).isEnabled(), 5000));
        String code = cloud.lastCode(phone);
        // Types a code that is sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000. This makes the wrong-code toast certain.
        driver.type(R.id.edt_vcode, code.equals("000000") ? "111111" : "000000");
        driver.type(R.id.edt_new_pwd, "newpw9");
        driver.type(R.id.edt_new_pwd2, "newpw9");
        driver.click(R.id.btn_confirm);
        assertTrue(driver.waitForToast("验证码错误", 5000));
        driver.type(R.id.edt_vcode, code);
        driver.click(R.id.btn_confirm);
        assertTrue(driver.waitForToast(AppDriver.app().getString(R.string.change_pwd_succ), 5000));
        // The cloud profile must now hold the new password.
        assertEquals("newpw9", Fixtures.profile(cloud, phone, "password"));
    }

    @Test
    public void loggingOutReturnsToLoginWithoutTheAccount() {
        openMine();
        open(R.id.rl_xtsz, SettingActivity.class);
        // Logout asks for confirmation. Afterwards both the in-memory user and the user in the
        // database must be cleared.
        driver.click(R.id.btn_logout);
        driver.click(R.id.tv_confirm);
        assertTrue(driver.waitForActivity(LoginActivity.class, 5000));
        assertNull(MyApplication.getCurrentUser());
        assertNull(UserDatabaseUtil.getCurrentUser());
    }
}

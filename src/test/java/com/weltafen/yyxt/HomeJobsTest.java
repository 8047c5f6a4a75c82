/*
 * Drives MainActivity and the screens it opens under Robolectric against the stub server. It
 * covers the home banner and cards, the booking-steps and advantages pages, the customer chat
 * entries, the update dialog with its download, next-class polling and the back-to-exit prompt.
 * Tests sign in through AppTestCase, book over raw HTTP requests with bookTrial, launch
 * MainActivity and read texts, started intents, dialogs and the "course" SharedPreferences. Cards
 * only redraw from refreshed data on a pause and resume, which is why launchSignedIn and the
 * next-class tests wait for the server reply and then cycle the controller.
 */
package com.weltafen.yyxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.weltafen.yyxt.myapplication.MainActivity;
import com.weltafen.yyxt.myapplication.YouShiActivity;
import com.weltafen.yyxt.myapplication.YuYueLiuChengActivity;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.activity.CourceDetailActivity;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.user.activity.RegisterActivity;
import com.weltafen.yyxt.user.activity.SettingActivity;
import com.weltafen.yyxt.user.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stub.server.Grants;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Home tab, booking steps, advantages, customer chat, update check and leaving. */
public class HomeJobsTest extends AppTestCase {

    @Test
    public void bannerTurnsThroughItsThreeImages() {
        MainActivity main = launchMain().get();
        // The pager is read as the banner's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        int first = pager.getCurrentItem();
        // Positions are checked modulo 3, the number of images, so any start that shows the first
        // image passes.
        assertEquals(0, first % 3);
        for (int i = 1; i <= 3; i++) {
            // Each 8 s of looper time turns the pager one page; after three turns the index modulo
            // 3 is back at 0, the first image again.
            ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
            assertEquals(first + i, pager.getCurrentItem());
        }
        assertEquals(0, pager.getCurrentItem() % 3);
    }

    @Test
    public void trialCardShowsFreeLessonsWhileLeftThenCoins() {
        ActivityController<MainActivity> out = launchMain();
        // Signed out, the card offers the free trial lesson.
        assertEquals("免费体验课", text(out.get(), R.id.tiyanke));
        out.pause().stop().destroy();

        String phone = "13908000001";
        User user = signIn(phone);
        ActivityController<MainActivity> in = launchSignedIn();
        // A new account shows its one remaining trial lesson.
        assertEquals("1次体验课", text(in.get(), R.id.tiyanke));
        in.pause().stop().destroy();

        // Booking the trial uses it up, and then the card shows the coin balance; granting 30
        // coins makes it read "30学币".
        bookTrial(user);
        Grants.addCoins(server, phone, 30);
        ActivityController<MainActivity> spent = launchSignedIn();
        assertEquals("30学币", text(spent.get(), R.id.tiyanke));
    }

    @Test
    public void nextClassCardShowsBookedCourseAndOpensItsDetail() {
        User user = signIn("13908000002");
        JsonObject slot = bookTrial(user);
        ActivityController<MainActivity> c = launchMain();
        MainActivity main = c.get();
        // The next-class poll stores the booked course in the "course" preferences under "person";
        // the pause and resume then redraw the card from it.
        waitFor(() -> main.getSharedPreferences("course", Context.MODE_PRIVATE).getString("person", null) != null);
        c.pause().resume();

        View card = main.findViewById(R.id.shangke);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(slot.get("date").getAsString(), text(main, R.id.shijian));
        assertEquals(slot.get("start_hour").getAsString(), text(main, R.id.start));
        assertEquals(slot.get("end_hour").getAsString(), text(main, R.id.end));

        card.performClick();
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(CourceDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        CourceDetailActivity detail = Robolectric.buildActivity(CourceDetailActivity.class, toDetail).setup().get();
        // Waits until the detail has loaded the teacher's name, then checks the date and time
        // line.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Emma"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains(
                slot.get("date").getAsString() + " " + slot.get("start_hour").getAsString() + "-" + slot.get("end_hour").getAsString()));
    }

    @Test
    public void nextClassCardHidesWithoutABookedCourse() {
        User user = signIn("13908000003");
        JsonObject slot = bookTrial(user);
        ActivityController<MainActivity> c = launchMain();
        MainActivity main = c.get();
        waitFor(() -> main.getSharedPreferences("course", Context.MODE_PRIVATE).getString("person", null) != null);
        c.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.shangke).getVisibility());

        // the booking is cancelled elsewhere: the next class/check poll clears the stored course
        request("DELETE", "api/v1/reservations/" + slot.get("id").getAsLong(), null, user.getToken());
        // Three minutes of looper time let the periodic poll run again and clear the stored
        // course, because the booking no longer exists.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        waitFor(() -> main.getSharedPreferences("course", Context.MODE_PRIVATE).getString("person", null) == null);
        c.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.shangke).getVisibility());

        // signed out (the settings screen's logout result) the card stays hidden
        main.findViewById(R.id.img_setting).performClick();
        // Settings is started for a result, so the intent is taken from the for-result queue.
        Intent toSettings = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.tuichu).performClick();
        // Robolectric does not deliver the logout result itself, so it is passed to main by hand
        // with the settings screen's code and intent.
        shadowOf(main).receiveResult(toSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        c.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.shangke).getVisibility());
        // Once signed out, the trial card is back to the free trial offer.
        assertEquals("免费体验课", text(main, R.id.tiyanke));
    }

    @Test
    public void bookingStepsLoadsConfigAndItsButtonsLeadOn() {
        ActivityController<MainActivity> c = launchMain();
        MainActivity main = c.get();
        main.findViewById(R.id.register).performClick();
        Intent toSteps = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(YuYueLiuChengActivity.class.getName(), toSteps.getComponent().getClassName());

        YuYueLiuChengActivity steps = Robolectric.buildActivity(YuYueLiuChengActivity.class, toSteps).setup().get();
        assertTrue(texts(steps.getWindow().getDecorView()).contains("预约流程"));
        steps.findViewById(R.id.register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
        // Idling between clicks releases the click debounce, so the next button is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        steps.findViewById(R.id.kefu).performClick();
        assertEquals(MQConversationActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        steps.findViewById(R.id.yuyueshangke).performClick();
        assertTrue(steps.isFinishing());
        // Result code 4 has main switch the pager to page 1; code 5, below, to page 2.
        assertEquals(4, shadowOf(steps).getResultCode());
        shadowOf(main).receiveResult(toSteps, 4, shadowOf(steps).getResultIntent());
        ViewPager vp = main.findViewById(R.id.vp);
        assertEquals(1, vp.getCurrentItem());

        // A fresh steps screen from the same intent, since the first one has already finished.
        YuYueLiuChengActivity again = Robolectric.buildActivity(YuYueLiuChengActivity.class, toSteps).setup().get();
        again.findViewById(R.id.jinruketang).performClick();
        assertEquals(5, shadowOf(again).getResultCode());
        shadowOf(main).receiveResult(toSteps, 5, shadowOf(again).getResultIntent());
        assertEquals(2, vp.getCurrentItem());
    }

    @Test
    public void advantagesPageShowsAndCloses() {
        MainActivity main = launchMain().get();
        main.findViewById(R.id.youshi).performClick();
        Intent toYouShi = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(YouShiActivity.class.getName(), toYouShi.getComponent().getClassName());
        YouShiActivity youshi = Robolectric.buildActivity(YouShiActivity.class, toYouShi).setup().get();
        assertTrue(texts(youshi.getWindow().getDecorView()).contains("一对一在线授课"));
        youshi.findViewById(R.id.back).performClick();
        assertTrue(youshi.isFinishing());
        // The second back control closes the page just like the first one.
        YouShiActivity other = Robolectric.buildActivity(YouShiActivity.class, toYouShi).setup().get();
        other.findViewById(R.id.tx_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void customerChatOpensFromHomeAndFromMe() {
        signIn("13908000004");
        // With storage granted beforehand, the home chat button opens the chat directly and asks
        // for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launchSignedIn().get();
        main.findViewById(R.id.bt_login_submit).performClick();
        Intent toChat = shadowOf(main).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), toChat.getComponent().getClassName());
        MQConversationActivity chat = Robolectric.buildActivity(MQConversationActivity.class, toChat).setup().get();
        assertTrue(texts(chat.getWindow().getDecorView()).contains("在线客服"));

        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        GridView service = main.findViewById(R.id.my_service);
        // The first service item also opens the chat.
        service.performItemClick(service.getChildAt(0), 0, 0);
        assertEquals(MQConversationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeChatButtonSendsSignedOutUserToLoginAndAsksForStorage() {
        MainActivity out = launchMain().get();
        out.findViewById(R.id.bt_login_submit).performClick();
        // Signed out, the chat button leads to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        signIn("13908000005");
        MainActivity in = launchSignedIn().get();
        in.findViewById(R.id.bt_login_submit).performClick();
        // Signed in but without the storage permission, the click does not open the chat: the
        // intent it starts has no component, and storage is the permission last requested.
        assertNull(shadowOf(in).getNextStartedActivity().getComponent());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(in).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void updateDownloadsApkAndHandsItToTheInstaller() throws Exception {
        // Mounted external storage lets the download go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = launchMain().get();
        AlertDialog dialog = waitForUpdateDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The size shown, 4.0KB, matches the 4096-byte file checked below.
        assertTrue(message, message.startsWith("新版本大小：4.0KB"));
        assertTrue(message, message.contains("新增课程回放"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // Waits until the install intent has been started and the progress dialog has closed.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null && !progress.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.ibj.mjyj.mob.xyz/files/56.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // 4096 bytes starting with the zip signature "PK" show the whole archive was written to
        // the app's files directory.
        byte[] apk = Files.readAllBytes(new File(main.getFilesDir(), "56.apk").toPath());
        assertEquals(4096, apk.length);
        assertEquals("PK", new String(apk, 0, 2, StandardCharsets.ISO_8859_1));

        // Android 7.0 (API 24) refuses a plain file URI too: the installer gets the content URI there
        shadowOf(main).clearNextStartedActivities();
        main.updateApp();
        AlertDialog again = waitForUpdateDialog();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static, so it is set to 24 only for the click and restored in finally;
        // otherwise later tests would run as API 24.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        try {
            again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("content://com.ibj.mjyj.mob.xyz/files/56.apk", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void updateDialogClosesOnLaterAndStaysAwayWhenUpToDate() throws Exception {
        MainActivity main = launchMain().get();
        AlertDialog dialog = waitForUpdateDialog();
        // "Later" only closes the dialog: no download starts and no progress dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // Forgets the first dialog, so a leftover cannot be taken for a new prompt.
        ShadowAlertDialog.reset();
        // Raising the installed versionCode to 2 makes the update check find nothing newer.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 2;
        launchMain();
        // There is no condition to wait for when nothing should appear, so the looper is idled for
        // a fixed 1.5 s of real time to let the background check reply arrive.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateWithoutStorageSaysSoAndClosesTheProgress() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        launchMain();
        waitForUpdateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "无法读取内存卡！".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void nextClassPollingStopsWithTheScreen() throws Exception {
        bookTrial(signIn("13908000006"));
        ActivityController<MainActivity> c = launchMain();
        SharedPreferences course = c.get().getSharedPreferences("course", Context.MODE_PRIVATE);
        waitFor(() -> course.getString("person", null) != null);
        c.pause().stop().destroy();
        // Removes the stored course after destroy; a poll still running would write it back.
        course.edit().remove("person").commit();
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        // Three minutes of looper time plus any pending background work give a leftover poll every
        // chance to run.
        runPendingWork();
        assertNull(course.getString("person", null));
    }

    @Test
    public void backOnceAsksForASecondBack() throws Exception {
        MainActivity main = launchMain().get();
        back(main);
        // The first back only asks for a second one and leaves the activity open.
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // a back more than 800 ms later only asks again (a back within 800 ms would end the JVM)
        ShadowToast.reset();
        // 850 ms is just over the 800 ms window, so this back counts as a new first press.
        Thread.sleep(850);
        back(main);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** ButterKnife's click debouncer is static: a click left pending by an earlier test must not swallow this test's first click. */
    // ------------------------------------------------------------ helpers

    private static void back(MainActivity main) {
        // Sends a full key press, down and then up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static AlertDialog waitForUpdateDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title keeps any other alert from being taken for the update prompt.
        assertEquals("是否升级到最新版本？", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** Launches MainActivity signed in and waits until its profile reply refreshed the cached account and the home card. */
    private static ActivityController<MainActivity> launchSignedIn() {
        ActivityController<MainActivity> c = launchMain();
        // The phone number comes from the cached account that signIn stored.
        String phone = AccountHelper.getUser().getLogin_name();
        // The profile name ends with the last four digits of the phone number (substring from
        // index 7 of an 11-digit number, so 13908000004 gives 0004), which shows the profile reply
        // has arrived.
        waitFor(() -> text(c.get(), R.id.name).endsWith(phone.substring(7)));
        // The pause and resume redraw the home card from the refreshed account.
        c.pause().resume();
        return c;
    }

    /** Books Emma's first free slot from tomorrow on as a free trial; returns the slot. */
    private static JsonObject bookTrial(User user) {
        // The available slots of teacher 1, grouped by day in one JSON object and fetched without
        // a token.
        JsonObject days = new Gson().fromJson(request("GET", "api/v1/teachers/1/courses/available", null, null), JsonObject.class)
                .getAsJsonObject("data");
        JsonObject slot = null;
        int day = 0;
        for (Map.Entry<String, JsonElement> e : days.entrySet()) {
            // day++ > 0 skips the first entry, today, and slot == null keeps the first slot of the
            // first later day that has any. For days {today:[a], d1:[], d2:[b, c]} the result is
            // b.
            if (day++ > 0 && slot == null && e.getValue().getAsJsonArray().size() > 0) {
                slot = e.getValue().getAsJsonArray().get(0).getAsJsonObject();
            }
        }
        assertNotNull(slot);
        // Books that slot as a trial by posting its id to reservations/exp with the user's token.
        JsonObject booked = new Gson().fromJson(request("POST", "api/v1/reservations/exp",
                "course_id=" + slot.get("id").getAsLong(), user.getToken()), JsonObject.class);
        // Any msg other than "ok" fails the test before the slot is returned.
        assertEquals("ok", booked.get("msg").getAsString());
        return slot;
    }
}

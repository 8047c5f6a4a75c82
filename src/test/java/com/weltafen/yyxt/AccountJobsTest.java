/*
 * Drives the account screens under Robolectric against a local server: each test starts from
 * MainActivity or a screen built directly, clicks and types through the real views, then checks
 * toasts, started intents, the user cached by AccountHelper and the profile the server returns.
 * Screens are chained by taking the intent one activity started and building the next activity
 * from it, and results go back by hand through receiveResult. Each test uses its own phone number,
 * so accounts never collide.
 */
package com.weltafen.yyxt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.weltafen.yyxt.myapplication.MainActivity;
import com.weltafen.yyxt.myapplication.YuYueLiuChengActivity;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.activity.FrogetActivity;
import com.weltafen.yyxt.user.activity.LoginActivity;
import com.weltafen.yyxt.user.activity.RegisterActivity;
import com.weltafen.yyxt.user.activity.SettingActivity;
import com.weltafen.yyxt.user.activity.UpdatePwdActivity;
import com.weltafen.yyxt.user.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;
import stub.server.Grants;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;

/** Account jobs from the app's start: register, login, forgotten password, settings, change password, logout. */
public class AccountJobsTest extends AppTestCase {

    /**
     * Full sign-up: the SMS code is read from the server, and after submit the register screen
     * finishes with a token stored and MainActivity started next.
     */
    @Test
    public void registerFromLoginSignsInAndOpensMain() {
        MainActivity main = launchMain().get();
        click(main, R.id.touxiang);
        LoginActivity login = start(main, LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = start(login, RegisterActivity.class);

        type(register, R.id.et_login_username, "13900400001");
        click(register, R.id.et_send_code);
        // The button switches to a seconds countdown after the send, so text ending in 秒 means a
        // code now exists for the phone.
        waitFor(() -> text(register, R.id.et_send_code).endsWith("秒"));
        type(register, R.id.et_login_msg, server.lastSmsCode("13900400001"));
        type(register, R.id.et_login_pwd, "secret1");
        type(register, R.id.et_login_repwd, "secret1");
        ((CheckBox) register.findViewById(R.id.ck_xieyi)).setChecked(true);
        click(register, R.id.bt_login_submit);
        waitFor(register::isFinishing);

        assertNotNull(AccountHelper.getUser().getToken());
        MainActivity signedIn = start(register, MainActivity.class);
        // The default nickname is 学员 plus the phone's last four digits: 13900400001 gives 学员0001,
        // as the other tests expect too.
        waitFor(() -> text(signedIn, R.id.name).equals("学员0001"));
    }

    /**
     * Reaches registration through the home page's register entry and the booking-steps screen,
     * then trips each form check in turn.
     */
    @Test
    public void registerRefusesMissingOrWrongCodeMismatchAndEmptyFields() {
        MainActivity main = launchMain().get();
        waitFor(() -> main.findViewById(R.id.register) != null);
        click(main, R.id.register);
        YuYueLiuChengActivity steps = start(main, YuYueLiuChengActivity.class);
        click(steps, R.id.register);
        RegisterActivity register = start(steps, RegisterActivity.class);

        click(register, R.id.et_send_code);
        // The toast is checked without waiting, so this refusal happens on the click itself.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_login_username, "13900400002");
        click(register, R.id.et_send_code);
        waitFor(() -> text(register, R.id.et_send_code).endsWith("秒"));
        type(register, R.id.et_login_pwd, "secret1");
        type(register, R.id.et_login_repwd, "secret1");
        ((CheckBox) register.findViewById(R.id.ck_xieyi)).setChecked(true);
        submitShows(register, "验证码不能为空");

        String code = server.lastSmsCode("13900400002");
        // Chooses a code certain to differ from the real one: 654321 when the real code is 123456,
        // else 123456.
        type(register, R.id.et_login_msg, code.equals("123456") ? "654321" : "123456");
        submitShows(register, "验证码错误");
        // A code with a letter gets the same refusal as a wrong one.
        type(register, R.id.et_login_msg, "12345a");
        submitShows(register, "验证码错误");
        // Each later step repairs the previous fault, so every toast shows the next check the form
        // reaches.
        type(register, R.id.et_login_msg, code);
        type(register, R.id.et_login_repwd, "secret2");
        submitShows(register, "两次输入密码不一致");
        type(register, R.id.et_login_repwd, "");
        submitShows(register, "确认密码不能为空");
        type(register, R.id.et_login_repwd, "secret1");
        ((CheckBox) register.findViewById(R.id.ck_xieyi)).setChecked(false);
        submitShows(register, "请选择同意协议");
        // None of the refusals signed anyone in or closed the screen.
        assertNull(AccountHelper.getUser().getToken());
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginFromHeaderLoadsProfileAndShowsItInTheHeader() {
        signIn("13900400003");
        // The account becomes VIP on the server while the local cache is cleared, so the app
        // starts signed out.
        makeVip("13900400003");
        AccountHelper.clearUserCache();
        MainActivity main = launchMain().get();
        ImageView avatar = main.findViewById(R.id.touxiang);
        // Kept to tell the signed-out placeholder from the avatar loaded later.
        Object unsigned = avatar.getDrawable();
        assertEquals("未登录", text(main, R.id.name));

        click(main, R.id.touxiang);
        // Peeking leaves the intent queued for start, while toLogin is kept to hand the login
        // result back to main.
        Intent toLogin = shadowOf(main).peekNextStartedActivity();
        LoginActivity login = start(main, LoginActivity.class);
        type(login, R.id.et_login_username, "13900400003");
        type(login, R.id.et_login_pwd, "secret1");
        click(login, R.id.bt_login_submit);
        waitFor(login::isFinishing);

        User user = AccountHelper.getUser();
        assertNotNull(user.getToken());
        assertEquals("学员0003", user.getName());
        assertEquals(3, user.getType());
        // Delivers the login result to main as the framework would on return, after which the
        // header is expected to show the signed-in user.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Waits until both the name and a new avatar drawable have arrived.
        waitFor(() -> text(main, R.id.name).equals("学员0003") && avatar.getDrawable() != null && avatar.getDrawable() != unsigned);
        ImageView badge = main.findViewById(R.id.dengji);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.mipmap.vip1, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /**
     * Signed out, the settings icon, the home page's bt_login_submit button and the first Me-tab
     * order item each open LoginActivity.
     */
    @Test
    public void signedOutSettingsIconMeTabAndHomeChatOpenLogin() {
        MainActivity main = launchMain().get();
        click(main, R.id.img_setting);
        start(main, LoginActivity.class);

        waitFor(() -> main.findViewById(R.id.bt_login_submit) != null);
        click(main, R.id.bt_login_submit);
        start(main, LoginActivity.class);

        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(2);
        // The order grid appears only after page 2 is shown, hence the wait.
        waitFor(() -> main.findViewById(R.id.my_order) != null);
        GridView orders = main.findViewById(R.id.my_order);
        orders.performItemClick(orders, 0, 0);
        start(main, LoginActivity.class);
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        signIn("13900400004");
        AccountHelper.clearUserCache();
        MainActivity main = launchMain().get();
        click(main, R.id.touxiang);
        LoginActivity login = start(main, LoginActivity.class);

        // With both fields empty the refusal is immediate and no progress dialog opens.
        click(login, R.id.bt_login_submit);
        assertEquals("登录失败，请检查用户名和密码是否正确", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        type(login, R.id.et_login_username, "13900400004");
        type(login, R.id.et_login_pwd, "wrong12");
        // Cleared so the wait matches the reply to this attempt, not the empty-field toast above.
        ShadowToast.reset();
        click(login, R.id.bt_login_submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败，请检查用户名和密码是否正确", ShadowToast.getTextOfLatestToast());
        assertNull(AccountHelper.getUser().getToken());
        assertFalse(login.isFinishing());
    }

    /**
     * Resets the password by SMS code, then on the same login screen the old password is refused
     * and the new one signs in.
     */
    @Test
    public void forgottenPasswordSetsANewOneAndTheOldOneNoLongerLogsIn() {
        signIn("13900400005");
        AccountHelper.clearUserCache();
        MainActivity main = launchMain().get();
        click(main, R.id.touxiang);
        LoginActivity login = start(main, LoginActivity.class);
        click(login, R.id.tv_login_forget_pwd);
        FrogetActivity forget = start(login, FrogetActivity.class);
        // Opening forgot-password started nothing further from login.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(forget, R.id.et_login_username, "13900400005");
        click(forget, R.id.yanzhengma);
        waitFor(() -> text(forget, R.id.yanzhengma).endsWith("秒"));
        type(forget, R.id.et_login_msgtext, server.lastSmsCode("13900400005"));
        type(forget, R.id.et_login_pwd, "newpass1");
        type(forget, R.id.et_login_repwd, "newpass1");
        click(forget, R.id.bt_login_submit);
        waitFor(forget::isFinishing);

        // Back on the login instance still open beneath the finished reset screen.
        type(login, R.id.et_login_username, "13900400005");
        type(login, R.id.et_login_pwd, "secret1");
        ShadowToast.reset();
        click(login, R.id.bt_login_submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败，请检查用户名和密码是否正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pwd, "newpass1");
        click(login, R.id.bt_login_submit);
        waitFor(login::isFinishing);
        assertEquals("学员0005", AccountHelper.getUser().getName());
    }

    @Test
    public void forgottenPasswordRefusesUnknownPhoneWrongCodeAndMismatch() {
        signIn("13900400006");
        AccountHelper.clearUserCache();
        // Registration screen built on its own; its forgotten-password link leads to the same
        // flow.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_login_forget_pwd);
        FrogetActivity forget = start(register, FrogetActivity.class);

        // A phone with no account, so the code request is refused.
        type(forget, R.id.et_login_username, "13900400906");
        click(forget, R.id.yanzhengma);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_login_username, "13900400006");
        click(forget, R.id.yanzhengma);
        waitFor(() -> text(forget, R.id.yanzhengma).endsWith("秒"));
        String code = server.lastSmsCode("13900400006");
        type(forget, R.id.et_login_msgtext, code.equals("123456") ? "654321" : "123456");
        type(forget, R.id.et_login_pwd, "newpass1");
        type(forget, R.id.et_login_repwd, "newpass2");
        // The mismatch is reported while the code is still wrong, so the passwords are checked
        // first.
        submitShows(forget, "两次输入密码不一致");
        type(forget, R.id.et_login_repwd, "newpass1");
        submitShows(forget, "验证码错误");
        type(forget, R.id.et_login_msgtext, "12345a");
        submitShows(forget, "验证码错误");
        assertFalse(forget.isFinishing());
        // After all the refusals the original password still logs in.
        assertNotNull(loginToken("13900400006", "secret1"));
    }

    /**
     * Settings shows the VIP profile, saves edits that a fresh screen shows again, and opens the
     * help dialog.
     */
    @Test
    public void settingsShowProfileSaveItAndShowHelp() {
        signIn("13900400007");
        makeVip("13900400007");
        MainActivity main = launchMain().get();
        click(main, R.id.img_setting);
        SettingActivity setting = start(main, SettingActivity.class);
        waitFor(() -> text(setting, R.id.et_login_msg).equals("学员0007"));
        // Expected values for an account signed up and then given the card by makeVip.
        assertEquals("1次体验课", text(setting, R.id.tiyancishu));
        assertEquals("2000", text(setting, R.id.xuebi));
        // The expiry text is a four-digit year, month and day, then hours and minutes.
        assertTrue(text(setting, R.id.yxq).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(R.mipmap.vip1, shadowOf(((ImageView) setting.findViewById(R.id.dengji)).getDrawable()).getCreatedFromResId());

        type(setting, R.id.et_login_msg, "小明");
        ((android.widget.RadioButton) setting.findViewById(R.id.man)).setChecked(true);
        type(setting, R.id.et_login_qq, "12345678");
        type(setting, R.id.et_login_skype, "ming.skype");
        click(setting, R.id.bt_login_submit);
        waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));

        // A new SettingActivity shows the saved values, so the edit outlived the first screen.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> text(again, R.id.et_login_msg).equals("小明"));
        assertEquals("12345678", text(again, R.id.et_login_qq));
        assertEquals("ming.skype", text(again, R.id.et_login_skype));
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.man)).isChecked());

        click(again, R.id.help);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        assertEquals("帮助", shadowOf(help).getTitle().toString());
    }

    /**
     * Camera avatar end to end: photo through the app's FileProvider, crop, upload on save, and
     * the uploaded file matches the bytes written.
     */
    @Test
    @Config(shadows = FdImageDecoder.class)
    public void settingsAvatarFromCameraIsCroppedUploadedShownAndSaved() throws Exception {
        signIn("13900400008");
        MainActivity main = launchMain().get();
        click(main, R.id.img_setting);
        SettingActivity setting = start(main, SettingActivity.class);
        waitFor(() -> text(setting, R.id.et_login_msg).equals("学员0008"));
        // Mounted storage makes FileUtils pick the external cache, where the provider's path
        // points.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // A camera app is registered so the capture intent resolves.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        Intent capture;
        try {
            // As the platform does for apps targeting N and later: a file:// Uri handed to another app throws.
            Method deny = StrictMode.class.getDeclaredMethod("enableDeathOnFileUriExposure");
            deny.setAccessible(true);
            deny.invoke(null);
            click(setting, R.id.ci_portrait);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            capture = shadowOf(setting).getNextStartedActivity();
        } finally {
            // Restores the old policy so later tests run without the death penalty.
            StrictMode.setVmPolicy(policy);
        }
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture went out as a content Uri of the app's own provider.
        assertEquals("com.weltafen.yyxt.provider", photo.getAuthority());
        byte[] jpeg = jpeg();
        // The camera app writes the photo behind that Uri (the provider's external_cache path).
        Files.write(new File(context().getExternalCacheDir(), photo.getLastPathSegment()).toPath(), jpeg);
        // No result data: the camera wrote to EXTRA_OUTPUT, so the app reads the photo from there.
        shadowOf(setting).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(setting).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the crop app, writing the same JPEG to the requested output file.
        Files.write(new File(cropped.getPath()).toPath(), jpeg);
        ImageView portrait = setting.findViewById(R.id.ci_portrait);
        // Cleared so the wait sees the cropped image being set.
        portrait.setImageDrawable(null);
        shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> portrait.getDrawable() != null);

        // A Skype id satisfies the rule that QQ or Skype must be given.
        type(setting, R.id.et_login_skype, "live:pic");
        click(setting, R.id.bt_login_submit);
        waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = profile("13900400008").get("avatar").getAsString();
        // The saved avatar became an uploads URL on the local server.
        assertTrue(avatar, avatar.matches("http://127\\.0\\.0\\.1:\\d+/uploads/\\d+\\.jpg"));
        // Downloading the upload gives back exactly the bytes the crop wrote.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    /**
     * A gallery pick of a MediaStore picture leads straight to crop with that picture's Uri.
     */
    @Test
    public void settingsAvatarFromGalleryCropsThePickedPicture() throws Exception {
        signIn("13900400013");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "me.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A MediaStore row gives the picture a file path the app can look up.
        Uri picture = context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = context().getContentResolver().openOutputStream(picture)) {
            out.write(jpeg());
        }

        click(setting, R.id.ci_portrait);
        // Item 1 of the avatar dialog is the gallery; item 0 is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadowOf(setting).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture, crop.getData());
    }

    /**
     * Picked Uris without a resolvable path are refused with 打开图库失败; a downloads document whose id
     * is raw: plus a path is cropped through the MediaStore Uri for that path.
     */
    @Test
    public void settingsAvatarFromGalleryRefusesAPictureWithoutPathAndCropsADownload() {
        signIn("13900400014");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(setting).getNextStartedActivity(); // the permission request
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(setting, R.id.ci_portrait);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(setting).getNextStartedActivity();
        // An unknown provider with no rows: refused, and no crop is started.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.photos/picture/1")));
        assertEquals("打开图库失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());

        // A picture shared through a FileProvider: its rows have no path column.
        click(setting, R.id.ci_portrait);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick = shadowOf(setting).getNextStartedActivity();
        ShadowToast.reset();
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.weltafen.yyxt.provider/cache/shared.jpg")));
        assertEquals("打开图库失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());

        // Downloads on newer Android: the document id is "raw:" and the file's path.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        downloads.providerInfo.packageName = "com.android.providers.downloads";
        downloads.providerInfo.name = "DownloadStorageProvider";
        // Registering the provider interface makes DocumentsContract treat this authority as a
        // documents provider.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "me.jpg");
        Uri picture = context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        // Reads the file path MediaStore gave the new row.
        try (Cursor c = context().getContentResolver().query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        click(setting, R.id.ci_portrait);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pick = shadowOf(setting).getNextStartedActivity();
        // A document id in the downloads raw: form, wrapping that path.
        Uri doc = DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "raw:" + path);
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(doc));
        Intent crop = shadowOf(setting).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The app mapped the path back to the MediaStore row.
        assertEquals(picture, crop.getData());
    }

    /**
     * Each invalid save is refused with its own toast, and the SMS reminder is refused for a
     * non-VIP, leaving server and cache unchanged.
     */
    @Test
    public void settingsRefuseEmptyNicknameNoContactBadQqAndSmsReminderWithoutVip() {
        signIn("13900400009");
        MainActivity main = launchMain().get();
        click(main, R.id.img_setting);
        SettingActivity setting = start(main, SettingActivity.class);
        waitFor(() -> text(setting, R.id.et_login_msg).equals("学员0009"));

        // A single space counts as empty.
        type(setting, R.id.et_login_msg, " ");
        submitShows(setting, "昵称不能为空");
        type(setting, R.id.et_login_msg, "小红");
        submitShows(setting, "QQ或Skype请至少留一种联系方式");
        // Letters make the QQ number invalid.
        type(setting, R.id.et_login_qq, "12ab");
        submitShows(setting, "QQ号码格式不正确");
        ((Switch) setting.findViewById(R.id.switch_bt_on_off)).setChecked(true);
        // Toggling the switch triggers this by itself, without submit.
        waitFor(() -> "上课短信提醒仅限VIP会员使用".equals(ShadowToast.getTextOfLatestToast()));
        // The server profile and the cached user are untouched by all the refusals.
        assertEquals("学员0009", profile("13900400009").get("name").getAsString());
        assertEquals(0, profile("13900400009").get("sms_notify").getAsInt());
        assertEquals("学员0009", AccountHelper.getUser().getName());
        assertEquals(1, AccountHelper.getUser().getFree_course());
    }

    @Test
    public void smsReminderSwitchesForVip() {
        signIn("13900400010");
        makeVip("13900400010");
        MainActivity main = launchMain().get();
        click(main, R.id.img_setting);
        SettingActivity setting = start(main, SettingActivity.class);
        waitFor(() -> text(setting, R.id.et_login_msg).equals("学员0010"));
        Switch sms = setting.findViewById(R.id.switch_bt_on_off);

        // On, off, on: each toggle saves by itself and the server's sms_notify follows, 1 for on
        // and 0 for off.
        for (boolean on : new boolean[]{true, false, true}) {
            // Reset each round so the wait needs this toggle's toast.
            ShadowToast.reset();
            sms.setChecked(on);
            waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(on ? 1 : 0, profile("13900400010").get("sms_notify").getAsInt());
        }
    }

    /**
     * Logout finishes settings at once, clears the token, and once the result reaches main the
     * header and badge show signed out.
     */
    @Test
    public void logoutFromSettingsClearsUserAndHeaderShowsSignedOut() {
        signIn("13900400011");
        MainActivity main = launchMain().get();
        waitFor(() -> text(main, R.id.name).equals("学员0011"));
        click(main, R.id.img_setting);
        Intent toSetting = shadowOf(main).peekNextStartedActivity();
        SettingActivity setting = start(main, SettingActivity.class);
        waitFor(() -> text(setting, R.id.et_login_msg).equals("学员0011"));

        click(setting, R.id.tuichu);
        assertTrue(setting.isFinishing());
        assertNull(AccountHelper.getUser().getToken());
        shadowOf(main).receiveResult(toSetting, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        // Lets the main looper run pending work before the header is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", text(main, R.id.name));
        assertEquals(View.GONE, main.findViewById(R.id.dengji).getVisibility());
        // Signed out again, the settings icon now opens login.
        click(main, R.id.img_setting);
        start(main, LoginActivity.class);
    }

    /**
     * Password change: mismatch and wrong old password are refused, then success ends the screen
     * and only the new password logs in.
     */
    @Test
    public void changePasswordFromSettingsRefusesWrongOldPasswordAndMismatch() {
        signIn("13900400012");
        MainActivity main = launchMain().get();
        click(main, R.id.img_setting);
        SettingActivity setting = start(main, SettingActivity.class);
        click(setting, R.id.updatePwd);
        UpdatePwdActivity update = start(setting, UpdatePwdActivity.class);

        type(update, R.id.et_login_num, "wrong12");
        type(update, R.id.et_bank_pwd, "changed1");
        type(update, R.id.et_com_pwd, "changed2");
        // With the old password also wrong, the mismatch is reported, so it is checked first.
        submitShows(update, "两次输入新密码不一致");
        type(update, R.id.et_com_pwd, "changed1");
        // The wrong old password is refused only once the new ones match.
        submitShows(update, "原始密码错误");
        assertFalse(update.isFinishing());
        type(update, R.id.et_login_num, "secret1");
        submitShows(update, "密码修改成功");
        assertTrue(update.isFinishing());
        assertNull(loginToken("13900400012", "secret1"));
        assertNotNull(loginToken("13900400012", "changed1"));
    }

    // ------------------------------------------------------------ helpers

    /** Robolectric's legacy ImageDecoder has no file-descriptor source on SDK 31+: read the descriptor as a stream. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FdImageDecoder extends ShadowImageDecoder {
        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
                throws java.io.IOException {
            // The 16 KiB array is the stream decoder's scratch buffer.
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
        }
    }

    /**
     * Resetting first keeps an earlier identical toast from ending the wait before this submit is
     * handled.
     */
    private static void submitShows(Activity a, String toast) {
        ShadowToast.reset();
        click(a, R.id.bt_login_submit);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Takes the next started intent off the queue, checks its target class and builds that
     * activity from the same intent, so its extras arrive.
     */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Binds a package card carrying the VIP1 tier (the card is issued by test code only). */
    private static void makeVip(String phone) {
        // Card number and password come from the phone, e.g. card13900400003 and pw13900400003, so
        // each account gets its own card.
        Grants.issueCard(server, "card" + phone, "pw" + phone, 0, 4);
        String token = loginToken(phone, "secret1");
        // Binding counts as done only when the reply contains "msg":"ok".
        assertTrue(request("GET", "api/v1/user/bind/card?card_no=card" + phone + "&password=pw" + phone, null, token).contains("\"msg\":\"ok\""));
    }

    private static JsonObject profile(String phone) {
        String body = request("GET", "api/v1/user", null, loginToken(phone, "secret1"));
        // Returns the data object of the profile reply.
        return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data");
    }

    /** A small real JPEG. */
    private static byte[] jpeg() throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // One red pixel on an otherwise black image.
        img.setRGB(3, 4, 0xff0000);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private static String loginToken(String phone, String pwd) {
        // Credentials go in the query, with an empty body and no token.
        String body = request("POST", "api/v1/auth/login?account=" + phone + "&password=" + pwd, "", null);
        JsonObject o = new Gson().fromJson(body, JsonObject.class);
        // Null when the login is refused, which the password tests assert.
        return o.has("token") ? o.get("token").getAsString() : null;
    }
}

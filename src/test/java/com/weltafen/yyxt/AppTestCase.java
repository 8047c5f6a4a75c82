package com.weltafen.yyxt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.google.gson.JsonObject;
import com.weltafen.yyxt.api.ApiHttpClient;
import com.weltafen.yyxt.myapplication.MainActivity;
import com.weltafen.yyxt.user.AccountHelper;
import com.weltafen.yyxt.user.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import com.zhy.http.okhttp.request.RequestCall;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stub.server.ApiServer;

/** Starts the stand-in API server once and points the app at it; helpers shared by the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("yyxt.api", server.baseUrl());
            System.setProperty("yyxt.version", server.baseUrl() + "api/v1/app/version?type=2");
        }
    }

    /**
     * ButterKnife's click debouncer is a static flag that the main looper re-enables; Robolectric drops
     * queued main-thread work between tests, so each test starts with clicks enabled and ends idle.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the requests still under way (loopj's and the update check's) land in this test: a reply
     * that lands in the next one would reach this test's screens and account there.
     */
    @After
    public void runPendingWork() throws Exception {
        ThreadPoolExecutor loopj = (ThreadPoolExecutor) ((AsyncHttpClient) staticField(ApiHttpClient.class, "CLIENT")).getThreadPool();
        Dispatcher okhttp = ((OkHttpClient) staticField(RequestCall.class, "CLIENT")).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            quiet = loopj.getActiveCount() == 0 && loopj.getQueue().isEmpty() && okhttp.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    private static Object staticField(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Runs the main looper until the condition holds: loopj answers from its own threads. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** A later launch: the guide was shown before. */
    public static ActivityController<MainActivity> launchMain() {
        context().getSharedPreferences("guideActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("firstStart", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the phone on the server with the logged SMS code and signs in as LoginActivity does. */
    public static User signIn(String phone) {
        http("GET", "api/v1/sms/" + phone + "/register", null);
        http("POST", "api/v1/auth/register", "mobile=" + phone + "&password=secret1&password_confirmation=secret1&captcha="
                + server.lastSmsCode(phone));
        JsonObject login = http("POST", "api/v1/auth/login", "account=" + phone + "&password=secret1");
        User user = new User();
        user.setToken(login.get("token").getAsString());
        user.setLogin_name(phone);
        user.setLogin_pwd("secret1");
        JsonObject profile = new Gson().fromJson(get("api/v1/user", user.getToken()), JsonObject.class);
        user.setId(profile.getAsJsonObject("data").get("id").getAsString());
        AccountHelper.updateUserCache(user);
        return user;
    }

    private static String get(String path, String token) {
        return request("GET", path, null, token);
    }

    private static JsonObject http(String method, String path, String form) {
        return new Gson().fromJson(request(method, path, form, null), JsonObject.class);
    }

    /** The JSON reply of one HTTP call to the stand-in server, refusals included. */
    public static JsonObject api(String method, String path, String form, String token) {
        return new Gson().fromJson(request(method, path, form, token), JsonObject.class);
    }

    /** One HTTP call to the stand-in server, as a test sets up what the app itself doesn't. */
    public static String request(String method, String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views below root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}

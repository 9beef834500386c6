package com.bralarex.lfs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralarex.lfs.base.Constant;
import com.bumptech.glide.Glide;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.stub.State;
import com.bralarex.lfs.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for tests that run the app against the server stand-in: a fresh server per test,
 * Constant.Base_Url pointed at it, the static login token cleared, and helpers that let the main
 * looper and the IO threads make progress.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        Constant.Base_Url = server.url();
        BaseRequest.token = null;
        // ButterKnife ignores clicks until a runnable it posts re-enables them; one left queued by an
        // earlier test (a click not followed by idle) would swallow every click of later tests.
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // A login screen an earlier test started but never finished would keep later ones from opening.
        setStatic("com.bralarex.lfs.login.LoginActivity", "isOpen", false);
    }

    private static void setStatic(String className, String fieldName, boolean value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.setBoolean(null, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // Glide is a static singleton; a fresh one for every test keeps an earlier test's
        // application and queued loads out of the next one.
        Glide.tearDown();
    }

    /** Logs the user in as the app does after a login: the token in BaseRequest. */
    protected State.User login(String phone) {
        State.User user = server.state.userByPhone(phone);
        BaseRequest.token = server.state.login(user);
        return user;
    }

    /** Runs the main looper, with real time for the IO threads, until the condition holds. */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 60000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Moves the main looper's clock on, letting the IO threads run meanwhile. */
    protected void advance(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then runs the main looper so ButterKnife's click debounce is lifted again. */
    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Holds once the latest toast shows this text. */
    protected static Callable<Boolean> toastIs(String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Installs a stand-in com.tencent.mm package, so the WeChat SDK finds WeChat installed. */
    protected void installWechat() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** The next activity the app started, as an Intent, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity as "component-or-action [data] [tab N] [url]", or null. */
    protected String opened() {
        Intent i = nextStarted();
        if (i == null) return null;
        String s = i.getComponent() == null ? i.getAction() + " " + i.getDataString() : i.getComponent().getShortClassName();
        if (i.hasExtra("tab")) s += " tab " + i.getIntExtra("tab", -1);
        if (i.hasExtra("url")) s += " " + i.getStringExtra("url");
        return s;
    }

    /** Drops every activity started so far. */
    protected void clearStarted() {
        while (nextStarted() != null) ;
    }

    /** Builds and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

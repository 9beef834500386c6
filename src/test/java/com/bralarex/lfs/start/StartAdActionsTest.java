package com.bralarex.lfs.start;

import android.content.Intent;
import android.view.View;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.stub.Reply;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The splash beyond StartActivityTest: version, skip, ad taps, failures. */
public class StartAdActionsTest extends ServerTestBase {

    @Before
    public void framesFollowTheClock() {
        // Robolectric steps a view animation by one frame delay per frame, and by default runs all
        // frames at once on idle(); paused, one frame runs per advance() step of 100 ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
    }

    ActivityController<StartActivity> controller;

    private StartActivity start() {
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        return controller.get();
    }

    /** Opens the splash; its ad arrives half a second in, before start_anim (2 s) ends. */
    private StartActivity startWithAd() {
        final StartActivity a;
        synchronized (server) {
            a = start();
            advance(500);
        }
        waitUntil(() -> a.isGetAD);
        advance(2500);
        assertTrue(visible(a.mivAd));
        return a;
    }

    @Test
    public void showsVersionNameAndSendsVersionCode() {
        final String[] v = new String[1];
        server.register("fetch-startup-ad", req -> {
            v[0] = req.get("v");
            return Reply.ok(server.state.ad);
        });
        StartActivity a = start();
        assertEquals("当前版本：1.0", a.mtvVersion.getText().toString());
        waitUntil(() -> v[0] != null);
        assertEquals("1", v[0]);
    }

    @Test
    public void skipLeavesAtOnce() {
        StartActivity a = startWithAd();
        a.findViewById(R.id.tv_skip).performClick();
        assertEquals(".main.MainActivity", opened());
        assertTrue(a.isFinishing());
        advance(6000); // the ad's five-second timer starts nothing once the splash is finishing
        assertNull(nextStarted());
    }

    @Test
    public void tapActsOnTheAdsActionType() {
        String url = server.state.ad.url;
        int[] types = {0, 1, 2, 4, 5, 8, 3};
        String[] expected = {Intent.ACTION_VIEW + " " + url, ".web.WebActivity " + url, ".main.MainActivity",
                ".main.MainActivity tab 2", ".main.MainActivity tab 1", ".qxz.withdraw.WithDrawActivity", null};
        for (int k = 0; k < types.length; k++) {
            server.state.ad.actionType = types[k];
            StartActivity a = startWithAd();
            a.findViewById(R.id.iv_ad).performClick();
            assertEquals(expected[k], opened());
            assertEquals("type " + types[k], types[k] == 2, a.isFinishing());
            if (expected[k] != null && types[k] != 2) {
                // while the screen the ad opened covers the splash, the timer waits
                controller.pause();
                advance(6000);
                assertNull("type " + types[k], nextStarted());
                controller.resume();
            }
            // the ad's five-second timer opens the main screen only if the splash is still open
            advance(5000);
            assertEquals("type " + types[k], types[k] == 2 ? null : ".main.MainActivity", opened());
        }
    }

    @Test
    public void failedCallOrLateImageGoesToMain() {
        Constant.Base_Url = "http://127.0.0.1:1/api/";
        StartActivity failed = start();
        advance(2500);
        assertEquals(".main.MainActivity", opened());
        assertTrue(failed.isFinishing());

        Constant.Base_Url = server.url();
        final StartActivity late;
        // the server answers only once the animation has ended
        synchronized (server) {
            late = start();
            advance(2500);
        }
        assertEquals(".main.MainActivity", opened());
        waitUntil(() -> {
            advance(100);
            return late.isGetAD;
        });
        advance(6000);
        assertEquals(View.GONE, late.mivAd.getVisibility());
        assertNull(nextStarted());
    }
}

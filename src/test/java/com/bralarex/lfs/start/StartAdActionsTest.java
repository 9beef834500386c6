package com.bralarex.lfs.start;

import android.content.Intent;
import android.view.View;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.stub.Reply;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The splash beyond the lead's StartActivityTest: version, skip, ad taps, failures. */
public class StartAdActionsTest extends ServerTestBase {

    private StartActivity start() {
        return open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    /** Opens the splash and lets the ad image load and the animation end, so the ad shows. */
    private StartActivity startWithAd() {
        long t0 = android.os.SystemClock.uptimeMillis();
        final StartActivity a = start();
        long t1 = android.os.SystemClock.uptimeMillis();
        waitUntil(() -> a.isGetAD);
        System.out.println("DEBUGCLOCK " + t0 + " " + t1 + " " + android.os.SystemClock.uptimeMillis() + " fin=" + a.isFinishing());
        // start_anim lasts 2 s from the first frame
        advance(2500);
        if (!visible(a.mivAd)) {
            android.view.animation.Animation an = a.mViewStart.getAnimation();
            throw new AssertionError("DEBUG fin=" + a.isFinishing() + " next=" + opened() + " anim=" + an
                + (an == null ? "" : " started=" + an.hasStarted() + " ended=" + an.hasEnded() + " start=" + an.getStartTime())
                + " now=" + android.os.SystemClock.uptimeMillis() + " attached=" + a.mViewStart.isAttachedToWindow()
                + " w=" + a.mViewStart.getWidth() + " vis=" + a.mViewStart.getVisibility());
        }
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
    }

    /** The next started activity as "component-or-action [data] [tab N] [url]", or null. */
    private String opened() {
        Intent i = nextStarted();
        if (i == null) return null;
        String s = i.getComponent() == null ? i.getAction() + " " + i.getDataString() : i.getComponent().getShortClassName();
        if (i.hasExtra("tab")) s += " tab " + i.getIntExtra("tab", -1);
        if (i.hasExtra("url")) s += " " + i.getStringExtra("url");
        return s;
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
            // let the ad's five-second timer run out and drop what it started
            advance(5000);
            while (nextStarted() != null) ;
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
        waitUntil(() -> late.isGetAD);
        advance(6000);
        assertEquals(View.GONE, late.mivAd.getVisibility());
        assertNull(nextStarted());
    }
}

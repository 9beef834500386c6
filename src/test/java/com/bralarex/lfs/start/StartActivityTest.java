/*
 * Runs the splash StartActivity with the stub server and a clock that tests move by hand. With an
 * ad, the image and skip button appear only after the 2 s splash, and the main screen starts
 * later. With no ad, the main screen starts right after the splash. MainActivity.start with index
 * 2 opens on that tab's fragment.
 */
package com.bralarex.lfs.start;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.qxz.desc.DescDetailFragment;
import com.bralarex.lfs.sp.DefaultDataSp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest extends ServerTestBase {

    @Test
    public void adFromServerIsShownWithSkipThenMain() {
        // By default Robolectric runs a view animation's frames all at once on idle(); paused, a
        // frame runs each 100 ms that advance() moves the clock, so the splash lasts its 2 s.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The ad request is answered after the clock has moved; the test waits for isGetAD before
        // checking views.
        advance(500);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return start.isGetAD;
            }
        });
        assertFalse(visible(start.mivAd));
        // At 3000 ms in total the splash is over, so the ad and the skip button are shown.
        advance(2500);
        assertTrue(visible(start.mivAd));
        assertTrue(visible(start.mbtnSkip));
        assertNull(nextStarted());
        // By 8000 ms the ad's display time has run out and MainActivity is started.
        advance(5000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void noAdGoesStraightToMain() {
        // With a null ad, fetch-startup-ad answers ok with no data.
        server.state.ad = null;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 2500 ms covers the 2 s splash, after which the main screen opens with the ad still
        // hidden.
        advance(2500);
        assertFalse(visible(start.mivAd));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainStartSelectsTheTab() {
        DefaultDataSp.setGuide(true);
        // start only sends an intent for tab 2; nextStarted takes that intent and open launches
        // it.
        MainActivity.start(RuntimeEnvironment.getApplication(), 2);
        Intent intent = nextStarted();
        MainActivity main = open(intent);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab2");
        assertTrue(tab instanceof DescDetailFragment);
        assertTrue(tab.isVisible());
        // The test expects the first tab's fragment never to be added when another tab is chosen
        // at start.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tab0"));
    }
}

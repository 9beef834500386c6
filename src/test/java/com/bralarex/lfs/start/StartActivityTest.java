package com.bralarex.lfs.start;

import android.content.Intent;
import android.os.Looper;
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
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest extends ServerTestBase {

    @Test
    public void adFromServerIsShownWithSkipThenMain() {
        // Frames don't move the clock while the ad image loads, so the splash waits for it.
        ShadowChoreographer.setPaused(true);
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Glide's load needs the clock to move a little; a millisecond a step keeps the splash going.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
                return start.isGetAD;
            }
        });
        assertFalse(visible(start.mivAd));
        ShadowChoreographer.setPaused(false);
        advance(2500);
        assertTrue(visible(start.mivAd));
        assertTrue(visible(start.mbtnSkip));
        assertNull(nextStarted());
        advance(5000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void noAdGoesStraightToMain() {
        server.state.ad = null;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        advance(2500);
        assertFalse(visible(start.mivAd));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainStartSelectsTheTab() {
        DefaultDataSp.setGuide(true);
        MainActivity.start(RuntimeEnvironment.getApplication(), 2);
        Intent intent = nextStarted();
        MainActivity main = open(intent);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab2");
        assertTrue(tab instanceof DescDetailFragment);
        assertTrue(tab.isVisible());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tab0"));
    }
}

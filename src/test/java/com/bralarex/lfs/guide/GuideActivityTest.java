/*
 * Follows a first run from MainActivity through the two-page guide. MainActivity finishes and
 * starts the guide, taps on the current page move forward, and a tap on the last page stores the
 * guide as seen, finishes and starts MainActivity, which then stays open. assertPage also checks
 * that mivOne is disabled only on page 0 and mivTwo only on page 1.
 */
package com.bralarex.lfs.guide;

import android.content.Intent;

import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.sp.DefaultDataSp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GuideActivityTest extends ServerTestBase {

    private void assertPage(GuideActivity g, int page) {
        assertEquals(page, g.mViewPager.getCurrentItem());
        assertEquals(page != 0, g.mivOne.isEnabled());
        assertEquals(page != 1, g.mivTwo.isEnabled());
    }

    /**
     * Clicks the image of the current page, as a tap on the shown page would.
     */
    private void tap(GuideActivity g) {
        click(g.mIVGuide[g.mViewPager.getCurrentItem()]);
    }

    @Test
    public void firstRunShowsTheGuideOnceThenMain() {
        // Nothing has stored the guide flag in a fresh test, so MainActivity hands over to the
        // guide.
        MainActivity first = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(first.isFinishing());
        GuideActivity g = open(nextStarted());
        assertEquals(2, g.mViewPager.getAdapter().getCount());
        assertPage(g, 0);
        tap(g);
        assertPage(g, 1);
        // swiping back makes the first page current again: a tap moves on instead of leaving
        g.mViewPager.setCurrentItem(0);
        assertPage(g, 0);
        tap(g);
        assertPage(g, 1);
        assertNull(nextStarted());
        // Reaching the last page alone does not store the guide as seen.
        assertFalse(DefaultDataSp.isGuide());

        tap(g);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(g.isFinishing());
        assertTrue(DefaultDataSp.isGuide());
        assertFalse(open(main).isFinishing());
    }
}

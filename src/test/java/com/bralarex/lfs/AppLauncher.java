/*
 * Follows the app's own flow by polling: each pass moves the main looper on 500 ms, takes the
 * extra guide and ad shots, then opens at most one newly started intent. It gives each new screen
 * 3 s of looper time before its shot. The loop ends on a MainActivity that is not finishing, or
 * fails after 60 s of wall-clock time.
 */
package com.bralarex.lfs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bralarex.lfs.guide.GuideActivity;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.start.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (see README): runs the app under Robolectric against the server stand-in,
 * from the manifest's launcher through the splash (and the first-run guide) to the main screen,
 * and writes a screenshot of each screen it passes to target/screens/. Not a test: surefire's
 * patterns leave it out; it is run by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends ServerTestBase {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // The screens.dir system property overrides the folder; mkdirs leaves an existing folder
        // as it is.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        Activity current = open(launch);
        int shots = 0;
        boolean adShot = false;
        // Names begin with a running count, so the files sort in the order taken: if the launcher
        // is StartActivity, the first file is 1-StartActivity.png and a later ad shot is
        // 2-StartActivity-ad.png.
        shot(current, new File(dir, (++shots) + "-" + current.getClass().getSimpleName() + ".png"));
        long end = System.currentTimeMillis() + 60000;
        // A MainActivity that finishes at once, as on a first run when it hands over to the guide,
        // does not end the loop.
        while (!(current instanceof MainActivity && !current.isFinishing())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("MainActivity was not reached; stuck at " + current);
            }
            advance(500);
            // The ad is captured only the first time its view is visible.
            if (current instanceof StartActivity && !adShot && visible(current.findViewById(R.id.iv_ad))) {
                adShot = true;
                shot(current, new File(dir, (++shots) + "-StartActivity-ad.png"));
            }
            // Every pass on the guide shoots the page and taps it; the guide's own click handling
            // moves on to the next page or starts the main screen.
            if (current instanceof GuideActivity) {
                shot(current, new File(dir, (++shots) + "-" + current.getClass().getSimpleName() + "-page.png"));
                tapGuide((GuideActivity) current);
            }
            // Only one started intent is taken per pass; any others wait for later passes.
            Intent next = nextStarted();
            if (next != null) {
                current = open(next);
                // A screen that is already finishing after settling is not captured.
                advance(3000);
                if (!current.isFinishing()) shot(current, new File(dir, (++shots) + "-" + current.getClass().getSimpleName() + ".png"));
            }
        }
        System.out.println("Reached " + current.getClass().getName() + "; screenshots in " + dir.getAbsolutePath());
    }

    /**
     * The page on screen is the one whose left edge equals the pager's scroll offset: with 720 px
     * pages and scrollX 720, that is the page whose left is 720. If none matches, nothing is
     * clicked.
     */
    private void tapGuide(GuideActivity guide) {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewpager_content);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                page.performClick();
                return;
            }
        }
    }

    private void shot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from getting a zero size, which it rejects, when the
        // window has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Android ignores the quality argument for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

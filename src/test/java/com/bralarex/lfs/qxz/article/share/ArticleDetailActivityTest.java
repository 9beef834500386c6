/*
 * Tests the article page: it loads the link in its web view and toggles a collect flag kept on the
 * server per user and article. It also shares through a WeChat SDK intent and reports a visit on
 * pause that can earn a reading reward. The test keeps a single activity controller. Each read
 * call and the teardown destroy the old page before a new one is built, so only one page is alive
 * at a time. The collect icon's tag holds "true" or "false" once the server has answered, and the
 * helpers wait on that tag.
 */
package com.bralarex.lfs.qxz.article.share;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.dialog.ShareArticleDialog;
import com.bralarex.lfs.entity.event.CollectEvent;
import com.bralarex.lfs.stub.ContentState;
import com.bralarex.lfs.stub.State;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleDetailActivityTest extends ServerTestBase {
    /**
     * The one live page; read replaces it and close tears it down.
     */
    ActivityController<ArticleDetailActivity> controller;
    /**
     * Counts CollectEvents while the test is registered on the EventBus; only the collect test
     * registers.
     */
    int collectEvents;
    /**
     * A field rather than a local, so the lambda in the share loop can assign it.
     */
    Intent started;

    @Subscribe
    public void onCollect(CollectEvent event) {
        collectEvents++;
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        // Destroys the page in full lifecycle order so nothing from this test outlives it.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the article as a list row does and waits for its collect state. */
    private ArticleDetailActivity read(ContentState.Article a) {
        // A re-read builds a fresh activity, which asks the server for the collect state again
        // instead of keeping the old page's state.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                        .putExtra("url", a.link).putExtra("channelUri", a.curi).putExtra("uri", a.uri)).setup();
        final ArticleDetailActivity d = controller.get();
        // A null tag means the collect state has not arrived yet.
        waitUntil(() -> d.mivCollect.getTag() != null);
        return d;
    }

    private void toggleCollect(final ArticleDetailActivity d, final String expected) {
        d.mivCollect.performClick();
        // The tag is the signal that the click's reply has been applied; the icon is checked after
        // it.
        waitUntil(() -> expected.equals(d.mivCollect.getTag()));
    }

    private int icon(ArticleDetailActivity d) {
        // Robolectric records which resource a drawable was created from, so the icon is compared
        // by resource id.
        return shadowOf(d.mivCollect.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadsTheLinkAndCollectsPerUserAndArticle() {
        // Registered only in this test, so collectEvents counts just these toggles: 1 after
        // collecting, 2 after uncollecting.
        EventBus.getDefault().register(this);
        State.User u = login("13800000002");
        ContentState.Article a = server.content.articles.get(0);
        ArticleDetailActivity d = read(a);
        assertEquals(a.link, d.mWebView.getUrl());
        assertEquals("false", d.mivCollect.getTag());
        toggleCollect(d, "true");
        assertEquals(R.drawable.ic_collect_checked, icon(d));
        assertTrue(server.content.isFavor(u.uid, a.uri));
        assertEquals(1, collectEvents);
        toggleCollect(d, "false");
        assertEquals(R.drawable.ic_collect_uncheck, icon(d));
        assertFalse(server.content.isFavor(u.uid, a.uri));
        assertEquals(2, collectEvents);

        // Reopening the same article shows it collected and a different article does not. After
        // another user logs in, the first article is uncollected, so the flag is keyed by user and
        // article together.
        toggleCollect(d, "true");
        assertEquals("true", read(a).mivCollect.getTag());
        assertEquals("false", read(server.content.articles.get(1)).mivCollect.getTag());
        login("13800000001");
        assertEquals("false", read(a).mivCollect.getTag());
    }

    private void share(ArticleDetailActivity d, int type) {
        // The share button opens a dialog whose two rows pick the chat (type 0) or moments (type
        // 1).
        d.findViewById(R.id.lay_share_article).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareArticleDialog && dialog.isShowing());
        dialog.findViewById(type == 0 ? R.id.lay_share_weichat : R.id.lay_share_circle).performClick();
    }

    @Test
    public void sharesToAChatAndToMoments() {
        State.User u = login("13800000001");
        installWechat();
        ContentState.Article a = server.content.articles.get(2);
        ArticleDetailActivity d = read(a);
        for (int type = 0; type < 2; type++) {
            share(d, type);
            // Assigns started inside the lambda so the loop body can read the intent that was
            // launched.
            waitUntil(() -> (started = nextStarted()) != null);
            assertEquals("com.tencent.mm", started.getComponent().getPackageName());
            // Rebuilds the SDK request from the intent extras to check what the app sent.
            SendMessageToWX.Req req = new SendMessageToWX.Req(started.getExtras());
            // The server keeps one share info per share request, so index type is the one made in
            // this pass.
            ContentState.ShareInfo info = server.content.shareInfos.get(type);
            assertEquals(type, info.stype);
            assertEquals(u.uid, info.uid);
            assertEquals(type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals(a.title, req.message.title);
            assertEquals(a.abs, req.message.description);
            // The shared page is the link the server issued in the share info, not the article
            // link.
            assertEquals(info.link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertNotNull(req.message.thumbData);
            final int n = type + 1;
            // The share report reaches the server separately, so this waits for n = type + 1
            // reports.
            waitUntil(() -> server.content.shareReports.size() == n);
            assertEquals(info.umId, server.content.shareReports.get(type).umId);
            assertEquals("com.bralarex.lfs", server.content.shareReports.get(type).packageName);
        }
    }

    @Test
    public void noShareInfoSaysTheNetworkFailed() {
        login("13800000001");
        ArticleDetailActivity d = read(server.content.articles.get(2));
        // With the server stopped, the share info request fails, so no WeChat intent may start.
        server.stop();
        share(d, 0);
        waitUntil(toastIs("网络无法连接，请稍后再试!"));
        assertNull(nextStarted());
    }

    /**
     * A down at the first point and an up 100 ms later at the second: the same point makes a tap,
     * different points a slide.
     */
    private static void touch(ArticleDetailActivity d, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        d.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Leaves the page and waits until the server has the n-th visit and the app its reply. */
    private ContentState.Visit leave(int n) {
        // Pausing the page is what sends the visit report.
        controller.pause();
        // Waiting for both the server record and no running HTTP calls ensures the app has handled
        // the reply before the gold view is checked.
        waitUntil(() -> server.content.visits.size() == n
                && MyApplication.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        advance(300);
        return server.content.visits.get(n - 1);
    }

    @Test
    public void aLongReadEarnsGoldShownForFiveSeconds() {
        State.User u = login("13800000002");
        ContentState.Article a = server.content.articles.get(3);
        ArticleDetailActivity d = read(a);
        // A tap, then an upward slide of 300 pixels, which the visit counts as 1 tap and 1 slide.
        touch(d, 100, 300, 100, 300);
        touch(d, 100, 400, 100, 100);
        // Stays one second past the server's reward threshold.
        advance(server.content.visitRewardMinMillis + 1000);
        ContentState.Visit v = leave(1);
        assertTrue(v.rewarded);
        assertEquals(4, v.pageType);
        assertEquals(a.link, v.url);
        assertEquals(a.curi, v.channelUri);
        assertNotNull(v.pageUuid);
        assertTrue(v.duration >= server.content.visitRewardMinMillis);
        assertEquals(1, v.tap);
        assertEquals(1, v.slides);
        // Balance is held in hundredths: 10 is the +0.10 the gold view shows.
        assertEquals(10, u.balance);
        assertTrue(visible(d.mViewGold));
        assertEquals("+0.10", d.mtvGoldNum.getText().toString());
        assertEquals("阅读奖励已到账", d.mtvGoldInfo.getText().toString());
        // The gold view hides again after five seconds.
        advance(5000);
        assertFalse(visible(d.mViewGold));
    }

    @Test
    public void aShortOrRepeatedVisitEarnsNothing() {
        State.User u = login("13800000002");
        ArticleDetailActivity d = read(server.content.articles.get(4));
        // Leaving at once is shorter than the threshold, so no reward and no gold view.
        assertFalse(leave(1).rewarded);
        assertFalse(visible(d.mViewGold));
        // Resuming starts a new visit on the same page.
        controller.resume();
        advance(server.content.visitRewardMinMillis + 1000);
        assertTrue(leave(2).rewarded);
        advance(5000);
        controller.resume();
        advance(server.content.visitRewardMinMillis + 1000);
        // A later long visit to the same article is refused, and the balance shows only the one
        // reward of 10.
        assertFalse(leave(3).rewarded);
        assertFalse(visible(d.mViewGold));
        assertEquals(10, u.balance);
    }
}

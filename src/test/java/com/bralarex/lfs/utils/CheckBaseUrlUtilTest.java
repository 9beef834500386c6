/*
 * Calls CheckBaseUrlUtil's private checkUrl by reflection against stub servers. A candidate whose
 * test-alive call succeeds becomes Constant.Base_Url. An unreachable candidate, or one answering
 * with another code, leaves Base_Url unchanged. When a slow and a fast candidate race, the fast
 * one wins and the slow one's subscription is already unsubscribed, so its late success changes
 * nothing.
 */
package com.bralarex.lfs.utils;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.stub.Reply;
import com.bralarex.lfs.stub.StubServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CheckBaseUrlUtilTest extends ServerTestBase {
    private static final String DEFAULT = "http://api.example/api/";

    /** Runs the private checkUrl on the candidate, as checkBaseUrl does, and returns its subscription. */
    @SuppressWarnings("unchecked")
    private Subscription probe(String url) throws Exception {
        // checkUrl is static and takes the candidate URL and a JSON request body, so it is invoked
        // with a null target.
        Method check = CheckBaseUrlUtil.class.getDeclaredMethod("checkUrl", String.class, String.class);
        check.setAccessible(true);
        check.invoke(null, url, JSON.toJSONString(new BaseRequest()));
        Field f = CheckBaseUrlUtil.class.getDeclaredField("msub");
        f.setAccessible(true);
        List<Subscription> subs = (List<Subscription>) f.get(null);
        // The list msub grows with each call, so its last entry is the subscription this probe
        // just made.
        return subs.get(subs.size() - 1);
    }

    @Test
    public void aliveCandidateBecomesBaseUrl() throws Exception {
        Constant.Base_Url = DEFAULT;
        probe(server.url());
        waitUntil(() -> server.url().equals(Constant.Base_Url));
    }

    @Test
    public void failedOrOtherCodeKeepsBaseUrlAndTheFirstAliveStopsTheOthers() throws Exception {
        Constant.Base_Url = DEFAULT;
        StubServer other = StubServer.start();
        try {
            other.register("test-alive", req -> Reply.fail(1, "维护中"));
            // Port 1 on loopback refuses the connection, giving the failed case; the other server
            // answers code 1.
            for (String url : new String[]{"http://127.0.0.1:1/api/", other.url()}) {
                Subscription s = probe(url);
                waitUntil(s::isUnsubscribed);
                assertEquals(DEFAULT, Constant.Base_Url);
            }

            CountDownLatch release = new CountDownLatch(1);
            CountDownLatch answered = new CountDownLatch(1);
            other.register("test-alive", req -> {
                // The handler blocks until release, so the slow candidate cannot answer before the
                // fast one has won.
                release.await();
                answered.countDown();
                return Reply.ok(null);
            });
            Subscription slow = probe(other.url());
            probe(server.url());
            waitUntil(() -> server.url().equals(Constant.Base_Url));
            assertTrue(slow.isUnsubscribed());
            release.countDown();
            // After the slow handler has returned, the clock is advanced so any late delivery can
            // run; Base_Url must still be the winner.
            answered.await();
            advance(1000);
            assertEquals(server.url(), Constant.Base_Url);
        } finally {
            other.stop();
        }
    }
}

/*
 * Checks ADUtils, which keeps the ad set in a static holder and mixes ads into JSON feeds. setAds
 * stores two ads with a given x. mix sends n articles through getResponeWithAd and reads back the
 * result array, and adPlaces lists the indexes of type "ad". Further tests check that responses
 * needing no mixing come back equal as JSON, and that isADUrl maps an ad's link or click URL back
 * to the ad.
 */
package com.bralarex.lfs.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bralarex.lfs.entity.been.ADInfoBeen;
import com.bralarex.lfs.entity.result.ADBody;
import com.bralarex.lfs.entity.result.ADResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ADUtilsTest {
    /**
     * The two ads have different titles so that the two places filled in one feed can be told
     * apart.
     */
    final ADInfoBeen ad1 = ad("第一条广告", "http://ad.example/one");
    final ADInfoBeen ad2 = ad("第二条 广告", "http://ad.example/two");

    /**
     * The ad data is static, so it is reset after each test to keep the tests independent.
     */
    @After
    public void clear() {
        ADUtils.setADData(null);
    }

    private static ADInfoBeen ad(String title, String link) {
        ADInfoBeen ad = new ADInfoBeen();
        ad.setType(0);
        ad.setTitle(title);
        ad.setLink(link);
        ad.setUri(link + "/uri");
        ad.setImages(new String[]{link + ".png"});
        return ad;
    }

    private void setAds(int x) {
        ADBody body = new ADBody();
        body.setX(x);
        body.setAds(Arrays.asList(ad1, ad2));
        ADResult result = new ADResult();
        result.setData(body);
        ADUtils.setADData(result);
    }

    /** The result list of a mixed feed of n articles. */
    private static JSONArray mix(int n) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < n; i++) items.add(JSON.parseObject("{\"type\":\"article\",\"title\":\"文章" + i + "\"}"));
        // The articles are wrapped in a code 0 envelope under data.result, the only array the
        // tests expect to get ads.
        String feed = "{\"code\":0,\"data\":{\"result\":" + items.toJSONString() + "}}";
        return JSON.parseObject(ADUtils.getResponeWithAd(feed, 0, false)).getJSONObject("data").getJSONArray("result");
    }

    private static List<Integer> adPlaces(JSONArray items) {
        List<Integer> places = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) if ("ad".equals(items.getJSONObject(i).getString("type"))) places.add(i);
        return places;
    }

    private static String title(JSONArray items, int i) {
        return items.getJSONObject(i).getJSONObject("data").getString("title");
    }

    @Test
    public void mixesAdsInAtTheirPlaces() {
        setAds(1);
        // With x = 1: seven articles get no ad, eight get one at index 3, and twelve get one at
        // index 4.
        assertEquals(Collections.emptyList(), adPlaces(mix(7)));
        assertEquals(Arrays.asList(3), adPlaces(mix(8)));
        assertEquals(Arrays.asList(4), adPlaces(mix(12)));
        setAds(2);
        // With x = 2, eight articles get ads at indexes 1 and 5 with different titles, and twelve
        // get ads at 2 and 7.
        JSONArray eight = mix(8);
        assertEquals(Arrays.asList(1, 5), adPlaces(eight));
        assertNotEquals(title(eight, 1), title(eight, 5));
        assertEquals(Arrays.asList(2, 7), adPlaces(mix(12)));
    }

    @Test
    public void keepsTheResponsesOwnAdWhenNoneMayReplaceIt() {
        setAds(1);
        ADBody body = ADUtils.getADData().getData();
        String feed = "{\"code\":0,\"data\":{\"result\":[{\"type\":\"article\"},{\"type\":\"ad\",\"id\":7}]}}";
        // Each pair sets total and max in turn, {3, 3} and then {1, 0}. Neither pair may replace
        // the response's own ad with id 7.
        for (int[] totalAndMax : new int[][]{{3, 3}, {1, 0}}) {
            body.setTotal(totalAndMax[0]);
            body.setMax(totalAndMax[1]);
            // Comparing parsed objects ignores key order and spacing and checks only the content.
            assertEquals(JSON.parseObject(feed), JSON.parseObject(ADUtils.getResponeWithAd(feed, 0, false)));
        }
    }

    @Test
    public void leavesAResponseWithoutResultAsItWas() {
        setAds(1);
        // One response has its array under data.list instead of data.result, and the other is an
        // error with code 1 and no data.
        for (String response : new String[]{"{\"code\":0,\"data\":{\"list\":[1,2,3]}}", "{\"code\":1,\"msg\":\"失败\"}"}) {
            assertEquals(JSON.parseObject(response), JSON.parseObject(ADUtils.getResponeWithAd(response, 0, false)));
        }
    }

    @Test
    public void recognisesAnAdsLinkAndClickUrl() {
        setAds(1);
        // The link matches even with a query string appended.
        assertSame(ad2, ADUtils.isADUrl(ad2.getLink() + "?from=feed"));
        JSONObject item = ADUtils.createAdVideoImage(ad2, false);
        // The item's clickUrl, placed under another host, still maps back to ad2.
        assertSame(ad2, ADUtils.isADUrl("http://feed.example/" + item.getJSONObject("data").getString("clickUrl")));
        assertNull(ADUtils.isADUrl("http://feed.example/article/1"));
        // With the ad data cleared, even an exact link gives null.
        ADUtils.setADData(null);
        assertNull(ADUtils.isADUrl(ad2.getLink()));
    }
}

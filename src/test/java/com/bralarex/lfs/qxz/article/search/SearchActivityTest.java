/*
 * Drives the search screen against the test server. An empty keyword is refused with a toast, and
 * a keyword search fills the list with a first page. Scrolling to the bottom then fetches the
 * rest, until the titles match the server's own search order. A success reply with no article list
 * must leave the shown rows alone, and a keyword with no match swaps the count line for the
 * no-result view.
 */
package com.bralarex.lfs.qxz.article.search;

import android.content.Intent;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.entity.been.ArticleBeen;
import com.bralarex.lfs.entity.result.SearchArticleResult;
import com.bralarex.lfs.stub.ContentState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchActivityTest extends ServerTestBase {

    /**
     * Every search in these tests goes through here, so the idle step always comes before the
     * keyword is typed and the button is pressed.
     */
    private void search(final SearchActivity s, String kw) {
        idle(); // lets the debounced search button take a click again
        s.metSearch.setText(kw);
        s.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void searchesAndLoadsTheRestFromTheOffset() {
        final SearchActivity s = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(s, "");
        assertEquals("请输入关键字!", ShadowToast.getTextOfLatestToast());

        List<String> expected = new ArrayList<>();
        for (ContentState.Article a : server.content.search("的")) expected.add(a.title);
        // The server matches 18 articles, so the first page of 10 leaves 8 for the offset load
        // below.
        assertEquals(18, expected.size());
        search(s, "小知识"); // a short result first: it sets "no more", which the next search lifts
        waitUntil(() -> s.mDatas.size() == 6);
        search(s, "的");
        waitUntil(() -> s.mDatas.size() == 10);
        assertEquals("共为你搜到18条结果", s.mtvResultCount.getText().toString());
        assertTrue(visible(s.mtvResultCount));
        assertFalse(visible(s.mtvNoArticle));

        advance(100);
        // Scrolling far past the end reaches the last row, which asks for the next page from
        // offset 10.
        s.mRcyContent.scrollBy(0, 100000);
        waitUntil(() -> s.mDatas.size() > 10);
        List<String> titles = new ArrayList<>();
        for (ArticleBeen a : s.mDatas) titles.add(a.getTitle());
        // The whole list must equal the server order, so a page that is repeated or skipped at the
        // offset fails here.
        assertEquals(expected, titles);
    }

    @Test
    public void noMatchShowsTheNoResultView() {
        final SearchActivity s = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(s, "小知识");
        waitUntil(() -> s.mDatas.size() == 6);
        // a success that carries no article list keeps the rows shown
        s.showSearchView(JSON.parseObject("{\"code\":0,\"data\":{\"count\":6}}", SearchArticleResult.class));
        assertEquals(6, s.mDatas.size());
        search(s, "没有这样的文章");
        // The empty result also clears the six rows of the earlier search.
        waitUntil(() -> s.mDatas.isEmpty());
        assertTrue(visible(s.mtvNoArticle));
        assertFalse(visible(s.mtvResultCount));
    }
}

/*
 * Tests the article lists on the home and share tabs of MainActivity against the stub server's
 * ContentState. pageOn scrolls a fragment's RecyclerView to the end repeatedly until the list
 * holds the requested number of rows, then compares the titles with the server's articles in
 * order. The test also checks the extras a row tap sends to ArticleDetailActivity and the search
 * entry.
 */
package com.bralarex.lfs.qxz.article;

import android.content.Intent;
import android.view.View;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.entity.been.ArticleBeen;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.qxz.article.search.SearchActivity;
import com.bralarex.lfs.qxz.article.share.ArticleDetailActivity;
import com.bralarex.lfs.sp.DefaultDataSp;
import com.bralarex.lfs.stub.ContentState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ArticleListTest extends ServerTestBase {

    /** Scrolls to the end until the list holds total rows; returns their titles. */
    private List<String> pageOn(final ArticleListFragment f, int total) {
        // Each pass advances time, scrolls far past the end to trigger the next page, and waits
        // until the list has grown beyond its previous size.
        while (f.mDatas.size() < total) {
            final int size = f.mDatas.size();
            advance(100);
            f.mRcyContent.scrollBy(0, 100000);
            waitUntil(() -> f.mDatas.size() > size);
        }
        List<String> titles = new ArrayList<>();
        for (ArticleBeen a : f.mDatas) titles.add(a.getTitle());
        return titles;
    }

    private static List<String> titles(List<ContentState.Article> l) {
        List<String> titles = new ArrayList<>();
        for (ContentState.Article a : l) titles.add(a.title);
        return titles;
    }

    @Test
    public void tabsListPageOnAndOpen() {
        DefaultDataSp.setGuide(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        final ArticleListFragment home = (ArticleListFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // The first page holds 10 rows; paging on must reach all 24 server articles in server
        // order.
        waitUntil(() -> home.mDatas.size() == 10);
        assertEquals(titles(server.content.articles), pageOn(home, 24));

        View row = home.mRcyContent.getChildAt(0);
        // The row's adapter position indexes the server list, so the tapped row maps to its
        // article for the extras check.
        ContentState.Article article = server.content.articles.get(home.mRcyContent.getChildAdapterPosition(row));
        row.performClick();
        Intent detail = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(article.curi, detail.getStringExtra("channelUri"));
        assertEquals(article.link, detail.getStringExtra("url"));
        assertEquals(article.uri, detail.getStringExtra("uri"));

        home.getView().findViewById(R.id.tv_search_entry).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        idle(); // lets the debounced tabs take a click again
        click(main.findViewById(R.id.tv_tab_share));
        final ArticleListFragment top = (ArticleListFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        waitUntil(() -> top.mDatas.size() == 10);
        // The share tab lists the server's top articles, 12 in all, using the same paging.
        assertEquals(titles(server.content.topArticles()), pageOn(top, 12));
    }
}

/*
 * Runs the article search screen. The keyword from the text field is wrapped in a
 * SearchArticleRequest, serialized to JSON and sent through SearchArticlePresent, which calls back
 * showSearchView with the result. Results build up in mDatas, the list shared with ArticleAdapter,
 * and paging uses the current list size as the next offset. The isRefresh flag is set by a new
 * search and cleared by paging, and it decides whether the next result replaces or extends the
 * list. Tapping a row opens ArticleDetailActivity for that article.
 */
package com.bralarex.lfs.qxz.article.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.callback.OnItemClickListener;
import com.bralarex.lfs.entity.been.ArticleBeen;
import com.bralarex.lfs.entity.request.SearchArticleRequest;
import com.bralarex.lfs.entity.result.SearchArticleResult;
import com.bralarex.lfs.qxz.article.ArticleAdapter;
import com.bralarex.lfs.qxz.article.share.ArticleDetailActivity;
import com.bralarex.lfs.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:   搜索界面
 */
public class SearchActivity extends BaseActivity implements ISearchArticleView, XRecyclerView.LoadingListener,OnItemClickListener {


    SearchArticlePresent        mPresent;
    ArticleAdapter              mAdapter;
    /**
     * This is the same list instance the adapter holds, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    List<ArticleBeen>           mDatas;

    @BindView(R.id.rcy_content)
    XRecyclerView mRcyContent;

    @BindView(R.id.tv_no_result)
    TextView     mtvNoArticle;
    @BindView(R.id.tv_result_count)
    TextView     mtvResultCount;

    @BindView(R.id.et_search)
    EditText     metSearch;

    /**
     * True when the next response starts a new search and must replace the list; false when it is
     * a further page to append.
     */
    boolean    isRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Loading more and pull refresh both start disabled. Loading more is switched on only by
     * showSearchView after a full page, and pull refresh stays off, matching the empty onRefresh.
     */
    private void init() {
        mPresent = new SearchArticlePresent();
        mPresent.attachView(this);
        mDatas = new ArrayList<>();
        mAdapter = new ArticleAdapter(this, mDatas);
        mAdapter.setOnItemClickListener(this);
        mRcyContent.setLayoutManager(new LinearLayoutManager(this));
        mRcyContent.setAdapter(mAdapter);
        mRcyContent.setLoadingListener(this);
        mRcyContent.setLoadingMoreEnabled(false);
        mRcyContent.setPullRefreshEnabled(false);
    }


    /**
     * A new search always starts at offset 0 and replaces whatever is shown.
     */
    @OnClick(R.id.tv_search)
    void onSearch() {
        isRefresh = true;
        String keyword = metSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字!");
            return;
        }
        search(0, keyword);
    }


    /**
     * from is the offset of the first article wanted; the presenter receives the whole request as
     * one JSON string.
     */
    private void search(int from, String keyword) {
        SearchArticleRequest request = new SearchArticleRequest();
        request.setFrom(from);
        request.setKw(keyword);
        mPresent.getData(JSON.toJSONString(request));
    }

    @Override
    public void showSearchView(SearchArticleResult result) {
        // This runs before the code check, so the footer's loading state ends even when the
        // response is rejected.
        mRcyContent.loadMoreComplete();
        if (ResultUtil.checkCode(this, result)) {
            List<ArticleBeen> list = result.getData().getArticles();
            // A page shorter than 10 is taken as the last one. Example: 10 articles on the first
            // search enable loading more; a next page of 4 brings the list to 14 and turns it off
            // again.
            if (list == null || list.size() < 10) {
                mRcyContent.setLoadingMoreEnabled(false);
                mRcyContent.setNoMore(true);
            } else {
                mRcyContent.setLoadingMoreEnabled(true);
                mRcyContent.setNoMore(false);
            }
            // The list is cleared only after a successful response, so a failed new search leaves
            // the previous results on screen.
            if (isRefresh) {
                mDatas.clear();
            }
            isRefresh = false;
            if (list != null) {
                mDatas.addAll(list);
            }
            mAdapter.notifyDataSetChanged();

            // The empty-state text depends on the accumulated list, not on this page alone.
            if (mDatas.size() == 0) {
                mtvNoArticle.setVisibility(View.VISIBLE);
            } else {
                mtvNoArticle.setVisibility(View.GONE);
            }

            // count is the server's total for the keyword and can exceed the rows loaded so far;
            // zero hides the label.
            int count = result.getData().getCount();
            if (count==0){
                mtvResultCount.setVisibility(View.GONE);
            }else {
                mtvResultCount.setVisibility(View.VISIBLE);
                mtvResultCount.setText("共为你搜到"+count+"条结果");
            }

        }
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of articles already loaded, for example 10 after one full page.
        // With none loaded there is nothing to continue, so no request is sent.
        int from = mDatas.size();
        if (from <= 0) {
            return;
        }
        String keyword = metSearch.getText().toString();
        isRefresh =false;
        search(from, keyword);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mDatas directly. curi goes in as the channel URI, link as the page URL,
        // and uri as the value the detail screen sends with its collect and share requests.
        ArticleBeen article =mDatas.get(position);
        ArticleDetailActivity.start(this, article.getCuri(), article.getLink(), article.getUri());
    }
}

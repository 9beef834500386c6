/*
 * Shows a pull-to-refresh, load-more article list whose rows live in mDatas, the same list the
 * adapter reads. init() runs once the activity exists, attaches a presenter and triggers the first
 * refresh. Refresh and load-more both send a FormRequest through the presenter, which answers with
 * showArticles() or showError(). The isRefresh flag set before a request decides, when the reply
 * comes, whether mDatas is cleared first.
 */
package com.bralarex.lfs.qxz.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseFragment;
import com.bralarex.lfs.callback.OnItemClickListener;
import com.bralarex.lfs.entity.been.ArticleBeen;
import com.bralarex.lfs.entity.request.FormRequest;
import com.bralarex.lfs.entity.result.ArticlesResult;
import com.bralarex.lfs.qxz.article.search.SearchActivity;
import com.bralarex.lfs.qxz.article.share.ArticleDetailActivity;
import com.bralarex.lfs.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged article list: type 0 is fetch-articles (首页), 1 fetch-top-articles (转发). Pages are
 * asked for by offset (`from` = rows already shown); an empty page ends the list. The replies are
 * plain article lists, so ADUtils' ad mixing (for data.result feeds) does not apply.
 */
public class ArticleListFragment extends BaseFragment implements IArticleListView, XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.rcy_content)
    XRecyclerView mRcyContent;

    /**
     * Read from the arguments set by newInstance(); the presenter uses it to pick the endpoint.
     */
    int mType;
    ArticleListPresent mPresent;
    ArticleAdapter mAdapter;
    List<ArticleBeen> mDatas = new ArrayList<>();
    /**
     * True from onRefresh() until the next reply or error; while it is set, a reply replaces the
     * rows instead of appending to them.
     */
    boolean isRefresh = false;

    public static ArticleListFragment newInstance(int type) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Requires the fragment to come from newInstance(), which supplies these arguments.
        mType = getArguments().getInt("type");
        mPresent = new ArticleListPresent();
        mPresent.attachView(this);
        // The adapter gets mDatas itself, so every change made below reaches the screen after
        // notifyDataSetChanged().
        mAdapter = new ArticleAdapter(getContext(), mDatas);
        mAdapter.setOnItemClickListener(this);
        mRcyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcyContent.setAdapter(mAdapter);
        mRcyContent.setLoadingListener(this);
        onRefresh();
    }

    private void getArticles(int from) {
        FormRequest request = new FormRequest();
        request.setFrom(from);
        mPresent.getArticles(mType, JSON.toJSONString(request));
    }

    @OnClick(R.id.tv_search_entry)
    void goSearch() {
        SearchActivity.start(getContext());
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        getArticles(0);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already shown: with 20 rows the request carries
        // from=20, and after a 10-row reply the next one carries from=30.
        getArticles(mDatas.size());
    }

    @Override
    public void showArticles(ArticlesResult result) {
        // Both spinners are stopped before the code check, so a refused reply still ends the
        // loading state; the refresh spinner is stopped only when a refresh is pending.
        mRcyContent.loadMoreComplete();
        if (isRefresh) {
            mRcyContent.refreshComplete();
        }
        if (ResultUtil.checkCode(getContext(), result)) {
            List<ArticleBeen> list = result.getData();
            if (isRefresh) {
                mDatas.clear();
            }
            // An empty or missing page marks the end of the list; on a refresh it also leaves the
            // list empty, because it was cleared just above.
            if (list == null || list.size() == 0) {
                mRcyContent.setNoMore(true);
            } else {
                mDatas.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }
        // Reset whatever the outcome, so a later load-more appends.
        isRefresh = false;
    }

    @Override
    public void showError() {
        super.showError();
        isRefresh = false;
        mRcyContent.loadMoreComplete();
        mRcyContent.refreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        ArticleBeen article = mDatas.get(position);
        ArticleDetailActivity.start(getContext(), article.getCuri(), article.getLink(), article.getUri());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }
}

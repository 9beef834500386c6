/*
 * Shows one article in a WebView and lets the user share it or mark it as collected. start passes
 * three extras: url is loaded into the page, channelUri and url go to BaseActivity's visit
 * logging, and uri identifies the article in collect and share requests. ShareArticlePresent calls
 * back showCollectResult and showShareArticleResult. The collect icon's tag carries the current
 * collected state from those callbacks to the next toggle. Links opened inside the page are
 * tracked per URL through mPageUUIDs, and a visit response carrying gold shows a banner for five
 * seconds.
 */
package com.bralarex.lfs.qxz.article.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.base.RXCallBack;
import com.bralarex.lfs.dialog.ShareArticleDialog;
import com.bralarex.lfs.entity.been.ShareArticleBeen;
import com.bralarex.lfs.entity.event.CollectEvent;
import com.bralarex.lfs.entity.request.ArticleCollectRequest;
import com.bralarex.lfs.entity.request.ShareArticleRequest;
import com.bralarex.lfs.entity.result.ArticleCollectResult;
import com.bralarex.lfs.entity.result.LogVisitResult;
import com.bralarex.lfs.entity.result.ShareArticleResult;
import com.bralarex.lfs.share.ShareToWXUtil;
import com.bralarex.lfs.utils.AppUtils;
import com.bralarex.lfs.utils.ResultUtil;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class ArticleDetailActivity extends BaseActivity implements IShareArticleView {


    @BindView(R.id.web_content)WebView mWebView;
    @BindView(R.id.pb_loading)     ProgressBar mPbLoading;
    @BindView(R.id.tv_activity_title)TextView mtvTitle;
    @BindView(R.id.iv_collect) ImageView mivCollect;
    @BindView(R.id.lay_gold)   View      mViewGold;
    @BindView(R.id.tv_gold_info)TextView mtvGoldInfo;
    @BindView(R.id.tv_gold_num)TextView  mtvGoldNum;
    @BindView(R.id.tv_share_article) TextView mtvShareArticle;
    String mChannelUri   = "";
    String mTitle        = "";
    /**
     * Set at the start of onDestroy, so the visit callback ignores any response that arrives
     * afterwards.
     */
    boolean mIsDestroy   = false;
    /**
     * The last share data received; null until a share request has succeeded.
     */
    ShareArticleBeen mShareInfo;
    ShareArticlePresent mPresent;
	/**
	 * Each of these three values is both the action sent in ArticleCollectRequest and the showtype
	 * echoed back to showCollectResult. They must keep constant initializers, because the switch
	 * there uses them as case labels.
	 */
	final int GET_COLLECT_STATE = 0;
	final int COLLECT_ARTICLE = 1; //收藏
	final int UNCOLLECT_ARTICLE = 2; //取消收藏

    /**
     * Maps each URL opened from inside the page to the page UUID created for it, so onPageStarted
     * can restore that UUID when the URL loads again, for example when going back.
     */
    private HashMap<String,String> mPageUUIDs = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        init();
    }
    public static void start(Context context, String channelUri, String url,String uri){
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("channelUri",channelUri);
        intent.putExtra("uri",uri);
        context.startActivity(intent);
    }
    /**
     * Order of steps: the page is loaded first, then the visit callback is registered, and last
     * the initial collected state is fetched with GET_COLLECT_STATE.
     */
    private void init(){
        mtvTitle.setText("转发赚钱");
        mPresent = new ShareArticlePresent();
        mPresent.attachView(this);
        String url = getIntent().getStringExtra("url");
        mtvShareArticle.setText("转发赚钱，每阅读赚1-2毛");
        setLogVisitUrl(url);
        mChannelUri = getIntent().getStringExtra("channelUri");
        setPageType(4);
        setLogVisitChannelUri(mChannelUri);
        initWebView(mWebView);
        mWebView.loadUrl(url);

        // Only a response with code 1 and non-empty data shows the gold banner. Read and parse
        // failures are caught and ignored, so the page is left as it is.
        setVisitCallBack(new RXCallBack<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                if (mIsDestroy) {
                    return;
                }
                try {
                    String result = responseBody.string();
                    Log.i("visit", "visit result: " + result);
                    LogVisitResult logVisitResult = JSON.parseObject(result, LogVisitResult.class);
                    if (logVisitResult.getCode() == 1) {
                        String gold = logVisitResult.getData();
                        if (!TextUtils.isEmpty(gold)) {
                            showGoldView(gold, logVisitResult.getMsg());
                        }
                    }

                } catch (Exception e) {

                }
            }


            @Override
            public void onCompleted() {

            }
        });

        String uri = getIntent().getStringExtra("uri");
        ArticleCollectRequest collectRequest = new ArticleCollectRequest();
        collectRequest.setUri(uri);
        collectRequest.setAction(GET_COLLECT_STATE);
        // Passing GET_COLLECT_STATE as showtype makes showCollectResult read the state from the
        // response instead of assuming it.
        mPresent.getArticleCollect(JSON.toJSONString(collectRequest), GET_COLLECT_STATE);
    }


    @Override
    protected void onDestroy() {
        mIsDestroy =true;
        super.onDestroy();
        mWebView.destroy();
        mPresent.detachView();

    }



    /**
     * Both the share icon and its surrounding layout open the dialog. The chosen type goes to the
     * presenter and comes back with the result, so showShareArticleResult shares with the same
     * type.
     */
    @OnClick({R.id.iv_share_article, R.id.lay_share_article})
    void shareArticle(){
      final  ShareArticleDialog dialog =new ShareArticleDialog(ArticleDetailActivity.this);
        dialog.setOnChoseWeiChatListener(new ShareArticleDialog.OnChoseWeiChatListener() {
            @Override
            public void onChoseWeiChat(int type) {
                dialog.dismiss();
                ShareArticleRequest shareRequest = new ShareArticleRequest();
                shareRequest.setUri(getIntent().getStringExtra("uri"));
                shareRequest.setStype(type);
                mPresent.getShareArticleInfo(type,JSON.toJSONString(shareRequest));
            }
        });
        dialog.show();
    }

    /**
     * A null mShareInfo means no share data has arrived yet, so the user gets a connection message
     * instead of an empty share.
     */
    private void shareArticleToWeichat(int type){
        if (mShareInfo == null) {
            showToast("网络无法连接，请稍后再试!");
            return;
        }
        String title_share = mShareInfo.getTitle();
        String abs = mShareInfo.getAbs();
        ShareToWXUtil.share(this, type,mShareInfo.getLink(), title_share, abs, mShareInfo.getThumb(),mShareInfo.getUmId());
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Timers resume before the view does, and on pause the view pauses before its timers, so
        // the two methods mirror each other.
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }



    /**
     * gold is shown with a leading plus sign, for example "5" becomes "+5", next to the server's
     * message. Each call schedules its own hide after 5000 ms.
     */
    private void showGoldView(String gold, String showInfo){
        mViewGold.setVisibility(View.VISIBLE);
        mtvGoldNum.setText("+"+gold);
        mtvGoldInfo.setText(showInfo);
        postGoldDismiss();
    }
    private void postGoldDismiss(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGold.setVisibility(View.GONE);
            }
        },5000);
    }
    /**
     * JavaScript, DOM storage, databases, file access and script-opened windows are turned on, and
     * zoom is turned off. Downloads started by the page go to AppUtils.downLoadByWeb.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AppUtils.downLoadByWeb(ArticleDetailActivity.this, url);
            }
        });
        webView.setWebViewClient(new MyWebClient());
        webView.setWebChromeClient(new MyChromeClient());
    }
    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

	@OnClick(R.id.lay_bottom_collect)
	void controllCollect() {
		// The tag stays null until a collect result arrives, and null counts as not collected, so
		// a tap before then asks to collect.
		boolean isChecked = "true".equals(mivCollect.getTag());
		int reqType;
		int showType;
		if (isChecked) {
			reqType = UNCOLLECT_ARTICLE;
			showType = UNCOLLECT_ARTICLE;
		} else {
			reqType = COLLECT_ARTICLE;
			showType = COLLECT_ARTICLE;
		}
		String uri = getIntent().getStringExtra("uri");
		ArticleCollectRequest request = new ArticleCollectRequest();
		request.setUri(uri);
		request.setAction(reqType);
		// The icon is not changed here; it changes only when showCollectResult gets a successful
		// response.
		mPresent.getArticleCollect(JSON.toJSONString(request), showType);
	}



    /**
     * At progress 100 the bar is hidden but keeps its space (INVISIBLE). For example, progress 35
     * sets the bar to 35 and shows it.
     */
    class MyChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mPbLoading.setProgress(newProgress);
            if (newProgress==100){
                mPbLoading.setVisibility(View.INVISIBLE);
            }else {
                mPbLoading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTitle =title;
            // A title containing this unreachable-page text makes the view load about:blank and
            // then the bundled error page at mErrorUrl.
            if (title.contains("无法打开")) {
                view.loadUrl("about:blank");
                view.loadUrl(mErrorUrl);
            }
            // Below API 23, a title containing 404, 500 or Error anywhere in it is treated the
            // same way.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500")
                        || title.contains("Error") || title.contains("无法打开")) {
                    view.loadUrl("about:blank");
                    view.loadUrl(mErrorUrl);
                }

            }
        }
    }
    /**
     * Back steps through the page's own history first and closes the screen only when there is
     * none.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Bundled asset page loaded in place of pages that are judged to have failed.
     */
    String mErrorUrl = "file:///android_asset/404.html";
    /**
     * Called on every page start. A UUID is restored only for URLs that went through
     * shouldOverrideUrlLoading; the first URL from the intent has no entry, so setPageUUID is
     * skipped for it.
     */
    private void resetLogVisitUrl(String url){
        resetDurationTime();
        String uuid = mPageUUIDs.get(url);
        if (!TextUtils.isEmpty(uuid)) {
            setPageUUID(uuid);
        }
        resetSlideCount();
        setLogVisitUrl(url);
    }
    class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String url){
            // This check comes first: a URL starting with tel goes to AppUtils.callPhone.
            if (url.startsWith("tel")){
                AppUtils.callPhone(ArticleDetailActivity.this,url);
                return true;
            }
            // Any other URL not starting with http is handed to the system as an Intent with that
            // data. If no app takes it, the exception is logged and the page stays. Every branch
            // returns true, so the WebView itself never handles a navigation.
            if (!url.startsWith("http")){
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }catch (Exception e){
                    Log.i("gaoapp", "error: " + e.toString());
                }
                return true;
            }else {
                // http and https links load here, and each gets a fresh UUID stored under its URL;
                // opening the same URL again replaces the earlier UUID.
                view.loadUrl(url);
                resetDurationTime();
                String uuid = createPageUUID();
                mPageUUIDs.put(url, uuid);
                resetSlideCount();
                setPageUUID(uuid);
                return true;
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for every page start, including the first load and history navigation.
            resetLogVisitUrl(url);
        }
    }



    @Override
    public void showShareArticleResult(int type,ShareArticleResult result) {
        if (ResultUtil.checkCode(this, result)) {
            mShareInfo = result.getData();
            shareArticleToWeichat(type);
        }

    }

	@Override
	public void showCollectResult(ArticleCollectResult result, int showtype) {
		// A failed response leaves the icon and its tag unchanged.
		if (!ResultUtil.checkCode(this, result)) {
			return;
		}
		boolean isCollet;
		switch (showtype) {
			case GET_COLLECT_STATE:
				String collectState = result.getData();
				// For the state query, data "1" means collected; any other value, including null,
				// is shown as not collected.
				isCollet = "1".equals(collectState);
				break;
			case COLLECT_ARTICLE:
				Log.i("gao", "选中");
                // Collect and uncollect both post a CollectEvent on the default EventBus; the
                // state query does not post one.
                EventBus.getDefault().post(new CollectEvent());
				isCollet = true;
				break;
			case UNCOLLECT_ARTICLE:
				Log.i("gao", "取消");
                EventBus.getDefault().post(new CollectEvent());
				isCollet = false;
				break;
			default:
				isCollet = false;
		}
		showCollectView(isCollet);
	}

	/**
	 * The tag written here is what controllCollect reads to choose the next action.
	 */
	private void showCollectView(boolean isCollect) {
		if (isCollect) {
			mivCollect.setImageResource(R.drawable.ic_collect_checked);
			mivCollect.setTag("true");
		}else {
			mivCollect.setImageResource(R.drawable.ic_collect_uncheck);
			mivCollect.setTag("false");
		}
	}
}

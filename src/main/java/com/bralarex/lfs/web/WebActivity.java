/*
 * Shows a url in a Tencent X5 WebView. start() puts the url in the intent, appending the login
 * token first when asked. onCreate binds the views and calls init(), which configures the
 * settings, installs an ADWebClient with the start url and getChannelUri(), and loads the page. A
 * WebChromeClient drives the progress bar and copies the page title into the header. The resume,
 * pause and destroy lifecycle calls are forwarded to the WebView.
 */
package com.bralarex.lfs.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.utils.ADWebClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows a page in the X5 WebView. ADWebClient keeps only the start url in place; other links open
 * NewActivity screens.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_content)
    WebView mWebView;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    ADWebClient mWebClient;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The "url" key must match the one init() reads back.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * needLogin adds the login token to the url as the "token" query parameter.
     */
    public static void start(Context context, String url, boolean needLogin) {
        if (needLogin) {
            // appendQueryParameter encodes the token and keeps existing parameters, so "p?a=1"
            // becomes "p?a=1&token=<token>". BaseRequest.token is read at the moment start is
            // called.
            url = Uri.parse(url).buildUpon().appendQueryParameter("token", BaseRequest.token).build().toString();
        }
        start(context, url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        init();
    }

    /** The channel uri handed on to the NewActivity screens of this page's links. */
    protected String getChannelUri() {
        return "";
    }

    private void init() {
        String url = getIntent().getStringExtra("url");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Lets scripts open windows through window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with the wide viewport, the page is laid out at its own viewport width and
        // zoomed out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        mWebClient = new ADWebClient(this);
        // The client is given the start url and channel before loadUrl, so it already has them
        // when the first load reaches it.
        mWebClient.setStartUrl(url);
        mWebClient.setChannelUri(getChannelUri());
        mWebView.setWebViewClient(mWebClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPbLoading.setProgress(newProgress);
                // INVISIBLE rather than GONE keeps the bar's space in the layout, so the page does
                // not shift once loading reaches 100.
                mPbLoading.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header follows each title the page reports.
                mtvTitle.setText(title);
            }
        });
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the WebView can pause and resume its own work along
        // with the screen.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView cannot be used after destroy, so this comes last.
        mWebView.destroy();
    }
}

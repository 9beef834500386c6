/*
 * Binds the article detail screen's views and click handlers onto an ArticleDetailActivity, and
 * later releases them. The constructor looks up each required view in the source view and stores
 * it in the activity's fields. It also wires four clickable views to the activity's collect, share
 * and back methods. unbind clears those fields and listeners, and it may run only once per
 * binding.
 */
package com.bralarex.lfs.qxz.article.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.bralarex.lfs.R;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
  /**
   * This is the activity being bound. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View ivCollectView;

  private View ivShareArticleView;

  private View layShareArticleView;

  private View ivBackView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, with the field named in its message, if the id is missing or
    // the view has the wrong type. A layout change therefore fails at bind time rather than later.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
    target.mViewGold = Utils.findRequiredView(source, R.id.lay_gold, "field 'mViewGold'");
    target.mtvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mtvGoldNum'", TextView.class);
    target.mtvGoldInfo = Utils.findRequiredViewAsType(source, R.id.tv_gold_info, "field 'mtvGoldInfo'", TextView.class);
    target.mtvShareArticle = Utils.findRequiredViewAsType(source, R.id.tv_share_article, "field 'mtvShareArticle'", TextView.class);
    // The collect icon is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mivCollect' and method 'controllCollect'");
    target.mivCollect = Utils.castView(view, R.id.iv_collect, "field 'mivCollect'", ImageView.class);
    ivCollectView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not call controllCollect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.controllCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_article, "method 'shareArticle'");
    ivShareArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareArticle();
      }
    });
    // Both the share icon and the share layout call the same shareArticle handler.
    view = Utils.findRequiredView(source, R.id.lay_share_article, "method 'shareArticle'");
    layShareArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareArticle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  /**
   * A subclass that overrides this must call it. It throws if the bindings were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mPbLoading = null;
    target.mWebView = null;
    target.mViewGold = null;
    target.mtvGoldNum = null;
    target.mtvGoldInfo = null;
    target.mtvShareArticle = null;
    target.mivCollect = null;

    // The listeners are removed so that these views no longer hold references back to the
    // activity.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShareArticleView.setOnClickListener(null);
    ivShareArticleView = null;
    layShareArticleView.setOnClickListener(null);
    layShareArticleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

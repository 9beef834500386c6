/*
 * Connects SearchActivity's annotated fields and click handlers to views found in a given source
 * view. The constructor looks up each required view by id, casting it where a typed field expects
 * one, and installs debounced click listeners that call back and onSearch. unbind reverses this by
 * clearing the fields, removing both listeners and dropping the target.
 */
package com.bralarex.lfs.qxz.article.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bralarex.lfs.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the back button.
   */
  private View view2131296437;

  /**
   * Kept only so unbind can remove the listener from the search button.
   */
  private View view2131296802;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has a different type.
    target.mRcyContent = Utils.findRequiredViewAsType(source, R.id.rcy_content, "field 'mRcyContent'", XRecyclerView.class);
    target.mtvNoArticle = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mtvNoArticle'", TextView.class);
    target.mtvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'mtvResultCount'", TextView.class);
    target.metSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'metSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcyContent = null;
    target.mtvNoArticle = null;
    target.mtvResultCount = null;
    target.metSearch = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;

    this.target = null;
  }
}

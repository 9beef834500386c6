/*
 * Binds the fragment's recycler view and makes taps on the search entry call goSearch() through a
 * debouncing listener. unbind() clears the field, the listener and the fragment reference, and
 * throws if called a second time.
 */
package com.bralarex.lfs.qxz.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bralarex.lfs.R;

public class ArticleListFragment_ViewBinding<T extends ArticleListFragment> implements Unbinder {
  protected T target;

  private View viewSearchEntry;

  @UiThread
  public ArticleListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated view lacks rcy_content or the view there is not an XRecyclerView, so
    // the fragment's layout must contain one.
    target.mRcyContent = Utils.findRequiredViewAsType(source, R.id.rcy_content, "field 'mRcyContent'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_entry, "method 'goSearch'");
    viewSearchEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcyContent = null;

    viewSearchEntry.setOnClickListener(null);
    viewSearchEntry = null;

    this.target = null;
  }
}

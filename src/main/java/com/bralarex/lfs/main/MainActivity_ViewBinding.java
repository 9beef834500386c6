/*
 * Binds MainActivity's four tab labels into its fields, and routes a click on any of them to
 * onTabClick with the clicked view, which tells the tabs apart by id. Each view is also kept here
 * so unbind can remove its listener. unbind clears the activity's fields, the listeners and then
 * this binding's target; a second call throws.
 */
package com.bralarex.lfs.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewTabHome;

  private View viewTabShare;

  private View viewTabDesc;

  private View viewTabMe;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The label is found once and then cast for the field. A missing id, or a view that is not a
    // TextView, throws with the field named in the message.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'mtvTabHome' and method 'onTabClick'");
    target.mtvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'mtvTabHome'", TextView.class);
    viewTabHome = view;
    // Debounced: a tap that arrives before the previous debounced click has been handled on the
    // main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_share, "field 'mtvTabShare' and method 'onTabClick'");
    target.mtvTabShare = Utils.castView(view, R.id.tv_tab_share, "field 'mtvTabShare'", TextView.class);
    viewTabShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_desc, "field 'mtvTabDesc' and method 'onTabClick'");
    target.mtvTabDesc = Utils.castView(view, R.id.tv_tab_desc, "field 'mtvTabDesc'", TextView.class);
    viewTabDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_me, "field 'mtvTabMe' and method 'onTabClick'");
    target.mtvTabMe = Utils.castView(view, R.id.tv_tab_me, "field 'mtvTabMe'", TextView.class);
    viewTabMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind after the views were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTabHome = null;
    target.mtvTabShare = null;
    target.mtvTabDesc = null;
    target.mtvTabMe = null;

    // Removing the listeners drops the inner classes that captured target, so the views no longer
    // hold the activity.
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabShare.setOnClickListener(null);
    viewTabShare = null;
    viewTabDesc.setOnClickListener(null);
    viewTabDesc = null;
    viewTabMe.setOnClickListener(null);
    viewTabMe = null;

    this.target = null;
  }
}

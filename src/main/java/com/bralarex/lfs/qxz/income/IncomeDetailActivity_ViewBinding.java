/*
 * Connects the income screen's title, three summary texts and item container to their views, and
 * sends back-arrow taps to back() through a debouncing listener. unbind() must be called at most
 * once; it nulls every bound field, removes the click listener and drops the activity.
 */
package com.bralarex.lfs.qxz.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class IncomeDetailActivity_ViewBinding<T extends IncomeDetailActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public IncomeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when its id is missing or
    // the view has the wrong type.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mtvTodayEarn = Utils.findRequiredViewAsType(source, R.id.tv_today_earn, "field 'mtvTodayEarn'", TextView.class);
    target.mtvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mtvBalance'", TextView.class);
    target.mtvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mtvWithdraw'", TextView.class);
    target.mLayItems = Utils.findRequiredViewAsType(source, R.id.lay_items, "field 'mLayItems'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mtvTodayEarn = null;
    target.mtvBalance = null;
    target.mtvWithdraw = null;
    target.mLayItems = null;

    // Removing the listener stops the back view from holding the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}

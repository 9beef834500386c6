/*
 * Connects StartActivity's annotated fields to views found in the layout and routes taps on the ad
 * image and skip label to onClickAD and skip. The constructor looks up each view, failing when a
 * required one is missing, and keeps the two clickable views so unbind can remove their listeners.
 * unbind clears every field and listener and may run only once.
 */
package com.bralarex.lfs.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  private View view2131296435;

  private View view2131296816;

  @UiThread
  public StartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewStart = Utils.findRequiredView(source, R.id.iv_start, "field 'mViewStart'");
    View view;
    // This view is both a bound field and a click target, so it is also stored in a field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mivAd' and method 'onClickAD'");
    target.mivAd = Utils.castView(view, R.id.iv_ad, "field 'mivAd'", ImageView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAD();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mbtnSkip' and method 'skip'");
    target.mbtnSkip = Utils.castView(view, R.id.tv_skip, "field 'mbtnSkip'", TextView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.mtvVersion = Utils.findRequiredViewAsType(source, R.id.tv_right_version, "field 'mtvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewStart = null;
    target.mivAd = null;
    target.mbtnSkip = null;
    target.mtvVersion = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;

    this.target = null;
  }
}

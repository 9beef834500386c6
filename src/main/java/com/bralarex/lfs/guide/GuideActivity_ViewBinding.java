/*
 * Connects GuideActivity's three bound view fields to views found in a source view and clears them
 * again on unbind.
 */
package com.bralarex.lfs.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, naming the
    // field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'mViewPager'", ViewPager.class);
    target.mivOne = Utils.findRequiredViewAsType(source, R.id.iv_point_one, "field 'mivOne'", ImageView.class);
    target.mivTwo = Utils.findRequiredViewAsType(source, R.id.iv_point_two, "field 'mivTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mivOne = null;
    target.mivTwo = null;

    this.target = null;
  }
}

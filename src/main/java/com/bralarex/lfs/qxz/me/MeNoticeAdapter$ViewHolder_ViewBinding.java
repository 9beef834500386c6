/*
 * Binds one notice row. The constructor finds the title and time text views in the row and stores
 * them in the holder's fields. unbind() clears those fields and the target, so calling it a second
 * time throws.
 */
package com.bralarex.lfs.qxz.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class MeNoticeAdapter$ViewHolder_ViewBinding<T extends MeNoticeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MeNoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks the id or the view is not a TextView, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;

    this.target = null;
  }
}

/*
 * Binds one record row's text fields, avatar image and divider to a `ViewHolder` when that holder
 * is created. `unbind()` clears them again and may be called only once.
 */
package com.bralarex.lfs.qxz.desc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

/**
 * `T` is the adapter's row holder, or a subclass of it.
 */
public class DescInfoRecordAdapter$ViewHolder_ViewBinding<T extends DescInfoRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DescInfoRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if `item_desc_info` lacks the id or if the view has a different type.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The divider is bound as a plain `View`, so any widget type works for `view_line`.
    target.viewLIne = Utils.findRequiredView(source, R.id.view_line, "field 'viewLIne'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The second call throws here, because the first call set `target` to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPosition = null;
    target.tvPhone = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.ivHead = null;
    target.viewLIne = null;

    this.target = null;
  }
}

/*
 * Points a document row holder's tvDoc at the row's tv_doc text view, throwing if it is absent.
 * unbind() nulls the field and the holder, and a second call throws IllegalStateException.
 */
package com.bralarex.lfs.qxz.desc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class DocsDetailAdapter$ViewHolder_ViewBinding<T extends DocsDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DocsDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is checked so that a repeated unbind() fails loudly instead of touching
    // cleared fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDoc = null;

    this.target = null;
  }
}

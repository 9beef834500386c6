/*
 * Wires an InviteCodeActivity to its inflated layout. The constructor looks up the title text view
 * and the code input and writes them into the target's fields. It then puts debounced click
 * listeners on the back and submit views, which call the target's back() and submit(). unbind()
 * undoes this once: it clears the fields and listeners and drops the target, so a second call
 * throws.
 */
package com.bralarex.lfs.qxz.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class InviteCodeActivity_ViewBinding<T extends InviteCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the back listener later; viewSubmit is kept for the same reason.
   */
  private View viewBack;

  private View viewSubmit;

  @UiThread
  public InviteCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'metCode'", EditText.class);
    // findRequiredView throws when the layout has no such id, and the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metCode = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}

/*
 * Binds a ResetPasswordActivity to its layout. The title view and the three password fields are
 * stored into the activity. Three clickable views get debouncing listeners that call submit,
 * togglePasswordShow and back. unbind clears those fields, detaches each listener and drops the
 * target, and it throws if called twice.
 */
package com.bralarex.lfs.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131296343;

  private View view2131296811;

  private View view2131296437;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'metOldPassword'", EditText.class);
    target.metNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'metNewPassword'", EditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    // The submit view is both the mbtnSubmit field and the submit click target, so it is looked up
    // once and then cast; castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'submit'");
    target.mbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mbtnSubmit'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_password, "method 'togglePasswordShow'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView before it reaches togglePasswordShow, which
        // relabels it.
        target.togglePasswordShow(Utils.<TextView>castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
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
    // target is set to null only at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metOldPassword = null;
    target.metNewPassword = null;
    target.metPassword = null;
    target.mbtnSubmit = null;

    // The listeners are removed because each anonymous listener holds the final target and would
    // otherwise keep the activity reachable from its view.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}

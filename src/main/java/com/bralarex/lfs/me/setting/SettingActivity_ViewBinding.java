/*
 * Connects SettingActivity to its layout. The constructor looks up required views by id, assigns
 * the title field, and attaches debouncing click listeners that forward to the activity's
 * editUser, resetPassword and back methods. The clicked views are kept in fields so unbind can
 * detach their listeners, clear every reference and mark the binding as used. After unbind,
 * calling it again throws.
 */
package com.bralarex.lfs.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View layEditUserView;

  private View layResetPasswordView;

  private View ivBackView;

  /**
   * Each findRequired lookup fails if its id is missing from source, so the layout must contain
   * all four ids.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_edit_user, "method 'editUser'");
    // Kept only so unbind can remove this listener and drop the reference.
    layEditUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reset_password, "method 'resetPassword'");
    layResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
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
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;

    layEditUserView.setOnClickListener(null);
    layEditUserView = null;
    layResetPasswordView.setOnClickListener(null);
    layResetPasswordView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing the target last releases the activity and makes any later unbind call throw.
    this.target = null;
  }
}

/*
 * Wires a BindPhoneActivity to its layout. The constructor looks up the title, tips, phone, code
 * and get-code views into the activity's fields, and attaches click listeners that call getCode,
 * back and submit. The clickable views are also kept here so unbind can detach their listeners
 * before clearing the activity's fields. unbind is meant to run once, after the constructor; a
 * second call throws.
 */
package com.bralarex.lfs.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View tvGetCodeView;

  private View ivBackView;

  private View btnSubmitView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, naming the field or method
    // in the message, so a layout change shows up at bind time rather than as a later null field.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mtvTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_tips, "field 'mtvTips'", TextView.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'metPhone'", EditText.class);
    target.metCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'metCode'", EditText.class);
    // The get-code view is both a field and a click target, so it is found once, then cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mtvGetCode' and method 'getCode'");
    target.mtvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mtvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The listener is debounced: a tap that arrives before the previous debounced click has been
    // handled on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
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
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmitView = view;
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
    // A null target means unbind already ran and the listener views were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mtvTips = null;
    target.metPhone = null;
    target.metCode = null;
    target.mtvGetCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}

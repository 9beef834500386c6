/*
 * Wires a LoginByPhoneActivity to its views. Three views are stored into the activity's fields.
 * Five clickable views each get a debouncing listener that calls login, goAddQQ, back or
 * togglePasswordShow, and two of those views lead to back. The clickable views are kept in fields
 * so that unbind can detach every listener, clear the activity fields and drop the target. A
 * second unbind throws.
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

public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131296329;

  private View view2131296487;

  private View view2131296437;

  private View view2131296721;

  private View view2131296811;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source or the view has another type, so a
    // layout that lacks any of these views fails at bind time rather than on first use.
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'metPhone'", EditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "method 'goAddQQ'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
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
    // The back icon and the back text share one handler, so either one closes the screen.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_password, "method 'togglePasswordShow'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView and throws, naming the method and
        // parameter, if it is another type. togglePasswordShow needs the TextView to change its
        // own label.
        target.togglePasswordShow(Utils.<TextView>castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled last, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvAddQQ = null;
    target.metPhone = null;
    target.metPassword = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;

    // The listeners above were cleared first because each anonymous listener holds the final
    // target and would otherwise keep the activity reachable from its view.
    this.target = null;
  }
}

/*
 * Connects WithDrawActivity's fields and click handlers to the views of its layout. The
 * constructor looks up each view by id inside source, casts it to the field's type and stores it
 * on target, and wraps the clickable ones in DebouncingOnClickListener, which ignores a click
 * arriving too soon after the previous one. References to the clicked views are kept so unbind can
 * detach their listeners. unbind nulls every bound field, each listener and finally the target, so
 * a second call throws IllegalStateException.
 */
package com.bralarex.lfs.qxz.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

/**
 * Generic over T so the same binding also serves any subclass of WithDrawActivity.
 */
public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a view whose click listener is set in the constructor, so unbind can
   * remove it later.
   */
  private View view2131296831;

  private View view2131296343;

  private View view2131296724;

  private View view2131296723;

  private View view2131296487;

  private View view2131296437;

  @UiThread
  public WithDrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    // This view is both the mtvMenu field and the record click target, so it is found once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.tv_title_menu, "field 'mtvMenu' and method 'record'");
    target.mtvMenu = Utils.castView(view, R.id.tv_title_menu, "field 'mtvMenu'", TextView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    target.mtvCouldWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_could_with_draw, "field 'mtvCouldWithDraw'", TextView.class);
    target.metMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'metMoney'", EditText.class);
    // The submit button is likewise both a field and the click target for submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'submit'");
    target.mbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mbtnSubmit'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mtvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtvTips'", TextView.class);
    target.mtvMoreTips = Utils.findRequiredViewAsType(source, R.id.tv_more_tips, "field 'mtvMoreTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bing_weichat, "field 'mtvBindWeiChat' and method 'onClickWeiChat'");
    target.mtvBindWeiChat = Utils.castView(view, R.id.tv_bing_weichat, "field 'mtvBindWeiChat'", TextView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeiChat();
      }
    });
    target.mivWeichatOffImg = Utils.findRequiredViewAsType(source, R.id.iv_weichat_off_img, "field 'mivWeichatOffImg'", ImageView.class);
    target.mtvWeichatOfficalTip = Utils.findRequiredViewAsType(source, R.id.tv_weichat_tip, "field 'mtvWeichatOfficalTip'", TextView.class);
    target.mtvWeichatOffName = Utils.findRequiredViewAsType(source, R.id.tv_weichat_off_name, "field 'mtvWeichatOffName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bing_ali_pay, "field 'mtvBindAliPay' and method 'bindAliPay'");
    target.mtvBindAliPay = Utils.castView(view, R.id.tv_bing_ali_pay, "field 'mtvBindAliPay'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAliPay();
      }
    });
    // Stored without a cast because the field's declared type is View.
    target.mviewAliPay = Utils.findRequiredView(source, R.id.lay_ali_pay, "field 'mviewAliPay'");
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    // Bound only for its click handler; the activity has no field for this view, and the same
    // holds for the back view below.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds the layout's views.
    target.mtvTitle = null;
    target.mtvMenu = null;
    target.mtvCouldWithDraw = null;
    target.metMoney = null;
    target.mbtnSubmit = null;
    target.mtvTips = null;
    target.mtvMoreTips = null;
    target.mtvBindWeiChat = null;
    target.mivWeichatOffImg = null;
    target.mtvWeichatOfficalTip = null;
    target.mtvWeichatOffName = null;
    target.mtvBindAliPay = null;
    target.mviewAliPay = null;
    target.mtvAddQQ = null;

    // Removing each listener drops the captured reference to target before the stored view itself
    // is released.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    // Cleared last; this null is what the guard at the top of unbind checks.
    this.target = null;
  }
}

/*
 * Connects EditUserActivity to its layout. The constructor looks up ten views by resource id and
 * stores them in the activity's fields. It also attaches click handlers to eight views, each
 * calling the matching activity method. All eight clickable views are kept in this object's own
 * fields, because six of them have no activity field and unbind could not reach them otherwise.
 * unbind reverses the constructor: it clears the activity fields and the listeners, then drops the
 * target, and a second call throws.
 */
package com.bralarex.lfs.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

/**
 * Generic over T so subclasses of EditUserActivity can be bound too. Fields are written directly
 * on target, so they cannot be private there.
 */
public class EditUserActivity_ViewBinding<T extends EditUserActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each View field below holds a clickable view only so that unbind can remove its listener.
   */
  private View tvInputNickView;

  private View tvSubmitNickView;

  private View layChoseDateView;

  private View layChoseSexView;

  private View layChoseJobView;

  private View layChoseEduView;

  private View ivBackView;

  private View layChoseImgView;

  @UiThread
  public EditUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every view that needs a click handler, whether or not it also fills an activity
    // field.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
    // Fetched untyped first because this view has two jobs: castView stores it in mtvNick as a
    // TextView, and the same view also gets the showEditNick click handler.
    view = Utils.findRequiredView(source, R.id.tv_input_nick, "field 'mtvNick' and method 'showEditNick'");
    target.mtvNick = Utils.castView(view, R.id.tv_input_nick, "field 'mtvNick'", TextView.class);
    tvInputNickView = view;
    // DebouncingOnClickListener ignores a further click until the previous one's reset has run on
    // the main thread, so a fast double tap calls showEditNick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditNick();
      }
    });
    target.mivNick = Utils.findRequiredViewAsType(source, R.id.iv_nick_icon, "field 'mivNick'", ImageView.class);
    target.metNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'metNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_nick, "field 'mtvSubmitNick' and method 'setNick'");
    target.mtvSubmitNick = Utils.castView(view, R.id.tv_submit_nick, "field 'mtvSubmitNick'", TextView.class);
    tvSubmitNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNick();
      }
    });
    target.mtvChoseSex = Utils.findRequiredViewAsType(source, R.id.tv_chose_sex, "field 'mtvChoseSex'", TextView.class);
    target.mtvChoseAge = Utils.findRequiredViewAsType(source, R.id.tv_chose_year, "field 'mtvChoseAge'", TextView.class);
    target.mtvChoseEducation = Utils.findRequiredViewAsType(source, R.id.tv_chose_education, "field 'mtvChoseEducation'", TextView.class);
    target.mtvChoseJob = Utils.findRequiredViewAsType(source, R.id.tv_chose_job, "field 'mtvChoseJob'", TextView.class);
    // From here on the views only carry a click handler. The activity has no field for them, so
    // layChoseDateView and its siblings are their only references in this binding.
    view = Utils.findRequiredView(source, R.id.lay_chose_date, "method 'choseDatePicker'");
    layChoseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_sex, "method 'choseSex'");
    layChoseSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_job, "method 'choseJob'");
    layChoseJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_edu, "method 'choseEducation'");
    layChoseEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseEducation();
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
    view = Utils.findRequiredView(source, R.id.lay_chose_img, "method 'choseImg'");
    layChoseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and fails here, before touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mivHead = null;
    target.mtvNick = null;
    target.mivNick = null;
    target.metNick = null;
    target.mtvSubmitNick = null;
    target.mtvChoseSex = null;
    target.mtvChoseAge = null;
    target.mtvChoseEducation = null;
    target.mtvChoseJob = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold target. A view outliving the activity would otherwise keep the activity reachable.
    tvInputNickView.setOnClickListener(null);
    tvInputNickView = null;
    tvSubmitNickView.setOnClickListener(null);
    tvSubmitNickView = null;
    layChoseDateView.setOnClickListener(null);
    layChoseDateView = null;
    layChoseSexView.setOnClickListener(null);
    layChoseSexView = null;
    layChoseJobView.setOnClickListener(null);
    layChoseJobView = null;
    layChoseEduView.setOnClickListener(null);
    layChoseEduView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layChoseImgView.setOnClickListener(null);
    layChoseImgView = null;

    // Cleared last so that a later unbind hits the check above.
    this.target = null;
  }
}

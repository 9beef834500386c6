/*
 * Wires the views of MeFragment's layout to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each view by id inside the source view, stores it on the
 * target, and attaches click listeners that call the target's methods. unbind then clears the same
 * target fields, removes every listener and drops the views kept for that purpose. The constructor
 * must run first, and unbind may run only once per instance.
 */
package com.bralarex.lfs.qxz.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralarex.lfs.R;

/**
 * T lets any subclass of MeFragment be bound with the same code; target turns null after unbind,
 * which is how a second unbind call is detected.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View field keeps a view that received a click listener, so unbind can reach that
   * view again and remove the listener.
   */
  private View view7f0901f7;

  private View view7f0900eb;

  private View view7f0900ff;

  private View view7f0900d5;

  private View view7f090125;

  private View view7f090112;

  private View view7f0900ea;

  private View view7f090252;

  private View view7f090111;

  private View view7f0900e7;

  private View view7f0900b9;

  private View view7f0901d5;

  private View view7f0900f4;

  private View view7f0900d6;

  private View view7f090121;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
    target.mtvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mtvNick'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // this view is both a field and a click source, so the uncast view must also be kept in
    // view7f0901f7 for unbind.
    view7f0901f7 = Utils.findRequiredView(source, R.id.tv_level, "field 'mtvLevel' and method 'goLevel'");
    target.mtvLevel = Utils.castView(view7f0901f7, R.id.tv_level, "field 'mtvLevel'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives while the reset from a previous click
    // is still queued on the main thread, so a fast double tap calls goLevel once. The listener
    // captures target, which is why unbind must remove it.
    view7f0901f7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    target.mtvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtvPhone'", TextView.class);
    view7f0900eb = Utils.findRequiredView(source, R.id.lay_bind_phone, "field 'mBindPhone' and method 'bindPhone'");
    // Assigned without a cast, so the field's declared type accepts a plain View.
    target.mBindPhone = view7f0900eb;
    view7f0900eb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    target.mtvShifuID = Utils.findRequiredViewAsType(source, R.id.tv_shifu_ID, "field 'mtvShifuID'", TextView.class);
    target.mtvTodayEarn = Utils.findRequiredViewAsType(source, R.id.tv_today_earn, "field 'mtvTodayEarn'", TextView.class);
    target.mtvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mtvBalance'", TextView.class);
    target.mtvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count, "field 'mtvWithdrawCount'", TextView.class);
    target.mtvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvDescCount'", TextView.class);
    target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
    target.mtvDescDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_desc_count, "field 'mtvDescDescCount'", TextView.class);
    target.mtvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'mtvShareTips'", TextView.class);
    target.mtvInviteTips = Utils.findRequiredViewAsType(source, R.id.tv_invite_tips, "field 'mtvInviteTips'", TextView.class);
    view7f0900ff = Utils.findRequiredView(source, R.id.lay_input_code, "field 'mviewInputCode' and method 'inputInviteCode'");
    target.mviewInputCode = view7f0900ff;
    view7f0900ff.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputInviteCode();
      }
    });
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.rcy_notices, "field 'mRecy'", RecyclerView.class);
    // This view gets no listener, so unlike the views around it, no private field keeps it for
    // unbind.
    target.mViewShareActivity = Utils.findRequiredView(source, R.id.view_share_activity, "field 'mViewShareActivity'");
    view7f0900d5 = Utils.findRequiredView(source, R.id.iv_share_activity, "field 'mivShareActivity' and method 'onClickShareActivity'");
    target.mivShareActivity = Utils.castView(view7f0900d5, R.id.iv_share_activity, "field 'mivShareActivity'", ImageView.class);
    view7f0900d5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareActivity();
      }
    });
    target.mMarqueetv = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mMarqueetv'", ViewFlipper.class);
    target.mScrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollContent'", NestedScrollView.class);
    target.mivSignActivity = Utils.findRequiredViewAsType(source, R.id.iv_sign_activity, "field 'mivSignActivity'", ImageView.class);
    target.mtvSignActivity = Utils.findRequiredViewAsType(source, R.id.tv_sign_activity, "field 'mtvSignActivity'", TextView.class);
    // From here on, views are used only as click sources: the local view is reused for each lookup
    // and copied into a private field only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.lay_teach, "method 'goTeach'");
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTeach();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share, "method 'share'");
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_apprentice, "method 'apprentice'");
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apprentice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting, "method 'goSetting'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "method 'goAddQQ'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    // Both iv_card_more and tv_card_more call goTodayEarn, so the icon and the text open the same
    // handler; each still needs its own field and listener.
    view = Utils.findRequiredView(source, R.id.iv_card_more, "method 'goTodayEarn'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTodayEarn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_more, "method 'goTodayEarn'");
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTodayEarn();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_desc, "method 'goDescCount'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_activity_close, "method 'closeShareActivity'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeShareActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sign_activity, "method 'goSignActivity'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignActivity();
      }
    });
  }

  /**
   * Must be called at most once, after the constructor. A second call finds target null and throws
   * IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Read into a local because this.target is cleared only at the end, after all of the target's
    // fields are nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views of the layout being released.
    target.mivHead = null;
    target.mtvNick = null;
    target.mtvLevel = null;
    target.mtvPhone = null;
    target.mBindPhone = null;
    target.mtvShifuID = null;
    target.mtvTodayEarn = null;
    target.mtvBalance = null;
    target.mtvWithdrawCount = null;
    target.mtvDescCount = null;
    target.mtvTotalDescCount = null;
    target.mtvDescDescCount = null;
    target.mtvShareTips = null;
    target.mtvInviteTips = null;
    target.mviewInputCode = null;
    target.mtvAddQQ = null;
    target.mRecy = null;
    target.mViewShareActivity = null;
    target.mivShareActivity = null;
    target.mMarqueetv = null;
    target.mScrollContent = null;
    target.mivSignActivity = null;
    target.mtvSignActivity = null;

    // Removing each listener breaks the link from the view to the anonymous listener, and through
    // it to target; the field is then nulled. Every view that got a listener in the constructor
    // appears here once.
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;

    // Cleared last; this null is the marker that makes a later unbind throw.
    this.target = null;
  }
}

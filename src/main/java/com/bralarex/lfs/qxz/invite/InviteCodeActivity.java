/*
 * Reads a code from one text field and, on submit, sends it through the presenter; the reply comes
 * back to showInviteCodeResult(). A successful reply shows a toast, posts an InviteCodeEvent on
 * the default EventBus and closes the screen, while a refused one keeps the screen open for
 * another try.
 */
package com.bralarex.lfs.qxz.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.entity.event.InviteCodeEvent;
import com.bralarex.lfs.entity.request.InviteCodeRequest;
import com.bralarex.lfs.entity.result.InviteCodeResult;
import com.bralarex.lfs.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets a user without a master type the master's invite code.
 */
public class InviteCodeActivity extends BaseActivity implements IInviteCodeView {
  @BindView(R.id.tv_activity_title)
  TextView mtvTitle;
  @BindView(R.id.et_code)
  EditText metCode;
  InviteCodePresent mPresent;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite_code);
    ButterKnife.bind(this);
    mtvTitle.setText("填写邀请码");
    mPresent = new InviteCodePresent();
    // Attached here so submit() can use the presenter; it is detached in onDestroy().
    mPresent.attachView(this);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, InviteCodeActivity.class);
    context.startActivity(intent);
  }

  @OnClick(R.id.iv_back)
  void back() {
    finish();
  }

  @OnClick(R.id.btn_submit)
  void submit() {
    // Input is trimmed first, so "  " counts as empty: it shows a toast and sends nothing.
    String code = metCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      showToast("请输入邀请码");
      return;
    }
    InviteCodeRequest request = new InviteCodeRequest();
    request.setCode(code);
    mPresent.inputInviteCode(JSON.toJSONString(request));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPresent.detachView();
  }

  @Override
  public void showInviteCodeResult(InviteCodeResult result) {
    // checkCode already shows the server's msg for a refused code.
    if (ResultUtil.checkCode(this, result)) {
      showToast("填写成功");
      // Posted before finish() so that subscribers on the default bus learn of the accepted code.
      EventBus.getDefault().post(new InviteCodeEvent());
      finish();
    }
  }
}

/*
 * Screen for changing the password. The activity watches its own three fields and enables submit
 * only when each holds at least six characters. submit checks that the new password matches its
 * confirmation, serializes a ResetPasswordRequest to JSON and hands it to ResetPasswordPresent.
 * The answer arrives in showResetPasswordResult, which closes the screen on success. init attaches
 * the presenter and onDestroy detaches it.
 */
package com.bralarex.lfs.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.entity.request.ResetPasswordRequest;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.utils.ResultUtil;

public class ResetPasswordActivity extends BaseActivity implements IResetPasswordView, TextWatcher {

  ResetPasswordPresent mPresent;

  @BindView(R.id.tv_activity_title)
  TextView mtvTitle;

  @BindView(R.id.et_old_password)
  EditText metOldPassword;

  @BindView(R.id.et_new_password)
  EditText metNewPassword;

  /**
   * Holds the new password; metNewPassword holds its confirmation, as submit and afterTextChanged
   * read them.
   */
  @BindView(R.id.et_password)
  EditText metPassword;

  @BindView(R.id.btn_submit)
  Button mbtnSubmit;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    mtvTitle.setText("修改密码");

    mPresent = new ResetPasswordPresent();
    mPresent.attachView(this);

    // One watcher covers all three fields, so an edit in any of them re-evaluates the submit
    // button. Nothing is evaluated before the first edit, so until then the button keeps its
    // layout state.
    metOldPassword.addTextChangedListener(this);
    metPassword.addTextChangedListener(this);
    metNewPassword.addTextChangedListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPresent.detachView();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, ResetPasswordActivity.class);
    context.startActivity(intent);
  }

  /**
   * One flag serves all three fields, so a single tap shows or hides every password field
   * together.
   */
  boolean isShowPassword = false;

  @OnClick(R.id.tv_show_password)
  void togglePasswordShow(TextView v) {
    isShowPassword = !isShowPassword;
    if (isShowPassword) {
      metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      metOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      metNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      // The cursor of metPassword is put back at the end of its text after the type change.
      metPassword.setSelection(metPassword.getText().length());
      v.setText("隐藏密码");
    } else {
      metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      metNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      metOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      metPassword.setSelection(metPassword.getText().length());
      v.setText("显示密码");
    }
  }

  @OnClick(R.id.btn_submit)
  void submit() {
    // The values are not trimmed here, so spaces count toward both the match and the six-character
    // rule.
    String old = metOldPassword.getText().toString();
    String password = metPassword.getText().toString();
    String confirm = metNewPassword.getText().toString();

    // The comparison is exact and case-sensitive: "abc123" against "abc123 " is rejected as a
    // mismatch.
    if (!password.equals(confirm)) {
      showToast("两次新密码不一致");
      return;
    }

    ResetPasswordRequest request = new ResetPasswordRequest();
    request.setPassword(password);
    request.setOld(old);
    request.setConfirm(confirm);

    mPresent.resetPassword(JSON.toJSONString(request));
  }

  @OnClick(R.id.iv_back)
  void back() {
    finish();
  }

  @Override
  public void showResetPasswordResult(BaseResult result) {
    // When checkCode fails, the screen stays open and keeps the fields as entered.
    if (ResultUtil.checkCode(this, result)) {
      showToast("修改成功!");
      finish();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    String old = metOldPassword.getText().toString();
    String newPassword = metPassword.getText().toString();
    String confirm = metNewPassword.getText().toString();
    // length() > 5 means at least six characters. Lengths 5, 6 and 6 disable the button, and 6 in
    // each field enables it.
    if (old.length() > 5 && newPassword.length() > 5 && confirm.length() > 5) {
      mbtnSubmit.setEnabled(true);
    } else {
      mbtnSubmit.setEnabled(false);
    }
  }
}

/*
 * The user enters an account and a real name; both are trimmed and must be non-empty. The request
 * is built by turning a default BaseRequest into a JSONObject and adding both fields. It is sent
 * through WithDrawAccountPresent.setAliAccount. When the result passes ResultUtil.checkCode, the
 * screen toasts, posts a SetWithdrawEvent on the default EventBus so any subscribers can react,
 * and closes. The account-lookup callback is left empty because this screen never requests a
 * lookup.
 */
package com.bralarex.lfs.qxz.ali;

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
import com.alibaba.fastjson.JSONObject;
import com.bralarex.lfs.R;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.entity.event.SetWithdrawEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.WithDrawAccountResult;
import com.bralarex.lfs.me.income.IWithDrawAccountView;
import com.bralarex.lfs.me.income.WithDrawAccountPresent;
import com.bralarex.lfs.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds an Alipay account (account and real name) for withdrawals.
 */
public class AliPayActivity extends BaseActivity implements IWithDrawAccountView {
  @BindView(R.id.tv_activity_title)
  TextView mtvTitle;
  @BindView(R.id.et_ali_account)
  EditText metAccount;
  @BindView(R.id.et_ali_name)
  EditText metName;
  WithDrawAccountPresent mPresent;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ali_pay);
    ButterKnife.bind(this);
    mtvTitle.setText("绑定支付宝");
    // Attached in onCreate before any submit, because the presenter calls showLoadingView without
    // a null check.
    mPresent = new WithDrawAccountPresent();
    mPresent.attachView(this);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, AliPayActivity.class);
    context.startActivity(intent);
  }

  @OnClick(R.id.iv_back)
  void back() {
    finish();
  }

  @OnClick(R.id.btn_submit)
  void submit() {
    // Trimming makes whitespace-only input count as empty and be rejected below.
    String account = metAccount.getText().toString().trim();
    String name = metName.getText().toString().trim();
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
      showToast("请填写支付宝账号和真实姓名");
      return;
    }
    // The token comes from BaseRequest like every other request.
    JSONObject request = (JSONObject) JSON.toJSON(new BaseRequest());
    // The two keys are added on top of the BaseRequest fields; a BaseRequest field with the same
    // name would be overwritten.
    request.put("aliAccount", account);
    request.put("aliName", name);
    mPresent.setAliAccount(request.toJSONString());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching makes the presenter ignore a response that arrives after the screen is gone.
    mPresent.detachView();
  }

  /**
   * Left empty; this screen only binds an account and never requests the account lookup.
   */
  @Override
  public void showWithDrawAccountResult(WithDrawAccountResult result) {
  }

  @Override
  public void showSetAliPayResult(BaseResult result) {
    // On a rejected result the screen stays open so the user can correct the input and submit
    // again.
    if (ResultUtil.checkCode(this, result)) {
      showToast("绑定成功");
      // Posted before finish so other screens can refresh their account state once the binding
      // succeeds.
      EventBus.getDefault().post(new SetWithdrawEvent());
      finish();
    }
  }
}

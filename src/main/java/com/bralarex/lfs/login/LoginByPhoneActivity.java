/*
 * Screen for signing in with a phone number and password. onCreate binds the views and attaches
 * two presenters. LoginPresent carries the login call and answers through showLoginResult.
 * MePresent is used here only to request config when the shared Constant.SERVICE_QQ is unset, and
 * showFloatIcon then re-reads that constant to fill the tip text. A successful login stores the
 * returned token, posts a LoginEvent and finishes with RESULT_OK for the caller that used start.
 * onDestroy detaches both presenters.
 */
package com.bralarex.lfs.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.entity.been.ServiceQQBeen;
import com.bralarex.lfs.entity.event.LoginEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.ConfigRequest;
import com.bralarex.lfs.entity.request.LoginRequest;
import com.bralarex.lfs.entity.result.FloatIconResult;
import com.bralarex.lfs.entity.result.LoginResult;
import com.bralarex.lfs.entity.result.MainNotificationResult;
import com.bralarex.lfs.entity.result.QxzUserResult;
import com.bralarex.lfs.entity.result.ShareWeiChatResult;
import com.bralarex.lfs.qxz.me.IMeView;
import com.bralarex.lfs.qxz.me.MePresent;
import com.bralarex.lfs.sp.RequestSp;
import com.bralarex.lfs.utils.AppUtils;
import com.bralarex.lfs.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginByPhoneActivity extends BaseActivity implements ILoginView, IMeView {

  LoginPresent mPresent;
  MePresent mMePresent;

  @BindView(R.id.tv_add_qq)
  TextView mtvAddQQ;

  @BindView(R.id.et_phone)
  EditText metPhone;

  @BindView(R.id.et_password)
  EditText metPassword;
  /**
   * Records which of the two input types togglePasswordShow last applied; the field starts hidden.
   */
  boolean isShowPassword = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The page type goes into the visit log that BaseActivity sends in onPause.
    setPageType(7);
    setContentView(R.layout.activity_login_by_phone);

    ButterKnife.bind(this);
    init();
  }

  private void init() {
    mPresent = new LoginPresent();
    mPresent.attachView(this);

    mMePresent = new MePresent();
    mMePresent.attachView(this);

    // When the service contact is already cached, the tip is shown at once. Otherwise config is
    // requested with the app version code, and the text keeps its layout value until showFloatIcon
    // finds the constant set.
    if (Constant.SERVICE_QQ != null) {
      ServiceQQBeen been = Constant.SERVICE_QQ;
      mtvAddQQ.setText(been.getQqTips() + been.getQqNumber());
    } else {
      ConfigRequest request = new ConfigRequest();
      request.setV(AppUtils.getVersionCode(this));
      mMePresent.getConfig(JSON.toJSONString(request));
    }
  }

  @OnClick(R.id.btn_login)
  void login() {
    // Both inputs are trimmed, so a password of only spaces counts as empty and surrounding spaces
    // never reach the request.
    String phone = metPhone.getText().toString().trim();
    String password = metPassword.getText().toString().trim();

    if (TextUtils.isEmpty(phone)) {
      showToast(" 请输入手机号");
      return;
    }
    if (TextUtils.isEmpty(password)) {
      showToast("请输入密码");
      return;
    }
    // The length rule runs on the trimmed text: "abcdef " trims to six characters and passes,
    // while "abcde  " trims to five and is rejected.
    if (password.length() < 6) {
      showToast("密码少于6位");
      return;
    }

    LoginRequest request = new LoginRequest();
    request.setPhone(phone);
    request.setPassword(password);

    // The request is serialized to JSON here, and LoginPresent.login parses it back into a string
    // map before sending.
    mPresent.login(JSON.toJSONString(request));
  }

  @OnClick(R.id.lay_add_qq)
  void goAddQQ() {
    if (Constant.SERVICE_QQ != null) {
      // With no cached contact the tap does nothing.
      joinQQGroup(Constant.SERVICE_QQ.getQqKeyAndroid());
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_back})
  void back() {
    finish();
  }

  /**
   * startActivity throws when no installed activity handles this URI, and the catch turns that
   * into false. The key is appended to the already encoded query without any escaping.
   */
  public boolean joinQQGroup(String key) {
    Intent intent = new Intent();
    intent.setData(Uri.parse(
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
            + key));
    try {
      startActivity(intent);
      return true;
    } catch (Exception e) {
      // 未安装手Q或安装的版本不支持
      return false;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPresent.detachView();
    mMePresent.detachView();

    // Registration is checked first because EventBus logs a warning when a subscriber that was
    // never registered is unregistered.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public static void start(Activity context) {
    Intent starter = new Intent(context, LoginByPhoneActivity.class);
    // The screen is started for a result under request code LOGIN_SUCCESS, so the caller can check
    // for the RESULT_OK that showLoginResult sets on success.
    context.startActivityForResult(starter, LOGIN_SUCCESS);
  }

  public static final int LOGIN_SUCCESS = 100;

  @Override
  public void showLoginResult(LoginResult result) {
    // ResultUtil.checkCode decides success. On success the token is written to both the static
    // BaseRequest.token and RequestSp, and the event is posted before finish.
    if (ResultUtil.checkCode(this, result)) {
      showToast("登录成功");
      BaseRequest.token = result.getData();
      RequestSp.setToken(result.getData());
      LoginEvent event = new LoginEvent();
      event.setLogin(true);
      EventBus.getDefault().post(event);
      setResult(RESULT_OK);
      finish();
    } else if (result.getCode() == 112) {// code 112: data holds an open id
      // An exception while storing the open id is ignored, so the screen still closes; a failure
      // with any other code leaves the screen open.
      try {
        MyApplication.getInstance().setOpenId(result.getData());
      } catch (Exception e) {
      }
      finish();
    }
  }

  @OnClick(R.id.tv_show_password)
  void togglePasswordShow(TextView v) {
    isShowPassword = !isShowPassword;
    if (isShowPassword) {
      // After the input type changes, the cursor is put back at the end of the typed text.
      metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      metPassword.setSelection(metPassword.getText().length());
      v.setText("隐藏密码");
    } else {
      metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      metPassword.setSelection(metPassword.getText().length());
      v.setText("显示密码");
    }
  }

  /**
   * This screen uses MePresent only for config, so this callback and the other IMeView callbacks
   * except showFloatIcon do nothing.
   */
  @Override
  public void getUserInfo(QxzUserResult result) {
  }

  @Override
  public void showWeiChatInfo(ShareWeiChatResult result) {

  }

  @Override
  public void showFloatIcon(String data) {
    // The tip comes from the shared constant rather than from data, so it is filled only once
    // Constant.SERVICE_QQ has been set.
    ServiceQQBeen serviceQQ = Constant.SERVICE_QQ;
    if (serviceQQ != null) {
      mtvAddQQ.setText(serviceQQ.getQqTips() + serviceQQ.getQqNumber());
    }
  }

  @Override
  public void showFloatIconInfoResult(FloatIconResult result) {
  }

  @Override
  public void showNotificationView(MainNotificationResult result) {
  }
}

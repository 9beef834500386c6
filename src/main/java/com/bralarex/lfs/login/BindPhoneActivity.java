/*
 * start passes the type extra, and onCreate uses it to pick the tip. Tapping get-code checks the
 * phone and sends only the phone through the presenter; showSendCodeResult then starts a 60-second
 * lockout on that button. Submit sends phone, code and any pending open id. showBindPhoneResult
 * stores the returned token, clears the open id, posts a LoginEvent and closes the screen.
 */
package com.bralarex.lfs.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.entity.event.LoginEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.BindPhoneRequest;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.LoginResult;
import com.bralarex.lfs.sp.RequestSp;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone to a WeChat account: type 1 right after a WeChat login that had none (the open id
 * is in MyApplication), type 2 from the me page.
 */
public class BindPhoneActivity extends BaseActivity implements IBindPhoneView {

    /**
     * Any other value, including 0 when the extra is missing, hides the tip.
     */
    public static final int TYPE_WECHAT_LOGIN = 1;

    BindPhonePresent mPresent;
    /**
     * Exists only after a successful code send; onDestroy cancels it so no tick touches the views
     * after the screen closes.
     */
    CountDownTimer mTimer;

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.tv_bind_tips)
    TextView mtvTips;
    @BindView(R.id.et_phone)
    EditText metPhone;
    @BindView(R.id.et_code)
    EditText metCode;
    @BindView(R.id.tv_get_code)
    TextView mtvGetCode;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Must come before the setText calls, since the bound views are null until ButterKnife
        // binds them.
        ButterKnife.bind(this);
        mtvTitle.setText("绑定手机号");
        if (getIntent().getIntExtra("type", 0) == TYPE_WECHAT_LOGIN) {
            mtvTips.setText("首次微信登录，请先绑定手机号");
        } else {
            mtvTips.setVisibility(View.GONE);
        }
        mPresent = new BindPhonePresent();
        mPresent.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_get_code)
    void getCode() {
        String phone = metPhone.getText().toString().trim();
        // Only the length is checked: any 11 characters pass, while a 10-digit number is rejected.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        BindPhoneRequest request = new BindPhoneRequest();
        request.setPhone(phone);
        mPresent.sendCode(JSON.toJSONString(request));
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        String phone = metPhone.getText().toString().trim();
        String code = metCode.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        BindPhoneRequest request = new BindPhoneRequest();
        request.setPhone(phone);
        request.setCode(code);
        String openId = MyApplication.getInstance().getOpenId();
        // A null or empty open id leaves the field null, which is the case when binding from the
        // me page.
        if (!TextUtils.isEmpty(openId)) {
            request.setOpenId(openId);
        }
        mPresent.bindPhone(JSON.toJSONString(request));
    }

    @Override
    public void showSendCodeResult(BaseResult result) {
        if (result.getCode() != 0) {
            showToast(result.getMsg());
            return;
        }
        showToast("验证码已发送");
        // Disabled so the user cannot request another code during the countdown.
        mtvGetCode.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors; for example, 45 300 ms left shows 45.
                mtvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mtvGetCode.setEnabled(true);
                mtvGetCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void showBindPhoneResult(LoginResult result) {
        if (result.getCode() != 0) {
            showToast(result.getMsg());
            return;
        }
        showToast("绑定成功");
        // Keeping the token in the static field means getToken no longer reads storage; the stored
        // copy is what a later process picks up.
        BaseRequest.token = result.getData();
        RequestSp.setToken(result.getData());
        // Cleared so a later bind does not send this open id again.
        MyApplication.getInstance().setOpenId(null);
        LoginEvent event = new LoginEvent();
        event.setLogin(true);
        EventBus.getDefault().post(event);
        finish();
    }
}

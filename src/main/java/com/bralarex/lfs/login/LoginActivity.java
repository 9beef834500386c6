/*
 * Drives the login screen. A WeChat authorization is requested through the WeChat SDK, and the
 * code posted back as an event is sent on by LoginPresent; MePresent is attached only to fetch the
 * config that fills the QQ support line. showLoginResult either moves a code-112 reply on to phone
 * binding, or stores the token, posts a LoginEvent and finishes with RESULT_OK. A success reported
 * by the phone login screen through onActivityResult finishes this screen the same way. The static
 * isOpen flag, set in start and cleared in finish, stops start from opening a second one.
 */
package com.bralarex.lfs.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.BaseActivity;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.entity.event.LoginEvent;
import com.bralarex.lfs.entity.event.WXLoginEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.ConfigRequest;
import com.bralarex.lfs.entity.request.WechatLoginRequest;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login entry: WeChat login (the code comes back from WXEntryActivity as a WXLoginEvent) or the
 * phone/password screen.
 */
public class LoginActivity extends BaseActivity implements ILoginView, IMeView {

    /**
     * Created and attached in onCreate, detached in onDestroy.
     */
    LoginPresent mPresent;
    MePresent mMePresent;

    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registration here and unregistration in onDestroy bound the window in which
        // onEventWXLogin can receive the WeChat code.
        EventBus.getDefault().register(this);

        mPresent = new LoginPresent();
        mPresent.attachView(this);
        mMePresent = new MePresent();
        mMePresent.attachView(this);
        // As on LoginByPhoneActivity: without the cached config (fetched by the Me tab only after a
        // login) it is fetched here, and showFloatIcon fills the QQ line.
        if (Constant.SERVICE_QQ != null) {
            showFloatIcon(null);
        } else {
            ConfigRequest request = new ConfigRequest();
            request.setV(AppUtils.getVersionCode(this));
            mMePresent.getConfig(JSON.toJSONString(request));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
        mMePresent.detachView();
        EventBus.getDefault().unregister(this);
    }

    /** Set by start() until the screen it opened finishes, so a second 112 opens no second one. */
    static boolean isOpen;

    public static void start(Context context) {
        // A call made while a previous one's screen is still up returns without starting anything;
        // the flag is static, so it holds across instances.
        if (isOpen) return;
        isOpen = true;
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared once this screen is finishing, so start() can open it again.
        isOpen = false;
    }

    @OnClick(R.id.tv_login_by_phone)
    void loginByPhone() {
        LoginByPhoneActivity.start(this);
    }

    @OnClick(R.id.lay_login_weichat)
    void loginByWechat() {
        // The API object is created and registered with the app id on each tap, before the auth
        // request is built.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WEICHAT_APPID, false);
        api.registerApp(Constant.WEICHAT_APPID);
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user-info access, and the state value is carried back with WeChat's
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "lfs_wechat_login";
        // sendReq does not notice a missing WeChat app (its intent goes nowhere), so check first.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            // Also reached when sendReq returns false; sendReq is attempted only when the app is
            // installed.
            showToast("请先安装微信");
        }
    }

    @OnClick(R.id.lay_add_qq)
    void goAddQQ() {
        // Without the cached config there is no key, so the tap does nothing.
        if (Constant.SERVICE_QQ != null) {
            joinQQGroup(Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    /**
     * Returns whether startActivity accepted the intent. The group key is appended to the end of
     * the percent-encoded URL carried in the uri.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWXLogin(WXLoginEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN. Only the code from the event goes
        // into the request, which is serialized to JSON for LoginPresent.
        WechatLoginRequest request = new WechatLoginRequest();
        request.setCode(event.getCode());
        mPresent.loginByWechat(JSON.toJSONString(request));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the phone login screen counts; any other result leaves this screen
        // open.
        if (requestCode == LoginByPhoneActivity.LOGIN_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showLoginResult(LoginResult result) {
        // 112 here is a WeChat account without a phone: bind one first (checked before ResultUtil,
        // which would open another login screen for it).
        if (result.getCode() == 112) {
            // For this code the data field is taken as the open id and kept on the application
            // object before the bind screen starts.
            MyApplication.getInstance().setOpenId(result.getData());
            BindPhoneActivity.start(this, BindPhoneActivity.TYPE_WECHAT_LOGIN);
            finish();
        } else if (ResultUtil.checkCode(this, result)) {
            showToast("登录成功");
            // The token is set in memory on BaseRequest's static field and also persisted through
            // RequestSp.
            BaseRequest.token = result.getData();
            RequestSp.setToken(result.getData());
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            // Subscribers to LoginEvent are told of the login before this screen finishes with
            // RESULT_OK.
            EventBus.getDefault().post(event);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showFloatIcon(String isShow) {
        // The argument is ignored and the text comes from the cached SERVICE_QQ, which works both
        // for the direct call in onCreate and after a fetched config. Tips and number are joined
        // with no separator.
        if (Constant.SERVICE_QQ != null) {
            mtvAddQQ.setText(Constant.SERVICE_QQ.getQqTips() + Constant.SERVICE_QQ.getQqNumber());
        }
    }

    /**
     * The remaining IMeView callbacks are empty, because this screen uses MePresent only for the
     * config.
     */
    @Override
    public void getUserInfo(QxzUserResult result) {
    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {
    }

    @Override
    public void showNotificationView(MainNotificationResult result) {
    }
}

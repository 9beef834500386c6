/*
 * Tests the WeChat login flow and phone binding under Robolectric against the stub server of
 * ServerTestBase. No WeChat app runs, so answerFromWechat plays WeChat's part: it builds
 * WXEntryActivity and hands a SendAuth.Resp straight to onResp. Each test opens LoginActivity,
 * either directly or from the intent MainActivity starts, and answers with a code the stub server
 * either knows ("wx-code-known") or treats as new ("wx-code-new"). It then checks the token in
 * BaseRequest and RequestSp and which screens were started or finished. The controllers are held
 * in fields so tearDown can destroy them after every test.
 */
package com.bralarex.lfs.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.sp.DefaultDataSp;
import com.bralarex.lfs.sp.RequestSp;
import com.bralarex.lfs.stub.State;
import com.bralarex.lfs.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login through the SDK and WXEntryActivity, and phone binding. */
public class WechatLoginTest extends ServerTestBase {
    /**
     * Assigned by openLoginAndAskWechat and by tests that build LoginActivity themselves, so
     * tearDown can release it even after a failed assertion.
     */
    private ActivityController<LoginActivity> loginController;
    private ActivityController<MainActivity> mainController;

    @After
    public void tearDown() {
        if (loginController != null) loginController.destroy(); // unregisters it from EventBus
        if (mainController != null) mainController.pause().stop().destroy();
    }

    @Test
    public void knownWechatAccountLogsIn() {
        LoginActivity login = openLoginAndAskWechat();
        answerFromWechat("wx-code-known", BaseResp.ErrCode.ERR_OK);
        // The code exchange with the stub server completes asynchronously, so the test waits for
        // the screen to finish instead of asserting at once.
        waitUntil(login::isFinishing);
        State.User user = server.state.userByPhone("13800000001");
        // The known code resolves to the stub user with this phone, and that user's token must be
        // set both in memory (BaseRequest) and in the stored preferences (RequestSp).
        assertEquals(user.token, BaseRequest.token);
        assertEquals(user.token, RequestSp.getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void meTabOpensOneLoginScreenAndAWechatLoginEndsThere() {
        DefaultDataSp.setGuide(true);
        mainController = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3)).setup();
        // A one-element array lets the polling lambda store the intent it found, because a lambda
        // can only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        advance(2000); // time for the Me tab's second user request to answer 112 as well
        // After the extra time, no second intent is queued, so the Me tab's requests opened
        // exactly one login screen.
        assertNull(nextStarted());
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());

        installWechat();
        // The login screen is built from the intent MainActivity actually started, so it receives
        // the same extras it would in the app.
        loginController = Robolectric.buildActivity(LoginActivity.class, started[0]).setup();
        click(loginController.get().findViewById(R.id.lay_login_weichat));
        // Drops the intent to WeChat queued by the click, so later nextStarted calls see only what
        // happens after the answer.
        clearStarted();
        answerFromWechat("wx-code-known", BaseResp.ErrCode.ERR_OK);
        waitUntil(loginController.get()::isFinishing);
        // Pausing and resuming makes the Me tab load the user again, now with the new token, until
        // the nick shows ID 10001.
        mainController.pause().resume();
        View me = mainController.get().getSupportFragmentManager().findFragmentByTag("tab3").getView();
        waitUntil(() -> text(me, R.id.tv_nick).equals("ID：10001"));
        advance(2000);
        // With a valid token the refresh starts nothing, so the login screen is not opened again.
        assertNull(nextStarted());
        assertEquals(server.state.userByPhone("13800000001").token, BaseRequest.token);

        BaseRequest.token = "stale"; // once that screen has finished, a 112 opens a login screen again
        mainController.pause().resume();
        waitUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void unknownWechatAccountBindsAPhoneThenIsLoggedIn() {
        LoginActivity login = openLoginAndAskWechat();
        answerFromWechat("wx-code-new", BaseResp.ErrCode.ERR_OK);
        waitUntil(login::isFinishing);
        // For an unknown account the finishing login screen hands over to BindPhoneActivity.
        Intent next = nextStarted();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertNull(nextStarted()); // not a second login screen
        BindPhoneActivity bind = open(next);
        assertEquals("首次微信登录，请先绑定手机号", ((TextView) bind.findViewById(R.id.tv_bind_tips)).getText().toString());

        String code = requestCode(bind, "13900000009");
        // This first submit is expected to be refused: an error toast appears and the bind screen
        // stays open.
        submit(bind, "000000");
        waitUntil(toastIs("验证码错误"));
        assertFalse(bind.isFinishing());
        submit(bind, code);
        waitUntil(bind::isFinishing);
        // The stub server keys the new account by its WeChat open id. After binding, that account
        // carries the phone and the token, and the open id held by MyApplication is cleared.
        State.User user = server.state.userByOpenId("oWx_new");
        assertEquals("13900000009", user.phone);
        assertEquals(user.token, BaseRequest.token);
        assertEquals(user.token, RequestSp.getToken());
        assertNull(MyApplication.getInstance().getOpenId());
    }

    @Test
    public void bindFromMeTabSetsTheLoggedInUsersPhone() {
        State.User user = login("13800000002");
        // Type 2 opens binding for an already logged-in user. The hint is hidden, and the existing
        // user's phone changes while the token stays the same.
        BindPhoneActivity.start(RuntimeEnvironment.getApplication(), 2);
        BindPhoneActivity bind = open(nextStarted());
        assertFalse(visible(bind.findViewById(R.id.tv_bind_tips)));
        submit(bind, requestCode(bind, "13900000002"));
        waitUntil(bind::isFinishing);
        assertEquals("13900000002", user.phone);
        assertEquals(user.token, BaseRequest.token);
    }

    @Test
    public void withoutWechatOrWhenCancelledNothingIsSent() {
        // Built without installWechat, so the click is expected to toast and start nothing.
        loginController = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginController.get();
        click(login.findViewById(R.id.lay_login_weichat));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        installWechat();
        click(login.findViewById(R.id.lay_login_weichat));
        // Discards the intent sent to WeChat; only the cancel answer matters here.
        nextStarted();
        answerFromWechat("wx-code-known", BaseResp.ErrCode.ERR_USER_CANCEL);
        // After a second with a cancelled answer, the login screen is still open and the stub
        // server has issued no token for the user.
        advance(1000);
        assertFalse(login.isFinishing());
        assertNull(server.state.userByPhone("13800000001").token);
    }

    /** Taps WeChat login on LoginActivity, WeChat installed; checks the SendAuth.Req sent. */
    private LoginActivity openLoginAndAskWechat() {
        installWechat();
        loginController = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginController.get();
        click(login.findViewById(R.id.lay_login_weichat));
        Intent toWechat = nextStarted();
        // The SendAuth request is rebuilt from the intent extras to check that it targets the
        // WeChat package and asks for the userinfo scope.
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWechat.getExtras()).scope);
        return login;
    }

    /** WeChat answers the login: the SDK hands a SendAuth.Resp to WXEntryActivity.onResp. */
    private void answerFromWechat(String code, int errCode) {
        // Only create() is needed, because onResp is called directly rather than through the SDK's
        // intent handling.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        entry.onResp(resp);
        // WXEntryActivity must finish itself after handling the answer, whatever the error code.
        assertTrue(entry.isFinishing());
    }

    /**
     * Types the phone and asks for a code. The get-code button must then be disabled, and the
     * method returns the code the stub server recorded for that phone in smsCodes.
     */
    private String requestCode(BindPhoneActivity bind, String phone) {
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        click(bind.findViewById(R.id.tv_get_code));
        waitUntil(toastIs("验证码已发送"));
        assertFalse(bind.findViewById(R.id.tv_get_code).isEnabled());
        return server.state.smsCodes.get(phone);
    }

    /**
     * Fills in the code and taps submit; callers wait for the outcome themselves.
     */
    private static void submit(BindPhoneActivity bind, String code) {
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        click(bind.findViewById(R.id.btn_submit));
    }
}

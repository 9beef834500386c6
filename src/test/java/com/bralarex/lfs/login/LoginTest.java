/*
 * Tests login and password change end to end against the stub server. Each test registers itself
 * with the default EventBus to count successful LoginEvents, and clears Constant.SERVICE_QQ so the
 * group line is fetched again. tearDown unregisters it and destroys any LoginActivity a test
 * built. Screens are driven through their views with helpers that set text and click. post() sends
 * a form through the app's own OkHttpClient, so it is signed and carries the token as the app's
 * requests are. countCalls swaps an endpoint for a counter, which proves that input rejected on
 * the device never reaches the server.
 */
package com.bralarex.lfs.login;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.entity.event.LoginEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.request.LoginRequest;
import com.bralarex.lfs.sp.RequestSp;
import com.bralarex.lfs.stub.Handler;
import com.bralarex.lfs.stub.Reply;
import com.bralarex.lfs.stub.Req;
import com.bralarex.lfs.stub.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, the QQ line, signed requests, 112 handling and change password. */
public class LoginTest extends ServerTestBase {
    /**
     * Counts LoginEvents whose isLogin() is true, received while this test is registered.
     */
    private int loginEvents;
    /**
     * Set only by tests that build LoginActivity, so tearDown knows what to destroy.
     */
    private ActivityController<LoginActivity> loginController;

    @Subscribe
    public void onLogin(LoginEvent event) {
        if (event.isLogin()) loginEvents++;
    }

    @Before
    public void setUp() {
        // A static field, so a value left by an earlier test would otherwise skip the fetch this
        // file checks.
        Constant.SERVICE_QQ = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (loginController != null) loginController.destroy(); // else it stays registered with EventBus
    }

    @Test
    public void passwordLoginStoresTokenThatLaterRequestsCarryAfterRestart() throws Exception {
        loginController = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginController.get();
        // The phone screen is started for a result; its request code is what LoginActivity reacts
        // to later.
        click(login, R.id.tv_login_by_phone);
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginByPhoneActivity.LOGIN_SUCCESS, forResult.requestCode);
        LoginByPhoneActivity phone = open(forResult.intent);
        loginWith(phone, "13800000001", "123456");
        waitUntil(phone::isFinishing);

        State.User user = server.state.userByPhone("13800000001");
        assertNotNull(user.token);
        // After login the same token is in three places: the server's user record, the static
        // BaseRequest.token and RequestSp.
        assertEquals(user.token, BaseRequest.token);
        assertEquals(user.token, RequestSp.getToken());
        assertEquals(1, loginEvents);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        // Handing the OK result back makes LoginActivity finish as well.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        BaseRequest.token = null; // a restart: read back from RequestSp
        // The reply names this user only if the request still carried the token that was read back
        // from storage.
        JSONObject info = post(appClient(), "get-user-info", new BaseRequest());
        assertEquals("13800000001", info.getJSONObject("data").getString("phone"));
    }

    @Test
    public void passwordLoginChecksInputTogglesPasswordAndShowsServerMsg() {
        LoginByPhoneActivity phone = open(new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class));
        EditText password = phone.findViewById(R.id.et_password);
        TextView toggle = phone.findViewById(R.id.tv_show_password);
        click(phone, R.id.tv_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals("隐藏密码", toggle.getText().toString());
        click(phone, R.id.tv_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals("显示密码", toggle.getText().toString());

        loginWith(phone, "13800000001", "000000");
        // A wrong password keeps the screen open and stores no token, so RequestSp still gives an
        // empty string.
        waitUntil(toastIs("手机号或密码错误"));
        assertFalse(phone.isFinishing());
        assertEquals("", RequestSp.getToken());

        // From here on the login endpoint only counts calls; any request the checks below let
        // through shows up in calls[0].
        int[] calls = countCalls("user-login-by-pwd");
        // Rows are phone, password and expected toast, matched exactly, with the leading space of
        // the first. The third password is seven characters with its spaces but only five without
        // them, so the length check counts it as short.
        String[][] cases = {{"", "123456", " 请输入手机号"}, {"13800000001", "", "请输入密码"},
                {"13800000001", " 12345 ", "密码少于6位"}};
        for (String[] c : cases) {
            loginWith(phone, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        advance(5000); // time for a request, had one been sent
        assertEquals(0, calls[0]);
    }

    @Test
    public void qqLineOfBothLoginScreensComesFromFetchConfig() {
        loginController = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginController.get();
        // The line fills in once the config fetch returns the group number.
        waitUntil(textIs(login, R.id.tv_add_qq, "客服QQ群：123456789"));
        click(login, R.id.lay_add_qq);
        String uri = nextStarted().getData().toString();
        // The config's group key ends the URL form-encoded: %26 is & and %3D is =, so the inner
        // url ends with &k=stubQQGroupKey.
        assertTrue(uri, uri.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && uri.endsWith("%26k%3DstubQQGroupKey"));

        // Cleared again and the config changed, so the second screen has to fetch rather than
        // reuse the first value.
        Constant.SERVICE_QQ = null;
        server.state.config.put("qq.number", "987654321");
        LoginByPhoneActivity phone = open(new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneActivity.class));
        waitUntil(textIs(phone, R.id.tv_add_qq, "客服QQ群：987654321"));
        click(phone, R.id.lay_add_qq);
        assertTrue(nextStarted().getData().toString().startsWith("mqqopensdkapi://"));
    }

    @Test
    public void formPostsAreSignedAndAFieldChangedAfterSigningIsRefused() throws Exception {
        // Space, &, =, + and % are all escaped by form encoding; a login with this password
        // returning code 0 shows that signing copes with them.
        final String secret = "密码 &=+%1";
        server.state.userByPhone("13800000001").password = secret;
        assertEquals(0, post(appClient(), "user-login-by-pwd", loginRequest(secret)).getIntValue("code"));

        // A network interceptor runs after the app's one: it sees the signed request and alters it.
        final String[] sign = new String[1];
        OkHttpClient tampering = appClient().newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Captured to show that the app had already signed the request when this
                // interceptor ran.
                sign[0] = chain.request().header("sign");
                FormBody body = (FormBody) chain.request().body();
                FormBody.Builder changed = new FormBody.Builder();
                for (int i = 0; i < body.size(); i++) {
                    // Every field is copied except the password, which becomes the correct one, so
                    // the body no longer matches what was signed for 000000.
                    changed.add(body.name(i), body.name(i).equals("password") ? secret : body.value(i));
                }
                FormBody tampered = changed.build();
                // Content-Length is set again because the new body differs in length from the
                // signed one.
                return chain.proceed(chain.request().newBuilder().post(tampered)
                        .header("Content-Length", String.valueOf(tampered.contentLength())).build());
            }
        }).build();
        JSONObject refused = post(tampering, "user-login-by-pwd", loginRequest("000000"));
        assertNotNull(sign[0]);
        // 401 means the request is refused even though the password is now right.
        assertEquals(401, refused.getIntValue("code"));
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        login("13800000001");
        ResetPasswordActivity reset = openReset();
        // All fields are empty, so submit starts disabled.
        assertFalse(reset.findViewById(R.id.btn_submit).isEnabled());
        fillReset(reset, "123456", "abcdef", "abcdef");
        assertTrue(reset.findViewById(R.id.btn_submit).isEnabled());
        click(reset, R.id.btn_submit);
        waitUntil(reset::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post(appClient(), "user-login-by-pwd", loginRequest("abcdef")).getIntValue("code"));
        // The old password is now refused with code 1.
        assertEquals(1, post(appClient(), "user-login-by-pwd", loginRequest("123456")).getIntValue("code"));
    }

    @Test
    public void changePasswordEnableRuleMismatchAndWrongOldPassword() {
        login("13800000001");
        ResetPasswordActivity reset = openReset();
        // Each row leaves exactly one field at five characters, and any one short field keeps
        // submit disabled.
        String[][] oneShort = {{"12345", "abcdef", "abcdef"}, {"123456", "abcde", "abcdef"}, {"123456", "abcdef", "abcde"}};
        for (String[] f : oneShort) {
            fillReset(reset, f[0], f[1], f[2]);
            assertFalse(reset.findViewById(R.id.btn_submit).isEnabled());
        }
        fillReset(reset, "654321", "abcdef", "abcdef");
        click(reset, R.id.btn_submit);
        // A wrong old password is rejected by the server, and the screen stays open.
        waitUntil(toastIs("原密码错误"));
        assertFalse(reset.isFinishing());

        int[] calls = countCalls("change-password");
        fillReset(reset, "123456", "abcdef", "abcdeg");
        click(reset, R.id.btn_submit);
        // The mismatch is caught before sending, so its toast is already there without any wait.
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        advance(5000);
        assertEquals(0, calls[0]);
    }

    @Test
    public void requestWithoutValidTokenGets112AndOpensLogin() {
        // A token the server does not know, so the request gets code 112.
        BaseRequest.token = "not-a-token";
        ResetPasswordActivity reset = openReset();
        fillReset(reset, "123456", "abcdef", "abcdef");
        click(reset, R.id.btn_submit);
        final Intent[] started = new Intent[1];
        // Keeps each polled intent so the one that ended the wait can be checked; nextStarted
        // takes it off the queue.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = nextStarted()) != null;
            }
        });
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        // The password is unchanged, so the refused request did nothing on the server.
        assertEquals("123456", server.state.userByPhone("13800000001").password);
    }

    private ResetPasswordActivity openReset() {
        // start() records the intent as started; it is taken back from that queue and built.
        ResetPasswordActivity.start(RuntimeEnvironment.getApplication());
        return open(nextStarted());
    }

    private static void fillReset(Activity a, String old, String password, String confirm) {
        ((EditText) a.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        ((EditText) a.findViewById(R.id.et_new_password)).setText(confirm);
    }

    private static void loginWith(Activity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        // click() also runs the looper, so a toast shown by the input checks is already there when
        // this returns.
        click(a, R.id.btn_login);
    }

    private static LoginRequest loginRequest(String password) {
        LoginRequest r = new LoginRequest();
        r.setPhone("13800000001");
        r.setPassword(password);
        return r;
    }

    private static OkHttpClient appClient() {
        // The application's shared client, so posts made here pass through the same interceptors
        // as the app's own requests.
        return MyApplication.getInstance().getOkHttpClient();
    }

    /** Sends the request as the presenters do (JSON turned into form fields) through the client. */
    private static JSONObject post(OkHttpClient client, String endpoint, Object request) throws IOException {
        // A round trip through JSON flattens the bean into a map of field name to string value:
        // loginRequest gives phone and password. fastjson leaves out null fields by default.
        Map<String, String> fields = JSON.parseObject(JSON.toJSONString(request), new TypeReference<Map<String, String>>() {});
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) body.add(e.getKey(), e.getValue());
        // Base_Url points at the stub server for every test, and the endpoint name is appended to
        // it.
        Request r = new Request.Builder().url(Constant.Base_Url + endpoint).post(body.build()).build();
        try (Response response = client.newCall(r).execute()) {
            // The body is parsed whatever the HTTP status; try-with-resources closes the response.
            return JSON.parseObject(response.body().string());
        }
    }

    /** Replaces the endpoint by one that only counts its calls. */
    private int[] countCalls(String endpoint) {
        // A one-element array, so the anonymous handler can increment it and the caller can read
        // it.
        final int[] calls = {0};
        server.register(endpoint, new Handler() {
            public Reply handle(Req req) {
                calls[0]++;
                // A call that does get through is still answered, with failure code 1.
                return Reply.fail(1, "不应发送");
            }
        });
        return calls;
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Polled by waitUntil; it reads the view on every call, so it sees text set after the fetch.
     */
    private static Callable<Boolean> textIs(final Activity a, final int id, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        };
    }
}

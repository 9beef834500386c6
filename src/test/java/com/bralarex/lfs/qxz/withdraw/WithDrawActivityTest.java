/*
 * Tests the withdraw screen against the test server. It covers submitting an amount, the two-yuan
 * minimum that enables the button, and server refusals. It also covers the config values that show
 * the Alipay row, remark, official account and QQ group, the redirect when not logged in, and
 * binding Alipay. screen keeps every controller so the teardown destroys each one, and waits for
 * the account call's loading dialog to close. Amounts are held in hundredths: 1000 shows as 10.00.
 */
package com.bralarex.lfs.qxz.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.entity.been.QxzUserBeen;
import com.bralarex.lfs.entity.request.ConfigRequest;
import com.bralarex.lfs.login.LoginActivity;
import com.bralarex.lfs.me.withdrawrecord.WithDrawRecordActivity;
import com.bralarex.lfs.qxz.ali.AliPayActivity;
import com.bralarex.lfs.qxz.me.MePresent;
import com.bralarex.lfs.stub.ContentState;
import com.bralarex.lfs.stub.State;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WithDrawActivityTest extends ServerTestBase {
    /**
     * The status texts of an account row when it is bound and when it is not.
     */
    private static final String BOUND = "已绑定，可提现", UNBOUND = "未绑定，去绑定";
    /**
     * Every screen opened in a test, destroyed after it.
     */
    private final List<ActivityController<WithDrawActivity>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        // WithDrawActivity stays on the EventBus until destroyed
        for (ActivityController<WithDrawActivity> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void withdrawTakesTheMoneyAndOpensTheRecords() {
        State.User u = login("13800000001");
        int records = server.content.recordsOf(u.uid).size();
        WithDrawActivity a = screen(1000);
        assertEquals("可提现金额: 10.00", text(a, R.id.tv_could_with_draw));
        assertEquals(BOUND, text(a, R.id.tv_bing_weichat));

        // Submits 5 yuan against 10.00: 1000 minus 500 leaves 500, and the new pending record of
        // 500 is first in the list.
        submit(a, "5");
        waitUntil(toastIs("提现成功"));
        assertEquals(500, u.balance);
        List<ContentState.WithdrawRecord> l = server.content.recordsOf(u.uid);
        assertEquals(records + 1, l.size());
        assertEquals(500, l.get(0).money);
        assertEquals(ContentState.PENDING, l.get(0).status);
        // A successful withdraw opens the records screen.
        assertEquals(WithDrawRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cachedBalanceAndTwoYuanMinimum() {
        login("13800000001");
        QxzUserBeen cached = new QxzUserBeen();
        cached.setBalance(1234);
        // The screen is opened with money 0 yet shows 12.34, so the amount shown comes from the
        // cached user: 1234 hundredths.
        MyApplication.getInstance().setUserBeen(cached);
        WithDrawActivity a = screen(0);
        assertEquals("可提现金额: 12.34", text(a, R.id.tv_could_with_draw));
        View button = a.findViewById(R.id.btn_submit);
        assertFalse(button.isEnabled());
        ((TextView) a.findViewById(R.id.et_money)).setText("1");
        assertFalse(button.isEnabled());
        ((TextView) a.findViewById(R.id.et_money)).setText("2");
        assertTrue(button.isEnabled());
        ((TextView) a.findViewById(R.id.et_money)).setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void serverRefusesWithoutBalanceOrAccount() {
        State.User u = login("13800000001");
        int records = server.content.recordsOf(u.uid).size();
        WithDrawActivity a = screen(1000);
        // 11 yuan is more than the 10.00 balance, so the server refuses and neither balance nor
        // records change.
        submit(a, "11");
        waitUntil(toastIs("余额不足"));
        assertEquals(1000, u.balance);
        assertEquals(records, server.content.recordsOf(u.uid).size());

        // This user has no bound account; giving them a balance leaves the account as the only
        // reason to refuse.
        State.User none = login("13800000002");
        none.balance = 1000;
        WithDrawActivity b = screen(1000);
        assertEquals(UNBOUND, text(b, R.id.tv_bing_weichat));
        assertEquals(UNBOUND, text(b, R.id.tv_bing_ali_pay));
        submit(b, "5");
        waitUntil(toastIs("请先绑定提现账户"));
        assertEquals(1000, none.balance);
        assertTrue(server.content.recordsOf(none.uid).isEmpty());
        // A refused withdraw opens no records screen.
        assertNull(nextStarted());
    }

    @Test
    public void configDrivesAlipayRowRemarkDialogAndQQ() {
        login("13800000001");
        server.state.config.put("enable.alipay", "false");
        WithDrawActivity off = screen(1000);
        // Loads the config through the first screen; a screen built afterwards reads the values,
        // so its Alipay row is hidden.
        loadConfig(off);
        assertEquals(View.GONE, screen(1000).findViewById(R.id.lay_ali_pay).getVisibility());

        server.state.config.put("enable.alipay", "true");
        server.state.config.put("withdraw.remark.more", "如有疑问请<b>联系客服</b>");
        // Reloads with the new values, then opens a fresh screen to see them.
        loadConfig(off);
        WithDrawActivity a = screen(1000);
        assertTrue(visible(a.findViewById(R.id.lay_ali_pay)));
        // The remark's HTML tags are stripped in the shown text.
        assertEquals("如有疑问请联系客服", text(a, R.id.tv_more_tips));
        assertEquals("生活网络", text(a, R.id.tv_weichat_off_name));
        assertEquals("客服QQ群：123456789", text(a, R.id.tv_add_qq));

        a.findViewById(R.id.tv_bing_weichat).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog copies the official account name.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("公众号已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("生活网络", cm.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.lay_add_qq).performClick();
        String uri = nextStarted().getDataString();
        // The QQ link is a join URL with its inner query encoded, ending in the group key.
        assertTrue(uri.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && uri.endsWith("%26k%3DstubQQGroupKey"));
    }

    @Test
    public void notLoggedInFinishes() {
        WithDrawActivity a = screen(1000);
        // Without a login the screen finishes and opens the login screen.
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bindAlipayThenScreenShowsItBound() {
        State.User u = login("13800000001");
        final WithDrawActivity a = screen(1000);
        assertEquals(UNBOUND, text(a, R.id.tv_bing_ali_pay));
        a.findViewById(R.id.tv_bing_ali_pay).performClick();
        final AliPayActivity ali = open(nextStarted());

        ((TextView) ali.findViewById(R.id.et_ali_account)).setText("alice@example.com");
        idle();
        ali.findViewById(R.id.btn_submit).performClick();
        // refused on the spot: no loading dialog, nothing sent
        assertEquals("请填写支付宝账号和真实姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();

        ((TextView) ali.findViewById(R.id.et_ali_name)).setText("张三");
        ali.findViewById(R.id.btn_submit).performClick();
        // Both must hold: the Alipay screen has finished and the withdraw screen, which stays
        // open, now reads bound.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ali.isFinishing() && BOUND.equals(text(a, R.id.tv_bing_ali_pay));
            }
        });
        ContentState.AliAccount bound = server.content.aliAccounts.get(u.uid);
        assertEquals("alice@example.com", bound.account);
        assertEquals("张三", bound.name);
    }

    /** Opens the screen as WithDrawActivity.start does and waits for the account reply. */
    private WithDrawActivity screen(int money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class).putExtra("money", money);
        ActivityController<WithDrawActivity> c = Robolectric.buildActivity(WithDrawActivity.class, intent).setup();
        opened.add(c);
        // the loading dialog shown by the account call goes once its reply is in
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        return c.get();
    }

    private void loadConfig(WithDrawActivity view) {
        // Cleared so the wait below ends only after this request has set it again.
        Constant.ENABLE_ALIPAY = null;
        // A fresh presenter attached to the given screen runs the config request; its reply sets
        // Constant.ENABLE_ALIPAY.
        MePresent p = new MePresent();
        p.attachView(view);
        p.getConfig(JSON.toJSONString(new ConfigRequest()));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Constant.ENABLE_ALIPAY != null;
            }
        });
    }

    private void submit(WithDrawActivity a, String yuan) {
        ((TextView) a.findViewById(R.id.et_money)).setText(yuan);
        a.findViewById(R.id.btn_submit).performClick();
    }

    private static String text(Activity a, int id) {
        // Looks the view up from the window's decor view, which covers the whole screen.
        return text(a.getWindow().getDecorView(), id);
    }
}

package com.bralarex.lfs.qxz.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.dialog.NotificationDialog;
import com.bralarex.lfs.dialog.UpdateDialog;
import com.bralarex.lfs.entity.event.InviteCodeEvent;
import com.bralarex.lfs.entity.event.LoginEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.qxz.invite.InviteCodeActivity;
import com.bralarex.lfs.share.MMessageAct;
import com.bralarex.lfs.sp.DefaultDataSp;
import com.bralarex.lfs.stub.State;
import com.bralarex.lfs.utils.UpdateApkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends ServerTestBase {
    ActivityController<MainActivity> controller;
    MeFragment me;

    @After
    public void destroy() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** MainActivity on tab 3 (closing the one open before), once the first user load is shown. */
    private void openMe() {
        destroy();
        DefaultDataSp.setGuide(true);
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3)).setup();
        me = (MeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab3");
        waitUntil(() -> text(R.id.tv_nick).length() > 3);
    }

    private View view(int id) {
        return me.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String texts(int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(text(id)).append('|');
        return sb.toString();
    }

    private void waitText(int id, String expected) {
        waitUntil(() -> text(id).equals(expected));
    }

    /** Clicks and lets the main looper run (ButterKnife's click debounce re-arms through it). */
    private Intent click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    private Intent click(int id) {
        return click(view(id));
    }

    private String started(int id) {
        return click(id).getComponent().getShortClassName();
    }

    private void clearStarted() {
        while (nextStarted() != null) ;
    }

    /** The open dialogs of this type (a NotificationDialog is shown twice: listed once here). */
    private <T extends Dialog> List<T> open(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing() && !list.contains(d)) list.add(type.cast(d));
        }
        return list;
    }

    private <T extends Dialog> T waitDialog(Class<T> type) {
        waitUntil(() -> !open(type).isEmpty());
        return open(type).get(0);
    }

    @Test
    public void showsTheUserFromUserHome() {
        login("13800000001");
        openMe();
        assertEquals("ID：10001|手机号:13800000001|师傅ID:|LV2|1.20|￥10.00|￥5.00|1|2|1|", texts(R.id.tv_nick,
                R.id.tv_phone, R.id.tv_shifu_ID, R.id.tv_level, R.id.tv_today_earn, R.id.tv_balance,
                R.id.tv_withdraw_count, R.id.tv_valid_desc_count, R.id.tv_total_desc_count, R.id.tv_desc_desc_count));
        State st = server.state;
        assertEquals(st.shareTips + "|" + st.inviteTips + "|" + st.signinTitle + "|",
                texts(R.id.tv_share_tips, R.id.tv_invite_tips, R.id.tv_sign_activity));
        assertFalse(visible(view(R.id.lay_bind_phone)));
        assertTrue(visible(view(R.id.lay_input_code)));
        assertEquals(1, ((RecyclerView) view(R.id.rcy_notices)).getAdapter().getItemCount());
        ViewFlipper flipper = (ViewFlipper) view(R.id.view_flipper);
        assertEquals(1, flipper.getChildCount());
        assertEquals("欢迎使用生活网络", ((TextView) flipper.getChildAt(0)).getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void userWithoutPhoneWithMasterAndBanTip() {
        State.User u = login("13800000003");
        u.phone = null;
        u.banned = true;
        openMe();
        assertEquals("手机号:|师傅ID：10001|", texts(R.id.tv_phone, R.id.tv_shifu_ID));
        assertTrue(visible(view(R.id.lay_bind_phone)));
        assertFalse(visible(view(R.id.lay_input_code)));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(server.state.banTip, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void refreshesOnResumeLoginEventAndTabShown() {
        State.User u = login("13800000001");
        openMe();
        u.balance = 2000;
        controller.pause().resume();
        waitText(R.id.tv_balance, "￥20.00");
        u.balance = 3000;
        EventBus.getDefault().post(new LoginEvent());
        waitText(R.id.tv_balance, "￥30.00");
        u.balance = 4000;
        click(controller.get().findViewById(R.id.tv_tab_home));
        click(controller.get().findViewById(R.id.tv_tab_me));
        waitText(R.id.tv_balance, "￥40.00");
    }

    @Test
    public void entriesOpenTheirScreens() {
        login("13800000001");
        openMe();
        waitText(R.id.tv_add_qq, "客服QQ群：123456789");
        clearStarted();
        State st = server.state;
        assertEquals(st.guideLink, click(R.id.lay_teach).getStringExtra("url"));
        assertEquals(st.levelUrl, click(R.id.tv_level).getStringExtra("url"));
        assertEquals(st.signinTargetUrl, click(R.id.lay_sign_activity).getStringExtra("url"));
        assertEquals(1, click(R.id.lay_share).getIntExtra("tab", -1));
        assertEquals(2, click(R.id.lay_apprentice).getIntExtra("tab", -1));
        assertEquals(2, click(R.id.lay_bind_phone).getIntExtra("type", -1));
        assertEquals(1000, click(R.id.tv_withdraw).getIntExtra("money", -1));
        assertEquals(".me.setting.SettingActivity", started(R.id.lay_setting));
        assertEquals(".qxz.invite.InviteCodeActivity", started(R.id.lay_input_code));
        assertEquals(".qxz.income.IncomeDetailActivity", started(R.id.iv_card_more));
        assertEquals(".qxz.income.IncomeDetailActivity", started(R.id.tv_card_more));
        assertEquals(".qxz.desc.DescInfoActivity", started(R.id.lay_desc));
        assertTrue(click(R.id.lay_add_qq).getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
    }

    private void notice(String uri, int showType, int actionType, String link) {
        State.Notice n = new State.Notice();
        n.uri = n.content = uri;
        n.title = "通知" + uri;
        n.showType = showType;
        n.actionType = actionType;
        n.link = link;
        server.state.notices.add(n);
    }

    private String title(NotificationDialog d) {
        return ((TextView) d.findViewById(R.id.tv_notification_title)).getText().toString();
    }

    @Test
    public void configFillsConstantsAndShowsNoticesInTurn() {
        Constant.SERVICE_QQ = null;
        Constant.WITHDRAW_INPUT_TIP = "";
        notice("notice-2", 1, 5, null);
        login("13800000001");
        openMe();
        NotificationDialog first = waitDialog(NotificationDialog.class);
        assertEquals("欢迎使用生活网络", title(first));
        assertEquals("请输入提现金额", Constant.WITHDRAW_INPUT_TIP);
        assertEquals("stubQQGroupKey", Constant.SERVICE_QQ.getQqKeyAndroid());
        waitText(R.id.tv_add_qq, "客服QQ群：123456789");
        click(first.findViewById(R.id.btn_cancel));
        assertEquals("通知notice-2", title(waitDialog(NotificationDialog.class)));
        open(NotificationDialog.class).get(0).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(open(NotificationDialog.class).isEmpty());
        // Opened again: the show-type-0 notice (recorded in DefaultDataSp) is skipped, the other shown.
        openMe();
        assertEquals("通知notice-2", title(waitDialog(NotificationDialog.class)));
        advance(500);
        assertEquals(1, open(NotificationDialog.class).size());
    }

    private void waitFloatIcon() {
        waitUntil(() -> visible(view(R.id.view_share_activity)));
        clearStarted();
    }

    private Intent tapFloatIcon() {
        waitUntil(() -> visible(view(R.id.view_share_activity)));
        clearStarted();
        return click(R.id.iv_share_activity);
    }

    @Test
    public void floatIconByTokenActionTypeAndFlag() {
        login("13800000001");
        openMe();
        Intent web = tapFloatIcon();
        assertEquals(".web.WebActivity", web.getComponent().getShortClassName());
        assertEquals(server.state.floatIcon.url + "?token=" + BaseRequest.token, web.getStringExtra("url"));
        BaseRequest.token = null;
        assertEquals(".login.LoginActivity", started(R.id.iv_share_activity));
        click(R.id.iv_share_activity_close);
        assertFalse(visible(view(R.id.view_share_activity)));
        login("13800000001");
        server.state.floatIcon.actionType = 0;
        openMe();
        assertEquals(server.state.floatIcon.url, tapFloatIcon().getDataString());
        server.state.floatIcon.actionType = 5;
        openMe();
        assertEquals(1, tapFloatIcon().getIntExtra("tab", -1));
        server.state.config.put("show.float.icon", "false");
        openMe();
        waitText(R.id.tv_add_qq, "客服QQ群：123456789");
        advance(500);
        assertFalse(visible(view(R.id.view_share_activity)));
    }

    @Test
    public void shareInfoAndNoticeTapsByActionType() {
        MMessageAct.setShareWeiChat(null);
        String link = server.pageUrl("notice");
        server.state.notices.clear();
        int[] types = {0, 1, 2, 4, 5, 8, 3};
        for (int t : types) notice("n" + t, 1, t, link);
        login("13800000001");
        openMe();
        waitUntil(() -> MMessageAct.getShareWeiChat() != null);
        assertEquals("wx0000000000000001", MMessageAct.getShareWeiChat().get(0).getAppId());

        RecyclerView rcy = (RecyclerView) view(R.id.rcy_notices);
        rcy.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rcy.layout(0, 0, 480, rcy.getMeasuredHeight());
        clearStarted();
        Intent[] started = new Intent[types.length];
        for (int i = 0; i < types.length; i++) started[i] = click(rcy.findViewHolderForAdapterPosition(i).itemView);
        assertEquals(link, started[0].getDataString());
        assertEquals(link, started[1].getStringExtra("url"));
        assertEquals(0, started[2].getIntExtra("tab", -1));
        assertEquals(2, started[3].getIntExtra("tab", -1));
        assertEquals(1, started[4].getIntExtra("tab", -1));
        assertEquals(".qxz.withdraw.WithDrawActivity", started[5].getComponent().getShortClassName());
        assertNull(started[6]);
        // Each marquee page acts on its own notice.
        ViewFlipper flipper = (ViewFlipper) view(R.id.view_flipper);
        assertEquals(types.length, flipper.getChildCount());
        assertEquals(2, click(flipper.getChildAt(3)).getIntExtra("tab", -1));
    }

    @Test
    public void newerVersionOpensForcedUpdateDialog() {
        server.state.notices.clear();
        server.state.version.v = 2;
        server.state.version.optional = 0;
        login("13800000001");
        openMe();
        UpdateDialog dialog = waitDialog(UpdateDialog.class);
        clearStarted();
        assertTrue(visible(dialog.findViewById(R.id.btn_submit)));
        assertFalse(visible(dialog.findViewById(R.id.btn_optional_submit)) || visible(dialog.findViewById(R.id.btn_optional_cancel)));
        assertEquals(server.state.version.url, click(dialog.findViewById(R.id.btn_submit)).getDataString());
        assertTrue(dialog.isShowing());
        // valid.notice.count 0: no notices fetched.
        assertTrue(open(NotificationDialog.class).isEmpty());
    }

    @Test
    public void updateCheckOptionalAndListener() {
        List<String> calls = new ArrayList<>();
        DefaultDataSp.setGuide(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        UpdateApkUtil util = new UpdateApkUtil(controller.get());
        util.setListener(new UpdateApkUtil.OnUpdateListener() {
            public void cancelNeedUpdate() { calls.add("cancelNeedUpdate"); }
            public void needNotUpdate() { calls.add("needNotUpdate"); }
            public void cancelUpdate() { calls.add("cancelUpdate"); }
            public void checkError() { calls.add("checkError"); }
        });
        util.check();
        waitUntil(() -> calls.size() == 1);
        server.state.version.v = 2;
        util.check();
        UpdateDialog dialog = waitDialog(UpdateDialog.class);
        clearStarted();
        assertFalse(visible(dialog.findViewById(R.id.btn_submit)));
        assertEquals(server.state.version.url, click(dialog.findViewById(R.id.btn_optional_submit)).getDataString());
        click(dialog.findViewById(R.id.btn_optional_cancel));
        assertFalse(dialog.isShowing());
        server.stop();
        util.check();
        waitUntil(() -> calls.size() == 3);
        assertEquals("[needNotUpdate, cancelUpdate, checkError]", calls.toString());
    }

    public static class Events {
        int count;

        @Subscribe
        public void on(InviteCodeEvent e) {
            count++;
        }
    }

    @Test
    public void inviteCodeMakesTheMaster() {
        State.User u = login("13800000002");
        openMe();
        Events events = new Events();
        EventBus.getDefault().register(events);
        InviteCodeActivity invite = open(click(R.id.lay_input_code));
        EditText code = invite.findViewById(R.id.et_code);
        click(invite.findViewById(R.id.btn_submit));
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        code.setText("99999");
        click(invite.findViewById(R.id.btn_submit));
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(invite.isFinishing());
        code.setText("10001");
        click(invite.findViewById(R.id.btn_submit));
        waitUntil(invite::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        assertEquals(10001, u.masterId);
        controller.pause().resume();
        waitText(R.id.tv_shifu_ID, "师傅ID：10001");
        assertFalse(visible(view(R.id.lay_input_code)));
    }
}

/*
 * Tests the Me tab of MainActivity and the screens it leads to: settings, profile editing, the
 * invite code, notices, the float icon, update dialogs and WebActivity. The tests run against the
 * stub server's State and change it between loads. openMe starts MainActivity on tab 3 and waits
 * for the first user load. The view helpers (view, text, texts, waitText, click(int)) search
 * inside root, which show switches to another activity's decor view. Dialog helpers collect
 * showing dialogs from Robolectric's ShadowDialog. Several tests reopen the tab within one test,
 * so openMe destroys any previous controller first.
 */
package com.bralarex.lfs.me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bralarex.lfs.R;
import com.bralarex.lfs.application.MyApplication;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.dialog.NotificationDialog;
import com.bralarex.lfs.dialog.UpdateDialog;
import com.bralarex.lfs.entity.event.InviteCodeEvent;
import com.bralarex.lfs.entity.event.LoginEvent;
import com.bralarex.lfs.entity.request.BaseRequest;
import com.bralarex.lfs.entity.result.QxzUserResult;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.me.edit.EditUserActivity;
import com.bralarex.lfs.me.setting.SettingActivity;
import com.bralarex.lfs.qxz.invite.InviteCodeActivity;
import com.bralarex.lfs.qxz.me.MeFragment;
import com.bralarex.lfs.share.MMessageAct;
import com.bralarex.lfs.sp.DefaultDataSp;
import com.bralarex.lfs.stub.State;
import com.bralarex.lfs.utils.UpdateApkUtil;
import com.bralarex.lfs.web.WebActivity;
import com.tencent.smtt.sdk.WebView;

import okio.Okio;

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

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (qxz.me.MeFragment), the screens it opens and the web screen. */
public class MeTest extends ServerTestBase {
    /**
     * Lives across openMe calls in one test, and the After hook pauses, stops and destroys it.
     */
    ActivityController<MainActivity> controller;
    /**
     * The view the helper lookups search: the Me fragment's view after openMe, or an activity's
     * decor view after show.
     */
    View root;
    /**
     * The activity last passed to show; the portrait test delivers activity results and content
     * streams through it.
     */
    Activity screen;

    @After
    public void destroy() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** MainActivity on tab 3 (the one before closed), once the first user load is shown. */
    private void openMe() {
        // Destroys any previous MainActivity so a second openMe in the same test does not leave
        // two running.
        destroy();
        DefaultDataSp.setGuide(true);
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3)).setup();
        root = controller.get().getSupportFragmentManager().findFragmentByTag("tab3").getView();
        // The nick reads "ID：" plus the user id (for example "ID：10001"), so more than 3
        // characters means the user load has been shown.
        waitUntil(() -> text(R.id.tv_nick).length() > 3);
    }

    private Activity show(Activity activity) {
        root = activity.getWindow().getDecorView();
        return screen = activity;
    }

    private View view(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return text(root, id);
    }

    /**
     * Joins each text followed by '|'; ids showing "a" and "b" give "a|b|", which lets one
     * assertion check many fields.
     */
    private String texts(int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(text(id)).append('|');
        return sb.toString();
    }

    private void waitText(int id, String expected) {
        waitUntil(() -> text(id).equals(expected));
    }

    /** Clicks (see click(View)) and returns the activity the click started, or null. */
    private Intent click(int id) {
        click(view(id));
        return nextStarted();
    }

    /**
     * Expects the click to start an activity and returns its class name relative to the package,
     * such as ".me.setting.SettingActivity".
     */
    private String started(int id) {
        return click(id).getComponent().getShortClassName();
    }

    /** Open dialogs of this type (a NotificationDialog shows itself and is shown again). */
    private <T extends Dialog> List<T> open(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing() && !list.contains(d)) list.add(type.cast(d));
        }
        return list;
    }

    private <T extends Dialog> T waitDialog(Class<T> type) {
        waitUntil(() -> !open(type).isEmpty());
        // Returns the first showing dialog of the type once at least one exists.
        return open(type).get(0);
    }

    /** Picks an item of the list dialog opened last. */
    private void pick(int item) {
        // Clicks the row through the list's own adapter view, passing the row index as both
        // position and id. The following idle lets the dialog's click handling run.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        idle();
    }

    /**
     * Opens EditUserActivity as the current screen and waits until the server's nick is shown, so
     * later assertions see loaded fields.
     */
    private void openEdit(String nick) {
        show(Robolectric.setupActivity(EditUserActivity.class));
        waitText(R.id.tv_input_nick, nick);
    }

    @Test
    public void showsTheUserAndRefreshes() {
        State.User u = login("13800000001");
        openMe();
        // The expected texts for the stub user in order: nick, phone, master id (empty), level,
        // today's earnings, balance, withdraw count and the three task counts.
        assertEquals("ID：10001|手机号:13800000001|师傅ID:|LV2|1.20|￥10.00|￥5.00|1|2|1|", texts(R.id.tv_nick,
                R.id.tv_phone, R.id.tv_shifu_ID, R.id.tv_level, R.id.tv_today_earn, R.id.tv_balance,
                R.id.tv_withdraw_count, R.id.tv_valid_desc_count, R.id.tv_total_desc_count, R.id.tv_desc_desc_count));
        State st = server.state;
        assertEquals(st.shareTips + "|" + st.inviteTips + "|" + st.signinTitle + "|",
                texts(R.id.tv_share_tips, R.id.tv_invite_tips, R.id.tv_sign_activity));
        // The user has a phone, so the bind entry is hidden; there is no master yet, so the
        // invite-code entry is shown.
        assertFalse(visible(view(R.id.lay_bind_phone)));
        assertTrue(visible(view(R.id.lay_input_code)));
        assertEquals(1, ((RecyclerView) view(R.id.rcy_notices)).getAdapter().getItemCount());
        ViewFlipper flipper = (ViewFlipper) view(R.id.view_flipper);
        assertEquals(1, flipper.getChildCount());
        assertEquals("欢迎使用生活网络", ((TextView) flipper.getChildAt(0)).getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Amounts are shown divided by 100 with two decimals: 2000 becomes ￥20.00, 3000 becomes
        // ￥30.00.
        u.balance = 2000;
        u.phone = null;
        u.banned = true;
        // Resuming reloads the user. The cleared phone shows the bind entry, and the banned flag
        // opens an alert with the server's banTip.
        controller.pause().resume();
        waitText(R.id.tv_balance, "￥20.00");
        assertEquals("手机号:", text(R.id.tv_phone));
        assertTrue(visible(view(R.id.lay_bind_phone)));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(st.banTip, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        u.balance = 3000;
        // Posting LoginEvent also triggers a reload, as does switching to another tab and back
        // below.
        EventBus.getDefault().post(new LoginEvent());
        waitText(R.id.tv_balance, "￥30.00");
        u.balance = 4000;
        click(controller.get().findViewById(R.id.tv_tab_home));
        click(controller.get().findViewById(R.id.tv_tab_me));
        waitText(R.id.tv_balance, "￥40.00");
        // A refresh without a notice list leaves no stale row on screen.
        RecyclerView rcy = (RecyclerView) view(R.id.rcy_notices);
        // A RecyclerView creates its child rows only during layout, so it is laid out before and
        // after the call to count rows on screen.
        layOut(rcy);
        assertEquals(1, rcy.getChildCount());
        QxzUserResult noNotices = new QxzUserResult();
        noNotices.setData(MyApplication.getInstance().getUserBeen());
        noNotices.getData().setNotices(null);
        ((MeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab3")).getUserInfo(noNotices);
        layOut(rcy);
        assertEquals(0, rcy.getChildCount());
    }

    private static void layOut(RecyclerView rcy) {
        // Width is fixed at 480 and height is left unbounded, then the list is laid out at its
        // measured height so its rows get room.
        rcy.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rcy.layout(0, 0, 480, rcy.getMeasuredHeight());
    }

    @Test
    public void entriesOpenTheirScreens() {
        login("13800000001");
        openMe();
        waitText(R.id.tv_add_qq, "客服QQ群：123456789");
        // Drops the intents queued while the tab loaded, so each click's nextStarted returns that
        // click's own intent.
        clearStarted();
        State st = server.state;
        // Java evaluates the concatenated clicks left to right, so the URL extras line up with
        // guideLink, levelUrl and signinTargetUrl in that order.
        assertEquals(st.guideLink + st.levelUrl + st.signinTargetUrl, click(R.id.lay_teach).getStringExtra("url")
                + click(R.id.tv_level).getStringExtra("url") + click(R.id.lay_sign_activity).getStringExtra("url"));
        // Reads the extras in turn: the share and apprentice tabs (1 and 2), the bind type (2) and
        // the withdraw amount (1000).
        assertEquals("1 2 2 1000", click(R.id.lay_share).getIntExtra("tab", -1) + " "
                + click(R.id.lay_apprentice).getIntExtra("tab", -1) + " "
                + click(R.id.lay_bind_phone).getIntExtra("type", -1) + " " + click(R.id.tv_withdraw).getIntExtra("money", -1));
        assertEquals(".me.setting.SettingActivity", started(R.id.lay_setting));
        assertEquals(".qxz.invite.InviteCodeActivity", started(R.id.lay_input_code));
        assertEquals(".qxz.income.IncomeDetailActivity", started(R.id.iv_card_more));
        assertEquals(".qxz.desc.DescInfoActivity", started(R.id.lay_desc));
        // The QQ entry opens a QQ scheme URI whose encoded url parameter ends with the stub group
        // key.
        assertTrue(click(R.id.lay_add_qq).getDataString().matches("mqqopensdkapi://bizAgent/qm/qr\\?url=.*k%3DstubQQGroupKey"));
    }

    private void notice(String uri, int showType, int actionType, String link) {
        State.Notice n = new State.Notice();
        // The uri doubles as the content, and the title is derived from it, so each dialog can be
        // identified by title.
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
        // The constants are reset first, so the later checks show they were filled from the
        // server's config.
        Constant.SERVICE_QQ = null;
        Constant.WITHDRAW_INPUT_TIP = "";
        // Show type 1, action type 5, no link. The stub server's own notice comes first and is the
        // first dialog.
        notice("notice-2", 1, 5, null);
        login("13800000001");
        openMe();
        NotificationDialog first = waitDialog(NotificationDialog.class);
        assertEquals("欢迎使用生活网络", title(first));
        assertEquals("请输入提现金额", Constant.WITHDRAW_INPUT_TIP);
        waitText(R.id.tv_add_qq, "客服QQ群：123456789");
        // Cancelling the first notice shows the next one in turn.
        click(first.findViewById(R.id.btn_cancel));
        assertEquals("通知notice-2", title(waitDialog(NotificationDialog.class)));
        open(NotificationDialog.class).get(0).dismiss();
        idle();
        assertTrue(open(NotificationDialog.class).isEmpty());
        // Opened again: the show-type-0 notice, recorded, is skipped.
        openMe();
        assertEquals("通知notice-2", title(waitDialog(NotificationDialog.class)));
        // Half a second later only one notice dialog is showing, so the recorded notice was not
        // shown again.
        advance(500);
        assertEquals(1, open(NotificationDialog.class).size());
    }

    /**
     * The float icon shows only after its data loads; earlier intents are cleared so the returned
     * one belongs to the tap.
     */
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
        // With a token, the icon opens WebActivity at the icon URL with the token appended as a
        // query parameter.
        assertEquals(server.state.floatIcon.url + "?token=" + BaseRequest.token, web.getStringExtra("url"));
        BaseRequest.token = null;
        // Without a token, the same tap opens the login screen instead.
        assertEquals(".login.LoginActivity", started(R.id.iv_share_activity));
        click(R.id.iv_share_activity_close);
        assertFalse(visible(view(R.id.view_share_activity)));
        login("13800000001");
        // Action type 0 opens the URL as the intent data, and action type 5 opens the main screen
        // on tab 1.
        server.state.floatIcon.actionType = 0;
        openMe();
        assertEquals(server.state.floatIcon.url, tapFloatIcon().getDataString());
        server.state.floatIcon.actionType = 5;
        openMe();
        assertEquals(1, tapFloatIcon().getIntExtra("tab", -1));
        // With the config flag "show.float.icon" set to false, the icon stays hidden even after
        // config has loaded and a further half second.
        server.state.config.put("show.float.icon", "false");
        openMe();
        waitText(R.id.tv_add_qq, "客服QQ群：123456789");
        advance(500);
        assertFalse(visible(view(R.id.view_share_activity)));
    }

    @Test
    public void shareInfoAndNoticeTapsGoThroughActionTypeUtil() {
        // The share configuration is static, so it is cleared to prove this load fills it.
        MMessageAct.setShareWeiChat(null);
        server.state.notices.clear();
        // Action type 4 leads to tab 2 and action type 5 to tab 1. So for i = 0 the expected tab
        // is 2, and for i = 1 it is 1, for both the list row and the marquee page.
        notice("n4", 1, 4, null);
        notice("n5", 1, 5, null);
        login("13800000001");
        openMe();
        waitUntil(() -> MMessageAct.getShareWeiChat() != null);
        assertEquals("wx0000000000000001", MMessageAct.getShareWeiChat().get(0).getAppId());
        RecyclerView rcy = (RecyclerView) view(R.id.rcy_notices);
        layOut(rcy);
        clearStarted();
        ViewFlipper flipper = (ViewFlipper) view(R.id.view_flipper);
        // Rows and marquee pages each act on their own notice.
        for (int i = 0; i < 2; i++) {
            click(rcy.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(2 - i, nextStarted().getIntExtra("tab", -1));
            click(flipper.getChildAt(i));
            assertEquals(2 - i, nextStarted().getIntExtra("tab", -1));
        }
    }

    @Test
    public void newerVersionOpensForcedUpdateDialog() {
        server.state.notices.clear();
        // A higher version with optional 0 gives the forced form: only the submit button is shown.
        server.state.version.v = 2;
        server.state.version.optional = 0;
        login("13800000001");
        openMe();
        UpdateDialog dialog = waitDialog(UpdateDialog.class);
        clearStarted();
        assertTrue(visible(dialog.findViewById(R.id.btn_submit)));
        assertFalse(visible(dialog.findViewById(R.id.btn_optional_submit)) || visible(dialog.findViewById(R.id.btn_optional_cancel)));
        click(dialog.findViewById(R.id.btn_submit));
        assertEquals(server.state.version.url, nextStarted().getDataString());
        // Tapping update opens the download URL, and the forced dialog stays showing.
        assertTrue(dialog.isShowing());
        // valid.notice.count 0: no notices fetched.
        assertTrue(open(NotificationDialog.class).isEmpty());
    }

    @Test
    public void updateCheckOptionalAndListener() {
        // Records listener calls in order. The default version reports needNotUpdate, cancelling
        // the optional dialog reports cancelUpdate, and a stopped server reports checkError.
        List<String> calls = new ArrayList<>();
        UpdateApkUtil util = new UpdateApkUtil(Robolectric.setupActivity(Activity.class));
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
        assertFalse(visible(dialog.findViewById(R.id.btn_submit)));
        assertTrue(visible(dialog.findViewById(R.id.btn_optional_submit)));
        click(dialog.findViewById(R.id.btn_optional_cancel));
        assertFalse(dialog.isShowing());
        server.stop();
        util.check();
        waitUntil(() -> calls.size() == 3);
        assertEquals("[needNotUpdate, cancelUpdate, checkError]", calls.toString());
    }

    /**
     * Counts InviteCodeEvent posts while registered; the subscriber method must be public for
     * EventBus to call it.
     */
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
        // An empty code is rejected locally with a toast, before any request.
        click(invite.findViewById(R.id.btn_submit));
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        code.setText("99999");
        click(invite.findViewById(R.id.btn_submit));
        // An unknown code gets the server's error toast and keeps the screen open.
        waitUntil(toastIs("邀请码不存在"));
        assertFalse(invite.isFinishing());
        code.setText("10001");
        click(invite.findViewById(R.id.btn_submit));
        waitUntil(invite::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        // A valid code sets the user's master to 10001 and posts the event once. After a reload
        // the Me tab shows the master id and hides the invite entry.
        assertEquals(10001, u.masterId);
        controller.pause().resume();
        waitText(R.id.tv_shifu_ID, "师傅ID：10001");
        assertFalse(visible(view(R.id.lay_input_code)));
    }

    @Test
    public void settingsOpenEditUserWhichShowsAndSetsEachField() {
        State.User u = login("13800000001");
        show(Robolectric.setupActivity(SettingActivity.class));
        assertEquals(".login.ResetPasswordActivity", click(R.id.lay_reset_password).getComponent().getShortClassName());
        show(open(click(R.id.lay_edit_user)));
        waitText(R.id.tv_input_nick, "小明");
        assertEquals("男 1990-01-01 大学本科", text(R.id.tv_chose_sex) + " " + text(R.id.tv_chose_year) + " "
                + text(R.id.tv_chose_education));
        click(R.id.tv_input_nick);
        EditText nick = root.findViewById(R.id.et_nick);
        assertEquals("小明", nick.getText().toString());
        // A blank nick counts as empty and is rejected with a toast.
        nick.setText(" ");
        click(R.id.tv_submit_nick);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        nick.setText("新名字");
        click(R.id.tv_submit_nick);
        waitText(R.id.tv_input_nick, "新名字");
        assertFalse(visible(root.findViewById(R.id.et_nick)));
        click(R.id.lay_chose_sex);
        pick(1);
        waitText(R.id.tv_chose_sex, "女");
        click(R.id.lay_chose_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is shown as 05: 2000-05-06.
        date.updateDate(2000, 4, 6);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        waitText(R.id.tv_chose_year, "2000-05-06");
        click(R.id.lay_chose_edu);
        pick(2);
        waitText(R.id.tv_chose_education, "高中/中专");
        // The job picker is two list dialogs in a row: a category, then a job within it.
        click(R.id.lay_chose_job);
        pick(0);
        pick(1);
        waitText(R.id.tv_chose_job, "产品经理");
        // The stored values follow the picks: sex item 1 is stored as 2, education item 2 as 3,
        // and the job as id 102.
        assertEquals("新名字 2 2000-05-06 3 102", u.nick + " " + u.sex + " " + u.birth + " " + u.edu + " " + u.career);
        // A new screen shows what the server stored (education by index, job by id).
        openEdit("新名字");
        assertEquals("产品经理 女 2000-05-06 高中/中专", text(R.id.tv_chose_job) + " " + text(R.id.tv_chose_sex)
                + " " + text(R.id.tv_chose_year) + " " + text(R.id.tv_chose_education));
    }

    private byte[] png() throws Exception {
        // Fetches the stub server's "picked" image bytes to serve as the chosen photo.
        return Okio.buffer(Okio.source(new URL(server.imageUrl("picked")).openStream())).readByteArray();
    }

    private void waitPortraitUploaded(State.User u, String old) {
        waitUntil(() -> !u.portrait.equals(old));
        assertEquals("头像已更新", ShadowToast.getTextOfLatestToast());
        // Clears toasts so the next upload's toast is not confused with this one.
        ShadowToast.reset();
    }

    @Test
    public void portraitFromGalleryOrCameraIsUploaded() throws Exception {
        State.User u = login("13800000001");
        openEdit("小明");
        click(R.id.lay_chose_img);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_chose_picture));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        byte[] png = png();
        String old = u.portrait;
        // The shadow content resolver serves the image bytes for the picked URI, then the pick
        // result is delivered to the screen.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitPortraitUploaded(u, old);

        click(R.id.lay_chose_img);
        // The camera app's part (its intent, on target SDK 23, needs a media store to scan the file).
        try (FileOutputStream out = new FileOutputStream(Constant.APP_ROOT_DIR + "/temp.png")) {
            out.write(png);
        }
        old = u.portrait;
        // The camera result arrives with request code 1 and no data intent; the screen reads the
        // file written above.
        shadowOf(screen).callOnActivityResult(1, Activity.RESULT_OK, null);
        waitPortraitUploaded(u, old);
    }

    @Test
    public void webActivityLoadsStartUrlInPlaceAndOpensOtherLinks() {
        String url = server.pageUrl("guide");
        WebActivity.start(RuntimeEnvironment.getApplication(), url);
        WebView web = show(open(nextStarted())).findViewById(R.id.web_content);
        // A URL on the start page is loaded in the same WebView: the call returns true and no
        // activity starts.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, url + "?chk=1"));
        assertNull(nextStarted());
        assertEquals(url + "?chk=1", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        String other = server.pageUrl("other");
        // Any other link opens NewActivity with the URL and pageType 2, while the WebView keeps
        // its last loaded page.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, other));
        Intent next = nextStarted();
        assertEquals(".main.NewActivity", next.getComponent().getShortClassName());
        assertEquals(other + " 2", next.getStringExtra("url") + " " + next.getIntExtra("pageType", -1));
        assertEquals(url + "?chk=1", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }
}

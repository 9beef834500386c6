/*
 * Tests the apprentice tab of the main screen, opened as tab 2 and found by the fragment tag
 * "tab2". openTab can wait until the fragment holds its code and both share beans, and the tests
 * that copy or share rely on that wait. The tests check the counts and incomes shown, a reload
 * when the tab is shown again, and the clipboard copy. They also check the two WeChat invite
 * shares, the scroll to each share section, the screens each row opens, and what the buttons do
 * when nothing has loaded.
 */
package com.bralarex.lfs.qxz.desc;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.login.LoginActivity;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.qxz.income.IncomeDetailActivity;
import com.bralarex.lfs.sp.DefaultDataSp;
import com.bralarex.lfs.stub.State;
import com.bralarex.lfs.web.WebActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DescDetailFragmentTest extends ServerTestBase {
    private MainActivity main;
    private DescDetailFragment frag;

    private void openTab(boolean wait) {
        // Set before the activity opens so its first run already sees it.
        DefaultDataSp.setGuide(true);
        main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2));
        frag = (DescDetailFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // All three fields must be set, because copy uses the code and the two share buttons use
        // the share beans.
        if (wait) waitUntil(() -> frag.mCode != null && frag.mNormalShareBeen != null && frag.mIncomeShareBeen != null);
    }

    private String text(int id) {
        return text(frag.getView(), id);
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    @Test
    public void showsEarnByDesc() {
        login("13800000001");
        openTab(true);
        assertEquals("1", text(R.id.tv_valid_desc_count));
        assertEquals("2", text(R.id.tv_total_desc_count));
        assertEquals("1", text(R.id.tv_desc_desc_count));
        assertEquals("1", text(R.id.tv_today_desc_num));
        assertEquals("￥3.00", text(R.id.tv_desc_income));        // one valid apprentice
        assertEquals("￥0.30", text(R.id.tv_income_from_desc));   // 10% of 3.00
        assertEquals("￥0.02", text(R.id.tv_income_from_desc_desc)); // 5% of 0.50
        assertEquals("你的收徒码: 10001", text(R.id.tv_code));
        assertEquals("当前等级：LV2", text(R.id.tv_level));
        assertEquals("15.00", text(R.id.tv_share_money));
        RecyclerView docs = frag.getView().findViewById(R.id.rcy_doc);
        assertEquals(3, docs.getAdapter().getItemCount());
        assertTrue(((TextView) docs.getChildAt(0).findViewById(R.id.tv_doc)).getText().toString().contains("收徒码10001"));
    }

    @Test
    public void reloadsWhenItsTabIsShownAgain() {
        State.User me = login("13800000001");
        openTab(true);
        // Added after the first load, so only a reload can show a third apprentice.
        State.User n = server.state.addUser("13800000009", "123456", "新徒弟");
        n.masterId = me.uid;
        // Switching to the home tab and back shows this tab again, which triggers the reload.
        click(R.id.tv_tab_home);
        click(R.id.tv_tab_desc);
        waitUntil(() -> text(R.id.tv_total_desc_count).equals("3"));
        assertEquals("2", text(R.id.tv_today_desc_num));
        // the docs are replaced, not appended to
        assertEquals(3, ((RecyclerView) frag.getView().findViewById(R.id.rcy_doc)).getAdapter().getItemCount());
    }

    @Test
    public void copyPutsTheCodeOnTheClipboard() {
        login("13800000001");
        openTab(true);
        click(R.id.lay_copy_code);
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare code, without the label shown on screen.
        assertEquals("10001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesSendTheTwoInvitePagesToWeChat() {
        installWechat();
        login("13800000001");
        openTab(true);
        // Indexed by share type; the second title carries the 15.00 the tab shows as share money.
        String[] titles = {"看文章也能赚钱，快来和我一起赚零花钱", "我已经在这里赚了15.00元"};
        for (int type = 0; type < 2; type++) {
            // Type 0 is the invite share and type 1 the income share; both go to the chat scene.
            click(type == 0 ? R.id.lay_share_weichat : R.id.lay_go_share_income);
            final Intent[] sent = new Intent[1];
            waitUntil(() -> (sent[0] = nextStarted()) != null);
            assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
            SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            assertEquals(titles[type], req.message.title);
            // The page link carries the code and the type, so type 1 gives the invite page with
            // "?code=10001&type=1".
            assertEquals(server.pageUrl("invite") + "?code=10001&type=" + type,
                    ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertNotNull(req.message.thumbData);
        }
        // Each share is also reported to the server, two in all.
        waitUntil(() -> server.content.shareReports.size() == 2);
    }

    @Test
    public void shareButtonsScrollToTheirSections() {
        login("13800000001");
        openTab(true);
        int[] buttons = {R.id.btn_share_1, R.id.btn_share_2, R.id.btn_share_3, R.id.btn_share_4, R.id.btn_share_5};
        int[] sections = {R.id.lay_share_1, R.id.lay_share_2, R.id.lay_share_3, R.id.lay_share_4, R.id.lay_share_5};
        // The largest scroll the view can reach: content height minus viewport height.
        int max = frag.mSV.getChildAt(0).getHeight() - frag.mSV.getHeight();
        // Going from the last section to the first makes every click move the view from where the
        // previous one left it.
        for (int i = 4; i >= 0; i--) {
            click(buttons[i]);
            // A section's top in the scroll content is the share body's y plus the section's y
            // within the body.
            int top = (int) (frag.mShareBody.getY() + frag.getView().findViewById(sections[i]).getY());
            assertTrue(top > 0);
            // Sections near the end cannot scroll to the top, so the expected scroll is clamped to
            // max.
            assertEquals(Math.min(top, max), frag.mSV.getScrollY());
        }
    }

    @Test
    public void countsIncomesAndLevelOpenTheirScreens() {
        login("13800000001");
        openTab(true);
        int[] descInfo = {R.id.lay_valid_desc_count, R.id.lay_total_desc_count};
        int[] income = {R.id.lay_desc_income, R.id.lay_desc, R.id.lay_desc_desc_income};
        for (int id : descInfo) {
            click(id);
            assertEquals(DescInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        for (int id : income) {
            click(id);
            assertEquals(IncomeDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        for (int id : new int[]{R.id.tv_level, R.id.lay_rule_tips}) {
            click(id);
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(server.pageUrl("level"), web.getStringExtra("url"));
        }
    }

    @Test
    public void beforeItLoadsCopyDoesNothingAndSharesAskToRetry() {
        openTab(false); // not logged in: every call answers 112
        // The 112 answer sends the user to the login screen; that start is then cleared so a later
        // null means nothing new opened.
        waitUntil(() -> {
            Intent i = nextStarted();
            return i != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        clearStarted();
        click(R.id.lay_copy_code);
        // Without a loaded code, copy shows no toast and leaves the clipboard empty.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        // The level link does nothing before the tab has loaded.
        click(R.id.tv_level);
        assertNull(nextStarted());
        for (int id : new int[]{R.id.lay_share_weichat, R.id.lay_go_share_income}) {
            // Reset so the assertion sees this click's toast, not the one from the previous pass.
            ShadowToast.reset();
            click(id);
            assertEquals("网络无法连接，请稍后再试!", ShadowToast.getTextOfLatestToast());
        }
        assertNull(nextStarted());
    }
}

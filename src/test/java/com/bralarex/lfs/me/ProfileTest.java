package com.bralarex.lfs.me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.login.LoginActivity;
import com.bralarex.lfs.login.ResetPasswordActivity;
import com.bralarex.lfs.main.NewActivity;
import com.bralarex.lfs.me.edit.EditUserActivity;
import com.bralarex.lfs.me.setting.SettingActivity;
import com.bralarex.lfs.stub.State;
import com.bralarex.lfs.web.WebActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okio.Okio;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ServerTestBase {
    Activity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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
        return click(screen.findViewById(id));
    }

    /** Picks the item of the list dialog opened last. */
    private void pick(int item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openEdit(String nick) {
        screen = Robolectric.buildActivity(EditUserActivity.class).setup().get();
        waitText(R.id.tv_input_nick, nick);
    }

    @Test
    public void settingsOpenProfileAndPassword() {
        screen = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(EditUserActivity.class.getName(), click(R.id.lay_edit_user).getComponent().getClassName());
        assertEquals(ResetPasswordActivity.class.getName(), click(R.id.lay_reset_password).getComponent().getClassName());
    }

    @Test
    public void editUserShowsAndSetsEachField() {
        State.User u = login("13800000001");
        openEdit("小明");
        assertEquals("男", text(R.id.tv_chose_sex));
        assertEquals("1990-01-01", text(R.id.tv_chose_year));
        assertEquals("大学本科", text(R.id.tv_chose_education));

        click(R.id.tv_input_nick);
        ((EditText) screen.findViewById(R.id.et_nick)).setText("新名字");
        click(R.id.tv_submit_nick);
        waitText(R.id.tv_input_nick, "新名字");
        assertFalse(visible(screen.findViewById(R.id.et_nick)));
        click(R.id.lay_chose_sex);
        pick(1);
        waitText(R.id.tv_chose_sex, "女");
        click(R.id.lay_chose_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2000, 4, 6);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        waitText(R.id.tv_chose_year, "2000-05-06");
        click(R.id.lay_chose_edu);
        pick(2);
        waitText(R.id.tv_chose_education, "高中/中专");
        click(R.id.lay_chose_job);
        pick(0);
        pick(1);
        waitText(R.id.tv_chose_job, "产品经理");
        assertEquals("新名字 2 2000-05-06 3 102", u.nick + " " + u.sex + " " + u.birth + " " + u.edu + " " + u.career);

        // A new screen shows what the server stored (education by index, job by id).
        openEdit("新名字");
        assertEquals("产品经理 女 2000-05-06 高中/中专", text(R.id.tv_chose_job) + " " + text(R.id.tv_chose_sex)
                + " " + text(R.id.tv_chose_year) + " " + text(R.id.tv_chose_education));
    }

    private byte[] png() throws Exception {
        try (InputStream in = new URL(server.imageUrl("picked")).openStream()) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    private void waitPortraitChanged(State.User u, String old) {
        waitUntil(() -> !u.portrait.equals(old));
        assertEquals("头像已更新", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.images.size() > 0);
    }

    @Test
    public void portraitFromGalleryIsUploaded() throws Exception {
        State.User u = login("13800000001");
        String old = u.portrait;
        openEdit("小明");
        click(R.id.lay_chose_img);
        Intent pick = click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_chose_picture));
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        byte[] png = png();
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitPortraitChanged(u, old);
    }

    @Test
    public void portraitFromCameraIsUploaded() throws Exception {
        State.User u = login("13800000001");
        String old = u.portrait;
        openEdit("小明");
        click(R.id.lay_chose_img);
        // The camera app writes the picture to the dialog's file. (The click itself is not made: on
        // target SDK 23 starting the capture intent asks the media store to scan that file.)
        try (FileOutputStream out = new FileOutputStream(Constant.APP_ROOT_DIR + "/temp.png")) {
            out.write(png());
        }
        shadowOf(screen).callOnActivityResult(1, Activity.RESULT_OK, null);
        waitPortraitChanged(u, old);
    }

    @Test
    public void editUserWithoutLoginOpensLogin() {
        screen = Robolectric.buildActivity(EditUserActivity.class).setup().get();
        waitUntil(() -> {
            Intent i = nextStarted();
            return i != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        click(R.id.tv_input_nick);
        click(R.id.tv_submit_nick);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webActivityLoadsStartUrlInPlaceAndOpensOtherLinks() {
        String url = server.pageUrl("guide");
        WebActivity.start(RuntimeEnvironment.getApplication(), url);
        screen = open(nextStarted());
        WebView web = screen.findViewById(R.id.web_content);
        WebViewClient client = web.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, url + "?chk=1"));
        assertNull(nextStarted());
        assertEquals(url + "?chk=1", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        String other = server.pageUrl("other");
        assertTrue(client.shouldOverrideUrlLoading(web, other));
        Intent next = nextStarted();
        assertEquals(NewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("url"));
        assertEquals(2, next.getIntExtra("pageType", -1));
        assertNotEquals(other, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }
}

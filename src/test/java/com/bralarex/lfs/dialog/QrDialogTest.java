/*
 * Drives the invite QR dialogs of the main screen's tab at index 2. Each test opens MainActivity
 * on that tab with the guide marked as seen, clicks one of the tab's card views and takes the
 * latest dialog. The logged-in test waits for the invite code and then checks, for every card,
 * that saving writes a JPEG of the card view into the app folder, requests a media scan, offers
 * the file through a share chooser, toasts and closes. The saved image is decoded back to the
 * invite URL with ZXing. The other test opens a card before any detail exists.
 */
package com.bralarex.lfs.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.base.Constant;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.sp.DefaultDataSp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR cards of the 收徒 tab, opened from it as the app does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved card is drawn
public class QrDialogTest extends ServerTestBase {
    /**
     * The three tab views that each open a card dialog, walked in this order by the first test.
     */
    private static final int[] CARDS = {R.id.lay_share_qr_one, R.id.lay_share_qr_two, R.id.tv_save_share_type_2};
    /**
     * Root view of the tab fragment; openTab sets it and openCard reads it.
     */
    private View tab;

    private void openTab(boolean loaded) {
        // Marks the guide as seen, so MainActivity stays open instead of finishing and starting
        // the guide.
        DefaultDataSp.setGuide(true);
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2));
        // If no fragment carries the tag tab2, findFragmentByTag gives null and this line throws.
        tab = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        // The code text ends with the user's invite code 10001 only after the detail has loaded.
        if (loaded) waitUntil(() -> text(tab, R.id.tv_code).endsWith("10001"));
    }

    private Dialog openCard(int id) {
        click(tab.findViewById(id));
        // Assumes the click shows the dialog at once; ShadowDialog gives the one shown most
        // recently.
        return ShadowDialog.getLatestDialog();
    }

    private static String decodeQr(Bitmap b) throws Exception {
        // One ARGB int per pixel, row by row: a 300 × 300 card gives 90,000 entries.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        // decode throws when it finds no QR code, and that fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * Looks the id up in the dialog's window rather than in the tab.
     */
    private static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    @Test
    public void cardsShowTheInviteQrAndSaveItAsJpegToShare() throws Exception {
        login("13800000001");
        openTab(true);
        for (int id : CARDS) {
            Dialog d = openCard(id);
            assertTrue(d.isShowing());
            if (id == R.id.lay_share_qr_one) {
                assertEquals("邀请码：10001", text(d, R.id.tv_share_code));
                assertEquals("每篇文章赚1~2毛", text(d, R.id.tv_left_tip));
            }
            // Only the third card is checked for an amount.
            if (id == R.id.tv_save_share_type_2) assertEquals("15.00", text(d, R.id.tv_money));
            View card = d.findViewById(R.id.bg_qr);
            // Reset first, so the toast checked below is the one this save shows.
            ShadowToast.reset();
            // performClick rather than click(), so the looper is not run: the checks below expect
            // the save, share, scan request, toast and dismissal to have happened inside the click
            // itself.
            d.findViewById(R.id.btn_save).performClick();

            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            File file = new File(uri.getPath());
            // The file must sit directly in Constant.APP_ROOT_DIR; canonical paths make relative
            // or linked forms of the same folder compare equal.
            assertEquals(new File(Constant.APP_ROOT_DIR).getCanonicalPath(), file.getParentFile().getCanonicalPath());
            byte[] jpeg = Files.readAllBytes(file.toPath());
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the content is JPEG whatever the
            // file name says.
            assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
            Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // The same pixel size as the card view means the card was drawn at 1:1, without
            // scaling.
            assertEquals(card.getWidth(), saved.getWidth());
            assertEquals(card.getHeight(), saved.getHeight());
            // the card holds the QR code of the detail's qrcodeContent
            assertEquals(server.pageUrl("invite") + "?code=10001", decodeQr(saved));

            List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // The last broadcast must be the scan request for the very file that was shared.
            Intent scan = broadcasts.get(broadcasts.size() - 1);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(uri, scan.getData());
            assertEquals("已保存", ShadowToast.getTextOfLatestToast());
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void cardOpenedBeforeTheDetailLoadsHasNoQrCode() {
        openTab(false); // not logged in: the detail never loads
        Dialog d = openCard(R.id.lay_share_qr_one);
        assertTrue(d.isShowing());
        // With no detail, no QR image is set on the view.
        assertNull(((ImageView) d.findViewById(R.id.iv_code)).getDrawable());
        // The code is joined into the text while missing, and string concatenation renders it as
        // null.
        assertEquals("邀请码：null", text(d, R.id.tv_share_code));
    }
}

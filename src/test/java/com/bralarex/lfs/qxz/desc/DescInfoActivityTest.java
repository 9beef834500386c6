/*
 * Tests the apprentice list of the logged-in user, who has two apprentices; one is made valid
 * through a withdrawn amount. Each row is checked for position, masked phone, withdraw state and
 * its colour, and money. Each row is also checked for a divider on all but the last row and for
 * the join time formatted from the server's record. The portrait loads asynchronously, so the test
 * waits until its centre pixel has the expected colour, which needs real bitmap pixels.
 */
package com.bralarex.lfs.qxz.desc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.stub.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE) // the portrait is drawn
public class DescInfoActivityTest extends ServerTestBase {

    @Test
    public void listsTheApprentices() {
        login("13800000001");
        State.User d = server.state.userByPhone("13800000004");
        d.withdrawn = 100; // has withdrawn, and so is valid too
        DescInfoActivity act = open(new Intent(RuntimeEnvironment.getApplication(), DescInfoActivity.class));
        waitUntil(() -> act.mRecy.getChildCount() == 2);
        assertEquals("2", act.mtvTotalDescCount.getText().toString());
        assertEquals("2", act.mtvValidDescCount.getText().toString());

        // Row 0 is the apprentice ending 0003, not yet withdrawn; row 1 is the one ending 0004,
        // who has withdrawn.
        String[][] rows = {{"1", "138****0003", "尚未提现", "￥3.30"}, {"2", "138****0004", "已提现", "￥3.10"}};
        // Text colour of the state label for row 0 and row 1.
        int[] colours = {Color.parseColor("#f78311"), Color.parseColor("#646464")};
        for (int i = 0; i < 2; i++) {
            final DescInfoRecordAdapter.ViewHolder h = (DescInfoRecordAdapter.ViewHolder) act.mRecy.findViewHolderForAdapterPosition(i);
            assertEquals(rows[i][0], h.tvPosition.getText().toString());
            assertEquals(rows[i][1], h.tvPhone.getText().toString());
            assertEquals(rows[i][2], h.tvState.getText().toString());
            assertEquals(colours[i], h.tvState.getCurrentTextColor());
            assertEquals(rows[i][3], h.tvMoney.getText().toString());
            // The divider shows under the first row and is hidden on the last.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, h.viewLIne.getVisibility());
            State.User apprentice = server.state.userByPhone(i == 0 ? "13800000003" : "13800000004");
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(server.content.since(apprentice))),
                    h.tvTime.getText().toString());
            // the portrait is the server's one-colour image for that user
            final int colour = 0xFF000000 | (0x4080C0 ^ (("portrait-" + apprentice.uid + ".png").hashCode() & 0x3F3F3F));
            waitUntil(() -> h.ivHead.getDrawable() instanceof BitmapDrawable && centre(h.ivHead.getDrawable()) == colour);
        }
    }

    /**
     * The cast relies on the caller's BitmapDrawable check, which the wait above makes first.
     */
    private static int centre(Drawable d) {
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}

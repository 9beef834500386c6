/*
 * Checks two dialogs. RegisterSuccessDialog shows as soon as it is built, shows setNumber's count
 * as an amount with two decimals, and dismisses before it calls its listener. MyLoadingDialog
 * shows while WithDrawRecordActivity's request waits for the server and goes away once the answer
 * arrives.
 */
package com.bralarex.lfs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.me.withdrawrecord.WithDrawRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegisterSuccessDialogTest extends ServerTestBase {

    @Test
    public void showsGoldThenYuanAndDismissesBeforeItsListener() {
        // A plain Activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RegisterSuccessDialog dialog = new RegisterSuccessDialog(activity);
        assertTrue(dialog.isShowing());
        TextView number = dialog.findViewById(R.id.tv_reward_money);
        assertEquals("0金币", number.getText().toString());
        // The count is read as hundredths: 1234 / 100 gives 12.34, and the unit suffix changes.
        dialog.setNumber(1234);
        assertEquals("12.34元", number.getText().toString());
        // A one-element array lets the lambda store its result; it stays null if the listener
        // never runs, and that also fails the check.
        final Boolean[] showingAtListener = new Boolean[1];
        dialog.setListener(() -> showingAtListener[0] = dialog.isShowing());
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(Boolean.FALSE, showingAtListener[0]);
    }

    @Test
    public void loadingDialogShowsWhileARequestRuns() {
        login("13800000001");
        final Dialog loading;
        // the server answers only once the lock is released
        synchronized (server) {
            // open() runs inside the lock, so the request is already sent but still unanswered
            // when the dialog is checked.
            open(new Intent(RuntimeEnvironment.getApplication(), WithDrawRecordActivity.class));
            loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof MyLoadingDialog);
            assertTrue(loading.isShowing());
        }
        // After the lock is released, the reply arrives on an IO thread, and the looper runs until
        // the dialog is gone.
        waitUntil(() -> !loading.isShowing());
    }
}

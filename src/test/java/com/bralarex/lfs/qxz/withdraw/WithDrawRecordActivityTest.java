/*
 * Drives the withdraw record screen against the stub server. The first test checks both rows'
 * amount, time, status and re-withdraw button, then taps re-withdraw on the failed row and checks
 * that the record turns pending. The second test checks that re-withdraw is refused when the
 * balance is low, then that an account with no records shows the empty view. The helpers screen,
 * row and rows find the list, find a row's view, and build a wait condition for the rows.
 */
package com.bralarex.lfs.qxz.withdraw;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.me.withdrawrecord.WithDrawRecordActivity;
import com.bralarex.lfs.stub.ContentState;
import com.bralarex.lfs.stub.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class WithDrawRecordActivityTest extends ServerTestBase {

    @Test
    public void listsRecordsAndReWithdrawsTheFailedOne() {
        State.User u = login("13800000001");
        List<ContentState.WithdrawRecord> records = server.content.recordsOf(u.uid);
        // recordsOf's order is taken as the screen's order: index 0 is the failed record and index
        // 1 the completed one.
        ContentState.WithdrawRecord failed = records.get(0), done = records.get(1);
        RecyclerView list = screen();
        // Rows are read only after both are bound, because row gives null for a position with no
        // view holder yet.
        waitUntil(rows(list, 2));
        assertRow(list, 0, "提现2.00元", failed, "提现失败", true);
        assertRow(list, 1, "提现5.00元", done, "已到账", false);

        row(list, 0).findViewById(R.id.btn_re_withdraw).performClick();
        // The status is polled rather than asserted at once, since the tap's result reaches the
        // row later.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "审核中".equals(text(row(list, 0), R.id.tv_status));
            }
        });
        assertEquals(ContentState.PENDING, failed.status);
        assertEquals(800, u.balance);
        // Once the record is pending, the re-withdraw button on that row is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_re_withdraw).getVisibility());
    }

    @Test
    public void reWithdrawRefusedWithoutBalanceAndEmptyList() {
        State.User u = login("13800000001");
        // A balance of 100 is expected to be too little to re-withdraw the failed 2.00 record, so
        // the toast 余额不足 appears and the record, the balance and the row all stay as they were.
        u.balance = 100;
        RecyclerView list = screen();
        waitUntil(rows(list, 2));
        row(list, 0).findViewById(R.id.btn_re_withdraw).performClick();
        waitUntil(toastIs("余额不足"));
        assertEquals(ContentState.FAILED, server.content.recordsOf(u.uid).get(0).status);
        assertEquals(100, u.balance);
        assertEquals("提现失败", text(row(list, 0), R.id.tv_status));

        // The second phone's user has no withdraw records.
        login("13800000002");
        final RecyclerView none = screen();
        // The empty view is a sibling of the list, so it is looked up in the list's parent.
        final View empty = ((View) none.getParent()).findViewById(R.id.tv_empty);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visible(empty);
            }
        });
        assertEquals(0, none.getAdapter().getItemCount());
    }

    private RecyclerView screen() {
        return open(new Intent(RuntimeEnvironment.getApplication(), WithDrawRecordActivity.class))
                .findViewById(R.id.rv_withdraw_record);
    }

    private void assertRow(RecyclerView list, int pos, String money, ContentState.WithdrawRecord r,
                           String status, boolean reWithdraw) {
        View row = row(list, pos);
        assertEquals(money, text(row, R.id.tv_money));
        // The expected time is r.at formatted to the minute in the default time zone, the same way
        // the row is expected to format it.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(r.at)),
                text(row, R.id.tv_time));
        assertEquals(status, text(row, R.id.tv_status));
        assertEquals(reWithdraw, visible(row.findViewById(R.id.btn_re_withdraw)));
    }

    private static View row(RecyclerView list, int pos) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        // Null when the position is not laid out, which the wait conditions rely on.
        return h == null ? null : h.itemView;
    }

    private Callable<Boolean> rows(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With n = 2 this needs two items in the adapter and a bound view at position 1.
                return list.getAdapter().getItemCount() == n && row(list, n - 1) != null;
            }
        };
    }
}

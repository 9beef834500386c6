/*
 * Tests the earnings screen. After login it waits for rows in the item layout and checks the three
 * totals. It then walks the layout's children in order, reading plain TextViews as section headers
 * and other views as entry rows of title plus money. The whole sequence is compared at once, so
 * order, grouping and amounts all matter.
 */
package com.bralarex.lfs.qxz.income;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bralarex.lfs.R;
import com.bralarex.lfs.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IncomeDetailActivityTest extends ServerTestBase {

    @Test
    public void showsTheUserEarnings() {
        login("13800000001");
        IncomeDetailActivity act = open(new Intent(RuntimeEnvironment.getApplication(), IncomeDetailActivity.class));
        // Any child at all means the reply has been applied to the layout.
        waitUntil(() -> act.mLayItems.getChildCount() > 0);
        assertEquals("1.20", act.mtvTodayEarn.getText().toString());
        assertEquals("10.00", act.mtvBalance.getText().toString());
        assertEquals("5.00", act.mtvWithdraw.getText().toString());

        List<String> lines = new ArrayList<>();
        for (int i = 0; i < act.mLayItems.getChildCount(); i++) {
            View v = act.mLayItems.getChildAt(i);
            // Headers are bare TextViews; entries are composite rows holding title, money and
            // time.
            if (v instanceof TextView) {
                lines.add(((TextView) v).getText().toString());
            } else {
                lines.add(text(v, R.id.tv_income_title) + " " + text(v, R.id.tv_income_money));
                // The time is only checked to be non-empty, since its value comes from the server.
                assertTrue(text(v, R.id.tv_income_time).length() > 0);
            }
        }
        assertEquals(Arrays.asList(
                "分享收益", "好友阅读了你分享的文章 +0.30", "好友阅读了你分享的文章 +0.20",
                "收徒奖励", "有效徒弟138****0003奖励 +3.00",
                "徒弟贡献", "徒弟138****0003的收益分成 +0.30", "徒弟138****0004的收益分成 +0.00",
                "其他收益", "累计其他收益 +0.10"), lines);
    }
}

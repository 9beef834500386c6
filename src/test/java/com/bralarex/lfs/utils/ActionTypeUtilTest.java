/*
 * Checks that ActionTypeUtil opens the same thing for each action code, whether given a code and
 * link or a NoticeItemBeen: 0 views the link, 1 opens the web screen, 2, 4 and 5 open the main
 * screen on tabs 0, 2 and 1, 8 opens withdraw, and 3 opens nothing. A null notice also opens
 * nothing.
 */
package com.bralarex.lfs.utils;

import android.app.Activity;
import android.content.Intent;

import com.bralarex.lfs.ServerTestBase;
import com.bralarex.lfs.entity.been.NoticeItemBeen;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ActionTypeUtilTest extends ServerTestBase {

    @Test
    public void codesOpenWhatTheyNameFromACodeOrANotice() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        String link = server.pageUrl("notice");
        int[] codes = {0, 1, 2, 4, 5, 8, 3};
        String[] expected = {Intent.ACTION_VIEW + " " + link, ".web.WebActivity " + link, ".main.MainActivity tab 0",
                ".main.MainActivity tab 2", ".main.MainActivity tab 1", ".qxz.withdraw.WithDrawActivity", null};
        for (int k = 0; k < codes.length; k++) {
            ActionTypeUtil.qxzActionActionType(context, codes[k], link);
            assertEquals(expected[k], opened());
            NoticeItemBeen notice = new NoticeItemBeen();
            notice.setActionType(codes[k]);
            notice.setLink(link);
            ActionTypeUtil.qxzActionType(context, notice);
            assertEquals(expected[k], opened());
        }
        ActionTypeUtil.qxzActionType(context, null);
        assertNull(opened());
    }
}

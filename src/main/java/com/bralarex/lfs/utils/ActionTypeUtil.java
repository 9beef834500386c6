/*
 * Turns numeric action codes into navigation. Code 0 hands the link to AppUtils.goWebChorme and 1
 * opens it in WebActivity; 2, 5 and 4 open MainActivity on tabs 0, 1 and 2; 8 opens
 * WithDrawActivity. Any other code does nothing. qxzActionActionType takes the code and link
 * directly, while qxzActionType reads both from a NoticeItemBeen.
 */
package com.bralarex.lfs.utils;

import android.content.Context;

import com.bralarex.lfs.entity.been.NoticeItemBeen;
import com.bralarex.lfs.main.MainActivity;
import com.bralarex.lfs.qxz.withdraw.WithDrawActivity;
import com.bralarex.lfs.web.WebActivity;

public class ActionTypeUtil {
    public static void switchActionType(Context context, int actiontype) {
    }
    public static void qxzActionActionType(Context context, int actiontype, String link) {
        switch (actiontype) {
            case 0:
                AppUtils.goWebChorme(context, link);
                break;
                // 打开URL链接
            case 1:
                WebActivity.start(context,link);
                break;
            // 跳转首页，第1个标签
            case 2:
                MainActivity.start(context, 0);
                break;
            // 跳转首页，第3个标签
            case 4:
                MainActivity.start(context, 2);
                break;
            // 跳转首页，第2个标签
            case 5:
                MainActivity.start(context, 1);
                break;
            // 跳转提现页面
            case 8:
                WithDrawActivity.start(context, 0);
                break;
            // Codes such as 3, 6 and 7 land here and trigger nothing.
            default:

                break;
        }
    }
    /**
     * A null item is ignored; otherwise the mapping matches qxzActionActionType, and the link is
     * read only for codes 0 and 1.
     */
    public static void qxzActionType(Context context, NoticeItemBeen been) {
        if (been == null) {
            return;
        }
        int actiontype = been.getActionType();
        switch (actiontype) {
            case 0:
                AppUtils.goWebChorme(context, been.getLink());
                break;
            // 打开URL链接
            case 1:
                WebActivity.start(context,been.getLink());
                break;
            // 跳转首页，第1个标签
            case 2:
                MainActivity.start(context, 0);
                break;
            // 跳转首页，第3个标签
            case 4:
                MainActivity.start(context, 2);
                break;
            // 跳转首页，第2个标签
            case 5:
                MainActivity.start(context, 1);
                break;
            // 跳转提现页面
            case 8:
                WithDrawActivity.start(context, 0);
                break;
            default:

                break;
        }
    }
}

/*
 * Callbacks through which the "me" page presenter hands results to its view: user info, WeChat
 * share identities, the float icon's show flag and details, and notification data.
 */
package com.bralarex.lfs.qxz.me;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.FloatIconResult;
import com.bralarex.lfs.entity.result.MainNotificationResult;
import com.bralarex.lfs.entity.result.QxzUserResult;
import com.bralarex.lfs.entity.result.ShareWeiChatResult;

/**
 * What MePresent hands back to its view.
 */
public interface IMeView extends IBaseView {
    void getUserInfo(QxzUserResult result);

    void showWeiChatInfo(ShareWeiChatResult result);

    void showFloatIcon(String isShow);

    void showFloatIconInfoResult(FloatIconResult result);

    void showNotificationView(MainNotificationResult result);
}

package com.bralarex.lfs.share;

import com.bralarex.lfs.entity.been.ShareWeiChatBeen;

import java.util.List;

/**
 * Holds the WeChat identities the server hands out for sharing (qxz-share-client-info);
 * ShareToWXUtil shares through the first one.
 */
public class MMessageAct {
    static List<ShareWeiChatBeen> mShareWeiChat;

    public static void setShareWeiChat(List<ShareWeiChatBeen> list) {
        mShareWeiChat = list;
    }

    public static List<ShareWeiChatBeen> getShareWeiChat() {
        return mShareWeiChat;
    }
}

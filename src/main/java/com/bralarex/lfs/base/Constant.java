package com.bralarex.lfs.base;

import android.os.Environment;

import com.bralarex.lfs.entity.been.ServiceQQBeen;

/**
 * App-wide settings. The config fields are filled from the server's config (MePresent.getConfig).
 */
public class Constant {
    public static String Base_Url = "http://api.example/api/";

    public static final String APP_ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lfs";

    public static final String WEICHAT_APPID = "YOUR_WEICHAT_APP_ID";
    public static final String WEICHAT_APPSECRET = "YOUR_WEICHAT_APP_SECRET";

    /** Appended to the signed fields by SignUtil. */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";

    // Server config, null/empty until the config call returns.
    public static ServiceQQBeen SERVICE_QQ = null;
    public static String WECHAT_OFFICIAL_ACCOUNT = "";
    public static String WECHAT_OFFICIAL_ACCOUNT_IMAGE = "";
    public static String WITHDRAW_INPUT_TIP = "";
    public static String WITHDRAW_REMARK_TEXT = "";
    public static String WITHDRAW_REMARK_MORE = "";
    public static String EARN_SHARE_FROM_DESC = "";
    public static String EARN_SHARE_FROM_SUBDESC = "";
    public static String EARN_SHARE_TOTAL = "";
    public static String ENABLE_ALIPAY = "";
}

// Stand-in for the app's server (no real server is available): the account side's in-memory state,
// seeded at start and changed by the calls. Money is in fen.
package com.bralarex.lfs.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
    public static class User {
        public int uid;
        public String phone, password, token, nick, portrait, inviteCode;
        public int sex; // 0 unknown, 1 male, 2 female
        public String birth, edu, career; // as the app sends them (edu and career are indexes/ids)
        public int masterId; // 0 = none
        public int level;
        public int balance, withdrawn, todayEarn; // fen
        public String wechatOpenId;
        public boolean banned;
    }

    /** A notice: a dialog of fetch-notices (title, content, uri, showType 0 = once) and a line of the home. */
    public static class Notice {
        public String uri, title, content, link, time;
        public int showType, actionType;
    }

    /** fetch-startup-ad's answer. */
    public static class Ad {
        public String imageUrl, url;
        public int actionType;
    }

    /** check-upgrade's answer: the latest version. optional 0 = forced. */
    public static class Version {
        public int v, optional;
        public String vString, desc, url;
    }

    /** fetch-float-icon-info's answer. */
    public static class FloatIcon {
        public String icon, url;
        public int actionType;
    }

    /** qxz-share-client-info's items: the WeChat app ids used to share. */
    public static class ShareClient {
        public String appId, packageName, appName;
    }

    private final StubServer server;
    public final List<User> users = new ArrayList<>();
    /** fetch-config's data; "valid.notice.count" is added from {@link #notices}. */
    public final Map<String, String> config = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public Ad ad; // null = no ad
    public final Version version = new Version();
    public FloatIcon floatIcon; // null = none
    public final List<ShareClient> shareClients = new ArrayList<>();
    /** WeChat login codes -> open id; a code not in here stands for a new WeChat account "oWx_" + code. */
    public final Map<String, String> wechatCodes = new HashMap<>();
    /** phone -> the last sms code sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded images by name, served at imageUrl(name). */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Texts and links of qxz-user-home. */
    public String shareTips = "转发文章，好友阅读即得收益",
            inviteTips = "每收一个徒弟奖励1元",
            withdrawTips = "满1元即可提现",
            banTip = "您的账号存在异常，已被限制提现",
            guideLink, levelUrl, signinTitle = "每日签到领红包", signinIconUrl, signinTargetUrl;
    private int nextUid = 10001;
    private final Random random = new Random();

    public State(StubServer server) {
        this.server = server;
        guideLink = server.pageUrl("guide");
        levelUrl = server.pageUrl("level");
        signinIconUrl = server.imageUrl("signin");
        signinTargetUrl = server.pageUrl("signin");

        User a = addUser("13800000001", "123456", "小明");
        a.balance = 1000;
        a.withdrawn = 500;
        a.todayEarn = 120;
        a.level = 2;
        a.sex = 1;
        a.birth = "1990-01-01";
        a.edu = "5";
        a.wechatOpenId = "oWx_10001";
        User b = addUser("13800000002", "654321", "小红");
        b.sex = 2;
        User c = addUser("13800000003", "123456", "徒弟甲");
        c.masterId = a.uid;
        c.balance = 300;
        User d = addUser("13800000004", "123456", "徒弟乙");
        d.masterId = a.uid;
        User e = addUser("13800000005", "123456", "徒孙丙");
        e.masterId = c.uid;
        e.balance = 50;

        wechatCodes.put("wx-code-known", a.wechatOpenId);
        wechatCodes.put("wx-code-new", "oWx_new");

        config.put("wechat.official.account", "生活网络");
        config.put("wechat.official.account.icon.url", server.imageUrl("wechat-official"));
        config.put("qq.number", "123456789");
        config.put("qq.link", "https://qm.qq.com/");
        config.put("qq.tips", "客服QQ群：");
        config.put("qq.key.android", "stubQQGroupKey");
        config.put("show.float.icon", "true");
        config.put("withdraw.input.tip", "请输入提现金额");
        config.put("withdraw.remark.text", "提现1-3个工作日到账");
        config.put("withdraw.remark.more", "如有疑问请联系客服");
        config.put("earn.share.from.desc", "徒弟分享收益");
        config.put("earn.share.from.subdesc", "徒孙分享收益");
        config.put("earn.share.total", "20%");
        config.put("enable.alipay", "true");

        Notice n = new Notice();
        n.uri = "notice-1";
        n.title = "欢迎使用生活网络";
        n.content = "转发文章给好友，好友阅读即可获得收益。";
        n.time = "2026-12-01";
        n.showType = 0;
        n.actionType = 5;
        notices.add(n);

        ad = new Ad();
        ad.imageUrl = server.imageUrl("ad");
        ad.actionType = 1;
        ad.url = server.pageUrl("ad");

        version.v = Boolean.getBoolean("stub.upgrade") ? 2 : 1;
        version.vString = version.v == 1 ? "1.0" : "1.1";
        version.desc = "修复已知问题";
        version.url = server.pageUrl("download");
        version.optional = 1;

        floatIcon = new FloatIcon();
        floatIcon.icon = server.imageUrl("float-icon");
        floatIcon.url = server.pageUrl("activity");
        floatIcon.actionType = 1;

        ShareClient sc = new ShareClient();
        sc.appId = "wx0000000000000001";
        sc.packageName = "com.bralarex.lfs";
        sc.appName = "生活网络";
        shareClients.add(sc);
    }

    public User addUser(String phone, String password, String nick) {
        User u = new User();
        u.uid = nextUid++;
        u.phone = phone;
        u.password = password;
        u.nick = nick;
        u.inviteCode = String.valueOf(u.uid);
        u.portrait = server.imageUrl("portrait-" + u.uid);
        u.level = 1;
        users.add(u);
        return u;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public User userByOpenId(String openId) {
        for (User u : users) if (openId != null && openId.equals(u.wechatOpenId)) return u;
        return null;
    }

    public User userByInviteCode(String code) {
        for (User u : users) if (code != null && code.equals(u.inviteCode)) return u;
        return null;
    }

    /** Hands out a new token for the user and returns it. */
    public String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Users whose masterId is this user. */
    public List<User> apprentices(User master) {
        List<User> list = new ArrayList<>();
        for (User u : users) if (u.masterId == master.uid) list.add(u);
        return list;
    }

    /** Apprentices of this user's apprentices. */
    public List<User> grandApprentices(User master) {
        List<User> list = new ArrayList<>();
        for (User a : apprentices(master)) list.addAll(apprentices(a));
        return list;
    }

    /** A valid apprentice has earned something (ContentState.earned above 0) and is not banned. */
    public boolean isValid(User u) {
        return !u.banned && server.content.earned(u) > 0;
    }

    public int validApprenticeCount(User master) {
        int n = 0;
        for (User u : apprentices(master)) if (isValid(u)) n++;
        return n;
    }

    /** Makes and keeps a 6-digit sms code for the phone. */
    public String newSmsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }
}

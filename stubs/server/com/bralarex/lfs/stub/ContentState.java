// Stand-in for the app's server (no real server is available): the content side's in-memory state
// (articles, favors, shares, visit rewards, apprentice income, withdraw accounts and records),
// seeded at start and changed by the calls. Money is in fen.
package com.bralarex.lfs.stub;

import com.bralarex.lfs.utils.NumberUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentState {
    public static final int PENDING = 0, DONE = 1, FAILED = 2;
    public static final String SHARE = "share", OTHER = "other";
    static final long DAY = 24 * 3600 * 1000L;

    public static class Article {
        public String uri, curi, title, abs, link, thumb;
        public boolean top;
    }

    public static class Visit {
        public int uid, pageType, tap, slides;
        public String url, channelUri, pageUuid;
        public long duration;
        public boolean rewarded;
    }

    public static class ShareInfo {
        public int uid, stype;
        public String umId, articleUri, link;
    }

    public static class ShareReport {
        public int uid;
        public String umId, packageName;
    }

    public static class AliAccount {
        public String account, name;
    }

    public static class WithdrawRecord {
        public int uid, money, status;
        public String key;
        public long at;
    }

    /** An income line of a user: kind SHARE (friends read a share) or OTHER (e.g. reading rewards). */
    public static class Income {
        public int uid, money;
        public String kind, title;
        public long at;
    }

    // Rules; tests may change them.
    public int pageSize = 10;
    public long visitRewardMinMillis = 10000;
    public int visitReward = 10;
    public int awardPerValid = 300;
    public int tributePercent = 10;
    public int grandTributePercent = 5;

    public final List<Article> articles = new ArrayList<>();
    public final Set<String> favors = new HashSet<>();          // uid + ":" + article uri
    public final Set<String> rewardedVisits = new HashSet<>();  // uid + ":" + article uri
    public final List<Visit> visits = new ArrayList<>();
    public final List<ShareInfo> shareInfos = new ArrayList<>();
    public final List<ShareReport> shareReports = new ArrayList<>();
    public final Map<Integer, AliAccount> aliAccounts = new HashMap<>();
    public final List<WithdrawRecord> withdrawRecords = new ArrayList<>();
    public final List<Income> incomes = new ArrayList<>();
    /** When each apprentice got its master (seeded ones: the first today, the next a day earlier each);
     *  one first seen later counts from then. */
    public final Map<Integer, Long> apprenticeSince = new HashMap<>();

    final State state;
    private int nextKey = 1;

    ContentState(StubServer server) {
        this.state = server.state;
        String[][] topics = {{"health", "健康"}, {"finance", "理财"}, {"travel", "旅游"},
                {"food", "美食"}, {"tech", "科技"}, {"edu", "教育"}};
        String[] forms = {"%s小知识：这几件事你一定要知道", "关于%s，很多人都不知道的秘密",
                "%s达人分享的三个实用技巧", "今年最火的%s话题，看完涨知识"};
        for (int i = 0; i < forms.length * topics.length; i++) {
            String[] t = topics[i % topics.length];
            Article a = new Article();
            a.uri = "art" + (1001 + i);
            a.curi = t[0];
            a.title = String.format(forms[i / topics.length], t[1]);
            a.abs = "一篇关于" + t[1] + "的好文，转发给朋友一起看。";
            a.link = server.pageUrl(a.uri);
            server.pages.put(a.uri, html(a.title, a.abs));
            a.thumb = server.imageUrl(a.uri);
            a.top = i % 2 == 0;
            articles.add(a);
        }
        server.pages.put("invite", html("邀请好友一起赚钱", "输入收徒码成为徒弟，有效徒弟每人奖励"
                + NumberUtil.getMoneyNumber(awardPerValid) + "元，徒弟收益另有" + tributePercent + "%分成。"));

        // What hangs on State's seeded users (StubServer builds state before content).
        long now = System.currentTimeMillis();
        int k = 0;
        for (State.User u : state.users) {
            if (u.masterId != 0) apprenticeSince.put(u.uid, now - k++ * DAY);
        }
        State.User u1 = state.userByPhone("13800000001");
        if (u1 != null) {
            addRecord(u1.uid, 500, DONE, now - 3 * DAY);
            addRecord(u1.uid, 200, FAILED, now - DAY);
            addIncome(u1.uid, SHARE, "好友阅读了你分享的文章", 30, now);
            addIncome(u1.uid, SHARE, "好友阅读了你分享的文章", 20, now - DAY);
            addIncome(u1.uid, OTHER, "阅读文章奖励", 10, now - DAY);
        }
    }

    public Article article(String uri) {
        for (Article a : articles) if (a.uri.equals(uri)) return a;
        return null;
    }

    /** The article whose link is the url, query left aside. */
    public Article articleByUrl(String url) {
        if (url == null) return null;
        int q = url.indexOf('?');
        String u = q < 0 ? url : url.substring(0, q);
        for (Article a : articles) if (a.link.equals(u)) return a;
        return null;
    }

    public List<Article> topArticles() {
        List<Article> l = new ArrayList<>();
        for (Article a : articles) if (a.top) l.add(a);
        return l;
    }

    public List<Article> search(String kw) {
        List<Article> l = new ArrayList<>();
        for (Article a : articles) if (kw != null && !kw.isEmpty() && a.title.contains(kw)) l.add(a);
        return l;
    }

    public <T> List<T> page(List<T> l, int from) {
        from = Math.max(0, Math.min(from, l.size()));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + pageSize)));
    }

    public boolean isFavor(int uid, String uri) {
        return favors.contains(uid + ":" + uri);
    }

    public long since(State.User apprentice) {
        Long t = apprenticeSince.get(apprentice.uid);
        if (t == null) {
            t = System.currentTimeMillis();
            apprenticeSince.put(apprentice.uid, t);
        }
        return t;
    }

    public int earned(State.User u) {
        return u.balance + u.withdrawn;
    }

    /** The award a master gets for one apprentice: awardPerValid if it is valid, else 0 (tribute not included). */
    public int award(State.User apprentice) {
        return state.isValid(apprentice) ? awardPerValid : 0;
    }

    public int tribute(State.User apprentice) {
        return earned(apprentice) * tributePercent / 100;
    }

    public int grandTribute(State.User grandApprentice) {
        return earned(grandApprentice) * grandTributePercent / 100;
    }

    /** The user's records, newest first. */
    public List<WithdrawRecord> recordsOf(int uid) {
        List<WithdrawRecord> l = new ArrayList<>();
        for (WithdrawRecord r : withdrawRecords) if (r.uid == uid) l.add(r);
        Collections.sort(l, new Comparator<WithdrawRecord>() {
            @Override
            public int compare(WithdrawRecord a, WithdrawRecord b) {
                return Long.compare(b.at, a.at);
            }
        });
        return l;
    }

    public WithdrawRecord record(int uid, String key) {
        for (WithdrawRecord r : withdrawRecords) if (r.uid == uid && r.key.equals(key)) return r;
        return null;
    }

    public WithdrawRecord addRecord(int uid, int money, int status, long at) {
        WithdrawRecord r = new WithdrawRecord();
        r.uid = uid;
        r.money = money;
        r.status = status;
        r.at = at;
        r.key = "w" + (nextKey++);
        withdrawRecords.add(r);
        return r;
    }

    public Income addIncome(int uid, String kind, String title, int money, long at) {
        Income in = new Income();
        in.uid = uid;
        in.kind = kind;
        in.title = title;
        in.money = money;
        in.at = at;
        incomes.add(in);
        return in;
    }

    /** The user's income lines of a kind, newest first. */
    public List<Income> incomesOf(int uid, String kind) {
        List<Income> l = new ArrayList<>();
        for (Income in : incomes) if (in.uid == uid && in.kind.equals(kind)) l.add(in);
        Collections.sort(l, new Comparator<Income>() {
            @Override
            public int compare(Income a, Income b) {
                return Long.compare(b.at, a.at);
            }
        });
        return l;
    }

    static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2><p>" + text + "</p></body></html>";
    }

    static String time(long at) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at));
    }

    static boolean isToday(long at) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        return f.format(new Date(at)).equals(f.format(new Date()));
    }

    static String maskPhone(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}

// Stand-in for the app's server (no real server is available): article, share, visit, apprentice,
// income and withdraw endpoints, answered from ContentState and State.
package com.bralarex.lfs.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bralarex.lfs.utils.NumberUtil;

import java.util.List;

public class ContentEndpoints {

    static void register(final StubServer s) {
        final State st = s.state;
        final ContentState c = s.content;

        s.register("fetch-articles", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(articles(c.page(c.articles, req.getInt("from", 0))));
            }
        });
        s.register("fetch-top-articles", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(articles(c.page(c.topArticles(), req.getInt("from", 0))));
            }
        });
        s.register("search-articles", new Handler() {
            @Override
            public Reply handle(Req req) {
                List<ContentState.Article> hits = c.search(req.get("kw"));
                JSONObject data = new JSONObject();
                data.put("articles", articles(c.page(hits, req.getInt("from", 0))));
                data.put("count", hits.size());
                return Reply.ok(data);
            }
        });
        s.register("article-favor", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                ContentState.Article a = c.article(req.get("uri"));
                if (a == null) return Reply.fail(1, "文章不存在");
                String key = u.uid + ":" + a.uri;
                switch (req.getInt("action", -1)) {
                    case 0:
                        return Reply.ok(c.favors.contains(key) ? "1" : "0");
                    case 1:
                        c.favors.add(key);
                        return Reply.ok("1", "收藏成功");
                    case 2:
                        c.favors.remove(key);
                        return Reply.ok("0", "已取消收藏");
                    default:
                        return Reply.fail(1, "操作无效");
                }
            }
        });
        s.register("fetch-article-share-info", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                ContentState.Article a = c.article(req.get("uri"));
                if (a == null) return Reply.fail(1, "文章不存在");
                ContentState.ShareInfo si = new ContentState.ShareInfo();
                si.uid = u.uid;
                si.stype = req.getInt("stype", 0);
                si.articleUri = a.uri;
                si.umId = "um" + u.uid + "x" + (c.shareInfos.size() + 1);
                si.link = a.link + "?from=" + u.uid + "&um=" + si.umId;
                c.shareInfos.add(si);
                JSONObject data = new JSONObject();
                data.put("title", a.title);
                data.put("abs", a.abs);
                data.put("link", si.link);
                data.put("thumb", a.thumb);
                data.put("umId", si.umId);
                return Reply.ok(data);
            }
        });
        s.register("rec-client-share-info", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                ContentState.ShareReport r = new ContentState.ShareReport();
                r.uid = u.uid;
                r.umId = req.get("umId");
                r.packageName = req.get("packageName");
                c.shareReports.add(r);
                return Reply.ok(null);
            }
        });
        // Every visit is recorded; a long enough article visit (page type 4) of a logged-in user earns
        // the reward once per article: code 1, data the money in yuan. Anything else: code 0, no data.
        s.register("log-visit", new Handler() {
            @Override
            public Reply handle(Req req) {
                State.User u = req.user();
                ContentState.Visit v = new ContentState.Visit();
                v.uid = u == null ? 0 : u.uid;
                v.pageType = req.getInt("pageType", 0);
                v.url = req.get("url");
                v.channelUri = req.get("channelUri");
                v.pageUuid = req.get("uri");
                String d = req.get("duration");
                v.duration = d == null || d.isEmpty() ? 0 : Long.parseLong(d);
                JSONObject action = JSONObject.parseObject(req.get("action"));
                if (action != null) {
                    v.tap = action.getIntValue("tap");
                    v.slides = action.getIntValue("su") + action.getIntValue("sd")
                            + action.getIntValue("sl") + action.getIntValue("sr");
                }
                c.visits.add(v);
                ContentState.Article a = c.articleByUrl(v.url);
                if (u == null || v.pageType != 4 || v.duration < c.visitRewardMinMillis || a == null
                        || !c.rewardedVisits.add(u.uid + ":" + a.uri)) {
                    return Reply.ok(null);
                }
                v.rewarded = true;
                u.balance += c.visitReward;
                u.todayEarn += c.visitReward;
                c.addIncome(u.uid, ContentState.OTHER, "阅读文章奖励", c.visitReward, System.currentTimeMillis());
                return Reply.of(1, "阅读奖励已到账", NumberUtil.getMoneyNumber(c.visitReward));
            }
        });

        s.register("qxz-earn-by-desc", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                int fromDesc = 0, fromDescDesc = 0, today = 0;
                List<State.User> descs = st.apprentices(u);
                List<State.User> grands = st.grandApprentices(u);
                for (State.User a : descs) {
                    if (ContentState.isToday(c.since(a))) today++;
                    fromDesc += c.tribute(a);
                }
                int valid = st.validApprenticeCount(u);
                int award = valid * c.awardPerValid;
                for (State.User g : grands) fromDescDesc += c.grandTribute(g);
                String link = inviteLink(s, u);
                JSONObject data = new JSONObject();
                data.put("levelText", levelText(u));
                data.put("levelUrl", st.levelUrl);
                data.put("awardPerValid", c.awardPerValid);
                data.put("totalEarn", c.earned(u));
                data.put("descCount", descs.size());
                data.put("descDescCount", grands.size());
                data.put("validDescCount", valid);
                data.put("descAward", award);
                data.put("fromDesc", fromDesc);
                data.put("fromDescDesc", fromDescDesc);
                data.put("todayDesc", today);
                data.put("code", u.inviteCode);
                data.put("qrcodeContent", link);
                JSONArray docs = new JSONArray();
                docs.add("我在这里看文章、转发文章赚零花钱，输入我的收徒码" + u.inviteCode + "一起赚：" + link);
                docs.add("每邀请一位有效好友奖励" + NumberUtil.getMoneyNumber(c.awardPerValid) + "元，好友收益还有"
                        + c.tributePercent + "%分成！");
                docs.add("我已经在这里赚了" + NumberUtil.getMoneyNumber(c.earned(u)) + "元，快来试试：" + link);
                data.put("docs", docs);
                return Reply.ok(data);
            }
        });
        s.register("get-share-link", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                int type = req.getInt("type", 0);
                JSONObject data = new JSONObject();
                if (type == 0) {
                    data.put("title", "看文章也能赚钱，快来和我一起赚零花钱");
                    data.put("abs", "输入收徒码" + u.inviteCode + "，新人也有奖励");
                } else {
                    data.put("title", "我已经在这里赚了" + NumberUtil.getMoneyNumber(c.earned(u)) + "元");
                    data.put("abs", "转发文章就能赚钱，提现秒到账");
                }
                data.put("link", inviteLink(s, u) + "&type=" + type);
                data.put("image", s.imageUrl("share" + type));
                return Reply.ok(data);
            }
        });
        s.register("qxz-desc-detail", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                JSONArray items = new JSONArray();
                for (State.User a : st.apprentices(u)) {
                    JSONObject it = new JSONObject();
                    it.put("portrait", a.portrait);
                    it.put("phone", ContentState.maskPhone(a.phone));
                    it.put("status", a.withdrawn > 0 ? "已提现" : "尚未提现");
                    it.put("time", ContentState.time(c.since(a)));
                    it.put("money", NumberUtil.getMoneyNumber(c.award(a) + c.tribute(a)));
                    items.add(it);
                }
                JSONObject data = new JSONObject();
                data.put("totalDesc", items.size());
                data.put("validDesc", st.validApprenticeCount(u));
                data.put("items", items);
                return Reply.ok(data);
            }
        });
        s.register("qxz-user-earn", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                JSONObject data = new JSONObject();
                data.put("todayEarn", u.todayEarn);
                data.put("balance", u.balance);
                data.put("withdraw", u.withdrawn);
                data.put("shareEarn", incomes(c.incomesOf(u.uid, ContentState.SHARE)));
                JSONObject other = incomes(c.incomesOf(u.uid, ContentState.OTHER));
                other.remove("items");
                data.put("otherEarn", other);

                int total = 0, today = 0;
                JSONArray tributes = new JSONArray(), awards = new JSONArray();
                List<State.User> descs = st.apprentices(u);
                for (State.User a : descs) {
                    String phone = ContentState.maskPhone(a.phone);
                    total += c.tribute(a);
                    today += a.todayEarn * c.tributePercent / 100;
                    tributes.add(item("徒弟" + phone + "的收益分成", c.tribute(a), c.since(a)));
                    if (st.isValid(a)) awards.add(item("有效徒弟" + phone + "奖励", c.awardPerValid, c.since(a)));
                }
                int valid = st.validApprenticeCount(u);
                int award = valid * c.awardPerValid;
                JSONObject fromDesc = new JSONObject();
                fromDesc.put("total", NumberUtil.getMoneyNumber(total));
                fromDesc.put("todayEarn", NumberUtil.getMoneyNumber(today));
                fromDesc.put("items", tributes);
                data.put("shareFromDesc", fromDesc);

                JSONObject descAward = new JSONObject();
                descAward.put("items", awards);
                descAward.put("levelText", levelText(u));
                descAward.put("levelUrl", st.levelUrl);
                descAward.put("awardPerValid", c.awardPerValid);
                descAward.put("total", award);
                descAward.put("descCount", descs.size());
                descAward.put("validDescCount", valid);
                data.put("descAward", descAward);
                return Reply.ok(data);
            }
        });

        s.register("get-withdraw-account", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                ContentState.AliAccount ali = c.aliAccounts.get(u.uid);
                JSONObject data = new JSONObject();
                data.put("wechatOpenid", u.wechatOpenId == null ? "" : u.wechatOpenId);
                data.put("aliAccount", ali == null ? "" : ali.account);
                data.put("aliName", ali == null ? "" : ali.name);
                return Reply.ok(data);
            }
        });
        s.register("set-ali-account", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                String account = req.get("aliAccount"), name = req.get("aliName");
                if (account == null || account.isEmpty() || name == null || name.isEmpty()) return Reply.fail(1, "请填写支付宝账号和真实姓名");
                ContentState.AliAccount ali = new ContentState.AliAccount();
                ali.account = account;
                ali.name = name;
                c.aliAccounts.put(u.uid, ali);
                return Reply.ok(null, "支付宝账号已绑定");
            }
        });
        s.register("submit-withdraw", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                int money = req.getInt("money", 0);
                if (money <= 0) return Reply.fail(1, "请输入提现金额");
                boolean wechat = u.wechatOpenId != null && !u.wechatOpenId.isEmpty();
                if (!wechat && !c.aliAccounts.containsKey(u.uid)) return Reply.fail(1, "请先绑定提现账户");
                if (u.balance < money) return Reply.fail(1, "余额不足");
                u.balance -= money;
                u.withdrawn += money;
                c.addRecord(u.uid, money, ContentState.PENDING, System.currentTimeMillis());
                return Reply.ok(null, "提现申请已提交");
            }
        });
        s.register("new-withdraw-history", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                JSONArray data = new JSONArray();
                for (ContentState.WithdrawRecord r : c.recordsOf(u.uid)) {
                    JSONObject o = new JSONObject();
                    o.put("key", r.key);
                    o.put("money", r.money);
                    o.put("time", ContentState.time(r.at));
                    o.put("status", r.status);
                    data.add(o);
                }
                return Reply.ok(data);
            }
        });
        s.register("re-withdraw", new AccountEndpoints.LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                ContentState.WithdrawRecord r = c.record(u.uid, req.get("key"));
                if (r == null || r.status != ContentState.FAILED) return Reply.fail(1, "该记录不能重新提现");
                // a failed withdrawal's money went back to the balance; resubmitting takes it again
                if (u.balance < r.money) return Reply.fail(1, "余额不足");
                u.balance -= r.money;
                u.withdrawn += r.money;
                r.status = ContentState.PENDING;
                r.at = System.currentTimeMillis();
                return Reply.ok(null, "已重新提交");
            }
        });
    }

    static JSONArray articles(List<ContentState.Article> list) {
        JSONArray arr = new JSONArray();
        for (ContentState.Article a : list) {
            JSONObject o = new JSONObject();
            o.put("uri", a.uri);
            o.put("curi", a.curi);
            o.put("link", a.link);
            o.put("title", a.title);
            o.put("thumb", a.thumb);
            arr.add(o);
        }
        return arr;
    }

    static JSONObject item(String title, int money, long at) {
        JSONObject o = new JSONObject();
        o.put("title", title);
        o.put("money", money);
        o.put("time", ContentState.time(at));
        return o;
    }

    /** total, todayEarn (fen) and items of income lines. */
    static JSONObject incomes(List<ContentState.Income> list) {
        int total = 0, today = 0;
        JSONArray items = new JSONArray();
        for (ContentState.Income in : list) {
            total += in.money;
            if (ContentState.isToday(in.at)) today += in.money;
            items.add(item(in.title, in.money, in.at));
        }
        JSONObject o = new JSONObject();
        o.put("total", total);
        o.put("todayEarn", today);
        o.put("items", items);
        return o;
    }

    static String inviteLink(StubServer s, State.User u) {
        return s.pageUrl("invite") + "?code=" + u.inviteCode;
    }

    static String levelText(State.User u) {
        return "当前等级：<font color='#ffe066'>LV" + u.level + "</font>";
    }
}

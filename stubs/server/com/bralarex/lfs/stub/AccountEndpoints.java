// Stand-in for the app's server (no real server is available): start-up, config, login and user
// endpoints, answered from State.
package com.bralarex.lfs.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

public class AccountEndpoints {

    /** A handler that needs a logged-in user; without a valid token it answers 112. */
    abstract static class LoggedIn implements Handler {
        @Override
        public Reply handle(Req req) throws Exception {
            State.User u = req.user();
            return u == null ? Reply.notLogin() : handle(req, u);
        }

        abstract Reply handle(Req req, State.User u) throws Exception;
    }

    static void register(final StubServer s) {
        final State st = s.state;

        s.register("test-alive", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(null);
            }
        });

        s.register("fetch-startup-ad", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(st.ad);
            }
        });

        s.register("check-upgrade", new Handler() {
            @Override
            public Reply handle(Req req) {
                // Always the latest version; the app compares its v with its own version code.
                return Reply.ok(st.version, st.version.v > req.getInt("v", 0) ? "有新版本" : "已是最新版本");
            }
        });

        s.register("fetch-config", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject data = new JSONObject(true);
                data.putAll(st.config);
                data.put("valid.notice.count", String.valueOf(st.notices.size()));
                return Reply.ok(data);
            }
        });

        s.register("fetch-notices", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(st.notices);
            }
        });

        s.register("qxz-share-client-info", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(st.shareClients);
            }
        });

        s.register("fetch-float-icon-info", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(st.floatIcon);
            }
        });

        s.register("qxz-user-home", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                JSONObject d = new JSONObject(true);
                d.put("uid", String.valueOf(u.uid));
                d.put("pid", u.masterId == 0 ? "" : String.valueOf(u.masterId));
                d.put("hasParent", u.masterId != 0);
                d.put("phone", u.phone == null ? "" : u.phone);
                d.put("nick", u.nick);
                d.put("portrait", u.portrait);
                d.put("code", u.inviteCode);
                d.put("levelText", "LV" + u.level);
                d.put("levelUrl", st.levelUrl);
                d.put("guideLink", st.guideLink);
                d.put("todayEarn", u.todayEarn);
                d.put("balance", u.balance);
                d.put("withdraw", u.withdrawn);
                d.put("descCount", st.apprentices(u).size());
                d.put("validDescCount", st.validApprenticeCount(u));
                d.put("descDescCount", st.grandApprentices(u).size());
                d.put("shareTips", st.shareTips);
                d.put("inviteTips", st.inviteTips);
                d.put("withdrawTips", st.withdrawTips);
                d.put("banTip", u.banned ? st.banTip : "");
                d.put("signinTitle", st.signinTitle);
                d.put("signinIconUrl", st.signinIconUrl);
                d.put("signinTargetUrl", st.signinTargetUrl);
                JSONArray notices = new JSONArray();
                for (State.Notice n : st.notices) {
                    JSONObject o = new JSONObject(true);
                    o.put("title", n.title);
                    o.put("actionType", n.actionType);
                    o.put("link", n.link);
                    o.put("time", n.time);
                    notices.add(o);
                }
                d.put("notices", notices);
                return Reply.ok(d);
            }
        });

        s.register("get-user-info", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                JSONObject d = new JSONObject(true);
                d.put("uid", String.valueOf(u.uid));
                d.put("phone", u.phone);
                d.put("nick", u.nick);
                d.put("portrait", u.portrait);
                d.put("sex", u.sex);
                d.put("birth", u.birth);
                d.put("edu", u.edu);
                d.put("career", u.career);
                d.put("code", u.inviteCode);
                return Reply.ok(d);
            }
        });

        s.register("set-nick", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                String nick = req.get("nick");
                if (nick == null || nick.trim().isEmpty()) return Reply.fail(1, "昵称不能为空");
                u.nick = nick.trim();
                return Reply.ok(null, "设置成功");
            }
        });

        s.register("set-sex", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                u.sex = req.getInt("sex", u.sex);
                return Reply.ok(null, "设置成功");
            }
        });

        s.register("set-birth", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                u.birth = req.get("birth");
                return Reply.ok(null, "设置成功");
            }
        });

        s.register("set-edu", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                u.edu = req.get("edu");
                return Reply.ok(null, "设置成功");
            }
        });

        s.register("set-career", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                u.career = req.get("career");
                return Reply.ok(null, "设置成功");
            }
        });

        s.register("upload-portrait", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                String img = req.get("portrait");
                if (img == null || img.isEmpty()) return Reply.fail(1, "请选择图片");
                byte[] bytes;
                try {
                    // A "data:image/...;base64," prefix is allowed.
                    bytes = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
                } catch (IllegalArgumentException e) {
                    return Reply.fail(1, "图片格式错误");
                }
                String name = "portrait-" + u.uid + "-" + System.nanoTime();
                st.images.put(name, bytes);
                u.portrait = s.imageUrl(name);
                return Reply.ok(u.portrait, "上传成功");
            }
        });

        s.register("input-teacher", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                State.User master = st.userByInviteCode(req.get("code"));
                if (master == null) return Reply.fail(1, "邀请码不存在");
                if (master == u) return Reply.fail(1, "不能填写自己的邀请码");
                if (u.masterId != 0) return Reply.fail(1, "已经填写过邀请码");
                if (master.masterId == u.uid) return Reply.fail(1, "不能填写徒弟的邀请码");
                u.masterId = master.uid;
                return Reply.ok(String.valueOf(master.uid), "填写成功");
            }
        });

        s.register("user-login-by-pwd", new Handler() {
            @Override
            public Reply handle(Req req) {
                State.User u = st.userByPhone(req.get("phone"));
                if (u == null || u.password == null || !u.password.equals(req.get("password"))) {
                    return Reply.fail(1, "手机号或密码错误");
                }
                return Reply.ok(st.login(u), "登录成功");
            }
        });

        s.register("user-login-by-wechat-v2", new Handler() {
            @Override
            public Reply handle(Req req) {
                String code = req.get("code");
                if (code == null || code.isEmpty()) return Reply.fail(1, "微信授权失败");
                String openId = st.wechatCodes.get(code);
                if (openId == null) openId = "oWx_" + code;
                State.User u = st.userByOpenId(openId);
                // An unknown WeChat account has to bind a phone first: 112 with its open id.
                if (u == null) return Reply.of(112, "请绑定手机号", openId);
                return Reply.ok(st.login(u), "登录成功");
            }
        });

        s.register("sms-send-wechat-band-phone-code", new Handler() {
            @Override
            public Reply handle(Req req) {
                String phone = req.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) return Reply.fail(1, "手机号格式不正确");
                st.newSmsCode(phone);
                return Reply.ok(null, "验证码已发送");
            }
        });

        s.register("wechat-user-band-phone-v2", new Handler() {
            @Override
            public Reply handle(Req req) {
                String phone = req.get("phone");
                String openId = req.get("openId");
                String sent = phone == null ? null : st.smsCodes.get(phone);
                if (sent == null || !sent.equals(req.get("code"))) return Reply.fail(1, "验证码错误");
                State.User owner = st.userByPhone(phone);
                State.User u;
                if (openId != null && !openId.isEmpty()) {
                    State.User linked = st.userByOpenId(openId);
                    if (owner != null && owner.wechatOpenId != null && !owner.wechatOpenId.equals(openId)) {
                        return Reply.fail(1, "该手机号已绑定其他微信");
                    }
                    if (linked != null && owner != null && linked != owner) {
                        return Reply.fail(1, "该微信已绑定其他手机号");
                    }
                    u = owner != null ? owner : linked;
                    if (u == null) u = st.addUser(phone, null, "微信用户");
                    u.phone = phone;
                    u.wechatOpenId = openId;
                } else {
                    u = req.user();
                    if (u == null) return Reply.notLogin();
                    if (owner != null && owner != u) return Reply.fail(1, "该手机号已被绑定");
                    u.phone = phone;
                    st.smsCodes.remove(phone);
                    return Reply.ok(u.token, "绑定成功");
                }
                st.smsCodes.remove(phone);
                return Reply.ok(st.login(u), "绑定成功");
            }
        });

        s.register("change-password", new LoggedIn() {
            @Override
            Reply handle(Req req, State.User u) {
                String password = req.get("password");
                if (u.password != null && !u.password.equals(req.get("old"))) return Reply.fail(1, "原密码错误");
                if (password == null || password.length() < 6) return Reply.fail(1, "密码不能少于6位");
                if (!password.equals(req.get("confirm"))) return Reply.fail(1, "两次输入的密码不一致");
                u.password = password;
                return Reply.ok(null, "修改成功");
            }
        });
    }
}

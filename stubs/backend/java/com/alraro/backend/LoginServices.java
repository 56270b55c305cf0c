/*
 * The stand-in backend's account services, written for this build: login with the stored password,
 * registration, the logged-in user, password change, the phone-binding code (logged to stdout, not
 * texted) and its check, and the dialling-code list. Tokens are issued at login and registration; a
 * request with a uid and token that do not match answers code 700 (login no longer valid).
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LoginServices {

    /** Login.userLogin: no account under this login (the app then registers it). */
    static final int CODE_NOT_REGISTERED = 1001;
    /** Login.userLogin: the account is banned; info[0] holds ban_reason and ban_tip. */
    static final int CODE_BANNED = 1002;

    private static final String COUNTRIES = "["
            + "{\"title\":\"A\",\"lists\":[{\"name\":\"澳大利亚\",\"tel\":\"61\"}]},"
            + "{\"title\":\"M\",\"lists\":[{\"name\":\"美国\",\"tel\":\"1\"},{\"name\":\"马来西亚\",\"tel\":\"60\"}]},"
            + "{\"title\":\"R\",\"lists\":[{\"name\":\"日本\",\"tel\":\"81\"}]},"
            + "{\"title\":\"X\",\"lists\":[{\"name\":\"香港\",\"tel\":\"852\"},{\"name\":\"新加坡\",\"tel\":\"65\"}]},"
            + "{\"title\":\"Z\",\"lists\":[{\"name\":\"中国\",\"tel\":\"86\"}]}]";

    private final SecureRandom random = new SecureRandom();
    /** Codes sent and not yet used, by mobile number. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    private LoginServices() {
    }

    static void register(Backend backend) {
        LoginServices s = new LoginServices();
        backend.register("Login.userLogin", s::login);
        backend.register("Login.userReg", s::register);
        backend.register("Login.getLoginConfig", (p, st) -> Handler.Reply.ok(JSON.parseObject(
                "{\"sendcode_type\":\"0\",\"login_type\":[\"phone\"],\"login_alert\":{\"login_title\":\"\",\"message\":[]}}")));
        backend.register("Login.getCode", (p, st) -> s.sendCode(p));
        backend.register("User.modifyPwd", s::modifyPassword);
        backend.register("User.getBindCode", s::bindCode);
        backend.register("User.bindPhone", s::bindPhone);
        backend.register("Home.getCountrys", (p, st) -> s.countries(p));
        backend.register("User.getInviterInfo", LoginServices::inviter);
        backend.register("Home.getRecommend", LoginServices::recommended);
        backend.register("Home.attentRecommend", LoginServices::followRecommended);
    }

    private Handler.Reply login(Map<String, String> p, State state) {
        String login = p.getOrDefault("user_login", "");
        String pass = p.getOrDefault("user_pass", "");
        if (login.isEmpty() || pass.isEmpty()) {
            return Handler.Reply.fail(1, "请输入账号和密码");
        }
        JSONObject user = state.userByLogin(login);
        if (user == null) {
            return Handler.Reply.fail(CODE_NOT_REGISTERED, "该账号未注册");
        }
        if (!pass.equals(user.getString("user_pass"))) {
            return Handler.Reply.fail(1, "账号或密码错误");
        }
        if (user.containsKey("ban_reason")) {
            JSONObject ban = new JSONObject(true);
            ban.put("ban_reason", user.getString("ban_reason"));
            ban.put("ban_tip", user.getString("ban_tip"));
            return Handler.Reply.failWith(CODE_BANNED, "账号已被封禁", ban);
        }
        return Handler.Reply.ok(session(user, false));
    }

    private Handler.Reply register(Map<String, String> p, State state) {
        String login = p.getOrDefault("user_login", "");
        String pass = p.getOrDefault("user_pass", "");
        if (login.isEmpty() || pass.isEmpty()) {
            return Handler.Reply.fail(1, "请输入账号和密码");
        }
        if (!pass.equals(p.get("user_pass2"))) {
            return Handler.Reply.fail(1, "两次输入的密码不一致");
        }
        JSONObject user;
        synchronized (state) {
            if (state.userByLogin(login) != null) {
                return Handler.Reply.fail(1003, "该账号已注册");
            }
            long max = 10000;
            for (String uid : state.users().keySet()) {
                max = Math.max(max, Long.parseLong(uid));
            }
            String uid = String.valueOf(max + 1);
            user = new JSONObject(true);
            user.put("uid", uid);
            user.put("user_login", login);
            user.put("user_pass", pass);
            user.put("user_nickname", "用户" + uid);
            user.put("avatar", "");
            user.put("coin", "0");
            JSONObject inviter = inviterOf(p.get("agentcode"), state);
            if (inviter != null) {
                user.put("parent_uid", inviter.getString("uid"));
            }
            state.users().put(uid, user);
        }
        return Handler.Reply.ok(session(user, true));
    }

    /** The user whose invite_code this is, or null. */
    private static JSONObject inviterOf(String code, State state) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (JSONObject u : state.users().values()) {
            if (code.equals(u.getString("invite_code"))) {
                return u;
            }
        }
        return null;
    }

    /** The inviter of an invite code (before registering under it): nickname and avatar. */
    private static Handler.Reply inviter(Map<String, String> p, State state) {
        JSONObject inviter = inviterOf(p.get("code"), state);
        if (inviter == null) {
            return Handler.Reply.fail(1, "邀请码不存在");
        }
        JSONObject info = new JSONObject(true);
        info.put("id", inviter.getString("uid"));
        info.put("user_nicename", inviter.getString("user_nickname"));
        info.put("avatar", inviter.getString("avatar"));
        return Handler.Reply.ok(info);
    }

    /** A new token for the user, stored with it; the login reply: id, token, isreg. */
    private JSONObject session(JSONObject user, boolean registered) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        user.put("token", token.toString());
        JSONObject info = new JSONObject(true);
        info.put("id", user.getString("uid"));
        info.put("token", token.toString());
        info.put("isreg", registered ? 1 : 0);
        info.put("user_nicename", user.getString("user_nickname"));
        info.put("avatar", user.getString("avatar"));
        return info;
    }

    private static Handler.Reply invalid() {
        return Handler.Reply.fail(Handler.Reply.LOGIN_INVALID, "登录状态失效，请重新登录");
    }

    private Handler.Reply modifyPassword(Map<String, String> p, State state) {
        JSONObject user = state.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return invalid();
        }
        String pass = p.getOrDefault("pass", "");
        if (!p.getOrDefault("oldpass", "").equals(user.getString("user_pass"))) {
            return Handler.Reply.fail(1, "旧密码错误");
        }
        if (pass.isEmpty()) {
            return Handler.Reply.fail(1, "请输入新密码");
        }
        if (!pass.equals(p.get("pass2"))) {
            return Handler.Reply.fail(1, "两次输入的新密码不一致");
        }
        user.put("user_pass", pass);
        JSONObject info = new JSONObject();
        info.put("msg", "修改成功");
        return Handler.Reply.ok(info);
    }

    private Handler.Reply sendCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (mobile.isEmpty()) {
            return Handler.Reply.fail(1, "请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("[backend] verification code for +" + p.getOrDefault("country_code", "")
                + " " + mobile + ": " + code);
        return Handler.Reply.okMsg("验证码已发送");
    }

    private Handler.Reply bindCode(Map<String, String> p, State state) {
        if (state.authorizedUser(p.get("uid"), p.get("token")) == null) {
            return invalid();
        }
        return sendCode(p);
    }

    private Handler.Reply bindPhone(Map<String, String> p, State state) {
        JSONObject user = state.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return invalid();
        }
        String mobile = p.getOrDefault("mobile", "");
        String code = codes.get(mobile);
        if (code == null || !code.equals(p.get("code"))) {
            return Handler.Reply.fail(1, "验证码错误");
        }
        codes.remove(mobile);
        user.put("mobile", mobile);
        return Handler.Reply.okMsg("绑定成功");
    }

    /** The whole list grouped by letter ({title, lists}), or with a keyword the matching countries. */
    private Handler.Reply countries(Map<String, String> p) {
        JSONArray groups = JSON.parseArray(COUNTRIES);
        String field = p.getOrDefault("field", "");
        if (field.isEmpty()) {
            return new Handler.Reply(0, "", groups);
        }
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            JSONArray lists = groups.getJSONObject(i).getJSONArray("lists");
            for (int j = 0; j < lists.size(); j++) {
                JSONObject c = lists.getJSONObject(j);
                if (c.getString("name").contains(field) || c.getString("tel").startsWith(field)) {
                    found.add(c);
                }
            }
        }
        return new Handler.Reply(0, "", found);
    }

    /**
     * The users a first login is offered to follow (RecommendActivity): the anchors of the live rooms,
     * less the user asking. info: one {id, user_nicename, avatar} each.
     */
    private static Handler.Reply recommended(Map<String, String> p, State state) {
        List<JSONObject> info = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        JSONArray rooms = state.data().getJSONArray("live_rooms");
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            JSONObject room = rooms.getJSONObject(i);
            String uid = room.getString("uid");
            if (uid == null || uid.equals(p.get("uid")) || seen.contains(uid)) {
                continue;
            }
            seen.add(uid);
            JSONObject o = new JSONObject(true);
            o.put("id", uid);
            o.put("user_nicename", room.getString("user_nicename"));
            o.put("avatar", room.getString("avatar"));
            info.add(o);
        }
        return Handler.Reply.ok(info.toArray());
    }

    /** touid: the ids chosen, comma-separated; each joins the user's follows (kept once). */
    private static Handler.Reply followRecommended(Map<String, String> p, State state) {
        JSONObject user = state.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (state) {
            JSONArray following = LiveServices.roomList(state, "user_follows", p.get("uid"));
            for (String id : p.getOrDefault("touid", "").split(",")) {
                if (!id.trim().isEmpty() && !following.contains(id.trim())) {
                    following.add(id.trim());
                }
            }
        }
        JSONObject info = new JSONObject();
        info.put("msg", "关注成功");
        return Handler.Reply.ok(info);
    }
}

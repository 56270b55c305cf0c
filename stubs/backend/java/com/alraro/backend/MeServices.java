/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * me tab's pages.
 * - promotion (PromotePageBridge): Agent.getInfo, Agent.getRules, Agent.getProfitList,
 *   Agent.getTodayList, Agent.setAgent; who invited whom is kept in the seed's "agent_relations"
 *   ({uid, agent_uid, addtime}), commissions in "agent_profits", the rule texts in "agent_rules",
 *   the invite link's and QR image's address prefixes in "agent_pages";
 * - membership (MemberCenterPage): Nobility.getNobilityList, Nobility.getNobilityInfo,
 *   Nobility.buyNobility; the levels in "nobilities", the user's level in its record
 *   (nobility_id, nobility_expiretime in Unix seconds); a purchase pays from the diamonds (coin,
 *   type 1) or the wallet (balance, type 2);
 * - income and expense details (BillActivity's PageController): User.details, the seed's
 *   "money_records" ({id, uid, action, totalcoin, type}); a purchase adds one;
 * - daily tasks (DailyTaskActivity): Task.getTaskList, Task.receiveReward; the tasks in
 *   "daily_tasks" ({id, title, tip, reward}), each user's progress in "task_states"
 *   (uid -> task id -> 0 not done, 1 done and claimable, 2 claimed); claiming adds the reward to
 *   the user's diamonds.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MeServices {

    private static final int PAGE_SIZE = 20;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private MeServices() {
    }

    static void register(Backend b) {
        b.register("Agent.getInfo", MeServices::agentInfo);
        b.register("Agent.getRules", (p, s) -> Handler.Reply.ok(copy(s.data().getJSONObject("agent_rules"))));
        b.register("Agent.getProfitList", MeServices::profitList);
        b.register("Agent.getTodayList", MeServices::todayList);
        b.register("Agent.setAgent", MeServices::setAgent);
        b.register("Nobility.getNobilityList", (p, s) -> new Handler.Reply(0, "", items(s, "nobilities")));
        b.register("Nobility.getNobilityInfo", MeServices::nobilityInfo);
        b.register("Nobility.buyNobility", MeServices::buyNobility);
        b.register("User.details", MeServices::details);
        b.register("Task.getTaskList", MeServices::taskList);
        b.register("Task.receiveReward", MeServices::receiveReward);
    }

    // ==================== promotion ====================

    /** info[0]: the user's code, link and QR, the team (everyone it invited) and its commissions. */
    private static Handler.Reply agentInfo(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        String uid = user.getString("uid");
        String code = user.getString("invite_code");
        List<JSONObject> team = team(s, uid, false);
        JSONObject info = new JSONObject(true);
        info.put("code", code == null ? "" : code);
        info.put("has_code", isBlank(code) ? 0 : 1);
        JSONObject pages = s.data().getJSONObject("agent_pages");
        info.put("invite_link", isBlank(code) ? "" : pages.getString("invite_link") + code);
        info.put("qr", isBlank(code) ? "" : pages.getString("qr") + code + ".png");
        info.put("team_count", team.size());
        info.put("today_count", team(s, uid, true).size());
        info.put("total_profit", profits(s, uid).stream()
                .map(o -> amount(o.getString("amount"))).reduce(BigDecimal.ZERO, BigDecimal::add));
        info.put("team_list", new JSONArray(new ArrayList<>(team)));
        return Handler.Reply.ok(info);
    }

    /** info[0]: {"list":[{id, amount, desc, time}]}, the request's page (p) of the user's commissions. */
    private static Handler.Reply profitList(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        return Handler.Reply.ok(listObject(page(profits(s, user.getString("uid")), p)));
    }

    /** info[0]: {"list":[member...]}, the request's page of the members invited today; no info when none. */
    private static Handler.Reply todayList(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        List<JSONObject> today = page(team(s, user.getString("uid"), true), p);
        return today.isEmpty() ? Handler.Reply.ok() : Handler.Reply.ok(listObject(today));
    }

    /** Binds the inviter whose invite code is {@code code}, with the codes PromotePageBridge knows. */
    private static Handler.Reply setAgent(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        String code = p.get("code") == null ? "" : p.get("code").trim();
        if (!code.matches("[A-Z0-9]{6}")) {
            return Handler.Reply.fail(1003, "邀请码格式错误");
        }
        String uid = user.getString("uid");
        synchronized (s) {
            JSONObject inviter = null;
            for (JSONObject u : s.users().values()) {
                if (code.equals(u.getString("invite_code"))) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                return Handler.Reply.fail(1001, "邀请码不存在");
            }
            if (agentOf(s, uid) != null) {
                return Handler.Reply.fail(1004, "已绑定上级，不能重复绑定");
            }
            String inviterUid = inviter.getString("uid");
            if (uid.equals(inviterUid)) {
                return Handler.Reply.fail(1005, "不能绑定自己的邀请码");
            }
            for (String up = inviterUid; up != null; up = agentOf(s, up)) {
                if (up.equals(uid)) {
                    return Handler.Reply.fail(1006, "该邀请码属于你的下级，不能形成循环关系");
                }
            }
            JSONObject relation = new JSONObject(true);
            relation.put("uid", uid);
            relation.put("agent_uid", inviterUid);
            relation.put("addtime", new SimpleDateFormat(TIME_FORMAT).format(new Date()));
            array(s, "agent_relations").add(relation);
        }
        return Handler.Reply.okMsg("绑定成功");
    }

    /** The users uid invited ({uid, user_nicename, avatar, addtime}), only today's when todayOnly. */
    private static List<JSONObject> team(State s, String uid, boolean todayOnly) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject relation : items(s, "agent_relations")) {
            String addtime = relation.getString("addtime");
            if (!uid.equals(relation.getString("agent_uid")) || todayOnly && (addtime == null || !addtime.startsWith(today))) {
                continue;
            }
            JSONObject member = s.user(relation.getString("uid"));
            JSONObject o = new JSONObject(true);
            o.put("uid", relation.getIntValue("uid"));
            o.put("user_nicename", member == null ? "" : member.getString("user_nickname"));
            o.put("avatar", member == null ? "" : member.getString("avatar"));
            o.put("addtime", addtime);
            out.add(o);
        }
        return out;
    }

    private static String agentOf(State s, String uid) {
        for (JSONObject relation : items(s, "agent_relations")) {
            if (uid.equals(relation.getString("uid"))) {
                return relation.getString("agent_uid");
            }
        }
        return null;
    }

    private static List<JSONObject> profits(State s, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items(s, "agent_profits")) {
            if (uid.equals(o.getString("uid"))) {
                o.remove("uid");
                out.add(o);
            }
        }
        return out;
    }

    // ==================== membership ====================

    /** info[0]: the user's level (is_nobility 1 while it hasn't expired), its name and expiry text. */
    private static Handler.Reply nobilityInfo(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        return Handler.Reply.ok(nobilityInfo(s, user));
    }

    private static JSONObject nobilityInfo(State s, JSONObject user) {
        long expire = user.getLongValue("nobility_expiretime");
        boolean noble = expire > System.currentTimeMillis() / 1000;
        JSONObject level = noble ? nobility(s, user.getString("nobility_id")) : null;
        JSONObject info = new JSONObject(true);
        info.put("is_nobility", noble ? 1 : 0);
        info.put("nobility_id", noble ? user.getString("nobility_id") : "0");
        info.put("nobility_name", level == null ? "" : level.getString("name"));
        info.put("nobility_expiretime", noble ? new SimpleDateFormat(TIME_FORMAT).format(new Date(expire * 1000)) : null);
        return info;
    }

    /**
     * Buys nobility_id for its days: a noble pays the renewal price, anyone else the first price,
     * from the diamonds (type 1) or the wallet (type 2). The expiry moves on from the current one
     * while it hasn't passed. info[0]: {nobility_id, expiretime (Unix seconds)}.
     */
    private static Handler.Reply buyNobility(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject level = nobility(s, p.get("nobility_id"));
        if (level == null) {
            return Handler.Reply.fail(1001, "贵族等级不存在");
        }
        String field = "1".equals(p.get("type")) ? "coin" : "2".equals(p.get("type")) ? "balance" : null;
        if (field == null) {
            return Handler.Reply.fail(1002, "请选择支付方式");
        }
        synchronized (s) {
            boolean noble = nobilityInfo(s, user).getIntValue("is_nobility") == 1;
            BigDecimal price = amount(level.getString(noble ? "rennew_price" : "first_price"));
            BigDecimal funds = amount(user.getString(field));
            if (funds.compareTo(price) < 0) {
                return Handler.Reply.fail(1003, "coin".equals(field) ? "钻石不足" : "余额不足");
            }
            user.put(field, funds.subtract(price).toPlainString());
            long now = System.currentTimeMillis() / 1000;
            long from = noble ? Math.max(now, user.getLongValue("nobility_expiretime")) : now;
            long expire = from + level.getLongValue("days") * 86400L;
            user.put("nobility_id", level.getString("id"));
            user.put("nobility_expiretime", expire);
            JSONObject record = new JSONObject(true);
            record.put("id", String.valueOf(array(s, "money_records").size() + 1));
            record.put("uid", user.getString("uid"));
            record.put("action", "开通" + level.getString("name"));
            record.put("totalcoin", "-" + price.toPlainString());
            record.put("type", "0");
            array(s, "money_records").add(0, record);
            JSONObject info = new JSONObject(true);
            info.put("nobility_id", level.getString("id"));
            info.put("expiretime", String.valueOf(expire));
            return Handler.Reply.okMsg("购买成功", info);
        }
    }

    private static JSONObject nobility(State s, String id) {
        for (JSONObject o : items(s, "nobilities")) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ==================== details ====================

    /** One record ({id, uid, action, totalcoin, type}) per info element, the request's page (p), newest first. */
    private static Handler.Reply details(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : items(s, "money_records")) {
            if (user.getString("uid").equals(o.getString("uid"))) {
                mine.add(o);
            }
        }
        return new Handler.Reply(0, "", page(mine, p));
    }

    // ==================== daily tasks ====================

    /** One task ({id, title, tip, status}) per info element, with the user's status. */
    private static Handler.Reply taskList(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject task : items(s, "daily_tasks")) {
            task.remove("reward");
            task.put("status", taskStates(s, user).getIntValue(task.getString("id")));
            out.add(task);
        }
        return new Handler.Reply(0, "", out);
    }

    /** Claims a done task's reward (taskid): status 1 becomes 2 and the reward goes to the diamonds. */
    private static Handler.Reply receiveReward(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        String id = p.get("taskid");
        JSONObject task = null;
        for (JSONObject o : items(s, "daily_tasks")) {
            if (o.getString("id").equals(id)) {
                task = o;
            }
        }
        if (task == null) {
            return Handler.Reply.fail(1001, "任务不存在");
        }
        synchronized (s) {
            JSONObject states = taskStates(s, user);
            int status = states.getIntValue(id);
            if (status != 1) {
                return Handler.Reply.fail(1002, status == 2 ? "奖励已领取" : "任务未完成");
            }
            states.put(id, 2);
            user.put("coin", amount(user.getString("coin")).add(amount(task.getString("reward"))).toPlainString());
        }
        return Handler.Reply.okMsg("领取成功，获得" + task.getString("reward") + "钻石");
    }

    /** The user's task statuses (live), created empty when missing. */
    private static JSONObject taskStates(State s, JSONObject user) {
        JSONObject all = s.data().getJSONObject("task_states");
        if (all == null) {
            all = new JSONObject(true);
            s.data().put("task_states", all);
        }
        JSONObject mine = all.getJSONObject(user.getString("uid"));
        if (mine == null) {
            mine = new JSONObject(true);
            all.put(user.getString("uid"), mine);
        }
        return mine;
    }

    // ==================== helpers ====================

    /** The seed's array under key (live), created empty when missing. */
    private static JSONArray array(State s, String key) {
        JSONArray a = s.data().getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            s.data().put(key, a);
        }
        return a;
    }

    /** Copies of the seed array's objects. */
    private static List<JSONObject> items(State s, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = s.data().getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(copy(a.getJSONObject(i)));
        }
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> items, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.get("p").trim()));
        } catch (RuntimeException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE_SIZE;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    private static JSONObject listObject(List<JSONObject> items) {
        JSONObject o = new JSONObject(true);
        o.put("list", new JSONArray(new ArrayList<>(items)));
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        return o == null ? new JSONObject(true) : JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    private static BigDecimal amount(String s) {
        try {
            return isBlank(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}

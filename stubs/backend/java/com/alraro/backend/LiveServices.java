/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * live rooms' gifts, backpack, reports and room management, kept in memory in the seed's "gifts",
 * "backpacks" (uid -> [{giftid, nums}]), "report_classes", "reports", "live_admins"
 * (liveuid -> [uid]), "live_shutup" and "live_black" (liveuid -> [uid]); a user's page and follows
 * ("user_follows": uid -> [uid followed]). A gift costs its
 * needcoin x count x receivers from the sender's coin (or count x receivers from the backpack), and
 * is kept in "gift_records" (receiver uid -> [{uid: sender, coin}]).
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LiveServices {

    private LiveServices() {
    }

    static void register(Backend b) {
        // ---- gift panel (GiftPanelDialog, GiftPage, BackpackDialog) ----
        // data.info: the number of gifts the room offers (GiftPanelDialog.fetchInfo reads it as an int).
        b.register("Live.getGiftList", (p, s) -> Handler.Reply.okObject(gifts(s).size()));
        // info: the gifts of one panel tab ("tab" 0 or 1), one LiveGiftBean each.
        b.register("Live.getGifts", (p, s) -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : gifts(s)) {
                JSONObject gift = (JSONObject) o;
                if (String.valueOf(gift.getIntValue("tab")).equals(p.getOrDefault("type", "0"))) {
                    out.add(copy(gift));
                }
            }
            return Handler.Reply.ok(out.toArray());
        });
        // info[0]: {"coin":..}.
        b.register("Live.getCoin", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject o = new JSONObject(true);
            o.put("coin", amount(user.getString("coin")).toPlainString());
            return Handler.Reply.ok(o);
        });
        // info: the user's backpack gifts, one BackPackGiftBean each (the gift plus "nums").
        b.register("Backpack.getBackpack", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            List<JSONObject> out = new ArrayList<>();
            synchronized (s) {
                for (Object o : backpack(s, p.get("uid"))) {
                    JSONObject item = (JSONObject) o;
                    JSONObject gift = gift(s, item.getString("giftid"));
                    if (gift != null && item.getIntValue("nums") > 0) {
                        JSONObject g = copy(gift);
                        g.put("nums", item.getIntValue("nums"));
                        out.add(g);
                    }
                }
            }
            return Handler.Reply.ok(out.toArray());
        });
        // info[0]: {"coin","level","gifttoken"}; code 1001 when the coins (or the backpack) fall short.
        b.register("Live.sendGift", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject gift = gift(s, p.get("giftid"));
            if (gift == null) {
                return Handler.Reply.fail(1002, "礼物信息不存在");
            }
            int count = parseInt(p.get("giftcount"));
            if (count <= 0) {
                return Handler.Reply.fail(1003, "礼物数量错误");
            }
            List<String> receivers = new ArrayList<>();
            for (String uid : String.valueOf(p.get("touids")).split(",")) {
                if (s.user(uid.trim()) != null || room(s, uid.trim()) != null) {
                    receivers.add(uid.trim());
                }
            }
            if (receivers.isEmpty()) {
                return Handler.Reply.fail(1004, "请选择接收者");
            }
            int total = count * receivers.size();
            synchronized (s) {
                if ("1".equals(p.get("ispack"))) {
                    JSONObject item = backpackItem(s, p.get("uid"), gift.getString("id"));
                    if (item == null || item.getIntValue("nums") < total) {
                        return Handler.Reply.fail(1001, "背包礼物数量不足");
                    }
                    item.put("nums", item.getIntValue("nums") - total);
                } else {
                    BigDecimal cost = amount(gift.getString("needcoin")).multiply(BigDecimal.valueOf(total));
                    BigDecimal coin = amount(user.getString("coin"));
                    if (coin.compareTo(cost) < 0) {
                        return Handler.Reply.fail(1001, "余额不足");
                    }
                    user.put("coin", coin.subtract(cost).toPlainString());
                }
                // Each receiver's gifts, {uid: sender, coin: needcoin x count}: the contribution ranking's data.
                for (String touid : receivers) {
                    JSONObject record = new JSONObject(true);
                    record.put("uid", p.get("uid"));
                    record.put("coin", amount(gift.getString("needcoin")).multiply(BigDecimal.valueOf(count)).toPlainString());
                    roomList(s, "gift_records", touid).add(record);
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("coin", amount(user.getString("coin")).toPlainString());
            o.put("level", Math.max(1, user.getIntValue("level")));
            o.put("gifttoken", UUID.randomUUID().toString().replace("-", ""));
            return Handler.Reply.ok(o);
        });

        // ---- reports (LiveReportActivity) ----
        // info: the report reasons, one LiveReportBean ({"name"}) each.
        b.register("Live.getReportClass", (p, s) -> {
            List<JSONObject> out = new ArrayList<>();
            JSONArray classes = s.data().getJSONArray("report_classes");
            if (classes != null) {
                for (Object o : classes) {
                    out.add(copy((JSONObject) o));
                }
            }
            return Handler.Reply.ok(out.toArray());
        });
        // Records {uid, touid, content} in "reports".
        b.register("Live.setReport", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            String touid = p.get("touid");
            if (s.user(touid) == null) {
                return Handler.Reply.fail(1001, "举报对象不存在");
            }
            String content = p.get("content");
            if (content == null || content.trim().isEmpty()) {
                return Handler.Reply.fail(1002, "请选择举报理由");
            }
            JSONObject report = new JSONObject(true);
            report.put("uid", p.get("uid"));
            report.put("touid", touid);
            report.put("content", content.trim());
            synchronized (s) {
                array(s.data(), "reports").add(report);
            }
            return Handler.Reply.okMsg("举报成功");
        });

        // ---- room management (RoomManageActivity, LiveShutUpActivity, LiveBlackActivity) ----
        // info: the rooms the user is an admin of, one LiveAdminRoomBean ({liveuid, user_nicename}) each; one page.
        b.register("Livemanage.getMyAdminRoomList", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            List<JSONObject> out = new ArrayList<>();
            if (parseInt(p.getOrDefault("p", "1")) <= 1) {
                synchronized (s) {
                    for (Map.Entry<String, Object> e : object(s.data(), "live_admins").entrySet()) {
                        if (((JSONArray) e.getValue()).contains(p.get("uid"))) {
                            JSONObject o = new JSONObject(true);
                            o.put("liveuid", e.getKey());
                            o.put("user_nicename", nickname(s, e.getKey()));
                            out.add(o);
                        }
                    }
                }
            }
            return Handler.Reply.ok(out.toArray());
        });
        // ---- a user's page (UserHomeFragment) ----
        // info[0]: the user's room (a LiveBean) while it is live; code 1 when the user is not live.
        b.register("Live.getLiveInfo", (p, s) -> {
            JSONObject room = room(s, p.get("liveuid"));
            return room == null ? Handler.Reply.fail(1, "主播未开播") : Handler.Reply.ok(copy(room));
        });
        // info[0]: {id, user_nicename, avatar, avatar_thumb, level, level_anchor, follows, fans, islive, isattention}.
        b.register("User.getUserHome", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            String touid = p.get("touid");
            JSONObject user = s.user(touid);
            if (user == null) {
                return Handler.Reply.fail(1001, "用户不存在");
            }
            JSONObject o = new JSONObject(true);
            o.put("id", touid);
            o.put("user_nicename", user.getString("user_nickname"));
            o.put("avatar", user.getString("avatar"));
            o.put("avatar_thumb", user.getString("avatar"));
            o.put("level", Math.max(1, user.getIntValue("level")));
            o.put("level_anchor", Math.max(1, user.getIntValue("level_anchor")));
            synchronized (s) {
                o.put("follows", roomList(s, "user_follows", touid).size());
                o.put("fans", fans(s, touid));
                o.put("isattention", roomList(s, "user_follows", p.get("uid")).contains(touid) ? 1 : 0);
            }
            o.put("islive", room(s, touid) != null ? 1 : 0);
            return Handler.Reply.ok(o);
        });
        // Follows touid, or unfollows when already following; info[0]: {"isattent": 1|0}.
        b.register("User.setAttent", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            String touid = p.get("touid");
            if (s.user(touid) == null || touid.equals(p.get("uid"))) {
                return Handler.Reply.fail(1001, "无法关注该用户");
            }
            int isAttent;
            synchronized (s) {
                JSONArray follows = roomList(s, "user_follows", p.get("uid"));
                isAttent = follows.remove(touid) ? 0 : 1;
                if (isAttent == 1) {
                    follows.add(touid);
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("isattent", isAttent);
            return Handler.Reply.ok(o);
        });

        registerRoomList(b, "Livemanage.getShutList", "Livemanage.cancelShut", "live_shutup");
        registerRoomList(b, "Livemanage.getBlackList", "Livemanage.cancelBlack", "live_black");
    }

    /**
     * A room's user list (info: one UserBean {id, user_nicename, avatar} each) and its removal
     * (touid), for the room's anchor or one of its admins.
     */
    private static void registerRoomList(Backend b, String listService, String removeService, String key) {
        b.register(listService, (p, s) -> {
            Handler.Reply denied = checkManager(p, s);
            if (denied != null) {
                return denied;
            }
            List<JSONObject> out = new ArrayList<>();
            synchronized (s) {
                for (Object uid : roomList(s, key, p.get("liveuid"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", uid);
                    o.put("user_nicename", nickname(s, (String) uid));
                    JSONObject user = s.user((String) uid);
                    o.put("avatar", user == null ? "" : user.getString("avatar"));
                    out.add(o);
                }
            }
            return Handler.Reply.ok(out.toArray());
        });
        b.register(removeService, (p, s) -> {
            Handler.Reply denied = checkManager(p, s);
            if (denied != null) {
                return denied;
            }
            synchronized (s) {
                if (!roomList(s, key, p.get("liveuid")).remove(p.get("touid"))) {
                    return Handler.Reply.fail(1002, "该用户不在列表中");
                }
            }
            return Handler.Reply.okMsg("操作成功");
        });
    }

    /** Null when the user is the room's anchor or one of its admins; else the reply refusing it. */
    private static Handler.Reply checkManager(Map<String, String> p, State s) {
        if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
            return Handler.Reply.loginInvalid();
        }
        String liveUid = p.get("liveuid");
        if (liveUid == null || liveUid.isEmpty()) {
            return Handler.Reply.fail(1001, "房间不存在");
        }
        synchronized (s) {
            if (liveUid.equals(p.get("uid")) || roomList(s, "live_admins", liveUid).contains(p.get("uid"))) {
                return null;
            }
        }
        return Handler.Reply.fail(1003, "您不是该房间的管理员");
    }

    private static JSONArray gifts(State s) {
        JSONArray gifts = s.data().getJSONArray("gifts");
        return gifts == null ? new JSONArray() : gifts;
    }

    private static JSONObject gift(State s, String id) {
        for (Object o : gifts(s)) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject room(State s, String uid) {
        JSONArray rooms = s.data().getJSONArray("live_rooms");
        if (rooms != null) {
            for (Object o : rooms) {
                if (((JSONObject) o).getString("uid").equals(uid)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private static JSONArray backpack(State s, String uid) {
        JSONObject all = object(s.data(), "backpacks");
        JSONArray list = all.getJSONArray(uid);
        if (list == null) {
            list = new JSONArray();
            all.put(uid, list);
        }
        return list;
    }

    private static JSONObject backpackItem(State s, String uid, String giftId) {
        for (Object o : backpack(s, uid)) {
            if (((JSONObject) o).getString("giftid").equals(giftId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The live list of uids under data[key][liveUid] (or [uid]), created empty when missing. */
    /** How many users follow uid ("user_follows"). */
    static int fans(State s, String uid) {
        int fans = 0;
        for (Object list : object(s.data(), "user_follows").values()) {
            if (((JSONArray) list).contains(uid)) {
                fans++;
            }
        }
        return fans;
    }

    static JSONArray roomList(State s, String key, String liveUid) {
        JSONObject all = object(s.data(), key);
        JSONArray list = all.getJSONArray(liveUid);
        if (list == null) {
            list = new JSONArray();
            all.put(liveUid, list);
        }
        return list;
    }

    static String nickname(State s, String uid) {
        JSONObject user = s.user(uid);
        if (user != null) {
            return user.getString("user_nickname");
        }
        JSONObject room = room(s, uid);
        return room == null ? "" : room.getString("user_nicename");
    }

    private static JSONObject object(JSONObject parent, String key) {
        JSONObject o = parent.getJSONObject(key);
        if (o == null) {
            o = new JSONObject(true);
            parent.put(key, o);
        }
        return o;
    }

    private static JSONArray array(JSONObject parent, String key) {
        JSONArray a = parent.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            parent.put(key, a);
        }
        return a;
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal amount(String v) {
        try {
            return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}

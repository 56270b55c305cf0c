/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: a viewer in a live
 * room (LiveRoomViewHolder, LiveRoomManager). The room's viewers are those joined on the room socket (RoomSocket,
 * the seed's "live_viewers": liveuid -> [uid]); a charged room ("type" 2, its price in "type_val" coins) is paid
 * once from the viewer's coin and remembered in "live_paid" (liveuid -> [uid]), after the free trial of its
 * "trial_time" seconds; a timed room ("type" 3) costs its "type_val" coins a minute, once the viewer has agreed. A
 * password room ("type" 1, "type_val" the password's md5, which the app checks) and a VIP room ("type" 4, for
 * members) are asked for too.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

final class LiveRoomServices {

    private LiveRoomServices() {
    }

    static void register(Backend b) {
        // info[0]: {"userlists": the room's viewers, one LiveUserGiftBean each}.
        b.register("Live.getUserLists", (p, s) -> {
            JSONArray users = new JSONArray();
            synchronized (s) {
                for (Object uid : list(s, "live_viewers", p.get("liveuid"))) {
                    JSONObject user = s.user(String.valueOf(uid));
                    if (user != null) {
                        JSONObject u = new JSONObject(true);
                        u.put("id", user.getString("uid"));
                        String name = user.getString("user_nicename");
                        u.put("user_nicename", name != null ? name : user.getString("user_nickname"));
                        u.put("avatar", user.getString("avatar"));
                        u.put("level", Math.max(1, user.getIntValue("level")));
                        users.add(u);
                    }
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("userlists", users);
            return Handler.Reply.ok(o);
        });
        // code 0: the viewer may watch (a free room, a charged one already paid, a VIP room for a member); else the
        // room's password (type 1, asked each time), its price (type 2), its price a minute (type 3, asked each time)
        // or a membership (type 4) is asked.
        b.register("Live.checkTrial", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject room = LiveServices.room(s, p.get("liveuid"));
            if (room == null) {
                return Handler.Reply.fail(1002, "直播已结束");
            }
            String type = room.getString("type");
            synchronized (s) {
                boolean asked = "1".equals(type) || "3".equals(type)
                        || "2".equals(type) && !list(s, "live_paid", p.get("liveuid")).contains(p.get("uid"))
                        || "4".equals(type) && user.getLongValue("nobility_expiretime") <= System.currentTimeMillis() / 1000;
                if (!asked) {
                    return Handler.Reply.ok();
                }
            }
            // info[0]: the room's free trial in seconds (its "trial_time"; none: 0)
            JSONObject trial = new JSONObject(true);
            trial.put("trial_time", room.getIntValue("trial_time"));
            return Handler.Reply.failWith(1001, "1".equals(type) ? "该房间为密码房间，请输入密码"
                    : "4".equals(type) ? "该房间为会员房间，请先开通会员"
                    : "3".equals(type) ? "该房间为计时收费房间，请确认后观看" : "该房间为收费房间，请先付费", trial);
        });
        // Pays the room's price (type_val) from the viewer's coin; code 1008 when the coin falls short.
        b.register("Live.roomCharge", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject room = LiveServices.room(s, p.get("liveuid"));
            if (room == null) {
                return Handler.Reply.fail(1002, "直播已结束");
            }
            synchronized (s) {
                JSONArray paid = list(s, "live_paid", p.get("liveuid"));
                if (!"2".equals(room.getString("type")) || paid.contains(p.get("uid"))) {
                    return Handler.Reply.ok();
                }
                BigDecimal price = amount(room.getString("type_val"));
                BigDecimal coin = amount(user.getString("coin"));
                if (coin.compareTo(price) < 0) {
                    return Handler.Reply.fail(1008, "余额不足");
                }
                user.put("coin", coin.subtract(price).toPlainString());
                paid.add(p.get("uid"));
                JSONObject o = new JSONObject(true);
                o.put("coin", user.getString("coin"));
                return Handler.Reply.ok(o);
            }
        });
        // A timed room ("type" 3): each call pays one minute, the room's price (type_val), from the viewer's coin;
        // code 1008 when the coin falls short. Other rooms cost nothing.
        b.register("Live.timeCharge", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject room = LiveServices.room(s, p.get("liveuid"));
            if (room == null) {
                return Handler.Reply.fail(1002, "直播已结束");
            }
            synchronized (s) {
                if (!"3".equals(room.getString("type"))) {
                    return Handler.Reply.ok();
                }
                BigDecimal price = amount(room.getString("type_val"));
                BigDecimal coin = amount(user.getString("coin"));
                if (coin.compareTo(price) < 0) {
                    return Handler.Reply.fail(1008, "余额不足");
                }
                user.put("coin", coin.subtract(price).toPlainString());
                JSONObject o = new JSONObject(true);
                o.put("coin", user.getString("coin"));
                return Handler.Reply.ok(o);
            }
        });
        // The viewer left the room: no longer among its viewers.
        b.register("Live.leaveRoom", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            synchronized (s) {
                list(s, "live_viewers", p.get("liveuid")).remove(p.get("uid"));
            }
            return Handler.Reply.ok();
        });
    }

    private static JSONArray list(State s, String key, String liveUid) {
        JSONObject all = s.data().getJSONObject(key);
        if (all == null) {
            all = new JSONObject();
            s.data().put(key, all);
        }
        JSONArray list = all.getJSONArray(String.valueOf(liveUid));
        if (list == null) {
            list = new JSONArray();
            all.put(String.valueOf(liveUid), list);
        }
        return list;
    }

    private static BigDecimal amount(String v) {
        try {
            return new BigDecimal(v == null || v.isEmpty() ? "0" : v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}

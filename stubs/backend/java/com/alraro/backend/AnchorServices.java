/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: going
 * live as an anchor (LiveAnchorActivity) and managing the room. The anchor's settings come from the
 * seed's "anchor_config" ({isshop, android_tx}); a started live is a room of "live_rooms" (so the
 * home list shows it) with its stream, status (1 pushing, 0 paused) and push address, removed when
 * it stops. The room's viewers are "live_viewers" (liveuid -> [uid]), its admins "live_admins", its
 * muted users "live_shutup" (LiveServices lists them) and the goods on sale in it "live_goods"
 * (liveuid -> [goods id of "shop_goods"]); a viewer's goods page reads one goods (Shop.getGoodExistence).
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AnchorServices {

    private AnchorServices() {
    }

    static void register(Backend b) {
        // info[0]: {isshop, android_tx: the streamer settings (LiveConfigBean)}.
        b.register("Live.getAnchorConfig", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            return Handler.Reply.ok(copy(s.data().getJSONObject("anchor_config")));
        });
        // Opens the user's room (replacing an earlier one); info[0]: {stream, push}. A password,
        // ticket or timed room (type 1, 2, 3) needs its type_val.
        b.register("Live.createRoom", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            String type = p.getOrDefault("type", "0");
            String typeVal = p.getOrDefault("type_val", "").trim();
            if (!"0".equals(type) && typeVal.isEmpty()) {
                return Handler.Reply.fail(1002, "请设置房间类型的内容");
            }
            String uid = user.getString("uid");
            String stream = uid + "_" + System.currentTimeMillis();
            JSONObject room = new JSONObject(true);
            room.put("uid", uid);
            room.put("user_nicename", user.getString("user_nickname"));
            room.put("avatar", user.getString("avatar"));
            room.put("level_anchor", Math.max(1, user.getIntValue("level_anchor")));
            room.put("thumb", user.getString("avatar"));
            room.put("title", p.getOrDefault("title", "").trim());
            room.put("city", "");
            room.put("province", "");
            room.put("distance", "");
            room.put("type", type);
            // a password room's password is kept as its md5, which the viewer's app checks the typed one against
            room.put("type_val", "1".equals(type)
                    ? Backend.digestHex("MD5", typeVal.getBytes(StandardCharsets.UTF_8)) : typeVal);
            room.put("liveclassid", p.getOrDefault("liveclassid", ""));
            room.put("pseudo", "0");
            room.put("stream", stream);
            room.put("status", "1");
            room.put("pull", s.data().getString("upload_url").replace("/upload/", "/live/") + stream + ".flv");
            synchronized (s) {
                JSONArray rooms = s.data().getJSONArray("live_rooms");
                rooms.removeIf(o -> uid.equals(((JSONObject) o).getString("uid")));
                rooms.add(0, room);
            }
            JSONObject o = new JSONObject(true);
            o.put("stream", stream);
            o.put("push", "rtmp://127.0.0.1/live/" + stream);
            return Handler.Reply.ok(o);
        });
        // The anchor's push paused (status 0) or going on (1).
        b.register("Live.changeLive", (p, s) -> {
            JSONObject room = ownRoom(p, s);
            if (room == null) {
                return Handler.Reply.fail(1001, "直播已结束");
            }
            room.put("status", "1".equals(p.get("status")) ? "1" : "0");
            return Handler.Reply.okMsg("操作成功");
        });
        // The live is over: the room leaves the lists.
        b.register("Live.stopRoom", (p, s) -> {
            JSONObject room = ownRoom(p, s);
            if (room == null) {
                return Handler.Reply.fail(1001, "直播已结束");
            }
            synchronized (s) {
                s.data().getJSONArray("live_rooms").remove(room);
            }
            return Handler.Reply.okMsg("直播已结束");
        });
        // Makes the viewer touid an admin of the user's room, or no longer one when already;
        // info[0]: {"isadmin": 1|0}.
        b.register("Live.setAdmin", (p, s) -> {
            Handler.Reply denied = checkViewer(p, s);
            if (denied != null) {
                return denied;
            }
            int isAdmin;
            synchronized (s) {
                JSONArray admins = list(s, "live_admins", p.get("uid"));
                isAdmin = admins.remove(p.get("touid")) ? 0 : 1;
                if (isAdmin == 1) {
                    admins.add(p.get("touid"));
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("isadmin", isAdmin);
            return Handler.Reply.okMsg(isAdmin == 1 ? "已设为管理员" : "已取消管理员", o);
        });
        // Mutes the viewer touid in the user's room (LiveShutUpActivity lists and unmutes).
        b.register("Live.setShutUp", (p, s) -> {
            Handler.Reply denied = checkViewer(p, s);
            if (denied != null) {
                return denied;
            }
            synchronized (s) {
                JSONArray muted = list(s, "live_shutup", p.get("uid"));
                if (muted.contains(p.get("touid"))) {
                    return Handler.Reply.fail(1003, "该用户已被禁言");
                }
                muted.add(p.get("touid"));
            }
            return Handler.Reply.okMsg("禁言成功");
        });
        // info[0]: {"nums", "list": the goods on sale in liveuid's room, one GoodsBean each}.
        b.register("Shop.GetSale", (p, s) -> {
            List<JSONObject> goods = new ArrayList<>();
            synchronized (s) {
                if (parseInt(p.getOrDefault("p", "1")) <= 1) {
                    for (Object id : list(s, "live_goods", p.get("liveuid"))) {
                        JSONObject item = goods(s, (String) id);
                        if (item != null) {
                            goods.add(copy(item));
                        }
                    }
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("nums", list(s, "live_goods", p.get("liveuid")).size());
            o.put("list", goods);
            return Handler.Reply.ok(o);
        });
        // info[0]: the goods of goodsid (one GoodsBean: the goods pages show it); code 1001 when there is none.
        b.register("Shop.getGoodExistence", (p, s) -> {
            JSONObject item = goods(s, p.get("goodsid"));
            return item == null ? Handler.Reply.fail(1001, "商品不存在") : Handler.Reply.ok(copy(item));
        });
        // Puts goodsid on sale in the user's room (issale 1) or takes it off (0).
        b.register("Shop.SetSale", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            String id = p.get("goodsid");
            if (goods(s, id) == null) {
                return Handler.Reply.fail(1001, "商品不存在");
            }
            boolean sale = "1".equals(p.get("issale"));
            synchronized (s) {
                JSONArray onSale = list(s, "live_goods", p.get("uid"));
                onSale.remove(id);
                if (sale) {
                    onSale.add(id);
                }
            }
            return Handler.Reply.okMsg(sale ? "上架成功" : "下架成功");
        });
    }

    /** The logged-in user's live room with the stream asked for, or null. */
    private static JSONObject ownRoom(Map<String, String> p, State s) {
        if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
            return null;
        }
        synchronized (s) {
            for (Object o : s.data().getJSONArray("live_rooms")) {
                JSONObject room = (JSONObject) o;
                if (room.getString("uid").equals(p.get("uid")) && room.getString("stream") != null
                        && room.getString("stream").equals(p.get("stream"))) {
                    return room;
                }
            }
        }
        return null;
    }

    /** Null when touid is a user other than the anchor; else the reply refusing it. */
    private static Handler.Reply checkViewer(Map<String, String> p, State s) {
        if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
            return Handler.Reply.loginInvalid();
        }
        String touid = p.get("touid");
        if (s.user(touid) == null || touid.equals(p.get("uid"))) {
            return Handler.Reply.fail(1001, "用户不存在");
        }
        return null;
    }

    private static JSONObject goods(State s, String id) {
        JSONArray all = s.data().getJSONArray("shop_goods");
        if (all != null) {
            for (Object o : all) {
                if (((JSONObject) o).getString("id").equals(id)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    /** The live list of uids under data[key][liveUid], created empty when missing. */
    private static JSONArray list(State s, String key, String liveUid) {
        JSONObject all = s.data().getJSONObject(key);
        if (all == null) {
            all = new JSONObject(true);
            s.data().put(key, all);
        }
        JSONArray list = all.getJSONArray(liveUid);
        if (list == null) {
            list = new JSONArray();
            all.put(liveUid, list);
        }
        return list;
    }

    private static JSONObject copy(JSONObject o) {
        return o == null ? new JSONObject() : JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * private messages (Im.sendMessage, Im.getMessages: ImManager, ChatRoomPresenter), the
 * conversation list (Message.getConversations, Message.delConversation: ChatPanel) and the
 * customer-service lookup (Im.getServiceInfo, Im.reportServiceVisit: CustomerServiceActivity;
 * the same account in Caipiao.Kefu and the config's service_uid).
 * Messages are kept in the seed's "im" object ("messages", in memory); the customer-service
 * account is the user its "service_uid" names; "accounts" are the senders that are no user (the
 * order notices' goodsorder_admin), by id. A conversation's lastTime is shown as "MM-dd HH:mm".
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ImServices {

    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_VOICE = 3;
    private static final int TYPE_LOCATION = 4;

    private ImServices() {
    }

    static void register(Backend b) {
        b.register("Im.getServiceInfo", ImServices::serviceInfo);
        b.register("Im.reportServiceVisit", (p, s) -> authorized(p, s) ? Handler.Reply.ok() : Handler.Reply.loginInvalid());
        b.register("Im.sendMessage", ImServices::send);
        b.register("Im.getMessages", ImServices::history);
        b.register("Message.getConversations", ImServices::conversations);
        b.register("Message.delConversation", ImServices::deleteConversation);
    }

    /** info[0]: the customer-service account {uid, nickname, avatar}. */
    private static Handler.Reply serviceInfo(Map<String, String> p, State s) {
        if (!authorized(p, s)) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject info = new JSONObject(true);
        if (!putServiceAccount(info, s)) {
            return Handler.Reply.fail(1001, "暂无客服");
        }
        return Handler.Reply.ok(info);
    }

    /** Puts the customer-service account's uid, nickname and avatar into o; false when the seed names none. */
    static boolean putServiceAccount(JSONObject o, State s) {
        JSONObject service = s.user(serviceUid(s));
        if (service == null) {
            return false;
        }
        o.put("uid", service.getString("uid"));
        o.put("nickname", service.getString("user_nickname"));
        o.put("avatar", service.getString("avatar"));
        return true;
    }

    static String serviceUid(State s) {
        return im(s).getString("service_uid");
    }

    /**
     * touid, type and, by type: content (text), image (the picture's bytes in base64), voice (the
     * clip's bytes in base64) and duration, lat, lng, scale and address (a place). info[0]: the stored message.
     */
    private static Handler.Reply send(Map<String, String> p, State s) {
        if (!authorized(p, s)) {
            return Handler.Reply.loginInvalid();
        }
        String toUid = p.get("touid");
        if (s.user(toUid) == null) {
            return Handler.Reply.fail(1001, "用户不存在");
        }
        int type = parseInt(p.get("type"));
        JSONObject message = new JSONObject(true);
        message.put("uid", p.get("uid"));
        message.put("touid", toUid);
        message.put("type", type);
        if (type == TYPE_IMAGE) {
            byte[] image = decode(p.get("image"));
            if (image.length == 0) {
                return Handler.Reply.fail(1002, "图片为空");
            }
            message.put("image", "data:image/*;base64," + Base64.getEncoder().encodeToString(image));
            message.put("image_size", image.length);
        } else if (type == TYPE_VOICE) {
            byte[] voice = decode(p.get("voice"));
            if (voice.length == 0) {
                return Handler.Reply.fail(1002, "语音为空");
            }
            message.put("voice", "data:audio/*;base64," + Base64.getEncoder().encodeToString(voice));
            message.put("duration", parseInt(p.get("duration")));
        } else if (type == TYPE_LOCATION) {
            message.put("lat", p.get("lat"));
            message.put("lng", p.get("lng"));
            message.put("scale", p.get("scale"));
            message.put("address", p.get("address"));
        } else {
            String content = p.get("content");
            if (content == null || content.trim().isEmpty()) {
                return Handler.Reply.fail(1002, "内容不能为空");
            }
            message.put("content", content);
        }
        message.put("isread", 0);
        synchronized (s) {
            JSONArray messages = messages(s);
            message.put("id", String.valueOf(messages.size() + 1));
            message.put("addtime", System.currentTimeMillis());
            messages.add(message);
        }
        return Handler.Reply.ok(message);
    }

    /** The messages between uid and touid, oldest first; those touid sent become read. */
    private static Handler.Reply history(Map<String, String> p, State s) {
        if (!authorized(p, s)) {
            return Handler.Reply.loginInvalid();
        }
        String uid = p.get("uid");
        String toUid = p.get("touid");
        List<Object> result = new ArrayList<>();
        synchronized (s) {
            for (Object o : messages(s)) {
                JSONObject m = (JSONObject) o;
                boolean mine = uid.equals(m.getString("uid")) && toUid.equals(m.getString("touid"));
                boolean theirs = toUid.equals(m.getString("uid")) && uid.equals(m.getString("touid"));
                if (theirs) {
                    m.put("isread", 1);
                }
                if (mine || theirs) {
                    result.add(m.clone());
                }
            }
        }
        return Handler.Reply.ok(result.toArray());
    }

    /**
     * One entry per user uid has exchanged messages with (and not deleted), newest first:
     * the user, the last message, its time and how many of theirs are unread.
     */
    private static Handler.Reply conversations(Map<String, String> p, State s) {
        if (!authorized(p, s)) {
            return Handler.Reply.loginInvalid();
        }
        String uid = p.get("uid");
        Map<String, JSONObject> byPeer = new LinkedHashMap<>();
        synchronized (s) {
            for (Object o : messages(s)) {
                JSONObject m = (JSONObject) o;
                String peer;
                if (uid.equals(m.getString("uid"))) {
                    peer = m.getString("touid");
                } else if (uid.equals(m.getString("touid"))) {
                    peer = m.getString("uid");
                } else {
                    continue;
                }
                JSONObject user = s.user(peer) != null ? s.user(peer) : accounts(s).getJSONObject(peer);
                if (user == null) {
                    continue;
                }
                JSONObject item = byPeer.remove(peer);
                if (item == null) {
                    item = new JSONObject(true);
                    item.put("id", peer);
                    item.put("user_nicename", user.getString("user_nickname"));
                    item.put("avatar", user.getString("avatar"));
                    item.put("unReadCount", 0);
                }
                item.put("lastMessage", summary(m));
                item.put("lastTime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(m.getLongValue("addtime"))));
                item.put("lastMsgId", m.getIntValue("id"));
                if (peer.equals(m.getString("uid")) && m.getIntValue("isread") == 0) {
                    item.put("unReadCount", item.getIntValue("unReadCount") + 1);
                }
                byPeer.put(peer, item);
            }
            // a deleted conversation comes back with the next message
            JSONObject marks = deletedAt(s);
            byPeer.values().removeIf(item -> item.getIntValue("lastMsgId") <= marks.getIntValue(uid + ":" + item.getString("id")));
        }
        List<Object> result = new ArrayList<>(byPeer.values());
        java.util.Collections.reverse(result);
        return Handler.Reply.ok(result.toArray());
    }

    /** Hides the conversation with touid from uid's list until a new message arrives. */
    private static Handler.Reply deleteConversation(Map<String, String> p, State s) {
        if (!authorized(p, s)) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (s) {
            deletedAt(s).put(p.get("uid") + ":" + p.get("touid"), messages(s).size());
        }
        return Handler.Reply.okMsg("删除成功");
    }

    private static String summary(JSONObject m) {
        switch (m.getIntValue("type")) {
            case TYPE_IMAGE:
                return "[图片]";
            case TYPE_VOICE:
                return "[语音]";
            case TYPE_LOCATION:
                return "[位置]";
            default:
                return m.getString("content");
        }
    }

    private static boolean authorized(Map<String, String> p, State s) {
        return s.authorizedUser(p.get("uid"), p.get("token")) != null;
    }

    private static JSONObject im(State s) {
        JSONObject im = s.data().getJSONObject("im");
        if (im == null) {
            im = new JSONObject();
            s.data().put("im", im);
        }
        return im;
    }

    private static JSONArray messages(State s) {
        JSONArray messages = im(s).getJSONArray("messages");
        if (messages == null) {
            messages = new JSONArray();
            im(s).put("messages", messages);
        }
        return messages;
    }

    private static JSONObject accounts(State s) {
        JSONObject accounts = im(s).getJSONObject("accounts");
        return accounts != null ? accounts : new JSONObject();
    }

    /** "uid:peer" -> the id of the last message when uid deleted the conversation. */
    private static JSONObject deletedAt(State s) {
        JSONObject marks = im(s).getJSONObject("deleted_at");
        if (marks == null) {
            marks = new JSONObject();
            im(s).put("deleted_at", marks);
        }
        return marks;
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getDecoder().decode(base64 == null ? "" : base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

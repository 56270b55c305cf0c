package com.alraro.support;

import com.alibaba.fastjson.JSONObject;

/**
 * Room messages sent over a ChatClient.
 */
public final class ChatRoomUtils {

    private ChatRoomUtils() {
    }

    /**
     * Tells the room socket that this user leaves the room.
     */
    public static void leave(ChatClient client, String roomId) {
        if (client == null) {
            return;
        }
        JSONObject msg = new JSONObject();
        msg.put("_method_", "leaveRoom");
        msg.put("roomnum", roomId);
        msg.put("uid", UserSession.getInstance().getUid());
        client.send(msg.toJSONString());
    }

    public static void leaveRoom(ChatClient client, String roomId) {
        leave(client, roomId);
    }
}

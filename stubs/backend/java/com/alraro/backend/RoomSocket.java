/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the live rooms'
 * message socket (the "chatserver" of Site.GetSecurityConfig), a plain WebSocket server on 127.0.0.1 (RFC 6455,
 * text frames). A viewer joins a room with {"_method_":"joinRoom","roomnum","uid","token"}; then each frame it
 * sends ({"_method_":..., "roomnum", ...}) reaches everyone in the room as {"msg":[event]}: SendMsg (a chat line),
 * SendGift, SendRed and leaveRoom carry the sender in "ct", filled from the stored user; enterRoom is sent when a
 * viewer joins; GameInfo is answered to its sender alone with the game's open issue, again each second until its
 * ChangeGameInfo for that game or the viewer leaves; other methods are relayed as sent. The viewers of each room are kept in the seed's "live_viewers" (liveuid -> [uid]), which
 * Live.getUserLists reads; the anchor, who joins its own room, is not one of them.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

final class RoomSocket {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final List<Viewer> viewers = new CopyOnWriteArrayList<>();
    private volatile State state;

    RoomSocket() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    String url() {
        return "ws://127.0.0.1:" + server.getLocalPort();
    }

    void start(State s) {
        state = s;
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread c = new Thread(() -> serve(socket), "alraro-room-socket");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "alraro-room-socket-accept");
        t.setDaemon(true);
        t.start();
        // the open game panels' info, each second
        Thread ticker = new Thread(() -> {
            while (!server.isClosed()) {
                for (Viewer v : viewers) {
                    String game = v.game;
                    if (game != null) {
                        answerGameInfo(v, game);
                    }
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "alraro-room-socket-gameinfo");
        ticker.setDaemon(true);
        ticker.start();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        Viewer viewer = new Viewer(socket);
        try {
            InputStream in = socket.getInputStream();
            String key = null;
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            if (key == null) {
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            viewers.add(viewer);
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    break;
                }
                int opcode = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = (in.read() << 8) | in.read();
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) {
                        len = (len << 8) | in.read();
                    }
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    readFully(in, mask);
                }
                byte[] payload = new byte[(int) len];
                readFully(in, payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 8) {
                    viewer.send(0x88, new byte[0]);
                    break;
                } else if (opcode == 9) {
                    viewer.send(0x8A, payload);
                } else if (opcode == 1) {
                    onText(viewer, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception ignored) {
            // the viewer's connection ended
        }
        viewers.remove(viewer);
        leave(viewer);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void onText(Viewer viewer, String text) {
        JSONObject msg;
        try {
            msg = JSONObject.parseObject(text);
        } catch (Exception e) {
            return;
        }
        if (msg == null) {
            return;
        }
        String method = msg.getString("_method_");
        if ("joinRoom".equals(method)) {
            JSONObject user = state.authorizedUser(msg.getString("uid"), msg.getString("token"));
            if (user == null || msg.getString("roomnum") == null) {
                return;
            }
            leave(viewer);
            viewer.uid = user.getString("uid");
            viewer.room = msg.getString("roomnum");
            synchronized (state) {
                JSONArray list = viewersOf(viewer.room);
                // the room's anchor (its roomnum) is in the room but not one of its viewers
                if (!list.contains(viewer.uid) && !viewer.uid.equals(viewer.room)) {
                    list.add(viewer.uid);
                }
            }
            broadcast(viewer.room, event("enterRoom", user, "进入了直播间"));
            return;
        }
        if (viewer.room == null) {
            return;
        }
        JSONObject user = state.user(viewer.uid);
        if ("leaveRoom".equals(method)) {
            leave(viewer);
        } else if ("SendMsg".equals(method)) {
            broadcast(viewer.room, event(method, user, msg.getString("ct")));
        } else if ("SendGift".equals(method)) {
            JSONObject e = event(method, user, "送出了 " + msg.getString("giftname"));
            JSONObject ct = e.getJSONObject("ct");
            ct.put("giftid", msg.getString("giftid"));
            ct.put("giftname", msg.getString("giftname"));
            JSONObject gift = gift(msg.getString("giftid"));
            if (gift != null) {
                ct.put("gifticon", gift.getString("gifticon"));
                ct.put("type", gift.getIntValue("type"));
            }
            broadcast(viewer.room, e);
        } else if ("SendRed".equals(method)) {
            broadcast(viewer.room, event(method, user, "发了一个红包"));
        } else if ("GameInfo".equals(method)) {
            viewer.game = msg.getString("biaoshi");
            answerGameInfo(viewer, viewer.game);
        } else {
            if ("ChangeGameInfo".equals(method) && Objects.equals(viewer.game, msg.getString("biaoshi"))) {
                viewer.game = null;
            }
            broadcast(viewer.room, msg);
        }
    }

    /**
     * GameInfo, to its sender only: the game's open issue (benqihao) and the seconds until it closes (daojishi, 0
     * once sealed), as an AllGameInfo event (the shape the bet panels read).
     */
    private void answerGameInfo(Viewer viewer, String biaoshi) {
        JSONObject game = BetServices.game(state, biaoshi);
        if (game == null) {
            return;
        }
        ZonedDateTime now = ZonedDateTime.now(BetServices.ZONE);
        JSONObject e = new JSONObject(true);
        e.put("_method_", "AllGameInfo");
        e.put("caipiao", biaoshi);
        e.put("benqihao", BetServices.issueAt(game, now));
        e.put("daojishi", Math.max(0, Duration.between(now, BetServices.issueClose(game, now)).getSeconds()));
        try {
            viewer.send(0x81, frame(e));
        } catch (IOException ignored) {
        }
    }

    /** {"_method_", "ct": the user (id, uid, user_nicename, avatar, level) with the content}. */
    private static JSONObject event(String method, JSONObject user, String content) {
        JSONObject ct = new JSONObject(true);
        ct.put("id", user.getString("uid"));
        ct.put("uid", user.getString("uid"));
        String name = user.getString("user_nicename");
        ct.put("user_nicename", name != null ? name : user.getString("user_nickname"));
        ct.put("avatar", user.getString("avatar"));
        ct.put("level", Math.max(1, user.getIntValue("level")));
        if (content != null) {
            ct.put("content", content);
        }
        JSONObject e = new JSONObject(true);
        e.put("_method_", method);
        e.put("ct", ct);
        return e;
    }

    private void leave(Viewer viewer) {
        viewer.game = null;
        String room = viewer.room;
        if (room == null) {
            return;
        }
        viewer.room = null;
        synchronized (state) {
            viewersOf(room).remove(viewer.uid);
        }
        JSONObject user = state.user(viewer.uid);
        if (user != null) {
            broadcast(room, event("leaveRoom", user, null));
        }
    }

    private void broadcast(String room, JSONObject event) {
        byte[] bytes = frame(event);
        for (Viewer v : viewers) {
            if (room.equals(v.room)) {
                try {
                    v.send(0x81, bytes);
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** {"msg":[event]}, as UTF-8. */
    private static byte[] frame(JSONObject event) {
        JSONObject frame = new JSONObject(true);
        JSONArray msg = new JSONArray();
        msg.add(event);
        frame.put("msg", msg);
        return frame.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private JSONArray viewersOf(String room) {
        JSONObject all = state.data().getJSONObject("live_viewers");
        if (all == null) {
            all = new JSONObject();
            state.data().put("live_viewers", all);
        }
        JSONArray list = all.getJSONArray(room);
        if (list == null) {
            list = new JSONArray();
            all.put(room, list);
        }
        return list;
    }

    private JSONObject gift(String id) {
        JSONArray gifts = state.data().getJSONArray("gifts");
        if (gifts != null) {
            for (Object o : gifts) {
                if (((JSONObject) o).getString("id").equals(id)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0; c = in.read()) {
            if (c == '\n') {
                return line.toString(StandardCharsets.US_ASCII).trim();
            }
            line.write(c);
        }
        return null;
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                throw new IOException("closed");
            }
            off += n;
        }
    }

    private static final class Viewer {
        private final Socket socket;
        private volatile String uid;
        private volatile String room;
        /** The game whose info is pushed to this viewer each second (its game panel is open), or null. */
        private volatile String game;

        Viewer(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int head, byte[] payload) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(head);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xFF);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write((int) (((long) payload.length >> (8 * i)) & 0xFF));
                }
            }
            out.write(payload);
            out.flush();
        }
    }
}

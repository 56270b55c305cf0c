/*
 * Keeps one OkHttp WebSocket to a room server and turns its frames into SocketMessageListener
 * calls. connect opens the socket and, from onOpen, sends a joinRoom frame with the room number
 * and the session's uid and token. Incoming text goes through dispatch, which reads one event per
 * frame and either hands the raw frame to onAllGameInfo or decodes the event in onRoomEvent. Every
 * listener call is posted to the main looper through post, which drops it once disconnect has set
 * closed.
 */
package com.alraro.support;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.UserBean;
import com.alraro.common.bean.PublicGameInfoBean;
import com.alraro.live.bean.LiveChatBean;
import com.alraro.live.bean.LiveEnterRoomBean;
import com.alraro.live.bean.LiveReceiveGiftBean;
import com.alraro.live.bean.LiveUserGiftBean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The room socket at the address the server hands out ("chatserver"). connect joins a room; each
 * frame is a JSON object whose "msg" array holds the events, named by "_method_". Events reach the
 * listener on the main thread.
 */
public class ChatClient {

    private final String address;
    private final SocketMessageListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket socket;
    /**
     * True between onOpen and the socket closing or failing; send needs it, and onFailure uses it
     * to choose between onConnect(false) and onDisConnect.
     */
    private boolean connected;
    /**
     * Set by disconnect and cleared by connect; post checks it when the posted call runs, so calls
     * queued before a disconnect are dropped.
     */
    private boolean closed;

    public ChatClient(String address, SocketMessageListener listener) {
        this.address = address;
        this.listener = listener;
    }

    /**
     * Opens the socket and joins the room once it is open.
     */
    public void connect(final String roomId) {
        // An empty address leaves the client unconnected with no callback. A second connect while
        // a socket exists, even one still opening, is ignored; once onLost has cleared the socket
        // a new one can be opened.
        if (TextUtils.isEmpty(address) || socket != null) {
            return;
        }
        closed = false;
        Request request = new Request.Builder().url(address).build();
        socket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Set before the join frame goes out, so a failure from here on counts as a lost
                // connection.
                connected = true;
                JSONObject join = new JSONObject();
                join.put("_method_", "joinRoom");
                join.put("roomnum", roomId);
                join.put("uid", UserSession.getInstance().getUid());
                join.put("token", UserSession.getInstance().getToken());
                webSocket.send(join.toJSONString());
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnect(true);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                dispatch(text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                onLost();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Read before onLost clears it: a socket that never opened reports
                // onConnect(false), and one that had opened reports onDisConnect through onLost,
                // so each failure gives the listener exactly one of the two.
                final boolean wasConnected = connected;
                onLost();
                if (!wasConnected) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConnect(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends one frame; false when the socket is not open.
     */
    public boolean send(String text) {
        // OkHttp's send also returns false when the socket is closing or its outgoing queue is
        // full.
        return socket != null && connected && socket.send(text);
    }

    public void disconnect() {
        closed = true;
        connected = false;
        if (socket != null) {
            // 1000 is the WebSocket normal-closure code; connected is already false, so an
            // onClosed that follows posts no onDisConnect.
            socket.close(1000, null);
            socket = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void close() {
        disconnect();
    }

    private void onLost() {
        boolean wasConnected = connected;
        connected = false;
        socket = null;
        if (wasConnected) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDisConnect();
                }
            });
        }
    }

    private void dispatch(final String text) {
        JSONObject frame;
        try {
            // A frame that is not a JSON object is dropped, as is one with a missing or empty
            // "msg" array.
            frame = JSON.parseObject(text);
        } catch (Exception e) {
            return;
        }
        if (frame == null) {
            return;
        }
        JSONArray events = frame.getJSONArray("msg");
        if (events == null || events.isEmpty()) {
            return;
        }
        // Only the first element of "msg" is dispatched.
        JSONObject event = events.getJSONObject(0);
        String method = event == null ? null : event.getString("_method_");
        if ("AllGameInfo".equals(method)) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Gets the whole frame text, not just the event.
                    listener.onAllGameInfo(text);
                }
            });
        } else if (event != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    onRoomEvent(event);
                }
            });
        }
    }

    private void post(final Runnable action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!closed) {
                    action.run();
                }
            }
        });
    }

    /**
     * A live room's event: the sender (and the content) in "ct" for a chat line, a gift, a red packet, a viewer
     * entering or leaving; a placed bet (SystemNot) becomes a game line (type 6) carrying its game info.
     */
    private void onRoomEvent(JSONObject event) {
        String method = event.getString("_method_");
        // Each branch but SystemNot decodes this same "ct" string, into two beans at once for a
        // gift or an entering viewer; a method not listed here is ignored.
        String ct = event.getString("ct");
        if ("SendMsg".equals(method)) {
            listener.onChat(JSON.parseObject(ct, LiveChatBean.class));
        } else if ("SendGift".equals(method)) {
            listener.onSendGift(JSON.parseObject(ct, LiveReceiveGiftBean.class), JSON.parseObject(ct, LiveChatBean.class));
        } else if ("SendRed".equals(method)) {
            listener.onRedPack(JSON.parseObject(ct, LiveChatBean.class));
        } else if ("enterRoom".equals(method)) {
            listener.onEnterRoom(new LiveEnterRoomBean(JSON.parseObject(ct, LiveUserGiftBean.class),
                    JSON.parseObject(ct, LiveChatBean.class)));
        } else if ("leaveRoom".equals(method)) {
            listener.onLeaveRoom(JSON.parseObject(ct, UserBean.class));
        } else if ("SystemNot".equals(method)) {
            LiveChatBean bean = new LiveChatBean();
            bean.setType(6);
            // SystemNot decodes the whole event object, not its "ct", into the game info.
            bean.setGameInfo(JSON.parseObject(event.toJSONString(), PublicGameInfoBean.class));
            listener.onChat(bean);
        }
    }
}

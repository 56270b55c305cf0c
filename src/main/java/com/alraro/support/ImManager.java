package com.alraro.support;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.im.bean.ImMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The IM session of the app: set up at start, bound to the logged-in user, dropped at logout.
 */
public final class ImManager {

    private static final ImManager INSTANCE = new ImManager();

    private boolean initialized;
    private String userId;

    private ImManager() {
    }

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        refreshUnreadCount();
    }

    public void logout() {
        userId = null;
    }

    /** Tells the caller the messages of one conversation, oldest first. */
    public interface MessagesCallback {
        void onMessages(List<ImMessageBean> messages);
    }

    private static final String SEND_SERVICE = "Im.sendMessage";
    private static final String HISTORY_SERVICE = "Im.getMessages";

    /**
     * The conversation with toUid as the server keeps it, oldest first; the server marks the
     * messages toUid sent as read.
     */
    public void loadMessages(String toUid, MessagesCallback callback) {
        ApiClient.getInstance().getRequest(HISTORY_SERVICE, HISTORY_SERVICE)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("touid", toUid)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code != 0 || info == null) {
                            return;
                        }
                        List<ImMessageBean> messages = new ArrayList<>();
                        for (String item : info) {
                            messages.add(toBean(JSON.parseObject(item)));
                        }
                        callback.onMessages(messages);
                        refreshUnreadCount();
                    }
                });
    }

    /**
     * Sends a message to toUid: its text, or its image file, or its place, by its type. The
     * callback gets the server's copy of the message (info[0]).
     */
    public void sendMessage(String toUid, ImMessageBean message, ApiCallback callback) {
        com.lzy.okgo.request.PostRequest request = ApiClient.getInstance().postRequest(SEND_SERVICE, SEND_SERVICE);
        request.params("uid", UserSession.getInstance().getUid());
        request.params("token", UserSession.getInstance().getToken());
        request.params("touid", toUid);
        request.params("type", message.getType());
        if (message.getType() == ImMessageBean.TYPE_IMAGE) {
            request.params("image", encodeFile(message.getImageFile()));
        } else if (message.getType() == ImMessageBean.TYPE_VOICE) {
            request.params("voice", encodeFile(new File(message.getVoiceUrl())));
            request.params("duration", message.getVoiceDuration());
        } else if (message.getType() == ImMessageBean.TYPE_LOCATION) {
            request.params("lat", message.getLocationLat());
            request.params("lng", message.getLocationLng());
            request.params("scale", message.getLocationScale());
            request.params("address", message.getLocationAddress());
        } else {
            request.params("content", message.getContent());
        }
        request.execute(callback);
    }

    /** A message as the server writes it (Im.getMessages, Im.sendMessage). */
    public ImMessageBean toBean(JSONObject o) {
        boolean fromSelf = String.valueOf(o.getString("uid")).equals(UserSession.getInstance().getUid());
        ImMessageBean bean = new ImMessageBean(o.getString("uid"), o.getString("id"), o.getIntValue("type"),
                fromSelf, o.getString("content"));
        bean.setTime(o.getLongValue("addtime"));
        bean.setHasRead(o.getIntValue("isread") == 1);
        bean.setImageUrl(o.getString("image"));
        bean.setVoiceUrl(o.getString("voice"));
        bean.setVoiceDuration(o.getIntValue("duration"));
        bean.setLocationLat(o.getDoubleValue("lat"));
        bean.setLocationLng(o.getDoubleValue("lng"));
        bean.setLocationScale(o.getIntValue("scale"));
        bean.setLocationAddress(o.getString("address"));
        return bean;
    }

    private static final String UNREAD_SERVICE = "Message.getConversations";
    private static final String UNREAD_TAG = "ImManager.unread";

    /**
     * Counts the logged-in user's unread messages over the conversations the server keeps and
     * tells the main screen (ImUnreadEvent).
     */
    public void refreshUnreadCount() {
        if (userId == null) {
            return;
        }
        ApiClient.getInstance().getRequest(UNREAD_SERVICE, UNREAD_TAG)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code != 0 || info == null) {
                            return;
                        }
                        int count = 0;
                        for (String item : info) {
                            count += JSON.parseObject(item).getIntValue("unReadCount");
                        }
                        EventBus.getDefault().post(new ImUnreadEvent(count));
                    }
                });
    }

    public void cancel() {
        ApiClient.getInstance().cancelRequests(SEND_SERVICE);
        ApiClient.getInstance().cancelRequests(HISTORY_SERVICE);
    }

    private static String encodeFile(File file) {
        try {
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}

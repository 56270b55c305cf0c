/*
 * Builds a conversation list into a given parent and keeps it in step with the server. onCreate
 * adds a vertical layout of a back row and a RecyclerView, and wires ConversationAdapter's tap to
 * the ChatPanelListener and its delete to a server request. refresh fetches the list for the
 * panel's type and hands it to the adapter, so it shows nothing until onCreate has run. onDestroy
 * cancels both kinds of request by name and drops the adapter, so a late reply is ignored.
 */
package com.alraro.support;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.im.bean.ImUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list, built into a container: a title bar with back, and the user's
 * conversations (ConversationAdapter) loaded from the server; a tap opens one, a delete removes
 * it on the server too.
 */
public class ChatPanel {

    /** Told of the back button and of a tapped conversation. */
    public interface ChatPanelListener {
        void onBackClick();

        void onUserClick(ImUserBean imUserBean);
    }

    /**
     * Passed as both arguments of getRequest; onDestroy cancels pending requests by these same
     * names.
     */
    private static final String LIST_SERVICE = "Message.getConversations";
    private static final String DELETE_SERVICE = "Message.delConversation";

    private final Context context;
    private final ViewGroup parent;
    /**
     * Sent as the "type" parameter of every list request.
     */
    private final int type;
    private ChatPanelListener listener;
    private ConversationAdapter adapter;

    public ChatPanel(Context context, ViewGroup parent, int type) {
        this.context = context;
        this.parent = parent;
        this.type = type;
    }

    public void setListener(ChatPanelListener listener) {
        this.listener = listener;
    }

    public void onCreate() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(context);
        back.setText("返回");
        int pad = DensityUtil.dp(12);
        back.setPadding(pad, pad, pad, pad);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(v -> {
            // The listener may be unset; the tap then does nothing.
            if (listener != null) {
                listener.onBackClick();
            }
        });
        root.addView(back);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ConversationAdapter(context);
        adapter.setListener(new ConversationAdapter.Listener() {
            @Override
            public void onItemClick(ImUserBean user) {
                if (listener != null) {
                    listener.onUserClick(user);
                }
            }

            @Override
            public void onItemDelete(ImUserBean user, int size) {
                // Tells the server only, with the session's uid and token and the other user's id
                // as touid; the reply is not acted on.
                ApiClient.getInstance().getRequest(DELETE_SERVICE, DELETE_SERVICE)
                        .params("uid", UserSession.getInstance().getUid())
                        .params("token", UserSession.getInstance().getToken())
                        .params("touid", user.getId())
                        .execute(new ApiCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                            }
                        });
            }
        });
        list.setAdapter(adapter);
        // Height 0 with weight 1 makes the list fill whatever the back row leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Reloads the conversations. */
    public void refresh() {
        ApiClient.getInstance().getRequest(LIST_SERVICE, LIST_SERVICE)
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("type", type)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A failed reply, or one arriving while adapter is null (after onDestroy
                        // or before onCreate), changes nothing.
                        if (code != 0 || adapter == null) {
                            return;
                        }
                        List<ImUserBean> users = new ArrayList<>();
                        // Each info element is one conversation as a JSON string; the parsed list
                        // replaces the adapter's whole content.
                        for (String item : info) {
                            users.add(JSON.parseObject(item, ImUserBean.class));
                        }
                        adapter.setUsers(users);
                    }
                });
    }

    public void onDestroy() {
        ApiClient.getInstance().cancelRequests(LIST_SERVICE);
        ApiClient.getInstance().cancelRequests(DELETE_SERVICE);
        adapter = null;
    }
}

/*
 * Hosts the conversation list. A ChatPanel fills the chat container, and its listener turns back
 * taps into a back press and user taps into either the order message screen or a chat room.
 * initData creates the panel and then refreshes it, and onDestroy destroys it with the activity.
 */
package com.alraro.im.activity;

import android.view.ViewGroup;

import com.alraro.common.activity.BaseActivity;
import com.alraro.im.bean.ImUserBean;
import com.alraro.support.ActivityLauncher;
import com.alraro.support.ChatPanel;
import com.alraro.support.Ids;
import com.alraro.support.LayoutIds;

public class ChatActivity extends BaseActivity {

    private ChatPanel chatPanel;

    @Override
    protected int getLayoutId() {
        return LayoutIds.layoutChat;
    }

    @Override
    protected void initData() {
        chatPanel = new ChatPanel(
            activity, (ViewGroup) findViewById(Ids.chatContainer), 0
        );
        chatPanel.setListener(new ChatPanel.ChatPanelListener() {
            @Override
            public void onBackClick() {
                ChatActivity.this.onBackPressed();
            }

            // The order admin id opens the order message screen by class name and returns early.
            // Any other user opens ChatRoomActivity, with follow set only when getAttent() returns
            // 1 and the home flag always false.
            @Override
            public void onUserClick(ImUserBean imUserBean) {
                // 确定用户对象
                if ("goodsorder_admin".equals(imUserBean.getId())) {
                    // 订单消息列表
                    ActivityLauncher.launchActivity(activity, "com.alraro.mall.activity.OrderMessageActivity");
                    return;
                }
                // 启动聊天室
                ChatRoomActivity.startChatRoom(activity, imUserBean, imUserBean.getAttent() == 1, false);
            }
        });
        chatPanel.onCreate();
        chatPanel.refresh();
    }

    @Override
    protected void onDestroy() {
        if (chatPanel != null) {
            chatPanel.onDestroy();
        }
        super.onDestroy();
    }

}

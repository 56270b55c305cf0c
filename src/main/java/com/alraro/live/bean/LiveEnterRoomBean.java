package com.alraro.live.bean;

/**
 * A viewer entering the room: the viewer, who joins the audience rank, and the chat line the entry
 * animation shows.
 */
public class LiveEnterRoomBean {

    private LiveUserGiftBean userBean;
    private LiveChatBean liveChatBean;

    public LiveEnterRoomBean(LiveUserGiftBean userBean, LiveChatBean liveChatBean) {
        this.userBean = userBean;
        this.liveChatBean = liveChatBean;
    }

    public LiveUserGiftBean getUserBean() {
        return userBean;
    }

    public LiveChatBean getLiveChatBean() {
        return liveChatBean;
    }
}

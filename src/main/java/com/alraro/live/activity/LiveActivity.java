package com.alraro.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.LiveBean;
import com.alraro.common.bean.LiveGiftBean;
import com.alraro.common.bean.PublicGameInfoBean;
import com.alraro.common.bean.TzBean;
import com.alraro.common.bean.UserBean;
import com.alraro.live.bean.LiveChatBean;
import com.alraro.live.bean.LiveEnterRoomBean;
import com.alraro.live.bean.LiveReceiveGiftBean;
import com.alraro.main.R;
import com.alraro.support.AuthRouter;
import com.alraro.support.BettingDialogFragment;
import com.alraro.support.ChatClient;
import com.alraro.support.DialogUtil;
import com.alraro.support.GiftPanelDialog;
import com.alraro.support.LiveBetConfirmDialog;
import com.alraro.support.RedPackDialog;
import com.alraro.support.LiveGameHost;
import com.alraro.support.LiveRoomTouzhuFragment;
import com.alraro.support.LiveRoomViewHolder;
import com.alraro.support.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the live-room screens (audience and anchor). Holds the room (its LiveBean, anchor uid
 * and stream) and the room socket, and sends the room's messages through it: chat lines, gifts,
 * game shares and bets. The room's views and dialogs call back into it.
 */
public class LiveActivity extends BaseLiveActivity implements LiveGameHost {

    protected LiveBean mLiveBean;
    protected String mLiveUid;
    protected String mStream;
    protected ChatClient mSocketClient;
    /** The user's coin balance as last reported by a gift purchase. */
    protected String mCoin;
    /** Bets picked from a chat line to follow; the room's bet panel reads them. */
    protected final List<TzBean> mFollowBets = new ArrayList<>();
    protected boolean mDialogShowing;
    /** A room opened in its secondary mode (the backpack then lists its second kind of gifts). */
    protected boolean mSecondaryMode;
    /** A room with several users on mic (voice room); gifts then pick a receiver. */
    protected boolean mMultiUserRoom;
    /** The game the room shows (its biaoshi). */
    protected String mGameBiaoZhi;
    /** The users on mic in a multi-user room: the gift panel's receivers to pick from. */
    protected final List mRoomUsers = new ArrayList();

    public LiveBean getLiveBean() {
        return mLiveBean;
    }

    public boolean isDialogShowing() {
        return mDialogShowing;
    }

    public boolean isSecondaryMode() {
        return mSecondaryMode;
    }

    public boolean isMultiUserRoom() {
        return mMultiUserRoom;
    }

    public List getRoomUserList() {
        return mRoomUsers;
    }

    /**
     * Sends one chat line to the room.
     */
    public void sendChatMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject msg = roomMessage("SendMsg");
        msg.put("ct", content);
        send(msg);
    }

    /**
     * Announces a bought gift to the room. A drawn gift carries its points (JSON) and the size of
     * the canvas they were drawn on.
     */
    public void sendGiftMessage(LiveGiftBean gift, String giftToken, String points, int width,
                                int height, String swf, int swftype, float swftime) {
        JSONObject msg = roomMessage("SendGift");
        msg.put("giftid", gift.getId());
        msg.put("giftname", gift.getName());
        msg.put("gifttoken", giftToken);
        msg.put("points", points);
        msg.put("width", width);
        msg.put("height", height);
        msg.put("swf", swf);
        msg.put("swftype", swftype);
        msg.put("swftime", swftime);
        send(msg);
    }

    /**
     * Shares the game the user bet on (its biaoshi) with the room.
     */
    @Override
    public void sendGameInfo(String biaoshi) {
        JSONObject msg = roomMessage("GameInfo");
        msg.put("biaoshi", biaoshi);
        send(msg);
    }

    /**
     * A bet dialog closed on a game other than the room's: the room is told to change back.
     */
    @Override
    public void sendChangeGameInfo(String biaoshi) {
        JSONObject msg = roomMessage("ChangeGameInfo");
        msg.put("biaoshi", biaoshi);
        send(msg);
    }

    /** The room socket's answer to GameInfo (the game's open issue) goes to the game panel open in the room. */
    public void onAllGameInfo(String msg) {
        LiveRoomTouzhuFragment.updateOpenPanel(getSupportFragmentManager(), msg);
    }

    @Override
    public String getLiveGameBiaoZhi() {
        return mGameBiaoZhi;
    }

    /**
     * A placed bet is announced to the room as it came back from the server.
     */
    public void handleBetSuccess(PublicGameInfoBean bean) {
        if (bean == null) {
            return;
        }
        bean.set_method_(bean.getMsgtype());
        send(JSON.parseObject(JSON.toJSONString(bean)));
    }

    /**
     * Keeps the bets to follow from a chat line and opens their confirmation.
     */
    public void followBet(List<TzBean> list) {
        mFollowBets.clear();
        if (list != null) {
            mFollowBets.addAll(list);
        }
        new LiveBetConfirmDialog(mFollowBets, bean -> {
            handleBetSuccess(bean);
            return kotlin.Unit.INSTANCE;
        }).show(getSupportFragmentManager(), "LiveConfirmTouzhuDialogFragment");
    }

    public void onCoinChanged(String coin) {
        mCoin = coin;
    }

    /**
     * A red packet was sent: the room is told so.
     */
    public void onRedPackSent() {
        send(roomMessage("SendRed"));
    }

    /** The room's contribution ranking. */
    public void onLeftButtonClick() {
        Intent intent = new Intent(this, LiveContributeActivity.class);
        intent.putExtra("toUid", mLiveUid);
        startActivity(intent);
    }

    /** The chat input: a line the user confirms goes to the room (sendChatMessage). */
    public void onMenuButtonClick() {
        DialogUtil.showInputDialog(this, getString(R.string.live_chat_hint), new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                sendChatMessage(content);
                dialog.dismiss();
            }
        });
    }

    /** The gift panel for the room's anchor. */
    public void onSecondMenuButtonClick() {
        GiftPanelDialog dialog = new GiftPanelDialog();
        Bundle args = new Bundle();
        args.putString("liveUid", mLiveUid);
        args.putString("liveStream", mStream);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "GiftPanelDialog");
    }

    /** A red packet to the room's stream. */
    public void onThirdMenuButtonClick() {
        RedPackDialog dialog = new RedPackDialog();
        dialog.setGroupId(mStream);
        dialog.show(getSupportFragmentManager(), "RedPackDialog");
    }

    /** The game panel, as a video's 游戏 control opens it; a logged-out user goes to login. */
    public void onGameButtonClick() {
        if (!UserSession.getInstance().isLoggedIn()) {
            AuthRouter.toLogin(this);
            return;
        }
        new BettingDialogFragment().show(getSupportFragmentManager(), "LiveRoomGameDialogFragment");
    }

    private JSONObject roomMessage(String method) {
        JSONObject msg = new JSONObject();
        msg.put("_method_", method);
        msg.put("roomnum", mLiveUid);
        msg.put("stream", mStream);
        msg.put("uid", UserSession.getInstance().getUid());
        return msg;
    }

    private void send(JSONObject msg) {
        if (mSocketClient != null) {
            mSocketClient.send(msg.toJSONString());
        }
    }

    @Override
    protected void onDestroy() {
        if (mSocketClient != null) {
            mSocketClient.disconnect();
            mSocketClient = null;
        }
        super.onDestroy();
    }

    /** The room's view (chat, gifts, entries), once the room is shown; the room socket's messages go to it. */
    protected LiveRoomViewHolder mLiveRoomViewHolder;

    public void onChat(LiveChatBean bean) {
        mLiveRoomViewHolder.addChatMessageToList(bean);
    }

    public void onRedPack(LiveChatBean bean) {
        mLiveRoomViewHolder.addChatMessageToList(bean);
    }

    public void onSendGift(LiveReceiveGiftBean bean, LiveChatBean chatBean) {
        mLiveRoomViewHolder.showGiftMessage(bean);
        mLiveRoomViewHolder.addChatMessageToList(chatBean);
    }

    public void onEnterRoom(LiveEnterRoomBean bean) {
        mLiveRoomViewHolder.onEnterRoom(bean);
    }

    public void onLeaveRoom(UserBean bean) {
        mLiveRoomViewHolder.onNewRoomMessage(bean.getId());
    }
}

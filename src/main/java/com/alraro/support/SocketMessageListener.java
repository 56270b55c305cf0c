/*
 * Callback contract for a live room's socket traffic: connection state, room lifecycle, game
 * frames, chat and gifts, moderation, and the link-mic, PK and voice-room exchanges. An
 * implementer must write every method except onlinkMicPlayGaming, whose default does nothing. Most
 * payloads come as parsed beans. The game events come as raw fastjson objects, and several others
 * come as plain uid and name strings.
 */
package com.alraro.support;

import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.GoodsBean;
import com.alraro.common.bean.UserBean;
import com.alraro.live.bean.GlobalGiftBean;
import com.alraro.live.bean.LiveBuyGuardMsgBean;
import com.alraro.live.bean.LiveChatBean;
import com.alraro.live.bean.LiveDanMuBean;
import com.alraro.live.bean.LiveEnterRoomBean;
import com.alraro.live.bean.LiveGiftPrizePoolWinBean;
import com.alraro.live.bean.LiveLuckGiftWinBean;
import com.alraro.live.bean.LiveReceiveGiftBean;

import java.util.List;

/**
 * The room socket's events, as ChatClient hands them to the page that opened it.
 */
public interface SocketMessageListener {

    void onConnect(boolean successConn);

    void onDisConnect();

    void onLight();

    void onLiveEnd();

    void onSuperCloseLive();

    /** The whole frame of a game broadcast, unparsed. */
    void onAllGameInfo(String msg);

    /**
     * Each game event passes its frame as an unparsed fastjson JSONObject, so the implementer
     * reads its keys.
     */
    void onGameNz(JSONObject obj);

    void onGameZjh(JSONObject obj);

    void onGameEbb(JSONObject obj);

    void onGameZp(JSONObject obj);

    void onGameHd(JSONObject obj);

    void onEnterRoom(LiveEnterRoomBean bean);

    void onLeaveRoom(UserBean bean);

    void onChat(LiveChatBean bean);

    void onRedPack(LiveChatBean bean);

    /**
     * One gift event gives two beans together: the gift itself and a chat entry for it.
     */
    void onSendGift(LiveReceiveGiftBean bean, LiveChatBean chatBean);

    void onGlobalGift(GlobalGiftBean bean);

    void onLuckGiftWin(LiveLuckGiftWinBean bean);

    void onPrizePoolWin(LiveGiftPrizePoolWinBean bean);

    void onPrizePoolUp(String level);

    /**
     * Ids and vote counts come as strings here, not numbers; only first is an int.
     */
    void onUpdateVotes(String uid, String addVotes, int first);

    void onSendDanMu(LiveDanMuBean bean);

    /**
     * The two sides' gift totals in a PK, as longs.
     */
    void onSendGiftPk(long leftGift, long rightGift);

    /**
     * The list is raw, so this contract does not fix its element type.
     */
    void addFakeFans(List list);

    void onSetAdmin(String toUid, int isAdmin);

    void onKick(String touid);

    void onShutUp(String touid, String content);

    void onChangeTimeCharge(int typeVal);

    void onControlMicPosition(String uid, int position, int status);

    /**
     * The only method with a body, so implementers that ignore this event need not override it.
     */
    default void onlinkMicPlayGaming() {
    }

    void onBuyGuard(LiveBuyGuardMsgBean bean);

    void onLiveGoodsShow(GoodsBean bean);

    void onLiveGoodsFloat(String userName);

    void onAnchorNotResponse();

    void onAnchorBusy();

    void onAnchorInvalid();

    void onAnchorRefuseLinkMic();

    void onAnchorAcceptLinkMic();

    void onAnchorCloseLinkMic(String touid, String uname);

    void onAudienceCloseLinkMic(String uid, String uname);

    void onAudienceLinkMicExitRoom(String touid);

    void onAudienceApplyLinkMic(UserBean u);

    void onAudienceSendLinkMicUrl(String uid, String uname, String playUrl);

    void onLinkMicAnchorApply(UserBean u, String stream);

    void onLinkMicAnchorBusy();

    void onLinkMicAnchorRefuse();

    void onLinkMicAnchorClose();

    /**
     * Gives the other anchor's uid and the URL to play that anchor's stream.
     */
    void onLinkMicAnchorPlayUrl(String pkUid, String playUrl);

    void onLinkMicAnchorNotResponse();

    void onLinkMicPkApply(UserBean u, String stream);

    void onLinkMicPkBusy();

    void onLinkMicPkRefuse();

    void onLinkMicPkClose();

    void onLinkMicPkNotResponse();

    void onLinkMicPkStart(String pkUid);

    /**
     * Ends the PK and names the winner by uid.
     */
    void onLinkMicPkEnd(String winUid);

    void onVoiceRoomFace(String uid, int faceIndex);

    void onVoiceRoomApplyUpMic();

    void onVoiceRoomHandleApply(String toUid, String toName, String toAvatar, int position);

    void onVoiceRoomPushSuccess(String uid, String pull, String userStream);

    void onVoiceRoomDownMic(String uid, int type);
}

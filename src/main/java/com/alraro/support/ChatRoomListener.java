/*
 * Turns SocketMessageListener into an interface in which every method, plus six button callbacks
 * of its own, has an empty default. ChatRoomPresenter raises onClose and the button callbacks on
 * the main thread, and only while a listener is set. ChatClient raises onConnect, onDisConnect,
 * onAllGameInfo, onChat, onSendGift, onRedPack, onEnterRoom and onLeaveRoom, always posted through
 * the main looper.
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
 * Listener of a chat room. The IM chat panel reports its buttons through it (ChatRoomPresenter), and
 * a page that keeps a room socket open passes it to ChatClient; each side overrides only the
 * callbacks it acts on, the rest do nothing.
 */
public interface ChatRoomListener extends SocketMessageListener {

    /**
     * ChatRoomPresenter.handleBack raises it when back is pressed with the action row already
     * hidden.
     */
    default void onClose() {
    }

    default void onCameraClick() {
    }

    default void onVoiceClick() {
    }

    default void onLocationClick() {
    }

    default void onImageClick() {
    }

    /**
     * Raised right after onVoiceClick by the voice button; ChatRoomPresenter raises it for no
     * other button.
     */
    default void onActionClick() {
    }

    /**
     * From ChatClient: true once the socket opens and the join frame has been sent, false when it
     * fails before ever opening.
     */
    @Override
    default void onConnect(boolean successConn) {
    }

    /**
     * From ChatClient only for a connection that had opened, whether it then closed or failed.
     */
    @Override
    default void onDisConnect() {
    }

    /**
     * ChatClient raises none of the callbacks from here on except onAllGameInfo, onEnterRoom,
     * onLeaveRoom, onChat, onRedPack and onSendGift.
     */
    @Override
    default void onLight() {
    }

    @Override
    default void onLiveEnd() {
    }

    @Override
    default void onSuperCloseLive() {
    }

    /**
     * Receives the complete frame text whose first event is AllGameInfo, not the event alone.
     */
    @Override
    default void onAllGameInfo(String msg) {
    }

    @Override
    default void onGameNz(JSONObject obj) {
    }

    @Override
    default void onGameZjh(JSONObject obj) {
    }

    @Override
    default void onGameEbb(JSONObject obj) {
    }

    @Override
    default void onGameZp(JSONObject obj) {
    }

    @Override
    default void onGameHd(JSONObject obj) {
    }

    /**
     * The bean wraps two decodings of the same "ct": the user with gift info and a chat line.
     */
    @Override
    default void onEnterRoom(LiveEnterRoomBean bean) {
    }

    /**
     * The leaving user, decoded from the event's "ct".
     */
    @Override
    default void onLeaveRoom(UserBean bean) {
    }

    /**
     * Also receives SystemNot bets from ChatClient, as a bean of type 6 with only its type and
     * game info set.
     */
    @Override
    default void onChat(LiveChatBean bean) {
    }

    /**
     * Raised for a SendRed event, with the bean decoded from its "ct".
     */
    @Override
    default void onRedPack(LiveChatBean bean) {
    }

    /**
     * ChatClient decodes both beans from the same "ct" string.
     */
    @Override
    default void onSendGift(LiveReceiveGiftBean bean, LiveChatBean chatBean) {
    }

    @Override
    default void onGlobalGift(GlobalGiftBean bean) {
    }

    @Override
    default void onLuckGiftWin(LiveLuckGiftWinBean bean) {
    }

    @Override
    default void onPrizePoolWin(LiveGiftPrizePoolWinBean bean) {
    }

    @Override
    default void onPrizePoolUp(String level) {
    }

    @Override
    default void onUpdateVotes(String uid, String addVotes, int first) {
    }

    @Override
    default void onSendDanMu(LiveDanMuBean bean) {
    }

    @Override
    default void onSendGiftPk(long leftGift, long rightGift) {
    }

    @Override
    default void addFakeFans(List list) {
    }

    @Override
    default void onSetAdmin(String toUid, int isAdmin) {
    }

    @Override
    default void onKick(String touid) {
    }

    @Override
    default void onShutUp(String touid, String content) {
    }

    @Override
    default void onChangeTimeCharge(int typeVal) {
    }

    @Override
    default void onControlMicPosition(String uid, int position, int status) {
    }

    @Override
    default void onBuyGuard(LiveBuyGuardMsgBean bean) {
    }

    @Override
    default void onLiveGoodsShow(GoodsBean bean) {
    }

    @Override
    default void onLiveGoodsFloat(String userName) {
    }

    @Override
    default void onAnchorNotResponse() {
    }

    @Override
    default void onAnchorBusy() {
    }

    @Override
    default void onAnchorInvalid() {
    }

    @Override
    default void onAnchorRefuseLinkMic() {
    }

    @Override
    default void onAnchorAcceptLinkMic() {
    }

    @Override
    default void onAnchorCloseLinkMic(String touid, String uname) {
    }

    @Override
    default void onAudienceCloseLinkMic(String uid, String uname) {
    }

    @Override
    default void onAudienceLinkMicExitRoom(String touid) {
    }

    @Override
    default void onAudienceApplyLinkMic(UserBean u) {
    }

    @Override
    default void onAudienceSendLinkMicUrl(String uid, String uname, String playUrl) {
    }

    @Override
    default void onLinkMicAnchorApply(UserBean u, String stream) {
    }

    @Override
    default void onLinkMicAnchorBusy() {
    }

    @Override
    default void onLinkMicAnchorRefuse() {
    }

    @Override
    default void onLinkMicAnchorClose() {
    }

    @Override
    default void onLinkMicAnchorPlayUrl(String pkUid, String playUrl) {
    }

    @Override
    default void onLinkMicAnchorNotResponse() {
    }

    @Override
    default void onLinkMicPkApply(UserBean u, String stream) {
    }

    @Override
    default void onLinkMicPkBusy() {
    }

    @Override
    default void onLinkMicPkRefuse() {
    }

    @Override
    default void onLinkMicPkClose() {
    }

    @Override
    default void onLinkMicPkNotResponse() {
    }

    @Override
    default void onLinkMicPkStart(String pkUid) {
    }

    @Override
    default void onLinkMicPkEnd(String winUid) {
    }

    @Override
    default void onVoiceRoomFace(String uid, int faceIndex) {
    }

    @Override
    default void onVoiceRoomApplyUpMic() {
    }

    @Override
    default void onVoiceRoomHandleApply(String toUid, String toName, String toAvatar, int position) {
    }

    @Override
    default void onVoiceRoomPushSuccess(String uid, String pull, String userStream) {
    }

    @Override
    default void onVoiceRoomDownMic(String uid, int type) {
    }
}

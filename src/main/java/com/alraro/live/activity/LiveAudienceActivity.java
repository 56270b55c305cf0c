package com.alraro.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alraro.common.bean.LiveBean;
import com.alraro.support.ChatRoomUtils;

/**
 * The audience side of a live room. enterRoom opens it for a room; the room's views report what the
 * viewer does (charges, VIP prompts, goods, voice-room faces) and ask it to pause or leave.
 */
public class LiveAudienceActivity extends LiveActivity {

    private int mSdkType;
    private int mLiveType;
    private int mLiveTypeVal;
    private boolean mRestart;
    private boolean mPlayPaused;
    private boolean mGoMemberCenter;
    private boolean mChargeFailed;
    private boolean mChatVisible = true;
    private boolean mPanelVisible;
    private int mFaceIndex = -1;

    public static void enterRoom(Context context, LiveBean bean, int sdkType, int liveType,
                                 String liveTypeValText, int chargeCoin, int liveTypeVal,
                                 boolean isRestart) {
        Intent intent = new Intent(context, LiveAudienceActivity.class);
        intent.putExtra("liveBean", bean);
        intent.putExtra("sdkType", sdkType);
        intent.putExtra("liveType", liveType);
        intent.putExtra("liveTypeValText", liveTypeValText);
        intent.putExtra("chargeCoin", chargeCoin);
        intent.putExtra("liveTypeVal", liveTypeVal);
        intent.putExtra("isRestart", isRestart);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mLiveBean = (LiveBean) intent.getSerializableExtra("liveBean");
        mSdkType = intent.getIntExtra("sdkType", 0);
        mLiveType = intent.getIntExtra("liveType", 0);
        mLiveTypeVal = intent.getIntExtra("liveTypeVal", 0);
        mRestart = intent.getBooleanExtra("isRestart", false);
        if (mLiveBean != null) {
            mLiveUid = mLiveBean.getUid();
        }
    }

    /**
     * Leaves the room: the socket is told, then the screen closes.
     */
    public void exitRoom() {
        if (mSocketClient != null) {
            ChatRoomUtils.leave(mSocketClient, mLiveUid);
        }
        finish();
    }

    public void pausePlay() {
        mPlayPaused = true;
    }

    public boolean isPlayPaused() {
        return mPlayPaused;
    }

    /** A paid room was paid for: playback goes on. */
    public void onRoomChargeSuccess() {
        mChargeFailed = false;
        mPlayPaused = false;
    }

    /** The per-minute charge went through: playback goes on. */
    public void onTimeChargeSuccess() {
        mChargeFailed = false;
        mPlayPaused = false;
    }

    public void setChargeFailed(boolean failed) {
        mChargeFailed = failed;
    }

    public void onVipDialogShow() {
        mDialogShowing = true;
    }

    /** Set when the viewer left for the member center, so the room can resume on return. */
    public void setGoMemberCenter(boolean go) {
        mGoMemberCenter = go;
    }

    public void onChatVisibilityChanged(boolean visible) {
        mChatVisible = visible;
    }

    public void onOpenGoods() {
        mPanelVisible = true;
    }

    public void setPanelVisible(boolean visible) {
        mPanelVisible = visible;
    }

    /**
     * The viewer picked a face in the voice room: the room is told which.
     */
    public void onFaceSelected(int index) {
        mFaceIndex = index;
        if (mSocketClient != null) {
            com.alibaba.fastjson.JSONObject msg = new com.alibaba.fastjson.JSONObject();
            msg.put("_method_", "VoiceRoomFace");
            msg.put("roomnum", mLiveUid);
            msg.put("face", index);
            mSocketClient.send(msg.toJSONString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGoMemberCenter) {
            mGoMemberCenter = false;
            mDialogShowing = false;
        }
    }
}

package com.alraro.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.GoodsBean;
import com.alraro.common.bean.LiveBean;
import com.alraro.common.bean.UserBean;
import com.alraro.live.bean.LiveChatBean;
import com.alraro.live.bean.LiveEnterRoomBean;
import com.alraro.live.bean.LiveReceiveGiftBean;
import com.alraro.main.R;
import com.alraro.support.ApiCallback;
import com.alraro.support.ChatClient;
import com.alraro.support.ChatRoomListener;
import com.alraro.support.ChatRoomUtils;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.LiveApi;
import com.alraro.support.LivePlayer;
import com.alraro.support.LiveRoomViewHolder;
import com.alraro.support.UserSession;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The audience side of a live room. enterRoom opens it for a room; the room's views report what the
 * viewer does (charges, VIP prompts, goods, voice-room faces) and ask it to pause or leave.
 * It plays the room's stream (LivePlayer) under the room's views (LiveRoomViewHolder) and joins the room socket
 * (the "chatserver" of the security config), whose chat lines, gifts, red packets and viewers it shows.
 */
public class LiveAudienceActivity extends LiveActivity implements ChatRoomListener {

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
            mStream = mLiveBean.getStream();
        }
        setContentView(R.layout.activity_live_audience);
        mLivePlayer = new LivePlayer(this, (ViewGroup) findViewById(R.id.live_play_container), true);
        mLiveRoomViewHolder = new LiveRoomViewHolder(this, (ViewGroup) findViewById(R.id.live_room_container),
                (GifImageView) findViewById(R.id.live_gif), (SVGAImageView) findViewById(R.id.live_svga),
                (ViewGroup) findViewById(R.id.live_root));
        mLiveRoomViewHolder.init();
        if (mLiveBean == null) {
            return;
        }
        mLiveRoomViewHolder.setRoomInfo(mLiveUid, mStream, 0);
        mLiveRoomViewHolder.loadAvatar(mLiveBean.getAvatar());
        mLiveRoomViewHolder.setTitleText(mLiveBean.getUserNiceName());
        mLiveRoomViewHolder.setSubtitleText(mLiveBean.getTitle());
        mLiveRoomViewHolder.setOnlineCount(mLiveUid, "");
        String type = TextUtils.isEmpty(mLiveBean.getType()) ? "0" : mLiveBean.getType();
        mLiveRoomViewHolder.setRoomType(type, mLiveBean.getTypeVal());
        mLivePlayer.setCover(mLiveBean.getThumb());
        mLivePlayer.startPlay(mLiveBean.getPull());
        if ("1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type)) {
            checkRoom();
        }
        // the goods the anchor has on sale: the room's goods card shows the first
        LiveApi.getSaleGoods(1, mLiveUid, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0 && !isFinishing()) {
                    List<GoodsBean> goods = JSON.parseArray(JSON.parseObject(info[0]).getString("list"), GoodsBean.class);
                    mLiveRoomViewHolder.setGoods(goods == null || goods.isEmpty() ? null : goods.get(0));
                }
            }
        });
        mLiveRoomViewHolder.scheduleTask1();
        CommonHttpApi.getSocketInfo(new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0 && !isFinishing()) {
                    String address = JSON.parseObject(info[0]).getString("chatserver");
                    if (!TextUtils.isEmpty(address)) {
                        mSocketClient = new ChatClient(address, LiveAudienceActivity.this);
                        mSocketClient.connect(mLiveUid);
                    }
                }
            }
        });
    }

    /**
     * A password, charged, timed or VIP room: a viewer the server doesn't let in watches the room's trial (if any),
     * then VipDialog asks for the password (its md5 against type_val), the price, the price a minute or a membership
     * (LiveRoomViewHolder.startTrial, once for the viewer and the room's stream); one it lets in watches on.
     */
    private void checkRoom() {
        LiveApi.checkTrial(mLiveUid, mStream, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isFinishing()) {
                    return;
                }
                if (code == 0) {
                    onRoomChargeSuccess();
                } else {
                    int seconds = info.length > 0 ? JSON.parseObject(info[0]).getIntValue("trial_time") : 0;
                    mLiveRoomViewHolder.startTrial(mLiveUid, UserSession.getInstance().getUid() + "_" + mStream, seconds);
                }
            }
        });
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
        if (mLivePlayer != null) {
            mLivePlayer.pausePlayback();
        }
    }

    public boolean isPlayPaused() {
        return mPlayPaused;
    }

    /** A paid room was paid for: playback goes on; a timed room is charged a minute at a time from now (Live.timeCharge). */
    public void onRoomChargeSuccess() {
        mChargeFailed = false;
        mPlayPaused = false;
        if (mLivePlayer != null) {
            mLivePlayer.resumePlayback();
        }
        if ("3".equals(mLiveBean.getType())) {
            mLiveRoomViewHolder.scheduleTask2();
        }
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
            checkRoom();
        }
    }

    private LivePlayer mLivePlayer;

    /** Back (or the room's close button) leaves the room. */
    @Override
    public void onBackPressed() {
        exitRoom();
    }

    @Override
    protected void onDestroy() {
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.onDetachView();
            mLiveRoomViewHolder.onDestroy();
        }
        if (mLivePlayer != null) {
            mLivePlayer.release();
        }
        super.onDestroy();
    }
}

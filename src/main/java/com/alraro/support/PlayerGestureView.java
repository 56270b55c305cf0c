/*
 * Hosts a full-size Media3 PlayerView with its built-in controller turned off, and turns touches
 * on it into callbacks and player commands. Each touch goes first to a GestureHelper built with a
 * listener that forwards double taps to the play/pause listener and confirmed single taps to the
 * screen-tap listener; onTouchEvent then tracks horizontal drags as a seek and commits it on
 * release. Position, duration, speed and pause calls all go through whichever Player is attached
 * to the PlayerView and fall back to neutral values when none is.
 */
package com.alraro.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;

/**
 * 封装 PlayerView 与手势识别
 */
public final class PlayerGestureView extends FrameLayout {

    /**
     * Drag state captured on ACTION_DOWN and updated during a horizontal drag; isSeeking records
     * whether the drag passed the threshold and the start listener has fired.
     */
    private float touchStartX;
    private float touchStartY;
    private long seekStartPosition;
    /**
     * Snapshotted at touch-down, so one drag uses a fixed duration even if the player's duration
     * changes mid-gesture.
     */
    private long seekDuration;
    private long pendingSeekPosition;
    private boolean isSeeking;

    /**
     * Callbacks set by the host; a null one is simply skipped when its event occurs.
     */
    private Function0 screenTapListener;
    private Function0 playPauseClickListener;
    private Function1 seekStartListener;
    private Function1 seekMoveListener;
    private Function1 seekEndListener;
    private Function0 fullscreenToggleListener;
    private Function1 speedChangeListener;
    private Function1 audioTrackChangeListener;

    /**
     * Created once in the constructor and never replaced; all player access goes through its
     * getPlayer(), so setPlayer switches every method here to the new Player.
     */
    private final PlayerView playerView;
    private final GestureHelper gestureHelper;

    public PlayerGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        playerView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With the controller off, taps and drags are handled by this view's own code.
        playerView.setUseController(false);
        playerView.setKeepScreenOn(true);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setDefaultArtwork(null);
        // Runs before addView, so the field is written before the PlayerView joins this layout.
        forceTextureView(playerView);
        addView(playerView);

        // The listener reads the callbacks through their getters at event time, so callbacks set
        // after construction still take effect; both overrides return true to mark the tap
        // handled.
        gestureHelper = new GestureHelper(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getOnPlayPauseClickListener() != null) getOnPlayPauseClickListener().invoke();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (getOnScreenTapListener() != null) getOnScreenTapListener().invoke();
                return true;
            }
        });
    }

    /**
     * Writes 1 into PlayerView's private surfaceType field by reflection. Any failure, such as a
     * missing field, is logged under the Media3PlayerView tag and swallowed, leaving the
     * PlayerView as it was.
     */
    private final void forceTextureView(PlayerView playerView) {
        try {
            Field field = PlayerView.class.getDeclaredField("surfaceType");
            field.setAccessible(true);
            field.setInt(playerView, 1);
        } catch (Exception e) {
            Logger.log("Media3PlayerView", "反射设置 TextureView 失败: " + e.getMessage());
        }
    }

    /**
     * 播放器是否处于可播放状态（非 IDLE 且无错误）
     */
    public final boolean isPlayerPrepared() {
        Player p = playerView.getPlayer();
        if (p == null) {
            return false;
        }
        // Stricter than a state check alone: a READY player paused by the user has playWhenReady
        // false and so reports false here.
        return p.getPlayWhenReady()
                && p.getPlaybackState() != Player.STATE_IDLE
                && p.getPlayerError() == null;
    }

    /**
     * 是否播放中
     */
    public final boolean isMediaPlaying() {
        Player p = playerView.getPlayer();
        if (p != null) {
            return p.isPlaying();
        }
        return false;
    }

    /**
     * Clears playWhenReady and calls pause; any Throwable from the player is logged and swallowed,
     * so callers never see an exception.
     */
    public final void pauseImmediately() {
        try {
            Player p = playerView.getPlayer();
            if (p != null) {
                p.setPlayWhenReady(false);
                p.pause();
            }
        } catch (Throwable it) {
            Logger.log("Media3PlayerView", "[pauseImmediately] 暂停失败: " + it.getMessage());
        }
    }

    /**
     * 解除 PlayerView 与播放器的绑定。
     */
    public final void releasePlayer() {
        playerView.setPlayer(null);
    }

    public final void seekBy(long delta) {
        // The sum is clamped by seekToPosition. Example: at 3000 ms with delta -5000 the target
        // -2000 becomes 0 ms.
        seekToPosition(getCurrentPosition() + delta);
    }

    /**
     * 跳转到指定播放位置。
     *
     * @param position 目标位置（毫秒），超出范围会自动夹取至 [0, duration]。
     */
    public final void seekToPosition(long position) {
        // getDuration maps an unknown or non-positive duration to 0, so before the duration is
        // known every target clamps to 0; coerceAtLeast keeps the upper bound non-negative.
        // Example: duration 60000, position 75000 seeks to 60000.
        long target = RangesKt.coerceIn(position, 0L, RangesKt.coerceAtLeast(getDuration(), 0L));
        Player p = playerView.getPlayer();
        if (p != null) {
            p.seekTo(target);
        }
    }

    /**
     * Returns 0 when no player is attached, like getCurrentPosition.
     */
    public final long getBufferedPosition() {
        Player p = playerView.getPlayer();
        if (p != null) {
            return p.getBufferedPosition();
        }
        return 0L;
    }

    public final long getCurrentPosition() {
        Player p = playerView.getPlayer();
        if (p != null) {
            return p.getCurrentPosition();
        }
        return 0L;
    }

    /**
     * Media3 reports an unknown duration as a negative sentinel, so any value of 0 or below, like
     * a missing player, becomes 0; the seek code here relies on that.
     */
    public final long getDuration() {
        Player p = playerView.getPlayer();
        if (p != null) {
            long duration = p.getDuration();
            if (duration > 0L) {
                return duration;
            }
        }
        return 0L;
    }

    public final Function1 getOnAudioTrackChangeListener() {
        return audioTrackChangeListener;
    }

    public final Function0 getOnFullscreenToggleListener() {
        return fullscreenToggleListener;
    }

    public final Function0 getOnPlayPauseClickListener() {
        return playPauseClickListener;
    }

    public final Function0 getOnScreenTapListener() {
        return screenTapListener;
    }

    public final Function1 getOnSeekEndListener() {
        return seekEndListener;
    }

    public final Function1 getOnSeekMoveListener() {
        return seekMoveListener;
    }

    public final Function1 getOnSeekStartListener() {
        return seekStartListener;
    }

    public final Function1 getOnSpeedChangeListener() {
        return speedChangeListener;
    }

    /**
     * Falls back to normal speed 1.0 when no player or no parameters are available.
     */
    public final float getPlaybackSpeed() {
        Player p = playerView.getPlayer();
        if (p != null) {
            PlaybackParameters parameters = p.getPlaybackParameters();
            if (parameters != null) {
                return parameters.speed;
            }
        }
        return 1.0F;
    }

    public final Player getPlayer() {
        return playerView.getPlayer();
    }

    public final PlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Returns true only when it issued pause, resume or play; false means the click was refused or
     * no player is attached. The checks run in a fixed order: a playing player is always paused;
     * an IDLE player is resumed through the manager only when it holds an error and the manager
     * has a source; otherwise a VIP user plays at once, and a non-VIP user plays only if neither
     * the companion's global trial nor this manager's trial has expired.
     */
    public final boolean togglePlayPauseWithAuth() {
        VideoPlayerManager.Companion2 companion = VideoPlayerManager.Companion;
        VideoPlayerManager manager = companion.getOrCreate(getContext());
        Logger.log("Media3PlayerView", "[togglePlayPauseWithAuth] isVipUser=" + manager.isVipUser() + ", isVipVideo=" + manager.isTrySeeEnabled());
        Player p = playerView.getPlayer();
        if (p != null) {
            // 1. 正在播放 → 暂停（任何状态都允许）
            if (p.isPlaying()) {
                p.pause();
                return true;
            }

            // 2. 处于 IDLE 状态：
            if (p.getPlaybackState() == Player.STATE_IDLE) {
                if (p.getPlayerError() != null && manager.hasSource()) {
                    Logger.log("Media3PlayerView", "[togglePlayPauseWithAuth] IDLE+error，走 resume() 恢复");
                    manager.resume();
                    return true;
                }
                Logger.log(
                        "Media3PlayerView",
                        "[togglePlayPauseWithAuth] IDLE 且无可用媒体，忽略点击"
                );
                // An IDLE player without an error, or whose manager has no source, is left
                // untouched.
                return false;
            }

            // 3. 其它状态（READY/BUFFERING/ENDED）→ 会员直接 play()
            if (manager.isVipUser()) {
                Logger.log("Media3PlayerView", "[togglePlayPauseWithAuth] 会员直接播放");
                p.play();
                return true;
            }

            // 4. 非会员：走 VIP 全局停表、局部停表判断
            if (companion.isVipTrySeeExpired()) {
                Logger.log("Media3PlayerView", "[togglePlayPauseWithAuth] 非会员全局试看已结束，禁止播放");
                return false;
            }

            if (!manager.isTrySeeExpired()) {
                // 3.1 试看未结束，允许播放
                Logger.log("Media3PlayerView", "[togglePlayPauseWithAuth] 非会员试看中，继续播放");
                p.play();
                return true;
            }

            // 3.2 局部试看已到尽头，禁止播放
            Logger.log("Media3PlayerView", "[togglePlayPauseWithAuth] 非会员试看已结束，禁止播放");
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, including each move of a drag, reaches the gesture helper first, so tap
        // detection and drag seeking run side by side on the same stream.
        gestureHelper.handleEvent(event);

        switch (event.getAction()) {
            // Snapshots the start point, position and duration and resets the pending target, so
            // an up without a qualifying drag leaves isSeeking false and seeks nowhere.
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                seekStartPosition = getCurrentPosition();
                seekDuration = RangesKt.coerceAtLeast(getDuration(), 0L);
                pendingSeekPosition = seekStartPosition;
                isSeeking = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                float deltaX = event.getX() - touchStartX;
                float deltaY = event.getY() - touchStartY;
                // 水平滑动超过阈值时进入拖动进度
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > 50.0F) {
                    // The start listener fires once per gesture, on the first qualifying move,
                    // with the position captured at touch-down.
                    if (!isSeeking) {
                        isSeeking = true;
                        if (seekStartListener != null) {
                            seekStartListener.invoke(seekStartPosition);
                        }
                    }
                    // A drag across the full view width spans the whole duration. Example: width
                    // 1000, deltaX 250, duration 60000 ms and start 10000 ms give progress 0.25,
                    // an offset of 15000 and a pending position of 25000, clamped to [0, 60000].
                    float progress = deltaX / getWidth();
                    long duration = seekDuration;
                    pendingSeekPosition = RangesKt.coerceIn(seekStartPosition + (long) (progress * duration), 0L, duration);
                    if (seekMoveListener != null) {
                        seekMoveListener.invoke(pendingSeekPosition);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag that crossed the threshold seeks: the end listener gets the final
                // target before seekToPosition runs, and isSeeking is cleared for the next
                // gesture; ACTION_CANCEL commits the seek just like ACTION_UP.
                if (isSeeking) {
                    if (seekEndListener != null) {
                        seekEndListener.invoke(pendingSeekPosition);
                    }
                    seekToPosition(pendingSeekPosition);
                    isSeeking = false;
                }
                break;

            default:
                break;
        }
        // Always returns true so this view keeps receiving the rest of each gesture after
        // ACTION_DOWN.
        return true;
    }

    public final void setOnAudioTrackChangeListener(Function1 listener) {
        this.audioTrackChangeListener = listener;
    }

    public final void setOnFullscreenToggleListener(Function0 listener) {
        this.fullscreenToggleListener = listener;
    }

    public final void setOnPlayPauseClickListener(Function0 listener) {
        this.playPauseClickListener = listener;
    }

    public final void setOnScreenTapListener(Function0 listener) {
        this.screenTapListener = listener;
    }

    public final void setOnSeekEndListener(Function1 listener) {
        this.seekEndListener = listener;
    }

    public final void setOnSeekMoveListener(Function1 listener) {
        this.seekMoveListener = listener;
    }

    public final void setOnSeekStartListener(Function1 listener) {
        this.seekStartListener = listener;
    }

    public final void setOnSpeedChangeListener(Function1 listener) {
        this.speedChangeListener = listener;
    }

    public final void setPlaybackSpeed(float speed) {
        Player p = playerView.getPlayer();
        if (p != null) {
            p.setPlaybackSpeed(speed);
        }
        // The speed listener is notified even when no player is attached and the speed was not
        // applied, so getPlaybackSpeed may still report 1.0 afterwards.
        if (speedChangeListener != null) {
            speedChangeListener.invoke(speed);
        }
    }

    public final void setPlayer(Player player) {
        playerView.setPlayer(player);
    }

    public final void setResizeMode(int value) {
        // Replaces the fit mode set in the constructor.
        playerView.setResizeMode(value);
    }

    /** Same as isPlayerPrepared: a player is attached, set to play, not idle and without error. */
    public final boolean hasPlayableMedia() {
        return isPlayerPrepared();
    }

    /** Built from code, with no XML attributes (PlayVideoActivity creates it this way). */
    public PlayerGestureView(Context context) {
        this(context, null);
    }
}

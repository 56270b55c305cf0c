/*
 * Plays back a recorded live stream for one anchor, whose URL and user bean are passed in through
 * start. initData fills the anchor header and sets up sharing and the follow button. It then
 * builds a LivePlayer in the layout container and starts the URL. The player reports progress,
 * position, duration and play state through the Listener callbacks, which update the seek bar, the
 * time labels and the play icon. The last reported duration is kept so that a seek bar release can
 * be turned into a seek target, and the player and share helper are released when the screen
 * closes.
 */
package com.alraro.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.LevelBean;
import com.alraro.common.bean.UserBean;
import com.alraro.live.bean.SearchUserBean;
import com.alraro.support.Callback;
import com.alraro.support.CommonHttpApi;
import com.alraro.support.GiftDrawableIds;
import com.alraro.support.ImageLoader;
import com.alraro.support.ItemLayoutIds;
import com.alraro.support.LivePlayer;
import com.alraro.support.ResourceIds2;
import com.alraro.support.ShareDialogFragment;
import com.alraro.support.ShareHelper;
import com.alraro.support.StringUtil;
import com.alraro.support.UserSession;

// 直播回放
public class LiveRecordPlayActivity extends BaseActivity implements LivePlayer.Listener, View.OnClickListener, ShareDialogFragment.ShareListener {

    private ImageView avatarImage;
    private ImageView levelIcon;
    private TextView nameText;
    private TextView liangNameText;
    private View followView;
    private LivePlayer player;
    private SeekBar progressSeekBar;
    private TextView currentTimeText;
    private TextView durationText;
    private ImageView playButton;
    /**
     * Last value from onDurationChanged. It stays 0 until that callback arrives, so a seek bar
     * release before then always seeks to 0.
     */
    private long duration;
    /**
     * Flipped by togglePlay and cleared on seek bar release, only when a player exists.
     */
    private boolean paused;
    /**
     * Built in initData only after both extras are present. onShareClick relies on this, because
     * the share button gets its listener on the same path.
     */
    private ShareHelper shareHelper;
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return ItemLayoutIds.activity_live_record_play;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras are required. If either is missing, initData returns before any view or the
        // player is set up, which is why the player callbacks and togglePlay check their fields
        // for null.
        user = intent.getParcelableExtra("userBean");
        if (user == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        avatarImage = findViewById(ResourceIds2.live_live_avatar);
        levelIcon = findViewById(ResourceIds2.live_live_anchor_level_icon);
        nameText = findViewById(ResourceIds2.live_live_name);
        liangNameText = findViewById(ResourceIds2.live_live_liang_name);
        followView = findViewById(ResourceIds2.live_live_anchor_add);
        ImageLoader.displayAvatar(activity, user.getAvatar(), avatarImage);
        // The level icon comes from the session's level table, keyed by the anchor level; if there
        // is no entry, the icon is left unset.
        LevelBean levelBean = UserSession.getInstance().getLevelInfo(user.getLevelAnchor());
        if (levelBean != null) {
            ImageLoader.loadStableUrl(activity, levelBean.getThumbIcon(), levelIcon);
        }
        nameText.setText(user.getUserNiceName());
        liangNameText.setText(user.getLiangNameTip());
        // Only a SearchUserBean carries the attention flag. Only then is the follow button shown
        // (when attention is 0) and given a click listener; for other user beans it keeps its
        // layout visibility and ignores taps.
        if (user instanceof SearchUserBean) {
            if (((SearchUserBean) user).getAttention() == 0) {
                if (followView.getVisibility() != View.VISIBLE) {
                    followView.setVisibility(View.VISIBLE);
                }
            }
            followView.setOnClickListener(this);
        }
        shareHelper = new ShareHelper(activity);
        shareHelper.setUserId(user.getId()).setTitle(user.getUserNiceName()).setImageUrl(user.getAvatarThumb())
                .setSubtitle(String.valueOf(user.getFans()));
        findViewById(ResourceIds2.live_record_play_close).setOnClickListener(this);
        findViewById(ResourceIds2.live_record_play_share).setOnClickListener(this);
        playButton = findViewById(ResourceIds2.live_record_play);
        playButton.setOnClickListener(this);
        progressSeekBar = findViewById(ResourceIds2.live_record_play_progress);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb always resumes playback and clears paused before seeking,
                // whatever state playback was in.
                if (player != null) {
                    player.resume();
                    paused = false;
                    int p = seekBar.getProgress();
                    // Progress is read on a scale where 100000 means the full length: with
                    // duration 120000 and progress 50000 the target is 50000 * 120000 / 100000 =
                    // 60000, in the same unit as duration.
                    player.seek(p * duration / 100000.0f);
                }
            }
        });
        currentTimeText = findViewById(ResourceIds2.live_record_play_position);
        durationText = findViewById(ResourceIds2.live_record_play_duration);
        ViewGroup container = findViewById(ResourceIds2.live_record_play_container);
        // The player renders into the layout container. The listener is attached first, then
        // prepare, init and play are called in that order.
        player = new LivePlayer(activity, container);
        player.setListener(this);
        player.prepare();
        player.init();
        player.play(url);
    }

    /**
     * Sends a follow request for the anchor. A server answer of 1 hides the follow button; any
     * other answer leaves it in place.
     */
    private void checkAttention() {
        if (user == null) {
            return;
        }
        CommonHttpApi.setAttention(user.getId(), new Callback<Integer>() {
            @Override
            public void callback(Integer object) {
                if (object.intValue() == 1) {
                    if (followView.getVisibility() == View.VISIBLE) {
                        followView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        // The player's progress value is applied unchanged, so it shares the 0 to 100000 scale
        // that the seek handler assumes.
        ProgressBar progressBar = progressSeekBar;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onPositionChanged(final long position) {
        if (currentTimeText != null) {
            currentTimeText.setText(StringUtil.formatTime(position));
        }
    }

    @Override
    public void onDurationChanged(final long duration) {
        // Saved for the seek conversion in onStopTrackingTouch.
        this.duration = duration;
        if (durationText != null) {
            durationText.setText(StringUtil.formatTime(duration));
        }
    }

    @Override
    public void onPlayStarted() {
        // The play and pause icons follow the player's own events, while the paused flag follows
        // user actions; the two are kept separately.
        if (playButton != null) {
            playButton.setImageResource(GiftDrawableIds.icon_video_pause);
        }
    }

    @Override
    public void onPlayPaused() {
        if (playButton != null) {
            playButton.setImageResource(GiftDrawableIds.play_button);
        }
    }

    @Override
    public void onBackPressed() {
        // onDestroy also releases the player, so release runs again there after a back press.
        super.onBackPressed();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the follow button only arrive when initData gave it a listener, that is, for a
        // SearchUserBean.
        int i = v.getId();
        if (i == ResourceIds2.live_record_play_close) {
            onBackPressed();

        } else if (i == ResourceIds2.live_record_play_share) {
            showShareDialog();

        } else if (i == ResourceIds2.live_record_play) {
            togglePlay();

        } else if (i == ResourceIds2.live_live_anchor_add) {
            checkAttention();

        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        if (shareHelper != null) {
            shareHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onShareClick(String platform) {
        // shareHelper is always set when the share button has a listener, and this dialog is only
        // opened from that button.
        shareHelper.share(platform);
    }

    private void showShareDialog() {
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setShareListener(this);
        // activity is cast to BaseActivity to reach the support fragment manager. The dialog
        // returns the chosen platform through onShareClick.
        fragment.show(((BaseActivity) activity).getSupportFragmentManager(), "LiveShareDialogFragment");
    }

    /**
     * Pauses when playing and resumes when paused, then flips the flag. Without a player it does
     * nothing.
     */
    private void togglePlay() {
        if (player != null) {
            if (paused) {
                player.resume();
            } else {
                player.pause();
            }
            paused = !paused;
        }
    }

    /**
     * Does nothing if the URL is empty or the user is null. The extra keys must match the ones
     * read in initData.
     */
    public static void start(Context context, String url, UserBean user) {
        if (!TextUtils.isEmpty(url) && user != null) {
            Intent intent = new Intent(context, LiveRecordPlayActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("userBean", user);
            context.startActivity(intent);
        }
    }
}

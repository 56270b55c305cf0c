package com.alraro.main.activity;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.alraro.common.activity.BaseActivity;

/**
 * A post's video (ActivityLauncher.playVideo): the local file at "videoPath" when one is given, else the address
 * "url", played with media3 from the start. Written for this build: the first commit names the class only.
 */
public class ActiveVideoPlayActivity extends BaseActivity {

    private ExoPlayer player;

    @Override
    protected void initData() {
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);
        String path = getIntent().getStringExtra("videoPath");
        Uri uri = TextUtils.isEmpty(path) ? Uri.parse(getIntent().getStringExtra("url")) : Uri.fromFile(new java.io.File(path));
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}

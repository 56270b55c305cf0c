package com.pelbelia.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.alraro.support.FeedLoader;
import com.alraro.support.VideoFeedCache;
import com.alraro.support.VideoScrollViewHolder;
import com.pelbelia.video.bean.VideoBean;

/**
 * The short-video player screen: a VideoScrollViewHolder (the vertical feed, swiped from one video
 * to the next) over the whole window. forward opens it for one video, or for a feed under a key (its
 * start position and page); the video views ask it to share the video on screen.
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoBean mVideo;
    private String mKey;
    private int mPosition;
    private int mPage;
    private VideoScrollViewHolder mScrollViewHolder;

    public static void forward(Context context, VideoBean bean) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // The bean travels as JSON: it is a plain bean.
        intent.putExtra("video", JSON.toJSONString(bean));
        start(context, intent);
    }

    public static void forward(Context context, int position, String key, int page) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("key", key);
        intent.putExtra("page", page);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String video = intent.getStringExtra("video");
        if (!TextUtils.isEmpty(video)) {
            mVideo = JSON.parseObject(video, VideoBean.class);
        }
        mKey = intent.getStringExtra("key");
        mPosition = intent.getIntExtra("position", 0);
        mPage = intent.getIntExtra("page", 1);
        if (mVideo != null) {
            // one video: its own feed, that video alone
            mKey = "video:" + mVideo.getId();
            final String[] one = {video};
            FeedLoader loader = (page, callback) -> callback.onSuccess(0, "", page == 1 ? one : new String[0]);
            VideoFeedCache.getInstance().putFeed(mKey, loader, new java.util.ArrayList<>(java.util.Collections.singletonList(mVideo)));
        }
        android.widget.FrameLayout container = new android.widget.FrameLayout(this);
        setContentView(container);
        mScrollViewHolder = new VideoScrollViewHolder(this, container, mPosition, mKey, mPage);
        mScrollViewHolder.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScrollViewHolder.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScrollViewHolder.onPause();
    }

    @Override
    protected void onDestroy() {
        mScrollViewHolder.release();
        mScrollViewHolder.onDestroy();
        super.onDestroy();
    }

    /**
     * Shares the address of the video on screen through the system's share sheet.
     */
    public void shareVideo() {
        VideoBean video = mScrollViewHolder.getCurrentVideo();
        if (video == null || TextUtils.isEmpty(video.getHref())) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, video.getHref());
        startActivity(Intent.createChooser(send, null));
    }
}

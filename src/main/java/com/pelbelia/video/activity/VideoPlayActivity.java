package com.pelbelia.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alraro.common.activity.BaseActivity;
import com.pelbelia.video.bean.VideoBean;

/**
 * The short-video player screen. forward opens it for one video, or for a list the caller
 * registered in VideoStorage under a key (its start position and page); the video views ask it to
 * share the video on screen.
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoBean mVideo;
    private String mKey;
    private int mPosition;
    private int mPage;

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
    }

    /**
     * Shares the address of the video on screen through the system's share sheet.
     */
    public void shareVideo() {
        if (mVideo == null || TextUtils.isEmpty(mVideo.getHref())) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, mVideo.getHref());
        startActivity(Intent.createChooser(send, null));
    }
}

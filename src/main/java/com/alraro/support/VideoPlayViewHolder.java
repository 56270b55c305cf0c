/*
 * One full-screen page of a video feed: it finds the cover, avatar, like, follow and collect
 * views, fills them from a VideoBean, and turns taps into like, collect and follow requests whose
 * responses update the bean and the icons. Like and follow requests carry this holder's tag, which
 * onDestroy passes to VideoApi.cancel. The host drives the cover through page calls:
 * onPageInWindow shows it, onFirstFrame schedules a short fade-out on a main-thread handler,
 * onPageOutWindow cancels that fade and shows the cover again, and onPageSelected marks the page
 * as shown. initViews must run before binding or clicks, and setFrames supplies the frames the
 * like animation plays.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.UserBean;
import com.alraro.main.R;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.VideoBean;

public class VideoPlayViewHolder extends BaseViewHolder implements View.OnClickListener {

    private ImageView cover;// 封面
    private ImageView avatar;// 头像
    private ImageView likeButton;// 喜欢
    private ImageView attentButton;// 关注
    private ImageView collectButton;// 收藏按钮
    private TextView likeCount;// 喜欢数量
    private TextView commentCount;// 评论数量


    private VideoBean videoBean;// 当前视频数据对象

    private Drawable attentDrawable;// 已关注
    private Drawable unattentDrawable;// 未关注

    private Handler handler;// Handler
    private Animation scaleAnimation;// 设置关注时的动画
    /**
     * Set true by onPageSelected and false by onPageOutWindow. While true, onPageInWindow leaves
     * the cover alone, and a follow result animates the button instead of swapping its icon at
     * once.
     */
    private boolean pageShowed;//当前页面是否已经显示
    /**
     * Runs when the whole item view is tapped. That path skips the canClick gate the buttons go
     * through.
     */
    private Runnable clickAction;// 点击事件

    private Drawable[] frames;// 点赞动画的图片帧
    private ValueAnimator likeAnimator;// 点赞动画
    /**
     * Reset to -1 when the like animation starts, so the first update, at index 0, always draws a
     * frame.
     */
    private int frameIndex;// 点赞动画的图片帧的当前脚标

    /**
     * Both the like and follow requests are sent with this value. onDestroy cancels by it.
     */
    private String tag;// 请求id

    /**
     * Null when no fade is pending. The task clears it itself once it has run.
     */
    private Runnable hideCoverTask;// 延迟隐藏封面的任务
    private CoverListener listener;// 封面回调接口
    /**
     * bindData sets this to null before it calls setCoverImage. The skip check there therefore
     * matches only when the chosen URL is itself null and the cover already holds a drawable.
     */
    private String lastCoverUrl;// 上一次加载的封面地址，用于判断是否需要重新加载

    public VideoPlayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_video_play_page;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        // Uses this object's toString as the request tag, so the cancel in onDestroy names this
        // holder's requests.
        tag = toString();
        // Bound to the main looper, so delayed cover tasks touch views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        cover = (ImageView) findViewById(R.id.cover);
        avatar = (ImageView) findViewById(R.id.avatar);
        likeButton = (ImageView) findViewById(R.id.btn_like);
        likeCount = (TextView) findViewById(R.id.like_count);
        commentCount = (TextView) findViewById(R.id.comment_count);
        attentButton = (ImageView) findViewById(R.id.btn_attent);
        attentDrawable = DrawableUtil.getDrawable(context, DrawableRes2.icon_attent);
        unattentDrawable = DrawableUtil.getDrawable(context, DrawableRes2.icon_unattent);
        avatar.setOnClickListener(this);
        attentButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        findViewById(R.id.btn_comment).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(this);
        // A tap on the root view is sent to onClick, which runs clickAction for it.
        contentView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged by this holder, so their callbacks do not update a destroyed
        // page.
        VideoApi.cancel(tag);
        if (likeAnimator != null) {
            // Cancelling makes onAnimationEnd run, which puts back the static liked icon.
            likeAnimator.cancel();
        }
        if (attentButton != null && scaleAnimation != null) {
            attentButton.clearAnimation();
        }
        // Drops a pending fade so it cannot run on the cover after destroy.
        if (hideCoverTask != null && handler != null) {
            handler.removeCallbacks(hideCoverTask);
            hideCoverTask = null;
        }
    }

    /**
     * Does nothing until a bean has been bound.
     */
    public void clickAvatar() {
        if (videoBean != null) {
            ActivityLauncher.openUserHome(context, videoBean.getUid());
        }
    }

    /**
     * 获取当前Item对应的VideoBean
     */
    public VideoBean getCurrentVideo() {
        // Null until bindData has received a non-null bean.
        return videoBean;
    }

    /**
     * 关注动画
     */
    public void createAttentAnimation() {
        // Shrinks the button to 30% around its centre and plays the reverse once, 200 ms for each
        // leg, 400 ms in all.
        scaleAnimation = new ScaleAnimation(1f, 0.3f, 1f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The icon is swapped at the repeat, the point where the button is smallest. By
                // then the follow callback has already stored the new state in the bean.
                if (attentButton != null && videoBean != null) {
                    if (videoBean.getAttent() == 1) {
                        attentButton.setImageDrawable(attentDrawable);
                    } else {
                        attentButton.setImageDrawable(unattentDrawable);
                    }
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void clickLike() {
        if (videoBean == null) {
            AppLogger.log("VideoPlayWrapViewHolder", "clickLike: mVideoBean==null");
            return;
        }
        AppLogger.log("VideoPlayWrapViewHolder", "clickLike: 发起点赞请求 videoid=" + videoBean.getId() + " uid=" + UserSession.getInstance().getUid());
        // On success info[0] holds a JSON object. Its islike field becomes the new like state.
        VideoApi.likeVideo(tag, videoBean.getId(), new ApiCallback() {
            @Override
            public void onError() {
                AppLogger.log("VideoPlayWrapViewHolder", "clickLike onError: 网络请求失败");
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                AppLogger.log("VideoPlayWrapViewHolder", "clickLike onSuccess: code=" + code + " msg=" + msg + " infoLen=" + (info != null ? info.length : 0));
                // Any other code, or an empty info array, only shows the server message as a
                // toast.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String likes = obj.getString("likes");
                    int isLike = obj.getIntValue("islike");
                    AppLogger.log("VideoPlayWrapViewHolder", "clickLike: 点赞成功 like=" + isLike + " likes=" + likes);
                    if (VideoPlayViewHolder.this.videoBean != null) {
                        VideoPlayViewHolder.this.videoBean.setLike(isLike);
                        // Posts the video id, the new like state and the bean's like count on the
                        // default EventHub.
                        EventHub.getDefault().post(new LikeEvent(videoBean.getId(), isLike, videoBean.getLikeNum()));
                    }
                    if (likeCount != null && videoBean != null) {
                        likeCount.setText(videoBean.getLikeNum());
                    }
                    if (likeButton != null) {
                        if (isLike == 1) {
                            AppLogger.log("VideoPlayWrapViewHolder", "clickLike: 播放点赞动画");
                            likeButton.setImageResource(R.mipmap.newui_icon_like_liked2);
                            // Converts 6 dp to pixels. At density 3.0 this gives 18 px of padding.
                            // The unliked icon uses zero padding, the same rule bindData applies.
                            int dp6 = (int) (6 * context.getResources().getDisplayMetrics().density);
                            likeButton.setPadding(dp6, dp6, dp6, dp6);
                            // The scale bounce and the frame animation run at the same time on the
                            // same button.
                            playLikeBounce();
                            if (likeAnimator != null) {
                                // Cancelling first makes a repeat like restart from the first
                                // frame. The cancel's end callback sets the static icon, and start
                                // then resets frameIndex.
                                if (likeAnimator.isRunning()) {
                                    likeAnimator.cancel();
                                }
                                likeAnimator.start();
                                AppLogger.log("VideoPlayWrapViewHolder", "clickLike: mLikeAnimtor 已启动");
                            } else {
                                AppLogger.log("VideoPlayWrapViewHolder", "clickLike: mLikeAnimtor==null 动画未初始化");
                            }
                        } else {
                            AppLogger.log("VideoPlayWrapViewHolder", "clickLike: 取消点赞");
                            likeButton.setImageResource(R.drawable.newui_icon_like_not2);
                            likeButton.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        AppLogger.log("VideoPlayWrapViewHolder", "clickLike: mBtnLike==null");
                    }
                } else {
                    AppLogger.log("VideoPlayWrapViewHolder", "clickLike: 点赞失败 code=" + code + " msg=" + msg);
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void clickCollect() {
        if (videoBean == null) {
            AppLogger.log("VideoPlayWrapViewHolder", "clickCollect: mVideoBean==null");
            return;
        }
        AppLogger.log("VideoPlayWrapViewHolder", "clickCollect: 发起收藏请求 videoid=" + videoBean.getId());
        // Unlike the like request, this call passes no tag.
        VideoApi.collectVideo(videoBean.getId(), new ApiCallback() {
            @Override
            public void onError() {
                AppLogger.log("VideoPlayWrapViewHolder", "clickCollect onError: 网络请求失败");
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                AppLogger.log("VideoPlayWrapViewHolder", "clickCollect onSuccess: code=" + code + " msg=" + msg);
                // Only code 0 with a non-empty info array reads iscollect. Otherwise the server
                // message is shown.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    int iscollect = obj.getIntValue("iscollect");
                    AppLogger.log("VideoPlayWrapViewHolder", "clickCollect: 收藏成功 iscollect=" + iscollect);
                    if (VideoPlayViewHolder.this.videoBean != null) {
                        VideoPlayViewHolder.this.videoBean.setCollect(iscollect);
                    }
                    if (collectButton != null) {
                        if (iscollect == 1) {
                            collectButton.setImageResource(R.drawable.icon_video_player_collect_yes);
                        } else {
                            collectButton.setImageResource(R.drawable.icon_video_player_collect_no);
                        }
                    }
                } else {
                    AppLogger.log("VideoPlayWrapViewHolder", "clickCollect: 收藏失败 code=" + code + " msg=" + msg);
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 显示评论已关闭
     */
    private void showCommentClosed() {
        // The comment button only shows this toast. No request is sent.
        ToastUtil.show("评论已关闭");
    }

    /**
     * 关注
     */
    private void clickAttent() {
        if (videoBean == null) {
            return;
        }
        UserBean u = videoBean.getUserBean();
        if (u == null) {
            return;
        }
        // The callback receives the new follow state. It is stored in the bean before any
        // animation, because onAnimationRepeat reads the bean.
        CommonHttpApi.setAttention(tag, u.getId(), new Callback<Integer>() {
            @Override
            public void callback(Integer isAttent) {
                videoBean.setAttent(isAttent);
                // On the shown page the icon changes mid-animation. Otherwise it is swapped at
                // once with no animation.
                if (pageShowed) {
                    if (scaleAnimation == null) {
                        createAttentAnimation();
                    }
                    attentButton.startAnimation(scaleAnimation);
                } else {
                    if (isAttent == 1) {
                        attentButton.setImageDrawable(attentDrawable);
                    } else {
                        attentButton.setImageDrawable(unattentDrawable);
                    }
                }
            }
        });
    }

    /**
     * 获取点击事件
     */
    @Override
    public void onClick(View v) {
        // A tap on the root view runs clickAction and returns before the canClick check.
        if (v == contentView) {
            if (clickAction != null) {
                clickAction.run();
            }
            return;
        }
        // All button taps below are gated by canClick from BaseViewHolder.
        if (!canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_attent) {
            clickAttent();
            return;
        }
        if (id == R.id.btn_comment) {
            showCommentClosed();
            return;
        }
        if (id == R.id.btn_collect) {
            clickCollect();
            return;
        }
        if (id == R.id.btn_like) {
            clickLike();
            return;
        }
        if (id == R.id.avatar) {
            clickAvatar();
            return;
        }
        // The cast requires the holder to be built with a VideoPlayActivity as its context.
        if (id == R.id.btn_share) {
            ((VideoPlayActivity) context).shareVideo();
            return;
        }
    }

    /**
     * onCoverHidden fires after the cover fade has finished. onCoverShown fires when
     * onPageInWindow forces the cover visible.
     */
    public interface CoverListener {
        void onCoverHidden();

        void onCoverShown();
    }

    /**
     * 第一帧渲染完成：延迟100毫秒后渐变隐藏封面
     */
    public void onFirstFrame() {
        AppLogger.log("VideoPlayWrapViewHolder", "onFirstFrame: 延迟1秒隐藏封面");
        // Replaces any pending fade, so only one is queued at a time.
        if (hideCoverTask != null && handler != null) {
            handler.removeCallbacks(hideCoverTask);
        }
        hideCoverTask = new Runnable() {
            @Override
            public void run() {
                AppLogger.log("VideoPlayWrapViewHolder", "onFirstFrame: 1秒到，0.5秒渐变隐藏封面");
                if (cover != null && cover.getVisibility() == View.VISIBLE) {
                    // After the 100 ms delay the fade takes another 100 ms, so the cover is gone
                    // about 200 ms after the first frame. A cover that is already hidden is
                    // skipped.
                    cover.animate()
                            .alpha(0f)
                            .setDuration(100)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    if (cover != null) {
                                        // INVISIBLE keeps the cover's layout space. Alpha goes
                                        // back to 1, so the next setVisibility(VISIBLE) shows the
                                        // cover opaque.
                                        cover.setVisibility(View.INVISIBLE);
                                        cover.setAlpha(1f);
                                        if (listener != null) {
                                            listener.onCoverHidden();
                                        }
                                    }
                                }
                            })
                            .start();
                }
                // Clears the field, so later calls see no pending task.
                hideCoverTask = null;
            }
        };
        if (handler != null) {
            handler.postDelayed(hideCoverTask, 100);
        }
    }

    /**
     * 页面滑入窗口：显示封面
     */
    public void onPageInWindow() {
        AppLogger.log("VideoPlayWrapViewHolder", "onPageInWindow: 滑入 hasDrawable=" + (cover != null && cover.getDrawable() != null) + " visibility=" + (cover != null ? cover.getVisibility() : -1) + " id=" + (videoBean != null ? videoBean.getId() : "null") + " mCurPageShowed=" + pageShowed);
        // Runs only while the page is not marked shown, so the page being watched never gets its
        // cover back from this call.
        if (!pageShowed) {
            // 清除之前可能存在的延迟隐藏任务
            if (hideCoverTask != null && handler != null) {
                handler.removeCallbacks(hideCoverTask);
            }
            hideCoverTask = null;
            if (cover != null) {
                // 在窗口滑入时强制显示封面
                cover.animate().cancel();
                if (cover.getVisibility() != View.VISIBLE) {
                    cover.setVisibility(View.VISIBLE);
                }
                cover.setAlpha(1f);
                if (listener != null) {
                    listener.onCoverShown();
                }
            }
        }
    }

    /**
     * 页面滑出窗口：取消延迟隐藏任务，封面保持显示
     */
    public void onPageOutWindow() {
        // Clearing the flag lets the next onPageInWindow restore the cover for this page.
        pageShowed = false;
        // 取消延迟隐藏任务
        if (hideCoverTask != null && handler != null) {
            handler.removeCallbacks(hideCoverTask);
            hideCoverTask = null;
        }
        AppLogger.log("VideoPlayWrapViewHolder", "onPageOutWindow: 滑出 hasDrawable=" + (cover != null && cover.getDrawable() != null) + " visibility=" + (cover != null ? cover.getVisibility() : "null") + " id=" + (videoBean != null ? videoBean.getId() : "null"));
        if (cover != null) {
            // Stops any running fade and leaves the cover fully visible, so the page shows its
            // cover when it slides back in.
            cover.animate().cancel();
            // 确保封面可见，滑出时不隐藏
            if (cover.getVisibility() != View.VISIBLE) {
                cover.setVisibility(View.VISIBLE);
            }
            cover.setAlpha(1f);
        }
    }

    /**
     * 页面切换完成：标记当前页面已显示
     */
    public void onPageSelected() {
        // From here on, onPageInWindow does nothing for this page and follow results animate.
        pageShowed = true;
        AppLogger.log("VideoPlayWrapViewHolder", "onPageSelected: id=" + (videoBean != null ? videoBean.getId() : "null"));
    }

    public void setListener(CoverListener coverListener) {
        this.listener = coverListener;
    }

    /**
     * 绑定数据
     *
     * @param data        VideoBean
     * @param isFirstData 刷新时的 payload，为 null 时加载封面和头像
     */
    public void bindData(VideoBean data, Object isFirstData) {
        // A null bean is ignored and the previous binding stays.
        if (data == null) {
            return;
        }
        videoBean = data;
        lastCoverUrl = null;
        UserBean u = videoBean.getUserBean();
        // A null payload means a full bind, which loads the cover and avatar. A non-null payload
        // only refreshes counts and button states, so the cover is not reloaded.
        if (isFirstData == null) {
            if (cover != null) {
                AppLogger.log("VideoPlayWrapViewHolder", "setData: payload=null → 调用 setCoverImage, id=" + videoBean.getId() + " hasDrawable=" + (cover.getDrawable() != null) + " visibility=" + cover.getVisibility());
                setCoverImage();
            }
            if (u != null && avatar != null) {
                ImageLoader.display(context, u.getAvatar(), avatar);
            }
        } else {
            AppLogger.log("VideoPlayWrapViewHolder", "setData: payload!=null → 跳过封面加载, id=" + videoBean.getId());
        }
        if (likeButton != null) {
            if (videoBean.getLike() == 1) {
                likeButton.setImageResource(R.mipmap.newui_icon_like_liked2);
                int dp6 = (int) (6 * context.getResources().getDisplayMetrics().density);
                likeButton.setPadding(dp6, dp6, dp6, dp6);
            } else {
                likeButton.setImageResource(R.drawable.newui_icon_like_not2);
                likeButton.setPadding(0, 0, 0, 0);
            }
        }
        if (likeCount != null) {
            likeCount.setText(videoBean.getLikeNum());
        }
        if (commentCount != null) {
            commentCount.setText(videoBean.getCommentNum());
        }
        if (u != null && attentButton != null) {
            String uid = u.getId();
            // The follow button shows only when the author id is set and is not the logged-in
            // user. Otherwise it is made INVISIBLE, which keeps its space in the layout.
            boolean show = !TextUtils.isEmpty(uid) && !uid.equals(UserSession.getInstance().getUid());
            if (show) {
                if (attentButton.getVisibility() != View.VISIBLE) {
                    attentButton.setVisibility(View.VISIBLE);
                }
                if (videoBean.getAttent() == 1) {
                    attentButton.setImageDrawable(attentDrawable);
                } else {
                    attentButton.setImageDrawable(unattentDrawable);
                }
            } else {
                if (attentButton.getVisibility() == View.VISIBLE) {
                    attentButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (collectButton != null) {
            if (videoBean.getCollect() == 1) {
                collectButton.setImageResource(R.drawable.icon_video_player_collect_yes);
            } else {
                collectButton.setImageResource(R.drawable.icon_video_player_collect_no);
            }
        }
    }

    /**
     * 加载封面图片，封面的url优先取thumb，取不到再取thumbs
     */
    private void setCoverImage() {
        // Falls back to thumbs only when thumb is null or empty.
        String url = videoBean.getThumb();
        if (TextUtils.isEmpty(url)) {
            url = videoBean.getThumbs();
        }
        if (TextUtils.equals(url, lastCoverUrl) && cover != null && cover.getDrawable() != null) {
            AppLogger.log("VideoPlayWrapViewHolder", "setCoverImage: 跳过重复加载 id=" + videoBean.getId() + " url=" + url);
            return;
        }
        lastCoverUrl = url;
        final long startTime = System.currentTimeMillis();
        // Captures the bean this load is for. If the holder has been rebound to another bean
        // before the image arrives, onLoaded drops the result.
        final VideoBean requestBean = videoBean;
        AppLogger.log("VideoPlayWrapViewHolder", "setCoverImage: 开始加载 id=" + videoBean.getId() + " url=" + url + " coverWidth=" + cover.getWidth() + " coverHeight=" + cover.getHeight());
        ImageLoader.loadWithCallback(context, url, new ImageLoader.ImageCallback() {
            @Override
            public void onLoaded(android.graphics.drawable.Drawable resource) {
                long loadTime = System.currentTimeMillis() - startTime;
                if (requestBean != videoBean) {
                    return;
                }
                AppLogger.log("VideoPlayWrapViewHolder", "setCoverImage: ✅ onLoadSuccess id=" + videoBean.getId() + " 耗时=" + loadTime + "ms drawableSize=" + resource.getIntrinsicWidth() + "x" + resource.getIntrinsicHeight());
                if (VideoPlayViewHolder.this.cover != null) {
                    VideoPlayViewHolder.this.cover.setImageDrawable(resource);
                    AppLogger.log("VideoPlayWrapViewHolder", "setCoverImage: ✅ mCover.setImageDrawable 完成 id=" + videoBean.getId());
                }
            }

            @Override
            public void onFailed() {
                long loadTime = System.currentTimeMillis() - startTime;
                // A failure leaves whatever drawable the cover already holds.
                AppLogger.log("VideoPlayWrapViewHolder", "setCoverImage: ❌ onLoadFailed id=" + videoBean.getId() + " 耗时=" + loadTime + "ms");
            }
        });
    }

    /**
     * 设置点赞动画的Drawable数组
     */
    public void setFrames(Drawable[] frames) {
        // Each call builds a new animator from the given frames.
        this.frames = frames;
        initFrameAnimator();
    }

    /**
     * 设置点击事件
     */
    public void setClickAction(Runnable clickAction) {
        this.clickAction = clickAction;
    }

    /**
     * 初始化点赞动画
     */
    private void initFrameAnimator() {
        // With null or empty frames the animator is not built. clickLike then skips the frame
        // animation and only logs.
        if (frames == null || frames.length <= 0) {
            return;
        }
        // Animates from 0 up to the frame count over 800 ms, and the integer part of the value
        // picks the frame. With 8 frames each one shows for about 100 ms. The final value equals
        // the count, so it is clamped to the last frame.
        likeAnimator = ValueAnimator.ofFloat(0, frames.length);
        likeAnimator.setDuration(800);
        likeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int index = (int) value;
                if (index >= frames.length) {
                    index = frames.length - 1;
                }
                // The drawable is set only when the index changes, not on every tick.
                if (frameIndex != index) {
                    frameIndex = index;
                    if (likeButton != null) {
                        likeButton.setImageDrawable(frames[index]);
                    }
                }
            }
        });
        likeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                frameIndex = -1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when the animator is cancelled, so the button ends on the static liked
                // icon either way.
                if (likeButton != null) {
                    likeButton.setImageResource(R.mipmap.newui_icon_like_liked2);
                }
            }
        });
    }

    /**
     * 播放点赞弹跳动画
     */
    private void playLikeBounce() {
        if (likeButton == null) return;
        View target = likeButton;
        // The peaks are scaled from the current scale. At a scale of 1 they are 1.25, 1.35 and
        // 1.15.
        float s = target.getScaleX();
        // 第一轮
        ObjectAnimator s1a = ObjectAnimator.ofFloat(target, "scaleX", s, s * 1.25f, s);
        ObjectAnimator s1b = ObjectAnimator.ofFloat(target, "scaleY", s, s * 1.25f, s);
        s1a.setDuration(120);
        s1b.setDuration(120);
        // 第二轮（力度稍大）
        ObjectAnimator s2a = ObjectAnimator.ofFloat(target, "scaleX", s, s * 1.35f, s);
        ObjectAnimator s2b = ObjectAnimator.ofFloat(target, "scaleY", s, s * 1.35f, s);
        s2a.setDuration(140);
        s2b.setDuration(140);
        // 第三轮（力度最小）
        ObjectAnimator s3a = ObjectAnimator.ofFloat(target, "scaleX", s, s * 1.15f, s);
        ObjectAnimator s3b = ObjectAnimator.ofFloat(target, "scaleY", s, s * 1.15f, s);
        s3a.setDuration(100);
        s3b.setDuration(100);
        // The three rounds play one after another, each with X and Y together, for 120 + 140 + 100
        // = 360 ms in all.
        AnimatorSet set = new AnimatorSet();
        set.play(s1a).with(s1b);
        set.play(s2a).with(s2b).after(s1a);
        set.play(s3a).with(s3b).after(s2a);
        set.start();
    }

    /** The cover callback (setListener). */
    public void setCoverListener(CoverListener coverListener) {
        // Same effect as setListener.
        setListener(coverListener);
    }

    /** The inflated item view. */
    public View getContentView() {
        // The root view is the one whose taps go to clickAction.
        return contentView;
    }
}

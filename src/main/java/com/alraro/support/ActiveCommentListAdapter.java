/*
 * Extends BaseRecyclerAdapter and uses its items, context and recyclerView fields directly. Rows
 * are built in code in onCreateViewHolder and filled in onBindViewHolder. Each update method finds
 * the post through indexOf or a loop, changes the bean and notifies only the rows it touched. A
 * tap on the counts line opens a dialog with its own ActiveCommentAdapter, which the first page of
 * comments from ApiClient2 then fills.
 */
package com.alraro.support;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.main.bean.ActiveBean;
import com.alraro.main.bean.ActiveCommentBean;

import java.util.Arrays;
import java.util.List;

/**
 * Posts of the activity (dynamic) feed, one row each: the text, the topic and the images when it has them, the
 * video's play link when it has one, then likes and comments (tapped, the post's comments). The feed's events (a new comment count, a like, a follow, a deleted post) update the rows in place.
 */
public class ActiveCommentListAdapter extends BaseRecyclerAdapter<ActiveBean> {

    public ActiveCommentListAdapter(Context context) {
        super(context);
    }

    public ActiveCommentListAdapter(Context context, List<ActiveBean> items) {
        super(context, items);
    }

    /**
     * Linear search by post id. It returns -1 for a null list, a null id or no match, and every
     * caller treats -1 as nothing to do. With duplicate ids only the first row is found.
     */
    private int indexOf(String activeId) {
        if (items == null || activeId == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (activeId.equals(items.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public void onCommentChanged(String activeId, int commentNum) {
        int i = indexOf(activeId);
        if (i >= 0) {
            items.get(i).setCommentNum(commentNum);
            notifyItemChanged(i);
        }
    }

    /**
     * Notifies only the removed position, so the rows after it shift up by one without a full
     * redraw.
     */
    public void removeActive(String activeId) {
        int i = indexOf(activeId);
        if (i >= 0) {
            items.remove(i);
            notifyItemRemoved(i);
        }
    }

    /** from tells which screen liked the post; every copy of the post takes the new state. */
    public void updateLike(String activeId, int from, int isLike, String likeNum) {
        // Both like fields change before the single notify, so the row redraws once with a state
        // and count that agree.
        int i = indexOf(activeId);
        if (i >= 0) {
            items.get(i).setIsLike(isLike);
            items.get(i).setLikeNum(likeNum);
            notifyItemChanged(i);
        }
    }

    /** Every post of this user takes the new follow state. */
    public void updateFollow(String uid, int isAttention) {
        // This method walks every row instead of stopping at the first match, because one user can
        // have several posts in the feed.
        if (items == null || uid == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (uid.equals(items.get(i).getUid())) {
                items.get(i).setIsAttention(isAttention);
                notifyItemChanged(i);
            }
        }
    }

    /** Detaches from the list it is shown in. */
    public void release() {
        // Drops the reference the base class holds to the RecyclerView.
        recyclerView = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12dp converted by hand from the display density; for example, density 3 gives 36 pixels.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView content = new TextView(context);
        content.setTextColor(Color.BLACK);
        TextView topic = new TextView(context);
        topic.setTextColor(Color.BLUE);
        GridLayout images = new GridLayout(context);
        // Three columns, so a fourth image wraps to a second row.
        images.setColumnCount(3);
        TextView counts = new TextView(context);
        counts.setTextColor(Color.GRAY);
        TextView video = new TextView(context);
        video.setTextColor(Color.BLUE);
        video.setText("播放视频");
        video.setPadding(0, pad, 0, pad);
        row.addView(content);
        row.addView(topic);
        row.addView(images);
        row.addView(video);
        row.addView(counts);
        // The holder keeps direct references to the child views, so binding needs no view lookups.
        return new Holder(row, content, counts, video, topic, images);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        ActiveBean bean = items.get(position);
        holder.content.setText(bean.getContent());
        // Visibility and text are both set on every bind because rows are reused; otherwise a
        // reused row would keep the previous post's topic.
        holder.topic.setVisibility(TextUtils.isEmpty(bean.getTopic()) ? View.GONE : View.VISIBLE);
        holder.topic.setText("#" + bean.getTopic());
        showImages(holder.images, bean.getThumb());
        // A null like count shows as 0. For example, isLike 1, likes "5" and 3 comments read "已赞 5
        // 评论 3".
        String likes = bean.getLikeNum() == null ? "0" : bean.getLikeNum();
        holder.counts.setText((bean.getIsLike() == 1 ? "已赞 " : "赞 ") + likes + "   评论 " + bean.getCommentNum());
        // A post with a video plays it (ActiveVideoPlayActivity).
        holder.video.setVisibility(TextUtils.isEmpty(bean.getVideo()) ? View.GONE : View.VISIBLE);
        // Both listeners are set again on every bind, so a tap on a reused row acts on the post it
        // shows now.
        holder.video.setOnClickListener(v -> ActivityLauncher.playVideo(context, null, bean.getVideo()));
        holder.counts.setOnClickListener(v -> showComments(bean));
    }

    /** The post's images, three to a row, one for each address. */
    private void showImages(GridLayout images, String thumbs) {
        images.removeAllViews();
        // Each image is 96dp square; size / 24 gives a 4dp margin above it and to its right.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        // A null or empty string adds no images. Otherwise each ";"-separated part becomes one
        // image, so "a;b" gives two.
        for (String url : TextUtils.isEmpty(thumbs) ? new String[0] : thumbs.split(";")) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(0, size / 24, size / 24, 0);
            images.addView(image, params);
            ImageLoader.display(context, url, image);
        }
    }

    /** Tapping a post's counts shows its comments (ActiveCommentAdapter, the post at the top) in a dialog. */
    private void showComments(ActiveBean bean) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        ActiveCommentAdapter commentAdapter = new ActiveCommentAdapter(context, bean);
        list.setAdapter(commentAdapter);
        // Closing the dialog calls release on the comment adapter that belongs to it.
        new AlertDialog.Builder(context).setView(list).setOnDismissListener(d -> commentAdapter.release()).show();
        // The dialog is already showing when page 1 is requested. The reply replaces the comment
        // adapter's items, and a non-zero code leaves the adapter as it was built.
        ApiClient2.getActiveComments(bean.getId(), 1, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // info holds one JSON object string per comment; Arrays.toString joins them as
                // "[a, b]", which fastjson parses as an array.
                if (code == 0) commentAdapter.replaceItems(JSON.parseArray(Arrays.toString(info), ActiveCommentBean.class));
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView counts;
        final TextView video;
        final TextView topic;
        final GridLayout images;

        Holder(View itemView, TextView content, TextView counts, TextView video, TextView topic, GridLayout images) {
            super(itemView);
            this.content = content;
            this.counts = counts;
            this.video = video;
            this.topic = topic;
            this.images = images;
        }
    }
}

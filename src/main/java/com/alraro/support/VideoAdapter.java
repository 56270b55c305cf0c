/*
 * Shows the picker's cells from the items list kept by BaseRecyclerAdapter and turns taps into
 * listener calls. Every CellHolder is built with the one shared click listener, and bind stores
 * the cell's position as its view tag. A tap reads that tag back, looks the bean up in items, and
 * calls openCamera for type 0 or onVideoClick for any other type. Until setListener is called,
 * taps do nothing.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.ChooseVideoBean;
import com.alraro.main.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The video picker's grid: a leading camera cell (ChooseVideoBean type 0) that asks to record, then the device's
 * videos with their length; a tap on a video hands it to the listener.
 */
public class VideoAdapter extends BaseRecyclerAdapter {

    public interface VideoClickListener {
        void openCamera();

        void onVideoClick(ChooseVideoBean bean);
    }

    /**
     * These are the view types. Any bean type other than 0 maps to TYPE_VIDEO, so a bean of type 2
     * gets the video layout.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_VIDEO = 1;

    private VideoClickListener videoClickListener;

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // The click ends here with no call when the cell was never bound, no listener is set,
            // or isAvailable() says no.
            if (tag == null || videoClickListener == null || !isAvailable()) {
                return;
            }
            ChooseVideoBean bean = (ChooseVideoBean) items.get((int) tag);
            if (bean.getType() == 0) {
                videoClickListener.openCamera();
            } else {
                videoClickListener.onVideoClick(bean);
            }
        }
    };

    public VideoAdapter(Context context, List list) {
        super(context, list);
    }

    public void setListener(VideoClickListener listener) {
        this.videoClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return ((ChooseVideoBean) items.get(position)).getType() == 0 ? TYPE_CAMERA : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            // Both layouts share CellHolder. A view missing from a layout leaves its field null,
            // and bind checks for that.
            return new CellHolder(inflater.inflate(R.layout.item_choose_video_camera, parent, false));
        }
        return new CellHolder(inflater.inflate(R.layout.item_choose_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CellHolder) holder).bind((ChooseVideoBean) items.get(position), position);
    }

    class CellHolder extends RecyclerView.ViewHolder {

        final ImageView cover;
        final TextView duration;

        CellHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.video_cover);
            duration = itemView.findViewById(R.id.video_duration);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ChooseVideoBean bean, int position) {
            // The tag is set on every bind so that a recycled cell reports its current position,
            // not the one it was first bound at.
            itemView.setTag(position);
            if (cover != null) {
                Glide.with(itemView.getContext()).load(bean.getVideoFile()).into(cover);
            }
            if (duration != null) {
                duration.setText(bean.getDurationString());
            }
        }
    }
}

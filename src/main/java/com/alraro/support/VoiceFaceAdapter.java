/*
 * Shows a list of LiveVoiceFaceBean items as clickable images in a RecyclerView. Each row's tag
 * holds its bean's index, and one shared listener reads that tag and forwards it to the hosting
 * LiveAudienceActivity.
 */
package com.alraro.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.live.activity.LiveAudienceActivity;
import com.alraro.live.bean.LiveVoiceFaceBean;

import java.util.List;

public class VoiceFaceAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List items;

    /**
     * Shared by every row; the index comes from the tag set in bind, not from the adapter
     * position, and context must be a LiveAudienceActivity or the cast throws.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            if (context != null) {
                ((LiveAudienceActivity) context).onFaceSelected(index);
            }
        }
    };

    public VoiceFaceAdapter(Context context, LayoutInflater inflater, List items) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaceViewHolder vh = (FaceViewHolder) holder;
        // items is a raw List, so each element is cast to LiveVoiceFaceBean here.
        vh.bind((LiveVoiceFaceBean) items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceViewHolder(inflater.inflate(ItemLayoutIds.voiceFaceItem, parent, false));
    }

    class FaceViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public FaceViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(ResourceIds2.faceImage);
            itemView.setOnClickListener(clickListener);
        }

        void bind(LiveVoiceFaceBean faceBean) {
            image.setImageResource(faceBean.getImageRes());
            // The tag is refreshed on every bind, so a recycled row reports its current item's
            // index.
            itemView.setTag(faceBean.getIndex());
        }
    }

}

/*
 * Lists ChooseImageBean items in a grid and keeps at most one of them chosen. Each bound row
 * stores its position as the item view's tag. One shared click listener reads that tag, unchecks
 * the previous choice, checks the new one and redraws both rows. selectedIndex is the only record
 * of the choice, and getSelectedFile reads it; each bean's checked flag only drives the tick icon
 * in bind.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.ChooseImageBean;
import com.alraro.main.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Grid of the device's images (ChooseImageBean) where one image at a time is chosen; a tap on the chosen one
 * clears the choice.
 */
public class ImagePickerAdapter extends BaseRecyclerAdapter {

    /**
     * -1 means nothing is chosen; otherwise this is the position in items whose bean is checked.
     */
    private int selectedIndex = -1;

    /**
     * One instance serves every row. Example: with 2 chosen, a tap on 5 unchecks 2, checks 5 and
     * stores 5; a second tap on 5 unchecks it and stores -1.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // A row that has not been bound yet has no tag, so its taps are ignored.
            if (tag == null) {
                return;
            }
            int index = (int) tag;
            int previous = selectedIndex;
            if (previous >= 0) {
                ((ChooseImageBean) items.get(previous)).setChecked(false);
                notifyItemChanged(previous);
            }
            if (previous == index) {
                selectedIndex = -1;
                return;
            }
            ((ChooseImageBean) items.get(index)).setChecked(true);
            notifyItemChanged(index);
            selectedIndex = index;
        }
    };

    public ImagePickerAdapter(Context context, List list) {
        super(context, list);
    }

    /** The chosen image's file; null when none is chosen. */
    public File getSelectedFile() {
        // This also guards against a list that shrank after the choice was made.
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            return null;
        }
        return ((ChooseImageBean) items.get(selectedIndex)).getImageFile();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickerViewHolder(inflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PickerViewHolder) holder).bind((ChooseImageBean) items.get(position), position);
    }

    class PickerViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final ImageView check;

        PickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.picker_image);
            check = itemView.findViewById(R.id.picker_check);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ChooseImageBean bean, int position) {
            // The tag is refreshed on each bind, because recycled views move to other positions.
            itemView.setTag(position);
            Glide.with(itemView.getContext()).load(bean.getImageFile()).into(image);
            check.setImageResource(bean.isChecked() ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        }
    }
}

package com.alraro.live.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

/**
 * An image view that shows one frame of a frame list at a time (an animation driven from outside by showFrame).
 */
public class FrameImageView extends AppCompatImageView {

    private List<Integer> frames;

    public FrameImageView(Context context) {
        super(context);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<Integer> frames) {
        this.frames = frames;
    }

    /** Shows frame index; an index outside the list is ignored. */
    public void showFrame(int index) {
        if (frames != null && index >= 0 && index < frames.size()) {
            setImageResource(frames.get(index));
        }
    }

    /** Drops the frames and the image shown. */
    public void release() {
        frames = null;
        setImageDrawable(null);
    }
}

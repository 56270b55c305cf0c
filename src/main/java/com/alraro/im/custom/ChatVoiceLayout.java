/*
 * Shows a voice message as a bubble whose width grows with the clip duration and holds a 24dp
 * speaker icon with three frames. Duration and alignment come from XML attributes, and alignment
 * picks both the left or right icon set and the icon's gravity. The icon view is only created in
 * onFinishInflate, so setState and setDuration touch it only after inflation. onMeasure recomputes
 * the width from duration on every pass. The attached message bean is only stored and returned for
 * callers.
 */
package com.alraro.im.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alraro.im.bean.ImMessageBean;
import com.alraro.support.DrawableIds;
import com.alraro.support.DrawableUtil;
import com.alraro.support.Styleables;

public class ChatVoiceLayout extends FrameLayout {

    private int duration;
    /**
     * Any value other than 0 is treated as right, both for the icon set and for the gravity.
     */
    private int alignment; // 0:left, 1:right

    private Context context;
    private ImageView imageView;
    private Drawable[] icons;
    /**
     * Starts at 2 to match the frame that onFinishInflate shows, so a first setState(2) returns
     * early.
     */
    private int state = 2;

    private float density;
    private int maxWidth, baseWidth, stepWidth;

    private ImMessageBean messageBean;

    public ChatVoiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatVoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CHAT_VOICE_LAYOUT);
        duration = a.getInt(Styleables.CHAT_VOICE_LAYOUT_DURATION, 0);
        alignment = a.getInt(Styleables.CHAT_VOICE_LAYOUT_ALIGNMENT, 0);
        a.recycle();

        density = context.getResources().getDisplayMetrics().density;
        maxWidth = dpToPx(200); // in dp
        baseWidth = dpToPx(24); // in dp
        stepWidth = dpToPx(6); // in dp

        icons = new Drawable[3];

        if (alignment == 0) {
            icons[0] = DrawableUtil.getDrawable(context, DrawableIds.VOICE_LEFT_0);
            icons[1] = DrawableUtil.getDrawable(context, DrawableIds.VOICE_LEFT_1);
            icons[2] = DrawableUtil.getDrawable(context, DrawableIds.VOICE_LEFT_2);
        } else {
            icons[0] = DrawableUtil.getDrawable(context, DrawableIds.VOICE_RIGHT_0);
            icons[1] = DrawableUtil.getDrawable(context, DrawableIds.VOICE_RIGHT_1);
            icons[2] = DrawableUtil.getDrawable(context, DrawableIds.VOICE_RIGHT_2);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, density 1.5 and
     * 24dp give (int)36.5 = 36.
     */
    private int dpToPx(int dp) {
        return (int) (this.density * dp + 0.5f);
    }

    /**
     * An index outside 0..2 is still stored but leaves the shown frame unchanged. Before
     * inflation, only the field changes.
     */
    public void setState(int state) {
        if (state == this.state) return;
        if (imageView != null && state >= 0 && state < 3) {
            imageView.setImageDrawable(icons[state]);
        }
        this.state = state;
    }

    /**
     * Shows the frame at index 2 and stores 2 in the state field.
     */
    public void resetState() {
        if (state != 2) {
            if (imageView != null) {
                imageView.setImageDrawable(icons[2]);
            }
            state = 2;
        }
    }

    public ImMessageBean getImMessageBean() {
        return messageBean;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageView = new ImageView(context);

        int width = dpToPx(24);
        LayoutParams lp = new LayoutParams(width, width);
        if (alignment == 0) {
            lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else {
            lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        imageView.setLayoutParams(lp);

        imageView.setImageDrawable(icons[2]);

        addView(imageView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width grows by one step per unit of duration and is then capped. At density 2, a
        // duration of 10 gives 48 + 10*12 = 168px, while 30 gives 408, which is clipped to 400.
        // The width spec from the parent is ignored.
        int w = baseWidth + duration * stepWidth;
        w = w > maxWidth ? maxWidth : w;
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public void setDuration(int duration) {
        // Skipped entirely while imageView is null, so calls made before onFinishInflate do not
        // even store the new duration.
        if (this.duration != duration && imageView != null) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            this.duration = duration;
            int w = baseWidth + this.duration * stepWidth;
            w = w > maxWidth ? maxWidth : w;
            // Uses the same capped formula as onMeasure; writing the layout params requests a new
            // layout pass.
            lp.width = w;
            setLayoutParams(lp);
        }
    }

    public void setImMessageBean(ImMessageBean messageBean) {
        this.messageBean = messageBean;
    }
}

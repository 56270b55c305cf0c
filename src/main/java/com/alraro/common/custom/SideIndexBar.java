/*
 * Holds a list of section titles and the index of the highlighted one. onDraw splits the height
 * into equal cells, one per title. A touch maps the finger's y to a cell and reports it to the
 * listener only when the cell changes. setSelectionIndex moves the highlight without calling the
 * listener, so the list can follow its scrolling without the bar scrolling it again.
 */
package com.alraro.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside the country list: the section titles one under another; touching or sliding over one
 * hands its position to the ActionListener, and the section the list shows is drawn highlighted.
 */
public class SideIndexBar extends View {

    public interface ActionListener {
        void onIndexSelected(int position);
    }

    private final List<String> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ActionListener actionListener;
    /**
     * -1 means nothing is highlighted. setSelectionIndex also gets -1 from indexOf for a title
     * that isn't listed, which clears the highlight.
     */
    private int selected = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setData(List<String> data) {
        sections.clear();
        sections.addAll(data);
        selected = -1;
        invalidate();
    }

    /** Highlights the section with this title (the list scrolled into it). */
    public void setSelectionIndex(String title) {
        int index = sections.indexOf(title);
        if (index != selected) {
            selected = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sections.isEmpty()) {
            return;
        }
        // For example, a 260px bar with 26 titles gives 10px cells, and title 3 is centred at y
        // 35. Subtracting half of ascent plus descent moves the baseline so the text is centred
        // vertically.
        float cell = (float) getHeight() / sections.size();
        for (int i = 0; i < sections.size(); i++) {
            paint.setColor(i == selected ? Color.parseColor("#7E57C2") : Color.GRAY);
            canvas.drawText(sections.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clamped, so a drag above or below the bar picks the first or last title. For
                // example, y 57 on a 260px bar with 26 titles gives index 5.
                int index = Math.min(sections.size() - 1, Math.max(0, (int) (event.getY() / getHeight() * sections.size())));
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (actionListener != null) {
                        actionListener.onIndexSelected(index);
                    }
                }
                return true;
            // Up and other actions are consumed too, so the bar keeps the whole gesture.
            default:
                return true;
        }
    }
}

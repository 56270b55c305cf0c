package com.alraro.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.bean.ChooseCountryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The section headers of the country list, drawn as an item decoration: a grey title row above the first
 * country of each letter, the current section's title pinned at the top, and the OnSectionChangeListener
 * told when the pinned section changes. offset is the number of rows above the first country.
 */
public class CountryAdapter extends RecyclerView.ItemDecoration {

    public interface OnSectionChangeListener {
        void onSectionChanged(String section);
    }

    private final int headerHeight;
    private final int padding;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ChooseCountryBean> data = new ArrayList<>();
    private OnSectionChangeListener onSectionChangeListener;
    private int offset;
    private String currentSection;

    public CountryAdapter(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (28 * density);
        padding = (int) (16 * density);
        background.setColor(Color.parseColor("#F2F2F2"));
        text.setColor(Color.DKGRAY);
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSectionChangeListener(OnSectionChangeListener listener) {
        this.onSectionChangeListener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setData(List<ChooseCountryBean> data) {
        this.data = data;
    }

    private String sectionAt(int adapterPosition) {
        int i = adapterPosition - offset;
        return i >= 0 && i < data.size() ? data.get(i).getIndex() : null;
    }

    private boolean startsSection(int adapterPosition) {
        String section = sectionAt(adapterPosition);
        return section != null && (adapterPosition - offset == 0 || !section.equals(sectionAt(adapterPosition - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsSection(parent.getChildAdapterPosition(view)) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                drawHeader(c, parent, child.getTop() - headerHeight, sectionAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        String section = sectionAt(parent.getChildAdapterPosition(parent.getChildAt(0)));
        if (section == null) {
            return;
        }
        drawHeader(c, parent, parent.getPaddingTop(), section);
        if (!section.equals(currentSection)) {
            currentSection = section;
            if (onSectionChangeListener != null) {
                onSectionChangeListener.onSectionChanged(section);
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String title) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, background);
        c.drawText(title, parent.getPaddingLeft() + padding, top + headerHeight / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}

/*
 * Adds page-change reporting to PagerSnapHelper: after each scroll comes to rest it asks which
 * item is snapped and, if that position differs from the last one reported, records it and calls
 * the listener.
 */
package com.alraro.support;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a full-height list to one item per page and tells its listener the position of the page
 * the list settled on, once per change.
 */
public class PageSnapHelper extends PagerSnapHelper {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private OnPageSelectedListener listener;
    /**
     * Starts at NO_POSITION so the first page the list settles on is reported.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // A null list only detaches the snapping; no scroll listener is added.
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only idle ends count, so a fling that passes several items reports just the item
                // it stops on; with no listener set nothing is tracked and selectedPosition stays
                // as it was.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
                    return;
                }
                View snapView = findSnapView(rv.getLayoutManager());
                if (snapView == null) {
                    return;
                }
                int position = rv.getChildAdapterPosition(snapView);
                if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
                    selectedPosition = position;
                    listener.onPageSelected(position);
                }
            }
        });
    }
}

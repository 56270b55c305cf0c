/*
 * Fixed-count RecyclerView adapter whose items are ImageViews that carry no data of their own.
 * Each bind stores the position on the view as a tag and lets the Callback fill the image. Once
 * attached, the list snaps one page at a time unless a fling listener is already set, and each
 * scroll step reports the first completely visible position as the new selection. A long press
 * reads the tag back and passes the position on. Every Callback call is skipped while no Callback
 * is set.
 */
package com.alraro.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexedAdapter extends RecyclerView.Adapter {
    private Callback callback;
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private View.OnLongClickListener longClickListener;
    private int itemCount = 0;
    /**
     * Stays 0 until a scroll or selectIndex changes it.
     */
    private int selectedIndex = 0;

    public interface Callback {
        void onItemBound(ImageView itemView, int itemIndex);

        void onItemLongClick(int itemIndex);

        void onItemSelected(int itemIndex);
    }

    public IndexedAdapter(Context context, int itemCount) {
        this.itemCount = itemCount;
        this.inflater = LayoutInflater.from(context);
        this.longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A view that was never bound has no tag, so the press is left unconsumed.
                Object tag = v.getTag(ViewIds.itemPosition);
                if (tag == null) {
                    return false;
                }
                int pos = ((Integer) tag).intValue();
                if (IndexedAdapter.this.callback != null) {
                    IndexedAdapter.this.callback.onItemLongClick(pos);
                }
                return true;
            }
        };
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    public int getSelectedPosition() {
        return this.selectedIndex;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must be a LinearLayoutManager and must be set before attaching, or
        // this cast throws.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A PagerSnapHelper registers itself as the fling listener and refuses to attach over an
        // existing one. This check prevents the IllegalStateException that reattaching would
        // otherwise cause.
        if (recyclerView.getOnFlingListener() == null) {
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
        // Replaces, rather than adds to, any single listener set earlier in the same way.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView2, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                // The result is -1 while no item is fully visible, for example mid-swipe, so the
                // old selection is kept. The inequality makes onItemSelected fire once per change:
                // swiping from 2 to 3 reports 3 once, when item 3 first sits fully in view.
                int firstItem = IndexedAdapter.this.layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstItem >= 0 && IndexedAdapter.this.selectedIndex != firstItem) {
                    IndexedAdapter.this.selectedIndex = firstItem;
                    if (IndexedAdapter.this.callback != null) {
                        IndexedAdapter.this.callback.onItemSelected(firstItem);
                    }
                }
            }
        });
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout must be an ImageView, or this cast throws.
            ImageView imageView = (ImageView) itemView;
            this.imageView = imageView;
            imageView.setOnLongClickListener(IndexedAdapter.this.longClickListener);
        }

        void bindPosition(int position) {
            // Rewritten on every bind because recycled holders change position; the long-click
            // listener depends on this tag.
            this.imageView.setTag(ViewIds.itemPosition, Integer.valueOf(position));
            if (IndexedAdapter.this.callback != null) {
                IndexedAdapter.this.callback.onItemBound(this.imageView, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        bindItem(itemViewHolder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this.inflater.inflate(LayoutIds3.imageItem, parent, false));
    }

    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    /**
     * Records and reports the index without scrolling the list, and reports it even when the index
     * is unchanged.
     */
    public void selectIndex(int index) {
        this.selectedIndex = index;
        Callback callback = this.callback;
        if (callback != null) {
            callback.onItemSelected(index);
        }
    }
}

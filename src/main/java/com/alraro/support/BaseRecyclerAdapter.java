/*
 * Generic RecyclerView adapter base that keeps rows in a mutable list and offers clear, append and
 * replace helpers that notify the view. Stable ids are on, and each id is the row position. The
 * mutation helpers do nothing until onAttachedToRecyclerView has stored the RecyclerView, so calls
 * made before attachment are dropped.
 */
package com.alraro.support;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items;

    protected Context context;

    protected LayoutInflater inflater;

    protected RecyclerView recyclerView;

    protected GameItemContext listener;

    public BaseRecyclerAdapter(){
        this.items = new ArrayList<T>();
        // Both constructors inflate from the application context in AppContextHolder, not from a
        // context argument; this form also leaves context null.
        this.inflater = LayoutInflater.from(AppContextHolder.getContext());
        this.setHasStableIds(true);
    }

    public BaseRecyclerAdapter(Context context){
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> items){
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(AppContextHolder.getContext());
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, an item's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    protected boolean isAvailable(){
        return ClickThrottle.canClick();
    }

    public void clearItems(){
        if(recyclerView != null && items != null){
            items.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items){
        // Appends after the current last row: with 10 rows and 5 new ones, startPos is 10 and rows
        // 10 to 14 are announced as inserted. A null or empty list is ignored.
        if(recyclerView != null && this.items != null && items != null && items.size() > 0){
            int startPos = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(startPos, items.size());
        }
    }

    public void replaceItems(List<T> items){
        // Copies into the held list rather than adopting the argument, so a list given to the
        // constructor is changed in place.
        if(recyclerView != null && items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setListener(GameItemContext listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}

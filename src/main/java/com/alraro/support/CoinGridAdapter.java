/*
 * Fills a RecyclerView page with one full-width, 40 dp high, centred TextView per string code,
 * shows the code as EmojiSpans parses it, and passes the raw code to the listener on a tap. The
 * list, inflater and listener are fixed at construction, and only the inflater's context is used.
 */
package com.alraro.support;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** One page of emoji cells (RechargePagerAdapter): each cell shows its code and reports a tap. */
public class CoinGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> items;
    private final LayoutInflater inflater;
    private final ItemClickListener listener;

    public CoinGridAdapter(List<String> items, LayoutInflater inflater, ItemClickListener listener) {
        this.items = items;
        this.inflater = inflater;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are built in code rather than inflated. The empty anonymous subclass below is
        // needed because RecyclerView.ViewHolder is abstract.
        TextView cell = new TextView(inflater.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(40)));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String item = items.get(position);
        ((TextView) holder.itemView).setText(EmojiSpans.parseEmoji(item));
        // The lambda captures the string bound here rather than the position, so a tap reports the
        // code that was on screen. A null listener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

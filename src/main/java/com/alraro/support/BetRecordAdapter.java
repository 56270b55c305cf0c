/*
 * Keeps its own copy of the bet records, which setList replaces all at once, and draws each record
 * as a single TextView filling its page. The holder carries only that TextView. BetRecordItem
 * exposes id and status to callers, while binding reads its other fields directly.
 */
package com.alraro.support;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The live room bet dialog's pager of the user's recent bets (BettingDialogFragment's record pager): one page a bet,
 * showing its issue, play, amount, odds and status.
 */
public class BetRecordAdapter extends RecyclerView.Adapter<BetRecordAdapter.Holder> {

    /** One bet as the dialog reads it from the server's record list. */
    public static class BetRecordItem {
        private final String id;
        private final String issue;
        private final String status;
        /**
         * status is the raw value and statusLabel the text shown; only the label reaches the
         * screen.
         */
        private final String statusLabel;
        private final String playName;
        private final double betAmount;
        private final double odds;

        public BetRecordItem(String id, String issue, String status, String statusLabel, String playName,
                             double betAmount, double odds) {
            this.id = id;
            this.issue = issue;
            this.status = status;
            this.statusLabel = statusLabel;
            this.playName = playName;
            this.betAmount = betAmount;
            this.odds = odds;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /**
     * Items are copied into this list, not held by reference, so later changes to the caller's
     * list show only after setList runs again.
     */
    private final List<BetRecordItem> list = new ArrayList<>();

    public void setList(List<BetRecordItem> items) {
        list.clear();
        // A null list just empties the pager instead of throwing.
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // dark, as the bet dialog's other text on its light panel
        text.setTextColor(0xFF222222);
        text.setGravity(Gravity.CENTER_VERTICAL);
        // Each page fills the pager in both directions.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BetRecordItem item = list.get(position);
        // Locale.ROOT keeps the decimal point a dot on any device locale; for example, issue A1,
        // play 大, amount 10, odds 1.98 and label 已中奖 give "A1  大  10.00 x 1.98  已中奖".
        holder.text.setText(String.format(Locale.ROOT, "%s  %s  %.2f x %.2f  %s", item.issue, item.playName,
                item.betAmount, item.odds, item.statusLabel));
    }
}

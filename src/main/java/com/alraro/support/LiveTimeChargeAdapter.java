/*
 * Backs a RecyclerView list of charge options, built once from the live time coin strings in the
 * session config. Each option shows its coin value, the coin name, "/" and a unit text. One
 * selection is kept in selectedIndex and mirrored by the checked flag on each LiveTimeChargeBean;
 * the shared click listener moves both and notifies the two affected rows. Each item view carries
 * its position as a tag set in bind, which is how the listener knows which row was clicked.
 */
package com.alraro.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.ConfigBean;
import com.alraro.live.bean.LiveTimeChargeBean;

import java.util.ArrayList;
import java.util.List;

public class LiveTimeChargeAdapter extends RecyclerView.Adapter {

    private List items;
    private String coinName;
    private String unitText;
    private int uncheckedColor;
    private int checkedColor;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * -1 means nothing is selected; it stays -1 when there is no config or no coin list, and
     * getSelectedCoin then returns 0.
     */
    private int selectedIndex = -1;

    /**
     * Static accessors that the click listener and ChargeViewHolder use to reach private fields.
     */
    static int getCheckedColor(LiveTimeChargeAdapter adapter) {
        return adapter.checkedColor;
    }

    static int getSelectedIndex(LiveTimeChargeAdapter adapter) {
        return adapter.selectedIndex;
    }

    static String getCoinName(LiveTimeChargeAdapter adapter) {
        return adapter.coinName;
    }

    static List getItems(LiveTimeChargeAdapter adapter) {
        return adapter.items;
    }

    static View.OnClickListener getClickListener(LiveTimeChargeAdapter adapter) {
        return adapter.clickListener;
    }

    static String getUnitText(LiveTimeChargeAdapter adapter) {
        return adapter.unitText;
    }

    static int getUncheckedColor(LiveTimeChargeAdapter adapter) {
        return adapter.uncheckedColor;
    }

    static void setSelectedIndex(LiveTimeChargeAdapter adapter, int value) {
        adapter.selectedIndex = value;
    }

    /**
     * Checks the option whose value equals coin; for example, with options 10, 20 and 30 and coin
     * 20, index 1 is selected. Integer.parseInt throws NumberFormatException on a non-numeric
     * entry, which fails construction.
     */
    public LiveTimeChargeAdapter(Context context, int coin) {
        this.checkedColor = DrawableUtil.getColor(context, ColorIds.textChecked);
        this.uncheckedColor = DrawableUtil.getColor(context, ColorIds.textUnchecked);
        this.unitText = ResourceUtil.getString(ResourceIds.chargeUnit);
        this.items = new ArrayList();
        ConfigBean config = UserSession.getInstance().getConfig();
        if (config != null) {
            this.coinName = config.getCoinName();
            String[] timeCoins = config.getLiveTimeCoin();
            if (timeCoins != null) {
                int length = timeCoins.length;
                for (int i = 0; i < length; i++) {
                    int coinValue = Integer.parseInt(timeCoins[i]);
                    LiveTimeChargeBean bean = new LiveTimeChargeBean(coinValue);
                    if (coinValue == coin) {
                        bean.setChecked(true);
                        this.selectedIndex = i;
                    }
                    this.items.add(bean);
                }
                // nothing matched the current coin: preselect the first option
                if (this.selectedIndex < 0 && !this.items.isEmpty()) {
                    this.selectedIndex = 0;
                    ((LiveTimeChargeBean) this.items.get(0)).setChecked(true);
                }
            }
        }
        this.inflater = LayoutInflater.from(context);
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position set by bind, and a view with no tag is ignored. Clicking
                // the row that is already selected changes nothing, so the listener never clears
                // the selection.
                Object tag = v.getTag();
                if (tag != null) {
                    int clickedIndex = (Integer) tag;
                    if (LiveTimeChargeAdapter.getSelectedIndex(LiveTimeChargeAdapter.this) != clickedIndex) {
                        // The range check skips unchecking when selectedIndex is still -1.
                        if (LiveTimeChargeAdapter.getSelectedIndex(LiveTimeChargeAdapter.this) >= 0 && LiveTimeChargeAdapter.getSelectedIndex(LiveTimeChargeAdapter.this) < LiveTimeChargeAdapter.getItems(LiveTimeChargeAdapter.this).size()) {
                            ((LiveTimeChargeBean) LiveTimeChargeAdapter.getItems(LiveTimeChargeAdapter.this).get(LiveTimeChargeAdapter.getSelectedIndex(LiveTimeChargeAdapter.this))).setChecked(false);
                            LiveTimeChargeAdapter.this.notifyItemChanged(LiveTimeChargeAdapter.getSelectedIndex(LiveTimeChargeAdapter.this));
                        }
                        ((LiveTimeChargeBean) LiveTimeChargeAdapter.getItems(LiveTimeChargeAdapter.this).get(clickedIndex)).setChecked(true);
                        LiveTimeChargeAdapter.this.notifyItemChanged(clickedIndex);
                        LiveTimeChargeAdapter.setSelectedIndex(LiveTimeChargeAdapter.this, clickedIndex);
                    }
                }
            }
        };
    }

    /**
     * ChargeViewHolder casts the inflated root to TextView, so the root of the item layout must be
     * a TextView.
     */
    @Override
    public ChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = this.inflater.inflate(ItemLayoutIds.liveTimeChargeItem, parent, false);
        return new ChargeViewHolder(v);
    }

    public void bindViewHolder(ChargeViewHolder holder, int position) {
        LiveTimeChargeBean bean = (LiveTimeChargeBean) this.items.get(position);
        holder.bind(bean, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns 0 when no option is selected or the index is out of range.
     */
    public int getSelectedCoin() {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            return ((LiveTimeChargeBean) this.items.get(this.selectedIndex)).getCoin();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this untyped override; the cast holds because onCreateViewHolder only
        // creates ChargeViewHolder.
        this.bindViewHolder((ChargeViewHolder) holder, position);
    }

    /**
     * Inner class, so it can reach the adapter's fields; the shared click listener is attached
     * once, when the holder is created.
     */
    class ChargeViewHolder extends RecyclerView.ViewHolder {
        TextView coinText;

        public ChargeViewHolder(View itemView) {
            super(itemView);
            this.coinText = (TextView) itemView;
            itemView.setOnClickListener(LiveTimeChargeAdapter.getClickListener(LiveTimeChargeAdapter.this));
        }

        void bind(LiveTimeChargeBean b, int pos) {
            // The position tag is refreshed on every bind because recycled views move between
            // positions.
            this.itemView.setTag(pos);
            this.coinText.setText(StringUtil.concat(String.valueOf(b.getCoin()), LiveTimeChargeAdapter.getCoinName(LiveTimeChargeAdapter.this), "/", LiveTimeChargeAdapter.getUnitText(LiveTimeChargeAdapter.this)));
            // The checked option uses the checked text colour and every other option the unchecked
            // one.
            if (b.isChecked()) {
                this.coinText.setTextColor(LiveTimeChargeAdapter.getCheckedColor(LiveTimeChargeAdapter.this));
            } else {
                this.coinText.setTextColor(LiveTimeChargeAdapter.getUncheckedColor(LiveTimeChargeAdapter.this));
            }
        }
    }
}

/*
 * Recycler adapter for a single-choice list of location POIs, each row showing a title, an address
 * and a check mark. selectedIndex tracks the one checked row: replaceItems checks and selects the
 * first new item. A row click unchecks the old selection, checks the clicked one and refreshes
 * both rows with a payload, so bind redraws only their check icons. Clicks are also forwarded to
 * the base listener.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.TxLocationPoiBean;

import java.util.List;

public class PoiLocationAdapter extends BaseRecyclerAdapter {

    /**
     * Index into items of the checked row; replaceItems resets it to 0 even when the new list is
     * empty.
     */
    private int selectedIndex;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's position comes from the tag that bind stores; a row not yet bound has no
            // tag and is ignored.
            Object tag = v.getTag();
            if (tag == null)
                return;
            int index = (int) tag;
            TxLocationPoiBean bean = (TxLocationPoiBean) items.get(index);
            if (selectedIndex != index) {
                ((TxLocationPoiBean) items.get(selectedIndex)).setChecked(false);
                bean.setChecked(true);
                // Notifying both rows with a payload rebinds just their check icons instead of
                // whole rows.
                notifyItemChanged(selectedIndex, "payload");
                notifyItemChanged(index, "payload");
                selectedIndex = index;
            }
            // The listener is told even when the already selected row is tapped again.
            if (listener != null) {
                listener.onItemClick(bean, index);
            }
        }
    };

    public PoiLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payLoads) {
        Object pl = null;
        // Only the first payload is used; an empty payload list means a full bind.
        if (payLoads.size() > 0) {
            pl = payLoads.get(0);
        }
        TxLocationPoiBean bean = (TxLocationPoiBean) items.get(position);
        ((PoiViewHolder) holder).bind(bean, position, pl);
    }

    public TxLocationPoiBean getSelectedItem() {
        // Returns null for a missing list or an index outside it, such as selection 0 of an empty
        // list.
        if (items == null || selectedIndex < 0 || selectedIndex >= items.size())
            return null;
        return (TxLocationPoiBean) items.get(selectedIndex);
    }

    @NonNull
    @Override
    public PoiLocationAdapter.PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoiLocationAdapter.PoiViewHolder(inflater.inflate(ViewIds6.menuDivider, parent, false));
    }

    @Override
    public void replaceItems(List newItems) {
        if (newItems.size() > 0) {
            ((TxLocationPoiBean) newItems.get(0)).setChecked(true);
        }
        selectedIndex = 0;
        super.replaceItems(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView addressView;
        ImageView checkIcon;
        View divider;

        public PoiViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(Ids.Z);
            addressView = itemView.findViewById(Ids.a);
            checkIcon = itemView.findViewById(Ids.O);
            divider = itemView.findViewById(Ids.I);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(TxLocationPoiBean bean, int pos, Object payload) {
            itemView.setTag(pos);
            if (payload == null) {
                titleView.setText(bean.getTitle());
                addressView.setText(bean.getAddress());
                // The last row's divider is hidden with INVISIBLE, which keeps its space, and
                // other rows show it again because holders are reused.
                if (pos == items.size() - 1) {
                    if (divider.getVisibility() == View.VISIBLE) {
                        divider.setVisibility(View.INVISIBLE);
                    }
                } else if (divider.getVisibility() != View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
            if (bean.isChecked()) {
                checkIcon.setImageResource(StringIds7.STRING_ID_1);
            } else {
                checkIcon.setImageDrawable(null);
            }
        }
    }
}

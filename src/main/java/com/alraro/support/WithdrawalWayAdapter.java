/*
 * A RecyclerView ListAdapter that shows withdrawal methods, one row each with an icon, a name and
 * a cash-take rate, and reports taps to a GameItemContext. setList hands a new list to submitList,
 * which diffs it against the current list with DIFF_CALLBACK so that only changed rows are
 * rebound.
 */
package com.alraro.support;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.bean.WithdrawalWayBean;

public class WithdrawalWayAdapter extends ListAdapter<WithdrawalWayBean, WithdrawalWayAdapter.WayViewHolder> {

    private GameItemContext listener;

    public WithdrawalWayAdapter(GameItemContext listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    /**
     * Rows are matched by name, with TextUtils.equals treating two null names as equal, and they
     * count as unchanged when their types are equal; a change in icon or cash take alone, with the
     * same name and type, is not rebound.
     */
    public static final DiffUtil.ItemCallback<WithdrawalWayBean> DIFF_CALLBACK = new DiffUtil.ItemCallback<WithdrawalWayBean>() {
        @Override
        public boolean areItemsTheSame(WithdrawalWayBean oldItem, WithdrawalWayBean newItem) {
            return TextUtils.equals(oldItem.getName(), newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(WithdrawalWayBean oldItem, WithdrawalWayBean newItem) {
            return oldItem.getType().equals(newItem.getType());
        }
    };

    @Override
    public WayViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_withdrawal_way, parent, false);
        return new WayViewHolder(view);
    }

    public class WayViewHolder extends RecyclerView.ViewHolder {

        private TextView cashTakeView;
        private ImageView iconView;
        private TextView nameView;
        private View rootView;

        public WayViewHolder(View itemView) {
            super(itemView);
            cashTakeView = itemView.findViewById(IdRes.tv_cash_take);
            iconView = itemView.findViewById(IdRes.iv_icon);
            nameView = itemView.findViewById(IdRes.tv_name);
            rootView = itemView;
        }

        void bind(WithdrawalWayBean bean) {
            ImageLoader.loadStableUrl(iconView.getContext(), bean.getIcon(), iconView);
            nameView.setText(bean.getName());
            // The rate is passed as one format argument with '%' appended, so a cash take of 5
            // becomes '5%' in the cash_take_rate string.
            cashTakeView.setText(cashTakeView.getContext().getString(StringIds2.cash_take_rate, bean.getCashTake() + "%"));
        }
    }

    @Override
    public void onBindViewHolder(WayViewHolder holder, int position) {
        WithdrawalWayBean bean = getItem(position);
        holder.bind(bean);
        // A new listener is set on each bind and captures this bean, so a tap reports the type of
        // the item last bound to the row, with -1 as the second argument.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean.getType(), -1);
            }
        });
    }

    /** Shows the withdrawal methods (submitList). */
    public void setList(java.util.List<WithdrawalWayBean> list) {
        submitList(list);
    }
}

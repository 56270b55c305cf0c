/*
 * A recycler adapter that lists daily tasks, each row showing a title, a tip, a divider and an
 * action label that reflects the task's status. Status 0 is pending, 1 is claimable, and any other
 * value is done. Tapping a claimable row's action calls LiveApi.claimDailyTask. On result code 0
 * the bean becomes status 2 and the row is rebound with a payload, so only the action label
 * changes.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.live.bean.DailyTaskBean;

import java.util.List;
import com.alraro.main.R;

public class DailyTaskAdapter extends BaseRecyclerAdapter {

    /**
     * Labels, colours and drawables are resolved once in the constructor and then shared by every
     * row.
     */
    private String pendingLabel;
    private String claimLabel;
    private String doneLabel;
    private int pendingTextColor;
    private int doneTextColor;
    private Drawable doneBackground;
    private Drawable claimBackground;

    /**
     * One listener serves all rows and reads the row position from the action view's tag, which is
     * set during a full bind. Taps on rows that are not in status 1 do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            final DailyTaskBean dailyTaskBean = (DailyTaskBean) items.get(position);
            if (dailyTaskBean.getStatus() == 1) {
                LiveApi.claimDailyTask(dailyTaskBean.getId(), new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String message, String[] data) {
                        // Any code other than 0 leaves the status unchanged; the server message is
                        // shown as a toast in both cases.
                        if (code == 0) {
                            dailyTaskBean.setStatus(2);
                            // The non-null payload makes bind skip title, tip, tag and divider and
                            // redraw only the action.
                            notifyItemChanged(position, "payload");
                        }
                        ToastUtil.showToast(message);
                    }
                });
            }
        }
    };

    public DailyTaskAdapter(Context context, List items) {
        super(context, items);

        pendingLabel = WordUtil.getString(R.string.live_task_pending);
        claimLabel = WordUtil.getString(R.string.live_task_claim);
        doneLabel = WordUtil.getString(R.string.live_task_done);
        pendingTextColor = DrawableUtil.getColor(context, R.color.task_pending_text);
        doneTextColor = DrawableUtil.getColor(context, R.color.task_done_text);
        doneBackground = DrawableUtil.getDrawable(context, R.drawable.bg_task_done);
        claimBackground = DrawableUtil.getDrawable(context, R.drawable.bg_task_claim);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DailyTaskAdapter.DailyTaskViewHolder(
                inflater.inflate(R.layout.item_daily_task, parent, false));
    }

    /**
     * Left empty because binding happens in the payload overload below, which RecyclerView calls
     * for every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Object tag = null;
        // Only the first payload is used; an empty list means a full bind.
        if (payloads.size() > 0) {
            tag = payloads.get(0);
        }
        ((DailyTaskAdapter.DailyTaskViewHolder) holder).bind(
                (DailyTaskBean) items.get(position), position, tag);
    }

    class DailyTaskViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView tipView;
        TextView actionView;
        View dividerView;

        public DailyTaskViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.task_title);
            tipView = (TextView) itemView.findViewById(R.id.task_tip);
            actionView = (TextView) itemView.findViewById(R.id.task_action);
            dividerView = itemView.findViewById(R.id.task_divider);
            actionView.setOnClickListener(clickListener);
        }

        void bind(DailyTaskBean bean, int position, Object payload) {

            // Runs only on a full bind. The tag stores the position the click listener reads, so
            // it is refreshed whenever the row is rebound in full.
            if (payload == null) {
                titleView.setText(bean.getTitle());
                tipView.setText(bean.getTip());
                actionView.setTag(position);
                // The last row's divider is made INVISIBLE, so it keeps its space. Visibility is
                // set only when it differs from the target value.
                if (position == items.size() - 1) {
                    if (dividerView.getVisibility() == View.VISIBLE) {
                        dividerView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (dividerView.getVisibility() != View.VISIBLE) {
                        dividerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Status 0 returns early with the pending colour and no background. Status 1 and all
            // other values fall through to the done text colour and differ only in label and
            // background.
            switch (bean.getStatus()) {
                case 0:
                    actionView.setText(pendingLabel);
                    actionView.setBackground(null);
                    actionView.setTextColor(pendingTextColor);
                    return;
                case 1:
                    actionView.setText(claimLabel);
                    actionView.setBackground(claimBackground);
                    break;
                default:
                    actionView.setText(doneLabel);
                    actionView.setBackground(doneBackground);
                    break;
            }
            actionView.setTextColor(doneTextColor);
        }
    }
}

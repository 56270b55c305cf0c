/*
 * Shows report reasons as a single-choice list with a header row above them and a text-input
 * footer with a submit button below. Clicking a reason row toggles its checked state in the bean
 * and stores the choice in checkedPosition and checkedBean. It refreshes rows with a payload so
 * only their icon is redrawn. The footer's submit button sends the chosen bean and the trimmed
 * typed text to the OnSubmitListener set through setListener.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.video.bean.VideoReportBean;

import java.util.List;

public class ReportReasonAdapter extends RecyclerView.Adapter {

    /**
     * Adapter positions are laid out as header, then items, then footer. For 3 items the count is
     * 5: position 0 is the header, 1 and 2 are normal rows, 3 (the last item) uses FOOT_TYPE2 and
     * a different layout, and 4 is the footer. Item rows read items.get(position - 1).
     */
    private final static int HEAD_TYPE = -1;
    private final static int NORMAL_TYPE = 0;
    private final static int FOOT_TYPE = -2;
    private final static int FOOT_TYPE2 = 1;

    private List<VideoReportBean> items;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener footerClickListener;
    /**
     * Adapter position of the checked row, not an index into items; -1 means nothing is checked.
     */
    private int checkedPosition;
    private VideoReportBean checkedBean;
    private FooterViewHolder footerHolder;
    private OnSubmitListener listener;

    public ReportReasonAdapter(Context context, List<VideoReportBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        checkedDrawable = DrawableUtil.getDrawable(context, DrawableRes2.icon_checked);
        uncheckedDrawable = DrawableUtil.getDrawable(context, DrawableRes2.icon_unchecked);
        checkedPosition = -1;
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (obj == null) {
                    return;
                }
                // The tag is the adapter position written by bind on a full, payload-free bind.
                int position = (int) obj;
                VideoReportBean bean = ReportReasonAdapter.this.items.get(position - 1);
                // Clicking the checked row again clears the choice, so at most one reason is
                // checked at a time.
                if (checkedPosition == position) {
                    bean.setChecked(false);
                    notifyItemChanged(position, "payload");
                    checkedPosition = -1;
                    checkedBean = null;
                } else {
                    // The previously checked row is unchecked and redrawn before the new one is
                    // marked.
                    if (checkedPosition >= 0) {
                        ReportReasonAdapter.this.items.get(checkedPosition - 1).setChecked(false);
                        notifyItemChanged(checkedPosition, "payload");
                    }
                    bean.setChecked(true);
                    notifyItemChanged(position, "payload");
                    checkedPosition = position;
                    checkedBean = bean;
                }
            }
        };
        footerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerHolder != null) {
                    footerHolder.submit();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with an empty list position 0 is the header and position
        // 1 (size + 1) is the footer.
        if (position == 0) {
            return HEAD_TYPE;
        }
        if (position == items.size() + 1) {
            return FOOT_TYPE;
        }
        if (position == items.size()) {
            return FOOT_TYPE2;
        }
        return NORMAL_TYPE;
    }

    /**
     * Left empty because binding is done in the overload that takes payloads, which RecyclerView
     * calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_TYPE) {
            return new HeaderViewHolder(inflater.inflate(LayoutIds2.item_report_head, parent, false));
        }
        if (viewType == FOOT_TYPE) {
            // The footer holder is created once and kept, so footerClickListener can reach its
            // EditText through footerHolder.
            if (footerHolder == null) {
                footerHolder = new FooterViewHolder(inflater.inflate(LayoutIds2.item_report_foot, parent, false));
            }
            return footerHolder;
        }
        if (viewType == FOOT_TYPE2) {
            return new ItemViewHolder(inflater.inflate(LayoutIds2.item_report_last, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(LayoutIds2.item_report, parent, false));
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Object payload = null;
        // Only the first payload is used. A non-null payload means an icon-only refresh from a
        // click.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        // Header and footer holders are not bound; their content comes from the layout alone.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position - 1), position, payload);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(ViewIds3.img);
            nameView = (TextView) itemView.findViewById(ViewIds3.name);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(VideoReportBean bean, int position, Object payload) {
            // A full bind sets the position tag and the name. A payload bind skips them and only
            // swaps the check icon.
            if (payload == null) {
                itemView.setTag(position);
                nameView.setText(bean.getName());
            }
            icon.setImageDrawable(bean.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        EditText input;

        public FooterViewHolder(View itemView) {
            super(itemView);
            input = (EditText) itemView.findViewById(ViewIds3.edit);
            itemView.findViewById(ViewIds3.btn_submit).setOnClickListener(footerClickListener);
        }

        void submit() {
            // checkedBean may be null when no reason was chosen; the text is passed trimmed,
            // possibly empty.
            String content = input.getText().toString().trim();
            if (listener != null) {
                listener.onSubmit(checkedBean, content);
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnSubmitListener {
        void onSubmit(VideoReportBean bean, String content);
    }
}

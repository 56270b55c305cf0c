/*
 * RecyclerView adapter for a report form. Position 0 is a header, positions 1 to items.size() are
 * selectable options (the last uses its own layout), and position items.size()+1 is a text input
 * with a submit button. Clicking an option toggles single selection through selectedPosition and
 * selectedBean. Submit reads the trimmed input text and passes it, with the selected bean or null,
 * to the registered listener.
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

import com.alraro.live.bean.LiveReportBean;

import java.util.List;

public class LiveReportAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Adapter positions are offset by one from this list because of the header, so option position
     * p maps to items.get(p - 1).
     */
    private List items;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private OnReportSubmitListener listener;
    /**
     * Adapter position of the checked option, or -1 when none is selected.
     */
    private int selectedPosition;
    private LiveReportBean selectedBean;
    /**
     * The single input row's holder, kept so the submit button can reach its EditText.
     */
    private InputHolder inputHolder;

    private View.OnClickListener itemClickListener;
    private View.OnClickListener submitClickListener;

    {
        this.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the adapter position set in bind; views that were never fully
                // bound have no tag and are ignored.
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int pos = ((Integer) tag).intValue();
                LiveReportBean bean = (LiveReportBean) LiveReportAdapter.this.items
                        .get(pos - 1);
                // Clicking the selected option again unselects it, leaving no selection.
                if (LiveReportAdapter.this.selectedPosition == pos) {
                    bean.setChecked(false);
                    LiveReportAdapter.this.notifyItemChanged(pos, "payload");
                    LiveReportAdapter.this.selectedPosition = -1;
                    LiveReportAdapter.this.selectedBean = null;
                } else {
                    // The previous choice is unchecked and redrawn first, so at most one bean
                    // stays checked.
                    if (LiveReportAdapter.this.selectedPosition >= 0) {
                        LiveReportBean old = (LiveReportBean) LiveReportAdapter.this.items
                                .get(LiveReportAdapter.this.selectedPosition - 1);
                        old.setChecked(false);
                        LiveReportAdapter.this.notifyItemChanged(LiveReportAdapter.this.selectedPosition, "payload");
                    }
                    bean.setChecked(true);
                    // The "payload" argument makes bind refresh only the check icon, not the label
                    // or tag.
                    LiveReportAdapter.this.notifyItemChanged(pos, "payload");
                    LiveReportAdapter.this.selectedPosition = pos;
                    LiveReportAdapter.this.selectedBean = bean;
                }
            }
        };
        this.submitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveReportAdapter.this.inputHolder != null) {
                    LiveReportAdapter.this.inputHolder.submit();
                }
            }
        };
    }

    public LiveReportAdapter(Context context, List items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        checkedDrawable = DrawableUtil.getDrawable(context, GiftDrawableIds.reportChecked);
        uncheckedDrawable = DrawableUtil.getDrawable(context, GiftDrawableIds.reportUnchecked);
        selectedPosition = -1;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, position 0 is the header and position 1 equals size+1, so it becomes
        // the input row before the size check below can match.
        if (position == 0) {
            return -1;
        }
        if (position == items.size() + 1) {
            return -2;
        }
        // The last option gets type 1 for its separate layout; for size 3, positions 1 and 2 are
        // type 0 and position 3 is type 1.
        if (position == items.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Adds the header and input rows to the option count.
        return items.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = inflater.inflate(ItemLayoutIds.reportHeader, parent, false);
            return new PlaceholderHolder(view);
        }
        if (viewType == -2) {
            // The input holder is inflated once and returned for any later request for this type,
            // so its typed text stays in one EditText.
            if (inputHolder == null) {
                inputHolder = new InputHolder(
                        inflater.inflate(ItemLayoutIds.reportInput, parent, false));
            }
            return inputHolder;
        }
        View view;
        if (viewType == 1) {
            view = inflater.inflate(ItemLayoutIds.reportOptionLast, parent, false);
            return new OptionHolder(view);
        }
        view = inflater.inflate(ItemLayoutIds.reportOption, parent, false);
        return new OptionHolder(view);
    }

    public void setListener(OnReportSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is looked at; an empty payload list means a full bind.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        if (holder instanceof OptionHolder) {
            ((OptionHolder) holder).bind((LiveReportBean) items.get(position - 1), position, payload);
        }
    }

    class OptionHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public OptionHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(ResourceIds2.reportCheckIcon);
            label = (TextView) itemView.findViewById(ResourceIds2.reportName);
            itemView.setOnClickListener(LiveReportAdapter.this.itemClickListener);
        }

        void bind(LiveReportBean bean, int position, Object payload) {
            // The tag and label are set only on a full bind; payload binds update the icon alone,
            // and the tag they would set is unchanged.
            if (payload == null) {
                itemView.setTag(position);
                label.setText(bean.getName());
            }
            icon.setImageDrawable(bean.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }

    class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    class InputHolder extends RecyclerView.ViewHolder {
        EditText input;

        public InputHolder(View itemView) {
            super(itemView);
            input = (EditText) itemView.findViewById(ResourceIds2.reportEdit);
            itemView.findViewById(ResourceIds2.reportSubmit).setOnClickListener(LiveReportAdapter.this.submitClickListener);
        }

        void submit() {
            // Trimmed text is sent even when it is empty, and selectedBean is null when no option
            // is chosen.
            String text = input.getText().toString().trim();
            if (listener != null) {
                listener.onSubmit(selectedBean, text);
            }
        }
    }

    public interface OnReportSubmitListener {
        void onSubmit(LiveReportBean bean, String remark);
    }
}

/*
 * Lists topics, one row each with a thumbnail, a name and a count text. bind stores the topic in
 * the row's tag, and one shared click listener reads it back and passes it to the base listener's
 * onItemClick with 0.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.bean.ActiveTopicBean;

public class ActiveTopicAdapter extends BaseRecyclerAdapter {

    public ActiveTopicAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(inflater.inflate(LayoutRes.item_active_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only TopicViewHolder, so this cast holds for every row.
        TopicViewHolder vh = (TopicViewHolder) holder;
        ActiveTopicBean bean = (ActiveTopicBean) items.get(position);
        vh.bind(bean);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView nameView;
        TextView numView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(IdRes.thumb);
            nameView = itemView.findViewById(IdRes.name);
            numView = itemView.findViewById(IdRes.num);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ActiveTopicBean bean) {
            ImageLoader.loadStableUrl(context, bean.getThumb(), thumbView);
            nameView.setText(bean.getName());
            numView.setText(bean.getNumString());
            // This tag is what itemClickListener reads. A row with no tag yet is ignored on click.
            itemView.setTag(bean);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ActiveTopicBean bean = (ActiveTopicBean) v.getTag();
            if (bean != null && listener != null) listener.onItemClick(bean, 0);
        }
    };
}

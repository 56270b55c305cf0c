/*
 * Fills items once, in the constructor, from the config's video_class JSON and binds each
 * VideoClassBean to a row. All rows share one click listener, which reads the row position from
 * the tag that bind sets and passes the item and position on. The checked mark comes only from the
 * id given to the constructor.
 */
package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.VideoClassBean;
import com.alraro.main.R;


/**
 * The video classes of the config's video_class list, one row each; the class whose id was given is
 * checked. A click hands the row's VideoClassBean and position to the listener.
 */
public class VideoChooseClassAdapter extends BaseRecyclerAdapter {

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // The click ends here when the row has not been bound yet or no listener is set.
            if (tag == null || listener == null)
                return;
            int position = (int) tag;
            listener.onItemClick(items.get(position), position);
        }
    };

    public VideoChooseClassAdapter(Context context, int checkedClassId) {
        super(context);
        // A missing or unparsable config leaves the list empty.
        try {
            String videoClassJson = UserSession.getInstance().getConfig().getVideoClass();
            if (videoClassJson != null && !videoClassJson.isEmpty()) {
                // Read field by field: fastjson can't build the Kotlin VideoClassBean itself (no kotlin-reflect).
                JSONArray classes = JSON.parseArray(videoClassJson);
                for (int i = 0; i < classes.size(); i++) {
                    JSONObject obj = classes.getJSONObject(i);
                    // getIntValue gives 0 for an absent id, so when checkedClassId is 0 such an
                    // entry shows as checked.
                    int id = obj.getIntValue("id");
                    items.add(new VideoClassBean(id, obj.getString("name"), id == checkedClassId));
                }
            }
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassViewHolder(inflater.inflate(R.layout.item_video_choose_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ClassViewHolder) holder).bind((VideoClassBean) items.get(position), position);
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView checkView;

        ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_class_name);
            checkView = itemView.findViewById(R.id.iv_class_check);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(VideoClassBean bean, int position) {
            // The tag is refreshed on every bind so that a recycled row reports its current
            // position.
            itemView.setTag(position);
            nameView.setText(bean.getName());
            // INVISIBLE rather than GONE keeps the check's space, so the row has the same layout
            // whether it is checked or not.
            checkView.setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

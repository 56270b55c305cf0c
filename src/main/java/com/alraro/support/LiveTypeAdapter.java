/*
 * Lists live room types in a RecyclerView. The constructor builds the beans from the session
 * config's live-type table and marks the one whose id equals checkedId. Each row shows the name
 * and an icon, with the colour and icon chosen by the checked flag. Taps on any row go through one
 * shared listener, which reads the row's position from the view tag and hands the bean and
 * position to the GameItemContext set by setListener.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.ConfigBean;
import com.alraro.live.bean.LiveRoomTypeBean;

import java.util.ArrayList;
import java.util.List;

public class LiveTypeAdapter extends RecyclerView.Adapter {

    private int checkedColor;
    private int uncheckedColor;
    private List roomTypes;
    private LayoutInflater layoutInflater;
    private View.OnClickListener itemListener;
    private GameItemContext listener;


    /**
     * With no config or no live-type table the list stays empty and no rows appear; only the first
     * bean with a matching id is checked.
     */
    public LiveTypeAdapter(Context context, int checkedId) {
        checkedColor = DrawableUtil.getColor(context, ColorIds.checkedText);
        uncheckedColor = Color.WHITE;
        roomTypes = new ArrayList();
        ConfigBean configBean = UserSession.getInstance().getConfig();
        if (configBean != null) {
            String[][] list = configBean.getLiveType();
            if (list != null) {
                roomTypes.addAll(LiveRoomTypeBean.getLiveTypeList(list));
                for (Object o : roomTypes) {
                    LiveRoomTypeBean bean = (LiveRoomTypeBean) o;
                    if (bean.getId() == checkedId) {
                        bean.setChecked(true);
                        break;
                    }
                }

            }
        }
        this.layoutInflater = LayoutInflater.from(context);
        // Created once and attached to every row, so it depends on bind having stored the position
        // as the view's tag; with no listener set, taps are dropped.
        itemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object posObj = v.getTag();
                if (posObj != null) {
                    int position = (int) posObj;
                    if (listener != null) {
                        listener.onItemClick((LiveRoomTypeBean) roomTypes.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return roomTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LiveTypeViewHolder) holder, position);
    }

    /**
     * Public so callers can bind with the concrete holder type; index must lie within 0..size−1 or
     * List.get throws.
     */
    public void bindItem(LiveTypeViewHolder holder, int index) {
        holder.bind((LiveRoomTypeBean) roomTypes.get(index), index);
    }

    @Override
    public LiveTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LiveTypeViewHolder(layoutInflater.inflate(ItemLayoutIds.liveTypeItem, viewGroup, false));
    }


    public void setListener(GameItemContext listener) {
        this.listener = listener;
    }

    /**
     * Inner rather than static so it can reach the adapter's click listener and colours.
     */
    class LiveTypeViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImage;
        TextView nameText;

        public LiveTypeViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(ViewIds.typeIcon);
            nameText = itemView.findViewById(ViewIds.typeName);
            itemView.setOnClickListener(itemListener);
        }

        void bind(LiveRoomTypeBean bean, int index) {
            // the position is read back by the click listener
            itemView.setTag(index);
            nameText.setText(bean.getName());
            if (bean.isChecked()) {
                nameText.setTextColor(checkedColor);
                iconImage.setImageResource(bean.getCheckedIcon());
            } else {
                nameText.setTextColor(uncheckedColor);
                iconImage.setImageResource(bean.getUnCheckedIcon());
            }
        }
    }
}

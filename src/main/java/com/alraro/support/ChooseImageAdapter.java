/*
 * Shows a grid of pickable images plus an add tile, and tracks which images the user has ticked.
 * Each item's type picks the view: type 0 gets the add layout and a plain holder, any other type
 * gets the image layout and a cell holder with a check mark. One shared click listener reads the
 * position from the view's tag, fires onAddClicked for the add tile, or toggles the bean's checked
 * flag, keeps selectedImages in step and reports the new count, refusing to go past maxCount.
 * getSelectedPaths turns the ticked images into file paths.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.ChooseImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择适配器
 */
public class ChooseImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callbacks for the host: the add tile was tapped, or the number of selected images changed.
     */
    public interface ChooserListener {
        void onAddClicked();
        void onSelectionChanged(int selectedCount);
    }

    private Drawable checkedIcon;
    private Context context;
    private List<ChooseImageBean> items;
    /**
     * Beans currently ticked, in tap order; its size is what maxCount is checked against.
     */
    private List<ChooseImageBean> selectedImages;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private ChooserListener listener;
    private int maxCount;
    private Drawable uncheckedIcon;

    public ChooseImageAdapter(Context context, List<ChooseImageBean> items, int maxCount) {
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        selectedImages = new ArrayList<>();
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag holds the position written at bind time, so the tapped bean is found
                    // without asking the holder.
                    int position = (int) tag;
                    ChooseImageBean bean = items.get(position);
                    if (bean.getType() == 0) { // 加号，通知点击监听器
                        if (listener != null) {
                            listener.onAddClicked();
                        }
                    } else { // 正常图片条目
                        if (bean.isChecked()) { // 已经被选中了
                            bean.setChecked(false); // 需要反选
                            // The non-null payload reaches onBindViewHolder, where the cell skips
                            // reloading the image and only swaps the check icon.
                            notifyItemChanged(position, "payload"); // 刷新这一个条目
                            selectedImages.remove(bean);
                            if (listener != null) {
                                listener.onSelectionChanged(selectedImages.size());
                            }
                        } else { // 之前没有选中
                            // With maxCount 9 and 9 already ticked, a tenth tap shows the tip and
                            // changes nothing.
                            if (selectedImages.size() >= maxCount) { // 不能再多选了
                                ToastUtil.show(String.format(ResourceUtil.getString(StringIds8.max_count_tip), maxCount));
                                return;
                            }
                            bean.setChecked(true); // 要求选中
                            notifyItemChanged(position, "payload");
                            selectedImages.add(bean);
                            if (listener != null) {
                                listener.onSelectionChanged(selectedImages.size());
                            }
                        }
                    }
                }
            }
        };
        checkedIcon = DrawableUtil.getDrawable(context, DrawableIds.ic_checked);
        uncheckedIcon = DrawableUtil.getDrawable(context, DrawableIds.ic_unchecked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> datas) {
        Object payload = null;
        // A full rebind comes with an empty payload list, leaving payload null; a partial one
        // carries the payload given to notifyItemChanged.
        if (datas.size()>0){
            payload = datas.get(0);
        }
        ((ImageViewHolder)holder).bindItem(items.get(position), position, payload);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 0 is built as an image cell.
        if (viewType == 0) {
            View view = inflater.inflate(LayoutIds.item_choose_add, viewGroup, false);
            holder = new ImageViewHolder(view);
        } else {
            View view = inflater.inflate(LayoutIds.item_choose_image, viewGroup, false);
            holder = new ImageCellHolder(view);
        }
        return holder;
    }

    class ImageCellHolder extends ImageViewHolder {
        ImageView imageView;
        ImageView checkIcon;

        public ImageCellHolder(View itemView) {
            super(itemView);
            imageView =  (ImageView) itemView.findViewById(ViewIds.img);
            checkIcon =  (ImageView) itemView.findViewById(ViewIds.check);
        }

        @Override
        void bindItem(ChooseImageBean bean, int position, Object payload) {
            super.bindItem(bean, position, payload );
            // Only a full bind loads the image file; a payload bind keeps the loaded picture and
            // refreshes just the check mark.
            if (payload==null){
                ImageLoader.loadFile(context,bean.getImageFile(),imageView);
            }
            checkIcon.setImageDrawable(bean.isChecked() ? checkedIcon : uncheckedIcon);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Every holder, the add tile included, sends clicks to the one shared listener.
            itemView.setOnClickListener(clickListener);
        }

        void bindItem(ChooseImageBean bean, int position, Object payload) {
            // Must be set on every bind because holders are reused for other positions.
            itemView.setTag(position);
        }
    }

    public ArrayList<String> getSelectedPaths(){
        ArrayList<String> selectedPaths = null;
        // Returns null, not an empty list, when nothing is selected or no selected file still
        // exists.
        if (selectedImages != null && selectedImages.size() != 0) {
            for (ChooseImageBean bean : selectedImages) {
                // Only type 1 beans that are still checked and whose file exists add their
                // absolute path.
                if (bean.getType()==1 && bean.isChecked()){
                    File file = bean.getImageFile();
                    if (file!=null && file.exists()){
                        if (selectedPaths==null) selectedPaths = new ArrayList<>();
                        selectedPaths.add(file.getAbsolutePath());
                    }
                }
            }
        }
        return selectedPaths;
    } 
    public void setListener(ChooserListener listener) {
        this.listener = listener;
    }
}

/*
 * Lets the user pick one image from a four-column grid and hands its absolute path back to the
 * caller. ImageListPresenter delivers the image files through its callback, which either shows the
 * empty view or installs an ImagePickerAdapter. The confirm button then reads the adapter's
 * selected file and returns RESULT_OK with the path under selectedImagePath, the key
 * ChatRoomActivity reads.
 */
package com.alraro.im.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.Callback;
import com.alraro.support.GridSpacingDecoration;
import com.alraro.support.ImagePickerAdapter;
import com.alraro.support.ImageListPresenter;
import com.alraro.support.Ids;
import com.alraro.support.LayoutIds;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds;
import com.alraro.support.ToastUtil;

import java.io.File;
import java.util.List;

public class ChatChooseImageActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView imageList;
    private ImageListPresenter imagePresenter;
    private ImagePickerAdapter imageAdapter;

    @Override
    protected int getLayoutId() {
        return LayoutIds.layoutChooseImage;
    }

    @Override
    protected void initData() {
        findViewById(Ids.backButton).setOnClickListener(this);
        findViewById(Ids.confirmButton).setOnClickListener(this);

        imageList = (RecyclerView)findViewById(Ids.imageRecycler);
        imageList.setHasFixedSize(true);
        imageList.setLayoutManager(
            new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        );

        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(
            activity, 0, 1f, 1f
        );
        itemDecoration.setIncludeEdge(true);
        imageList.addItemDecoration(itemDecoration);

        imagePresenter = new ImageListPresenter();
        imagePresenter.setCallback(new Callback() {
            public void onImagesLoaded(List imageFiles) {
                // A null or empty list only reveals the empty view. No adapter is set, so a later
                // confirm tap shows the noImageSelected toast.
                if (imageFiles == null || imageFiles.size() == 0) {
                    View emptyView = findViewById(Ids.emptyView);
                    if(emptyView.getVisibility() != View.VISIBLE){
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // 创建图片选择适配器
                imageAdapter = new ImagePickerAdapter(activity, imageFiles);
                imageList.setAdapter(imageAdapter);
            }

            @Override
            public void callback(Object result) {
                onImagesLoaded((List) result);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons, so it dispatches on the view id.
        int viewId = view.getId();
        if (viewId == Ids.backButton) {
            onBackPressed();
        } else if (viewId == Ids.confirmButton) {
            returnSelectedImage();
        }
    }

    @Override
    protected void onDestroy() {
        imagePresenter.release();
        super.onDestroy();
    }

    /**
     * The screen finishes only when a selected file still exists on disk. A missing adapter, or a
     * null or deleted selection, leaves the screen open and shows a toast instead.
     */
    private void returnSelectedImage() {
        if (imageAdapter != null) {
            File file = imageAdapter.getSelectedFile();
            if (file != null && file.exists()) {
                Intent result = new Intent();
                result.putExtra("selectedImagePath", file.getAbsolutePath());
                setResult(RESULT_OK, result);
                finish();
            } else {
                ToastUtil.show(ResourceUtil.getString(StringIds.imageFileMissing));
            }
        } else {
            ToastUtil.show(ResourceUtil.getString(StringIds.noImageSelected));
        }
    }

}

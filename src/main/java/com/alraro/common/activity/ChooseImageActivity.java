/*
 * Shows the device's images in a four-column grid for multi-selection and returns the chosen file
 * paths to the caller. ImageListPresenter loads images asynchronously; its callback builds the
 * adapter list, and the adapter reports selection changes back through onSelectionChanged, which
 * drives the count label and whether the confirm button accepts clicks. Confirming returns the
 * adapter's selected paths, while onAddClicked takes a single photo through CameraHelper and
 * returns it at once; both results use the "chooseImage" string-list extra with RESULT_OK.
 */
package com.alraro.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.bean.ChooseImageBean;
import com.alraro.support.CameraHelper;
import com.alraro.support.Callback;
import com.alraro.support.ChooseImageAdapter;
import com.alraro.support.FileCallback;
import com.alraro.support.GridSpacingDecoration;
import com.alraro.support.ImageListPresenter;
import com.alraro.support.LayoutIds3;
import com.alraro.support.StringUtil;
import com.alraro.support.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseImageActivity extends BaseActivity implements ChooseImageAdapter.ChooserListener, View.OnClickListener {
    private View confirmButton;
    private TextView confirmText, countText;
    private RecyclerView recyclerView;
    private ChooseImageAdapter adapter;
    private ImageListPresenter presenter;
    /**
     * Selection limit from the "maxCount" extra, 9 when absent; it is passed to the adapter and
     * shown as the denominator of the count label.
     */
    private int maxCount;

    @Override
    protected int getLayoutId() {
        return LayoutIds3.activityChooseImage;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("maxCount", 9);
        confirmButton = findViewById(ViewIds.btnConfirm);
        confirmButton.setOnClickListener(this);
        // Starts unclickable because nothing is selected yet; onSelectionChanged toggles it.
        confirmButton.setClickable(false);
        confirmText = findViewById(ViewIds.confirmText);
        countText = findViewById(ViewIds.selectCount);
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(activity, 0, 5.0F, 5.0F);
        decoration.setIncludeEdge(true);
        recyclerView.addItemDecoration(decoration);
        presenter = new ImageListPresenter();
        presenter.loadImages(new Callback() {
            public void onDataLoaded(List data) {
                // The load can finish after the screen is gone, so the callback stops if the
                // activity or grid is no longer available.
                if (activity == null || getRecyclerView(ChooseImageActivity.this) == null) {
                    return;
                }
                List list = new ArrayList();
                // A ChooseImageBean(0) always heads the list, so the adapter gets at least one
                // item even when no images were found; in that case the no-data view is shown as
                // well.
                list.add(new ChooseImageBean(0));
                if (data != null && data.size() > 0) {
                    list.addAll(data);
                } else {
                    View view = findViewById(ViewIds.noData);
                    if (view != null && view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                setAdapter(ChooseImageActivity.this, new ChooseImageAdapter(activity, list, getMaxCount(ChooseImageActivity.this)));
                getAdapter(ChooseImageActivity.this).setListener(ChooseImageActivity.this);
                getRecyclerView(ChooseImageActivity.this).setAdapter(getAdapter(ChooseImageActivity.this));
            }

            @Override
            public void callback(Object o) {
                // The presenter delivers through callback(Object), so the result is cast to a List
                // and routed to onDataLoaded.
                onDataLoaded((List) o);
            }
        });
    }

    @Override
    public void onAddClicked() {
        CameraHelper.takePicture(ChooseImageActivity.this, new FileCallback() {
            @Override
            public void onFileSelected(File file) {
                // The captured photo is returned as a one-element list under the same extra the
                // confirm path uses, so callers read both results the same way.
                List list = new ArrayList();
                list.add(file.getAbsolutePath());
                Intent intent = new Intent();
                intent.putStringArrayListExtra("chooseImage", (ArrayList)list);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        if (selectedCount == 0) {
            if (countText.getVisibility() == View.VISIBLE) {
                countText.setVisibility(View.GONE);
            }
            confirmText.setTextColor(0xff969696);
            confirmButton.setClickable(false);
        } else {
            if (countText.getVisibility() != View.VISIBLE) {
                countText.setVisibility(View.VISIBLE);
            }
            countText.setText(StringUtil.concat("(", String.valueOf(selectedCount), "/", String.valueOf(maxCount), ")"));
            confirmText.setTextColor(0xff333333);
            confirmButton.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btnConfirm) {
            submitSelection();
        }
    }

    private void submitSelection() {
        // Null until images have loaded, so a confirm before that does nothing.
        if (adapter == null) {
            return;
        }
        ArrayList paths = adapter.getSelectedPaths();
        // An empty selection leaves the screen open with no result set.
        if (paths != null && paths.size() != 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("chooseImage", paths);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending image load before the activity is torn down.
        if (presenter != null) {
            presenter.cancel();
        }
        presenter = null;
        super.onDestroy();
    }
    /**
     * Static accessors through which the anonymous load callback reads and writes this activity's
     * private fields.
     */
    static ChooseImageAdapter getAdapter(ChooseImageActivity activity) {
        return activity.adapter;
    }
    static int getMaxCount(ChooseImageActivity activity) {
        return activity.maxCount;
    }
    static RecyclerView getRecyclerView(ChooseImageActivity activity) {
        return activity.recyclerView;
    }
    static void setAdapter(ChooseImageActivity activity, ChooseImageAdapter adapter) {
        activity.adapter = adapter;
    }
}

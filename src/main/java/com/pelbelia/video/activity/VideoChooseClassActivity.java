/*
 * Lets the user pick a video class from a vertical list and hands the choice back to the calling
 * screen. The incoming "videoId" extra is passed to the adapter. A tapped item comes back through
 * onItemClick and ends the activity with a result.
 */
package com.pelbelia.video.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.common.bean.VideoClassBean;
import com.alraro.support.BaseRecyclerAdapter;
import com.alraro.support.GameItemContext;
import com.alraro.support.StringIds;
import com.alraro.support.LayoutIds2;
import com.alraro.support.ViewIds3;
import com.alraro.support.ResourceUtil;
import com.alraro.support.VideoChooseClassAdapter;

public class VideoChooseClassActivity extends BaseActivity implements GameItemContext {

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return LayoutIds2.activity_video_choose_class;
    }

    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds.video_choose_class));
        // Defaults to 0 when the caller sent no "videoId" extra.
        int videoId = getIntent().getIntExtra("videoId", 0);
        recyclerView = (RecyclerView) findViewById(ViewIds3.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        BaseRecyclerAdapter adapter = new VideoChooseClassAdapter(mContext, videoId);
        // The activity is the adapter's click listener, so a row tap reaches onItemClick with that
        // row's bean and position.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Object o, int position) {
        finishWithClass((VideoClassBean) o, position);
    }

    /**
     * Returns RESULT_OK with the chosen class's id under the "videoId" key and its name under
     * "className", then closes. The position argument is not used.
     */
    public void finishWithClass(VideoClassBean bean, int position) {
        Intent intent = new Intent();
        intent.putExtra("videoId", bean.getId());
        intent.putExtra("className", bean.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

}

/*
 * Adds two images, opens ChatChooseImageActivity and taps both grid cells before confirming. The
 * chat picker keeps only the last image tapped and returns its path under selectedImagePath. Its
 * grid has no camera cell, so the two images are the only items.
 */
package com.alraro.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.Ids;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.MediaStoreFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;

@RunWith(AppTestRunner.class)
public class ChatChooseImageActivityTest {

    @Test
    public void theImageTappedLastGoesBackToTheChat() throws Exception {
        MediaStoreFiles.install();
        File older = MediaStoreFiles.addImage("older", Color.RED);
        MediaStoreFiles.addImage("newer", Color.BLUE);

        ChatChooseImageActivity activity = Robolectric.buildActivity(ChatChooseImageActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(Ids.imageRecycler);
        // The adapter is set only after the media query, so the count is read afterwards.
        AppTestRunner.waitUntil(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Layout makes RecyclerView bind the holders looked up next.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // one image at a time: the newer, then the older (newest first)
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This second tap replaces the first selection, so the older image, at position 1, is the
        // one returned.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(Ids.confirmButton).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(older.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("selectedImagePath"));
    }
}

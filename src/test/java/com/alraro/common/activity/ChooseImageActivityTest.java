/*
 * Adds three images to the media store, opens ChooseImageActivity and taps two grid cells. It
 * confirms the selection and checks that the result intent lists the chosen files' paths in tap
 * order, not display order. The grid loads asynchronously, so the test waits for its adapter and
 * lays it out before using the view holders.
 */
package com.alraro.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.MediaStoreFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class ChooseImageActivityTest {

    @Test
    public void twoImagesPickedGoBackInTheOrderPicked() throws Exception {
        MediaStoreFiles.install();
        File red = MediaStoreFiles.addImage("red", Color.RED);
        File green = MediaStoreFiles.addImage("green", Color.GREEN);
        MediaStoreFiles.addImage("blue", Color.BLUE);

        ChooseImageActivity activity = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(ViewIds.recyclerView);
        // The adapter is set only after the media query finishes, so item counts read earlier
        // would be wrong.
        AppTestRunner.waitUntil(() -> grid.getAdapter() != null);
        // the camera cell, then blue, green, red (newest first)
        assertEquals(4, grid.getAdapter().getItemCount());
        // RecyclerView binds holders only during layout. Without this pass,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // Position 0 is the camera cell, and the images run newest first, so 3 is red and 2 is
        // green. Red, tapped first, must come first in the result even though it is listed after
        // green.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The counter shows picked/limit. Two taps give "(2/9)".
        assertEquals("(2/9)", ((TextView) activity.findViewById(ViewIds.selectCount)).getText().toString());
        activity.findViewById(ViewIds.btnConfirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(red.getAbsolutePath(), green.getAbsolutePath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("chooseImage"));
    }
}

/*
 * Adds two videos to the media store: one with content and a 15 000 ms duration, and one empty. It
 * opens ChooseVideoActivity, checks that only the first is listed with its formatted length, and
 * taps it. Tapping opens a preview dialog fragment, and the test confirms in that dialog. It then
 * checks the result intent for the clip's path and its duration in milliseconds.
 */
package com.alraro.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.main.R;
import com.alraro.support.StringUtil;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.MediaStoreFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(AppTestRunner.class)
public class ChooseVideoActivityTest {

    @Test
    public void theVideoPickedAndPreviewedGoesBackWithItsLength() throws Exception {
        MediaStoreFiles.install();
        // The clip has non-empty content and a stored duration of 15 000 ms, the value checked
        // both in the cell and in the result.
        File clip = MediaStoreFiles.addVideo("clip", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, 15_000L);
        // an empty file is no video
        MediaStoreFiles.addVideo("empty", new byte[0], 9_000L);

        ChooseVideoActivity activity = Robolectric.buildActivity(ChooseVideoActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(ViewIds.recyclerView);
        // The grid's adapter appears only after the asynchronous media query.
        AppTestRunner.waitUntil(() -> grid.getAdapter() != null);
        // the record cell, then the one clip
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        // Compares through StringUtil.formatDuration itself, so the test checks which duration is
        // shown, not the display format.
        assertEquals(StringUtil.formatDuration(15_000L), ((TextView) cell.findViewById(R.id.video_duration)).getText().toString());

        // Passes the click throttle so the tap on the cell is not ignored.
        AppTestRunner.passClickThrottle();
        cell.performClick();
        // The preview is added by a fragment transaction, so the main looper must run before
        // findFragmentByTag can see it.
        ShadowLooper.idleMainLooper();
        DialogFragment preview = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoPreviewDialog");
        preview.getDialog().findViewById(R.id.preview_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(clip.getAbsolutePath(), result.getStringExtra("videoPath"));
        // The result carries the raw milliseconds, not the formatted text.
        assertEquals(15_000L, result.getLongExtra("videoDuration", 0));
    }
}

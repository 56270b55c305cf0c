/*
 * Drives the family application form through a full submit. The text fields are filled, then each
 * of the three image slots gets an image through the real ChooseImageActivity. The submit must
 * finish the form with RESULT_OK and the 提交成功 toast. setUp registers two images with
 * MediaStoreFiles, and pick repeats the chain of slot button, choice dialog, picker and result by
 * hand, since Robolectric does not deliver activity results on its own. Last, the URLs the form
 * kept are downloaded and compared byte for byte with the picked files.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.activity.ChooseImageActivity;
import com.alraro.support.CacheManager2;
import com.alraro.support.IdRes;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.MediaStoreFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(AppTestRunner.class)
public class FamilyApplyActivityTest {

    /**
     * The image files registered in setUp. red is added before blue, so blue is the newer one and
     * comes first in the picker.
     */
    private File red;
    private File blue;

    @Before
    public void setUp() throws Exception {
        // the seeded user 10001 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        MediaStoreFiles.install();
        red = MediaStoreFiles.addImage("red", Color.RED);
        blue = MediaStoreFiles.addImage("blue", Color.BLUE);
    }

    /** Taps the slot's button, "相册" in the choice, then the image at the picker's position (1 is the newest). */
    private static void pick(FamilyApplyActivity form, int button, int position) throws Exception {
        AppTestRunner.passClickThrottle();
        form.findViewById(button).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the choice dialog is 相册. Tapping it starts ChooseImageActivity for a result,
        // which is read back just below.
        shadowOf(choice).clickOnItem(0);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ChooseImageActivity.class.getName(), request.getComponent().getClassName());

        // The picker is built from the exact intent the form sent, so it sees the same extras the
        // form put there.
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(ViewIds.recyclerView);
        // The picker loads its images asynchronously, and its adapter is set only once loading is
        // done.
        AppTestRunner.waitUntil(() -> grid.getAdapter() != null);
        // The grid has three items for two images, so the newest image sits at position 1 and the
        // older at 2, as the javadoc above says.
        assertEquals(3, grid.getAdapter().getItemCount());
        // A RecyclerView creates view holders only after measure and layout. Without this,
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        picker.findViewById(ViewIds.btnConfirm).performClick();
        assertTrue(picker.isFinishing());

        // Robolectric does not route the picker's result back by itself. This hands the form the
        // same request intent with the picker's result code and data, as onActivityResult would
        // receive them.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void theImagesPickedAreShownUploadedAndTheirAddressesSubmitted() throws Exception {
        FamilyApplyActivity form = Robolectric.buildActivity(FamilyApplyActivity.class).setup().get();
        ((EditText) form.findViewById(IdRes.et_name)).setText("小鹿家族");
        ((EditText) form.findViewById(IdRes.et_phone)).setText("13800000001");
        ((EditText) form.findViewById(IdRes.et_address)).setText("杭州市西湖区");
        ((EditText) form.findViewById(IdRes.et_card)).setText("330106199001010011");
        ((EditText) form.findViewById(IdRes.et_intro)).setText("唱歌聊天");

        // Front gets position 1 (blue), back gets 2 (red) and license gets 1 (blue) again. These
        // are the bytes the downloads at the end expect.
        pick(form, IdRes.btn_front, 1);
        pick(form, IdRes.btn_back, 2);
        pick(form, IdRes.btn_license, 1);
        ImageView front = form.findViewById(IdRes.iv_front);
        ImageView back = form.findViewById(IdRes.iv_back);
        ImageView license = form.findViewById(IdRes.iv_license);
        // each slot shows its picked image in place of the placeholder
        AppTestRunner.waitUntil(() -> front.getDrawable() instanceof BitmapDrawable
                && back.getDrawable() instanceof BitmapDrawable && license.getDrawable() instanceof BitmapDrawable);
        assertTrue(front.getDrawable() instanceof BitmapDrawable);
        assertTrue(back.getDrawable() instanceof BitmapDrawable);
        assertTrue(license.getDrawable() instanceof BitmapDrawable);

        AppTestRunner.passClickThrottle();
        form.findViewById(IdRes.btn_submit).performClick();
        AppTestRunner.waitUntil(form::isFinishing);
        // The latest toast is the assertion message, so a refused submit shows the server's reason
        // when the result code check fails.
        assertEquals(ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // the addresses the server returned hold the images picked: blue is the newest, first in the picker
        OkHttpClient http = new OkHttpClient();
        // Each URL is read from the form after its upload. Fetching it with a plain OkHttp client
        // shows the server holds exactly the picked file's bytes.
        assertArrayEquals(Files.readAllBytes(blue.toPath()), fetch(http, FamilyApplyActivity.getFrontUrl(form)));
        assertArrayEquals(Files.readAllBytes(red.toPath()), fetch(http, FamilyApplyActivity.getBackUrl(form)));
        assertArrayEquals(Files.readAllBytes(blue.toPath()), fetch(http, FamilyApplyActivity.getLicenseUrl(form)));
    }

    /**
     * Fails with the URL as the message on any status other than 200. The try-with-resources
     * closes the response once the body has been read.
     */
    private static byte[] fetch(OkHttpClient http, String url) throws Exception {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }
}

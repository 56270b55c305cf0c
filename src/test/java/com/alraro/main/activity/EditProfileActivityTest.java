/*
 * Tests of the profile editor for seeded user 10001. The avatar test adds a yellow image to a
 * media-store fixture, chooses 相册 in the avatar dialog, runs the image picker built from the
 * started intent, feeds its result back to the profile screen, and then downloads the new avatar
 * URL to compare its bytes with the file. The nickname test types a name different from the
 * current one, saves, and polls the server's base info until the new name shows.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.activity.ChooseImageActivity;
import com.alraro.common.bean.UserBean;
import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.Callback;
import com.alraro.support.IdRes;
import com.alraro.support.StringIds;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.MediaStoreFiles;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(AppTestRunner.class)
public class EditProfileActivityTest {

    @Test
    public void theAvatarPickedFromTheAlbumIsUploadedAndBecomesTheUsersAvatar() throws Exception {
        // the seeded user 10001 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        // The fixture is installed before adding the image, so the picker can list the file.
        MediaStoreFiles.install();
        File face = MediaStoreFiles.addImage("face", Color.YELLOW);

        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        AppTestRunner.passClickThrottle();
        // Calls the screen's click handler directly with the avatar row as the clicked view.
        profile.editProfileClick(profile.findViewById(IdRes.avatarRow));
        // "相册" is the second choice
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The profile screen starts the picker for a result; that intent is reused both to build
        // the picker and to deliver its result back.
        Intent request = shadowOf(profile).getNextStartedActivityForResult().intent;
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(ViewIds.recyclerView);
        AppTestRunner.waitUntil(() -> grid.getAdapter() != null);
        // An exact measure and layout create the grid's view holders so a cell can be tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(ViewIds.btnConfirm).performClick();
        // Delivers the picker's result code and intent to the profile screen as the answer to the
        // original request, which starts the upload.
        shadowOf(profile).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        String updated = profile.getString(StringIds.avatarUpdated);
        // The toast appears only after the upload and profile update complete.
        AppTestRunner.waitUntil(() -> updated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(updated, ShadowToast.getTextOfLatestToast());

        UserBean[] user = new UserBean[1];
        ApiClient2.getBaseInfo(new Callback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                user[0] = bean;
            }
        });
        AppTestRunner.waitUntil(() -> user[0] != null);
        assertTrue(user[0].getAvatar(), user[0].getAvatar().contains("/upload/"));
        // Fetches the avatar URL with a plain OkHttp client and requires the served bytes to equal
        // the picked file.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(user[0].getAvatar()).build()).execute()) {
            assertEquals(200, response.code());
            assertArrayEquals(Files.readAllBytes(face.toPath()), response.body().bytes());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void anEditedNicknameIsStoredWhenSaveIsTapped() throws Exception {
        // the seeded user 10001 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        EditText nickname = profile.findViewById(IdRes.nicknameInput);
        AppTestRunner.waitUntil(() -> nickname.getText().length() > 0);
        // Always picks a name different from the current one, so saving changes it: a current "鹿鹿"
        // becomes "小鹿", anything else becomes "鹿鹿".
        String renamed = nickname.getText().toString().equals("鹿鹿") ? "小鹿" : "鹿鹿";

        nickname.setText(renamed);
        AppTestRunner.passClickThrottle();
        Views.tap(profile.findViewById(IdRes.saveButton));

        // Each poll starts a new base-info request, so the loop ends once the server returns the
        // saved name.
        AppTestRunner.waitUntil(() -> renamed.equals(baseInfo().getUserNiceName()));
        assertEquals(renamed, baseInfo().getUserNiceName());
    }

    /**
     * Starts a base-info request and blocks until its callback fills the one-element array; an
     * interrupt is rethrown unchecked so callers need not declare it.
     */
    private static UserBean baseInfo() {
        UserBean[] user = new UserBean[1];
        ApiClient2.getBaseInfo(new Callback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                user[0] = bean;
            }
        });
        try {
            AppTestRunner.waitUntil(() -> user[0] != null);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return user[0];
    }
}

/*
 * Registers a new user, sets a location and a birthday on the profile screen, saves, and checks
 * both values in the cached userInfo after a fresh base-info request answers.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.common.bean.UserBean;
import com.alraro.support.ApiClient2;
import com.alraro.support.CacheManager2;
import com.alraro.support.Callback;
import com.alraro.support.IdRes;
import com.alraro.support.UserSession;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class EditProfileFieldsTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theLocationAndBirthdaySavedAreInTheUserInfo() throws Exception {
        // The phone number is "134" plus the nanosecond clock modulo 100,000,000, not zero-padded,
        // which gives each run a different number to register, e.g. a remainder of 12345678 gives
        // 13412345678.
        Sessions.register("134" + (System.nanoTime() % 100_000_000L), "abc123");
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The profile screen needs the registered user loaded into UserSession before its fields
        // are edited.
        Sessions.waitFor(() -> UserSession.getInstance().getUser() != null);
        ((EditText) profile.findViewById(IdRes.locationInput)).setText("杭州");
        AppTestRunner.passClickThrottle();
        Views.tap(profile.findViewById(IdRes.birthdayRow));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 4 is May, matching "1995-05-20" below.
        picker.updateDate(1995, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date listener update the screen before saving.
        ShadowLooper.idleMainLooper();

        AppTestRunner.passClickThrottle();
        Views.tap(profile.findViewById(IdRes.saveButton));
        // The latest dialog after tapping save is the loading dialog; its closing marks the end of
        // the save.
        Dialog loading = ShadowDialog.getLatestDialog();
        Sessions.waitFor(() -> !loading.isShowing());

        UserBean[] user = new UserBean[1];
        ApiClient2.getBaseInfo(new Callback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                user[0] = bean;
            }
        });
        Sessions.waitFor(() -> user[0] != null);
        JSONObject info = JSON.parseObject(CacheManager2.getInstance().getString("userInfo"));
        assertEquals("杭州", info.getString("location"));
        assertEquals("1995-05-20", info.getString("birthday"));
    }
}

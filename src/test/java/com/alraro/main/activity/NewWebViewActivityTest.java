/*
 * Follows a game entry from the server into the web view. The test logs in, calls
 * CommonHttpApi.enterGame, and passes the reply's page URL, coin and balance to
 * ActivityLauncher.launchWebView from a bare ComponentActivity host. The intent that host started
 * is used to build NewWebViewActivity. The activity must show the game title, load the URL in the
 * AppWebView inside web_container, and show a dialog; pressing its positive button must bring the
 * success toast.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.main.R;
import com.alraro.support.ActivityLauncher;
import com.alraro.support.AppWebView;
import com.alraro.support.CommonHttpApi;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class NewWebViewActivityTest {

    @Test
    public void aGamesPageOpensInTheWebViewAndItsCoinsGoBackToTheWallet() throws Exception {
        // the seeded user 10001 enters the game 斗地主 (ddz) as the bet panel does; the stand-in serves its page
        Sessions.login("13800000001", "123456");
        Sessions.Reply entry = new Sessions.Reply();
        CommonHttpApi.enterGame("youyou", "ddz", "youyou", Sessions.into(entry));
        Sessions.waitFor(() -> entry.code != null);
        JSONObject item = JSON.parseObject(entry.info[0]);
        String purl = item.getString("purl");
        // A plain ComponentActivity is enough as the launcher's host. The started intent is read
        // back from its shadow instead of being run.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ActivityLauncher.launchWebView(host, purl, item.getString("coin"), "youyou",
                String.valueOf(item.getFloat("balance")), "斗地主");
        Intent page = shadowOf(host).getNextStartedActivity();

        NewWebViewActivity activity = Robolectric.buildActivity(NewWebViewActivity.class, page).setup().get();

        assertEquals("斗地主", activity.getTitle().toString());
        // The web view is taken as the first child of web_container, and its URL must be exactly
        // the purl from the entry reply.
        AppWebView web = (AppWebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals(purl, web.getUrl());
        // The latest dialog is the one shown as the page opens. Pressing its positive button sends
        // the request whose success toast is awaited.
        AlertDialog convert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(convert.isShowing());
        convert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sessions.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}

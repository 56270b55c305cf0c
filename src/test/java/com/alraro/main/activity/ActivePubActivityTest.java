/*
 * Checks that a new user can publish a post with text, two images and a topic from their own home
 * screen, and that the server then lists it. Each picker screen is built from the intent the
 * caller started, driven, and then has its result handed back to the caller through returnTo. The
 * post itself is verified through the user's active list API.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.activity.ChooseImageActivity;
import com.alraro.main.R;
import com.alraro.support.ApiClient2;
import com.alraro.support.UserSession;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.MediaStoreFiles;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ActivePubActivityTest {

    @Test
    public void aPostWithTextTwoImagesAndATopicIsPublishedFromOnesHomeAndListed() throws Exception {
        // A fresh phone number per run, made from "135" plus the nanosecond clock modulo
        // 100,000,000. For example, a clock ending in 123456789 gives 13523456789.
        Sessions.register("135" + (System.nanoTime() % 100_000_000L), "abc123");
        // Two images are added to the media store for the album picker to show.
        MediaStoreFiles.install();
        MediaStoreFiles.addImage("sea", Color.BLUE);
        MediaStoreFiles.addImage("sun", Color.RED);
        // one's own home (the 我的 tab's header), its 发布动态 by the posts list
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserHomeActivity home = ownHome(main);
        Views.tap(home.findViewById(R.id.btn_active_pub));
        // The request intent is kept so the publish page's result can be delivered back to home at
        // the end.
        Intent publish = shadowOf(home).getNextStartedActivityForResult().intent;
        ActivePubActivity pub = Entries.opened(home, ActivePubActivity.class);
        ((EditText) pub.findViewById(R.id.pub_content)).setText("海边的日落");

        // two images from the album
        tap(pub, pub.findViewById(R.id.pub_images));
        Intent images = shadowOf(pub).getNextStartedActivityForResult().intent;
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class, images).setup().get();
        RecyclerView grid = picker.findViewById(ViewIds.recyclerView);
        AppTestRunner.waitUntil(() -> grid.getAdapter() != null);
        // Views.texts is run over the grid first, as tap does over the content before checking
        // heights, so that the holders at positions 1 and 2 can be clicked.
        Views.texts(grid);
        for (int position = 1; position <= 2; position++) {
            AppTestRunner.passClickThrottle();
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        AppTestRunner.passClickThrottle();
        picker.findViewById(ViewIds.btnConfirm).performClick();
        // The picker's result is handed to the publish page, carrying the two chosen images.
        returnTo(pub, images, picker);

        // a topic
        tap(pub, pub.findViewById(R.id.pub_topic));
        Intent topic = shadowOf(pub).getNextStartedActivityForResult().intent;
        ActiveSearchTopicActivity topics = Robolectric.buildActivity(ActiveSearchTopicActivity.class, topic).setup().get();
        View chips = topics.findViewById(R.id.topicRecyclerView);
        // The chip is clicked only after the topics list has loaded and contains it.
        Sessions.waitFor(() -> Views.texts(chips).contains("#今日穿搭"));
        ArrayList<View> chip = new ArrayList<>();
        chips.findViewsWithText(chip, "#今日穿搭", View.FIND_VIEWS_WITH_TEXT);
        AppTestRunner.passClickThrottle();
        chip.get(0).performClick();
        returnTo(pub, topic, topics);

        tap(pub, pub.findViewById(R.id.pub_publish));
        // The publish page finishing marks the end of the upload.
        Sessions.waitFor(pub::isFinishing);

        // the author's posts list, on the home returned to
        returnTo(home, publish, pub);
        String uid = UserSession.getInstance().getUid();
        View content = home.findViewById(android.R.id.content);
        Sessions.waitFor(() -> Views.texts(content).contains("海边的日落"));
        Sessions.Reply posts = new Sessions.Reply();
        ApiClient2.getUserActiveList(uid, 1, Sessions.into(posts));
        Sessions.waitFor(() -> posts.code != null);
        String post = posts.info[0];
        // Splitting on "/upload/" into three pieces means two uploaded image paths. For example,
        // "a/upload/x,b/upload/y" gives three pieces.
        assertTrue(post, post.contains("\"topic\":\"今日穿搭\"") && post.split("/upload/").length == 3);
    }

    /** The 我的 tab's header, once it shows the user, opens the user's home. */
    private static UserHomeActivity ownHome(MainActivity main) throws InterruptedException {
        // The header shows "ID: " followed by the uid, and that text is the tap target.
        ComposeScreens.click(Entries.meTab(main), "ID: " + UserSession.getInstance().getUid());
        return Entries.opened(main, UserHomeActivity.class);
    }

    /** Taps the view as laid out at phone size. */
    private static void tap(Activity activity, View view) {
        Views.texts(activity.findViewById(android.R.id.content));
        // A view that is hidden or has zero height fails here, instead of being clicked while it
        // is off-screen.
        assertTrue(view.isShown() && view.getHeight() > 0);
        AppTestRunner.passClickThrottle();
        view.performClick();
    }

    private static void returnTo(Activity caller, Intent request, Activity picker) {
        assertTrue(picker.isFinishing());
        // The picker must already be finishing, and its result code and data are delivered to the
        // caller as the answer to that request.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}

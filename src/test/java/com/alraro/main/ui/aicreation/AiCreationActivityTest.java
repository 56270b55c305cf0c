/*
 * Exercises the AI creation screen against the seeded backend. Prompts become tasks that show as
 * pending and then done, and the balance falls by a task's price. Works stay after reopening and
 * can be saved, published and deleted, and picked images feed the image-based modes. open and
 * openFromVideoTab store the activity in a field that later steps use for intents and finishing.
 * Every check reads the Compose tree as a flat list of texts, which done, idle, works and balance
 * interpret. waitFor moves the looper clock, which the task's ticker and polling wait on.
 */
package com.alraro.main.ui.aicreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.alraro.main.activity.LoginActivity;
import com.alraro.main.activity.MainActivity;
import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.MediaStoreFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(AppTestRunner.class)
public class AiCreationActivityTest {

    @Test
    public void aPromptBecomesAnImageShownPendingThenInTheHistory() throws Exception {
        View root = open();
        // balance returns -1 until the "余额" line shows, so the starting amount is taken only once
        // it is positive.
        waitFor(() -> balance(root) > 0);
        int before = balance(root);
        // create returns only when the task is listed as done, so the preview and balance checks
        // run on a finished task.
        create(root, "海边的灯塔", "生成图片");

        // the finished result opens in the preview, with the size the server drew it at
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("预览：海边的灯塔"));
        assertTrue(shown.toString(), shown.contains("512x512"));
        // the server took the task's price (10) from the balance (the class's other tests may have spent some first)
        waitFor(() -> balance(root) == before - 10);
        assertEquals(texts(root).toString(), before - 10, balance(root));
    }

    @Test
    public void aSecondTapBeforeTheTaskIsAcceptedCreatesNoSecondTask() throws Exception {
        View root = open();
        // Waiting for idle as well keeps a task that is still running from being taken for this
        // one.
        waitFor(() -> balance(root) > 0 && idle(root));
        int before = balance(root);
        ComposeScreens.type(root, "描述你想要的画面", "山间的小溪");
        // Lets the typed text reach the screen's state, so the button is enabled before the
        // clicks.
        ShadowLooper.idleMainLooper();
        // The two clicks have no looper turn between them, so the second lands before any reply to
        // the first.
        ComposeScreens.click(root, t -> t.startsWith("生成图片"));
        ComposeScreens.click(root, t -> t.startsWith("生成图片"));
        waitFor(() -> done(root, "山间的小溪"));

        // the balance read when the task ends shows one price (10) taken, not two
        long settle = System.currentTimeMillis() + 3_000;
        // A second charge could arrive late. The test waits up to 3 s for a drop of 20 and carries
        // on if none comes; the assertion then demands exactly one price taken.
        waitFor(() -> balance(root) == before - 20 || System.currentTimeMillis() > settle);
        assertEquals(texts(root).toString(), before - 10, balance(root));
    }

    @Test
    public void anEmptyPromptCreatesNothing() throws Exception {
        View root = open();
        // With no prompt typed, the button's semantics hold Disabled, which is how the test sees
        // that it cannot be used.
        SemanticsNode button = ComposeScreens.clickable(root, t -> t.startsWith("生成图片"));
        assertTrue(button.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
    }

    @Test
    public void anImageAndAVideoAreInTheHistoryAfterTheScreenIsOpenedAgain() throws Exception {
        View root = open();
        create(root, "雨后的森林", "生成图片");
        create(root, "飘动的云", "生成视频");
        // Finishing this screen means the works checked next are shown by a newly built activity.
        activity.finish();

        View again = open();
        waitFor(() -> texts(again).contains("雨后的森林") && texts(again).contains("飘动的云"));
        List<String> shown = texts(again);
        assertTrue(shown.toString(), shown.contains("雨后的森林"));
        assertTrue(shown.toString(), shown.contains("飘动的云"));
    }

    @Test
    public void aResultIsSavedToTheAlbum() throws Exception {
        View root = open();
        create(root, "星空下的小屋", "生成图片");
        click(root, "保存到相册");
        // Saving completes asynchronously, and the toast is its only visible sign.
        waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheScreenSendsToLogin() {
        // Empty uid and token leave the user signed out, so during setup the screen starts login
        // and finishes itself.
        CacheManager2.getInstance().putString("uid", "");
        CacheManager2.getInstance().putString("token", "");
        AiCreationActivity opened = Robolectric.buildActivity(AiCreationActivity.class).setup().get();
        Intent next = shadowOf(opened).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(opened.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aPickedImageGoesThroughImageToImageStyleTransferAndFaceSwapAndAWorkIsDeletedFromItsPreview() throws Exception {
        View root = openFromVideoTab();

        // the gallery hands back a picture
        File picture = MediaStoreFiles.addImage("portrait", Color.RED);
        click(root, "选择图片");
        // The picker intent is captured rather than run. Its result is then fed back with the
        // file's Uri, as if the gallery had answered.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The label changes to 更换图片 once the picked image has been taken in.
        waitFor(() -> texts(root).contains("更换图片"));

        create(root, "水彩的猫", "图生图");
        create(root, "油画的猫", "风格转换");
        // After the picture is marked as the face, any task it starts must end before the swap is
        // tapped.
        click(root, "设为人脸");
        waitFor(() -> idle(root));
        click(root, "换脸");
        // The face swap takes no typed prompt, so its pending and done lines carry 换脸, and create
        // cannot be used for it.
        waitFor(() -> texts(root).contains("生成中：换脸"));
        assertTrue(texts(root).toString(), texts(root).contains("生成中：换脸"));
        waitFor(() -> !texts(root).contains("生成中：换脸") && done(root, "换脸"));

        // the face swap's result is previewed and listed: deleted there, it leaves the user's works
        assertTrue(texts(root).toString(), texts(root).contains("预览：换脸") && done(root, "换脸"));
        // Done lines are counted before the swap's result is deleted, so a drop of exactly one
        // shows that only that work went.
        long works = works(root);
        click(root, "删除");
        waitFor(() -> works(root) == works - 1);
        assertEquals(works - 1, works(root));
        // another work's preview offers generating again
        ComposeScreens.clickLast(root, "水彩的猫");
        ShadowLooper.idleMainLooper();
        click(root, "重新生成");
        // This work came from a picked image, so generating it again asks for the image to be
        // picked again rather than starting a task.
        assertEquals("请重新选择图片后生成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aFinishedWorkPublishedFromItsPreviewIsListedOnTheSquare() throws Exception {
        View root = openFromVideoTab();
        create(root, "湖上的小船", "生成图片");
        // Publishes the previewed result, and the toast confirms it before the square tab is
        // opened.
        click(root, "发布");
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        click(root, "广场");
        // done finds the prompt followed by a done label in the square's listing.
        waitFor(() -> done(root, "湖上的小船"));
        assertTrue(texts(root).toString(), done(root, "湖上的小船"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aFinishedTaskIsNoLongerPolledSoAWorkOpenedFromMyWorksStays() throws Exception {
        View root = openFromVideoTab();
        create(root, "清晨的湖", "生成图片");
        create(root, "黄昏的山", "生成图片");
        // Opens the earlier work's preview, although the later task was the last to finish.
        ComposeScreens.clickLast(root, "清晨的湖");
        // ten seconds go by: polling the finished task would open its result over this work
        for (int i = 0; i < 50; i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("预览：清晨的湖"));
        // No line starts with 失败 either, so the quiet period produced no failed task.
        assertTrue(shown.toString(), !shown.contains("预览：黄昏的山") && idle(root) && shown.stream().noneMatch(t -> t.startsWith("失败")));
    }

    /**
     * Set by each open so that a test can finish the screen or read the intents it started. Each
     * open replaces it.
     */
    private AiCreationActivity activity;

    /** The screen, opened by the seeded user 10001 from the video tab's Ai生图 entry. */
    private View openFromVideoTab() throws InterruptedException {
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mainView = main.findViewById(android.R.id.content);
        ComposeScreens.click(mainView, "视频");
        waitFor(() -> texts(mainView).contains("Ai生图"));
        ComposeScreens.click(mainView, "Ai生图");
        // Builds the screen from the intent the entry started, so the screen receives that
        // intent's extras. The read consumes the intent.
        activity = Robolectric.buildActivity(AiCreationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> texts(root).stream().anyMatch(t -> t.startsWith("生成图片")));
        return root;
    }

    /** The screen, opened by the seeded user 10001 (stubs/backend/seed.json). */
    private View open() throws InterruptedException {
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        // Built without an intent, unlike openFromVideoTab.
        activity = Robolectric.buildActivity(AiCreationActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // The generate button's label shows once the screen's first composition is done.
        waitFor(() -> texts(root).stream().anyMatch(t -> t.startsWith("生成图片")));
        return root;
    }

    /** Enters the prompt, taps the button, sees the task pending, then done in the history. */
    private static void create(View root, String prompt, String button) throws InterruptedException {
        // Waiting for idle first keeps an earlier task's pending line from being read as this
        // one's.
        waitFor(() -> idle(root));
        ComposeScreens.type(root, "描述你想要的画面", prompt);
        ShadowLooper.idleMainLooper();
        click(root, button);

        // The pending line must show before completion is checked, so a task that never shows as
        // pending fails the test.
        waitFor(() -> texts(root).contains("生成中：" + prompt));
        assertTrue(texts(root).toString(), texts(root).contains("生成中：" + prompt));
        // done alone could match an older work with the same prompt, so the pending line must also
        // be gone.
        waitFor(() -> !texts(root).contains("生成中：" + prompt) && done(root, prompt));
        assertTrue(texts(root).toString(), done(root, prompt));
    }

    /** The history shows the prompt's task done (its line comes after the prompt field's). */
    private static boolean done(View root, String prompt) {
        List<String> shown = texts(root);
        // lastIndexOf takes the last occurrence, since the prompt field's own text comes earlier
        // in the list. For example, [..., "海边的灯塔", "已完成…"] points at to the prompt and at + 1 to
        // its status.
        int at = shown.lastIndexOf(prompt);
        return at >= 0 && at + 1 < shown.size() && shown.get(at + 1).startsWith("已完成");
    }

    /** No task is running. */
    private static boolean idle(View root) {
        return texts(root).stream().noneMatch(t -> t.startsWith("生成中："));
    }

    /** How many finished works the list shows. */
    private static long works(View root) {
        return texts(root).stream().filter(t -> t.startsWith("已完成")).count();
    }

    /** Runs the main looper with its clock moving (the task's ticker and polling wait on it), for at most 20 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 20 s bound is wall time. When it runs out, waitFor returns quietly and the caller's
        // assertion reports the failure.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // Each round sleeps about 20 ms but moves looper time by 200 ms, so the screen's clock
            // runs about ten times faster than the wall clock.
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static void click(View root, String textStart) {
        ComposeScreens.click(root, t -> t.startsWith(textStart));
        // Runs the pending main-thread work, so the click's effect is on screen before the next
        // read.
        ShadowLooper.idleMainLooper();
    }

    /** The number in the "余额 N" line, or -1 while it shows none. */
    private static int balance(View root) {
        // Matches lines such as "余额 120 钻石". substring(3) drops "余额 ", and the first word is
        // parsed, giving 120.
        return texts(root).stream().filter(t -> t.matches("余额 \\d+.*")).findFirst()
                .map(t -> Integer.parseInt(t.substring(3).trim().split(" ")[0])).orElse(-1);
    }

    private static List<String> texts(View root) {
        return ComposeScreens.texts(root);
    }
}

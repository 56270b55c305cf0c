/*
 * Submits a text-to-image job through the API and polls its status until the seeded backend
 * reports success. It then checks that the Kotlin cover lookup returns that job's image URL, and
 * that the image served there has the requested size. The suspend function is called from Java by
 * starting it with async on the main dispatcher and waiting until the Deferred completes.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@RunWith(AppTestRunner.class)
public class AiCreationUrlsTest {

    @Test
    public void aFinishedTasksCoverIsTheImageTheServerDrewForItsPrompt() throws Exception {
        // the seeded user 10001 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        Sessions.Reply submitted = new Sessions.Reply();
        // The 320 and 240 passed here are the width and height that the final assertions expect of
        // the served image.
        VideoApi.submitTextToImage("text2img", "湖边的风车", "anime_v2", "", 320, 240, 20, -0.6f, Sessions.into(submitted));
        Sessions.waitFor(() -> submitted.code != null);
        assertEquals(0, (int) submitted.code);
        // The job id from the submit reply identifies the task for both the status polls and the
        // cover lookup.
        String jobId = JSON.parseObject(submitted.info[0]).getString("job_id");

        // pending, running, then done
        String status = null;
        // Polls exactly three times and keeps only the last status. A job needing more steps would
        // leave status short of success.
        for (int i = 0; i < 3; i++) {
            Sessions.Reply polled = new Sessions.Reply();
            VideoApi.getTaskStatus(jobId, Sessions.into(polled));
            Sessions.waitFor(() -> polled.code != null);
            status = JSON.parseObject(polled.info[0]).getString("status");
        }
        assertEquals("success", status);

        // A Kotlin suspend function takes a Continuation as its last parameter, so the lambda
        // passes the coroutine's own continuation through by casting it.
        Deferred<String> cover = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> AiCreationUrls.INSTANCE.fetchCoverUrl(jobId, "text2img",
                        (Continuation<? super String>) continuation));
        // getCompleted throws while the Deferred is still active, so it is read only after
        // isCompleted turns true.
        Sessions.waitFor(cover::isCompleted);
        String url = cover.getCompleted();
        assertNotNull(url);
        assertTrue(url, url.endsWith("/ai-media/image/" + jobId + ".png"));
        BufferedImage image;
        // The URL is fetched with plain Java networking and decoded by ImageIO, so the size check
        // is made on the bytes actually served.
        try (InputStream in = new URL(url).openStream()) {
            image = ImageIO.read(in);
        }
        assertEquals(320, image.getWidth());
        assertEquals(240, image.getHeight());
    }
}

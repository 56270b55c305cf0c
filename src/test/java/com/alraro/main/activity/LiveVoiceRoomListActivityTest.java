package com.alraro.main.activity;

import static org.junit.Assert.assertFalse;

import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppTestRunner.class)
public class LiveVoiceRoomListActivityTest {

    @Test
    public void theVoiceRoomListShowsTheServersVoiceRooms() throws Exception {
        // 10001's room is the one voice room (seed.json live_rooms, "voice")
        Sessions.login("13800000002", "654321");
        LiveVoiceRoomListActivity activity = Robolectric.buildActivity(LiveVoiceRoomListActivity.class).setup().get();

        Sessions.waitFor(() -> Views.texts(activity.getWindow().getDecorView()).contains("晚间唱歌聊天"));
        List<String> texts = Views.texts(activity.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains("一起来玩快3"));
    }
}

/*
 * Checks that the home tab's voice-room entry lists only voice rooms. After a phone login the
 * entry is tapped, and the started LiveVoiceRoomListActivity is built from that same intent. Its
 * texts must include the voice room's title 晚间唱歌聊天 and leave out 一起来玩快3.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertFalse;

import com.alraro.main.R;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;
import com.alraro.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveVoiceRoomListActivityTest {

    @Test
    public void theHomeTabsVoiceRoomEntryListsTheServersVoiceRooms() throws Exception {
        // 10001's room is the one voice room (seed.json live_rooms, "voice")
        Sessions.login("13800000002", "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.tap(main.findViewById(R.id.home_voice_rooms));
        LiveVoiceRoomListActivity activity = Entries.opened(main, LiveVoiceRoomListActivity.class);

        // The rooms come from the server, so the decor view's texts are polled until the voice
        // room appears.
        Sessions.waitFor(() -> Views.texts(activity.getWindow().getDecorView()).contains("晚间唱歌聊天"));
        List<String> texts = Views.texts(activity.getWindow().getDecorView());
        // All the texts go into the message, so a failure shows what the list held.
        assertFalse(texts.toString(), texts.contains("一起来玩快3"));
    }
}

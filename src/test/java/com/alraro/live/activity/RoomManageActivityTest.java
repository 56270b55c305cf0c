/*
 * Checks that the rooms a user administers are listed and that a row opens that room's management
 * screen. The test logs in as the seeded admin and switches the pager to its second page. It waits
 * for exactly one room, then taps it and inspects the intent that was started and the room passed
 * with it.
 */
package com.alraro.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alraro.live.bean.LiveAdminRoomBean;
import com.alraro.main.R;
import com.alraro.support.ResourceIds2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Views;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class RoomManageActivityTest {

    @Test
    public void theRoomsTheUserAdministersAreListedAndOpenTheirManagement() throws Exception {
        // the seeded viewer 10002 is an admin of the anchor 10001's room (stubs/backend/seed.json)
        Sessions.login("13800000002", "654321");
        RoomManageActivity activity = Robolectric.buildActivity(RoomManageActivity.class).setup().get();
        ViewPager pager = activity.findViewById(ResourceIds2.live_container);
        // Page index 1 holds the list of rooms this user administers.
        pager.setCurrentItem(1);

        // instantiateItem hands back the page view, so the list inside it can be reached directly.
        View page = (View) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView list = Views.first(page.findViewById(ResourceIds2.resIw), RecyclerView.class);
        // Exactly one room is expected, the anchor 10001's room from the seed data.
        Sessions.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out at phone size so that the holder at position 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppTestRunner.passClickThrottle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The name is read from the row before it is tapped, so it can be compared with the room
        // that is passed on.
        String shownName = ((TextView) row.findViewById(R.id.admin_room_name)).getText().toString();
        row.performClick();

        // The tap is expected to start the detail screen, with the room in the "liveAdminRoom"
        // extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomManageDetailActivity.class.getName(), next.getComponent().getClassName());
        LiveAdminRoomBean room = next.getParcelableExtra("liveAdminRoom");
        assertEquals("10001", room.getLiveUid());
        // the anchor's current nickname (another test may have renamed 10001)
        assertEquals(shownName, room.getUserNiceName());
        // A non-empty name rules out the equality above passing only because both values are
        // blank.
        assertFalse(shownName.isEmpty());
    }

}

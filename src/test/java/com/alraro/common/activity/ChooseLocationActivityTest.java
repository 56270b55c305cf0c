/*
 * Places the device at a fixed network location near Wulin Square and restarts the app's
 * LocationManager so it picks that location up. Every OkGo request is redirected to the host in
 * the alraro.host system property. The test then opens a place picker, waits for three nearby
 * places, and taps the second. ChooseLocationActivity returns the place name, and
 * LocationActivity, a subclass, returns the place's address and coordinates. The original OkHttp
 * client is put back in a finally block, so later tests talk to the normal endpoints.
 */
package com.alraro.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.im.activity.LocationActivity;
import com.alraro.support.ApiClient;
import com.alraro.support.LocationManager;
import com.alraro.support.ViewIds;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Views;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@RunWith(AppTestRunner.class)
public class ChooseLocationActivityTest {

    /**
     * The refresh view wraps the list, so the first RecyclerView below it is taken.
     */
    private static RecyclerView listIn(View view) {
        return Views.first(view, RecyclerView.class);
    }

    @Test
    public void thePlacesNearTheDeviceAreListedAndTheTappedOneGoesBack() throws Exception {
        ChooseLocationActivity activity = atWulinSquare(ChooseLocationActivity.class);
        // The second place, nearest first, is 杭州大厦. The picker returns only its name.
        assertEquals("杭州大厦", shadowOf(activity).getResultIntent().getStringExtra("chooseLocation"));
    }

    @Test
    public void aChatsPlaceGoesBackWithThePlacesOwnPoint() throws Exception {
        Intent place = shadowOf(atWulinSquare(LocationActivity.class)).getResultIntent();
        // the seed's 杭州大厦, not the device's point
        assertEquals("杭州大厦", place.getStringExtra("address"));
        // The place sits at 30.27300, 120.16180 and the device at 30.2718, 120.1640, about 0.0012°
        // apart. The 1e-6 tolerance would therefore fail if the device's own point were returned.
        assertEquals(30.27300, place.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(120.16180, place.getDoubleExtra("lng", 0), 1e-6);
    }

    /** Opens the picker with the device at Wulin Square and taps the second place listed. */
    private static <T extends ChooseLocationActivity> T atWulinSquare(Class<T> picker) throws Exception {
        // the device is at Wulin Square, Hangzhou (the system's network location)
        Application app = RuntimeEnvironment.getApplication();
        // Without the coarse-location grant, the app's LocationManager cannot read the network
        // provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.2718);
        here.setLongitude(120.1640);
        shadowOf(system).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, here);
        // Stopping and starting again makes the manager read the last known location just set,
        // rather than a fix from an earlier test.
        LocationManager.getInstance().stop();
        LocationManager.getInstance().start();

        // this machine's network reaches the map provider's stand-in (stubs/backend) at its host
        HttpUrl standIn = HttpUrl.get(System.getProperty("alraro.host"));
        // ApiClient's set-up of OkGo has to run before the client is read, or the wrapper built
        // below could be replaced.
        ApiClient.getInstance();
        OkHttpClient appClient = OkGo.getInstance().getOkHttpClient();
        // Only the scheme, host and port change. Path and query stay, so a request for /x?y=1
        // reaches /x?y=1 on the configured host over plain http.
        OkGo.getInstance().setOkHttpClient(appClient.newBuilder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme("http").host(standIn.host()).port(standIn.port()).build()).build())).build());

        // The finally block restores the client even when an assertion in the picker flow fails.
        try {
            return pickTheSecondPlace(picker);
        } finally {
            OkGo.getInstance().setOkHttpClient(appClient);
        }
    }

    private static <T extends ChooseLocationActivity> T pickTheSecondPlace(Class<T> picker) throws Exception {
        T activity = Robolectric.buildActivity(picker).setup().get();
        RecyclerView list = listIn(activity.findViewById(ViewIds.refreshView));
        // the three places within 1 km, nearest first (Lingyin Temple is too far)
        AppTestRunner.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Moves past the app's click throttle so that this tap is acted on, not dropped.
        AppTestRunner.passClickThrottle();
        // Adapter position 1 is the second-nearest place.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return activity;
    }
}

/*
 * Drives the guard tab against a test server and a location read from the LocalPlaces system
 * property. Setup logs in her and then me, stores a point rate and the server's base as the upload
 * domain, enables the GPS provider and places me at HOME. The first test checks the gates on the
 * track button: a VIP dialog while me is not VIP, then an invite dialog while me is VIP with no
 * partner. The second test pairs the two users and makes her phone report four points and a 15%
 * battery. It then reads the tab as me: the place name, battery, distance text, map type, the
 * day's two stops and the four-point path. tearDown stops tracing and clears the property, so no
 * test inherits a location or a running trace.
 */
package com.brilaria.losame.ui.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocalPlaces;
import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.receiver.PowerConnectionReceiver;
import com.brilaria.losame.receiver.TrackUtils;
import com.brilaria.losame.ui.activity.TrackEventsActivity;
import com.brilaria.losame.ui.activity.track.TrackDetailActivity;
import com.brilaria.losame.ui.activity.track.TrackMapFragment;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.ui.fragment.GuardTaFragment;
import com.brilaria.losame.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import backend.StubServer;
import backend.TrackApi;

/** Job 4: the guard tab's gates, the partner's position, distance and battery, the map type and the track history. */
@RunWith(RobolectricTestRunner.class)
public class GuardTabTest {
    /**
     * Latitude and longitude as one "lat,lng" string, the form the location property takes.
     */
    private static final String HOME = "39.9087,116.3975";
    private StubServer server;
    private StubServer.User her;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        her = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        SpfUtils.putInt("get_point_rate", 60);
        // Points URLs built from this prefix at the test server, which serves me's avatar from
        // server.files.
        SpfUtils.saveString("upload_domain", server.base + "/");
        // Tracing needs the GPS provider enabled in the shadow LocationManager.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty(LocalPlaces.PROPERTY, HOME);
    }

    @After
    public void tearDown() {
        TestSupport.await(() -> true); // lets the bound views take clicks again
        TrackUtils.initTraceDestroy();
        System.clearProperty(LocalPlaces.PROPERTY);
        server.stop();
    }

    @Test
    public void partnerFeaturesAskForVipThenForAPartner() {
        GuardTaFragment guard = openGuard();
        guard.getView().findViewById(R.id.bt_track).performClick();
        // shown waits until the child fragment with this tag exists.
        assertTrue(shown(guard, "bg_loves_rank") instanceof VipAddDialogFragment);

        // The change is made to the server's user, so the guard tab is opened again to load the
        // new details.
        me.vip = 1;
        guard = openGuard();
        guard.getView().findViewById(R.id.bt_track).performClick();
        // Me is now VIP but has no partner, so the same button asks for an invite instead.
        assertTrue(shown(guard, "ssss") instanceof InviteDialogFragment);
    }

    @Test
    public void partnerPositionBatteryDistanceMapTypeAndTrackHistoryShow() throws Exception {
        PartnerProfileTest.pair(server, me, her);
        her.vip = 1;
        me.headPortrait = "me.png";
        // The avatar bytes are read from a drawable in the app's own resources.
        server.files.put("me.png", Files.readAllBytes(Paths.get("src/main/res/drawable-mdpi/normal_header.png")));
        // Her phone: she stays at the station, walks on to the museum, stays there; her battery runs low.
        String station = "39.9020,116.4270";
        String museum = "39.9150,116.4040";
        // Only the token and user_entity are switched, so the reports below are sent as her.
        actAs(her);
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new PowerConnectionReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A level of 15 on a scale of 100 must reach the server as devicePower "15".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Makes four location fixes, two at the station and then two at the museum. The first
        // starts tracing only while the server holds no points at all. Each later fix advances the
        // main looper 30 seconds to trigger the next report.
        for (String at : new String[]{station, station, museum, museum}) {
            System.setProperty(LocalPlaces.PROPERTY, at);
            if (TrackApi.state(server).points.isEmpty()) {
                TrackUtils.initTraceGuard();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            }
            // The target is computed before waiting. For example, after the first report her list
            // has 1 point, so the second pass waits for 2.
            int reported = TrackApi.state(server).points.getOrDefault(her, List.of()).size() + 1;
            TestSupport.await(() -> TrackApi.state(server).points.getOrDefault(her, List.of()).size() == reported);
        }
        TestSupport.await(() -> "15".equals(her.devicePower));
        // Stops her trace before switching to me, so no later report is sent as her.
        TrackUtils.initTraceDestroy();

        System.setProperty(LocalPlaces.PROPERTY, HOME);
        actAs(me);
        GuardTaFragment guard = openGuard();
        assertEquals(her.nickname, ((TextView) guard.getView().findViewById(R.id.tv_hisName)).getText().toString());
        // headerlayout is a private field, so it is read through reflection; it holds the partner
        // marker that contains the power and distance views.
        View marker = field(guard, "headerlayout");
        TextView place = guard.getView().findViewById(R.id.tv_address_name);
        // The expected place name comes from LocalPlaces for the museum's coordinates, which are
        // her last reported point.
        String museumName = LocalPlaces.near(39.9150, 116.4040).name;
        TestSupport.await(() -> museumName.contentEquals(place.getText()));
        TestSupport.await(() -> "15%".contentEquals(((TextView) marker.findViewById(R.id.tv_power)).getText()));

        guard.getView().findViewById(R.id.iv_distance).performClick();
        TextView distance = marker.findViewById(R.id.tv_distance);
        assertEquals(View.VISIBLE, distance.getVisibility());
        // The text is 距他, then a number with exactly two decimals, then an optional 千, then 米. For
        // example: 距他1.23千米.
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("距他\\d+\\.\\d\\d(千)?米"));

        TestSupport.await(() -> true);
        guard.getView().findViewById(R.id.iv_panoview).performClick();
        DialogFragment types = (DialogFragment) shown(guard, "map");
        types.getDialog().findViewById(R.id.tv_map_satellite).performClick();
        // The map view's background colour shows which map type is in use after satellite is
        // chosen.
        assertEquals(0xFF3E4B3A, ((ColorDrawable) guard.getView().findViewById(R.id.mapView).getBackground()).getColor());

        // The test waits until me's own position has also reached the server before opening the
        // track history.
        TestSupport.await(() -> TrackApi.state(server).points.containsKey(me));
        TestSupport.await(() -> true);
        guard.getView().findViewById(R.id.bt_track).performClick();
        TrackEventsActivity events = CoupleTestSupport.started(TrackEventsActivity.class).get();
        // The one row expected is the single day on which her points were reported.
        RecyclerView days = events.findViewById(R.id.vp_track_events).findViewById(R.id.rl_View);
        TestSupport.await(() -> days.getChildCount() == 1);
        days.getChildAt(0).performClick();
        Intent dayIntent = shadowOf(events).getNextStartedActivity();
        assertEquals(1, dayIntent.getIntExtra("type", -1));
        // Robolectric does not launch the next screen, so the detail screen is built from the
        // captured intent.
        TrackDetailActivity day = Robolectric.buildActivity(TrackDetailActivity.class, dayIntent).setup().get();
        RecyclerView stops = day.findViewById(R.id.mRecycler);
        // The four points form two stops, station first and museum second, in the order she stayed
        // at them.
        TestSupport.await(() -> stops.getChildCount() == 2);
        assertNotNull(CoupleTestSupport.byText(stops.getChildAt(0), LocalPlaces.near(39.9020, 116.4270).name));
        assertNotNull(CoupleTestSupport.byText(stops.getChildAt(1), museumName));

        TestSupport.await(() -> true);
        day.findViewById(R.id.tv_map_menu).performClick();
        TestSupport.await(() -> day.getSupportFragmentManager().getFragments().size() == 2);
        // The map fragment is the second one added after the menu tap.
        TrackMapFragment map = (TrackMapFragment) day.getSupportFragmentManager().getFragments().get(1);
        List<?> path = field(map, "latLngs");
        // The path holds all four reported points, so repeats at the same place are kept.
        TestSupport.await(() -> path.size() == 4);
    }

    private static void actAs(StubServer.User user) {
        SpfUtils.saveString("token", user.token);
        SpfUtils.saveString("user_entity", "u" + user.id);
    }

    /** The guard tab of the main screen as the splash opens it (flag 10003), once the user's details have arrived. */
    private static GuardTaFragment openGuard() {
        GuardTaFragment guard = (GuardTaFragment) CoupleTestSupport.mainTab(2);
        TextView hisName = guard.getView().findViewById(R.id.tv_hisName);
        TestSupport.await(() -> hisName.getText().length() > 0);
        return guard;
    }

    private static Fragment shown(Fragment host, String tag) {
        // Waits for the fragment to appear and then looks it up again to return it.
        TestSupport.await(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the runtime class itself, so a field
        // inherited from a superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}

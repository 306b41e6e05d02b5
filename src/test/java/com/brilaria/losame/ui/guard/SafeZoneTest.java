/*
 * Takes one zone through creation, listing, editing and deletion in SafeActivity and
 * SafeRailActivity, checking TrackApi's fence list on the StubServer. setUp pairs two users
 * through PartnerProfileTest.pair and stores a city before any screen starts. Robolectric records
 * started activities without launching them. So openRail builds the editor from the Intent the
 * list recorded. save finishes the editor and passes RESULT_OK back to the list by hand, after
 * which the list shows the change.
 */
package com.brilaria.losame.ui.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.safe.SafeActivity;
import com.brilaria.losame.ui.activity.safe.SafeRailActivity;
import com.brilaria.losame.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.StubServer;
import backend.TrackApi;

/** Job 5: a safe zone is created, listed, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SafeZoneTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StubServer.User her = TestSupport.login(server, "13900139000");
        StubServer.User me = TestSupport.login(server);
        PartnerProfileTest.pair(server, me, her);
        // Written before any activity is built, so it is present from their first start.
        SpfUtils.saveString("city", "北京市");
    }

    @After
    public void tearDown() {
        TestSupport.await(() -> true); // lets the bound views take clicks again
        server.stop();
    }

    @Test
    public void zoneIsCreatedListedEditedAndDeleted() {
        SafeActivity list = Robolectric.buildActivity(SafeActivity.class).setup().get();
        RecyclerView zones = list.findViewById(R.id.mRecycler);
        // A new pairing has no fences, so the list first shows its empty view.
        TestSupport.await(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.tv_add).performClick();
        SafeRailActivity rail = openRail(list);
        ((EditText) rail.findViewById(R.id.et_desc)).setText("放学后去的地方");
        rail.findViewById(R.id.tv_save).performClick();
        // A description without a name is refused with a toast.
        assertEquals("请给围栏起个名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) rail.findViewById(R.id.et_name)).setText("学校");
        // One frame passes so the location row accepts the next click, as between clicks
        // elsewhere.
        TestSupport.await(() -> true);
        rail.findViewById(R.id.super_location).performClick();
        ((EditText) rail.findViewById(R.id.et_poi)).setText("北京大学");
        RecyclerView places = rail.findViewById(R.id.mRecycler);
        // The place list must show exactly one row bearing the typed name before it is tapped;
        // tapping fills the location row.
        TestSupport.await(() -> places.getChildCount() == 1
                && CoupleTestSupport.byText(places.getChildAt(0), "北京大学") != null);
        places.getChildAt(0).performClick();
        assertEquals("北京大学", ((SuperTextView) rail.findViewById(R.id.super_location)).getRightString());
        save(rail, list);
        Map<String, Object> zone = TrackApi.state(server).fences.get(0);
        // No radius is set in this test, so "500" is what the screen sends unprompted; the radius
        // is stored as a string.
        assertEquals("500", zone.get("radius"));
        assertEquals("北京大学", zone.get("area_name"));
        TestSupport.await(() -> zones.getChildCount() == 1
                && CoupleTestSupport.byText(zones.getChildAt(0), "学校") != null);

        zones.getChildAt(0).performClick();
        // Tapping the listed zone reopens the editor filled with the stored name.
        rail = openRail(list);
        assertEquals("学校", ((TextView) rail.findViewById(R.id.tv_ed_name)).getText().toString());
        ((EditText) rail.findViewById(R.id.et_name)).setText("图书馆");
        save(rail, list);
        // Still one fence after the second save, so the edit updated the zone instead of adding
        // another.
        assertEquals(1, TrackApi.state(server).fences.size());
        TestSupport.await(() -> CoupleTestSupport.byText(zones.getChildAt(0), "图书馆") != null);

        // A long press opens the delete dialog; its yes removes the fence and the list returns to
        // its empty view.
        zones.getChildAt(0).performLongClick();
        TestSupport.await(() -> list.getSupportFragmentManager().findFragmentByTag("delete") != null);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("delete")).getDialog()
                .findViewById(R.id.bt_yes).performClick();
        TestSupport.await(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertTrue(TrackApi.state(server).fences.isEmpty());
    }

    private static SafeRailActivity openRail(SafeActivity list) {
        // getNextStartedActivityForResult consumes the recorded start, so each call sees the next
        // one; the assertion checks it targets the editor.
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(SafeRailActivity.class.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(SafeRailActivity.class, next.intent).setup().get();
    }

    /** Saves the zone and hands the result back to the list, as Android does. */
    private static void save(SafeRailActivity rail, SafeActivity list) {
        // One frame passes first so the save button accepts the click.
        TestSupport.await(() -> true);
        rail.findViewById(R.id.tv_save).performClick();
        TestSupport.await(rail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rail).getResultCode());
        // The first argument picks which recorded request the result answers: a new Intent for
        // SafeRailActivity when nothing is queued, null when a start is still pending.
        // receiveResult then calls the list's onActivityResult with RESULT_OK.
        shadowOf(list).receiveResult(shadowOf(list).peekNextStartedActivityForResult() == null
                ? new Intent(list, SafeRailActivity.class) : null, Activity.RESULT_OK, null);
    }
}

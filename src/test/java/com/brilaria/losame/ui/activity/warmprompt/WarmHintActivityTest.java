/*
 * Tests the warm-reminder screen against a StubServer with a linked couple. A reminder is added
 * through a bottom sheet, edited through the same sheet and removed from its row. Each step is
 * checked both in the list and in the couple's reminders on the server. The low-battery switch is
 * then turned on, which the test expects to be written to local preferences and to the server's
 * powerNotify map for this user.
 */
package com.brilaria.losame.ui.activity.warmprompt;

import static com.brilaria.losame.CoupleTestSupport.byText;
import static com.brilaria.losame.CoupleTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.CoupleApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WarmHintActivityTest {
    private StubServer server;
    private StubServer.User me;
    private StubServer.User half;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        half = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        me.partner = half;
        half.partner = me;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void remindersAreCreatedEditedAndDeletedAndTheLowBatteryAlertToggled() {
        WarmHintActivity screen = Robolectric.buildActivity(WarmHintActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.mRecycler);
        // The screen first settles at three list children; after the first save the list is
        // expected to hold one.
        CoupleTestSupport.await(() -> rows.getChildCount() == 3);

        click(screen.findViewById(R.id.rl_add_hint));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_title)).setText("记得带伞");
        // The work-day option is stored as type 2; the every-day option below gives type 1.
        click(sheet.findViewById(R.id.super_work_day));
        click(sheet.findViewById(R.id.super_date));
        // Confirms the time picker with its default value, which is stored as "HH:mm".
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(sheet.findViewById(R.id.super_save));
        List<CoupleApi.Row> reminders = server.couples.get(CoupleApi.key(me)).reminders;
        // The test waits for both the list and the server list, since either may update first.
        CoupleTestSupport.await(() -> rows.getChildCount() == 1 && !reminders.isEmpty());
        assertEquals("记得带伞", reminders.get(0).get("title"));
        assertEquals(2, reminders.get(0).get("type"));
        assertTrue(reminders.get(0).str("time").matches("\\d\\d:\\d\\d"));
        assertEquals("记得带伞", ((SuperTextView) rows.getChildAt(0).findViewById(R.id.super_hint)).getLeftString());

        click(rows.getChildAt(0).findViewById(R.id.super_hint));
        Dialog amend = ShadowDialog.getLatestDialog();
        // Tapping a row opens the sheet prefilled with that reminder's title.
        CoupleTestSupport.await(() -> "记得带伞".equals(((EditText) amend.findViewById(R.id.et_title)).getText().toString()));
        ((EditText) amend.findViewById(R.id.et_title)).setText("记得带伞和水");
        click(amend.findViewById(R.id.super_every_day));
        click(amend.findViewById(R.id.super_save));
        CoupleTestSupport.await(() -> "记得带伞和水".equals(reminders.get(0).get("title")));
        // Editing changes the existing reminder instead of adding a second one.
        assertEquals(1, reminders.size());
        assertEquals(1, reminders.get(0).get("type"));

        CoupleTestSupport.await(() -> "记得带伞和水".equals(((SuperTextView) rows.getChildAt(0).findViewById(R.id.super_hint)).getLeftString()));
        // The row's swipe action removes the reminder from the server.
        click(rows.getChildAt(0).findViewById(R.id.right_ignore));
        CoupleTestSupport.await(reminders::isEmpty);

        // super_power contains the switch as a descendant, so switchOf finds it and performClick
        // toggles it like a tap.
        switchOf(screen.findViewById(R.id.super_power)).performClick();
        CoupleTestSupport.await(() -> "1".equals(SpfUtils.getString("battery_status")));
        // powerNotify is keyed by user id; 1 means the alert is on for this user.
        assertEquals(1, (int) server.couples.get(CoupleApi.key(me)).powerNotify.get(me.id));
    }

    /**
     * Depth-first search that returns the view itself or the first SwitchCompat among its
     * descendants in child order. It returns null when there is none, and the caller does not
     * check for null.
     */
    private static SwitchCompat switchOf(View view) {
        if (view instanceof SwitchCompat) {
            return (SwitchCompat) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwitchCompat found = switchOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Robolectric tests for the memorial-day list and its add/edit screen, run against a StubServer
 * seeded with a linked couple. Each test drives the UI by tapping views and picking dates, then
 * checks two things: the server state (the couple's memorials row, or the cpDate and birth fields
 * of both users) and what the list shows. The header recycler always holds three fixed rows: the
 * couple date at index 0, the partner's birthday at 1 and the user's own birthday at 2. Custom
 * days appear in a second recycler below it.
 */
package com.brilaria.losame.ui.activity.memorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;
import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.pickInCalendar;
import static com.brilaria.losame.CoupleTestSupport.spin;
import static com.brilaria.losame.CoupleTestSupport.text;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.LoversMemorialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import backend.CoupleApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MemorialActivityTest {
    /**
     * A fresh server is started in setUp and stopped in tearDown, so no state carries between
     * tests.
     */
    private StubServer server;
    /**
     * The user the app runs as: openFromMain expects half's nickname as the partner on the home
     * tab.
     */
    private StubServer.User me;
    private StubServer.User half;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The partner logs in first with an explicit phone number; the default login on the next
        // line is done last.
        half = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        // The partner link is set on both sides, so either user's record resolves to the couple.
        me.partner = half;
        half.partner = me;
        // Both sides share one couple date, so header row 0 starts at 2020-02-14 and later edits
        // can be checked to keep the two values equal.
        me.cpDate = half.cpDate = "2020-02-14";
        me.birth = "1995-08-20";
        half.birth = "1996-03-01";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list as the 纪念日 entry of the 我们 tab of the main screen opens it. */
    private MemorialActivity openFromMain() {
        // The test waits for the partner nickname before tapping, so the home tab has loaded the
        // couple before the memorial entry is opened.
        View home = CoupleTestSupport.mainTab(0).getView();
        CoupleTestSupport.await(() -> half.nickname.equals(text(home, R.id.tv_cp_nick)));
        click(home.findViewById(R.id.layout_memorial));
        return CoupleTestSupport.started(MemorialActivity.class).get();
    }

    @Test
    public void customDaysAreAddedEditedAndDeletedAndTheCoupleDatesSet() {
        // Built directly, without going through the main screen as openFromMain does.
        MemorialActivity list = Robolectric.buildActivity(MemorialActivity.class).setup().get();
        RecyclerView header = list.findViewById(R.id.mHeaderRecycler);
        // Three header rows: the couple date and the two birthdays.
        CoupleTestSupport.await(() -> header.getChildCount() == 3);
        assertEquals("2020-02-14", text(header.getChildAt(0), R.id.tv_date));
        assertTrue(((TextView) list.findViewById(R.id.tv_time)).getText().toString().contains("2020-02-14"));

        // The floating button starts the add screen; it is built from the captured intent so it
        // receives the same extras.
        click(list.findViewById(R.id.floating));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoversMemorialActivity add = Robolectric.buildActivity(LoversMemorialActivity.class, next).setup().get();
        // Saving with an empty name only shows a toast; nothing reaches the server.
        click(add.findViewById(R.id.tv_rightTxt));
        assertEquals("请输入一个名字！", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("第一次旅行");
        click(add.findViewById(R.id.super_date));
        pickInCalendar("农历", 2020);
        click(add.findViewById(R.id.super_type));
        Dialog typeDialog = ShadowDialog.getLatestDialog();
        // Wheel index 1 is stored as type 2 (checked below), and index 0 later gives type 1:
        // stored type is the index plus one.
        spin(typeDialog.findViewById(R.id.wheel_view), 1);
        click(typeDialog.findViewById(R.id.iv_dialog_confirm));
        click(add.findViewById(R.id.tv_rightTxt));
        // The add screen finishes once the save succeeds, so the server row can be read after
        // this.
        CoupleTestSupport.await(() -> add.isFinishing());
        // There is only one couple on the server, so the first value is this couple and memorial 0
        // is the day just added.
        Map<String, Object> day = server.couples.values().iterator().next().memorials.get(0);
        assertEquals("第一次旅行", day.get("title"));
        assertEquals(2, day.get("type"));
        // A date picked on the lunar tab keeps a lunar label and also stores its Gregorian date,
        // whose year is still 2020.
        assertTrue(day.get("lunar_date").toString().startsWith("庚子(2020)年"));
        LocalDate picked = LocalDate.parse(day.get("date").toString());
        assertEquals(2020, picked.getYear());

        RecyclerView rows = list.findViewById(R.id.mRecycler);
        CoupleTestSupport.await(() -> rows.getChildCount() == 1);
        assertEquals("第一次旅行", text(rows.getChildAt(0), R.id.tv_title));
        // For a lunar day the row shows the lunar label, not the Gregorian date.
        assertEquals(day.get("lunar_date"), text(rows.getChildAt(0), R.id.tv_date));

        click(rows.getChildAt(0));
        // The test waits until a dialog other than the type picker is open, because
        // getLatestDialog still returns the old one until the row's dialog appears.
        CoupleTestSupport.await(() -> ShadowDialog.getLatestDialog() != typeDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoversMemorialActivity amend = Robolectric.buildActivity(LoversMemorialActivity.class, edit).setup().get();
        ((EditText) amend.findViewById(R.id.et_name)).setText("第一次出国");
        click(amend.findViewById(R.id.super_type));
        spin(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view), 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_confirm));
        click(amend.findViewById(R.id.super_date));
        // Switching to a Gregorian date clears lunar_date to an empty string, as asserted below.
        pickInCalendar("公历", 2019);
        click(amend.findViewById(R.id.tv_rightTxt));
        CoupleTestSupport.await(() -> "第一次出国".equals(text(rows.getChildAt(0), R.id.tv_title)));
        day = server.couples.values().iterator().next().memorials.get(0);
        assertEquals(1, day.get("type"));
        assertEquals("", day.get("lunar_date"));
        // The days label counts from the saved date to today. For example, a saved date of
        // 2019-03-01 read on 2019-03-31 gives "30天".
        long since = ChronoUnit.DAYS.between(LocalDate.parse(day.get("date").toString()), LocalDate.now());
        assertEquals(since + "天", text(rows.getChildAt(0), R.id.tv_days));

        click(rows.getChildAt(0).findViewById(R.id.right_delete));
        // layout_normal becomes visible once the list has no custom days left.
        CoupleTestSupport.await(() -> list.findViewById(R.id.layout_normal).getVisibility() == View.VISIBLE);
        assertTrue(server.couples.values().iterator().next().memorials.isEmpty());

        click(header.getChildAt(0));
        pickInCalendar("公历", 2018);
        // Editing the couple date updates both users, checked by comparing me and half.
        CoupleTestSupport.await(() -> me.cpDate.startsWith("2018-"));
        assertEquals(me.cpDate, half.cpDate);
        CoupleTestSupport.await(() -> text(header.getChildAt(0), R.id.tv_date).equals(me.cpDate));
        // Header row 1 edits the partner's birthday and row 2 the user's own birthday.
        click(header.getChildAt(1));
        pickInCalendar("公历", 1997);
        CoupleTestSupport.await(() -> half.birth.startsWith("1997-"));
        CoupleTestSupport.await(() -> text(header.getChildAt(1), R.id.tv_date).equals(half.birth));
        click(header.getChildAt(2));
        pickInCalendar("公历", 1994);
        CoupleTestSupport.await(() -> me.birth.startsWith("1994-"));
        CoupleTestSupport.await(() -> text(header.getChildAt(2), R.id.tv_date).equals(me.birth));
    }

    @Test
    public void renamingACustomDayKeepsItsDate() {
        // Seeds one Gregorian type-1 day under this couple's key before any screen opens.
        CoupleApi.Couple couple = new CoupleApi.Couple();
        CoupleApi.Row day = new CoupleApi.Row();
        day.put("id", "1");
        day.put("title", "第一次约会");
        day.put("date", "2020-02-14");
        day.put("lunar_date", "");
        day.put("type", 1);
        couple.memorials.add(day);
        server.couples.put(CoupleApi.key(me), couple);

        // Opens the list through the home tab rather than building it, so its start intent is the
        // real one.
        MemorialActivity list = openFromMain();
        RecyclerView rows = list.findViewById(R.id.mRecycler);
        CoupleTestSupport.await(() -> rows.getChildCount() == 1);
        click(rows.getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes));
        LoversMemorialActivity amend = CoupleTestSupport.started(LoversMemorialActivity.class).get();
        ((EditText) amend.findViewById(R.id.et_name)).setText("第一次看电影");
        // Saves after changing only the name; the date and type fields are left untouched.
        click(amend.findViewById(R.id.tv_rightTxt));
        CoupleTestSupport.await(() -> "第一次看电影".equals(text(rows.getChildAt(0), R.id.tv_title)));
        // `day` is the seeded Row object itself, so these asserts expect the server to update that
        // row in place.
        assertEquals("第一次看电影", day.get("title"));
        assertEquals("2020-02-14", day.get("date"));
        assertEquals(1, day.get("type"));
    }

    @Test
    public void aBirthdayInALongLunarMonthIsPickedOnTheLunarCalendar() {
        // Opens the list from the home tab, and the header's three rows must load before the
        // birthday row can be tapped.
        MemorialActivity list = openFromMain();
        RecyclerView header = list.findViewById(R.id.mHeaderRecycler);
        CoupleTestSupport.await(() -> header.getChildCount() == 3);
        click(header.getChildAt(2)); // 1995-08-20: the 25th of the seventh lunar month, which has 30 days
        pickInCalendar("农历", 1996);
        // The lunar pick must resolve to a Gregorian date in 1996, and the header then shows that
        // stored value.
        CoupleTestSupport.await(() -> me.birth.startsWith("1996-"));
        CoupleTestSupport.await(() -> text(header.getChildAt(2), R.id.tv_date).equals(me.birth));
    }
}

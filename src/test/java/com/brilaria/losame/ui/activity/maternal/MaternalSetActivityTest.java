/*
 * Follows the period tracker for a woman user paired with a man user on the stub backend. The
 * first test runs first-time setup on date, cycle and duration wheels and checks the saved couple
 * record. It then marks a start and an end on the helper screen, reads the history screen, and
 * finally opens the care screen as the partner to send a notice. The second test seeds a couple
 * record and reaches the care screen from the main screen's profile tab. There, changing the cycle
 * on the wheel must change only the saved cycle.
 */
package com.brilaria.losame.ui.activity.maternal;

import static com.brilaria.losame.CoupleTestSupport.byText;
import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.spin;
import static com.brilaria.losame.CoupleTestSupport.text;
import static com.brilaria.losame.CoupleTestSupport.wheels;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.bean.MaternalDate;
import com.brilaria.losame.ui.activity.GreatAuntActivity;
import com.brilaria.losame.utils.SpfUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import backend.CoupleApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MaternalSetActivityTest {
    private StubServer server;
    private StubServer.User me;
    private StubServer.User half;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        half = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        me.sex = 2;
        half.sex = 1;
        me.partner = half;
        half.partner = me;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void setUpThenAStartAndAnEndAreRecordedAndThePartnerSendsCare() {
        LocalDate today = LocalDate.now();
        LocalDate lastStart = today.minusDays(20);
        MaternalFirstActivity first = Robolectric.buildActivity(MaternalFirstActivity.class).setup().get();
        click(first.findViewById(R.id.rl_aunt_time));
        // The date dialog's wheels are year, month and day in that order, each turned to the start
        // 20 days ago.
        List<WheelView> date = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        turnTo(date.get(0), lastStart.getYear());
        turnTo(date.get(1), lastStart.getMonthValue());
        turnTo(date.get(2), lastStart.getDayOfMonth());
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(first.findViewById(R.id.rl_super_period));
        spin(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view), 28);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_confirm));
        click(first.findViewById(R.id.rl_super_day));
        spin(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view), 5);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_confirm));
        click(first.findViewById(R.id.super_submit));
        CoupleTestSupport.await(first::isFinishing);
        // The couple record is stored under a key derived from me, and its first period begins on
        // the chosen date.
        CoupleApi.Couple couple = server.couples.get(CoupleApi.key(me));
        assertEquals(28, couple.cycle);
        assertEquals(5, couple.duration);
        assertEquals(lastStart.toString(), couple.periods.get(0).get("begin_at"));

        // Submitting starts the helper screen through the application, so its intent is read from
        // there rather than from the first screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MaternalSetActivity helper = Robolectric.buildActivity(MaternalSetActivity.class, next).setup().get();
        View page = helper.getWindow().getDecorView();
        // With a 28-day cycle and a start 20 days ago, the next start is 28 - 20 = 8 days away.
        CoupleTestSupport.await(() -> "距大姨妈还有8天".equals(text(page, R.id.maternal_title)));
        assertEquals("安全期", text(page, R.id.tv_maternal_status));

        click(helper.findViewById(R.id.super_yes));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming a start today makes today day 1 of a new period.
        CoupleTestSupport.await(() -> "大姨妈来的第1天".equals(text(page, R.id.maternal_title)));
        assertEquals("月经期", text(page, R.id.tv_maternal_status));
        click(helper.findViewById(R.id.super_no));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The end lands on the second period, index 1, because index 0 is the period entered
        // during setup.
        CoupleTestSupport.await(() -> today.toString().equals(couple.periods.get(1).get("end_at")));

        click(helper.findViewById(R.id.super_record));
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MaternalRecordActivity log = Robolectric.buildActivity(MaternalRecordActivity.class, records).setup().get();
        RecyclerView rows = log.findViewById(R.id.mRecycler);
        // Two rows. The newest period began and ended today, so it lasts 1 day. The older one
        // lasted 5 days, and its period field reads 20, the days between the two starts.
        CoupleTestSupport.await(() -> rows.getChildCount() == 2);
        assertEquals("1天", text(rows.getChildAt(0), R.id.tv_days));
        assertEquals("20天", text(rows.getChildAt(1), R.id.tv_period));
        assertEquals("5天", text(rows.getChildAt(1), R.id.tv_days));

        SpfUtils.saveString("token", half.token);
        // The stub API builds the partner's view of the cycle for today. A Gson round trip turns
        // it into the app's bean, which is handed to the care screen as the bean extra.
        MaternalDate asPartner = new Gson().fromJson(new Gson().toJson(CoupleApi.menses(couple, half, today)), MaternalDate.class);
        GreatAuntActivity care = Robolectric.buildActivity(GreatAuntActivity.class,
                new Intent().putExtra("bean", asPartner)).setup().get();
        CoupleTestSupport.await(() -> care.findViewById(R.id.ll_woman_sex).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, care.findViewById(R.id.ll_man_submit).getVisibility());
        click(care.findViewById(R.id.ll_man_submit));
        // The care notice is stored on the couple as sent from the partner, with type 1.
        CoupleTestSupport.await(() -> couple.notices.size() == 1);
        assertEquals(half.id, couple.notices.get(0).get("from"));
        assertEquals(1, couple.notices.get(0).get("type"));
        CoupleTestSupport.await(() -> "已通知对方".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCycleChosenOnTheWheelIsTheOneSaved() {
        CoupleApi.Couple couple = new CoupleApi.Couple();
        // Seeded as already set up: cycle 30, duration 5, and one period that ran from 10 to 6
        // days ago.
        couple.mensesUsed = true;
        couple.cycle = 30;
        couple.duration = 5;
        CoupleApi.Row last = new CoupleApi.Row();
        last.put("begin_at", LocalDate.now().minusDays(10).toString());
        last.put("end_at", LocalDate.now().minusDays(6).toString());
        couple.periods.add(last);
        server.couples.put(CoupleApi.key(me), couple);

        // from the 我的 tab of the main screen, through the 大姨妈 entry
        View centre = CoupleTestSupport.mainTab(4).getView();
        CoupleTestSupport.await(() -> me.nickname.equals(text(centre, R.id.tv_my_nickname)) && !SpfUtils.getString("UserInfo").isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(centre.findViewById(R.id.fl_maternal_help));
        CoupleTestSupport.await(() -> {
            // Peeks without consuming, so started() below can still take the care screen once it
            // is next in line.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return opened != null && GreatAuntActivity.class.getName().equals(opened.getComponent().getClassName());
        });
        GreatAuntActivity helper = CoupleTestSupport.started(GreatAuntActivity.class).get();
        View page = helper.getWindow().getDecorView();
        CoupleTestSupport.await(() -> "30".equals(text(page, R.id.tv_super_period)));
        click(helper.findViewById(R.id.rl_super_period));
        turnTo(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view), 28);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_confirm));
        // Only the cycle changes, to 28; the duration stays 5, and the label shows the saved
        // value.
        CoupleTestSupport.await(() -> couple.cycle != 30);
        assertEquals(28, couple.cycle);
        assertEquals(5, couple.duration);
        assertEquals("28", text(page, R.id.tv_super_period));
    }

    /** Turns a numeric wheel to the value. */
    private static void turnTo(WheelView wheel, int value) {
        // Converts the target value into a step count from the wheel's first item; for example, a
        // first item of 20 and a target of 28 spin the wheel by 8.
        spin(wheel, value - (Integer) wheel.getAdapter().getItem(0));
    }
}

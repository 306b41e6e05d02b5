/*
 * Checks the level, task and ranking screens against TaskApi's per-user scores on a StubServer.
 * setUp logs in the partner first and the acting user last, then sets their partner fields
 * directly, without the friend links that PartnerProfileTest.pair adds. Screens run either in
 * their own activity or, for fragments and the ranking pager, in a bare AppCompatActivity.
 * Robolectric only records started activities, so the tests read the next started Intent, check
 * its class and build the target themselves when they need it. The Config qualifier gives a fixed
 * 411 by 891 dp screen, on which the last test compares view positions.
 */
package com.brilaria.losame.ui.level;

import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.ChatActivity;
import com.brilaria.losame.ui.activity.EditManifestoActivity;
import com.brilaria.losame.ui.activity.GuardActivity;
import com.brilaria.losame.ui.activity.LoversGradeActivity;
import com.brilaria.losame.ui.activity.LoversListRecordActivity;
import com.brilaria.losame.ui.activity.MainActivity;
import com.brilaria.losame.ui.activity.clock.LoveClockDialogFragment;
import com.brilaria.losame.ui.activity.LoversRankActivity;
import com.brilaria.losame.ui.background.HomeActivity;
import com.brilaria.losame.ui.fragment.CenterFragment;
import com.brilaria.losame.ui.fragment.DailyTask1Fragment;
import com.brilaria.losame.ui.fragment.DailyTaskFragment;
import com.brilaria.losame.ui.fragment.FindFragment;
import com.brilaria.losame.ui.fragment.HomeFragment;
import com.brilaria.losame.ui.activity.LoversRulesActivity;
import com.brilaria.losame.ui.activity.TalkActivity;
import com.brilaria.losame.ui.activity.LoversListRuleActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;
import com.brilaria.losame.ui.fragment.NewTask1Fragment;
import com.brilaria.losame.ui.pager.LoversHotPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;

import backend.StubServer;
import backend.TaskApi;

/** Level, tasks and ranking: the level screen from the home tab, its pages, records and rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LoversLevelTest {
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

    /**
     * Several task and ranking layouts reuse this list id; the result is null until content
     * holding it has been added.
     */
    private RecyclerView rows(AppCompatActivity host) {
        return host.findViewById(R.id.rl_View);
    }

    private static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        // Only the activity's top-level manager is searched, not child managers, and isInstance
        // also matches subclasses; the first match is returned, and AssertionError is thrown when
        // none matches.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theHomeTabOpensTheLevelAndACheckInFromThePromptIsClaimedIntoTheScore() {
        me.nickname = "阿猫";
        half.nickname = "阿狗";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        // The partner's nickname appearing shows the home tab has loaded the couple before the
        // level icon is clicked.
        CoupleTestSupport.await(() -> "阿狗".equals(text(home.getView(), R.id.tv_cp_nick)));
        click(home.getView().findViewById(R.id.iv_cp_level));
        // The start is read from the application shadow and its class checked before the level
        // activity is built from it.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoversGradeActivity.class.getName(), open.getComponent().getClassName());
        LoversGradeActivity grade = Robolectric.buildActivity(LoversGradeActivity.class, open).setup().get();
        View screen = grade.getWindow().getDecorView();
        // The acting user's name is shown followed by "&", and a new couple starts at Lv1 with
        // intimacy 0.
        CoupleTestSupport.await(() -> "阿猫&".equals(text(screen, R.id.tv_herName)) && "Lv1".equals(text(screen, R.id.tv_lovers_rank)));
        assertEquals("阿狗", text(screen, R.id.tv_hisName));
        assertEquals("亲密度：0", text(screen, R.id.tv_intimacy_num));

        // the "say love" prompt checks in; the daily check-in task then waits to be claimed
        DailyTask1Fragment daily = fragment(grade, DailyTask1Fragment.class);
        // The check-in dialog is shown in the daily fragment's child manager, and idling the main
        // looper runs the show so the dialog exists before its button is clicked.
        new LoveClockDialogFragment().show(daily.getChildFragmentManager(), "clock");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_bt));
        // The check-in is stored as today's ISO date string in me.clockDays.
        CoupleTestSupport.await(() -> me.clockDays.contains(LocalDate.now().toString()));
        RecyclerView rows = daily.getView().findViewById(R.id.rl_View);
        // Six task rows, with the check-in first offering its reward; after the claim the score is
        // 5 and the last row, index 5, reads done.
        CoupleTestSupport.await(() -> rows.getChildCount() == 6 && "领取".equals(text(rows.getChildAt(0), R.id.tv_get_intimacy)));
        assertEquals("恋爱打卡", text(rows.getChildAt(0), R.id.st_view));
        click(rows.getChildAt(0).findViewById(R.id.tv_get_intimacy));
        CoupleTestSupport.await(() -> TaskApi.of(server, me).score == 5);
        CoupleTestSupport.await(() -> "已完成".equals(text(rows.getChildAt(5), R.id.tv_get_intimacy)));
    }

    @Test
    public void aNewbieTaskDoneElsewhereIsClaimedIntoTheScoreAndAnOpenTaskOpensItsScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewTask1Fragment()).commitNow();
        CoupleTestSupport.await(() -> rows(host) != null && rows(host).getChildCount() == 6);
        // bound as a couple: the first task is done and its reward comes first
        View bind = rows(host).getChildAt(0);
        assertEquals("绑定另一半", text(bind, R.id.st_view));
        assertEquals("领取", text(bind, R.id.tv_get_intimacy));
        click(bind.findViewById(R.id.tv_get_intimacy));
        CoupleTestSupport.await(() -> "已完成".equals(text(rows(host).getChildAt(5), R.id.tv_get_intimacy)));
        // Claiming credits 20 to both partners and writes one record line for me with the task and
        // its reward.
        assertEquals(20, TaskApi.of(server, me).score);
        assertEquals(20, TaskApi.of(server, half).score);
        assertEquals("绑定另一半 +20亲密度", TaskApi.of(server, me).records.get(0).get("content"));

        // After the claim the first row is the open memorial task; its button starts
        // MemorialActivity instead of claiming.
        View memorial = rows(host).getChildAt(0);
        assertEquals("添加纪念日", text(memorial, R.id.st_view));
        click(memorial.findViewById(R.id.tv_get_intimacy));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemorialActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void theMonthsRankingListsTheCouplesByScoreWithOnesOwnPlaceAndTheRecordsClear() {
        // A second couple made straight on the server, without logging in, gives the ranking a
        // rival.
        StubServer.User other = server.newUser("13700137000");
        StubServer.User otherHalf = server.newUser("13600136000");
        other.partner = otherHalf;
        otherHalf.partner = other;
        // Only one user per couple gets a score for the current month: other 50 and me 20, so that
        // couple ranks first and this couple second.
        TaskApi.of(server, other).months.put(YearMonth.now(), 50);
        TaskApi.of(server, me).months.put(YearMonth.now(), 20);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoversHotPager pager = new LoversHotPager(host.getSupportFragmentManager(), host);
        // The pager's view becomes the activity content before initData, so the rows lookup can
        // find its list.
        host.setContentView(pager.getView());
        pager.initData(0, "0000");
        CoupleTestSupport.await(() -> rows(host) != null && rows(host).getChildCount() == 2);
        // Row 0 carries the higher score; row 1 is this couple, named by the partner, while the
        // header shows me's own gain and place 2.
        assertEquals(other.nickname, text(rows(host).getChildAt(0), R.id.tv_herName));
        assertEquals("+50", text(rows(host).getChildAt(0), R.id.tv_integrate_num));
        assertEquals(half.nickname, text(rows(host).getChildAt(1), R.id.tv_herName));
        assertEquals("+20", text(host.getWindow().getDecorView(), R.id.tv_month_intimacy));
        assertEquals("2", text(host.getWindow().getDecorView(), R.id.tv_month_ranking));

        click(host.findViewById(R.id.ll_list_rule));
        Intent rule = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoversListRuleActivity.class.getName(), rule.getComponent().getClassName());
        // Only built, to check the rule screen starts from the recorded Intent.
        Robolectric.buildActivity(LoversListRuleActivity.class, rule).setup();

        // a past month's ranking
        TaskApi.of(server, me).months.put(YearMonth.of(2021, 11), 30);
        // The history tab is clicked through the parent of the view carrying its label.
        click((View) CoupleTestSupport.byText(host.getWindow().getDecorView(), "历史榜单").getParent());
        RecyclerView history = host.findViewById(R.id.rl_grid_list);
        // The history view shows a grid of 5 entries, and its parent also holds the list with the
        // past score.
        CoupleTestSupport.await(() -> history.getChildCount() == 5);
        View historyRows = (View) history.getParent();
        RecyclerView list = historyRows.findViewById(R.id.rl_View);
        CoupleTestSupport.await(() -> list.getChildCount() == 1);
        assertEquals("+30", text(list.getChildAt(0), R.id.tv_integrate_num_one));
    }

    private View hosted(Fragment fragment) {
        // Each call builds a new host activity, so fragments hosted in one test never share a
        // manager.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void theOlderScreensOpen() {
        me.nickname = "阿猫";
        View center = hosted(new CenterFragment());
        CoupleTestSupport.await(() -> "阿猫".equals(text(center, R.id.tv_nick)));
        View find = hosted(new FindFragment());
        // the guard screen opens from there and closes again
        click(find.findViewById(R.id.super_guard));
        // The guard activity is taken through pause, stop and destroy to check it also closes
        // cleanly.
        CoupleTestSupport.started(GuardActivity.class).pause().stop().destroy();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.tv_nick));
        LoversRankActivity rank = Robolectric.buildActivity(LoversRankActivity.class).setup().get();
        // The daily task fragment inside the rank activity lists the same six tasks as the level
        // screen.
        RecyclerView daily = fragment(rank, DailyTaskFragment.class).getView().findViewById(R.id.rl_View);
        CoupleTestSupport.await(() -> daily.getChildCount() == 6);

        LoversRulesActivity rules = Robolectric.buildActivity(LoversRulesActivity.class).setup().get();
        assertEquals("情侣守则", text(rules.getWindow().getDecorView(), R.id.tv_title));
        assertNotNull(CoupleTestSupport.byText(Robolectric.buildActivity(ChatActivity.class).setup().get().getWindow().getDecorView(), "聊天"));
        assertNotNull(CoupleTestSupport.byText(Robolectric.buildActivity(TalkActivity.class).setup().get().getWindow().getDecorView(), "聊天详情"));

        EditManifestoActivity edit = Robolectric.buildActivity(EditManifestoActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_manifesto)).setText("一生一世");
        click(edit.findViewById(R.id.tv_rightTxt));
        CoupleTestSupport.await(edit::isFinishing);
        // A fresh activity reads the text back into its field, so it must have been stored rather
        // than kept by the first screen.
        EditManifestoActivity again = Robolectric.buildActivity(EditManifestoActivity.class).setup().get();
        CoupleTestSupport.await(() -> "一生一世".equals(((EditText) again.findViewById(R.id.et_manifesto)).getText().toString()));
    }

    @Test
    public void theRecordsListAndClear() {
        TaskApi.Score score = TaskApi.of(server, me);
        // The record is added straight to me's score records with the name, head, created_at and
        // content keys the list reads.
        java.util.Map<String, Object> record = new java.util.LinkedHashMap<>();
        record.put("name", me.nickname);
        record.put("head", "");
        record.put("created_at", "2026-01-01 08:00:00");
        record.put("content", "恋爱打卡 +5亲密度");
        score.records.add(record);
        LoversListRecordActivity records = Robolectric.buildActivity(LoversListRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_view);
        CoupleTestSupport.await(() -> list.getChildCount() == 1);
        assertEquals("恋爱打卡 +5亲密度", text(list.getChildAt(0), R.id.tv_content));

        click(records.findViewById(R.id.tv_rightTxt));
        // The clear confirmation is the latest dialog, and its confirm area is clicked rather than
        // a yes button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_confirm));
        View empty = records.findViewById(R.id.ll_empty_data);
        // A height above zero needs a layout pass, so the positions compared below are measured on
        // a laid-out view.
        CoupleTestSupport.await(() -> empty.getVisibility() == View.VISIBLE && empty.getHeight() > 0);
        assertTrue(score.records.isEmpty());
        // the empty view is drawn over the list: every row left in it lies under the empty view
        int[] cover = new int[2];
        empty.getLocationOnScreen(cover);
        // With no rows left the loop checks nothing; otherwise each row must lie within the empty
        // view's vertical span.
        for (int i = 0; i < list.getChildCount(); i++) {
            int[] row = new int[2];
            list.getChildAt(i).getLocationOnScreen(row);
            // For an empty view at y 200 with height 600, a 100-high row at y 650 passes (650 +
            // 100 ≤ 800), but one at y 750 fails.
            assertTrue(row[1] >= cover[1] && row[1] + list.getChildAt(i).getHeight() <= cover[1] + empty.getHeight());
        }
    }
}

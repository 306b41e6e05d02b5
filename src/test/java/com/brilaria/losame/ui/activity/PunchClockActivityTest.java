/*
 * Checks the couple check-in screen against a stub partner who has already checked in today. The
 * first make-up attempt, made with no card, leads to a card purchase whose order stays unpaid. A
 * card is then granted directly on the stub user. Today's check-in and then a make-up of yesterday
 * are checked against the counters, the success dialog and the user's stored check-in days.
 */
package com.brilaria.losame.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PunchClockActivityTest {
    private StubServer server;
    private StubServer.User me;
    private StubServer.User partner;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        partner = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        me.partner = partner;
        partner.partner = me;
        // Only the partner has today, so the partner's counter starts at 1 and mine at 0.
        partner.clockDays.add(LocalDate.now().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void checkInThenMakeUpAMissedDayWithACard() {
        PunchClockActivity screen = Robolectric.buildActivity(PunchClockActivity.class).setup().get();
        RecyclerView week = screen.findViewById(R.id.punch_clock_award_list);
        TestSupport.await(() -> "1".equals(text(screen.findViewById(R.id.tv_ta_miss_num))) && week.getAdapter().getItemCount() == 7);
        assertEquals("0", text(screen.findViewById(R.id.tv_my_miss_num)));

        // no card left: the make-up offers the card purchase, whose WeChat order stays unpaid
        screen.findViewById(R.id.iv_go_retroactive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_retroactive_one).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm_buy) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm_buy).performClick();
        TestSupport.await(() -> server.cardOrders.size() == 1);
        assertEquals("unpaid", server.cardOrders.get(0).get("status"));
        assertEquals(0, me.signCards);

        // The card is set on the stub user directly, skipping payment, so the make-up path can be
        // reached.
        me.signCards = 1;
        screen.findViewById(R.id.gif_miss_ta).performClick();
        // Both partners now have today, so the mutual counter becomes 1 and mine becomes 1 as
        // well.
        TestSupport.await(() -> "1".equals(text(screen.findViewById(R.id.tv_mutual_miss_num))));
        assertTrue(me.clockDays.contains(LocalDate.now().toString()));
        assertEquals("1", text(screen.findViewById(R.id.tv_my_miss_num)));
        // Several dialogs may have been shown, so the success dialog is picked by the view it
        // contains rather than taken as the latest one.
        Dialog success = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_miss_ta) != null).findFirst().get();
        assertEquals("已连续想Ta 1天，继续坚持吧", text(success.findViewById(R.id.tv_miss_ta)));

        screen.findViewById(R.id.iv_go_retroactive).performClick();
        // The make-up dialog must show the single card as x1 before it is used.
        TestSupport.await(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mend_sign_num)).equals("x1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_retroactive_one).performClick();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // On the first day of the month the make-up is refused with a toast. On any other day
        // yesterday is filled in, my counter reaches 2 and the card is spent; for example, on the
        // 15th the 14th is added.
        if (LocalDate.now().getDayOfMonth() > 1) {
            TestSupport.await(() -> me.clockDays.contains(yesterday.toString()));
            TestSupport.await(() -> "2".equals(text(screen.findViewById(R.id.tv_my_miss_num))));
            assertEquals(0, me.signCards);
        } else {
            TestSupport.await(() -> "没有可补签的日期".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}

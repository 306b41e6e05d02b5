/*
 * A Robolectric test of the couple sleep clock against a StubServer. Two users are linked as
 * partners, and the clock is opened from the main screen's 我的 tab. The test toggles its own sleep
 * state, then marks the partner asleep directly on the server record and sends a wake request.
 * Checks read the screen's labels and the server records' sleepSince and wakeRequests.
 */
package com.brilaria.losame.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LovesClockActivityTest {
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
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sleepWakeUpAndWakeThePartner() {
        // from the 我的 tab of the main screen as the splash opens it; the 我们 tab is never shown
        View centre = CoupleTestSupport.mainTab(4).getView();
        // Waits for the profile nickname and a stored UserInfo, so the profile is in place before
        // the clock is opened.
        TestSupport.await(() -> me.nickname.equals(CoupleTestSupport.text(centre, R.id.tv_my_nickname)) && !SpfUtils.getString("UserInfo").isEmpty());
        // The simulated clock moves on a second before each tap, so successive taps never share a
        // timestamp.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        CoupleTestSupport.click(centre.findViewById(R.id.fl_alarm_clock));
        ActivityController<LovesClockActivity> controller = CoupleTestSupport.started(LovesClockActivity.class);
        LovesClockActivity screen = controller.get();
        TextView mine = screen.findViewById(R.id.tv_herName);
        TextView his = screen.findViewById(R.id.tv_hisName);
        TestSupport.await(() -> "清醒中".equals(mine.getText().toString()) && "清醒中".equals(his.getText().toString()));

        screen.findViewById(R.id.ll_whether_sleep).performClick();
        TestSupport.await(() -> "我睡了".equals(mine.getText().toString()));
        // sleepSince is non-zero while asleep and returns to zero once awake.
        assertNotEquals(0, me.sleepSince);
        assertEquals("我醒了", ((TextView) screen.findViewById(R.id.tv_sleep)).getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.ll_whether_sleep).performClick();
        TestSupport.await(() -> "清醒中".equals(mine.getText().toString()));
        assertEquals(0, me.sleepSince);

        // waking an awake partner does nothing; once asleep, the screen shows it and the wake goes out
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.ll_whether_awaken).performClick();
        // While the partner is awake, the wake button opens no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The partner is marked asleep 90 minutes ago on the server, and pause then resume makes
        // the screen reload. 90 minutes is shown as 1小时30分钟.
        partner.sleepSince = System.currentTimeMillis() - Duration.ofMinutes(90).toMillis();
        controller.pause().resume();
        TestSupport.await(() -> "我睡了".equals(his.getText().toString()));
        assertEquals("睡了1小时30分钟", ((TextView) screen.findViewById(R.id.tv_her_sleep_time)).getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.ll_whether_awaken).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_alarm_up).performClick();
        // Confirming in the wake dialog sends one request, which the server counts in
        // wakeRequests.
        TestSupport.await(() -> partner.wakeRequests == 1);
        TestSupport.await(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
    }
}

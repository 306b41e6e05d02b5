/*
 * Checks that partner actions posted to the StubServer arrive in the chat as cards, and that each
 * card opens its own screen. The test makes REST calls through ChatTesting as each user, opens the
 * chat with the partner and waits until the wish card is shown. It then checks two cards' text and
 * taps all five, comparing each started intent's component class with the expected screen.
 */
package com.brilaria.losame.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.ChatTalkActivity;
import com.brilaria.losame.ui.activity.GreatAuntActivity;
import com.brilaria.losame.ui.activity.LovesClockActivity;
import com.brilaria.losame.ui.activity.PunchClockActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;
import com.brilaria.losame.ui.activity.wish.WishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import backend.StubServer;

/** Job 2: what the partner does reaches the chat as a card, and each card opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the five cards on one screen
public class ChatCardsTest {
    private StubServer server;
    private StubServer.User her;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        her = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        me.partner = her;
        her.partner = me;
        // Starts the local IM backend for each test, after both users are logged in and linked.
        ChatTesting.startIm();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePartnersAlarmMemorialCheckInPeriodAndWishShowAsCardsThatOpenTheirScreens() throws Exception {
        ChatTesting.use(me);
        // The only call made as me; every other post below is made as her.
        ChatTesting.post(server, me, "/api/v1/cp/sleep/1");
        ChatTesting.post(server, her, "/api/v1/cp/clock");
        ChatTesting.post(server, her, "/api/discover/day", "title", "第一次约会", "date", "2024-05-20", "type", "1");
        ChatTesting.post(server, her, "/api/v1/say/clock", "content", "今天也很想你");
        // Sets a period start 40 days ago with a 28-day cycle and a 5-day duration before today's
        // report.
        ChatTesting.post(server, her, "/api/v1/menses/init", "last_begin_at", LocalDate.now().minusDays(40).toString(), "cycle", "28", "duration", "5");
        ChatTesting.post(server, her, "/api/v1/menses/omg", "date", LocalDate.now().toString());
        ChatTesting.post(server, her, "/api/discover/wishone/0", "title", "一起去看海");

        // The chat peer id is "u" followed by her user id, and the last argument is the title
        // shown for the chat.
        ChatTalkActivity.start(RuntimeEnvironment.getApplication(), "u" + her.id, null, null, "小美");
        View chat = CoupleTestSupport.started(ChatTalkActivity.class).get().getWindow().getDecorView();
        // The test waits for the wish card, then reads the other cards from the same screen.
        CoupleTestSupport.await(() -> CoupleTestSupport.byText(chat, "心愿单") != null);
        assertEquals("Ta许下了心愿：一起去看海", content(CoupleTestSupport.byText(chat, "心愿单")));
        assertEquals("Ta在叫你起床啦", content(CoupleTestSupport.byText(chat, "情侣闹钟")));

        open(chat, "情侣闹钟", LovesClockActivity.class);
        open(chat, "纪念日", MemorialActivity.class);
        open(chat, "恋爱打卡", PunchClockActivity.class);
        Intent aunt = open(chat, "姨妈助手", GreatAuntActivity.class);
        // The period card's intent carries im_type "1".
        assertEquals("1", aunt.getStringExtra("im_type"));
        open(chat, "心愿单", WishActivity.class);
    }

    /** The card's text under its title. */
    private static String content(View title) {
        // Climbs from the title to the card container. The title must sit inside an
        // ll_containerView, because nothing stops the walk at the window root.
        View card = (View) title.getParent();
        while (card.getId() != R.id.ll_containerView) {
            card = (View) card.getParent();
        }
        return ((TextView) card.findViewById(R.id.tv_content)).getText().toString();
    }

    /** Taps the card with this title and checks the screen it opens. */
    private static Intent open(View chat, String title, Class<?> screen) {
        // Fails with the card title as the message if no view shows that title.
        View card = CoupleTestSupport.byText(chat, title);
        assertNotNull(title, card);
        while (card.getId() != R.id.ll_containerView) {
            card = (View) card.getParent();
        }
        CoupleTestSupport.click(card);
        // Reads the intent the tap started from the application's shadow, so each call consumes
        // one started activity.
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}

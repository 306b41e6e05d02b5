/*
 * Drives the older message centre, MsgActivity, against a test server that holds one refused bind
 * request and one pending bind request. Three users log in, with me last. Me's request to her is
 * refused, and the fan's request to me stays open. The test checks the two summary rows: the last
 * text, the time taken from the stored apply, and a dot marking unread. It then checks that each
 * row opens its list with the same entry. After a pause and resume, only the system dot is
 * cleared, because the bind request is still unanswered.
 */
package com.brilaria.losame.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.FriendRequestActivity;
import com.brilaria.losame.ui.activity.msg.FriendMsgActivity;
import com.brilaria.losame.ui.activity.msg.MsgActivity;
import com.brilaria.losame.ui.activity.msg.SystemMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.PartnerApi;
import backend.StubServer;

/** Job 4: the older message centre: system messages and bind requests, each with its last message and time. */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void systemMessagesAndBindRequestsListWithTheirLastMessage() throws Exception {
        StubServer.User her = TestSupport.login(server, "13900139000");
        her.nickname = "小美";
        StubServer.User fan = TestSupport.login(server, "13700137000");
        fan.nickname = "阿强";
        StubServer.User me = TestSupport.login(server);
        ChatTesting.post(server, me, "/api/user/addfriend", "phone", her.phone);
        // Index 0 is me's request, because it was the first apply made on this server.
        PartnerApi.Apply mine = PartnerApi.state(server).applies.get(0);
        // Her refusal creates the system message that reads 小美拒绝了你的绑定申请.
        ChatTesting.post(server, her, "/api/message/friendapplyrefuse", "friend_apply_id", "" + mine.id);
        ChatTesting.post(server, fan, "/api/user/addfriend", "phone", me.phone);
        // The fan's request is the second apply, so it sits at index 1.
        PartnerApi.Apply his = PartnerApi.state(server).applies.get(1);

        // setup() takes the activity through create, start and resume, which starts the loading of
        // both summaries.
        ActivityController<MsgActivity> centre = Robolectric.buildActivity(MsgActivity.class).setup();
        View root = centre.get().getWindow().getDecorView();
        CoupleTestSupport.await(() -> "小美拒绝了你的绑定申请".equals(CoupleTestSupport.text(root, R.id.tv_sysDesc)));
        assertEquals("阿强请求绑定你为另一半", CoupleTestSupport.text(root, R.id.tv_friendDesc));
        // The shown date must equal the time string stored on the apply itself.
        assertEquals(his.time, CoupleTestSupport.text(root, R.id.tv_friendDate));
        assertEquals("●", CoupleTestSupport.text(root, R.id.tv_sysMsg));
        assertEquals("●", CoupleTestSupport.text(root, R.id.tv_Friendsg));

        CoupleTestSupport.click(root.findViewById(R.id.layout_system));
        View system = CoupleTestSupport.started(SystemMsgActivity.class).get().getWindow().getDecorView();
        CoupleTestSupport.await(() -> CoupleTestSupport.byText(system, "小美拒绝了你的绑定申请") != null);
        assertNotNull(CoupleTestSupport.byText(system, mine.time));

        CoupleTestSupport.click(root.findViewById(R.id.layout_friend));
        View friends = CoupleTestSupport.started(FriendMsgActivity.class).get().getWindow().getDecorView();
        CoupleTestSupport.await(() -> CoupleTestSupport.byText(friends, "阿强") != null);
        assertNotNull(CoupleTestSupport.byText(friends, his.time));
        // There is only one pending request, so the first 同意 found is the fan's.
        CoupleTestSupport.click(CoupleTestSupport.byText(friends, "同意"));
        FriendRequestActivity request = CoupleTestSupport.started(FriendRequestActivity.class).get();
        // The request screen gets the request's text through the friend_msg extra, and that text
        // names the fan.
        assertTrue(request.getIntent().getStringExtra("friend_msg").contains("阿强"));

        centre.pause().resume(); // the system list was read; the request still waits
        // Once read, the system dot becomes an empty string rather than a hidden view.
        CoupleTestSupport.await(() -> "".equals(CoupleTestSupport.text(root, R.id.tv_sysMsg)));
        assertEquals("●", CoupleTestSupport.text(root, R.id.tv_Friendsg));
    }
}

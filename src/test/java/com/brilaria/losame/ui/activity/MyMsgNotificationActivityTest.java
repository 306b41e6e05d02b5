/*
 * Drives a report through to the notice list: one user publishes a post on topic 45, a second user
 * logs in and reports it, and the stub backend is expected to record a notice for the reporter.
 * The notification screen is then opened. It must show the receipt text and the reported content,
 * and the notice's read flag must turn true once the list has loaded it.
 */
package com.brilaria.losame.ui.activity;

import static com.brilaria.losame.CoupleTestSupport.await;
import static com.brilaria.losame.ui.CommunityTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.CommunityApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MyMsgNotificationActivityTest {
    private StubServer server;
    private CommunityApi community;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        community = CommunityApi.of(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aReportBringsANoticeThatTheListShowsAndMarksRead() throws Exception {
        StubServer.User author = TestSupport.login(server, "13900139000");
        CommunityApi.Article article = community.publish(author, 45, "", "加我微信领红包", List.of(), "", 0);
        // Logged in after the author, so the report below is sent as this user; the later check
        // that the notice's toUserId equals this user's id relies on that order.
        StubServer.User me = TestSupport.login(server);
        // The report screen takes the post as a JSON extra, so this string carries the published
        // article's id, content, author and topic for the report to refer to.
        String json = "{\"id\":" + article.id + ",\"content\":\"加我微信领红包\",\"user\":{\"id\":" + author.id
                + ",\"nickname\":\"" + author.nickname + "\"},\"topic\":{\"id\":45,\"title\":\"情感树洞\"}}";
        ReportBadnessActivity report = Robolectric.buildActivity(ReportBadnessActivity.class, new Intent()
                .putExtra("report_type", 1).putExtra("community_list", json)).setup().get();
        report.findViewById(R.id.rb_btn1).performClick();
        ((EditText) report.findViewById(R.id.et_content_str)).setText("广告");
        report.findViewById(R.id.ll_report_submit).performClick();
        // The notice is created asynchronously, so the list is opened only after the backend holds
        // one.
        await(() -> !community.notices.isEmpty());

        MyMsgNotificationActivity notices = Robolectric.buildActivity(MyMsgNotificationActivity.class).setup().visible().get();
        await(() -> texts(notices.findViewById(R.id.msg_notification_list)).contains("举报已收到"));
        assertTrue(texts(notices.findViewById(R.id.msg_notification_list)).contains("加我微信领红包"));
        CommunityApi.Notice notice = community.notices.get(0);
        assertEquals(me.id, notice.toUserId);
        // No row is tapped; showing the list is what must flip the notice's read flag.
        await(() -> notice.read);
    }
}

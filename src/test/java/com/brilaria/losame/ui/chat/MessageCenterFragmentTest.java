/*
 * Checks the message tab against a test server that holds activity from a second user. Setup logs
 * in the fan and then me, starts the IM and signs in as me, so every request the tab makes carries
 * me's token. The first test creates one follow, comment and like plus two bind requests. It
 * checks each badge, checks that reading the comments and system messages clears their badges on
 * the next resume, and checks that each entry opens its screen. It then ignores one bind request
 * and agrees to the other, which pairs me with the fan. The second test checks the services list,
 * and checks that a tap opens the service's page and records a visit on the server.
 */
package com.brilaria.losame.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.AttentionFansActivity;
import com.brilaria.losame.ui.activity.FriendRequestActivity;
import com.brilaria.losame.ui.activity.msg.FriendMsgActivity;
import com.brilaria.losame.ui.activity.MyCommentMsgActivity;
import com.brilaria.losame.ui.activity.MyGiveLikeActivity;
import com.brilaria.losame.ui.activity.MyMsgNotificationActivity;
import com.brilaria.losame.ui.activity.WebHtmlActivity;
import com.brilaria.losame.ui.activity.msg.SystemMsgActivity;
import com.brilaria.losame.ui.fragment.MessageCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.CommunityApi;
import backend.MessageApi;
import backend.PartnerApi;
import backend.StubServer;

/** Jobs 3 and 5: the message tab's counts and entries; the third-party services it lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessageCenterFragmentTest {
    private StubServer server;
    private StubServer.User fan;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        fan = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        // Must run before use(me), which logs in to the IM through NimUIKit and waits for its
        // account to read "u" plus me's id.
        ChatTesting.startIm();
        ChatTesting.use(me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void countsOfFollowsCommentsLikesAndABindRequestOpenTheirListsAndClearOnceRead() throws Exception {
        // The article belongs to me, so the fan's comment and like below count toward me's badges.
        CommunityApi.Article article = CommunityApi.of(server).publish(me, 41, "", "今天好开心", List.of(), "", 0);
        ChatTesting.post(server, fan, "/api/v1/follow/user/0", "user_id", "" + me.id);
        ChatTesting.post(server, fan, "/api/v1/article/comment", "article_id", "" + article.id, "content", "真好");
        ChatTesting.post(server, fan, "/api/v1/article/laud/0", "article_id", "" + article.id);
        // This is the fan's bind request; the suitor's request below is the second, which is why
        // the bind badge waits for "2".
        ChatTesting.post(server, fan, "/api/user/addfriend", "phone", me.phone);
        // The suitor is created on the server without a login. It gets a nickname so that its
        // request row can be found by text later.
        StubServer.User suitor = server.newUser("13700137000");
        suitor.nickname = "阿明";
        ChatTesting.post(server, suitor, "/api/user/addfriend", "phone", me.phone);

        MessageCenterFragment tab = ChatTesting.messageTab();
        View root = tab.getView();
        // Counts load asynchronously, so the test waits only for the bind badge and then reads the
        // other badges directly, assuming they arrive in the same load.
        CoupleTestSupport.await(() -> "2".equals(CoupleTestSupport.text(root, R.id.tv_lovers_bind_num)));
        assertEquals("1", CoupleTestSupport.text(root, R.id.tv_attention_add_num));
        assertEquals("1", CoupleTestSupport.text(root, R.id.tv_msg_comment_num));
        assertEquals("1", CoupleTestSupport.text(root, R.id.tv_give_like_num));
        assertEquals("1", CoupleTestSupport.text(root, R.id.tv_sys_msg));
        // No notification badge is expected, so its row stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.rl_msg_inform).getVisibility());

        CoupleTestSupport.click(root.findViewById(R.id.fl_comment_msg));
        CoupleTestSupport.started(MyCommentMsgActivity.class);
        CoupleTestSupport.click(root.findViewById(R.id.iv_sys_msg));
        CoupleTestSupport.started(SystemMsgActivity.class);
        // Called directly to make the tab reload its counts, as it would on returning from the two
        // screens just opened.
        tab.onResume();
        CoupleTestSupport.await(() -> root.findViewById(R.id.rl_msg_comment).getVisibility() == View.GONE
                && root.findViewById(R.id.rl_sys_msg).getVisibility() == View.GONE);
        // The like row keeps its badge because its list has not been opened yet.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_give_like_ta).getVisibility());

        CoupleTestSupport.click(root.findViewById(R.id.fl_attention_add));
        // The follows entry opens the fans list with user_type 3; the default of 0 makes a missing
        // extra fail the check.
        assertEquals(3, next(AttentionFansActivity.class).getIntExtra("user_type", 0));
        CoupleTestSupport.click(root.findViewById(R.id.fl_give_like_ta));
        next(MyGiveLikeActivity.class);
        CoupleTestSupport.click(root.findViewById(R.id.fl_msg_inform));
        next(MyMsgNotificationActivity.class);

        // the bind requests: one is ignored (and gone), the other agreed to
        CoupleTestSupport.click(root.findViewById(R.id.iv_lovers_bind));
        RecyclerView requests = CoupleTestSupport.started(FriendMsgActivity.class).get().findViewById(R.id.mRecyclerView);
        CoupleTestSupport.await(() -> requests.getChildCount() == 2);
        // Ignoring is done on the row that holds 阿明's nickname, which is the suitor's request.
        CoupleTestSupport.click(CoupleTestSupport.row(CoupleTestSupport.byText(requests, "阿明")).findViewById(R.id.right_ignore));
        CoupleTestSupport.await(() -> requests.getChildCount() == 1);
        // The ignore must also reach the server: no stored apply may still come from the suitor.
        assertTrue(PartnerApi.state(server).applies.stream().noneMatch(apply -> apply.from == suitor));
        CoupleTestSupport.click(CoupleTestSupport.byText(CoupleTestSupport.row(CoupleTestSupport.byText(requests, fan.nickname)), "同意"));
        // Agreeing takes two steps: 同意 in the list, then the agree button on the request screen
        // that opens.
        CoupleTestSupport.click(CoupleTestSupport.started(FriendRequestActivity.class).get().findViewById(R.id.rl_get_agree));
        // The pairing is checked on both user objects, because each must point at the other.
        CoupleTestSupport.await(() -> me.partner == fan && fan.partner == me);
    }

    @Test
    public void theSeededServicesListAndATapOpensThePageAndCountsTheVisit() {
        MessageCenterFragment tab = ChatTesting.messageTab();
        View root = tab.getView();
        RecyclerView services = root.findViewById(R.id.rv_ott_service);
        // The list fills asynchronously, so the test waits for the first service and then checks
        // the second service directly.
        CoupleTestSupport.await(() -> CoupleTestSupport.byText(services, "鲜花速递") != null);
        assertTrue(CoupleTestSupport.byText(services, "情侣写真") != null);
        assertTrue(CoupleTestSupport.byText(services, "恋爱电影") == null); // the personal centre's

        View row = CoupleTestSupport.byText(services, "鲜花速递");
        // The climb goes from the matched text view up to the row container with id super_contact,
        // so the click reaches the row's own listener.
        while (row.getId() != R.id.super_contact) {
            row = (View) row.getParent();
        }
        CoupleTestSupport.click(row);
        WebHtmlActivity page = CoupleTestSupport.started(WebHtmlActivity.class).get();
        WebView web = page.findViewById(R.id.web_view);
        // The page must load the service's URL in its WebView.
        assertEquals("https://flower.example.com/m", shadowOf(web).getLastLoadedUrl());
        // The visit is recorded through a separate request, so the test waits for the server's
        // counter under this key to reach 1.
        CoupleTestSupport.await(() -> MessageApi.state(server).visits.getOrDefault("2:3", 0) == 1);
    }

    /**
     * Takes the next queued start from the application shadow and fails if that screen is of
     * another class. The intent is returned so callers can check its extras.
     */
    private static Intent next(Class<?> screen) {
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}

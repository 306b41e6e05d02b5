/*
 * Tests the lovers' square and its topic screens against a test server that holds one article by
 * another user under topic 42. The first test adds follows directly on the server and checks that
 * the pager lists topics and articles, and that its third page lists the articles of followed
 * topics and users. The second test filters the topic plaza by text, opens topic 42, follows it
 * and then unfollows it through a confirm dialog. It checks the server record and the button's
 * icon after each step. The third test shields one of three articles from the square's main tab.
 * It checks that the article leaves both the list and its adapter, and that a pull-to-refresh
 * brings back only the other two.
 */
package com.brilaria.losame.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brilaria.losame.CoupleTestSupport.await;
import static com.brilaria.losame.ui.CommunityTesting.inDialog;
import static com.brilaria.losame.ui.CommunityTesting.texts;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.TopicDetailActivity;
import com.brilaria.losame.ui.activity.TopicPlazaActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import backend.CommunityApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class LoversSquareFragmentTest {
    private StubServer server;
    private CommunityApi community;
    private StubServer.User author;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        community = CommunityApi.of(server);
        author = TestSupport.login(server, "13900139000");
        // The author publishes before me logs in. The article under topic 42 is what the followed
        // lists and the topic page are expected to show.
        community.publish(author, 42, "", "周末去看海", List.of(), "", 0);
        me = TestSupport.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pagesListTopicsAndArticlesOfFollowedTopicsAndUsers() throws Exception {
        // The follows are written straight into the server's state rather than posted, so they
        // already exist when the fragment first loads.
        community.follows.add(follow(me, author));
        community.followedTopics.put(me.id, new java.util.HashSet<>(List.of(42)));
        // visible() attaches the window so the pager and its lists lay out their children; the
        // child counts checked below depend on that.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoversSquareFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.vp_lovers_square);
        // The test waits until the pager holds 3 pages and the first page has loaded the article.
        await(() -> pager.getChildCount() == 3 && texts(pager.getChildAt(0)).contains("周末去看海"));
        String square = texts(pager.getChildAt(0));
        assertTrue(square, square.contains("＃约会") && square.contains("推荐话题|更多|＃日常"));

        // The third page lists articles from the followed topic and user, so the author's article
        // and nickname must appear there.
        pager.setCurrentItem(2);
        await(() -> texts(pager.getChildAt(2)).contains("周末去看海"));
        assertTrue(texts(pager.getChildAt(2)).contains(author.nickname));
    }

    @Test
    public void plazaSearchesTopicsAndTopicPageFollowsAndListsItsArticles() {
        TopicPlazaActivity plaza = Robolectric.buildActivity(TopicPlazaActivity.class).setup().visible().get();
        RecyclerView topics = plaza.findViewById(R.id.gambit_search_list);
        // The plaza lists 5 topics before any search.
        await(() -> topics.getChildCount() == 5);
        ((EditText) plaza.findViewById(R.id.topic_search)).setText("约");
        await(() -> topics.getChildCount() == 1);
        assertTrue(texts(topics).contains("约会"));

        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("article_topic_id", "42")).setup().visible().get();
        await(() -> texts(topic.findViewById(R.id.vp_gambit_detail)).contains("周末去看海"));
        // The first click follows the topic and needs no confirmation.
        topic.findViewById(R.id.iv_topic_attention).performClick();
        await(() -> community.followedTopics.get(me.id).contains(42));

        ImageView attention = topic.findViewById(R.id.iv_topic_attention);
        // The icon is identified by the resource it was created from, because the drawable
        // instances differ.
        await(() -> shadowOf(attention.getDrawable()).getCreatedFromResId() == R.mipmap.img_yes_user_topic_attention);
        topic.findViewById(R.id.iv_topic_attention).performClick();
        // Unfollowing asks first, so the confirm button in the dialog completes it.
        inDialog(R.id.ll_dialog_confirm).performClick();
        await(() -> !community.followedTopics.get(me.id).contains(42));
        await(() -> shadowOf(attention.getDrawable()).getCreatedFromResId() == R.mipmap.img_user_topic_attention);
    }

    @Test
    public void aShieldedArticleLeavesTheSquaresListAndARefreshStillListsTheOthers() throws Exception {
        // Together with the article from setUp, these two make the 3 rows the feed waits for.
        CommunityApi.Article shielded = community.publish(author, 41, "", "看了场电影", List.of(), "", 0);
        community.publish(author, 41, "", "去爬山", List.of(), "", 0);
        View square = CoupleTestSupport.mainTab(1).getView();
        await(() -> square.findViewById(R.id.gambit_list) != null
                && ((RecyclerView) square.findViewById(R.id.gambit_list)).getChildCount() == 3);
        RecyclerView feed = square.findViewById(R.id.gambit_list);
        // Advances the main looper clock by one second, so work posted with a delay of up to that
        // long runs before the shield button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoupleTestSupport.click(CoupleTestSupport.row(CoupleTestSupport.byText(feed, "看了场电影")).findViewById(R.id.ll_shield_user));
        inDialog(R.id.tv_shield_ta_article).performClick();
        inDialog(R.id.ll_dialog_confirm).performClick();
        // The shield must be stored on the server under me's id, and the row must leave the list.
        await(() -> community.shielded.getOrDefault(me.id, Set.of()).contains(shielded.id) && feed.getChildCount() == 2);
        // The adapter holds 2 items, so the article was removed from the data and not just hidden.
        assertEquals(2, feed.getAdapter().getItemCount());

        SmartRefreshLayout refresh = square.findViewById(R.id.pager_mall_list_smartRefreshLayout);
        pull(refresh);
        // The pull must start a refresh at once; the next wait lets it finish.
        assertTrue(refresh.isRefreshing());
        await(() -> !refresh.isRefreshing());
        // The list is looked up again after the refresh instead of reusing feed.
        RecyclerView refreshed = square.findViewById(R.id.gambit_list);
        await(() -> refreshed.getChildCount() == 2);
        String shown = texts(refreshed);
        assertTrue(shown, shown.contains("周末去看海") && shown.contains("去爬山") && !shown.contains("看了场电影"));
    }

    /** A finger dragging the view down from its top and letting go. */
    private static void pull(View view) {
        // Every event shares one timestamp.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Ten moves, from y 150 to y 1050 in steps of 100, drag 1000 pixels down from the press at
        // y 50.
        for (int y = 150; y <= 1050; y += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 1050, 0));
    }

    private CommunityApi.Follow follow(StubServer.User user, StubServer.User ob) {
        CommunityApi.Follow f = new CommunityApi.Follow();
        // The id comes from the server's own counter, so it does not clash with ids the server
        // issues itself.
        f.id = server.nextId();
        f.userId = user.id;
        f.obUserId = ob.id;
        f.createdAt = "2026-01-01 10:00:00";
        return f;
    }
}

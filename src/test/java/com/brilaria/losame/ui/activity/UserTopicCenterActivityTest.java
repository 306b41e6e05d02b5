/*
 * Exercises the social pages around one post that a second user publishes on topic 43. The tests
 * cover following and the fan lists, blacklisting and unblocking with the effect on the topic
 * page, the my-topics tabs for posts, comments and likes, unhiding a hidden post, and removing a
 * like. Each test changes the shared stub community state through the screens, then waits either
 * on that state or on the texts that a freshly built screen shows. The current user is the last
 * one logged in, and that user's id is also saved under user_id in SpfUtils.
 */
package com.brilaria.losame.ui.activity;

import static com.brilaria.losame.CoupleTestSupport.await;
import static com.brilaria.losame.CoupleTestSupport.byText;
import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.mainTab;
import static com.brilaria.losame.CoupleTestSupport.started;
import static com.brilaria.losame.CoupleTestSupport.text;
import static com.brilaria.losame.ui.CommunityTesting.inDialog;
import static com.brilaria.losame.ui.CommunityTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.CommunityTesting;
import com.brilaria.losame.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import backend.CommunityApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class UserTopicCenterActivityTest {
    private StubServer server;
    private CommunityApi community;
    private StubServer.User author;
    private StubServer.User me;
    private CommunityApi.Article article;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        community = CommunityApi.of(server);
        author = TestSupport.login(server, "13900139000");
        // The author's post is created before the second login, so the session belongs to me while
        // the post belongs to the author.
        article = community.publish(author, 43, "", "想你的第三天", List.of(), "", 0);
        me = TestSupport.login(server);
        SpfUtils.saveString("user_id", "" + me.id);
    }

    /** My like of the author's article, as the backend keeps one. */
    private void likeTheArticle() {
        CommunityApi.Laud laud = new CommunityApi.Laud();
        // The id comes from the server's counter so it does not clash with ids the server hands
        // out itself.
        laud.id = server.nextId();
        laud.userId = me.id;
        laud.articleId = article.id;
        laud.createdAt = "2026-01-01 10:00:00";
        community.lauds.add(laud);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void userPageListsFollowsAndBlacklistsThenFansListsAndUnblock() {
        UserTopicCenterActivity page = Robolectric.buildActivity(UserTopicCenterActivity.class,
                new Intent().putExtra("user_id", "" + author.id)).setup().visible().get();
        await(() -> texts(page.findViewById(R.id.vp_gambit_detail)).contains("想你的第三天"));
        // Following writes one follow record. A freshly built page is then needed to see the fan
        // count starting with 1.
        page.findViewById(R.id.iv_user_topic_attention).performClick();
        await(() -> community.follows.size() == 1);
        UserTopicCenterActivity reopened = Robolectric.buildActivity(UserTopicCenterActivity.class,
                new Intent().putExtra("user_id", "" + author.id)).setup().visible().get();
        await(() -> texts(reopened.findViewById(R.id.tv_fans_ta_num)).startsWith("1"));
        reopened.findViewById(R.id.ll_ta_fans_person).performClick();
        Intent fans = org.robolectric.Shadows.shadowOf(reopened).getNextStartedActivity();
        assertEquals(2, fans.getIntExtra("user_type", -1));
        AttentionFansActivity taFans = Robolectric.buildActivity(AttentionFansActivity.class, fans).setup().visible().get();
        await(() -> texts(taFans.findViewById(R.id.attention_fans_list)).contains(me.nickname));
        AttentionFansActivity myFollows = Robolectric.buildActivity(AttentionFansActivity.class,
                new Intent().putExtra("user_type", 1).putExtra("user_id", "" + me.id)).setup().visible().get();
        await(() -> texts(myFollows.findViewById(R.id.attention_fans_list)).contains(author.nickname));

        // The back-corner icon opens an action dialog whose blacklist entry adds the author to my
        // blacklist.
        page.findViewById(R.id.iv_couple_back).performClick();
        inDialog(R.id.tv_blacklist_ta).performClick();
        await(() -> community.blacklists.get(me.id).contains(author.id));
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("article_topic_id", "43")).setup().visible().get();
        // The topic header still counts one post while the list hides the blacklisted author's
        // post, so only the list is checked for its absence.
        await(() -> texts(topic.findViewById(R.id.tv_topic_num)).startsWith("1"));
        assertFalse(texts(topic.findViewById(R.id.vp_gambit_detail)).contains("想你的第三天"));

        MyBlacklistActivity blacklist = Robolectric.buildActivity(MyBlacklistActivity.class).setup().visible().get();
        RecyclerView rows = blacklist.findViewById(R.id.my_blacklist_list);
        await(() -> texts(rows).contains(author.nickname));
        // Unblocking takes a row tap, then the unblock entry, then a confirm dialog, in that
        // order.
        rows.getChildAt(0).findViewById(R.id.ll_view).performClick();
        inDialog(R.id.tv_unblock_ta).performClick();
        inDialog(R.id.ll_dialog_confirm).performClick();
        await(() -> community.blacklists.get(me.id).isEmpty());
        TopicDetailActivity again = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("article_topic_id", "43")).setup().visible().get();
        await(() -> texts(again.findViewById(R.id.vp_gambit_detail)).contains("想你的第三天"));

        // Switching the saved token to the author's makes the new-fans list load as the author,
        // who should see me. Listing it is expected to mark every follow notice read.
        SpfUtils.saveString("token", author.token);
        AttentionFansActivity newFans = Robolectric.buildActivity(AttentionFansActivity.class,
                new Intent().putExtra("user_type", 3)).setup().visible().get();
        await(() -> texts(newFans.findViewById(R.id.attention_fans_list)).contains(me.nickname));
        await(() -> community.notices.stream().filter(n -> n.kind.equals("follow")).allMatch(n -> n.read));
    }

    @Test
    public void myTopicsTabsListMinePostsCommentsAndLikesAndUnhideShowsTheArticleAgain() throws Exception {
        // Gives me one post on topic 41, one comment on the author's post and one like, so each
        // tab has an item.
        community.publish(me, 41, "", "我发的第一条", List.of(), "", 0);
        CommunityTesting.comment(server, article, me, 0, "抱抱你");
        likeTheArticle();

        MyAttendGambitActivity mine = Robolectric.buildActivity(MyAttendGambitActivity.class).setup().visible().get();
        ViewPager tabs = mine.findViewById(R.id.vp_my_attend);
        // Pager pages are read by child index: 0 holds posts, 1 comments and 2 likes. Each page is
        // awaited after switching to it.
        await(() -> tabs.getChildCount() > 0 && texts(tabs.getChildAt(0)).contains("我发的第一条"));
        tabs.setCurrentItem(1);
        await(() -> texts(tabs.getChildAt(1)).contains("抱抱你"));
        tabs.setCurrentItem(2);
        await(() -> texts(tabs.getChildAt(2)).contains("想你的第三天"));

        // Hides the author's post for me directly in the stub state, replacing any earlier set.
        community.shielded.put(me.id, new java.util.HashSet<>(List.of(article.id)));
        MyShieldActivity shield = Robolectric.buildActivity(MyShieldActivity.class).setup().visible().get();
        RecyclerView rows = shield.findViewById(R.id.my_shield_list);
        await(() -> texts(rows).contains("想你的第三天"));
        rows.getChildAt(0).findViewById(R.id.ll_view).performClick();
        // Unhiding needs no confirm dialog, unlike unblocking above.
        inDialog(R.id.tv_unblock_ta).performClick();
        await(() -> community.shielded.get(me.id).isEmpty());
        UserTopicCenterActivity page = Robolectric.buildActivity(UserTopicCenterActivity.class,
                new Intent().putExtra("user_id", "" + author.id)).setup().visible().get();
        await(() -> texts(page.findViewById(R.id.vp_gambit_detail)).contains("想你的第三天"));
        assertTrue(texts(page.findViewById(R.id.tv_user_topic_name)).contains(author.nickname));
    }

    @Test
    public void removingALikedArticleFromMyLikesUnlikesIt() {
        likeTheArticle();

        // Tab 4 of the main screen is the profile centre. The nickname check waits until it has
        // loaded my profile.
        View centre = mainTab(4).getView();
        await(() -> me.nickname.equals(text(centre, R.id.tv_my_nickname)));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(centre.findViewById(R.id.ll_my_topic_open_detail));
        MyAttendGambitActivity mine = started(MyAttendGambitActivity.class).get();
        // The likes tab is clicked through the parent of its label, which makes page 2 of the
        // pager current.
        click((View) byText(mine.findViewById(R.id.tab_my_attend), "点赞").getParent());
        ViewPager tabs = mine.findViewById(R.id.vp_my_attend);
        await(() -> texts(tabs.getChildAt(2)).contains("想你的第三天"));
        RecyclerView rows = tabs.getChildAt(2).findViewById(R.id.rv_dynamic_list);
        rows.getChildAt(0).findViewById(R.id.iv_del_give_like).performClick();
        inDialog(R.id.tv_del_article).performClick();
        // Deleting through the row's icon and the dialog entry must remove the like from the
        // backend and drop the row.
        await(() -> community.lauds.isEmpty() && !texts(rows).contains("想你的第三天"));
    }
}

/*
 * Drives ArticleDetailActivity end to end against StubServer and its CommunityApi store. setUp
 * logs in an author, who publishes one article, and then the reader, whose token the app keeps.
 * open reaches an article the way a user does, through its row on the main screen's community tab,
 * and waits until its content shows. The tests then check the store (lauds, comments, follows,
 * notices, deleted flags) after likes, comments, replies, deletes, a follow, a share and deleting
 * the reader's own article. Shown texts are read through texts and byText. The 3000dp tall screen
 * leaves the comment list room to lay out its rows at once.
 */
package com.brilaria.losame.ui.activity;

import static com.brilaria.losame.CoupleTestSupport.await;
import static com.brilaria.losame.ui.CommunityTesting.clickInDialog;
import static com.brilaria.losame.ui.CommunityTesting.texts;
import static com.brilaria.losame.CoupleTestSupport.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.CoupleTestSupport;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import backend.CommunityApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ArticleDetailActivityTest {
    private StubServer server;
    private CommunityApi community;
    private StubServer.User author;
    private StubServer.User reader;
    private CommunityApi.Article article;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        community = CommunityApi.of(server);
        // The author logs in first; the reader's login below replaces the token the app holds, so
        // the screens act as the reader.
        author = TestSupport.login(server, "13900139000");
        article = community.publish(author, 41, "第一次旅行", "一起去了海边", List.of(), "", 0);
        reader = TestSupport.login(server);
        // Set after login; the reply tests look for this nickname on the screen.
        reader.nickname = "读者";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void send(View panel, String text) {
        ((EditText) ((ViewGroup) ((ViewGroup) panel).getChildAt(0)).getChildAt(0)).setText(text);
        // The send button is found by its text.
        byText(panel, "发送").performClick();
    }

    /** The article as a user opens it: its row on the community tab of the main screen as the splash opens it. */
    private static ArticleDetailActivity open(String content) {
        View community = CoupleTestSupport.mainTab(1).getView();
        // Waits both for the article's row and for a user_id stored in SpfUtils.
        await(() -> byText(community, content) != null && !SpfUtils.getString("user_id").isEmpty());
        View row = byText(community, content);
        // Climbs from the text up to its row, the ancestor with id ll_view, which handles the
        // click.
        while (row.getId() != R.id.ll_view) {
            row = (View) row.getParent();
        }
        // One second of looper time passes before the click, so a recent tap does not block it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoupleTestSupport.click(row);
        ArticleDetailActivity screen = CoupleTestSupport.started(ArticleDetailActivity.class).get();
        // The detail screen loads the article from the server, so the content shows only after its
        // answer.
        await(() -> texts(screen.getWindow().getDecorView()).contains(content));
        return screen;
    }

    /** Comments 真好看 on the open article and replies to that comment. */
    private static void commentThenReply(ArticleDetailActivity screen, String reply) {
        View panel = screen.findViewById(R.id.ep_panel_view);
        RecyclerView comments = screen.findViewById(R.id.mRecyclerView);
        // Opens the comment input panel.
        screen.findViewById(R.id.ll_push_article).performClick();
        send(panel, "真好看");
        // Exactly one row, holding the new comment.
        await(() -> comments.getChildCount() == 1 && texts(comments).contains("真好看"));
        // A click on the reader's own comment opens a menu dialog rather than the reply box.
        comments.getChildAt(0).performClick();
        clickInDialog("回复");
        send(panel, reply);
    }

    private long liveComments() {
        // Deleted comments stay in the list with their flag set, so only those still live are
        // counted.
        return community.comments.stream().filter(c -> !c.deleted).count();
    }

    @Test
    public void likeCommentReplyDeleteAndFollowReachTheAuthorsMessageLists() {
        ArticleDetailActivity screen = open("一起去了海边");

        View heart = screen.findViewById(R.id.ll_gambit_heart);
        ImageView heartIcon = screen.findViewById(R.id.iv_dynamic_heart);
        // Liked, unliked, then liked again: the icon follows each state, the store is empty after
        // the unlike, and it holds exactly one laud at the end.
        heart.performClick();
        await(() -> shadowOf(heartIcon.getDrawable()).getCreatedFromResId() == R.drawable.dynamic_heart_sel);
        heart.performClick();
        await(() -> shadowOf(heartIcon.getDrawable()).getCreatedFromResId() == R.drawable.dynamic_heart);
        assertTrue(community.lauds.isEmpty());
        heart.performClick();
        await(() -> community.lauds.size() == 1);

        View panel = screen.findViewById(R.id.ep_panel_view);
        RecyclerView comments = screen.findViewById(R.id.mRecyclerView);
        screen.findViewById(R.id.ll_push_article).performClick();
        send(panel, "删掉这条");
        await(() -> comments.getChildCount() == 1);
        comments.getChildAt(0).performClick();
        // Deleting the first comment leaves it in the store with deleted set, at index 0.
        clickInDialog("删除");
        await(() -> liveComments() == 0);

        commentThenReply(screen, "下次还去");
        await(() -> liveComments() == 2);
        // Index 0 is the deleted comment, 1 the new comment and 2 the reply, whose repliedId must
        // be the comment's id.
        CommunityApi.Comment first = community.comments.get(1);
        assertEquals(first.id, community.comments.get(2).repliedId);

        screen.findViewById(R.id.rl_attention_him).performClick();
        await(() -> community.follows.size() == 1);
        assertEquals(author.id, community.follows.get(0).obUserId);

        // From here the author's token is used, so the message screens load the author's lists.
        SpfUtils.saveString("token", author.token); // the author's phone
        MyGiveLikeActivity likes = Robolectric.buildActivity(MyGiveLikeActivity.class).setup().visible().get();
        await(() -> texts(likes.findViewById(R.id.give_like_list)).contains(reader.nickname));
        // Opening the likes list marks every laud notice as read.
        await(() -> community.notices.stream().filter(n -> n.kind.equals("laud")).allMatch(n -> n.read));
        MyCommentMsgActivity commentMsgs = Robolectric.buildActivity(MyCommentMsgActivity.class).setup().visible().get();
        await(() -> texts(commentMsgs.getWindow().getDecorView()).contains("真好看"));
        // At least one, since both the comment and the reply may each leave the author a notice.
        assertTrue(community.notices.stream().filter(n -> n.kind.equals("comment") && n.toUserId == author.id).count() >= 1);
        await(() -> community.notices.stream().filter(n -> n.kind.equals("comment")).allMatch(n -> n.read));
    }

    @Test
    public void aReplyShowsUnderTheCommentWithTheRepliersNameThenTheOwnArticleIsSharedAndDeleted() throws Exception {
        // The reader's own article, with an empty title, carrying one comment by the author.
        CommunityApi.Article own = community.publish(reader, 41, "", "我们的周年", List.of(), "", 0);
        CommunityApi.Comment comment = CommunityTesting.comment(server, own, author, 0, "恭喜");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

        ArticleDetailActivity screen = open("我们的周年");
        RecyclerView comments = screen.findViewById(R.id.mRecyclerView);
        await(() -> comments.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        comments.getChildAt(0).performClick(); // another's comment: the reply box opens at once
        send(screen.findViewById(R.id.ep_panel_view), "谢谢");
        // The reply stays folded under the comment until the row's expand link is clicked.
        await(() -> byText(comments, "查看回复") != null);
        byText(comments, "查看回复").performClick();
        await(() -> texts(comments).contains("谢谢") && texts(comments).contains("读者"));
        // The store must hold the reply by the reader, pointing at the author's comment through
        // repliedId.
        await(() -> community.comments.stream().anyMatch(c -> c.repliedId == comment.id && c.userId == reader.id && c.content.equals("谢谢")));

        // QQ isn't installed here: the sheet hands the article on and closes
        screen.findViewById(R.id.mIvRight).performClick();
        // The share sheet is found by its delete item.
        View sheet = CommunityTesting.inDialog(R.id.tv_delete);
        clickInDialog("QQ");
        // Picking an entry closes the sheet, which detaches its view.
        await(() -> !sheet.isAttachedToWindow());
        screen.findViewById(R.id.mIvRight).performClick();
        clickInDialog("删除");
        // Deleting asks for confirmation in a second dialog before the article is marked deleted.
        CommunityTesting.inDialog(R.id.ll_dialog_confirm).performClick();
        await(() -> own.deleted);
    }

    @Test
    public void aReplyLikedByTwoOthersCountsThreeOnceLiked() {
        CommunityApi.Comment comment = CommunityTesting.comment(server, article, author, 0, "恭喜");
        CommunityApi.Comment reply = CommunityTesting.comment(server, article, author, comment.id, "一起去");
        // Two lauds on the reply: one by the author and one by a user id that is neither the
        // author nor the reader.
        for (int liker : new int[]{author.id, reader.id + 100}) {
            CommunityApi.Laud laud = new CommunityApi.Laud();
            laud.userId = liker;
            laud.articleId = article.id;
            laud.commentId = reply.id;
            community.lauds.add(laud);
        }

        ArticleDetailActivity screen = open("一起去了海边");
        RecyclerView comments = screen.findViewById(R.id.mRecyclerView);
        await(() -> byText(comments, "查看回复") != null);
        byText(comments, "查看回复").performClick();
        await(() -> texts(comments).contains("一起去"));
        // The reply's views sit in the nested layout of the first comment row.
        View replies = comments.getChildAt(0).findViewById(R.id.verticalCommentLayout);
        replies.findViewById(R.id.comment_item_like).performClick();
        await(() -> community.lauds.size() == 3);
        // The two stored lauds plus the reader's new one give the shown count of 3.
        assertEquals("3", ((TextView) replies.findViewById(R.id.tv_comment_like_num)).getText().toString());
    }

    @Test
    public void aCommentWithAClosingBracketBeforeAnOpeningOneShowsAsText() {
        ArticleDetailActivity screen = open("一起去了海边");
        RecyclerView comments = screen.findViewById(R.id.mRecyclerView);
        screen.findViewById(R.id.ll_push_article).performClick();
        // The closing bracket comes before the opening one, so there is no bracket pair in the
        // text.
        send(screen.findViewById(R.id.ep_panel_view), "ok] [smile");
        await(() -> texts(comments).contains("ok] [smile"));
        // The screen is still running once the text has been drawn as it was typed.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aOneCharacterReplyIsDrawnAfterTheRepliedName() {
        ArticleDetailActivity screen = open("一起去了海边");
        commentThenReply(screen, "好");
        // The reply is drawn as one text: the replier's nickname, a space, then the one-character
        // reply.
        await(() -> byText(screen.findViewById(R.id.mRecyclerView), "读者 好") != null);
    }
}

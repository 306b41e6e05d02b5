/*
 * Walks the new-post screen from an empty draft to a published post. It checks the empty-draft
 * toast, fills in text, picks a topic through the topic plaza and a visibility through the look
 * screen, adds a picture from a temporary gallery folder and confirms. Each sub-screen is built
 * from the intent the post screen started, so its choice flows back into that same post screen.
 * The stub backend's stored article is then checked field by field, the author must come to follow
 * the chosen topic, and that topic's detail page must list the new post.
 */
package com.brilaria.losame.ui.activity;

import static com.brilaria.losame.CoupleTestSupport.await;
import static com.brilaria.losame.ui.CommunityTesting.inDialog;
import static com.brilaria.losame.ui.CommunityTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.CommunityApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PostedMsgActivityTest {
    private StubServer server;
    private CommunityApi community;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        community = CommunityApi.of(server);
        me = TestSupport.login(server);
        // A one-file gallery whose four bytes are later checked against the uploaded file's
        // length. The losame.media property points at it, and tearDown clears it so other tests do
        // not inherit it.
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "sea.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("losame.media", gallery.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("losame.media");
        server.stop();
    }

    @Test
    public void publishesTextPictureTopicAndVisibilityThenShowsInTheTopic() {
        PostedMsgActivity screen = Robolectric.buildActivity(PostedMsgActivity.class).setup().visible().get();
        // Submit stays disabled on an empty draft, so the handler is called directly to reach the
        // empty-content toast.
        assertFalse(screen.findViewById(R.id.tv_rightTxt).isEnabled());
        screen.onRightTxtClick();
        assertEquals("请输入内容或选择照片视频", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_content_str)).setText("海边的日落");
        screen.findViewById(R.id.rl_topic_name).performClick();
        Intent plazaIntent = shadowOf(screen).getNextStartedActivity();
        TopicPlazaActivity plaza = Robolectric.buildActivity(TopicPlazaActivity.class, plazaIntent).setup().visible().get();
        RecyclerView topics = plaza.findViewById(R.id.gambit_search_list);
        ((EditText) plaza.findViewById(R.id.topic_search)).setText("约会");
        // The search narrows the plaza to a single row. Tapping it must finish the plaza and write
        // the topic title back, prefixed with a full-width sign.
        await(() -> topics.getChildCount() == 1);
        topics.getChildAt(0).findViewById(R.id.rl_gambit_view).performClick();
        assertTrue(plaza.isFinishing());
        assertEquals("＃约会", ((TextView) screen.findViewById(R.id.tv_topic_title)).getText().toString());

        screen.findViewById(R.id.rl_issue_open).performClick();
        ArticleLookActivity look = Robolectric.buildActivity(ArticleLookActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The third visibility option is stored as visibility 1 on the article checked below.
        look.findViewById(R.id.rb_look_btn3).performClick();
        assertEquals("另一半不可见", ((TextView) screen.findViewById(R.id.tv_super_look)).getText().toString());

        screen.findViewById(R.id.iv_issue_photo).performClick();
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // Tapping the photo button adds the gallery picture, which brings the grid's item count to
        // 2.
        await(() -> grid.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.tv_rightTxt).performClick();
        // Publishing goes through a confirm dialog before anything reaches the backend.
        inDialog(R.id.ll_dialog_confirm).performClick();
        await(() -> !community.articles.isEmpty());
        CommunityApi.Article article = community.articles.get(0);
        assertEquals("海边的日落", article.content);
        // 42 is the id of the topic picked by the search above.
        assertEquals(42, article.topicId);
        assertEquals(1, article.visibility);
        assertEquals(4, server.files.get(article.pic.get(0)).length);
        // Publishing into a topic is expected to make the author follow it.
        await(() -> community.followedTopics.get(me.id).contains(42));

        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("article_topic_id", "42")).setup().visible().get();
        await(() -> texts(topic.findViewById(R.id.vp_gambit_detail)).contains("海边的日落"));
    }
}

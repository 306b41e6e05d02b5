/*
 * One long Robolectric scenario for the couple diary against a StubServer. setUp links two
 * logged-in users and fills a temp media directory with two picture files. The test writes an
 * entry from the main screen's 我们 tab and checks it on the server through DiaryApi. It then opens
 * the entry from the timeline to like and comment on it, changes its visibility, deletes it to the
 * recycle bin, restores it and finally deletes it for good. Progress is read from the
 * DiaryApi.Entry object, which the test also changes directly to put the entry back in the bin.
 */
package com.brilaria.losame.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.dynamic.DynamicDetail1Activity;
import com.brilaria.losame.ui.activity.dynamic.IssueDynamicActivity;
import com.brilaria.losame.ui.adapter.DisplayAffectionAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.DiaryApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoversDiaryActivityTest {
    private StubServer server;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StubServer.User partner = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        me.partner = partner;
        partner.partner = me;
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "a.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // This file is one byte longer than the first, so the two picked pictures differ in
        // content.
        Files.write(new File(gallery, "b.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 2});
        System.setProperty("losame.media", gallery.getPath());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("losame.media");
    }

    private static Intent nextStarted() {
        // Takes the next queued activity intent; each call consumes one, so calls must follow the
        // order in which screens were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void writeOpenLikeCommentHideDeleteRestoreAndPurge() {
        // from the 我们 tab of the main screen as the splash opens it, right after the login
        View home = CoupleTestSupport.mainTab(0).getView();
        // The partner's nickname in tv_cp_nick shows that the home tab has loaded the couple data
        // before the diary is opened.
        CoupleTestSupport.await(() -> me.partner.nickname.equals(CoupleTestSupport.text(home, R.id.tv_cp_nick)));
        CoupleTestSupport.click(home.findViewById(R.id.layout_diary));
        LoversDiaryActivity diary = CoupleTestSupport.started(LoversDiaryActivity.class).get();
        CoupleTestSupport.click(diary.findViewById(R.id.floating));
        IssueDynamicActivity issue = CoupleTestSupport.started(IssueDynamicActivity.class).get();
        // Publishing with no text and no photo is refused with a toast, and the check below shows
        // nothing reached the server.
        issue.findViewById(R.id.mIssue).performClick();
        assertEquals("请添加内容或选择照片", ShadowToast.getTextOfLatestToast());
        assertTrue(DiaryApi.entries(server, me).isEmpty());

        ((EditText) issue.findViewById(R.id.et_str)).setText("今天一起看了海");
        RecyclerView photos = issue.findViewById(R.id.recycler);
        // The photo list first shows only its add cell; it must be laid out before it is tapped.
        TestSupport.await(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        // The bottom menu's 相册 entry picks from the media directory.
        CoupleTestSupport.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        // Both files in the directory are picked, so the adapter must reach two items.
        TestSupport.await(() -> ((DisplayAffectionAdapter) photos.getAdapter()).getData().size() == 2);
        // Lets delayed main-thread work run before publishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        issue.findViewById(R.id.mIssue).performClick();
        // Publishing completes asynchronously; the wait is for exactly one entry on the server.
        TestSupport.await(() -> DiaryApi.entries(server, me).size() == 1);
        DiaryApi.Entry entry = DiaryApi.entries(server, me).get(0);
        assertEquals("今天一起看了海", entry.content);
        assertEquals(2, entry.pics.size());
        // The picture reference must be a key in server.files, which shows the file was uploaded
        // and not only named.
        assertTrue(server.files.containsKey(entry.pics.get(0)));

        // the timeline shows it; it opens in the detail, where it is liked and commented
        RecyclerView timeline = diary.findViewById(R.id.rl_View);
        TestSupport.await(() -> timeline.getChildCount() == 1);
        assertEquals("今天一起看了海", ((TextView) timeline.getChildAt(0).findViewById(R.id.tv_diary_content)).getText().toString());
        timeline.getChildAt(0).findViewById(R.id.ll_container).performClick();
        // The intent is taken and the detail screen is built from it, so it receives the same
        // extras the timeline sent.
        Intent open = nextStarted();
        assertEquals(DynamicDetail1Activity.class.getName(), open.getComponent().getClassName());
        DynamicDetail1Activity detail = Robolectric.buildActivity(DynamicDetail1Activity.class, open).setup().get();
        detail.findViewById(R.id.iv_heart).performClick();
        // entry.lauds holds user ids and changes when the server handles the like.
        TestSupport.await(() -> entry.lauds.contains(me.id));

        // Drains the main looper so the like's UI work is done before the comment button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.iv_comment).performClick();
        View panel = detail.findViewById(R.id.emoji_panel_view);
        CoupleTestSupport.firstOf(panel, EditText.class).setText("好美");
        CoupleTestSupport.byText(panel, "发送").performClick();
        // The comment goes through the emoji panel's first EditText and its 发送 button and must
        // arrive as the entry's single comment.
        TestSupport.await(() -> entry.comments.size() == 1 && entry.comments.get(0).content.equals("好美"));

        // written for me only, made visible to both, then deleted to the recycle bin
        assertEquals(1, entry.status);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu behind mIvRight holds both the visibility switch, which moves status from 1 to
        // 2, and the delete entry.
        detail.findViewById(R.id.mIvRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_diary_visible).performClick();
        TestSupport.await(() -> entry.status == 2);
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.mIvRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_diary_del).performClick();
        // Delete asks for confirmation in a second dialog; the wait lasts until that dialog is the
        // latest before bt_sure is tapped.
        TestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        TestSupport.await(() -> entry.deleted);

        // the recycle bin restores it, and deletes it for good
        DiaryDeletedActivity bin = Robolectric.buildActivity(DiaryDeletedActivity.class).setup().get();
        RecyclerView deleted = bin.findViewById(R.id.rl_diary_View);
        // The adapter may not be set until the list loads, so both the null check and the count
        // are needed.
        TestSupport.await(() -> deleted.getAdapter() != null && deleted.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Select-all, then tv_all_reply, whose confirm dialog restores the selection.
        bin.findViewById(R.id.cb_all_select).performClick();
        bin.findViewById(R.id.tv_all_reply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_confirm).performClick();
        TestSupport.await(() -> !entry.deleted);
        TestSupport.await(() -> deleted.getAdapter().getItemCount() == 0);

        // Setting the server flag again puts the entry back in the bin without a second UI delete.
        entry.deleted = true;
        // the recycle-bin request objects are shared singletons: a late answer of the first screen can
        // reach the next one, which then asks again
        DiaryDeletedActivity bin2 = null;
        RecyclerView deleted2 = null;
        // Up to three bin screens are built, stopping once the latest one lists exactly one item.
        // A failed wait is swallowed only inside the loop; the assertion after it still fails if
        // every attempt saw a stale list.
        for (int attempt = 0; attempt < 3 && (deleted2 == null || deleted2.getAdapter().getItemCount() != 1); attempt++) {
            bin2 = Robolectric.buildActivity(DiaryDeletedActivity.class).setup().get();
            RecyclerView list = bin2.findViewById(R.id.rl_diary_View);
            deleted2 = list;
            try {
                TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            } catch (AssertionError stale) {
                // ask again
            }
        }
        assertEquals(1, deleted2.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        bin2.findViewById(R.id.cb_all_select).performClick();
        // tv_all_del removes the selected entries for good, so the server's diary list ends empty.
        bin2.findViewById(R.id.tv_all_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_confirm).performClick();
        TestSupport.await(() -> DiaryApi.entries(server, me).isEmpty());
    }
}

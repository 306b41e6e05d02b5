/*
 * Tests one-to-one chat from the message tab and the daily chat task, using the local IM backend
 * and a StubServer with a linked couple. ChatTesting.use picks which user the app runs as, so the
 * same test can switch to the partner and check her tab. Text and a picked picture go out, replies
 * are injected with LocalNim as if sent from the server, and the tab's unread dot, count and last
 * message are checked after the chat closes. The task test opens the chat from the daily task row
 * and expects one sent message to make the task claimable.
 */
package com.brilaria.losame.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.ChatTalkActivity;
import com.brilaria.losame.ui.activity.LoversGradeActivity;
import com.brilaria.losame.ui.fragment.DailyTask1Fragment;
import com.brilaria.losame.ui.fragment.MessageCenterFragment;
import com.brilaria.losame.utils.SpfUtils;
import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import backend.StubServer;
import backend.TaskApi;

/** Job 1: the chat with the partner from the message tab; the reply's unread count and last message; the daily chat task. */
@RunWith(RobolectricTestRunner.class)
public class ChatTalkActivityTest {
    private StubServer server;
    private StubServer.User her;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        her = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        // The nickname is used to find the partner on the tab and in the chat title.
        her.nickname = "小美";
        me.partner = her;
        her.partner = me;
        ChatTesting.startIm();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void textAndPictureGoToThePartnerWhoseReplyIsUnreadUntilTheChatOpens() throws Exception {
        ChatTesting.use(me);
        MessageCenterFragment tab = ChatTesting.messageTab();
        View root = tab.getView();
        // The partner row on the tab becomes visible once the couple has loaded.
        CoupleTestSupport.await(() -> root.findViewById(R.id.ll_lovers_new_msg).getVisibility() == View.VISIBLE);
        assertEquals("小美", CoupleTestSupport.text(root, R.id.tv_other_half_nickname));

        CoupleTestSupport.click(root.findViewById(R.id.ll_pillow_talk));
        ActivityController<ChatTalkActivity> open = CoupleTestSupport.started(ChatTalkActivity.class);
        ChatTalkActivity chat = open.get();
        View screen = chat.getWindow().getDecorView();
        assertNotNull(CoupleTestSupport.byText(screen, "小美"));
        CoupleTestSupport.firstOf(screen, EditText.class).setText("晚上一起吃饭吗");
        CoupleTestSupport.click(CoupleTestSupport.byText(screen, "发送"));
        // The album button starts a content picker for a result; the test answers it with a file
        // URI of a temporary file.
        CoupleTestSupport.click(CoupleTestSupport.byText(screen, "相册"));
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ShadowActivity shadow = shadowOf(chat);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Injects her reply as if it came from the IM server.
        LocalNim.get().sendFromServer("u" + her.id, "u" + me.id, MsgTypeEnum.text, "好呀，七点见", null);
        RecyclerView list = CoupleTestSupport.firstOf(screen, RecyclerView.class);
        CoupleTestSupport.await(() -> CoupleTestSupport.byText(list, "好呀，七点见") != null);
        assertNotNull(CoupleTestSupport.byText(list, "晚上一起吃饭吗"));
        assertNotNull(CoupleTestSupport.firstOf(list, ImageView.class));
        // While the chat is open, the reply does not raise the tab's unread dot.
        assertEquals(View.GONE, root.findViewById(R.id.rl_msg_dot).getVisibility());
        // Closing the chat through its lifecycle lets the next reply count as unread.
        open.pause().stop().destroy();

        LocalNim.get().sendFromServer("u" + her.id, "u" + me.id, MsgTypeEnum.text, "记得带伞", null);
        // Called by hand so the tab reloads its last message and unread count.
        tab.onResume();
        CoupleTestSupport.await(() -> "记得带伞".equals(CoupleTestSupport.text(root, R.id.tv_pillow_talk_content)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_msg_dot).getVisibility());
        assertEquals("1", CoupleTestSupport.text(root, R.id.tv_lovers_msg_num));

        ChatTesting.use(her);
        MessageCenterFragment hers = ChatTesting.messageTab();
        View herRoot = hers.getView();
        // From her side both of my messages, the text and the picture, are unread, giving "2".
        CoupleTestSupport.await(() -> "2".equals(CoupleTestSupport.text(herRoot, R.id.tv_lovers_msg_num)));
        CoupleTestSupport.click(herRoot.findViewById(R.id.ll_pillow_talk));
        ChatTalkActivity herChat = CoupleTestSupport.started(ChatTalkActivity.class).get();
        RecyclerView herList = CoupleTestSupport.firstOf(herChat.getWindow().getDecorView(), RecyclerView.class);
        CoupleTestSupport.await(() -> CoupleTestSupport.byText(herList, "晚上一起吃饭吗") != null);
        assertNotNull(CoupleTestSupport.firstOf(herList, ImageView.class));
        // After she reads the chat, resuming her tab hides the dot.
        hers.onResume();
        CoupleTestSupport.await(() -> herRoot.findViewById(R.id.rl_msg_dot).getVisibility() == View.GONE);
    }

    /** The daily tasks, from the heart on the 我们 tab of the main screen as the splash opens it. */
    private static RecyclerView dailyTasks() {
        View home = CoupleTestSupport.mainTab(0).getView();
        // Waits for both the partner nickname and the stored half_entity preference before tapping
        // the level heart.
        CoupleTestSupport.await(() -> "小美".equals(CoupleTestSupport.text(home, R.id.tv_cp_nick)) && !SpfUtils.getString("half_entity").isEmpty());
        CoupleTestSupport.click(home.findViewById(R.id.iv_cp_level));
        LoversGradeActivity grade = CoupleTestSupport.started(LoversGradeActivity.class).get();
        // Finds the daily task page among the grade screen's fragments; it fails the test if that
        // page is absent.
        for (Fragment page : grade.getSupportFragmentManager().getFragments()) {
            if (page instanceof DailyTask1Fragment) {
                RecyclerView tasks = page.getView().findViewById(R.id.rl_View);
                CoupleTestSupport.await(() -> chatTask(tasks) != null);
                return tasks;
            }
        }
        throw new AssertionError("no daily tasks");
    }

    /**
     * Returns null until the task titled "与伴侣聊天" is bound, which lets callers use it as a wait
     * condition.
     */
    private static View chatTask(RecyclerView tasks) {
        View title = CoupleTestSupport.byText(tasks, "与伴侣聊天");
        return title == null ? null : CoupleTestSupport.row(title);
    }

    @Test
    public void theDailyChatTaskOpensTheChatAndOneMessageDoesIt() {
        ChatTesting.use(me);
        // The task's action button opens the chat with the partner.
        CoupleTestSupport.click(chatTask(dailyTasks()).findViewById(R.id.tv_get_intimacy));
        View screen = CoupleTestSupport.started(ChatTalkActivity.class).get().getWindow().getDecorView();
        assertNotNull(CoupleTestSupport.byText(screen, "小美"));
        CoupleTestSupport.firstOf(screen, EditText.class).setText("想你了");
        CoupleTestSupport.click(CoupleTestSupport.byText(screen, "发送"));
        // One sent message is enough for the server to record a chat for this user.
        CoupleTestSupport.await(() -> !TaskApi.of(server, me).chatted.isEmpty());

        // Opens the task list again so it reloads, and the button should now read "领取".
        RecyclerView tasks = dailyTasks();
        CoupleTestSupport.await(() -> "领取".equals(CoupleTestSupport.text(chatTask(tasks), R.id.tv_get_intimacy)));
    }
}

/*
 * Tests the wish list from creation with a picture through done and undone, editing and deleting,
 * against a StubServer with a linked couple. A temporary folder holding one image file is named in
 * the losame.media system property before the list opens. After the picture is picked, its
 * uploaded key appears in server.files. Later steps go through the detail screen and the edit
 * screen, and each step is checked against the couple's wishes on the server.
 */
package com.brilaria.losame.ui.activity.wish;

import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.CreateNewWishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import backend.CoupleApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WishActivityTest {
    private StubServer server;
    private StubServer.User me;
    private StubServer.User half;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        half = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        me.partner = half;
        half.partner = me;
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the temporary folder does not leak into later tests in the same JVM.
        System.clearProperty("losame.media");
    }

    @Test
    public void aWishIsCreatedWithAPictureThenDoneUndoneEditedAndDeleted() throws Exception {
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "sea.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        // Set before the activity is built, and read back only through the picture pick below.
        System.setProperty("losame.media", gallery.getPath());
        WishActivity list = Robolectric.buildActivity(WishActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecycler);
        // The create button is a view inside the recycler, so the test waits for it to be bound
        // before tapping.
        CoupleTestSupport.await(() -> rows.findViewById(R.id.bt_create) != null);
        click(rows.findViewById(R.id.bt_create));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.bt_yes));
        // Confirming with no title only shows a toast.
        assertEquals("请为愿望起个名字吧！", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.ed_title)).setText("一起去看海");
        ((EditText) edit.findViewById(R.id.ed_desc)).setText("夏天的时候");
        CoupleTestSupport.await(() -> true);
        click(edit.findViewById(R.id.iv_wish_img));
        // Once the picked image is shown, exactly one upload is expected on the server, and its
        // key is kept to compare with the saved wish.
        CoupleTestSupport.await(() -> ((ImageView) edit.findViewById(R.id.iv_wish_img)).getDrawable() != null);
        String key = server.files.keySet().iterator().next();
        click(edit.findViewById(R.id.bt_yes));
        CoupleTestSupport.await(() -> rows.getChildCount() == 1 && rows.findViewById(R.id.tv_title) != null);
        List<CoupleApi.Row> wishes = server.couples.get(CoupleApi.key(me)).wishes;
        // The description is saved under "alt", and the picture under the uploaded key.
        assertEquals(key, wishes.get(0).get("pic"));
        assertEquals("夏天的时候", wishes.get(0).get("alt"));
        assertEquals("一起去看海", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals(me.nickname, text(rows.getChildAt(0), R.id.tv_nickname));
        // Creating a wish also records a "wish" entry in the couple's statistics.
        CoupleTestSupport.await(() -> server.couples.get(CoupleApi.key(me)).statistics.containsKey("wish"));

        click(rows.getChildAt(0));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WishDetailActivity detail = Robolectric.buildActivity(WishDetailActivity.class, open).setup().get();
        CoupleTestSupport.await(() -> "一起去看海".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        assertEquals("未完成", text(detail.getWindow().getDecorView(), R.id.super_status));
        click(detail.findViewById(R.id.ll_wish_finish));
        // The server keeps status as a string ("2" for done) while the detail bean holds it as an
        // int; the label switches to "已完成" after the bean updates.
        CoupleTestSupport.await(() -> "2".equals(wishes.get(0).get("status")));
        CoupleTestSupport.await(() -> detail.wishDetailBean.data.status == 2);
        assertEquals("已完成", text(detail.getWindow().getDecorView(), R.id.super_status));
        click(detail.findViewById(R.id.ll_wish_finish));
        // A second tap toggles the status back to "1".
        CoupleTestSupport.await(() -> "1".equals(wishes.get(0).get("status")));

        click(detail.findViewById(R.id.iv_edit));
        Intent amend = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The edit screen opens prefilled from the detail screen's intent.
        CreateNewWishActivity change = Robolectric.buildActivity(CreateNewWishActivity.class, amend).setup().get();
        assertEquals("一起去看海", ((EditText) change.findViewById(R.id.ed_title)).getText().toString());
        ((EditText) change.findViewById(R.id.ed_title)).setText("一起去看日出");
        click(change.findViewById(R.id.tv_rightTxt));
        CoupleTestSupport.await(change::isFinishing);
        assertEquals("一起去看日出", wishes.get(0).get("title"));
        // Renaming keeps the picture key unchanged.
        assertEquals(key, wishes.get(0).get("pic"));

        click(detail.findViewById(R.id.iv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_wish));
        // Deleting from the more menu finishes the detail screen and empties the server list.
        CoupleTestSupport.await(detail::isFinishing);
        assertTrue(wishes.isEmpty());
    }
}

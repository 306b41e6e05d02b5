/*
 * Robolectric tests that drive the love-card screen against a StubServer. setUp logs in two users,
 * links them as partners with nicknames and one shared couple date, and points the losame.media
 * property at a temp directory holding one picture file, which is what the photo picker returns.
 * Each test reaches the card through the main screen's 我的 tab via openCard, then checks the show
 * page or the certificate page and its share dialog. The certificate test shows that sharing it
 * depends on the user's vip value.
 */
package com.brilaria.losame.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.adapter.DisplayAffectionAdapter;
import com.brilaria.losame.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoveCardActivityTest {
    private StubServer server;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The partner gets its own phone number so the two server records are distinct users.
        StubServer.User partner = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        me.nickname = "小明";
        partner.nickname = "小红";
        // The partner link is set on both records so each side finds the other.
        me.partner = partner;
        partner.partner = me;
        // The chained assignment gives both records the same date; the tests compare it with the
        // shown date and with the computed day count.
        me.cpDate = partner.cpDate = "2020-05-20";
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "us.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picker reads its files from the directory named here, and pickPhoto expects exactly
        // the one file written above.
        System.setProperty("losame.media", gallery.getPath());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so later tests do not inherit this test's media directory.
        System.clearProperty("losame.media");
    }

    /** The love card as a user opens it, from the 我的 tab of the main screen once the profile is in. */
    private LoveCardActivity openCard() {
        // Tab index 4 is the 我的 tab. The wait also requires the stored user_data JSON to carry the
        // server's current vip value, so after a test changes me.vip the reopened card works from
        // the new value and not a stale one.
        View centre = CoupleTestSupport.mainTab(4).getView();
        CoupleTestSupport.await(() -> "小明".equals(text(centre, R.id.tv_my_nickname))
                && SpfUtils.getString("user_data").contains("\"vip\":" + me.vip));
        // Lets main-looper tasks that fall due within the next second run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoupleTestSupport.click(centre.findViewById(R.id.fl_display_affection));
        return CoupleTestSupport.started(LoveCardActivity.class).get();
    }

    /** The certificate page: the one without the love-message box. */
    private static View documentPage(ViewPager pager) {
        // Moves to page 1 without animation. The pager then has both pages as children, but child
        // order need not follow page order, so the page is told apart by whether it has
        // ed_lovers_msg.
        pager.setCurrentItem(1, false);
        TestSupport.await(() -> pager.getChildCount() == 2);
        return pager.getChildAt(0).findViewById(R.id.ed_lovers_msg) == null ? pager.getChildAt(0) : pager.getChildAt(1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks the gallery's picture through the page's add cell and the bottom menu. */
    private static void pickPhoto(View page) {
        RecyclerView photos = page.findViewById(R.id.recycler);
        // The list starts with only its add cell; waiting for that one child makes sure it is laid
        // out before it is tapped.
        TestSupport.await(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        // Tapping the add cell opens a bottom-menu dialog; 从手机相册选择 is the gallery entry.
        CoupleTestSupport.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择").performClick();
        // The pick is done once the adapter holds one picture, the single file in the media
        // directory.
        TestSupport.await(() -> ((DisplayAffectionAdapter) photos.getAdapter()).getData().size() == 1);
    }

    @Test
    public void cardShowsTheCoupleAndSharesTheImage() {
        LoveCardActivity screen = openCard();
        ViewPager pager = screen.findViewById(R.id.vp_pager);
        // Right after start the show page is taken as child 0 of the pager.
        View show = pager.getChildAt(0);
        assertEquals("小明", text(show, R.id.tv_my_name_num));
        assertEquals("小红", text(show, R.id.tv_ta_name_num));
        assertEquals("2020-05-20", text(show, R.id.tv_date_times));

        pickPhoto(show);
        show.findViewById(R.id.ll_go_share).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("小明", text(card.getWindow().getDecorView(), R.id.tv_my_nickname));
        assertEquals("小红", text(card.getWindow().getDecorView(), R.id.tv_ta_nickname));
        // The expected count is computed from today, so the test holds on any run date; for
        // example 2020-05-20 to 2020-05-30 gives 10.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse("2020-05-20"), LocalDate.now())),
                text(card.getWindow().getDecorView(), R.id.tv_lovers_day_num));
        assertTrue(text(card.getWindow().getDecorView(), R.id.tv_lovers_day).contains("2020-05-20"));

        // QQ isn't installed here: the card is still drawn into an image for it, and the dialog closes
        TestSupport.await(() -> card.findViewById(R.id.layout_share_top).getWidth() > 0);
        card.findViewById(R.id.tv_qq).performClick();
        assertFalse(card.isShowing());
        // The hidden ll_share_in shows that the share panel closed along with the dialog.
        assertEquals(View.GONE, card.findViewById(R.id.ll_share_in).getVisibility());
    }

    @Test
    public void certificateNeedsVip() {
        LoveCardActivity screen = openCard();
        View document = documentPage(screen.findViewById(R.id.vp_pager));
        pickPhoto(document);
        document.findViewById(R.id.ll_go_share).performClick();
        // Without VIP, sharing the certificate opens a fragment tagged bg_loves_rank.
        TestSupport.await(() -> screen.getSupportFragmentManager().findFragmentByTag("bg_loves_rank") != null);

        // Only the server record changes; openCard then waits until the app's stored user_data
        // shows vip 1.
        me.vip = 1; // VIP only by test code
        // A fresh card screen is opened so it works from the updated profile.
        LoveCardActivity vipScreen = openCard();
        View vipDocument = documentPage(vipScreen.findViewById(R.id.vp_pager));
        pickPhoto(vipDocument);
        vipDocument.findViewById(R.id.ll_go_share).performClick();
        View certificate = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("小明", text(certificate, R.id.tv_my_nickname));
        assertEquals("小红", text(certificate, R.id.tv_ta_nickname));
        // With VIP the certificate dialog opens and no bg_loves_rank fragment is added.
        assertEquals(null, vipScreen.getSupportFragmentManager().findFragmentByTag("bg_loves_rank"));
    }
}

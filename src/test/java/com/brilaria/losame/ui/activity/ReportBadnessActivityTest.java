/*
 * Covers the report screen for posts and for users against the stub backend's report log. A post
 * report passes the post as JSON in the community_list extra with report_type 1; a user report
 * passes a user_id extra with report_type 0. The chosen radio button becomes the report type, and
 * a post report also sends the post's id and its author's id along with the reporter. Picked
 * pictures are uploaded first, and their stored key travels with the report.
 */
package com.brilaria.losame.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportBadnessActivityTest {
    /**
     * Post 31 by user 7; the assertions expect these two ids back as article_id and user_id.
     */
    private static final String ARTICLE = "{\"id\":31,\"title\":\"周末去哪\",\"content\":\"求推荐\","
            + "\"user\":{\"id\":7,\"nickname\":\"小雨\",\"head_portrait\":\"h.png\"},\"topic\":{\"id\":2,\"title\":\"约会\"}}";
    private StubServer server;
    private StubServer.User user;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        user = TestSupport.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void articleReportNeedsTheReasonTextThenIsSent() {
        ReportBadnessActivity screen = Robolectric.buildActivity(ReportBadnessActivity.class, new Intent()
                .putExtra("report_type", 1).putExtra("community_list", ARTICLE)).setup().get();
        screen.findViewById(R.id.rb_btn7).performClick();
        screen.findViewById(R.id.ll_report_submit).performClick();
        // Reason 7 requires text, so the first submit only shows a toast and nothing reaches the
        // server.
        assertEquals("请您填写举报原因！", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> true);
        assertTrue(server.reports.isEmpty());

        ((EditText) screen.findViewById(R.id.et_content_str)).setText("广告刷屏");
        screen.findViewById(R.id.ll_report_submit).performClick();
        // The report is already stored once the result dialog is showing, so its fields are read
        // straight after.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> report = server.reports.get(0);
        // The type is 7 because of the seventh radio button; the user_id of 7 below comes from the
        // post's author and is a different value.
        assertEquals("7", report.get("type"));
        assertEquals("广告刷屏", report.get("content"));
        assertEquals("31", report.get("article_id"));
        assertEquals("7", report.get("user_id"));
        assertEquals(String.valueOf(user.id), report.get("reporter_id"));

        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_confirm).performClick();
        // Confirming the result dialog closes the report screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickedPicturesAreUploadedAndSentWithTheReport() throws Exception {
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "proof.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("losame.media", gallery.getPath());
        try {
            ReportBadnessActivity screen = Robolectric.buildActivity(ReportBadnessActivity.class, new Intent()
                    .putExtra("report_type", 1).putExtra("community_list", ARTICLE)).setup().get();
            RecyclerView grid = screen.findViewById(R.id.recycler);
            // Before any pick the grid holds one cell. Tapping its image view picks the gallery
            // file, and the adapter grows to two items.
            TestSupport.await(() -> grid.getChildCount() == 1);
            grid.getChildAt(0).findViewById(R.id.fiv).performClick();
            TestSupport.await(() -> grid.getAdapter().getItemCount() == 2);
            // No reason is clicked and no text is entered, yet the report is sent with type 1, so
            // this default reason needs no text.
            screen.findViewById(R.id.ll_report_submit).performClick();
            TestSupport.await(() -> !server.reports.isEmpty());
            String key = server.reports.get(0).get("pic");
            assertEquals("1", server.reports.get(0).get("type"));
            // The stored key ends in -1.png and maps to the four bytes written above.
            assertTrue(key.endsWith("-1.png"));
            assertEquals(4, server.files.get(key).length);
        } finally {
            // Cleared in finally, so a failed assertion does not leave the media folder set for
            // later tests.
            System.clearProperty("losame.media");
        }
    }

    @Test
    public void userReportSendsTheChosenReason() {
        ReportBadnessActivity screen = Robolectric.buildActivity(ReportBadnessActivity.class, new Intent()
                .putExtra("report_type", 0).putExtra("user_id", "9")).setup().get();
        // Reason 3 on a user report is sent without any text.
        screen.findViewById(R.id.rb_btn3).performClick();
        screen.findViewById(R.id.ll_report_submit).performClick();
        TestSupport.await(() -> !server.reports.isEmpty());
        assertEquals("3", server.reports.get(0).get("type"));
        assertEquals("9", server.reports.get(0).get("user_id"));
    }
}

/*
 * Robolectric tests for the couple photo albums, backed by a StubServer. They cover creating
 * albums, uploading pictures from a temp media directory, batch selection, setting a cover, moving
 * and deleting photos, a second upload in the same visit, and the album PIN with its SMS reset.
 * setUp links two users and stores upload_domain pointing at the stub server. The helpers share
 * one pattern: act through the UI, then poll the AlbumApi objects or the view tree with
 * TestSupport.await. Screens are often built from the intent popped by nextStarted, so launched
 * intents must be taken in order.
 */
package com.brilaria.losame.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.losame.CoupleTestSupport;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.AlbumApi;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoversPhotoActivityTest {
    private StubServer server;
    private StubServer.User me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StubServer.User partner = TestSupport.login(server, "13900139000");
        me = TestSupport.login(server);
        me.partner = partner;
        partner.partner = me;
        // as the global config answer leaves it
        SpfUtils.saveString("upload_domain", server.base + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        // Tests set losame.media themselves; clearing it keeps one test's directory from leaking
        // into the next.
        System.clearProperty("losame.media");
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within the given span of simulated time; delayed work does
        // not run otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View item(RecyclerView list, int position) {
        // Row 0 of the album list is the add row, and each album follows it.
        TestSupport.await(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private void createAlbum(RecyclerView list, String title) {
        // Opens the add dialog from row 0, types the name and confirms, then checks the server
        // gained exactly one album. The list must then show count + 2 rows, the add row plus one
        // per album: with one album already present, count is 1 and the wait is for 3 children.
        item(list, 0).findViewById(R.id.ll_photo_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_photo_title_content)).setText(title);
        int count = AlbumApi.albums(server, me).size();
        dialog.findViewById(R.id.iv_add_photo).performClick();
        TestSupport.await(() -> !dialog.isShowing());
        assertEquals(count + 1, AlbumApi.albums(server, me).size());
        // Simulated time moves on before the row count is polled, so delayed refresh work can run.
        idle(1300);
        TestSupport.await(() -> list.getChildCount() == count + 2);
    }

    @Test
    public void albumsPhotosCoverMoveAndDelete() throws Exception {
        LoversPhotoActivity screen = Robolectric.buildActivity(LoversPhotoActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.lovers_photo_list);
        item(list, 0).findViewById(R.id.ll_photo_item).performClick();
        // Confirming with an empty title is refused with a toast, and the next check shows no
        // album was created.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_add_photo).performClick();
        assertEquals("请输入相册名称！", ShadowToast.getTextOfLatestToast());
        assertTrue(AlbumApi.albums(server, me).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        createAlbum(list, "日常");
        createAlbum(list, "旅行");
        // The server lists the newest album first, so 旅行, created last, is at index 0 and 日常 at
        // index 1.
        AlbumApi.Album trip = AlbumApi.albums(server, me).get(0);
        AlbumApi.Album daily = AlbumApi.albums(server, me).get(1);

        // open the album and upload two pictures from the gallery
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "a.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Files.write(new File(gallery, "b.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 2});
        System.setProperty("losame.media", gallery.getPath());
        // List row 1 is the first album row, here 旅行, as the title check below confirms.
        item(list, 1).findViewById(R.id.ll_photo_item).performClick();
        // The controller is kept so the screen can be paused and resumed to bring it back from the
        // gallery.
        ActivityController<PictureDetailActivity> detailController = Robolectric.buildActivity(PictureDetailActivity.class, nextStarted()).setup();
        PictureDetailActivity detail = detailController.get();
        assertEquals("旅行", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.ll_update_picture).performClick();
        // the gallery is a screen of its own: coming back from it resumes the album, which uploads
        View uploading = detail.findViewById(R.id.ll_uploading);
        // Up to 200 rounds, each advancing looper time, sleeping the real thread and cycling pause
        // and resume, until the uploading bar is visible.
        for (int i = 0; i < 200 && uploading.getVisibility() != View.VISIBLE; i++) {
            idle(10);
            Thread.sleep(10);
            detailController.pause().resume();
        }
        TestSupport.await(() -> trip.photos.size() == 2);
        // The two files are 4 and 5 bytes long, so the stored copies must total 9 bytes, which
        // shows both uploads arrived whole.
        assertEquals(9, server.files.get(trip.photos.get(0).get("url")).length + server.files.get(trip.photos.get(1).get("url")).length);
        TestSupport.await(() -> uploading.getVisibility() == View.GONE);
        idle(2000);
        ExpandableListView groups = detail.findViewById(R.id.ex_list_view);
        // Both uploads land in a single group of the expandable list.
        TestSupport.await(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 1);

        // batch management: the day's box selects its two photos for the download or a move
        detail.findViewById(R.id.view_rightImg).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's second entry switches the screen into batch mode, which the following
        // download, move and cancel buttons need.
        menu.getChildAt(1).performClick();
        detail.findViewById(R.id.ll_picture_download).performClick();
        // Downloading with nothing checked only shows a toast.
        assertEquals("请先勾选照片或视频", ShadowToast.getTextOfLatestToast());
        // getGroupView builds the group's row; tapping its checkbox selects every photo in that
        // group.
        groups.getExpandableListAdapter().getGroupView(0, true, null, groups).findViewById(R.id.cb_group_select).performClick();
        idle(10);
        detail.findViewById(R.id.ll_picture_move).performClick();
        // The move screen gets the selected ids joined by commas, and their order must match
        // trip.photos.
        List<String> ids = Arrays.asList(nextStarted().getStringExtra("photo_ids").split(","));
        assertEquals(List.of(String.valueOf(trip.photos.get(0).get("id")), String.valueOf(trip.photos.get(1).get("id"))), ids);
        idle(10);
        // Cancel leaves batch mode before a single photo is opened.
        detail.findViewById(R.id.ll_picture_cancel).performClick();

        // a photo opens full screen: set it as cover, then move it
        GridView grid = (GridView) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent look = nextStarted();
        assertEquals(PhotoLookOverActivity.class.getName(), look.getComponent().getClassName());
        PhotoLookOverActivity viewer = Robolectric.buildActivity(PhotoLookOverActivity.class, look).setup().get();
        // The counter reads position over total: first photo of two.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_image_count)).getText().toString());
        // Kept before the move, because trip.photos loses this entry afterwards.
        Object firstId = trip.photos.get(0).get("id");
        viewer.findViewById(R.id.ll_picture_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_confirm).performClick();
        // The cover is stored in the album's bg and must equal the first photo's url.
        TestSupport.await(() -> trip.bg.equals(trip.photos.get(0).get("url")));

        viewer.findViewById(R.id.ll_picture_move).performClick();
        PictureMoveActivity move = Robolectric.buildActivity(PictureMoveActivity.class, nextStarted()).setup().get();
        RecyclerView targets = move.findViewById(R.id.lovers_picture_move_list);
        // Row 1 of the move list is the target; the wait on daily.photos confirms the photo
        // arrived in 日常.
        item(targets, 1).findViewById(R.id.rl_move_picture).performClick();
        TestSupport.await(() -> daily.photos.size() == 1);
        assertEquals(firstId, daily.photos.get(0).get("id"));
        assertEquals(1, trip.photos.size());

        // the other one is deleted from the viewer
        ((ViewPager) viewer.findViewById(R.id.view_pager_photo)).setCurrentItem(1, false);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_image_count)).getText().toString());
        viewer.findViewById(R.id.ll_picture_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_confirm).performClick();
        TestSupport.await(trip.photos::isEmpty);
    }

    @Test
    public void aSecondUploadAddsOnlyItsOwnPictures() throws Exception {
        // from the 我们 tab of the main screen, as the splash opens it after a login
        View home = CoupleTestSupport.mainTab(0).getView();
        CoupleTestSupport.await(() -> me.partner.nickname.equals(CoupleTestSupport.text(home, R.id.tv_cp_nick)));
        CoupleTestSupport.click(home.findViewById(R.id.layout_photo));
        // The list screen is the one started by the tap on layout_photo.
        RecyclerView list = CoupleTestSupport.started(LoversPhotoActivity.class).get().findViewById(R.id.lovers_photo_list);
        createAlbum(list, "旅行");
        AlbumApi.Album trip = AlbumApi.albums(server, me).get(0);
        item(list, 1).findViewById(R.id.ll_photo_item).performClick();
        ActivityController<PictureDetailActivity> detail = CoupleTestSupport.started(PictureDetailActivity.class);

        File gallery = Files.createTempDirectory("gallery").toFile();
        // The directory is set before the files are written; the upload reads them only when the
        // screen resumes.
        System.setProperty("losame.media", gallery.getPath());
        Files.write(new File(gallery, "a.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Files.write(new File(gallery, "b.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 2});
        upload(detail);
        assertEquals(2, trip.photos.size());
        // then one more picture, in the same visit
        new File(gallery, "a.png").delete();
        new File(gallery, "b.png").delete();
        Files.write(new File(gallery, "c.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 3});
        upload(detail);
        assertEquals(3, trip.photos.size());
    }

    /** Taps the album's upload button, comes back from the gallery and waits until the upload is done. */
    private static void upload(ActivityController<PictureDetailActivity> controller) throws InterruptedException {
        PictureDetailActivity detail = controller.get();
        // Tapping upload leaves for the gallery; the pause and resume loop below brings the screen
        // back until the uploading bar appears.
        CoupleTestSupport.click(detail.findViewById(R.id.ll_update_picture));
        View uploading = detail.findViewById(R.id.ll_uploading);
        for (int i = 0; i < 200 && uploading.getVisibility() != View.VISIBLE; i++) {
            idle(10);
            Thread.sleep(10);
            controller.pause().resume();
        }
        // Fails here if the bar never showed within the 200 rounds.
        assertEquals(View.VISIBLE, uploading.getVisibility());
        TestSupport.await(() -> uploading.getVisibility() == View.GONE);
        // Lets delayed refresh work finish so a following upload starts from a settled screen.
        idle(2000);
    }

    @Test
    public void albumPasswordOpensRefusesAndIsResetBySms() {
        LoversPhotoActivity screen = Robolectric.buildActivity(LoversPhotoActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.lovers_photo_list);
        createAlbum(list, "秘密");
        AlbumApi.Album album = AlbumApi.albums(server, me).get(0);

        // The edit icon on the album row opens a menu that includes setting a password.
        item(list, 1).findViewById(R.id.iv_photo_alter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_set_pwd).performClick();
        // The PIN is typed twice, once to enter it and once to confirm it.
        type("1234");
        type("1234");
        TestSupport.await(() -> album.pwd.equals("1234"));

        // later, a wrong PIN is refused, the right one opens the album
        RecyclerView later = Robolectric.buildActivity(LoversPhotoActivity.class).setup().get().findViewById(R.id.lovers_photo_list);
        item(later, 1).findViewById(R.id.ll_photo_item).performClick();
        Dialog pad = type("9999");
        assertEquals("密码错误，请重新输入", ((TextView) pad.findViewById(R.id.tv_pwd_error)).getText().toString());
        // A wrong PIN starts no activity.
        assertEquals(null, nextStarted());
        type("1234");
        assertEquals(PictureDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // forgotten: an SMS code lets a new PIN be set
        item(later, 1).findViewById(R.id.ll_photo_item).performClick();
        // An empty PIN types nothing and just returns the open pad, whose forget link is then
        // tapped.
        type("").findViewById(R.id.tv_pwd_forget).performClick();
        Intent forget = nextStarted();
        ForgetPhotoPwdActivity forgetScreen = Robolectric.buildActivity(ForgetPhotoPwdActivity.class, forget).setup().get();
        ((EditText) forgetScreen.findViewById(R.id.et_phone)).setText(TestSupport.PHONE);
        forgetScreen.findViewById(R.id.tv_get_Code).performClick();
        // The stub server records the SMS code for each phone number; the test reads the code back
        // from there.
        TestSupport.await(() -> server.smsCodes.containsKey(TestSupport.PHONE));
        ((EditText) forgetScreen.findViewById(R.id.et_code)).setText(server.smsCodes.get(TestSupport.PHONE));
        forgetScreen.findViewById(R.id.tv_rightTxt).performClick();
        // Confirming with the right code finishes the forget screen, and the pad that follows
        // takes the new PIN twice.
        TestSupport.await(forgetScreen::isFinishing);
        type("5678");
        type("5678");
        TestSupport.await(() -> album.pwd.equals("5678"));
    }

    /** Types a PIN on the keypad of the latest password prompt. */
    private static Dialog type(String pin) {
        // The last showing dialog that has a phone_number keypad is taken, since earlier prompts
        // can still be in the shown list.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog pad = null;
        for (Dialog dialog : shown) {
            if (dialog.isShowing() && dialog.findViewById(R.id.phone_number) != null) {
                pad = dialog;
            }
        }
        GridView keys = pad.findViewById(R.id.phone_number);
        for (char key : pin.toCharArray()) {
            // Digits 1 to 9 sit at positions 0 to 8 and 0 sits at position 10: '1' maps to 0, '9'
            // to 8, '0' to 10, and position 9 is never pressed.
            int position = key == '0' ? 10 : key - '1';
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
        TestSupport.await(() -> true);
        return pad;
    }
}

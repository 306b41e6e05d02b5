/*
 * Drives the profile and settings screens under Robolectric against a local StubServer, then
 * checks both what the screens show and what the server's user records hold. setUp logs in through
 * TestSupport, stores the phone number and upload domain in SpfUtils, grants camera and storage
 * permissions and prepares a temp gallery folder; tearDown clears the media property and stops the
 * server. Helpers find dialog fragments by tag, turn picker wheels and tap PIN pad keys, and the
 * tests chain them to walk each flow from the first tap to the saved state.
 */
package com.brilaria.losame.ui.settings;

import static com.brilaria.losame.CoupleTestSupport.byText;
import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.spin;
import static com.brilaria.losame.CoupleTestSupport.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.AboutActivity;
import com.brilaria.losame.ui.activity.FeedbackSysActivity;
import com.brilaria.losame.ui.activity.ForgetPwdActivity;
import com.brilaria.losame.ui.activity.HelpActivity;
import com.brilaria.losame.ui.activity.HtmlActivity;
import com.brilaria.losame.ui.activity.InfoEditActivity;
import com.brilaria.losame.ui.activity.MobileSetActivity;
import com.brilaria.losame.ui.activity.MobileSetDetailActivity;
import com.brilaria.losame.ui.activity.PowerOnPwdSetActivity;
import com.brilaria.losame.ui.activity.UpdatePhoneActivity;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.MD5;
import com.brilaria.losame.utils.SpfUtils;
import com.contrarywind.view.WheelView;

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
import java.util.List;

import backend.ProfileApi;
import backend.StubServer;

/** The profile and settings jobs: profile, phone, app lock, feedback, help / about / keep-alive guide. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    /**
     * Fresh for each test from setUp and stopped in tearDown; its users, files and SMS codes are
     * read directly to check what the app sent.
     */
    private StubServer server;
    /**
     * The logged-in user's server-side record; the tests compare its fields with what the screens
     * saved.
     */
    private StubServer.User me;
    /**
     * Temp folder holding one four-byte file; the feedback test expects an upload of exactly that
     * size.
     */
    private File gallery;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        me = TestSupport.login(server);
        SpfUtils.saveString("mobile", TestSupport.PHONE);
        // The upload domain ends with a slash; the guide test later expects image URLs built on
        // the same base plus a slash.
        SpfUtils.saveString("upload_domain", server.base + "/");
        // Granting camera and storage up front keeps permission prompts out of the avatar and
        // picture-picking flows.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "me.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The property points at the gallery folder and is cleared again in tearDown, so it does
        // not carry over into other test classes.
        System.setProperty("losame.media", gallery.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("losame.media");
        TestSupport.await(() -> true);
        server.stop();
    }

    /**
     * Looks the fragment up by tag in the activity's own fragment manager; the result is null when
     * no fragment has that tag, which is what assertNotNull checks.
     */
    private static DialogFragment dialog(InfoEditActivity screen, String tag) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** In the open picker dialog: turns the first wheel to the value and presses the button. */
    private static void pick(int value, String button) {
        // The picker is read from the latest dialog Robolectric saw, so it must be the one just
        // opened.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView wheel = wheels(root).get(0);
        // The offset passed to spin is the value minus the wheel's first item, that is its index
        // on a wheel counting up by one: with a first item of 1900, picking 1996 spins 96 steps.
        spin(wheel, value - (Integer) wheel.getAdapter().getItem(0));
        click(byText(root, button));
    }

    @Test
    public void profileIsSavedAndShownWhenTheScreenOpensAgain() {
        InfoEditActivity screen = Robolectric.buildActivity(InfoEditActivity.class).setup().get();
        SuperTextView nick = screen.findViewById(R.id.super_nick);
        // Waits until the server's nickname has been loaded into the row, so later edits start
        // from a filled screen.
        TestSupport.await(() -> me.nickname.equals(nick.getRightString()));

        // single: the together-date offers to invite the other half
        click(screen.findViewById(R.id.super_date));
        // With no partner on the server record, tapping the date opens the dialog tagged
        // bg_loves_rank rather than a date picker; it is dismissed so the next taps reach the
        // screen.
        assertNotNull(dialog(screen, "bg_loves_rank"));
        dialog(screen, "bg_loves_rank").dismiss();

        click(screen.findViewById(R.id.super_header));
        // Avatar uploads are keyed under u<user id>/; the first key with that prefix is the file
        // later expected as headPortrait.
        String upload = "u" + me.id + "/";
        // The upload runs in the background, so the key is polled for rather than read at once.
        TestSupport.await(() -> server.files.keySet().stream().anyMatch(key -> key.startsWith(upload)));
        String avatar = server.files.keySet().stream().filter(key -> key.startsWith(upload)).findFirst().get();

        click(nick);
        // The nickname editor is a DialogFragment tagged updateNick; its EditText and yes button
        // live in the fragment's dialog.
        DialogFragment edit = dialog(screen, "updateNick");
        ((EditText) edit.getDialog().findViewById(R.id.et_nick)).setText("小鹿");
        click(edit.getDialog().findViewById(R.id.bt_yes));
        // The row updates right after confirming, before anything is saved to the server.
        assertEquals("小鹿", nick.getRightString());

        click(screen.findViewById(R.id.super_sex));
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Spinning by zero keeps the first option, which the assertions below expect to save sex 1
        // and show as 男.
        spin(wheels(options).get(0), 0);
        click(byText(options, "确定"));

        click(screen.findViewById(R.id.super_birthday));
        pick(1996, "完成");
        // Save sends all edits and finishes the screen; the server fields are checked only after
        // isFinishing turns true.
        click(screen.findViewById(R.id.tv_save));
        TestSupport.await(screen::isFinishing);
        assertEquals("小鹿", me.nickname);
        assertEquals(1, me.sex);
        assertTrue(me.birth.startsWith("1996-"));
        // The avatar stored on the user is the very key the upload produced above.
        assertEquals(avatar, me.headPortrait);

        // A new instance has no state from the first one, so its rows can only come from the
        // server.
        InfoEditActivity again = Robolectric.buildActivity(InfoEditActivity.class).setup().get();
        SuperTextView nickAgain = again.findViewById(R.id.super_nick);
        TestSupport.await(() -> "小鹿".equals(nickAgain.getRightString()));
        assertEquals("男", ((SuperTextView) again.findViewById(R.id.super_sex)).getRightString());
        assertEquals(me.birth, ((SuperTextView) again.findViewById(R.id.super_birthday)).getRightString());
    }

    @Test
    public void withAPartnerTheTogetherDateIsSavedForBoth() {
        // Linking both records to each other makes the pair count as a couple on the server.
        StubServer.User her = server.newUser("13900139000");
        me.partner = her;
        her.partner = me;
        InfoEditActivity screen = Robolectric.buildActivity(InfoEditActivity.class).setup().get();
        SuperTextView nick = screen.findViewById(R.id.super_nick);
        TestSupport.await(() -> me.nickname.equals(nick.getRightString()));
        click(screen.findViewById(R.id.super_date));
        // With a partner the date row opens a year picker instead of the invite dialog.
        pick(2020, "完成");
        TestSupport.await(() -> me.cpDate.startsWith("2020-"));
        // One save updates both users, so their together-dates match exactly.
        assertEquals(me.cpDate, her.cpDate);
        SuperTextView date = screen.findViewById(R.id.super_date);
        TestSupport.await(() -> me.cpDate.equals(date.getRightString()));
    }

    @Test
    public void thePhoneIsChangedBySmsCodeAfterTheChecks() {
        UpdatePhoneActivity screen = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        // The current number is shown masked, with four middle digits replaced by asterisks.
        assertEquals("138****8000", ((TextView) screen.findViewById(R.id.tv_old_phone)).getText().toString());
        EditText phone = screen.findViewById(R.id.et_phone);
        EditText code = screen.findViewById(R.id.et_code);
        View done = screen.findViewById(R.id.mTitle_right);

        // A seven-digit number is rejected by the local check with a toast.
        phone.setText("1380013");
        code.setText("1234");
        click(done);
        assertEquals("手机号有误！", ShadowToast.getTextOfLatestToast());
        phone.setText("13911112222");
        // With the code cleared the done button reads disabled, yet the click still reaches the
        // empty-code check and its toast.
        code.setText("");
        assertFalse(done.isEnabled());
        click(done);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // Entering the current number again is refused, and the server record keeps it.
        phone.setText(TestSupport.PHONE);
        code.setText("1234");
        click(done);
        assertEquals("换绑手机和原手机号一致！", ShadowToast.getTextOfLatestToast());
        assertEquals(TestSupport.PHONE, me.phone);

        phone.setText("13911112222");
        // Requesting a code makes the server record it under the new number, which the test reads
        // back instead of receiving an SMS.
        click(screen.findViewById(R.id.ll_getCode));
        TestSupport.await(() -> server.smsCodes.containsKey("13911112222"));
        code.setText(server.smsCodes.get("13911112222"));
        // A valid number with a non-empty code enables done.
        assertTrue(done.isEnabled());
        click(done);
        // Done opens a confirmation dialog; its confirm view carries out the change.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_confirm));
        TestSupport.await(screen::isFinishing);
        assertEquals("13911112222", me.phone);
        // The new number is saved both on the server and in local preferences under mobile.
        assertEquals("13911112222", SpfUtils.getString("mobile"));
    }

    /** Taps keys on the PIN pad: '1'..'9', '0', or 'x' for delete; a second's pause before each PIN. */
    private static void type(GridView pad, String keys) {
        // Moving the main looper clock on by a second before the first key lets pending delayed
        // work run and separates this PIN from the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (char key : keys.toCharArray()) {
            // Keys map to adapter positions: '1'..'9' to 0..8, '0' to 10, 'x' to 11, so 2580 taps
            // 1, 4, 7, 10; position 9 is never tapped.
            int position = key == 'x' ? 11 : key == '0' ? 10 : key - '1';
            // Each key goes through performItemClick with a freshly built cell view, so the pad's
            // item click listener handles it as a tap.
            pad.performItemClick(pad.getAdapter().getView(position, null, pad), position, position);
        }
    }

    /** The app comes to the foreground again: a screen starts after the last one has stopped. */
    private static ActivityController<HtmlActivity> startScreen() {
        // The HtmlActivity serves only as some screen that can start; its title and inline HTML
        // just give it usable extras.
        return Robolectric.buildActivity(HtmlActivity.class, new Intent().putExtra("title", "t").putExtra("link", "<p>x</p>")).setup();
    }

    @Test
    public void theLockIsSetTwiceAsksForThePinAndIsTurnedOffBySms() {
        ActivityController<PowerOnPwdSetActivity> setScreen = Robolectric.buildActivity(PowerOnPwdSetActivity.class).setup();
        PowerOnPwdSetActivity set = setScreen.get();
        GridView pad = set.findViewById(R.id.phone_number);
        TextView error = set.findViewById(R.id.tv_pwd_error);
        // The first PIN moves the screen into confirm mode.
        type(pad, "2580");
        assertEquals("重新输入刚才设置的密码", ((TextView) set.findViewById(R.id.tv_affirm_pwd)).getText().toString());
        // A different second PIN shows the mismatch error.
        type(pad, "1111");
        assertEquals("密码不一致，请重新输入", error.getText().toString());
        // Four deletes clear any digits left over before the matching PIN is typed again, which
        // saves the lock and finishes the screen.
        type(pad, "xxxx2580");
        TestSupport.await(set::isFinishing);
        assertEquals(1, me.lockStatus);
        // The server keeps the MD5 hash of the PIN, not the PIN itself.
        assertEquals(MD5.md5("2580"), me.lockPassword);
        // The set screen goes through pause, stop and destroy so the next screen's start counts as
        // the app coming back to the foreground.
        setScreen.pause().stop().destroy();

        ActivityController<HtmlActivity> screen = startScreen();
        // Coming back with the lock on shows the PIN dialog over the new screen.
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        type(lock.findViewById(R.id.phone_number), "2580");
        // The right PIN dismisses it.
        TestSupport.await(() -> !lock.isShowing());

        ActivityController<ForgetPwdActivity> forgetScreen = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        ForgetPwdActivity forget = forgetScreen.get();
        ((EditText) forget.findViewById(R.id.et_phone)).setText(TestSupport.PHONE);
        // The forgotten-PIN flow proves ownership with an SMS code read back from the server.
        click(forget.findViewById(R.id.tv_get_Code));
        TestSupport.await(() -> server.smsCodes.containsKey(TestSupport.PHONE));
        ((EditText) forget.findViewById(R.id.et_code)).setText(server.smsCodes.get(TestSupport.PHONE));
        click(forget.findViewById(R.id.ll_confirm_alter));
        TestSupport.await(forget::isFinishing);
        // Passing the SMS check turns the lock off on the server.
        assertEquals(0, me.lockStatus);
        forgetScreen.pause().stop().destroy();
        screen.pause().stop().destroy();

        // Remembering the latest dialog lets the check below tell whether a new one appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        startScreen();
        // With the lock off, a fresh screen start opens no new dialog, the old one stays hidden,
        // and DialogUtils reports nothing shown.
        assertTrue(ShadowDialog.getLatestDialog() == before && !before.isShowing());
        assertFalse(DialogUtils.getInstance().isShow());
    }

    @Test
    public void feedbackIsKeptWithItsTypeTextAndPictures() {
        FeedbackSysActivity screen = Robolectric.buildActivity(FeedbackSysActivity.class).setup().get();
        // This type button is expected to send type "2" in the saved feedback.
        click(screen.findViewById(R.id.rb_btn2));
        ((EditText) screen.findViewById(R.id.ed_feedback_content)).setText("提醒有时收不到");
        // The counter shows the seven characters typed against a limit of 200.
        assertEquals("7/200", ((TextView) screen.findViewById(R.id.tv_feedback_num)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // The picture grid starts with a single cell, the one that opens the picker.
        TestSupport.await(() -> grid.getChildCount() == 1);
        click(grid.getChildAt(0).findViewById(R.id.fiv));
        // Choosing the album option adds the gallery file, so the grid grows to two cells.
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择"));
        TestSupport.await(() -> grid.getAdapter().getItemCount() == 2);

        click(screen.findViewById(R.id.ll_go_feedback));
        // Feedbacks are recorded by the server as they arrive; the list is polled until the submit
        // lands.
        List<ProfileApi.Feedback> feedbacks = ProfileApi.of(server).feedbacks;
        TestSupport.await(() -> !feedbacks.isEmpty());
        ProfileApi.Feedback feedback = feedbacks.get(0);
        assertEquals(me.id, feedback.userId);
        assertEquals("2", feedback.type);
        assertEquals("提醒有时收不到", feedback.content);
        // The grid holds one picture and one add cell, but only the picture is sent.
        assertEquals(1, feedback.images.size());
        // The uploaded file is the four-byte one written in setUp.
        assertEquals(4, server.files.get(feedback.images.get(0)).length);
        TestSupport.await(screen::isFinishing);
    }

    @Test
    public void helpAboutAndTheKeepAliveGuideOpenWithTheirContent() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView page = help.findViewById(R.id.web_view);
        // The help page is loaded as HTML data, so the WebView's shadow is polled until it has
        // seen a load.
        TestSupport.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("后台保活"));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("LoSame", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        MobileSetActivity brands = Robolectric.buildActivity(MobileSetActivity.class).setup().get();
        // Each row: the brand row's view id name, the detail screen's expected title, and the
        // prefix of its guide image.
        String[][] guides = {{"stv_hw", "华为手机设置", "hw"}, {"stv_xm", "小米手机设置", "mi"},
                {"stv_oppo", "OPPO手机设置", "oppo"}, {"stv_vivo", "vivo手机设置", "vivo"}};
        for (String[] guide : guides) {
            // The id is resolved from its name at run time so one loop covers every row.
            click(brands.findViewById(brands.getResources().getIdentifier(guide[0], "id", brands.getPackageName())));
            // The detail screen is built from the intent the brands screen started, so it gets the
            // same extras.
            Intent intent = shadowOf(brands).getNextStartedActivity();
            MobileSetDetailActivity detail = Robolectric.buildActivity(MobileSetDetailActivity.class, intent).setup().get();
            assertEquals(guide[1], ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
            // The guide image is a WebView placed as the first child of the iv_big container.
            WebView image = (WebView) ((ViewGroup) detail.findViewById(R.id.iv_big)).getChildAt(0);
            String url = shadowOf(image).getLastLoadedUrl();
            // The URL joins the upload domain set in setUp, the brand prefix and the fixed
            // _Android_11.jpg suffix.
            assertEquals(server.base + "/" + guide[2] + "_Android_11.jpg", url);
        }
    }
}

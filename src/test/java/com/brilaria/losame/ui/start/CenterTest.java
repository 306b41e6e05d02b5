/*
 * Opens the main screen's personal centre tab and the settings screens under Robolectric against a
 * StubServer, checking what they show and which screens they start. setUp logs in, sets a nickname
 * and phone and grants storage permissions; tearDown stops the server. Started activities are read
 * from the application shadow's queue one at a time, so tests clear it before a run of taps and
 * then expect each tap's screen in order.
 */
package com.brilaria.losame.ui.start;

import static com.brilaria.losame.CoupleTestSupport.await;
import static com.brilaria.losame.CoupleTestSupport.byText;
import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.LoginNewActivity;
import com.brilaria.losame.ui.activity.MainActivity;
import com.brilaria.losame.ui.activity.PowerOnPwdSetActivity;
import com.brilaria.losame.ui.activity.PwdCancelActivity;
import com.brilaria.losame.ui.activity.SettingActivity;
import com.brilaria.losame.ui.activity.WriteOffActivity;
import com.brilaria.losame.ui.fragment.PersonalCenterFragment;
import com.brilaria.losame.utils.SpfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.CommunityApi;
import backend.StubServer;

/** Jobs 5 and 6 of the start: the personal centre and the settings. */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {
    /**
     * Started for each test; its user records and token map are read directly to check the app's
     * requests.
     */
    private StubServer server;
    private StubServer.User me;
    /**
     * Started activities are queued on this application's shadow, which nextStarted reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        me = TestSupport.login(server);
        // The nickname is set on the server record so the centre has a known value to show.
        me.nickname = "阿猫";
        SpfUtils.saveString("mobile", TestSupport.PHONE);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets the clock pass the app's double-click guard, then clicks. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    private String nextStarted() {
        // Takes the next intent off the queue, so each call sees a later start; null means nothing
        // more was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private View centre(ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        // The tab strip's first child holds one view per tab; index 4 is the fifth tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        click(tabs.getChildAt(4));
        // Fragments are searched by type rather than by position; with no PersonalCenterFragment
        // the test fails.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no personal centre");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: a title too narrow for its text wraps
    public void centreShowsProfileVipAndCountsAndOpensItsEntries() {
        // Another user following me gives a fan count of one.
        CommunityApi.Follow fan = new CommunityApi.Follow();
        fan.userId = server.newUser("13900139000").id;
        fan.obUserId = me.id;
        CommunityApi.of(server).follows.add(fan);
        View centre = centre(Robolectric.buildActivity(MainActivity.class));
        // Nickname and fan count arrive from the server after setup, so both are awaited together.
        await(() -> "阿猫".equals(text(centre, R.id.tv_my_nickname)) && "1".equals(text(centre, R.id.tv_fans_num)));
        assertEquals(String.valueOf(me.id), text(centre, R.id.tv_user_id));
        ImageView vip = centre.findViewById(R.id.iv_vip_bg_open);
        // Without VIP the centre shows the unopened VIP background.
        assertEquals(R.mipmap.img_vip_un_bg, shadowOf(vip.getDrawable()).getCreatedFromResId());
        // the third-party services, a grid of four columns: a title fits on one line
        View services = centre.findViewById(R.id.rv_ott_service);
        // The title is awaited until it exists and has been laid out, since its line count is only
        // known from its Layout.
        await(() -> byText(services, "恋爱电影") != null && ((TextView) byText(services, "恋爱电影")).getLayout() != null);
        assertEquals(1, ((TextView) byText(services, "恋爱电影")).getLineCount());

        // Clearing the queue makes each nextStarted below return exactly the screen the preceding
        // tap opened.
        shadowOf(app).clearNextStartedActivities();
        tap(centre.findViewById(R.id.super_setting_personage));
        assertEquals(SettingActivity.class.getName(), nextStarted());
        tap(centre.findViewById(R.id.super_feedback_service));
        assertEquals("com.brilaria.losame.ui.activity.FeedbackSysActivity", nextStarted());
        tap(centre.findViewById(R.id.super_help_center));
        assertEquals("com.brilaria.losame.ui.activity.HelpActivity", nextStarted());
        tap(centre.findViewById(R.id.layout_vip));
        assertEquals("com.brilaria.losame.ui.activity.vip.VipPayActivity", nextStarted());
        tap(centre.findViewById(R.id.ll_my_fans_open_detail));
        assertEquals("com.brilaria.losame.ui.activity.AttentionFansActivity", nextStarted());

        // The alarm entry shows a dialog with a 去添加 button and starts no screen, so the queue
        // stays empty.
        tap(centre.findViewById(R.id.fl_alarm_clock));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去添加"));
        assertEquals(null, nextStarted());

        me.vip = 1; // VIP only by test code
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        View again = centre(controller);
        // The new main screen refreshes the cached personal_data; the wait ends once the cached
        // JSON holds vip 1.
        await(() -> SpfUtils.getString("personal_data").contains("\"vip\":1"));
        // Pausing and resuming makes the centre read the profile again, after which the open VIP
        // background shows.
        controller.pause().resume();
        await(() -> shadowOf(((ImageView) again.findViewById(R.id.iv_vip_bg_open)).getDrawable()).getCreatedFromResId()
                == R.mipmap.img_vip_bg_open);
    }

    private static void type(GridView pad, String keys) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (char key : keys.toCharArray()) {
            // '1'..'9' map to positions 0..8 and '0' to 10, so 1234 taps 0, 1, 2, 3; this pad has
            // no delete key.
            int position = key == '0' ? 10 : key - '1';
            pad.performItemClick(pad.getAdapter().getView(position, null, pad), position, position);
        }
    }

    @Test
    public void lockSwitchLogoutAndClosingTheAccount() {
        // The server starts with the lock on and the hash of 1234, which the cancel screen checks
        // the typed PIN against.
        me.lockStatus = 1;
        me.lockPassword = com.brilaria.losame.utils.MD5.md5("1234");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SuperTextView lock = settings.findViewById(R.id.super_pwd);
        // The switch turns checked once the lock state has loaded.
        await(() -> lock.getSwitchIsChecked());

        shadowOf(app).clearNextStartedActivities();
        CompoundButton toggle = null;
        // The switch widget is a direct child of the SuperTextView that is a CompoundButton; if
        // several exist the last one is used.
        for (int i = 0; i < lock.getChildCount(); i++) {
            if (lock.getChildAt(i) instanceof CompoundButton) {
                toggle = (CompoundButton) lock.getChildAt(i);
            }
        }
        // The switch stays marked pressed through both clicks below and is released once they are
        // done.
        toggle.setPressed(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Turning the lock off from on opens the PIN cancel screen rather than switching at once.
        toggle.performClick();
        Intent cancel = shadowOf(settings).getNextStartedActivity();
        assertEquals(PwdCancelActivity.class.getName(), cancel.getComponent().getClassName());
        PwdCancelActivity cancelScreen = Robolectric.buildActivity(PwdCancelActivity.class, cancel).setup().get();
        type(cancelScreen.findViewById(R.id.phone_number), "1234");
        await(cancelScreen::isFinishing);
        // Cancelling clears the lock both on the server and in local preferences.
        assertEquals(0, me.lockStatus);
        assertEquals(0, SpfUtils.getInt("lock_status"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking again with the lock off opens the PIN set screen.
        toggle.performClick();
        assertEquals(PowerOnPwdSetActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        toggle.setPressed(false);

        tap(settings.findViewById(R.id.ll_quit_login));
        Dialog quit = ShadowDialog.getLatestDialog();
        // Confirming logout finishes settings at once, empties the token and starts the login
        // screen.
        click(byText(quit.getWindow().getDecorView(), "退出"));
        assertTrue(settings.isFinishing());
        assertEquals("", SpfUtils.getString("token"));
        assertEquals(LoginNewActivity.class.getName(), nextStarted());

        // Logging in again gives a fresh token for the account-closing check.
        String token = TestSupport.login(server).token;
        shadowOf(app).clearNextStartedActivities();
        WriteOffActivity writeOff = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        tap(writeOff.findViewById(R.id.tv_write_off));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销"));
        await(writeOff::isFinishing);
        assertEquals("", SpfUtils.getString("token"));
        assertEquals(LoginNewActivity.class.getName(), nextStarted());
        // Closing the account removes the token from the server as well as clearing it locally.
        assertFalse(server.usersByToken.containsKey(token));
    }
}

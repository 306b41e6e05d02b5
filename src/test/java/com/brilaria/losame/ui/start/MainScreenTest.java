/*
 * Runs the main screen under Robolectric against a StubServer: tab switching, the push flag that
 * picks a tab, the update prompt, the home tab's couple view and its edits, and the routing of
 * tapped pushes through OpenClickActivity. setUp logs in, names the user and grants storage
 * permissions; tearDown stops the server. Helpers find a tab's fragment by type, fetch the config
 * bean through the app's own ApiService, and read started activities from the application's queue
 * one at a time.
 */
package com.brilaria.losame.ui.start;

import static com.brilaria.losame.CoupleTestSupport.await;
import static com.brilaria.losame.CoupleTestSupport.byText;
import static com.brilaria.losame.CoupleTestSupport.click;
import static com.brilaria.losame.CoupleTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.bean.ConfigBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.google.gson.Gson;
import com.brilaria.losame.mixpush.OpenClickActivity;
import com.brilaria.losame.ui.activity.LoversDiaryActivity;
import com.brilaria.losame.ui.activity.LoversPhotoActivity;
import com.brilaria.losame.ui.activity.LovesClockActivity;
import com.brilaria.losame.ui.activity.MainActivity;
import com.brilaria.losame.ui.activity.PunchClockActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;
import com.brilaria.losame.ui.activity.wish.WishActivity;
import com.brilaria.losame.ui.fragment.HomeFragment;
import com.brilaria.losame.ui.fragment.PersonalCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;

import org.json.JSONObject;

import backend.LoginApi;
import backend.StubServer;

/** Jobs 3, 4 and 7 of the start: the main screen's tabs, the home tab, and a tapped push. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StubServer server;
    private StubServer.User me;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        me = TestSupport.login(server);
        me.nickname = "阿猫";
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, failing the
     * test if there is none.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The config the splash hands on, as the stand-in answers it. */
    private ConfigBean config() {
        // A one-element array lets the anonymous listener hand its result out, since a captured
        // local variable must be effectively final.
        ConfigBean[] config = new ConfigBean[1];
        // The request goes through the app's ApiService with empty params, so the bean is parsed
        // from the same answer the app would receive.
        ApiService.POST_SERVICE_DATA(null, "https://app.example/api/global/config", new HashMap<>(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // The data JSON is mapped onto ConfigBean with Gson.
                config[0] = new Gson().fromJson(data.toString(), ConfigBean.class);
            }

            @Override
            public void requestFailure(int code, String msg) {
            }

            @Override
            public void Finish() {
            }
        });
        // A failure leaves the slot null, so only a success ends this wait.
        await(() -> config[0] != null);
        return config[0];
    }

    private String nextStarted() {
        // Pops the next started intent; null means nothing more was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachTabOpensAndAPushFlagPicksItsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The pager opens on the first tab, the home.
        assertEquals(0, pager.getCurrentItem());
        HomeFragment home = tab(main, HomeFragment.class);
        await(() -> "阿猫".equals(text(home.getView(), R.id.tv_my_nick)));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        // Tabs 1 to 4 are clicked in turn; the fragment at the same index in the manager's list is
        // expected to be resumed, which relies on that list following tab order.
        for (int i = 1; i < 5; i++) {
            click(tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = main.getSupportFragmentManager().getFragments().get(i);
            assertTrue(shown.isResumed());
        }
        PersonalCenterFragment center = tab(main, PersonalCenterFragment.class);
        await(() -> "阿猫".equals(text(center.getView(), R.id.tv_my_nickname)));

        MainActivity fromPush = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("flag", 10002)).setup().get();
        assertEquals(3, ((ViewPager) fromPush.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aNewerVersionShowsTheUpdatePrompt() {
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> true);
        // With the server's release unchanged, no alert may be showing: either none exists or it
        // is hidden.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Raising the release to version code 2 makes a fresh main screen show the update prompt.
        LoginApi.release(server).versionCode = 2;
        LoginApi.release(server).versionName = "1.1";
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The prompt's title carries the new version name.
        assertEquals("是否升级到1.1版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void homeShowsTheCoupleAndSavesBackgroundAndDate() {
        StubServer.User half = server.newUser("13900139000");
        half.nickname = "阿狗";
        me.partner = half;
        half.partner = me;
        // Both halves share a date 100 days back, so the home tab's day count should read 100.
        me.cpDate = half.cpDate = LocalDate.now().minusDays(100).toString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("bean", config())).setup().get();
        View home = tab(main, HomeFragment.class).getView();
        await(() -> "100".equals(text(home, R.id.tv_day)) && "阿狗".equals(text(home, R.id.tv_cp_nick)));

        click(home.findViewById(R.id.iv_change_bg));
        // The background picker is a child DialogFragment of the home fragment, tagged bg.
        DialogFragment pick = (DialogFragment) tab(main, HomeFragment.class).getChildFragmentManager().findFragmentByTag("bg");
        RecyclerView presets = pick.getDialog().findViewById(R.id.recycler);
        // Presets load into the picker after it opens; a second item is awaited before clicking
        // it.
        await(() -> presets.getChildCount() > 1);
        click(presets.getChildAt(1));
        // Choosing the second preset sets bg_big_2.png as the home background's tag and saves it
        // on the server.
        await(() -> "bg_big_2.png".equals(home.findViewById(R.id.iv_home_bg).getTag()));
        assertEquals("bg_big_2.png", me.bg);

        click(home.findViewById(R.id.tv_time));
        // Confirming the date picker without turning it keeps today, so the count drops to 0 and
        // the server stores today's date.
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> "0".equals(text(home, R.id.tv_day)));
        assertEquals(LocalDate.now().toString(), me.cpDate);

        // Clearing the queue lets each entry's tap be matched with exactly one started screen.
        shadowOf(app).clearNextStartedActivities();
        click(home.findViewById(R.id.layout_diary));
        assertEquals(LoversDiaryActivity.class.getName(), nextStarted());
        click(home.findViewById(R.id.layout_photo));
        assertEquals(LoversPhotoActivity.class.getName(), nextStarted());
        click(home.findViewById(R.id.layout_wish));
        assertEquals(WishActivity.class.getName(), nextStarted());
        click(home.findViewById(R.id.layout_memorial));
        assertEquals(MemorialActivity.class.getName(), nextStarted());
    }

    @Test
    public void aTappedPushOpensItsScreen() {
        // Each row maps a push_type value to the screen its tap should open.
        String[][] routes = {
                {"10007", LovesClockActivity.class.getName()},
                {"10008", LovesClockActivity.class.getName()},
                {"10014", PunchClockActivity.class.getName()},
                {"10015", LoversDiaryActivity.class.getName()},
                {"10016", LoversPhotoActivity.class.getName()},
                {"10009", MainActivity.class.getName()},
        };
        for (String[] route : routes) {
            shadowOf(app).clearNextStartedActivities();
            // The extra is the push payload JSON, with the push type inside n_extras.
            Intent tap = new Intent(app, OpenClickActivity.class).putExtra("JMessageExtra",
                    "{\"msg_id\":\"1\",\"rom_type\":0,\"n_extras\":{\"push_type\":" + route[0] + "}}");
            OpenClickActivity open = Robolectric.buildActivity(OpenClickActivity.class, tap).setup().get();
            // Three seconds of looper time let OpenClickActivity handle the payload and start its
            // screens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Two screens are started, the main screen and the target, and their order is not
            // fixed.
            Intent main = shadowOf(open).getNextStartedActivity();
            Intent screen = shadowOf(open).getNextStartedActivity();
            // Swaps the pair so main holds the MainActivity intent and screen the target.
            if (!main.getComponent().getClassName().equals(MainActivity.class.getName())) {
                Intent swap = main;
                main = screen;
                screen = swap;
            }
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(route[1], screen.getComponent().getClassName());
            if (route[0].equals("10007")) {
                // Push type 10007 must also pass lovesClock set to "1".
                assertEquals("1", screen.getStringExtra("lovesClock"));
            }
            if (route[0].equals("10009")) {
                // For 10009 the target is MainActivity too, so the flag may sit on either intent;
                // OR-ing both, with 0 as default, gives 10002 whichever one holds it.
                assertEquals(10002, (main.getIntExtra("flag", 0) | screen.getIntExtra("flag", 0)));
            }
        }
    }
}

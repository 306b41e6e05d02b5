/*
 * Drives the app's first start and its SMS login and registration through Robolectric, with a
 * StubServer started before each test and stopped after it. The first test builds SplashActivity
 * several times to check that the agreement dialog appears on every start until it is accepted. It
 * then checks that the splash goes to the login screen, or to MainActivity with a lock dialog once
 * TestSupport has logged in and lock_status is 1. The second test walks through codeScreen and
 * typeCode. A phone the server already knows ends on MainActivity with that user's token saved. An
 * unknown phone goes on to InfoRegisterActivity, and the test checks the user it creates on the
 * server.
 */
package com.brilaria.losame.ui.start;

import static com.brilaria.losame.CoupleTestSupport.await;
import static com.brilaria.losame.CoupleTestSupport.byText;
import static com.brilaria.losame.CoupleTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.ui.activity.LoginNewActivity;
import com.brilaria.losame.ui.activity.LoginVerifyActivity;
import com.brilaria.losame.ui.activity.MainActivity;
import com.brilaria.losame.ui.activity.SplashActivity;
import com.brilaria.losame.ui.activity.login.InfoRegisterActivity;
import com.brilaria.losame.ui.fragment.AgreeDialogFragment;
import com.brilaria.losame.utils.SpfUtils;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import backend.StubServer;

/** Jobs 1 and 2 of the start: the first start with its agreement, and the SMS login and registration. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set in setUp for every test; the tests read users, tokens and SMS codes from it directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Storage permissions are granted before any screen is built, so permission checks for
        // them pass without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes the next started intent off Robolectric's queue, so a later call gives the one after
     * it, and null if there is none; the waits peek instead so they leave it there.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Looks the dialog fragment up by the tag "fragment"; null means this splash did not add it.
     */
    private static AgreeDialogFragment agreement(SplashActivity splash) {
        return (AgreeDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    @Test
    public void firstStartAsksOnceThenLogsInOrOpensMainBehindTheLock() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(agreement(splash).getDialog().isShowing());
        click(agreement(splash).getDialog().findViewById(R.id.tv_disagree));
        // Refusing does not end the start at once: it opens a further dialog, found as the latest
        // shown, and only its super_exit button finishes the splash.
        Dialog refuse = ShadowDialog.getLatestDialog();
        click(refuse.findViewById(R.id.super_exit));
        assertTrue(splash.isFinishing());

        // A new splash after refusing still shows the agreement, because agreement(second) must be
        // non-null here; accepting finishes the splash after a delay, hence the await.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(agreement(second).getDialog().findViewById(R.id.tv_agree));
        await(second::isFinishing);
        Intent login = next(second);
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(login.getSerializableExtra("bean"));

        // Once accepted, later starts add no agreement fragment and still go to login while no
        // token is stored.
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(agreement(third));
        await(third::isFinishing);
        assertEquals(LoginNewActivity.class.getName(), next(third).getComponent().getClassName());

        TestSupport.login(server);
        // With the TestSupport login and lock_status 1, the splash must open MainActivity with
        // flag 10003, and MainActivity must show a dialog that holds a phone_number view.
        SpfUtils.putInt("lock_status", 1);
        SplashActivity withToken = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(withToken::isFinishing);
        Intent main = next(withToken);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(10003, main.getIntExtra("flag", 0));
        // MainActivity is built from the splash's own intent so it receives the same flag extra.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        assertNotNull(lock.findViewById(R.id.phone_number));
    }

    /** From the login screen to the SMS code screen, as far as the code check. */
    private LoginVerifyActivity codeScreen(String phone) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        // A seven-digit number fails the phone check, then the valid number fails until the
        // agreement checkbox is ticked; each refusal is read from the latest toast.
        mobile.setText("1380013");
        click(login.findViewById(R.id.iv_next_login));
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
        mobile.setText(phone);
        click(login.findViewById(R.id.iv_next_login));
        assertEquals("请阅读并勾选下方相关协议", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) login.findViewById(R.id.mCheckBox)).setChecked(true);
        click(login.findViewById(R.id.iv_next_login));
        // Only the third press starts the code screen, and the start can arrive later, so it is
        // peeked for until present and only then taken with next.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent verify = next(login);
        assertEquals(LoginVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // Built from the login's intent, the code screen must show the same phone that was typed.
        LoginVerifyActivity screen = Robolectric.buildActivity(LoginVerifyActivity.class, verify).setup().get();
        assertEquals(phone, ((TextView) screen.findViewById(R.id.tv_user_mobile_yd)).getText().toString());
        return screen;
    }

    private static void typeCode(LoginVerifyActivity screen, String code) {
        // The code is typed into the first child of fp_vCode, cast to EditText, and submitted with
        // one press of next.
        EditText input = (EditText) ((android.view.ViewGroup) screen.findViewById(R.id.fp_vCode)).getChildAt(0);
        input.setText(code);
        click(screen.findViewById(R.id.iv_next_login));
    }

    @Test
    public void returningUserLogsInAndNewUserRegistersFirst() {
        // A user created on the server beforehand takes the login path: the server's SMS code
        // leads to MainActivity, the saved "token" equals that user's token, and the NimUIKit
        // account becomes "u" plus the user's id.
        StubServer.User known = server.newUser(TestSupport.PHONE);
        LoginVerifyActivity returning = codeScreen(TestSupport.PHONE);
        typeCode(returning, server.smsCodes.get(TestSupport.PHONE));
        await(() -> shadowOf(returning).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(returning).getComponent().getClassName());
        assertEquals(known.token, SpfUtils.getString("token"));
        await(() -> ("u" + known.id).equals(NimUIKit.getAccount()));

        String phone = "13900139000";
        LoginVerifyActivity fresh = codeScreen(phone);
        // The code sent is always wrong: "1111" when the server's code is "0000", otherwise
        // "0000"; the app must answer with the 验证码错误 toast.
        typeCode(fresh, "0000".equals(server.smsCodes.get(phone)) ? "1111" : "0000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The correct code for a phone the server does not know leads to InfoRegisterActivity
        // rather than MainActivity.
        typeCode(fresh, server.smsCodes.get(phone));
        await(() -> shadowOf(fresh).peekNextStartedActivity() != null);
        Intent register = next(fresh);
        assertEquals(InfoRegisterActivity.class.getName(), register.getComponent().getClassName());

        InfoRegisterActivity info = Robolectric.buildActivity(InfoRegisterActivity.class, register).setup().get();
        ((EditText) info.findViewById(R.id.et_nick)).setText("小明");
        click(info.findViewById(R.id.iv_man));
        click(info.findViewById(R.id.iv_next_register));
        // Nickname and the man icon alone are refused, because no birthday has been picked yet.
        assertEquals("请选择生日日期！", ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.layout_birthday));
        // Pressing 完成 in the birthday picker accepts whatever date it shows, so the test only
        // checks that a birth was stored, not its value.
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成"));
        click(info.findViewById(R.id.iv_next_register));
        await(info::isFinishing);
        assertEquals(MainActivity.class.getName(), next(info).getComponent().getClassName());
        // The new user is found on the server by the token the app saved, which ties that token to
        // this phone; sex 1 follows from pressing iv_man.
        StubServer.User made = server.usersByToken.get(SpfUtils.getString("token"));
        assertEquals(phone, made.phone);
        assertEquals("小明", made.nickname);
        assertEquals(1, made.sex);
        assertTrue(!made.birth.isEmpty());
        await(() -> ("u" + made.id).equals(NimUIKit.getAccount()));
    }
}

/*
 * Checks the app's PIN lock dialog end to end against StubServer. setUp logs in a user and sets
 * PIN 1234 through the lock-password endpoint, then waits until the success callback has stored
 * lock_status 1. startLocked builds HtmlActivity, which brings the lock dialog up, and type taps
 * keys on the PIN pad by adapter position. One test checks that a wrong PIN keeps the lock and the
 * right one closes it. The other follows the forgotten-PIN path through ForgetPwd2Activity and
 * PwdResetActivity, using the SMS code the server recorded, then checks that only the new PIN
 * opens the lock.
 */
package com.brilaria.losame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.TestSupport;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.ForgetPwd2Activity;
import com.brilaria.losame.ui.activity.HtmlActivity;
import com.brilaria.losame.ui.activity.PwdResetActivity;
import com.brilaria.losame.utils.MD5;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.DialogUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private StubServer server;
    private StubServer.User user;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, stopped in tearDown.
        server = StubServer.start();
        // login saves this user's token in SpfUtils, so the app's requests act for this user.
        user = TestSupport.login(server);
        // the PIN 1234, set through the endpoint the settings screen uses
        Map<String, String> params = new HashMap<>();
        params.put("token", user.token);
        // The PIN travels as its MD5 hash.
        params.put("password", MD5.md5("1234"));
        ApiService.POST_SERVICE(null, "https://app.example/api/user/setLockPassword", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int what, JSONObject json, String message) {
                // lock_status is set only on success; if the request fails, the await below times
                // out after 10 seconds and fails setUp.
                SpfUtils.putInt("lock_status", 1);
            }

            @Override
            public void requestFailure(int what, String message) {
            }

            @Override
            public void Finish() {
            }
        });
        // The request answers on another thread, so the main looper is run until the callback has
        // stored the flag.
        TestSupport.await(() -> SpfUtils.getInt("lock_status") == 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts a screen the way Android does; the app coming to the foreground raises the lock. */
    private Dialog startLocked() {
        ActivityController<HtmlActivity> screen = Robolectric.buildActivity(HtmlActivity.class,
                new Intent().putExtra("title", "t").putExtra("link", "<p>x</p>"));
        screen.setup();
        // The latest dialog is taken as the lock; if the screen opened none, this is null and the
        // next line throws.
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        return lock;
    }

    /** Taps keys on the PIN pad: '1'..'9', '0', or 'x' for delete. */
    private static void type(GridView pad, String keys) {
        for (char key : keys.toCharArray()) {
            // Maps a key to an adapter position: '1'..'9' give 0..8, '0' gives 10 and 'x' gives
            // 11; e.g. '5' gives 4. Position 9 is never tapped.
            int position = key == 'x' ? 11 : key == '0' ? 10 : key - '1';
            // A fresh item view from the adapter is passed along, with the position also used as
            // the item id.
            pad.performItemClick(pad.getAdapter().getView(position, null, pad), position, position);
        }
    }

    @Test
    public void rightPinClosesTheLockAndWrongOneKeepsIt() {
        Dialog lock = startLocked();
        // Four digits make one full attempt; 1111 does not match the 1234 set in setUp.
        type(lock.findViewById(R.id.phone_number), "1111");
        TextView error = lock.findViewById(R.id.tv_pwd_error);
        TestSupport.await(() -> error.getText().toString().equals("密码不一致，请重新输入"));
        // A wrong PIN leaves the dialog showing.
        assertTrue(lock.isShowing());

        // Four deletes clear any digits still on the pad before the right PIN is entered.
        type(lock.findViewById(R.id.phone_number), "xxxx1234");
        TestSupport.await(() -> !lock.isShowing());
        // The DialogUtils singleton must also report no shown dialog once the lock closes.
        assertFalse(DialogUtils.getInstance().isShow());
    }

    @Test
    public void forgottenPinIsResetWithAnSmsCode() {
        Dialog lock = startLocked();
        lock.findViewById(R.id.tv_pwd_forget).performClick();
        // The forget link starts ForgetPwd2Activity; the intent is taken from the application's
        // list of started activities and built below with its extras.
        Intent forget = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForgetPwd2Activity.class.getName(), forget.getComponent().getClassName());

        ForgetPwd2Activity forgetScreen = Robolectric.buildActivity(ForgetPwd2Activity.class, forget).setup().get();
        ((EditText) forgetScreen.findViewById(R.id.et_phone)).setText(TestSupport.PHONE);
        forgetScreen.findViewById(R.id.tv_get_Code).performClick();
        // smsCodes is keyed by phone; its entry shows that the code request reached the server and
        // holds the code to type.
        TestSupport.await(() -> server.smsCodes.containsKey(TestSupport.PHONE));
        ((EditText) forgetScreen.findViewById(R.id.et_code)).setText(server.smsCodes.get(TestSupport.PHONE));
        forgetScreen.findViewById(R.id.ll_confirm_alter).performClick();
        // The screen finishes after the code is accepted and then starts PwdResetActivity, read
        // from this activity's started intents.
        TestSupport.await(forgetScreen::isFinishing);
        Intent reset = shadowOf(forgetScreen).getNextStartedActivity();
        assertEquals(PwdResetActivity.class.getName(), reset.getComponent().getClassName());

        PwdResetActivity resetScreen = Robolectric.buildActivity(PwdResetActivity.class, reset).setup().get();
        // The new PIN is entered twice: first to set it, then to confirm it.
        type(resetScreen.findViewById(R.id.phone_number), "5678");
        // One second of looper time passes between the two entries, so anything the first entry
        // posted with a delay runs before the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(resetScreen.findViewById(R.id.phone_number), "5678");
        TestSupport.await(resetScreen::isFinishing);

        // back on the lock: the old PIN no longer opens it, the new one does
        TextView error = lock.findViewById(R.id.tv_pwd_error);
        // Cleared so the await below only passes on a message shown for this attempt.
        error.setText("");
        type(lock.findViewById(R.id.phone_number), "1234");
        // The old PIN 1234 now gets the mismatch message.
        TestSupport.await(() -> error.getText().toString().equals("密码不一致，请重新输入"));
        // Deletes clear the pad, then the new PIN 5678 closes the lock.
        type(lock.findViewById(R.id.phone_number), "xxxx5678");
        TestSupport.await(() -> !lock.isShowing());
    }
}

package com.brilaria.losame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilaria.losame.utils.SpfUtils;

import java.util.function.BooleanSupplier;

import backend.StubServer;

/** What the job tests share: a logged-in user on the stand-in backend, and waiting on the main looper. */
public class TestSupport {
    public static final String PHONE = "13800138000";

    /** Starts the stand-in backend with a user whose token the app holds, as after a login. */
    public static StubServer.User login(StubServer server) {
        return login(server, PHONE);
    }

    /** Another user, e.g. the second of a couple; the app now holds this user's token. */
    public static StubServer.User login(StubServer server, String phone) {
        resetClickGuard();
        StubServer.User user = server.newUser(phone);
        SpfUtils.saveString("token", user.token);
        return user;
    }

    /**
     * IsFastUtils keeps its last click time in a static field, which outlives a test while each test's
     * clock starts again from zero: an earlier test's click would block the next test's first one.
     */
    private static void resetClickGuard() {
        try {
            java.lang.reflect.Field last = com.brilaria.losame.utils.IsFastUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}

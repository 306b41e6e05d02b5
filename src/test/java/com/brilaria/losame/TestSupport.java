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
        StubServer.User user = server.newUser(phone);
        SpfUtils.saveString("token", user.token);
        return user;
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

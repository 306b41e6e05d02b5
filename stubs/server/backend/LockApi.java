// Part of the stand-in backend: the app lock (a 4-digit PIN kept as its MD5), its reset and its turning off
// (by the PIN or by SMS code).
// Answers without content carry an empty list as data, as the app's beans read them.
package backend;

import java.util.List;
import java.util.Map;
import java.util.Random;

class LockApi {
    private static final Random random = new Random();

    static void register(StubServer server) {
        server.route("/api/user/setLockPassword", call -> {
            StubServer.User user = call.user();
            user.lockPassword = call.param("password");
            user.lockStatus = 1;
            return List.of();
        });
        server.route("/api/user/beginLockPassword", call -> {
            StubServer.User user = call.user();
            if (user.lockStatus == 0 || !user.lockPassword.equals(call.param("password"))) {
                throw new StubServer.Fail("密码错误");
            }
            return Map.of("pass", 1);
        });
        server.route("/api/user/sendCode", call -> {
            String phone = ownPhone(call);
            // The code is only stored in smsCodes for the verify routes to match; no text message
            // is sent, so the code can only be read from smsCodes.
            server.smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
            return List.of();
        });
        server.route("/api/user/resetLockVerify", call -> {
            String phone = ownPhone(call);
            if (!call.param("code").equals(server.smsCodes.remove(phone))) {
                throw new StubServer.Fail("验证码错误");
            }
            call.user().lockResetAllowed = true;
            return List.of();
        });
        server.route("/api/user/resetLockPassword", call -> {
            StubServer.User user = call.user();
            if (!user.lockResetAllowed) {
                throw new StubServer.Fail("请先验证手机号");
            }
            user.lockResetAllowed = false;
            user.lockPassword = call.param("password");
            user.lockStatus = 1;
            return List.of();
        });
        server.route("/api/user/shutDownPasswordLock", call -> {
            StubServer.User user = call.user();
            if (user.lockStatus == 0 || !user.lockPassword.equals(call.param("password"))) {
                throw new StubServer.Fail("密码错误");
            }
            user.lockStatus = 0;
            user.lockPassword = "";
            return List.of();
        });
        server.route("/api/user/shutDownVerifyLock", call -> {
            String phone = ownPhone(call);
            if (!call.param("code").equals(server.smsCodes.remove(phone))) {
                throw new StubServer.Fail("验证码错误");
            }
            StubServer.User user = call.user();
            user.lockStatus = 0;
            user.lockPassword = "";
            return List.of();
        });
    }

    /** The phone of the call, which must be the user's own. */
    private static String ownPhone(StubServer.Call call) throws StubServer.Fail {
        String phone = call.param("phone");
        if (!phone.equals(call.user().phone)) {
            throw new StubServer.Fail("手机号与账号不一致");
        }
        return phone;
    }
}

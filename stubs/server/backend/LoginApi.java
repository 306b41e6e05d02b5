// Part of the stand-in backend: SMS login (verify checks the code that /api/sms/send kept in smsCodes,
// finds or makes the user and issues a token), closing the account, the home counts and
// the release the update check compares with (seed: the app's own version, so no update is offered).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginApi {
    /** The newest release of the app, as /api/global/update tells it. */
    public static class Release {
        public int versionCode = 1;
        public String versionName = "1.0";
        public String updateMessage = "";
        public int isForceUpdate;
    }

    private static final Map<StubServer, Release> RELEASES = new WeakHashMap<>();

    public static synchronized Release release(StubServer server) {
        return RELEASES.computeIfAbsent(server, s -> new Release());
    }

    static void register(StubServer server) {
        server.route("/api/sms/verify", call -> {
            String phone = call.param("phone");
            if (!call.param("captcha").equals(server.smsCodes.get(phone))) {
                throw new StubServer.Fail("验证码错误");
            }
            server.smsCodes.remove(phone);
            StubServer.User user = byPhone(server, phone);
            boolean isNew = user == null;
            if (isNew) {
                user = server.newUser(phone);
            } else {
                server.usersByToken.remove(user.token);
                user.token = "token-" + user.id + "-" + Long.toHexString(System.nanoTime());
                server.usersByToken.put(user.token, user);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_new_user", isNew ? 1 : 2);
            data.put("token", user.token);
            data.put("entity", "u" + user.id);
            data.put("yx_token", "yx-" + user.id);
            return data;
        });
        server.route("/api/user/writeoff", call -> {
            StubServer.User user = call.user();
            server.usersByToken.remove(user.token);
            if (user.partner != null) {
                user.partner.partner = null;
                user.partner = null;
            }
            return null;
        });
        server.route("/api/discover/count", call -> {
            CoupleApi.Couple couple = CoupleApi.of(server, call.user());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cp_day_total", couple.memorials.size());
            data.put("cp_wish_total", String.valueOf(couple.wishes.size()));
            return data;
        });
        server.route("/api/global/update", call -> {
            Release release = release(server);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("android_version", String.valueOf(release.versionCode));
            data.put("versionName", release.versionName);
            data.put("updateMessage", release.updateMessage);
            data.put("updateUrl", server.base + "/app-" + release.versionCode + ".apk");
            data.put("isForceUpdate", release.isForceUpdate);
            return data;
        });
    }

    /** The personal centre's counts: own articles, follows, fans and the likes of own articles. */
    static Map<String, Object> communityCounts(StubServer server, StubServer.User user) {
        CommunityApi community = CommunityApi.of(server);
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("article_num", community.articles.stream().filter(a -> a.userId == user.id && !a.deleted).count());
        counts.put("follow_num", community.follows.stream().filter(f -> f.userId == user.id).count());
        counts.put("fans_num", community.follows.stream().filter(f -> f.obUserId == user.id).count());
        counts.put("article_laud_times", String.valueOf(community.lauds.stream().filter(l -> l.commentId == 0
                && community.articles.stream().anyMatch(a -> a.id == l.articleId && a.userId == user.id)).count()));
        return counts;
    }

    /** The user with this phone, or null. */
    static StubServer.User byPhone(StubServer server, String phone) {
        for (StubServer.User user : server.usersByToken.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }
}

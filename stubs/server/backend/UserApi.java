// Part of the stand-in backend: the user's own profile as the screens read it, with the partner's side.
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

class UserApi {
    static void register(StubServer server) {
        server.route("/api/user/details", call -> {
            Map<String, Object> data = details(call.user());
            data.putAll(LoginApi.communityCounts(server, call.user()));
            return data;
        });
    }

    /** The fields of /api/user/details, computed from the user and the partner. */
    static Map<String, Object> details(StubServer.User user) {
        StubServer.User cp = user.partner;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", String.valueOf(user.id));
        data.put("nickname", user.nickname);
        data.put("head_portrait", user.headPortrait);
        data.put("sex", user.sex);
        data.put("birth", user.birth);
        data.put("phone", user.phone);
        data.put("entity", "u" + user.id);
        data.put("has_cp", cp == null ? 0 : 1);
        data.put("vip", user.vip);
        data.put("vip_expire_time", user.vipExpireTime);
        data.put("is_have_vip_friend", cp != null && cp.vip == 1 ? 1 : 0);
        data.put("friend_nickname", cp == null ? "" : user.friendNickname.isEmpty() ? cp.nickname : user.friendNickname);
        data.put("cp_user_id", cp == null ? 0 : cp.id);
        data.put("cp_entity", cp == null ? "" : "u" + cp.id);
        data.put("cp_nickname", cp == null ? "" : cp.nickname);
        data.put("cp_head_portrait", cp == null ? "" : cp.headPortrait);
        data.put("cp_sex", cp == null ? 0 : cp.sex);
        data.put("cp_date", cp == null ? "" : user.cpDate);
        data.put("cp_device_power", cp == null ? "0" : cp.devicePower);
        data.put("ago", cp == null || user.cpDate.isEmpty() ? "0"
                : String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(user.cpDate), LocalDate.now())));
        data.put("is_push", user.isPush);
        data.put("lock_status", user.lockStatus);
        data.put("level", Map.of("level", 1));
        data.put("bg", user.bg);
        data.put("bg_home", user.bgHome);
        return data;
    }
}

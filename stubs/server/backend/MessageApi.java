// Part of the stand-in backend: the message tab's counts, the older message centre (system messages,
// the last message of each kind, ignoring a bind request), the third-party services (a seed list and a
// visit counter), and the chat cards the app's server sends: when one of a couple wakes the other, checks
// in, adds a memorial day or a wish, or marks a period start, the partner gets the card through the IM.
package backend;

import com.google.gson.Gson;
import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the message tab's counts and lists from the in-memory state of other areas. The partner's
 * chat cards are sent by this server itself through LocalNim, once the wrapped handler has
 * answered.
 */
public class MessageApi {
    /** A system message to one user. */
    public static class SystemMessage {
        public final String text;
        public final String time;

        SystemMessage(String text, String time) {
            this.text = text;
            this.time = time;
        }
    }

    /** What this area keeps per server. */
    public static class State {
        /** user -> the system messages the user has been shown (the count read) */
        public final Map<StubServer.User, Integer> systemRead = new ConcurrentHashMap<>();
        /** user -> when the user first reached the messages (the welcome message's time) */
        final Map<StubServer.User, String> since = new ConcurrentHashMap<>();
        /** "type:id" -> visits of a third-party service */
        public final Map<String, Integer> visits = new ConcurrentHashMap<>();
    }

    /** The third-party services (seed data): type 1 the personal centre's, 2 the message tab's. */
    static final List<Map<String, Object>> SERVICES = List.of(
            service(1, 1, "恋爱电影", "周末一起看场电影", "https://movie.example.com/couple", 1),
            service(2, 1, "情侣旅行", "两个人的旅行攻略", "https://travel.example.com/couple", 0),
            service(3, 2, "鲜花速递", "给Ta送一束花", "https://flower.example.com/m", 1),
            service(4, 2, "甜品外卖", "一起吃点甜的", "https://dessert.example.com/m", 2),
            service(5, 2, "情侣写真", "留下两个人的合影", "https://photo.example.com/m", 3));

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<StubServer, State> STATES = new WeakHashMap<>();

    public static synchronized State state(StubServer server) {
        return STATES.computeIfAbsent(server, s -> new State());
    }

    static void register(StubServer server) {
        State st = state(server);
        server.route("/api/message/count", call -> {
            StubServer.User me = call.user();
            int system = unreadSystem(server, st, me);
            int apply = pendingApplies(server, me).size();
            return Map.of("count", system + apply, "system_count", system, "apply_count", apply);
        });
        server.route("/api/v1/msg/count", call -> {
            StubServer.User me = call.user();
            CommunityApi c = CommunityApi.of(server);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", unread(c, me, "basic"));
            data.put("follow_count", unread(c, me, "follow"));
            data.put("laud_count", unread(c, me, "laud"));
            data.put("comment_count", unread(c, me, "comment"));
            data.put("system_count", unreadSystem(server, st, me));
            data.put("apply_count", pendingApplies(server, me).size());
            return data;
        });
        server.route("/api/message/lastmsg", call -> {
            StubServer.User me = call.user();
            List<SystemMessage> system = systemMessages(server, st, me);
            SystemMessage last = system.get(system.size() - 1);
            List<PartnerApi.Apply> applies = pendingApplies(server, me);
            PartnerApi.Apply apply = applies.isEmpty() ? null : applies.get(applies.size() - 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("system_last_msg", last.text);
            data.put("system_last_msg_time", last.time);
            data.put("apply_last_msg", apply == null ? "" : apply.from.nickname + "请求绑定你为另一半");
            data.put("apply_last_msg_time", apply == null ? "" : apply.time);
            return data;
        });
        server.route("/api/message/systemmessage", call -> {
            StubServer.User me = call.user();
            List<SystemMessage> system = systemMessages(server, st, me);
            st.systemRead.put(me, system.size());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = system.size() - 1; i >= 0; i--) {
                rows.add(Map.of("message_abstract", system.get(i).text, "operate_time", system.get(i).time));
            }
            return rows;
        });
        server.route("/api/message/delapply", call -> {
            StubServer.User me = call.user();
            String id = call.param("id");
            if (!PartnerApi.state(server).applies.removeIf(a -> a.to == me && String.valueOf(a.id).equals(id))) {
                throw new StubServer.Fail("申请不存在");
            }
            return List.of();
        });
        server.route("/api/v1/third/list", call -> {
            call.user();
            String type = call.param("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : SERVICES) {
                if (String.valueOf(row.get("channel")).equals(type)) {
                    rows.add(row);
                }
            }
            return rows;
        });
        server.route("/api/v1/third/visit", call -> {
            call.user();
            String key = call.param("type") + ":" + call.param("id");
            // A visit is only counted in visits; nothing else reads or reports the count here.
            st.visits.merge(key, 1, Integer::sum);
            return List.of();
        });

        // the cards the app's server sends to the partner
        after(server, "/api/v1/cp/clock", call -> {
            if (call.method.equals("POST")) {
                card(call.user(), 104, "Ta在叫你起床啦", 0, "");
            }
        });
        after(server, "/api/v1/say/clock", call -> card(call.user(), 106, "Ta今天打卡了：" + call.param("content"), 0, ""));
        after(server, "/api/discover/day", call -> {
            if (call.params.containsKey("title")) {
                card(call.user(), 103, "Ta添加了纪念日：" + call.param("title"), 0, "");
            }
        });
        after(server, "/api/discover/wishone/0", call -> {
            if (call.params.getOrDefault("id", "").isEmpty()) {
                card(call.user(), 102, "Ta许下了心愿：" + call.param("title"), 0, call.params.getOrDefault("pic", ""));
            }
        });
        after(server, "/api/v1/menses/omg", call -> card(call.user(), 105, "姨妈来了，多关心Ta哦", 0, ""));
    }

    private interface Hook {
        void run(StubServer.Call call) throws StubServer.Fail;
    }

    /** Runs hook after the path's handler has answered without failing. */
    private static void after(StubServer server, String path, Hook hook) {
        StubServer.Handler inner = server.handler(path);
        server.route(path, call -> {
            Object out = inner.handle(call);
            hook.run(call);
            return out;
        });
    }

    /** Sends a card {type, msg (URL-encoded), extras} from the user to the partner through the IM. */
    static void card(StubServer.User from, int type, String text, int id, String pic) {
        if (from.partner == null) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("msg", URLEncoder.encode(text, StandardCharsets.UTF_8));
        body.put("extras", Map.of("id", id, "pic", pic));
        // The card goes straight into LocalNim as a custom message from the user's IM account to
        // the partner's; no real IM service is contacted.
        LocalNim.get().sendFromServer("u" + from.id, "u" + from.partner.id, MsgTypeEnum.custom, null, new Gson().toJson(body));
    }

    private static int unread(CommunityApi c, StubServer.User me, String kind) {
        return (int) SocialApi.notices(c, me, kind).stream().filter(n -> !n.read).count();
    }

    private static List<PartnerApi.Apply> pendingApplies(StubServer server, StubServer.User me) {
        List<PartnerApi.Apply> list = new ArrayList<>();
        for (PartnerApi.Apply apply : PartnerApi.state(server).applies) {
            if (apply.to == me && apply.status.equals("0")) {
                list.add(apply);
            }
        }
        return list;
    }

    /** A welcome (seed), then the answers to the user's bind requests; oldest first. */
    static List<SystemMessage> systemMessages(StubServer server, State st, StubServer.User me) {
        List<SystemMessage> list = new ArrayList<>();
        list.add(new SystemMessage("欢迎来到这里，和另一半一起记录你们的点滴", st.since.computeIfAbsent(me, u -> LocalDateTime.now().format(TIME))));
        for (PartnerApi.Apply apply : PartnerApi.state(server).applies) {
            if (apply.from == me && !apply.status.equals("0")) {
                list.add(new SystemMessage(apply.to.nickname + (apply.status.equals("1") ? "同意了你的绑定申请" : "拒绝了你的绑定申请"), apply.time));
            }
        }
        return list;
    }

    private static int unreadSystem(StubServer server, State st, StubServer.User me) {
        return systemMessages(server, st, me).size() - st.systemRead.getOrDefault(me, 0);
    }

    private static Map<String, Object> service(int id, int channel, String title, String desc, String url, int label) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("url", url);
        // Each seed service has an empty icon and the same fixed creation time, whatever its id.
        row.put("icon", "");
        row.put("position", title);
        row.put("desc", desc);
        row.put("title", title);
        row.put("channel", channel);
        row.put("is_api", 0);
        row.put("sex", 0);
        row.put("sort", id);
        row.put("status", 0);
        row.put("is_online", 1);
        row.put("label", label);
        row.put("created_at", "2024-05-20 13:14:00");
        return row;
    }
}

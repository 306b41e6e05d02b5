// Part of the stand-in backend: binding a partner (a bind request to another user's phone, its accept
// or refusal, unbinding), the partner's profile and remark, friends with their location-sharing and
// emergency-contact flags, the reported battery, and the invite text. (The together-date and the
// partner's birthday are CoupleApi's.)
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PartnerApi {
    /** A bind request; status "0" waiting, "1" accepted, "2" refused. */
    public static class Apply {
        public int id;
        public StubServer.User from;
        public StubServer.User to;
        public String status = "0";
        public String time;
    }

    /** One side of a friendship: the remark, whether the owner shares the position (1 on, 2 off). */
    public static class Link {
        public String remark = "";
        public int share = 1;
    }

    /** What this area keeps per server. */
    public static class State {
        public final List<Apply> applies = new CopyOnWriteArrayList<>();
        /** owner -> friend -> the owner's side of the friendship */
        public final Map<StubServer.User, Map<StubServer.User, Link>> friends = new ConcurrentHashMap<>();
        /** owner -> emergency contacts (nickname, phone) */
        public final Map<StubServer.User, List<Map<String, String>>> emergency = new ConcurrentHashMap<>();
    }

    private static final Map<StubServer, State> STATES = new WeakHashMap<>();

    public static synchronized State state(StubServer server) {
        return STATES.computeIfAbsent(server, s -> new State());
    }

    static void register(StubServer server) {
        State st = state(server);
        server.route("/api/user/addfriend", call -> addFriend(server, st, call));
        server.route("/api/message/friendapply", call -> {
            StubServer.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Apply apply : st.applies) {
                if (apply.to == me) {
                    list.add(applyRow(apply));
                }
            }
            return list;
        });
        server.route("/api/message/friendapplyagree", call -> answer(st, call, true));
        server.route("/api/message/friendapplyrefuse", call -> answer(st, call, false));
        server.route("/api/user/deletefriend", call -> {
            StubServer.User me = call.user();
            String friendId = call.params.get("friend_id");
            StubServer.User friend = friendId == null ? me.partner : server.userById(parseId(friendId));
            if (friend == null) {
                throw new StubServer.Fail(friendId == null ? "还没有另一半" : "好友不存在");
            }
            links(st, me).remove(friend);
            links(st, friend).remove(me);
            if (me.partner == friend) {
                unbind(me);
            }
            return null;
        });
        server.route("/api/user/editfriendnickname", call -> {
            StubServer.User me = call.user();
            String nickname = call.params.getOrDefault("friend_nickname", "");
            String friendId = call.params.get("friend_id");
            StubServer.User friend = friendId == null ? me.partner : friendOf(st, me, server.userById(parseId(friendId)));
            if (friend == null) {
                throw new StubServer.Fail(friendId == null ? "还没有另一半" : "好友不存在");
            }
            links(st, me).computeIfAbsent(friend, f -> new Link()).remark = nickname;
            if (friend == me.partner) {
                me.friendNickname = nickname;
            }
            return null;
        });
        server.route("/api/user/ob_info", call -> {
            StubServer.User cp = partnerOf(call.user());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phone", cp.phone);
            data.put("phone_conceal", cp.phone.substring(0, 3) + "****" + cp.phone.substring(7));
            data.put("birth", cp.birth);
            data.put("sex", cp.sex);
            data.put("nickname", cp.nickname);
            data.put("friend_nickname", call.user().friendNickname);
            data.put("head_portrait", cp.headPortrait);
            data.put("entity", "u" + cp.id);
            return data;
        });
        server.route("/api/user/myfrienddetail", call -> {
            StubServer.User me = call.user();
            String friendId = call.params.get("friend_id");
            StubServer.User friend = friendId == null ? partnerOf(me) : friendOf(st, me, server.userById(parseId(friendId)));
            if (friend == null) {
                throw new StubServer.Fail("好友不存在");
            }
            return friendDetail(server, st, me, friend);
        });
        server.route("/api/friendposition/config", call -> {
            StubServer.User me = call.user();
            StubServer.User friend = friendOf(st, me, server.userById(parseId(call.param("friend_id"))));
            if (friend == null) {
                throw new StubServer.Fail("好友不存在");
            }
            String share = call.param("share_position");
            if (!share.equals("1") && !share.equals("2")) {
                throw new StubServer.Fail("参数错误");
            }
            links(st, me).computeIfAbsent(friend, f -> new Link()).share = Integer.parseInt(share);
            return null;
        });
        server.route("/api/emergencycontact/create", call -> {
            List<Map<String, String>> list = st.emergency.computeIfAbsent(call.user(), u -> new CopyOnWriteArrayList<>());
            String phone = call.param("phone");
            for (Map<String, String> contact : list) {
                if (contact.get("phone").equals(phone)) {
                    throw new StubServer.Fail("已是紧急联系人");
                }
            }
            Map<String, String> contact = new LinkedHashMap<>();
            contact.put("nickname", call.params.getOrDefault("nickname", ""));
            contact.put("phone", phone);
            list.add(contact);
            return null;
        });
        server.route("/api/emergencycontact/delete", call -> {
            String phone = call.param("phone");
            List<Map<String, String>> list = st.emergency.getOrDefault(call.user(), new ArrayList<>());
            if (!list.removeIf(contact -> contact.get("phone").equals(phone))) {
                throw new StubServer.Fail("不是紧急联系人");
            }
            return null;
        });
        server.route("/api/emergencycontact/showlist", call -> st.emergency.getOrDefault(call.user(), new ArrayList<>()));
        server.route("/api/user/myfriendloacation", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("device_power", Integer.parseInt(partnerOf(call.user()).devicePower));
            return data;
        });
        server.route("/api/user/devicepower", call -> {
            int power = Integer.parseInt(call.param("device_power"));
            if (power < 0 || power > 100) {
                throw new StubServer.Fail("参数错误");
            }
            call.user().devicePower = String.valueOf(power);
            return null;
        });
        server.route("/api/other/msg", call -> {
            StubServer.User me = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", me.nickname + "邀请你一起来情侣空间，记录我们在一起的每一天。下载后用手机号" + me.phone + "绑定我吧！");
            return data;
        });
    }

    private static Object addFriend(StubServer server, State st, StubServer.Call call) throws StubServer.Fail {
        StubServer.User me = call.user();
        String phone = call.param("phone");
        StubServer.User to = null;
        for (StubServer.User user : server.usersByToken.values()) {
            if (user.phone.equals(phone)) {
                to = user;
            }
        }
        if (to == null) {
            throw new StubServer.Fail("该手机号还未注册");
        }
        if (to == me) {
            throw new StubServer.Fail("不能添加自己");
        }
        if (me.partner != null || to.partner != null) {
            throw new StubServer.Fail(me.partner != null ? "你已经有另一半了" : "对方已经有另一半了");
        }
        for (Apply apply : st.applies) {
            if (apply.from == me && apply.to == to && apply.status.equals("0")) {
                throw new StubServer.Fail("已发送过邀请，请等待对方同意");
            }
        }
        Apply apply = new Apply();
        apply.id = server.nextId();
        apply.from = me;
        apply.to = to;
        apply.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        st.applies.add(apply);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("entity", "u" + to.id);
        // ContactActivity takes the data object itself and reads its "data".entity
        data.put("data", Map.of("entity", "u" + to.id));
        return data;
    }

    /** Accepts (the two become a couple and friends) or refuses a request addressed to the caller. */
    private static Object answer(State st, StubServer.Call call, boolean agree) throws StubServer.Fail {
        StubServer.User me = call.user();
        int id = parseId(call.param("friend_apply_id"));
        Apply apply = null;
        for (Apply a : st.applies) {
            if (a.id == id && a.to == me) {
                apply = a;
            }
        }
        if (apply == null || !apply.status.equals("0")) {
            throw new StubServer.Fail(apply == null ? "申请不存在" : "申请已处理");
        }
        if (agree && (me.partner != null || apply.from.partner != null)) {
            throw new StubServer.Fail("对方或你已经有另一半了");
        }
        apply.status = agree ? "1" : "2";
        if (agree) {
            me.partner = apply.from;
            apply.from.partner = me;
            me.cpDate = LocalDate.now().toString();
            apply.from.cpDate = me.cpDate;
            links(st, me).putIfAbsent(apply.from, new Link());
            links(st, apply.from).putIfAbsent(me, new Link());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("entity", "u" + apply.from.id);
        return data;
    }

    /** The row of /api/message/friendapply (the applicant's profile), also the FriendRequestActivity extra. */
    public static Map<String, Object> applyRow(Apply apply) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(apply.id));
        row.put("user_id", String.valueOf(apply.from.id));
        row.put("nickname", apply.from.nickname);
        row.put("head_portrait", apply.from.headPortrait);
        row.put("phone", apply.from.phone);
        row.put("age", apply.from.birth.isEmpty() ? "" : String.valueOf(
                java.time.Period.between(LocalDate.parse(apply.from.birth), LocalDate.now()).getYears()));
        row.put("sex", apply.from.sex);
        row.put("apply_status", apply.status);
        row.put("apply_time", apply.time);
        return row;
    }

    private static Map<String, Object> friendDetail(StubServer server, State st, StubServer.User me, StubServer.User friend) {
        Link mine = links(st, me).getOrDefault(friend, new Link());
        Link theirs = links(st, friend).getOrDefault(me, new Link());
        String remark = friend == me.partner && !me.friendNickname.isEmpty() ? me.friendNickname : mine.remark;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", String.valueOf(friend.id));
        data.put("head_portrait", friend.headPortrait);
        data.put("friend_nickname", remark.isEmpty() ? friend.nickname : remark);
        data.put("phone", friend.phone);
        data.put("entity", "u" + friend.id);
        data.put("device_power", friend.devicePower);
        data.put("friend_is_open_position", mine.share == 1 ? 1 : 0);
        boolean emergency = false;
        for (Map<String, String> contact : st.emergency.getOrDefault(me, new ArrayList<>())) {
            emergency |= contact.get("phone").equals(friend.phone);
        }
        data.put("is_emergency_contact", emergency ? 1 : 0);
        // The friend's last reported point, when the friend shares the position with the caller.
        double[] at = theirs.share == 1 ? TrackApi.latest(server, friend) : null;
        double[] mineAt = TrackApi.latest(server, me);
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("distance", at == null || mineAt == null ? "未知"
                : String.format("%.0f", TrackApi.distance(at[0], at[1], mineAt[0], mineAt[1])));
        position.put("address", at == null ? "" : TrackApi.placeName(at[0], at[1]));
        position.put("formatted_address", at == null ? "" : TrackApi.placeAddress(at[0], at[1]));
        position.put("position_datetime", at == null ? "" : TrackApi.formatTime((long) at[2], "yyyy-MM-dd HH:mm"));
        position.put("latitude", at == null ? 0 : at[0]);
        position.put("longitude", at == null ? 0 : at[1]);
        data.put("position", position);
        return data;
    }

    static Map<StubServer.User, Link> links(State st, StubServer.User user) {
        return st.friends.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
    }

    private static StubServer.User friendOf(State st, StubServer.User me, StubServer.User friend) {
        return friend != null && links(st, me).containsKey(friend) ? friend : null;
    }

    static StubServer.User partnerOf(StubServer.User me) throws StubServer.Fail {
        if (me.partner == null) {
            throw new StubServer.Fail("还没有另一半");
        }
        return me.partner;
    }

    private static void unbind(StubServer.User me) {
        StubServer.User cp = me.partner;
        me.partner = null;
        me.friendNickname = "";
        me.cpDate = "";
        if (cp != null && cp.partner == me) {
            cp.partner = null;
            cp.friendNickname = "";
            cp.cpDate = "";
        }
    }

    private static int parseId(String id) throws StubServer.Fail {
        try {
            return Integer.parseInt(Objects.requireNonNull(id));
        } catch (RuntimeException e) {
            throw new StubServer.Fail("参数错误");
        }
    }
}

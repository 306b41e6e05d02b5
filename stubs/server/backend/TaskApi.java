// Part of the stand-in backend: the couple's tasks (daily and newbie ones are seed data; whether one
// is done is read from what the couple did through the other endpoints), the rewards claimed into
// the couple's score and level, the monthly rankings over the couples held here, and the records.
package backend;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskApi {
    /** Seed: task_id, key, title, cp_score. Daily tasks are 7-12, newbie tasks 1-6. */
    static final Object[][] DAILY = {
            {7, "share", "分享给好友", 2}, {8, "clock", "恋爱打卡", 5}, {9, "chat", "与伴侣聊天", 3},
            {10, "article", "发布动态", 5}, {11, "laud", "点赞动态", 2}, {12, "comment", "评论动态", 3}};
    static final Object[][] NEWBIE = {
            {1, "bind", "绑定另一半", 20}, {2, "memorial", "添加纪念日", 10}, {3, "wish", "许下心愿", 10},
            {4, "safe", "设置安全区域", 10}, {5, "menses", "使用姨妈助手", 10}, {6, "vip", "开通VIP", 20}};
    /** Points per level; levels run from 1 to 30. */
    static final int LEVEL_POINTS = 100;
    static final String[] TITLES = {"初识心动", "情窦初开", "两情相悦", "如胶似漆", "心心相印",
            "情深意浓", "相濡以沫", "琴瑟和鸣", "白头偕老", "天长地久"};

    /** What one couple (CoupleApi.key) has earned. */
    public static class Score {
        public int score;
        /** Score gained per month ("yyyy-MM"), for the rankings. */
        public final Map<YearMonth, Integer> months = new ConcurrentHashMap<>();
        /** Claimed daily tasks by day, and claimed newbie tasks. */
        public final Map<LocalDate, Set<Integer>> dailyClaimed = new ConcurrentHashMap<>();
        public final Set<Integer> newbieClaimed = ConcurrentHashMap.newKeySet();
        /** Days a share was reported (/cp/share). */
        public final Set<LocalDate> shared = ConcurrentHashMap.newKeySet();
        /** Days one of the couple sent the other a chat message (the IM's copy, /im/p2p). */
        public final Set<LocalDate> chatted = ConcurrentHashMap.newKeySet();
        public final List<Map<String, Object>> records = new CopyOnWriteArrayList<>();
    }

    private static final Map<StubServer, Map<String, Score>> STATES = new WeakHashMap<>();

    public static synchronized Score of(StubServer server, StubServer.User user) {
        return STATES.computeIfAbsent(server, s -> new ConcurrentHashMap<>())
                .computeIfAbsent(CoupleApi.key(user), k -> new Score());
    }

    static void register(StubServer server) {
        server.route("/api/v1/cp/tasks/0", call -> tasks(server, call.user(), DAILY));
        server.route("/api/v1/cp/tasks/1", call -> tasks(server, call.user(), NEWBIE));
        server.route("/api/v1/cp/gain", call -> gain(server, call));
        server.route("/api/v1/cp/level", call -> {
            StubServer.User user = call.user();
            Map<String, Object> data = level(of(server, user).score);
            String pre = call.params.get("pre_level");
            data.put("tuang", pre != null && pre.matches("\\d+") && (int) data.get("level") > Integer.parseInt(pre) ? 1 : 0);
            return data;
        });
        server.route("/api/v1/cp/share", call -> {
            of(server, call.user()).shared.add(LocalDate.now());
            return List.of();
        });
        // The IM cloud's copy of a P2P message (the stand-in IM sends it): a chat when it went to the partner.
        server.route("/im/p2p", call -> {
            String from = call.param("from");
            StubServer.User user = from.startsWith("u") ? server.userById(Integer.parseInt(from.substring(1))) : null;
            if (user != null && user.partner != null && call.param("to").equals("u" + user.partner.id)) {
                of(server, user).chatted.add(LocalDate.now());
            }
            return List.of();
        });
        server.route("/api/v1/say/judgeclock", call -> {
            if (clocked(call.user(), LocalDate.now())) {
                throw new StubServer.Fail("今天已经打过卡了");
            }
            return List.of();
        });
        server.route("/api/v1/cp/currentrank", call -> rank(server, call.user(), YearMonth.now()));
        server.route("/api/v1/cp/historyrank", call -> {
            String[] ym = call.param("time").split("-");
            try {
                return rank(server, call.user(), YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1])));
            } catch (RuntimeException e) {
                throw new StubServer.Fail("参数错误");
            }
        });
        server.route("/api/v1/cp/rankrecord", call -> {
            List<Map<String, Object>> list = new ArrayList<>(of(server, call.user()).records);
            java.util.Collections.reverse(list);
            return list;
        });
        server.route("/api/v1/cp/delrecord", call -> {
            of(server, call.user()).records.clear();
            return Map.of("is_clear", 1);
        });
    }

    private static List<Map<String, Object>> tasks(StubServer server, StubServer.User user, Object[][] seed) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] task : seed) {
            Map<String, Object> row = new LinkedHashMap<>();
            int id = (int) task[0];
            row.put("id", id);
            row.put("task_id", id);
            row.put("key", task[1]);
            row.put("alt", task[2]);
            row.put("times", 1);
            row.put("cp_score", task[3]);
            row.put("status", status(server, user, id));
            list.add(row);
        }
        return list;
    }

    /** 0 to do, 1 done and its reward waiting, 2 claimed. */
    static int status(StubServer server, StubServer.User user, int taskId) {
        Score score = of(server, user);
        LocalDate today = LocalDate.now();
        boolean daily = taskId >= 7;
        if (daily ? score.dailyClaimed.getOrDefault(today, Set.of()).contains(taskId) : score.newbieClaimed.contains(taskId)) {
            return 2;
        }
        return done(server, user, taskId, today) ? 1 : 0;
    }

    /** Whether the couple did what the task asks, read from the other endpoints' state. */
    private static boolean done(StubServer server, StubServer.User user, int taskId, LocalDate today) {
        Set<Integer> couple = new LinkedHashSet<>();
        couple.add(user.id);
        if (user.partner != null) {
            couple.add(user.partner.id);
        }
        CommunityApi community = CommunityApi.of(server);
        String day = today.toString();
        switch (taskId) {
            case 7:
                return of(server, user).shared.contains(today);
            case 8:
                return clocked(user, today) || (user.partner != null && clocked(user.partner, today));
            case 9:
                return of(server, user).chatted.contains(today);
            case 10:
                return community.articles.stream().anyMatch(a -> !a.deleted && couple.contains(a.userId) && a.createdAt.startsWith(day));
            case 11:
                return community.lauds.stream().anyMatch(l -> couple.contains(l.userId) && l.createdAt.startsWith(day));
            case 12:
                return community.comments.stream().anyMatch(c -> !c.deleted && couple.contains(c.userId) && c.createdAt.startsWith(day));
            case 1:
                return user.partner != null;
            case 2:
                return !CoupleApi.of(server, user).memorials.isEmpty();
            case 3:
                return !CoupleApi.of(server, user).wishes.isEmpty();
            case 4: {
                TrackApi.State track = TrackApi.state(server);
                return track.creators.values().stream().anyMatch(u -> u == user || u == user.partner);
            }
            case 5:
                return CoupleApi.of(server, user).mensesUsed;
            case 6:
                return user.vip == 1;
            default:
                return false;
        }
    }

    /** Whether the user checked in on that day (the check-in endpoints keep the days in clockDays). */
    static boolean clocked(StubServer.User user, LocalDate day) {
        return user.clockDays.contains(day.toString());
    }

    private static Object gain(StubServer server, StubServer.Call call) throws StubServer.Fail {
        StubServer.User user = call.user();
        int id;
        try {
            id = Integer.parseInt(call.param("id"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("参数错误");
        }
        Object[] task = null;
        for (Object[] t : id >= 7 ? DAILY : NEWBIE) {
            if ((int) t[0] == id) {
                task = t;
            }
        }
        if (task == null) {
            throw new StubServer.Fail("任务不存在");
        }
        int status = status(server, user, id);
        if (status != 1) {
            throw new StubServer.Fail(status == 2 ? "奖励已领取" : "任务未完成");
        }
        Score score = of(server, user);
        LocalDate today = LocalDate.now();
        if (id >= 7) {
            score.dailyClaimed.computeIfAbsent(today, d -> ConcurrentHashMap.newKeySet()).add(id);
        } else {
            score.newbieClaimed.add(id);
        }
        int points = (int) task[3];
        score.score += points;
        score.months.merge(YearMonth.from(today), points, Integer::sum);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("name", user.nickname);
        record.put("head", user.headPortrait);
        record.put("created_at", CommunityApi.now());
        record.put("content", task[2] + " +" + points + "亲密度");
        score.records.add(record);
        return List.of();
    }

    /** The level fields for a score: level, min, max (inclusive), score and title. */
    static Map<String, Object> level(int score) {
        int level = Math.min(30, score / LEVEL_POINTS + 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("level", level);
        data.put("min", (level - 1) * LEVEL_POINTS);
        data.put("max", level * LEVEL_POINTS - 1);
        data.put("score", score);
        data.put("title", TITLES[(level - 1) / 3]);
        return data;
    }

    /** The month's ranking over the couples held here, highest score first, with the caller's place. */
    private static Map<String, Object> rank(StubServer server, StubServer.User user, YearMonth month) {
        Map<String, StubServer.User> couples = new LinkedHashMap<>();
        for (StubServer.User u : server.usersByToken.values()) {
            if (u.partner != null && u.id < u.partner.id) {
                couples.put(CoupleApi.key(u), u);
            }
        }
        List<StubServer.User> ranked = new ArrayList<>();
        for (StubServer.User first : couples.values()) {
            if (of(server, first).months.getOrDefault(month, 0) > 0) {
                ranked.add(first);
            }
        }
        ranked.sort(Comparator.comparingInt((StubServer.User u) -> of(server, u).months.getOrDefault(month, 0)).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        String rank = "暂无";
        for (StubServer.User first : ranked) {
            StubServer.User second = first.partner;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("small_user_id", first.id);
            row.put("first_nickname", first.nickname);
            row.put("first_head", first.headPortrait);
            row.put("second_nickname", second.nickname);
            row.put("second_head", second.headPortrait);
            row.put("score", String.valueOf(of(server, first).months.get(month)));
            list.add(row);
            if (first == user || second == user) {
                rank = String.valueOf(list.size());
            }
        }
        Map<String, Object> cpInfo = new LinkedHashMap<>();
        cpInfo.put("rank", rank);
        cpInfo.put("cp_score", of(server, user).months.getOrDefault(month, 0));
        cpInfo.put("my_head", user.headPortrait);
        cpInfo.put("cp_head", user.partner == null ? "" : user.partner.headPortrait);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cp_info", cpInfo);
        StubServer.User top = ranked.isEmpty() ? null : ranked.get(0);
        data.put("first_yiqi_date", top == null || top.cpDate.isEmpty() ? 0
                : java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(top.cpDate), LocalDate.now()));
        data.put("list", list);
        return data;
    }
}

// Part of the stand-in backend: what a couple shares. Memorial days, wishes, warm reminders and the
// period helper are kept per couple (a user's partner sees the same rows); the together-date and
// the birthdays live on the users. Days and the period status are computed for today's date.
package backend;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CoupleApi {
    /** One row of a list (a memorial day, a wish, a reminder, a period record): its fields by name. */
    public static class Row extends LinkedHashMap<String, Object> {
        public String str(String key) {
            Object value = get(key);
            return value == null ? "" : String.valueOf(value);
        }
    }

    public static class Couple {
        public final List<Row> memorials = new CopyOnWriteArrayList<>();
        public final List<Row> wishes = new CopyOnWriteArrayList<>();
        public final List<Row> reminders = new CopyOnWriteArrayList<>();
        /** Period records, oldest first: begin_at, end_at ("" while it lasts). */
        public final List<Row> periods = new CopyOnWriteArrayList<>();
        /** Care messages sent: from (user id) and type (1-3). */
        public final List<Row> notices = new CopyOnWriteArrayList<>();
        /** Low-battery alert of the partner, by user id. */
        public final Map<Integer, Integer> powerNotify = new ConcurrentHashMap<>();
        public final Map<String, Integer> statistics = new ConcurrentHashMap<>();
        public boolean mensesUsed;
        public int cycle;
        public int duration;
        String cpPic = "";
        String cpDec = "";
    }

    /** A couple is keyed by both ids; a single user by their own. */
    public static String key(StubServer.User user) {
        StubServer.User cp = user.partner;
        return cp == null ? "u" + user.id : Math.min(user.id, cp.id) + "-" + Math.max(user.id, cp.id);
    }

    static Couple of(StubServer server, StubServer.User user) {
        return server.couples.computeIfAbsent(key(user), k -> new Couple());
    }

    static void register(StubServer server) {
        memorials(server);
        wishes(server);
        reminders(server);
        menses(server);
        server.route("/api/statistics/log/1", call -> statistic(server, call, "memorial"));
        server.route("/api/statistics/log/2", call -> statistic(server, call, "wish"));
    }

    private static Object statistic(StubServer server, StubServer.Call call, String name) throws StubServer.Fail {
        of(server, call.user()).statistics.merge(name, 1, Integer::sum);
        return null;
    }

    // ---- memorial days, the together-date and the birthdays

    private static void memorials(StubServer server) {
        server.route("/api/discover/day", call -> {
            StubServer.User user = call.user();
            Couple couple = of(server, user);
            if (!call.params.containsKey("title")) {
                List<Row> list = new ArrayList<>();
                for (Row row : couple.memorials) {
                    Row out = new Row();
                    out.putAll(row);
                    LocalDate date = LocalDate.parse(row.str("date"));
                    out.put("days", "1".equals(row.str("type")) ? ChronoUnit.DAYS.between(date, LocalDate.now())
                            : row.str("lunar_date").isEmpty() ? untilNext(date) : untilNextLunar(date));
                    list.add(out);
                }
                if ("1".equals(call.params.get("order"))) {
                    list.sort(Comparator.comparing(row -> row.str("date")));
                } else {
                    list.sort(Comparator.comparing((Row row) -> Integer.parseInt(row.str("id"))).reversed());
                }
                StubServer.User cp = user.partner;
                List<Row> pre = List.of(
                        pre("在一起", cp == null ? "" : user.cpDate, true),
                        pre("Ta的生日", cp == null ? "" : cp.birth, false),
                        pre("我的生日", user.birth, false));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", list);
                data.put("pre", pre);
                return data;
            }
            String title = call.param("title");
            LocalDate date = date(call.param("date"));
            String type = call.param("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new StubServer.Fail("纪念日类型有误");
            }
            Row row = !call.params.getOrDefault("id", "").isEmpty() ? find(couple.memorials, call.param("id"), "纪念日不存在") : null;
            if (row == null) {
                row = new Row();
                row.put("id", String.valueOf(server.nextId()));
                couple.memorials.add(row);
            }
            row.put("title", title);
            row.put("date", date.toString());
            row.put("lunar_date", call.params.getOrDefault("lunar_date", ""));
            row.put("type", Integer.parseInt(type));
            return null;
        });
        server.route("/api/discover/rmday", call -> {
            Couple couple = of(server, call.user());
            couple.memorials.remove(find(couple.memorials, call.param("id"), "纪念日不存在"));
            return null;
        });
        server.route("/api/user/cp_info", call -> {
            StubServer.User user = call.user();
            StubServer.User cp = user.partner;
            Couple couple = of(server, user);
            if (call.params.containsKey("cp_date") || call.params.containsKey("cp_pic") || call.params.containsKey("cp_dec")) {
                if (cp == null) {
                    throw new StubServer.Fail("请先绑定另一半");
                }
                if (call.params.containsKey("cp_date")) {
                    String cpDate = date(call.param("cp_date")).toString();
                    user.cpDate = cpDate;
                    cp.cpDate = cpDate;
                }
                couple.cpPic = call.params.getOrDefault("cp_pic", couple.cpPic);
                couple.cpDec = call.params.getOrDefault("cp_dec", couple.cpDec);
                return null;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            long days;
            if (cp != null) {
                data.put("has_cp", 1);
                data.put("date", user.cpDate);
                days = user.cpDate.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(user.cpDate), LocalDate.now());
            } else {
                data.put("has_cp", 0);
                days = user.birth.isEmpty() ? 0 : untilNext(LocalDate.parse(user.birth));
                data.put("date", user.birth.isEmpty() ? "" : LocalDate.now().plusDays(days).toString());
            }
            data.put("days", String.valueOf(days));
            data.put("week", weekName(LocalDate.now().getDayOfWeek()));
            data.put("cp_pic", couple.cpPic);
            data.put("cp_dec", couple.cpDec);
            return data;
        });
        server.route("/api/user/cp_birth", call -> {
            StubServer.User user = call.user();
            if (user.partner == null) {
                throw new StubServer.Fail("请先绑定另一半");
            }
            user.partner.birth = date(call.param("birth")).toString();
            return null;
        });
        server.route("/api/user/replenishinfo", call -> {
            StubServer.User user = call.user();
            if (call.params.containsKey("birth")) {
                user.birth = date(call.param("birth")).toString();
            }
            if (call.params.containsKey("nickname")) {
                user.nickname = call.param("nickname");
            }
            if (call.params.containsKey("head_portrait")) {
                user.headPortrait = call.param("head_portrait");
            }
            if (call.params.containsKey("sex")) {
                user.sex = Integer.parseInt(call.param("sex"));
            }
            if (call.params.containsKey("is_push")) {
                user.isPush = Integer.parseInt(call.param("is_push"));
            }
            user.bg = call.params.getOrDefault("bg", user.bg);
            user.bgHome = call.params.getOrDefault("bg_home", user.bgHome);
            return null;
        });
    }

    private static Row pre(String title, String date, boolean since) {
        Row row = new Row();
        row.put("title", title);
        row.put("date", date);
        row.put("days", date.isEmpty() ? "" : String.valueOf(since
                ? ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now()) : untilNext(LocalDate.parse(date))));
        return row;
    }

    /** Days until the next yearly return of the date's month and day (0 today). */
    static long untilNext(LocalDate date) {
        LocalDate today = LocalDate.now();
        for (int year = today.getYear(); ; year++) {
            LocalDate next = date.withYear(year);
            if (!next.isBefore(today)) {
                return ChronoUnit.DAYS.between(today, next);
            }
        }
    }

    /** As untilNext, for the lunar month and day of the (solar) date. */
    static long untilNextLunar(LocalDate date) {
        Lunar lunar = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth()).getLunar();
        LocalDate today = LocalDate.now();
        for (int year = today.getYear() - 1; ; year++) {
            Solar solar;
            try {
                solar = Lunar.fromYmd(year, Math.abs(lunar.getMonth()), lunar.getDay()).getSolar();
            } catch (IllegalArgumentException e) {
                solar = Lunar.fromYmd(year, Math.abs(lunar.getMonth()), lunar.getDay() - 1).getSolar();
            }
            LocalDate next = LocalDate.of(solar.getYear(), solar.getMonth(), solar.getDay());
            if (!next.isBefore(today)) {
                return ChronoUnit.DAYS.between(today, next);
            }
        }
    }

    private static String weekName(DayOfWeek day) {
        return "星期" + "一二三四五六日".charAt(day.getValue() - 1);
    }

    private static LocalDate date(String text) throws StubServer.Fail {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new StubServer.Fail("日期格式有误");
        }
    }

    private static Row find(List<Row> rows, String id, String missing) throws StubServer.Fail {
        for (Row row : rows) {
            if (row.str("id").equals(id)) {
                return row;
            }
        }
        throw new StubServer.Fail(missing);
    }

    // ---- wishes

    private static void wishes(StubServer server) {
        server.route("/api/discover/wish", call -> {
            StubServer.User user = call.user();
            String status = call.params.getOrDefault("status", "0");
            List<Row> list = new ArrayList<>();
            for (Row row : of(server, user).wishes) {
                if (status.equals("0") || status.equals(row.str("status"))) {
                    list.add(0, wish(server, row));
                }
            }
            return list;
        });
        server.route("/api/discover/wishone", call ->
                wish(server, find(of(server, call.user()).wishes, call.param("id"), "愿望不存在")));
        server.route("/api/discover/wishone/0", call -> {
            StubServer.User user = call.user();
            Couple couple = of(server, user);
            String title = call.param("title");
            Row row = !call.params.getOrDefault("id", "").isEmpty() ? find(couple.wishes, call.param("id"), "愿望不存在") : null;
            if (row == null) {
                row = new Row();
                row.put("id", String.valueOf(server.nextId()));
                row.put("status", "1");
                row.put("user_id", user.id);
                row.put("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                couple.wishes.add(row);
            }
            row.put("title", title);
            row.put("alt", call.params.getOrDefault("alt", ""));
            row.put("pic", call.params.getOrDefault("pic", ""));
            return null;
        });
        server.route("/api/discover/wishone/1", call -> {
            Row row = find(of(server, call.user()).wishes, call.param("id"), "愿望不存在");
            String status = call.param("status");
            if (!status.equals("1") && !status.equals("2")) {
                throw new StubServer.Fail("状态有误");
            }
            row.put("status", status);
            return null;
        });
        server.route("/api/discover/wishdel", call -> {
            Couple couple = of(server, call.user());
            couple.wishes.remove(find(couple.wishes, call.param("id"), "愿望不存在"));
            return null;
        });
    }

    /** A wish as the app reads it, with its author's name and picture. */
    private static Row wish(StubServer server, Row row) {
        Row out = new Row();
        out.putAll(row);
        StubServer.User author = server.userById((Integer) row.get("user_id"));
        out.put("nickname", author == null ? "" : author.nickname);
        out.put("head_portrait", author == null ? "" : author.headPortrait);
        String created = row.str("created_at");
        LocalDate day = LocalDate.parse(created.substring(0, 10));
        out.put("created_date", weekName(day.getDayOfWeek()) + " " + created);
        return out;
    }

    // ---- warm reminders

    private static void reminders(StubServer server) {
        server.route("/api/v1/remind", call -> {
            Couple couple = of(server, call.user());
            if (!call.params.containsKey("title")) {
                return couple.reminders;
            }
            String title = call.param("title");
            String time = call.param("time").trim();
            if (!time.matches("\\d{2}:\\d{2}")) {
                throw new StubServer.Fail("时间格式有误");
            }
            String type = call.param("type");
            Row row = !call.params.getOrDefault("id", "").isEmpty() ? find(couple.reminders, call.param("id"), "提醒不存在") : null;
            if (row == null) {
                row = new Row();
                row.put("id", String.valueOf(server.nextId()));
                couple.reminders.add(row);
            }
            row.put("title", title);
            row.put("time", time);
            row.put("type", Integer.parseInt(type));
            return null;
        });
        server.route("/api/v1/remind/del", call -> {
            Couple couple = of(server, call.user());
            couple.reminders.remove(find(couple.reminders, call.param("id"), "提醒不存在"));
            return null;
        });
        server.route("/api/v1/cp/edit", call -> {
            StubServer.User user = call.user();
            of(server, user).powerNotify.put(user.id, Integer.parseInt(call.param("is_power_notify")));
            return null;
        });
    }

    // ---- the period helper

    private static void menses(StubServer server) {
        server.route("/api/v1/menses", call -> {
            StubServer.User user = call.user();
            return menses(of(server, user), user, LocalDate.now());
        });
        server.route("/api/v1/menses/init", call -> {
            Couple couple = of(server, call.user());
            LocalDate begin = date(call.param("last_begin_at"));
            couple.cycle = days(call.param("cycle"));
            couple.duration = days(call.param("duration"));
            couple.periods.clear();
            Row row = new Row();
            row.put("begin_at", begin.toString());
            row.put("end_at", begin.plusDays(couple.duration - 1).toString());
            couple.periods.add(row);
            couple.mensesUsed = true;
            return null;
        });
        server.route("/api/v1/menses/set", call -> {
            Couple couple = used(server, call);
            if (call.params.containsKey("cycle")) {
                couple.cycle = days(call.param("cycle"));
            }
            if (call.params.containsKey("duration")) {
                couple.duration = days(call.param("duration"));
            }
            return null;
        });
        server.route("/api/v1/menses/omg", call -> {
            Couple couple = used(server, call);
            LocalDate date = date(call.param("date"));
            Row last = couple.periods.get(couple.periods.size() - 1);
            if (last.str("end_at").isEmpty() || !date.isAfter(LocalDate.parse(last.str("end_at")))) {
                throw new StubServer.Fail("上次姨妈还没结束");
            }
            Row row = new Row();
            row.put("begin_at", date.toString());
            row.put("end_at", "");
            couple.periods.add(row);
            return null;
        });
        server.route("/api/v1/menses/bye", call -> {
            Couple couple = used(server, call);
            LocalDate date = date(call.param("date"));
            Row last = couple.periods.get(couple.periods.size() - 1);
            if (date.isBefore(LocalDate.parse(last.str("begin_at")))) {
                throw new StubServer.Fail("结束日期不能早于开始日期");
            }
            last.put("end_at", date.toString());
            return null;
        });
        server.route("/api/v1/menses/edittime", call -> {
            Couple couple = used(server, call);
            Row last = couple.periods.get(couple.periods.size() - 1);
            last.put("begin_at", date(call.param("date")).toString());
            return null;
        });
        server.route("/api/v1/menses/log", call -> {
            Couple couple = used(server, call);
            List<Row> list = new ArrayList<>();
            for (int i = 0; i < couple.periods.size(); i++) {
                Row period = couple.periods.get(i);
                LocalDate begin = LocalDate.parse(period.str("begin_at"));
                Row row = new Row();
                row.putAll(period);
                row.put("cycle", String.valueOf(i + 1 < couple.periods.size()
                        ? ChronoUnit.DAYS.between(begin, LocalDate.parse(couple.periods.get(i + 1).str("begin_at"))) : couple.cycle));
                row.put("duration", String.valueOf(period.str("end_at").isEmpty() ? couple.duration
                        : ChronoUnit.DAYS.between(begin, LocalDate.parse(period.str("end_at"))) + 1));
                list.add(0, row);
            }
            return list;
        });
        for (int type = 1; type <= 3; type++) {
            final int notice = type;
            server.route("/api/v1/menses/msg/" + type, call -> {
                StubServer.User user = call.user();
                if (user.partner == null) {
                    throw new StubServer.Fail("请先绑定另一半");
                }
                Row row = new Row();
                row.put("from", user.id);
                row.put("type", notice);
                of(server, user).notices.add(row);
                return null;
            });
        }
    }

    private static Couple used(StubServer server, StubServer.Call call) throws StubServer.Fail {
        Couple couple = of(server, call.user());
        if (!couple.mensesUsed) {
            throw new StubServer.Fail("请先设置大姨妈助手");
        }
        return couple;
    }

    private static int days(String text) throws StubServer.Fail {
        try {
            return Integer.parseInt(text.replace("天", "").trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("天数有误");
        }
    }

    /**
     * The helper's state for the day: in a period (menses_status 0, status 0, day n), or else
     * predicted start = last start + cycle, with status 1 due today, 2 late, 3 safe (days until it),
     * 4 ovulation period, 5 ovulation day (14 days before the predicted start), 6 no record for more
     * than a cycle past the prediction.
     */
    public static Map<String, Object> menses(Couple couple, StubServer.User user, LocalDate today) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_used", couple.mensesUsed ? 1 : 0);
        data.put("sex", user.sex);
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("cycle", couple.cycle);
        set.put("duration", couple.duration);
        data.put("set_param", set);
        Map<String, Object> param = new LinkedHashMap<>();
        if (!couple.mensesUsed) {
            data.put("menses_status", 1);
            data.put("menses_param", param);
            return data;
        }
        Row last = couple.periods.get(couple.periods.size() - 1);
        LocalDate begin = LocalDate.parse(last.str("begin_at"));
        String end = last.str("end_at");
        boolean inPeriod = !begin.isAfter(today) && (end.isEmpty() || !LocalDate.parse(end).isBefore(today));
        long dayOfCycle = ChronoUnit.DAYS.between(begin, today) + 1;
        LocalDate predicted = begin.plusDays(couple.cycle);
        long untilPredicted = ChronoUnit.DAYS.between(today, predicted);
        long untilOvulation = ChronoUnit.DAYS.between(today, predicted.minusDays(14));
        int status;
        long days;
        if (inPeriod) {
            status = 0;
            days = dayOfCycle;
        } else if (untilPredicted == 0) {
            status = 1;
            days = 0;
        } else if (untilPredicted < 0) {
            status = -untilPredicted > couple.cycle ? 6 : 2;
            days = status == 6 ? dayOfCycle : -untilPredicted;
        } else if (untilOvulation == 0) {
            status = 5;
            days = dayOfCycle;
        } else if (untilOvulation >= -4 && untilOvulation <= 5) {
            status = 4;
            days = dayOfCycle;
        } else {
            status = 3;
            days = untilPredicted;
        }
        data.put("menses_status", inPeriod ? 0 : 1);
        param.put("status", status);
        param.put("days", days);
        param.put("begin_at", inPeriod ? begin.toString() : predicted.toString());
        param.put("last_begin_at", begin.toString());
        param.put("end_at", end);
        data.put("menses_param", param);
        return data;
    }
}

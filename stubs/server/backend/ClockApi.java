// Part of the stand-in backend: the couple alarm (each partner's sleep state and the wake requests)
// and the daily check-in (check-in days, the seven-day status, make-up cards and their use; cards
// are bought through WeChat Pay, which never completes here, so an order stays unpaid).
package backend;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ClockApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final int SCORE = 5;

    static void register(StubServer server) {
        server.route("/api/v1/cp/clock", call -> {
            StubServer.User user = call.user();
            StubServer.User partner = partner(user);
            if (call.method.equals("POST")) {
                if (partner.sleepSince == 0) {
                    throw new StubServer.Fail("Ta还没睡");
                }
                partner.wakeRequests++;
                return List.of();
            }
            return Map.of("mine", sleep(user), "other", sleep(partner));
        });
        server.route("/api/v1/cp/sleep/1", call -> {
            call.user().sleepSince = System.currentTimeMillis();
            return List.of();
        });
        server.route("/api/v1/cp/sleep/0", call -> {
            call.user().sleepSince = 0;
            return List.of();
        });

        server.route("/api/v1/say/clock", call -> {
            StubServer.User user = call.user();
            call.param("content");
            if (!user.clockDays.add(LocalDate.now().format(DAY))) {
                throw new StubServer.Fail("今天已经打过卡了");
            }
            return List.of();
        });
        server.route("/api/v1/cp/tasks/0", call -> {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", 8);
            task.put("task_id", 8);
            task.put("key", "clock");
            task.put("alt", "恋爱打卡");
            task.put("times", 1);
            task.put("cp_score", SCORE);
            task.put("status", call.user().clockDays.contains(LocalDate.now().format(DAY)) ? 2 : 0);
            return List.of(task);
        });
        server.route("/api/v1/say/getclockinfo", call -> {
            StubServer.User user = call.user();
            String[] ym = call.param("date").split("-");
            YearMonth month = YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
            List<String> mine = daysIn(user, month);
            List<String> ob = user.partner == null ? List.of() : daysIn(user.partner, month);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mine", Map.of("color", "#FF6969", "count", mine.size(), "date", mine));
            data.put("ob", Map.of("color", "#05D2D5", "count", ob.size(), "date", ob));
            data.put("both_count", mine.stream().filter(ob::contains).count());
            return data;
        });
        server.route("/api/v1/say/sevensign", call -> {
            StubServer.User user = call.user();
            List<Map<String, Object>> week = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                String day = LocalDate.now().minusDays(i).format(DAY);
                week.add(Map.of("status", user.clockDays.contains(day) ? 1 : 0, "cp_score", SCORE));
            }
            return week;
        });
        server.route("/api/v1/say/nosigndays", call -> {
            StubServer.User user = call.user();
            return Map.of("no_sign_num", missedDays(user).size(), "num", user.signCards);
        });
        server.route("/api/v1/say/haschecknum", call -> {
            StubServer.User user = call.user();
            return Map.of("num", user.madeUpDays.size() * SCORE, "list", user.madeUpDays);
        });
        server.route("/api/v1/say/resign", call -> {
            StubServer.User user = call.user();
            List<String> missed = missedDays(user);
            List<String> days = new ArrayList<>();
            switch (call.param("type")) {
                case "1":
                    days.addAll(missed.subList(Math.max(0, missed.size() - user.signCards), missed.size()));
                    break;
                case "2":
                    if (!missed.isEmpty()) {
                        days.add(missed.get(missed.size() - 1));
                    }
                    break;
                default:
                    String[] d = call.param("date").split("-");
                    String day = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])).format(DAY);
                    if (missed.contains(day)) {
                        days.add(day);
                    }
            }
            if (user.signCards == 0) {
                throw new StubServer.Fail("补签卡不足");
            }
            if (days.isEmpty()) {
                throw new StubServer.Fail("没有可补签的日期");
            }
            user.signCards -= days.size();
            user.clockDays.addAll(days);
            user.madeUpDays.addAll(days);
            return Map.of("score", days.size() * SCORE, "list", days);
        });
        server.route("/api/recharge/signcardmeal", call -> {
            call.user();
            Map<String, Object> meal = new LinkedHashMap<>();
            meal.put("id", 1);
            meal.put("name", "补签卡");
            meal.put("amount", "3.00");
            meal.put("original_amount", "6.00");
            meal.put("days", 0);
            meal.put("type", 2);
            meal.put("status", 1);
            return meal;
        });
        server.route("/api/recharge/cardorder", call -> {
            StubServer.User user = call.user();
            Map<String, String> order = new LinkedHashMap<>();
            order.put("user_id", String.valueOf(user.id));
            order.put("setmeal_id", call.param("setmeal_id"));
            order.put("pay_type", call.param("pay_type"));
            order.put("status", "unpaid");
            server.cardOrders.add(order);
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("appid", "YOUR_WX_APP_ID");
            req.put("partnerid", "1900000109");
            req.put("prepayid", "wx" + server.nextId());
            req.put("package", "Sign=WXPay");
            req.put("noncestr", Long.toHexString(System.nanoTime()));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", Integer.toHexString(req.hashCode()));
            return req;
        });
    }

    private static StubServer.User partner(StubServer.User user) throws StubServer.Fail {
        if (user.partner == null) {
            throw new StubServer.Fail("请先绑定另一半");
        }
        return user.partner;
    }

    private static Map<String, Object> sleep(StubServer.User user) {
        String duration = "";
        if (user.sleepSince != 0) {
            Duration slept = Duration.ofMillis(System.currentTimeMillis() - user.sleepSince);
            duration = slept.toHours() + "小时" + slept.toMinutesPart() + "分钟";
        }
        return Map.of("status", user.sleepSince == 0 ? 0 : 1, "duration", duration);
    }

    private static List<String> daysIn(StubServer.User user, YearMonth month) {
        List<String> days = new ArrayList<>();
        for (String day : user.clockDays) {
            if (YearMonth.from(LocalDate.parse(day)).equals(month)) {
                days.add(day);
            }
        }
        return days;
    }

    /** This month's days before today that the user did not check in, oldest first. */
    private static List<String> missedDays(StubServer.User user) {
        List<String> missed = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (LocalDate day = today.withDayOfMonth(1); day.isBefore(today); day = day.plusDays(1)) {
            if (!user.clockDays.contains(day.format(DAY))) {
                missed.add(day.format(DAY));
            }
        }
        return missed;
    }
}

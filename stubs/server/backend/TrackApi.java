// Part of the stand-in backend: the guard tab's track data and safe zones. The Baidu trace stand-in
// reports each gathered point here (/trace/point, the trace cloud's part); day histories, stay points
// and track points are computed from those points. Fences are shared by a couple.
package backend;

import com.baidu.location.LocalPlaces;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackApi {
    /** Consecutive points closer than this (metres) to a stop's first point belong to that stop. */
    private static final double STAY_RADIUS = 100;

    public static class State {
        /** user -> reported points {lat, lng, loc_time in seconds}, in report order */
        public final Map<StubServer.User, List<double[]>> points = new ConcurrentHashMap<>();
        public final List<Map<String, Object>> fences = new CopyOnWriteArrayList<>();
        /** fence sort -> who created it */
        final Map<Object, StubServer.User> creators = new ConcurrentHashMap<>();
    }

    private static final Map<StubServer, State> STATES = new WeakHashMap<>();

    public static synchronized State state(StubServer server) {
        return STATES.computeIfAbsent(server, s -> new State());
    }

    static void register(StubServer server) {
        State st = state(server);
        server.route("/trace/point", call -> {
            StubServer.User user = entityUser(server, call.param("entity"));
            st.points.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>()).add(new double[]{
                    Double.parseDouble(call.param("latitude")), Double.parseDouble(call.param("longitude")),
                    Double.parseDouble(call.param("loc_time"))});
            return null;
        });
        server.route("/trace/entity", call -> {
            double[] at = latest(server, entityUser(server, call.param("entity")));
            Map<String, Object> data = new LinkedHashMap<>();
            if (at != null) {
                data.put("latitude", at[0]);
                data.put("longitude", at[1]);
                data.put("loc_time", (long) at[2]);
            }
            return data;
        });
        for (String side : new String[]{"0", "1"}) {
            server.route("/api/baidu/history/" + side, call -> history(byDay(st, whose(call, side)), call.params.get("date")));
            server.route("/api/baidu/staypoint/" + side, call -> stays(byDay(st, whose(call, side)).get(call.param("date"))));
            server.route("/api/baidu/trackGettrack/" + side, call -> {
                List<double[]> day = byDay(st, whose(call, side)).get(call.param("date"));
                if (day == null) {
                    throw new StubServer.Fail("当天没有轨迹");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (double[] p : day) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("latitude", p[0]);
                    row.put("longitude", p[1]);
                    list.add(row);
                }
                return list;
            });
        }
        server.route("/api/baidu/fence", call -> saveFence(server, st, call));
        server.route("/api/baidu/fence/0", call -> {
            StubServer.User me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> fence : st.fences) {
                StubServer.User creator = st.creators.get(fence.get("sort"));
                if (creator == me || (me.partner != null && creator == me.partner)) {
                    Map<String, Object> row = new LinkedHashMap<>(fence);
                    row.put("createPeople", creator.nickname);
                    row.put("object_people", creator.partner == null ? "" : creator.partner.nickname);
                    list.add(row);
                }
            }
            return list;
        });
        server.route("/api/baidu/fence/delete", call -> {
            Map<String, Object> fence = ownFence(st, call.user(), call.param("sort"));
            st.fences.remove(fence);
            st.creators.remove(fence.get("sort"));
            return null;
        });
    }

    private static Object saveFence(StubServer server, State st, StubServer.Call call) throws StubServer.Fail {
        StubServer.User me = call.user();
        String sort = call.params.getOrDefault("sort", "");
        Map<String, Object> fence;
        if (sort.isEmpty() || sort.equals("null")) {
            fence = new ConcurrentHashMap<>();
            fence.put("sort", String.valueOf(server.nextId()));
            fence.put("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        } else {
            fence = ownFence(st, me, sort);
        }
        int radius;
        double lat;
        double lng;
        try {
            radius = Integer.parseInt(call.param("radius"));
            lat = Double.parseDouble(call.param("latitude"));
            lng = Double.parseDouble(call.param("longitude"));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("参数错误");
        }
        if (radius <= 0) {
            throw new StubServer.Fail("参数错误");
        }
        fence.put("fence_name", call.param("fence_name"));
        fence.put("fence_alt", call.params.getOrDefault("fence_alt", ""));
        fence.put("latitude", String.valueOf(lat));
        fence.put("longitude", String.valueOf(lng));
        fence.put("radius", String.valueOf(radius));
        fence.put("area_name", call.params.getOrDefault("area_name", ""));
        fence.put("status", "1".equals(call.params.get("status")) ? 1 : 2);
        if (!st.fences.contains(fence)) {
            st.fences.add(fence);
            st.creators.put(fence.get("sort"), me);
        }
        return null;
    }

    /** A fence of the caller or the caller's partner. */
    private static Map<String, Object> ownFence(State st, StubServer.User me, String sort) throws StubServer.Fail {
        for (Map<String, Object> fence : st.fences) {
            StubServer.User creator = st.creators.get(fence.get("sort"));
            if (fence.get("sort").equals(sort) && (creator == me || (me.partner != null && creator == me.partner))) {
                return fence;
            }
        }
        throw new StubServer.Fail("围栏不存在");
    }

    /** "0" is the caller's own track, "1" the partner's. */
    private static StubServer.User whose(StubServer.Call call, String side) throws StubServer.Fail {
        StubServer.User me = call.user();
        return side.equals("0") ? me : PartnerApi.partnerOf(me);
    }

    private static StubServer.User entityUser(StubServer server, String entity) throws StubServer.Fail {
        StubServer.User user = entity.startsWith("u") ? server.userById(Integer.parseInt(entity.substring(1))) : null;
        if (user == null) {
            throw new StubServer.Fail("entity 不存在");
        }
        return user;
    }

    /** The user's points by day ("yyyy-MM-dd"), newest day first. */
    private static Map<String, List<double[]>> byDay(State st, StubServer.User user) {
        Map<String, List<double[]>> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (double[] p : st.points.getOrDefault(user, new ArrayList<>())) {
            days.computeIfAbsent(formatTime((long) p[2], "yyyy-MM-dd"), d -> new ArrayList<>()).add(p);
        }
        return days;
    }

    private static List<Map<String, Object>> history(Map<String, List<double[]>> days, String onlyDate) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<double[]>> day : days.entrySet()) {
            if (onlyDate != null && !onlyDate.equals(day.getKey())) {
                continue;
            }
            List<double[]> points = day.getValue();
            double[] first = points.get(0);
            double[] last = points.get(points.size() - 1);
            double metres = 0;
            for (int i = 1; i < points.size(); i++) {
                metres += distance(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", day.getKey());
            row.put("date_format", duration((long) (last[2] - first[2])));
            row.put("distance", String.format("%.2f", metres));
            row.put("start_point", point(first));
            row.put("end_point", point(last));
            list.add(row);
        }
        return list;
    }

    /** Stops: runs of two or more consecutive points within STAY_RADIUS of the run's first point. */
    private static List<Map<String, Object>> stays(List<double[]> day) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (day == null) {
            return list;
        }
        int start = 0;
        for (int i = 1; i <= day.size(); i++) {
            double[] anchor = day.get(start);
            if (i < day.size() && distance(anchor[0], anchor[1], day.get(i)[0], day.get(i)[1]) <= STAY_RADIUS) {
                continue;
            }
            if (i - start >= 2) {
                double[] end = day.get(i - 1);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", placeName(anchor[0], anchor[1]));
                row.put("formatted_address", placeAddress(anchor[0], anchor[1]));
                row.put("start_time", formatTime((long) anchor[2], "HH:mm"));
                row.put("end_time", formatTime((long) end[2], "HH:mm"));
                row.put("duration", duration((long) (end[2] - anchor[2])));
                list.add(row);
            }
            start = i;
        }
        return list;
    }

    private static Map<String, Object> point(double[] p) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", placeName(p[0], p[1]));
        row.put("formatted_address", placeAddress(p[0], p[1]));
        row.put("time", formatTime((long) p[2], "HH:mm"));
        return row;
    }

    /** The user's last reported point {lat, lng, loc_time}, or null. */
    static double[] latest(StubServer server, StubServer.User user) {
        List<double[]> points = state(server).points.get(user);
        return points == null || points.isEmpty() ? null : points.get(points.size() - 1);
    }

    static String placeName(double lat, double lng) {
        return LocalPlaces.near(lat, lng).name;
    }

    static String placeAddress(double lat, double lng) {
        LocalPlaces.Place place = LocalPlaces.near(lat, lng);
        return place.address.isEmpty() ? place.name : place.address;
    }

    static String formatTime(long seconds, String pattern) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(pattern));
    }

    private static String duration(long seconds) {
        return seconds >= 3600 ? seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟" : seconds / 60 + "分钟";
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

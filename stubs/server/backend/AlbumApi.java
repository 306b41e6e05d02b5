// Part of the stand-in backend: the couple's photo albums (kept per couple): albums with their
// 4-digit passwords (reset by an SMS code), photos and videos grouped by their day, covers, moves
// between albums, and the album space the app checks.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlbumApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE = 10;
    private static final Random random = new Random();

    /** One album of a couple. */
    public static class Album {
        public final int id;
        public String title;
        public String pwd = "";
        public String bg = "";
        public final String createdAt = LocalDateTime.now().format(TIME);
        public final List<Map<String, Object>> photos = new CopyOnWriteArrayList<>();

        Album(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** The albums of each couple (or of a single user), newest first. */
    public static final Map<StubServer, Map<String, List<Album>>> ALBUMS = new ConcurrentHashMap<>();
    private static final Map<Integer, String> verifiedCaptcha = new ConcurrentHashMap<>();

    /** The albums that the user shares with the partner. */
    public static List<Album> albums(StubServer server, StubServer.User user) {
        StubServer.User cp = user.partner;
        String key = cp == null ? "u" + user.id : Math.min(user.id, cp.id) + "-" + Math.max(user.id, cp.id);
        return ALBUMS.computeIfAbsent(server, s -> new ConcurrentHashMap<>()).computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    static void register(StubServer server) {
        server.route("/api/v1/album/listing", call -> {
            List<Album> albums = albums(server, call.user());
            int page = Integer.parseInt(call.params.getOrDefault("page", "0"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = page * PAGE; i < Math.min(albums.size(), (page + 1) * PAGE); i++) {
                Album album = albums.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", album.id);
                row.put("title", album.title);
                row.put("bg", album.bg);
                row.put("pwd", album.pwd);
                row.put("count", album.photos.size());
                row.put("created_at", album.createdAt);
                rows.add(row);
            }
            return rows;
        });
        server.route("/api/v1/album/info", call -> counts(albums(server, call.user())));
        server.route("/api/v1/album/add", call -> {
            albums(server, call.user()).add(0, new Album(server.nextId(), call.param("title")));
            return List.of();
        });
        server.route("/api/v1/album/edit", call -> {
            album(server, call, "id").title = call.param("title");
            return List.of();
        });
        server.route("/api/v1/album/del", call -> {
            albums(server, call.user()).remove(album(server, call, "id"));
            return List.of();
        });
        server.route("/api/v1/album/setpwd", call -> {
            album(server, call, "id").pwd = pin(call.param("pwd"));
            return List.of();
        });
        server.route("/api/v1/album/updatepwd", call -> {
            Album album = checked(server, call);
            album.pwd = pin(call.param("new_pwd"));
            return List.of();
        });
        server.route("/api/v1/album/delpwd", call -> {
            checked(server, call).pwd = "";
            return List.of();
        });
        server.route("/api/v1/album/sendmsg", call -> {
            StubServer.User user = call.user();
            if (!call.param("mobile").equals(user.phone)) {
                throw new StubServer.Fail("手机号与账号不一致");
            }
            server.smsCodes.put(user.phone, String.format("%04d", random.nextInt(10000)));
            return List.of();
        });
        server.route("/api/v1/album/chargemsg", call -> {
            StubServer.User user = call.user();
            String captcha = call.param("captcha");
            if (!captcha.equals(server.smsCodes.remove(user.phone))) {
                throw new StubServer.Fail("验证码错误");
            }
            verifiedCaptcha.put(user.id, captcha);
            return List.of();
        });
        server.route("/api/v1/album/updatepwdbycaptcha", call -> {
            StubServer.User user = call.user();
            if (!call.param("captcha").equals(verifiedCaptcha.remove(user.id))) {
                throw new StubServer.Fail("请先验证手机号");
            }
            album(server, call, "id").pwd = pin(call.param("new_pwd"));
            return List.of();
        });

        server.route("/api/v1/photo/info", call -> counts(List.of(album(server, call, "id"))));
        server.route("/api/v1/photo/listing", call -> {
            Album album = album(server, call, "id");
            if (!"0".equals(call.params.getOrDefault("page", "0"))) {
                return List.of();
            }
            Map<String, List<Map<String, Object>>> days = new TreeMap<>((a, b) -> b.compareTo(a));
            for (Map<String, Object> photo : album.photos) {
                days.computeIfAbsent((String) photo.get("date"), d -> new ArrayList<>()).add(photo);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            days.forEach((date, photos) -> groups.add(Map.of("date", date, "photos", photos)));
            return groups;
        });
        server.route("/api/v1/photo/add", call -> {
            StubServer.User user = call.user();
            Album album = album(server, call, "id");
            List<Map<String, Object>> added = new ArrayList<>();
            for (JsonElement element : JsonParser.parseString(call.param("photos")).getAsJsonArray()) {
                JsonObject in = element.getAsJsonObject();
                String now = LocalDateTime.now().format(TIME);
                String takeAt = text(in, "take_at", now);
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("id", server.nextId());
                photo.put("cp_album_id", album.id);
                photo.put("url", text(in, "url", ""));
                photo.put("thumb", text(in, "url", ""));
                photo.put("type", in.has("type") ? in.get("type").getAsInt() : 1);
                photo.put("size", text(in, "size", "0"));
                photo.put("duration", text(in, "duration", "0"));
                photo.put("format", text(in, "format", ""));
                photo.put("measurement", text(in, "measurement", "0×0"));
                photo.put("take_at", takeAt);
                photo.put("take_at_format", takeAt.substring(0, 10));
                photo.put("date", takeAt.substring(0, 10));
                photo.put("created_at", now);
                photo.put("updated_at", now);
                photo.put("big_user_id", user.id);
                photo.put("small_user_id", user.partner == null ? 0 : user.partner.id);
                photo.put("is_bg", 0);
                album.photos.add(photo);
                added.add(photo);
            }
            return Map.of("info", counts(List.of(album)), "list", added);
        });
        server.route("/api/v1/photo/del", call -> {
            Album album = album(server, call, "id");
            List<String> ids = Arrays.asList(call.param("photo_ids").split(","));
            album.photos.removeIf(photo -> ids.contains(String.valueOf(photo.get("id"))));
            return counts(List.of(album));
        });
        server.route("/api/v1/photo/setbg", call -> {
            Album album = album(server, call, "album_id");
            String photoId = call.param("photo_id");
            for (Map<String, Object> photo : album.photos) {
                boolean cover = String.valueOf(photo.get("id")).equals(photoId);
                photo.put("is_bg", cover ? 1 : 0);
                if (cover) {
                    album.bg = (String) photo.get("url");
                }
            }
            return List.of();
        });
        server.route("/api/v1/photo/update", call -> {
            Album from = album(server, call, "id");
            Album to = album(server, call, "to_id");
            List<String> ids = Arrays.asList(call.param("photo_ids").split(","));
            for (Map<String, Object> photo : from.photos) {
                if (ids.contains(String.valueOf(photo.get("id")))) {
                    from.photos.remove(photo);
                    photo.put("cp_album_id", to.id);
                    photo.put("is_bg", 0);
                    to.photos.add(photo);
                }
            }
            return counts(List.of(from));
        });
    }

    private static Album album(StubServer server, StubServer.Call call, String param) throws StubServer.Fail {
        String id = call.param(param);
        for (Album album : albums(server, call.user())) {
            if (String.valueOf(album.id).equals(id)) {
                return album;
            }
        }
        throw new StubServer.Fail("相册不存在");
    }

    /** The album named by "id" whose current password is "pwd". */
    private static Album checked(StubServer server, StubServer.Call call) throws StubServer.Fail {
        Album album = album(server, call, "id");
        if (!album.pwd.equals(call.param("pwd"))) {
            throw new StubServer.Fail("密码错误");
        }
        return album;
    }

    private static String pin(String pwd) throws StubServer.Fail {
        if (!pwd.matches("\\d{4}")) {
            throw new StubServer.Fail("请输入4位数字密码");
        }
        return pwd;
    }

    private static String text(JsonObject in, String name, String fallback) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : fallback;
    }

    /** Album, photo and video counts, and the space the photos take in MB. */
    private static Map<String, Object> counts(List<Album> albums) {
        int pics = 0;
        int videos = 0;
        double space = 0;
        for (Album album : albums) {
            for (Map<String, Object> photo : album.photos) {
                if (Integer.valueOf(2).equals(photo.get("type"))) {
                    videos++;
                } else {
                    pics++;
                }
                space += Double.parseDouble(String.valueOf(photo.get("size")));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("album_count", albums.size());
        data.put("album_space", String.valueOf(space));
        data.put("pic_count", pics);
        data.put("video_count", videos);
        return data;
    }
}

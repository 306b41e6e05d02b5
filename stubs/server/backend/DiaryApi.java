// Part of the stand-in backend: the couple diary ("say"), kept per couple: entries with pictures,
// place and visibility (1 only me, 2 both; the app sends 0 for both when writing), likes, comments
// and replies with their likes, and the recycle bin.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every diary entry, like, comment and the recycle bin only in the in-memory DIARIES map for
 * each server and couple key, so none of it outlasts the process that runs the server.
 */
public class DiaryApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** A diary entry. */
    public static class Entry {
        public final int id;
        public final StubServer.User author;
        public String content = "";
        public List<String> pics = new ArrayList<>();
        public int status;
        public String prov = "", city = "", district = "", addr = "";
        public LocalDateTime createdAt = LocalDateTime.now();
        public boolean deleted;
        public final Set<Integer> lauds = new HashSet<>();
        public final List<Comment> comments = new CopyOnWriteArrayList<>();

        Entry(int id, StubServer.User author) {
            this.id = id;
            this.author = author;
        }
    }

    /** A comment (pid 0) or a reply to one. */
    public static class Comment {
        public final int id;
        public final int pid;
        public final StubServer.User author;
        public final String content;
        public final StubServer.User replyTo;
        public final Set<Integer> lauds = new HashSet<>();
        final String createdAt = LocalDateTime.now().format(TIME);

        Comment(int id, int pid, StubServer.User author, String content, StubServer.User replyTo) {
            this.id = id;
            this.pid = pid;
            this.author = author;
            this.content = content;
            this.replyTo = replyTo;
        }
    }

    public static final Map<StubServer, Map<String, List<Entry>>> DIARIES = new ConcurrentHashMap<>();

    /** The entries of the user's couple, newest first. */
    public static List<Entry> entries(StubServer server, StubServer.User user) {
        StubServer.User cp = user.partner;
        String key = cp == null ? "u" + user.id : Math.min(user.id, cp.id) + "-" + Math.max(user.id, cp.id);
        return DIARIES.computeIfAbsent(server, s -> new ConcurrentHashMap<>()).computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    static void register(StubServer server) {
        server.route("/api/v1/say", call -> {
            StubServer.User user = call.user();
            if (call.method.equals("POST")) {
                Entry entry = new Entry(server.nextId(), user);
                entry.content = call.params.getOrDefault("content", "");
                String pic = call.params.getOrDefault("pic", "");
                if (entry.content.trim().isEmpty() && pic.isEmpty()) {
                    throw new StubServer.Fail("请添加内容或选择照片");
                }
                entry.pics = pic.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(pic.split(",")));
                entry.status = "0".equals(call.params.get("status")) ? 2 : 1;
                entry.prov = call.params.getOrDefault("prov", "");
                entry.city = call.params.getOrDefault("city", "");
                entry.district = call.params.getOrDefault("district", "");
                entry.addr = call.params.getOrDefault("addr", "");
                entries(server, user).add(0, entry);
                return List.of();
            }
            int type = Integer.parseInt(call.params.getOrDefault("type", "0"));
            String start = call.params.getOrDefault("start_date", "");
            String end = call.params.getOrDefault("end_date", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            // Only page 0 answers with rows, and any later page gives an empty list, so the whole
            // filtered list comes back at once rather than split into pages.
            if (!"0".equals(call.params.getOrDefault("page", "0"))) {
                return rows;
            }
            for (Entry entry : visible(server, user)) {
                String day = entry.createdAt.toLocalDate().toString();
                if ((type == 1 && entry.author != user) || (type == 2 && entry.author == user)
                        || (!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) {
                    continue;
                }
                rows.add(row(entry, user));
            }
            return rows;
        });
        server.route("/api/v1/say/detail", call -> {
            StubServer.User user = call.user();
            Entry entry = entry(server, call);
            Map<String, Object> data = row(entry, user);
            data.put("pic", String.join(",", entry.pics));
            data.put("c_times", entry.comments.size());
            data.put("l_times", entry.lauds.size());
            data.put("is_del", entry.deleted ? 1 : 0);
            return data;
        });
        server.route("/api/v1/say/edit", call -> {
            Entry entry = own(server, call);
            entry.status = "0".equals(call.param("status")) ? 2 : 1;
            return List.of();
        });
        server.route("/api/v1/say/editsay", call -> {
            Entry entry = own(server, call);
            entry.content = call.params.getOrDefault("content", "");
            String pic = call.params.getOrDefault("pic", "");
            entry.pics = pic.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(pic.split(",")));
            entry.status = "1".equals(call.params.get("status")) ? 1 : 2;
            entry.prov = call.params.getOrDefault("prov", "");
            entry.city = call.params.getOrDefault("city", "");
            entry.district = call.params.getOrDefault("district", "");
            entry.addr = call.params.getOrDefault("addr", "");
            return List.of();
        });
        server.route("/api/v1/say/del", call -> {
            own(server, call).deleted = true;
            return List.of();
        });
        server.route("/api/v1/say/dellist", call -> {
            StubServer.User user = call.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            // As in the list route, only page 0 returns the deleted entries, all at once, and
            // later pages are empty.
            if ("0".equals(call.params.getOrDefault("page", "0"))) {
                for (Entry entry : entries(server, user)) {
                    if (entry.deleted && entry.author == user) {
                        rows.add(row(entry, user));
                    }
                }
            }
            return rows;
        });
        server.route("/api/v1/say/backDel", call -> {
            for (Entry entry : bin(server, call)) {
                entry.deleted = false;
            }
            return List.of();
        });
        server.route("/api/v1/say/realDel", call -> {
            entries(server, call.user()).removeAll(bin(server, call));
            return List.of();
        });
        server.route("/api/v1/say/laud", call -> {
            entry(server, call).lauds.add(call.user().id);
            return List.of();
        });
        server.route("/api/v1/say/laud/1", call -> {
            entry(server, call).lauds.remove(call.user().id);
            return List.of();
        });
        server.route("/api/v1/say/comment", call -> {
            StubServer.User user = call.user();
            Entry entry = entry(server, call);
            int pid = parse(call.params.get("pid"));
            if (call.method.equals("POST")) {
                StubServer.User replyTo = null;
                for (Comment parent : entry.comments) {
                    if (parent.id == pid) {
                        replyTo = parent.author;
                    }
                }
                entry.comments.add(new Comment(server.nextId(), pid, user, call.param("content"), replyTo));
                return List.of();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!"0".equals(call.params.getOrDefault("page", "0")) && !"1".equals(call.params.getOrDefault("page", "0"))) {
                return rows;
            }
            for (Comment comment : entry.comments) {
                if (comment.pid != pid) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(comment.id));
                row.put("user_id", String.valueOf(comment.author.id));
                row.put("content", comment.content);
                row.put("nickname", comment.author.nickname);
                row.put("head_portrait", comment.author.headPortrait);
                row.put("sex", comment.author.sex);
                row.put("created_at", comment.createdAt);
                row.put("laud_status", comment.lauds.contains(user.id) ? 1 : 0);
                long sons = entry.comments.stream().filter(c -> c.pid == comment.id).count();
                row.put("son_num", sons);
                row.put("open", 0);
                if (comment.replyTo != null) {
                    row.put("reply_user_id", comment.replyTo.id);
                    row.put("reply_nickname", comment.replyTo.nickname);
                }
                rows.add(row);
            }
            return rows;
        });
        server.route("/api/v1/say/delcomment", call -> {
            Entry entry = entry(server, call);
            StubServer.User user = call.user();
            int id = parse(call.param("say_comment_id"));
            entry.comments.removeIf(c -> (c.id == id || c.pid == id) && (c.author == user || entry.author == user));
            return List.of();
        });
        server.route("/api/v1/say/laudcomment", call -> {
            comment(server, call).lauds.add(call.user().id);
            return List.of();
        });
        server.route("/api/v1/say/laudcomment/1", call -> {
            comment(server, call).lauds.remove(call.user().id);
            return List.of();
        });
    }

    private static int parse(String value) {
        return value == null || value.isEmpty() || value.equals("null") ? 0 : Integer.parseInt(value);
    }

    /** Entries the user sees: their own, and the partner's that both may see. */
    private static List<Entry> visible(StubServer server, StubServer.User user) {
        List<Entry> list = new ArrayList<>();
        for (Entry entry : entries(server, user)) {
            if (!entry.deleted && (entry.author == user || entry.status == 2)) {
                list.add(entry);
            }
        }
        return list;
    }

    private static Entry entry(StubServer server, StubServer.Call call) throws StubServer.Fail {
        String id = call.param("say_id");
        for (Entry entry : entries(server, call.user())) {
            if (String.valueOf(entry.id).equals(id)) {
                return entry;
            }
        }
        throw new StubServer.Fail("日记不存在");
    }

    private static Entry own(StubServer server, StubServer.Call call) throws StubServer.Fail {
        Entry entry = entry(server, call);
        if (entry.author != call.user()) {
            throw new StubServer.Fail("只能操作自己的日记");
        }
        return entry;
    }

    private static Comment comment(StubServer server, StubServer.Call call) throws StubServer.Fail {
        int id = parse(call.param("say_comment_id"));
        for (Comment comment : entry(server, call).comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        throw new StubServer.Fail("评论不存在");
    }

    /** The user's deleted entries named by the JSON body's say_ids. */
    private static List<Entry> bin(StubServer server, StubServer.Call call) throws StubServer.Fail {
        StubServer.User user = call.user();
        List<String> ids = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(call.param("say_ids")).getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        List<Entry> found = new ArrayList<>();
        for (Entry entry : entries(server, user)) {
            if (entry.deleted && entry.author == user && ids.contains(String.valueOf(entry.id))) {
                found.add(entry);
            }
        }
        return found;
    }

    private static Map<String, Object> row(Entry entry, StubServer.User viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(entry.id));
        row.put("user_id", String.valueOf(entry.author.id));
        row.put("ob_user_id", entry.author.partner == null ? "" : String.valueOf(entry.author.partner.id));
        row.put("content", entry.content);
        row.put("status", entry.status);
        // Topics are always empty strings here; no entry ever carries a topic.
        row.put("topic", "");
        row.put("topic_ids", "");
        row.put("laud_status", entry.lauds.contains(viewer.id) ? 1 : 0);
        row.put("prov", entry.prov);
        row.put("city", entry.city);
        row.put("district", entry.district);
        row.put("addr", entry.addr);
        row.put("pic", entry.pics);
        // pic_thumb repeats the full picture list, because no thumbnails are made.
        row.put("pic_thumb", entry.pics);
        row.put("nickname", entry.author.nickname);
        row.put("head_portrait", entry.author.headPortrait);
        row.put("sex", entry.author.sex);
        row.put("created_at", entry.createdAt.format(TIME));
        row.put("created_time", entry.createdAt.format(DateTimeFormatter.ofPattern("HH:mm")));
        row.put("created_week", WEEK[entry.createdAt.getDayOfWeek().getValue() - 1]);
        return row;
    }
}

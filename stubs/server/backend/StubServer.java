// Stand-in for the app's own backend (which can't be had): a small in-memory server on 127.0.0.1,
// answering the app's endpoints in its envelope {"code":1,"msg":...,"data":...}, taking Qiniu-style
// uploads at /upload and serving the stored files back at /<key>. Tests and the start runner use it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    /** One endpoint: computes the envelope's data from the call, or throws Fail. */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** A refused call: the envelope carries code 0 and this message. */
    public static class Fail extends Exception {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** A user row; more fields come as their screens do. */
    public static class User {
        public final int id;
        public String phone;
        public String token;
        public String lockPassword = "";
        public int lockStatus;
        public boolean lockResetAllowed;
        public String nickname = "";
        public String headPortrait = "";
        public String birth = "";
        public String cpDate = "";
        public String friendNickname = "";
        public String devicePower = "100";
        public String vipExpireTime = "";
        public int sex;
        public int vip;
        public int isPush = 1;
        public User partner;
        /** The home background (bg) and the personal centre's (bg_home). */
        public String bg = "";
        public String bgHome = "";
        /** Couple alarm: when the user went to sleep (0 = awake), and the wake requests received. */
        public long sleepSince;
        public int wakeRequests;
        /** Daily check-in: the days checked in ("yyyy-MM-dd"), make-up cards owned, days made up. */
        public final java.util.Set<String> clockDays = new java.util.TreeSet<>();
        public int signCards;
        public final List<String> madeUpDays = new CopyOnWriteArrayList<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** A request: its form, query and JSON-body fields, and the server it came to. */
    public class Call {
        public final String path;
        public final Map<String, String> params;
        /** The HTTP method, for paths that answer GET and POST differently. */
        public String method = "GET";

        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) throws Fail {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail("缺少参数 " + name);
            }
            return value;
        }

        /** The user whose token came with the call. */
        public User user() throws Fail {
            User user = usersByToken.get(params.getOrDefault("token", ""));
            if (user == null) {
                throw new Fail("请先登录");
            }
            return user;
        }
    }

    public final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone (the SMS itself goes nowhere). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** Make-up card orders; WeChat Pay never completes here, so each stays unpaid. */
    public final List<Map<String, String>> cardOrders = new CopyOnWriteArrayList<>();
    /** VIP orders made by initiatepay (none is ever paid here). */
    public final List<VipApi.Order> orders = new CopyOnWriteArrayList<>();
    /** What a couple shares (memorial days, wishes, reminders, the period helper), by CoupleApi.key. */
    public final Map<String, CoupleApi.Couple> couples = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Gson gson = new Gson();
    private HttpServer http;
    public String base;

    /**
     * Starts a server on 127.0.0.1 with a free port and points the app at it through the system
     * property losame.server.
     */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.base = "http://127.0.0.1:" + server.http.getAddress().getPort();
        System.setProperty("losame.server", server.base);
        GlobalApi.register(server);
        LockApi.register(server);
        CommunityApi.register(server);
        UserApi.register(server);
        ClockApi.register(server);
        AlbumApi.register(server);
        DiaryApi.register(server);
        VipApi.register(server);
        CoupleApi.register(server);
        PartnerApi.register(server);
        TrackApi.register(server);
        LoginApi.register(server);
        MessageApi.register(server);
        ProfileApi.register(server);
        TaskApi.register(server);
        return server;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("losame.server");
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path, or null (an area may add to what another area's endpoint does). */
    public Handler handler(String path) {
        return routes.get(path);
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** A new user with a session token (what a login hands out). */
    public User newUser(String phone) {
        User user = new User(nextId(), phone);
        user.token = "token-" + user.id + "-" + Long.toHexString(System.nanoTime());
        user.nickname = "用户" + phone.substring(phone.length() - 4);
        usersByToken.put(user.token, user);
        return user;
    }

    /** The user with this id, or null. */
    public User userById(int id) {
        for (User user : usersByToken.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (path.equals("/upload") && type.startsWith("multipart/form-data")) {
                reply(exchange, 200, "application/json", Uploads.store(this, type, body));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                byte[] file = files.get(path.substring(1));
                if (file == null) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String mime = URLConnection.guessContentTypeFromName(path);
                    reply(exchange, 200, mime == null ? "application/octet-stream" : mime, file);
                }
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if (type.startsWith("application/json")) {
                JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    JsonElement value = entry.getValue();
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Call call = new Call(path, params);
                call.method = exchange.getRequestMethod();
                Object data = handler.handle(call);
                envelope.put("code", 1);
                envelope.put("msg", "操作成功");
                envelope.put("data", data == null ? new HashMap<>() : data);
            } catch (Fail fail) {
                envelope.put("code", 0);
                envelope.put("msg", fail.getMessage());
                envelope.put("data", new HashMap<>());
            }
            reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

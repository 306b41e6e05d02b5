// Part of the stand-in backend: the SMS code for a phone (no SMS is sent; the code is kept in the
// server's smsCodes), the change of the account's phone, feedback with its pictures, and the help page
// (seed text).
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProfileApi {
    private static final Map<StubServer, ProfileApi> STATES = new WeakHashMap<>();
    private static final Random random = new Random();
    private static final String HELP = "<h3>帮助中心</h3>"
            + "<p><b>如何绑定另一半？</b>在“我的”里点击另一半，搜索对方手机号并发送请求，对方同意后即绑定成功。</p>"
            + "<p><b>收不到消息或位置不更新？</b>请在设置的后台保活设置里，按手机品牌允许应用在后台运行。</p>"
            + "<p><b>忘记密码锁？</b>在密码锁界面点击忘记密码，用绑定的手机号验证后即可重设。</p>";

    /** One feedback as sent: who, type, text, device and the uploaded picture keys. */
    public static class Feedback {
        public int userId;
        public String type;
        public String content;
        public String deviceModel;
        public String system;
        public String source;
        public List<String> images = new ArrayList<>();
    }

    public final List<Feedback> feedbacks = new CopyOnWriteArrayList<>();

    /** The state a test reads. */
    public static synchronized ProfileApi of(StubServer server) {
        return STATES.computeIfAbsent(server, s -> new ProfileApi());
    }

    static void register(StubServer server) {
        ProfileApi state = of(server);
        server.route("/api/sms/send", call -> {
            String phone = call.param("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Fail("手机号有误");
            }
            server.smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
            return null;
        });
        server.route("/api/sms/verifyphonecaptcha", call -> {
            StubServer.User user = call.user();
            String phone = call.param("phone");
            if (!call.param("captcha").equals(server.smsCodes.get(phone))) {
                throw new StubServer.Fail("验证码错误");
            }
            for (StubServer.User other : server.usersByToken.values()) {
                if (other != user && other.phone.equals(phone)) {
                    throw new StubServer.Fail("该手机号已被绑定");
                }
            }
            server.smsCodes.remove(phone);
            user.phone = phone;
            return null;
        });
        server.route("/api/user/feedback", call -> {
            Feedback feedback = new Feedback();
            feedback.userId = call.user().id;
            feedback.type = call.param("type");
            feedback.content = call.param("content");
            feedback.deviceModel = call.params.getOrDefault("device_model", "");
            feedback.system = call.params.getOrDefault("system", "");
            feedback.source = call.params.getOrDefault("source", "");
            String img = call.params.getOrDefault("img", "");
            if (!img.isEmpty()) {
                feedback.images.addAll(Arrays.asList(img.split(",")));
            }
            state.feedbacks.add(feedback);
            return null;
        });
        server.route("/api/other/help", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", HELP);
            return data;
        });
    }
}

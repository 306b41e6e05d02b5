// Part of the stand-in backend: the global config (naming the stand-in itself as every domain), the
// agreement texts and the upload tokens.
package backend;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class GlobalApi {
    private static final Map<String, String> AGREEMENTS = Map.of(
            "hyzcxy", "<h3>用户注册协议</h3><p>欢迎注册。请妥善保管账号，文明使用情侣空间的各项功能。</p>",
            "hyysxy", "<h3>隐私政策</h3><p>我们只为提供服务收集必要的信息，不会向第三方出售。</p>",
            "hyfwxy", "<h3>会员服务协议</h3><p>会员权益在有效期内生效，到期后自动失效。</p>",
            "sqgz", "<h3>社区规范与侵权须知</h3><p>请勿发布侵犯他人权益的内容；如被侵权，请提交举报并说明被侵犯的权益。</p>");

    static void register(StubServer server) {
        server.route("/api/global/config", call -> {
            String self = server.base + "/";
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("maintenance", 0);
            config.put("maintenance_msg", "");
            config.put("distance_save_rate", 60);
            config.put("domain", self);
            config.put("share_domain", self);
            config.put("upload_domain", self);
            config.put("download_qrcode", self + "download_qrcode.png");
            config.put("l_switch", 0);
            config.put("android_version", "1");
            Map<String, Object> bg = new LinkedHashMap<>();
            bg.put("androidbig", Arrays.asList("bg_big_1.png", "bg_big_2.png", "bg_big_3.png"));
            bg.put("thumb", Arrays.asList("bg_thumb_1.png", "bg_thumb_2.png", "bg_thumb_3.png"));
            bg.put("title", Arrays.asList("粉色", "蓝色", "绿色"));
            config.put("bg", bg);
            return config;
        });
        server.route("/api/protocol/content", call -> {
            String text = AGREEMENTS.get(call.param("identity"));
            if (text == null) {
                throw new StubServer.Fail("没有该协议");
            }
            return Map.of("content", text);
        });
        // The token is a random UUID and the key only names a path; no upload service issues or
        // checks either of them.
        server.route("/api/upload/uploadimg", call -> {
            StubServer.User user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", UUID.randomUUID().toString());
            data.put("key", "u" + user.id + "/" + server.nextId());
            return data;
        });
    }
}

// Part of the stand-in backend: the global config, naming the stand-in itself as every domain.
package backend;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

class GlobalApi {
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
    }
}

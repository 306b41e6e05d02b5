// Part of the stand-in backend: reports of users, articles and comments.
package backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommunityApi {
    static void register(StubServer server) {
        server.route("/api/v1/article/report", call -> {
            StubServer.User user = call.user();
            String type = call.param("type");
            if (!call.params.containsKey("user_id") && !call.params.containsKey("article_id")
                    && !call.params.containsKey("article_comment_id")) {
                throw new StubServer.Fail("请选择举报对象");
            }
            Map<String, String> report = new HashMap<>(call.params);
            report.remove("token");
            report.put("reporter_id", String.valueOf(user.id));
            report.put("type", type);
            server.reports.add(report);
            return List.of();
        });
    }
}

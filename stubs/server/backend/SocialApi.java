// Part of the stand-in backend: following users, the blacklist and shielded articles, and the
// message lists (likes, comments, new fans, notices) computed from the community's notices.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class SocialApi {
    static void register(StubServer server, CommunityApi c) {
        server.route("/api/v1/follow/user/0", call -> {
            StubServer.User me = call.user();
            StubServer.User ob = c.user(CommunityApi.intParam(call, "user_id"));
            if (ob.id == me.id) {
                throw new StubServer.Fail("不能关注自己");
            }
            if (!c.follows(me.id, ob.id)) {
                CommunityApi.Follow f = new CommunityApi.Follow();
                f.id = server.nextId();
                f.userId = me.id;
                f.obUserId = ob.id;
                f.createdAt = CommunityApi.now();
                c.follows.add(f);
                c.notice("follow", ob.id, me.id, 0, 0, 0);
            }
            return List.of();
        });
        server.route("/api/v1/follow/user/1", call -> {
            StubServer.User me = call.user();
            int obId = CommunityApi.intParam(call, "user_id");
            if (!c.follows.removeIf(f -> f.userId == me.id && f.obUserId == obId)) {
                throw new StubServer.Fail("你还没有关注TA");
            }
            return List.of();
        });
        // The users user_id follows (user_id absent: the caller's own).
        server.route("/api/v1/follow/usernew", call -> {
            StubServer.User me = call.user();
            int userId = CommunityApi.optId(call, "user_id") == 0 ? me.id : CommunityApi.optId(call, "user_id");
            List<Object> out = new ArrayList<>();
            for (CommunityApi.Follow f : CommunityApi.page(call, newest(c.follows.stream().filter(f -> f.userId == userId)))) {
                out.add(row(c, me, f.id, f, c.user(f.obUserId)));
            }
            return out;
        });
        server.route("/api/v1/follow/fans", call -> {
            StubServer.User me = call.user();
            int userId = CommunityApi.optId(call, "user_id") == 0 ? me.id : CommunityApi.optId(call, "user_id");
            List<Object> out = new ArrayList<>();
            for (CommunityApi.Follow f : CommunityApi.page(call, newest(c.follows.stream().filter(f -> f.obUserId == userId)))) {
                out.add(row(c, me, f.id, f, c.user(f.userId)));
            }
            return out;
        });

        server.route("/api/v1/black/user/0", call -> {
            StubServer.User me = call.user();
            StubServer.User ob = c.user(CommunityApi.intParam(call, "user_id"));
            if (ob.id == me.id) {
                throw new StubServer.Fail("不能拉黑自己");
            }
            CommunityApi.setOf(c.blacklists, me.id).add(ob.id);
            return List.of();
        });
        server.route("/api/v1/black/user/1", call -> {
            StubServer.User me = call.user();
            if (!CommunityApi.setOf(c.blacklists, me.id).remove(CommunityApi.intParam(call, "user_id"))) {
                throw new StubServer.Fail("TA不在黑名单中");
            }
            return List.of();
        });
        server.route("/api/v1/black/user", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            for (int id : CommunityApi.page(call, new ArrayList<>(CommunityApi.setOf(c.blacklists, me.id)))) {
                StubServer.User u = c.user(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_id", me.id);
                m.put("ob_user_id", u.id);
                m.put("follow_status", c.follows(me.id, u.id) ? 1 : 0);
                m.put("user", Map.of("id", u.id, "nickname", u.nickname, "head_portrait", u.headPortrait));
                out.add(m);
            }
            return out;
        });
        server.route("/api/v1/black/article/0", call -> {
            StubServer.User me = call.user();
            CommunityApi.setOf(c.shielded, me.id).add(c.article(CommunityApi.intParam(call, "article_id")).id);
            return List.of();
        });
        server.route("/api/v1/black/article/1", call -> {
            StubServer.User me = call.user();
            if (!CommunityApi.setOf(c.shielded, me.id).remove(CommunityApi.intParam(call, "article_id"))) {
                throw new StubServer.Fail("这条动态没有被屏蔽");
            }
            return List.of();
        });

        server.route("/api/v1/msg/follow", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            for (CommunityApi.Notice n : CommunityApi.page(call, notices(c, me, "follow"))) {
                out.add(row(c, me, n.id, null, c.user(n.fromUserId)));
            }
            return out;
        });
        server.route("/api/v1/msg/laud", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            for (CommunityApi.Notice n : CommunityApi.page(call, notices(c, me, "laud"))) {
                Map<String, Object> m = message(c, me, n);
                StubServer.User from = c.user(n.fromUserId);
                m.put("article_laud_id", n.laudId);
                m.put("laud", Map.of("id", n.laudId, "user_id", from.id, "user", CommunityApi.userJson(from)));
                out.add(m);
            }
            return out;
        });
        server.route("/api/v1/msg/comment", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            for (CommunityApi.Notice n : CommunityApi.page(call, notices(c, me, "comment"))) {
                out.add(message(c, me, n));
            }
            return out;
        });
        server.route("/api/v1/msg/basic", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            for (CommunityApi.Notice n : CommunityApi.page(call, notices(c, me, "basic"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", n.id);
                m.put("type", 4);
                m.put("user_id", me.id);
                m.put("title", n.title);
                m.put("content", n.content);
                m.put("link_id", n.articleId);
                m.put("created_at", n.createdAt);
                m.put("is_read", n.read ? 1 : 0);
                for (CommunityApi.Article a : c.articles) {
                    if (a.id == n.articleId && c.visible(me, a)) {
                        m.put("article", c.articleJson(me, a));
                    }
                }
                out.add(m);
            }
            return out;
        });
        String[][] kinds = {{"1", "laud"}, {"2", "comment"}, {"3", "follow"}, {"4", "basic"}};
        for (String[] kind : kinds) {
            server.route("/api/v1/msg/read/" + kind[0], call -> {
                StubServer.User me = call.user();
                for (CommunityApi.Notice n : notices(c, me, kind[1])) {
                    n.read = true;
                }
                return List.of();
            });
        }
        server.route("/api/v1/msg/del/1", call -> delete(c, call, "comment"));
        server.route("/api/v1/msg/del/2", call -> delete(c, call, "laud"));
        server.route("/api/v1/msg/delfollow", call -> delete(c, call, "follow"));
    }

    private static <T extends Object> List<T> newest(java.util.stream.Stream<T> rows) {
        List<T> list = rows.collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    /** The caller's notices of one kind that are not deleted, newest first. */
    static List<CommunityApi.Notice> notices(CommunityApi c, StubServer.User me, String kind) {
        return c.notices.stream().filter(n -> n.toUserId == me.id && n.kind.equals(kind) && !n.deleted)
                .sorted(Comparator.comparingInt((CommunityApi.Notice n) -> n.id).reversed()).collect(Collectors.toList());
    }

    private static Object delete(CommunityApi c, StubServer.Call call, String kind) throws StubServer.Fail {
        StubServer.User me = call.user();
        int id = CommunityApi.intParam(call, "id");
        for (CommunityApi.Notice n : notices(c, me, kind)) {
            if (n.id == id) {
                n.deleted = true;
                return List.of();
            }
        }
        throw new StubServer.Fail("消息不存在");
    }

    /**
     * A row of the following / fans lists about other: follow_status is 0 when the viewer doesn't
     * follow them, 1 when only the viewer follows, 2 when they follow each other.
     */
    private static Map<String, Object> row(CommunityApi c, StubServer.User me, int id, CommunityApi.Follow f, StubServer.User other) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean mine = c.follows(me.id, other.id);
        m.put("id", id);
        m.put("user_id", f == null ? other.id : f.userId);
        m.put("ob_user_id", f == null ? me.id : f.obUserId);
        m.put("follow_status", !mine ? 0 : c.follows(other.id, me.id) ? 2 : 1);
        m.put("created_at", f == null ? c.notices.stream().filter(n -> n.id == id).findFirst().get().createdAt : f.createdAt);
        m.put("user", Map.of("id", other.id, "nickname", other.nickname, "head_portrait", other.headPortrait, "sex", other.sex));
        return m;
    }

    /** A like or comment notice as MyGiveLikeActivity and MyCommentMsgActivity read it. */
    private static Map<String, Object> message(CommunityApi c, StubServer.User me, CommunityApi.Notice n) throws StubServer.Fail {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        boolean reply = n.kind.equals("comment") && c.comments.stream().anyMatch(x -> x.id == n.commentId && x.repliedId != 0);
        // likes: 11 on the article, 12 on a comment; comments: 1 on the article, 2 a reply
        m.put("type", n.kind.equals("laud") ? (n.commentId == 0 ? 11 : 12) : reply ? 2 : 1);
        m.put("user_id", n.fromUserId);
        m.put("article_id", n.articleId);
        m.put("article_comment_id", n.commentId);
        m.put("created_at", n.createdAt);
        m.put("is_read", n.read ? 1 : 0);
        for (CommunityApi.Article a : c.articles) {
            if (a.id == n.articleId) {
                m.put("article", c.articleBrief(a));
            }
        }
        for (CommunityApi.Comment comment : c.comments) {
            if (comment.id == n.commentId) {
                Map<String, Object> cm = c.commentJson(me, comment);
                cm.put("status", comment.deleted ? 0 : 1);
                cm.put("reply_article_comment_id", comment.repliedId);
                if (comment.repliedId != 0) {
                    CommunityApi.Comment replied = c.repliedComment(comment);
                    Map<String, Object> rm = new LinkedHashMap<>();
                    rm.put("id", replied.id);
                    rm.put("user_id", replied.userId);
                    rm.put("content", replied.content);
                    rm.put("user", Map.of("id", replied.userId, "nickname", c.user(replied.userId).nickname));
                    rm.put("status", replied.deleted ? 0 : 1);
                    cm.put("replied_comment", rm);
                    cm.put("top_comment", rm);
                }
                m.put("comment", cm);
            }
        }
        return m;
    }
}

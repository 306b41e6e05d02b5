// Part of the stand-in backend: the community. Topics are seed data; articles, comments, likes,
// follows, blacklists, shielded articles and the notices they create are kept here, and every list
// is computed from them. Reports of users, articles and comments are kept in server.reports.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CommunityApi {
    static final int PAGE_SIZE = 10;
    private static final Map<StubServer, CommunityApi> STATES = new WeakHashMap<>();

    public static class Topic {
        public final int id;
        public final String title;
        public final String alt;
        public final int isHot;

        Topic(int id, String title, String alt, int isHot) {
            this.id = id;
            this.title = title;
            this.alt = alt;
            this.isHot = isHot;
        }
    }

    public static class Article {
        public int id;
        public int userId;
        public int topicId;
        public String title = "";
        public String content = "";
        public List<String> pic = new ArrayList<>();
        public String video = "";
        public int visibility;
        public String prov = "", city = "", district = "", addr = "";
        public String createdAt;
        public long created;
        public boolean deleted;
    }

    public static class Comment {
        public int id;
        public int articleId;
        public int userId;
        /** The top-level comment this one replies under (0: a comment on the article). */
        public int pid;
        /** The comment this one answers (0: none). */
        public int repliedId;
        public String content;
        public String createdAt;
        public boolean deleted;
    }

    public static class Laud {
        public int id;
        public int userId;
        public int articleId;
        public int commentId;
        public String createdAt;
    }

    public static class Follow {
        public int id;
        public int userId;
        public int obUserId;
        public String createdAt;
    }

    /** A notice for toUser: kind laud, comment, follow or basic. */
    public static class Notice {
        public int id;
        public String kind;
        public int toUserId;
        public int fromUserId;
        public int articleId;
        public int commentId;
        public int laudId;
        public String title = "";
        public String content = "";
        public String createdAt;
        public boolean read;
        public boolean deleted;
    }

    final StubServer server;
    public final List<Topic> topics = new ArrayList<>();
    public final List<Article> articles = new CopyOnWriteArrayList<>();
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    public final List<Laud> lauds = new CopyOnWriteArrayList<>();
    public final List<Follow> follows = new CopyOnWriteArrayList<>();
    public final List<Notice> notices = new CopyOnWriteArrayList<>();
    public final Map<Integer, Set<Integer>> followedTopics = new HashMap<>();
    public final Map<Integer, Set<Integer>> blacklists = new HashMap<>();
    public final Map<Integer, Set<Integer>> shielded = new HashMap<>();

    CommunityApi(StubServer server) {
        this.server = server;
        topics.add(new Topic(41, "日常", "记录两个人的小日子", 1));
        topics.add(new Topic(42, "约会", "周末去哪儿，吃什么", 1));
        topics.add(new Topic(43, "异地恋", "隔着屏幕也要好好爱", 0));
        topics.add(new Topic(44, "纪念日", "值得记住的每一天", 0));
        topics.add(new Topic(45, "情感树洞", "说出你的心事", 0));
    }

    /** The community state of a running stand-in server. */
    public static synchronized CommunityApi of(StubServer server) {
        return STATES.get(server);
    }

    static void register(StubServer server) {
        CommunityApi api = new CommunityApi(server);
        synchronized (CommunityApi.class) {
            STATES.put(server, api);
        }
        api.routes();
        SocialApi.register(server, api);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int intParam(StubServer.Call call, String name) throws StubServer.Fail {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("参数错误 " + name);
        }
    }

    /** An optional id: absent, empty, "null", 0 or -1 all give 0. */
    static int optId(StubServer.Call call, String name) {
        try {
            return Math.max(0, Integer.parseInt(call.params.getOrDefault(name, "0")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> List<T> page(StubServer.Call call, List<T> all) {
        int page = optId(call, "page");
        return all.subList(Math.min(all.size(), page * PAGE_SIZE), Math.min(all.size(), (page + 1) * PAGE_SIZE));
    }

    static Set<Integer> setOf(Map<Integer, Set<Integer>> map, int userId) {
        synchronized (map) {
            return map.computeIfAbsent(userId, k -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
        }
    }

    Topic topic(int id) throws StubServer.Fail {
        for (Topic topic : topics) {
            if (topic.id == id) {
                return topic;
            }
        }
        throw new StubServer.Fail("话题不存在");
    }

    Article article(int id) throws StubServer.Fail {
        for (Article article : articles) {
            if (article.id == id && !article.deleted) {
                return article;
            }
        }
        throw new StubServer.Fail("动态不存在");
    }

    Comment comment(int id) throws StubServer.Fail {
        for (Comment comment : comments) {
            if (comment.id == id && !comment.deleted) {
                return comment;
            }
        }
        throw new StubServer.Fail("评论不存在");
    }

    StubServer.User user(int id) throws StubServer.Fail {
        StubServer.User user = server.userById(id);
        if (user == null) {
            throw new StubServer.Fail("用户不存在");
        }
        return user;
    }

    boolean follows(int userId, int obUserId) {
        return follows.stream().anyMatch(f -> f.userId == userId && f.obUserId == obUserId);
    }

    /** Whether viewer may see the article: 0 everyone, 1 all but the author's partner, 2 the author. */
    boolean visible(StubServer.User viewer, Article a) {
        if (a.deleted) {
            return false;
        }
        if (a.userId == viewer.id || a.visibility == 0) {
            return true;
        }
        return a.visibility == 1 && (viewer.partner == null || viewer.partner.id != a.userId);
    }

    /** What viewer's feeds show: visible, not shielded, not by a blacklisted author; newest first. */
    List<Article> feed(StubServer.User viewer, Predicate<Article> filter) {
        Set<Integer> black = setOf(blacklists, viewer.id);
        Set<Integer> hidden = setOf(shielded, viewer.id);
        return articles.stream()
                .filter(a -> visible(viewer, a) && !hidden.contains(a.id) && !black.contains(a.userId) && filter.test(a))
                .sorted(Comparator.comparingLong((Article a) -> a.created).thenComparingInt(a -> a.id).reversed())
                .collect(Collectors.toList());
    }

    List<Comment> liveComments(int articleId) {
        return comments.stream().filter(c -> c.articleId == articleId && !c.deleted).collect(Collectors.toList());
    }

    long laudCount(int articleId, int commentId) {
        return lauds.stream().filter(l -> l.articleId == articleId && l.commentId == commentId).count();
    }

    boolean lauded(int userId, int articleId, int commentId) {
        return lauds.stream().anyMatch(l -> l.userId == userId && l.articleId == articleId && l.commentId == commentId);
    }

    int partakeTimes(Topic topic) {
        return (int) articles.stream().filter(a -> a.topicId == topic.id && !a.deleted).count();
    }

    Map<String, Object> topicJson(StubServer.User viewer, Topic t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("alt", t.alt);
        m.put("is_hot", t.isHot);
        m.put("pic", "");
        m.put("pic_thumb", "");
        m.put("bg", "");
        m.put("partake_times", partakeTimes(t));
        m.put("follow_status", viewer != null && setOf(followedTopics, viewer.id).contains(t.id) ? 1 : 0);
        return m;
    }

    static Map<String, Object> userJson(StubServer.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nickname", u.nickname);
        m.put("head_portrait", u.headPortrait);
        m.put("sex", u.sex);
        m.put("is_vip", u.vip);
        m.put("is_admin", 0);
        return m;
    }

    /** An article as the lists and the detail read it, seen by viewer. */
    Map<String, Object> articleJson(StubServer.User viewer, Article a) throws StubServer.Fail {
        Map<String, Object> m = new LinkedHashMap<>();
        Topic t = topic(a.topicId);
        long likes = laudCount(a.id, 0);
        int commentCount = liveComments(a.id).size();
        m.put("id", a.id);
        m.put("user_id", a.userId);
        m.put("article_topic_id", a.topicId);
        m.put("visibility", a.visibility);
        m.put("title", a.title);
        m.put("content", a.content);
        m.put("video", a.video);
        m.put("video_cover", "");
        m.put("created_at", a.createdAt);
        m.put("topic", Map.of("id", t.id, "title", t.title));
        m.put("user", userJson(user(a.userId)));
        m.put("prov", a.prov);
        m.put("city", a.city);
        m.put("district", a.district);
        m.put("addr", a.addr);
        m.put("c_times", commentCount);
        m.put("l_times", likes);
        m.put("hot_score", likes + commentCount);
        m.put("status", 1);
        m.put("laud_status", lauded(viewer.id, a.id, 0) ? 1 : 0);
        m.put("pic", a.pic);
        m.put("pic_thumb", a.pic);
        m.put("follow_status", follows(viewer.id, a.userId) ? 1 : 0);
        return m;
    }

    /** The short article form of the message lists (pictures as one comma-separated string). */
    Map<String, Object> articleBrief(Article a) throws StubServer.Fail {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("status", 1);
        m.put("title", a.title);
        m.put("content", a.content);
        m.put("pic", String.join(",", a.pic));
        m.put("video", a.video);
        m.put("visibility", a.visibility);
        m.put("user_id", a.userId);
        m.put("user", userJson(user(a.userId)));
        return m;
    }

    Map<String, Object> commentJson(StubServer.User viewer, Comment c) throws StubServer.Fail {
        StubServer.User author = user(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        long likes = laudCount(c.articleId, c.id);
        List<Comment> replies = liveComments(c.articleId).stream().filter(r -> r.pid == c.id).collect(Collectors.toList());
        m.put("id", c.id);
        m.put("user_id", c.userId);
        m.put("pid", c.pid);
        m.put("article_id", c.articleId);
        m.put("content", c.content);
        m.put("created_at", c.createdAt);
        m.put("user", userJson(author));
        m.put("nickname", author.nickname);
        m.put("head_portrait", author.headPortrait);
        m.put("l_times", likes);
        m.put("c_times", replies.size());
        m.put("hot_score", likes + replies.size());
        m.put("laud_status", lauded(viewer.id, c.articleId, c.id) ? 1 : 0);
        m.put("status", 1);
        if (c.repliedId != 0) {
            StubServer.User replied = user(repliedComment(c).userId);
            m.put("reply_user_id", replied.id);
            m.put("reply_nickname", replied.nickname);
            m.put("replied_user", Map.of("id", replied.id, "nickname", replied.nickname));
        }
        return m;
    }

    Comment repliedComment(Comment c) {
        for (Comment r : comments) {
            if (r.id == c.repliedId) {
                return r;
            }
        }
        return c;
    }

    void notice(String kind, int toUserId, int fromUserId, int articleId, int commentId, int laudId) {
        if (toUserId == fromUserId) {
            return;
        }
        Notice n = new Notice();
        n.id = server.nextId();
        n.kind = kind;
        n.toUserId = toUserId;
        n.fromUserId = fromUserId;
        n.articleId = articleId;
        n.commentId = commentId;
        n.laudId = laudId;
        n.createdAt = now();
        notices.add(n);
    }

    /** A new article by user in the topic (what POST /api/v1/article keeps). */
    public Article publish(StubServer.User user, int topicId, String title, String content, List<String> pic,
                           String video, int visibility) throws StubServer.Fail {
        if (title.isEmpty() && content.isEmpty() && pic.isEmpty() && video.isEmpty()) {
            throw new StubServer.Fail("请输入内容");
        }
        if (visibility > 2) {
            throw new StubServer.Fail("参数错误 visibility");
        }
        Article a = new Article();
        a.userId = user.id;
        a.topicId = topic(topicId).id;
        a.title = title;
        a.content = content;
        a.pic = new ArrayList<>(pic);
        a.video = video;
        a.visibility = visibility;
        a.id = server.nextId();
        a.created = System.nanoTime();
        a.createdAt = now();
        articles.add(a);
        return a;
    }

    private List<Object> articleList(StubServer.User viewer, List<Article> list) throws StubServer.Fail {
        List<Object> out = new ArrayList<>();
        for (Article a : list) {
            out.add(articleJson(viewer, a));
        }
        return out;
    }

    private void routes() {
        // The topic plaza is open to anyone; follow_status is the caller's when logged in.
        server.route("/api/v1/article/topics/1", call -> {
            StubServer.User me = server.usersByToken.get(call.params.getOrDefault("token", ""));
            String keyword = call.params.getOrDefault("keyword", "");
            List<Object> out = new ArrayList<>();
            for (Topic t : page(call, topics.stream().filter(t -> t.title.contains(keyword)).collect(Collectors.toList()))) {
                out.add(topicJson(me, t));
            }
            return out;
        });
        server.route("/api/v1/article/topics/2", call -> {
            StubServer.User me = call.user();
            Set<Integer> mine = setOf(followedTopics, me.id);
            return topics.stream().filter(t -> !mine.contains(t.id))
                    .sorted(Comparator.comparingInt((Topic t) -> -t.isHot))
                    .map(t -> topicJson(me, t)).collect(Collectors.toList());
        });
        server.route("/api/v1/article/topics/3", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            for (int id : new ArrayList<>(setOf(followedTopics, me.id))) {
                out.add(topicJson(me, topic(id)));
            }
            return out;
        });
        server.route("/api/v1/article/topic/one", call -> topicJson(call.user(), topic(intParam(call, "article_topic_id"))));
        server.route("/api/v1/follow/topic/0", call -> {
            StubServer.User me = call.user();
            setOf(followedTopics, me.id).add(topic(intParam(call, "article_topic_id")).id);
            return List.of();
        });
        server.route("/api/v1/follow/topic/1", call -> {
            StubServer.User me = call.user();
            if (!setOf(followedTopics, me.id).remove(intParam(call, "article_topic_id"))) {
                throw new StubServer.Fail("你还没有关注这个话题");
            }
            return List.of();
        });

        server.route("/api/v1/article", call -> {
            StubServer.User me = call.user();
            String pic = call.params.getOrDefault("pic", "");
            Article a = publish(me, intParam(call, "article_topic_id"), call.params.getOrDefault("title", ""),
                    call.params.getOrDefault("content", ""), pic.isEmpty() ? List.of() : Arrays.asList(pic.split(",")),
                    call.params.getOrDefault("video", ""), optId(call, "visibility"));
            a.prov = call.params.getOrDefault("prov", "");
            a.city = call.params.getOrDefault("city", "");
            a.district = call.params.getOrDefault("district", "");
            a.addr = call.params.getOrDefault("addr", "");
            return Map.of("id", a.id);
        });
        server.route("/api/v1/article/recommend/list", call -> {
            StubServer.User me = call.user();
            return articleList(me, page(call, feed(me, a -> true)));
        });
        server.route("/api/v1/article/2", call -> {
            StubServer.User me = call.user();
            int topicId = intParam(call, "article_topic_id");
            List<Article> list = feed(me, a -> a.topicId == topicId);
            if (optId(call, "order_method") == 1) {
                list.sort(Comparator.comparingLong(a -> -(laudCount(a.id, 0) + liveComments(a.id).size())));
            }
            return articleList(me, page(call, list));
        });
        server.route("/api/v1/article/3", call -> {
            StubServer.User me = call.user();
            return articleList(me, page(call, feed(me, a -> follows(me.id, a.userId))));
        });
        server.route("/api/v1/article/4", call -> {
            StubServer.User me = call.user();
            return articleList(me, page(call, feed(me, a -> a.userId == me.id)));
        });
        server.route("/api/v1/article/5", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            for (int id : new ArrayList<>(setOf(shielded, me.id))) {
                Article a = article(id);
                if (visible(me, a)) {
                    out.add(articleJson(me, a));
                }
            }
            return page(call, out);
        });
        server.route("/api/v1/article/6", call -> {
            StubServer.User me = call.user();
            int userId = intParam(call, "user_id");
            return articleList(me, page(call, feed(me, a -> a.userId == userId)));
        });
        server.route("/api/v1/article/detail/one", call -> {
            StubServer.User me = call.user();
            Article a = article(intParam(call, "article_id"));
            if (!visible(me, a)) {
                throw new StubServer.Fail("动态不存在");
            }
            return articleJson(me, a);
        });
        server.route("/api/v1/article/del", call -> {
            StubServer.User me = call.user();
            Article a = article(intParam(call, "article_id"));
            if (a.userId != me.id) {
                throw new StubServer.Fail("只能删除自己的动态");
            }
            a.deleted = true;
            return List.of();
        });
        server.route("/api/v1/article/edit", call -> {
            StubServer.User me = call.user();
            Article a = article(intParam(call, "article_id"));
            int visibility = intParam(call, "visibility");
            if (a.userId != me.id || visibility < 0 || visibility > 2) {
                throw new StubServer.Fail("无法修改这条动态");
            }
            a.visibility = visibility;
            return List.of();
        });
        server.route("/api/v1/article/user/one", call -> {
            StubServer.User me = call.user();
            StubServer.User u = user(intParam(call, "user_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("article_num", articles.stream().filter(a -> a.userId == u.id && visible(me, a)).count());
            m.put("follow_num", follows.stream().filter(f -> f.userId == u.id).count());
            m.put("fans_num", follows.stream().filter(f -> f.obUserId == u.id).count());
            m.put("head_portrait", u.headPortrait);
            m.put("nickname", u.nickname);
            m.put("sex", u.sex);
            m.put("follow_status", follows(me.id, u.id) ? 1 : 0);
            m.put("bg_home", "");
            return m;
        });

        server.route("/api/v1/article/comment", call -> {
            StubServer.User me = call.user();
            Article a = article(intParam(call, "article_id"));
            if (!visible(me, a)) {
                throw new StubServer.Fail("动态不存在");
            }
            Comment c = new Comment();
            c.content = call.param("content");
            c.articleId = a.id;
            c.userId = me.id;
            int repliedId = optId(call, "article_comment_id");
            if (repliedId != 0) {
                Comment replied = comment(repliedId);
                c.repliedId = replied.id;
                c.pid = replied.pid == 0 ? replied.id : replied.pid;
            }
            c.id = server.nextId();
            c.createdAt = now();
            comments.add(c);
            notice("comment", repliedId != 0 ? comment(repliedId).userId : a.userId, me.id, a.id, c.id, 0);
            return Map.of("id", c.id);
        });
        server.route("/api/v1/article/delcomment", call -> {
            StubServer.User me = call.user();
            Comment c = comment(intParam(call, "article_comment_id"));
            if (c.userId != me.id && article(c.articleId).userId != me.id) {
                throw new StubServer.Fail("只能删除自己的评论");
            }
            for (Comment r : comments) {
                if (r.id == c.id || r.pid == c.id) {
                    r.deleted = true;
                }
            }
            return List.of();
        });
        server.route("/api/v1/article/comment/list", call -> {
            StubServer.User me = call.user();
            Article a = article(intParam(call, "article_id"));
            int parent = optId(call, "article_comment_id");
            List<Comment> list = liveComments(a.id).stream().filter(c -> c.pid == parent)
                    .sorted(Comparator.comparingInt((Comment c) -> c.id).reversed()).collect(Collectors.toList());
            if (parent == 0 && optId(call, "order_method") == 1) {
                list.sort(Comparator.comparingLong(c -> -(laudCount(a.id, c.id) + liveComments(a.id).stream().filter(r -> r.pid == c.id).count())));
            }
            List<Object> out = new ArrayList<>();
            for (Comment c : page(call, list)) {
                Map<String, Object> m = commentJson(me, c);
                if (parent == 0) {
                    List<Object> replies = new ArrayList<>();
                    for (Comment r : liveComments(a.id)) {
                        if (r.pid == c.id) {
                            replies.add(commentJson(me, r));
                        }
                    }
                    m.put("commentDataBean", replies);
                }
                out.add(m);
            }
            return out;
        });
        server.route("/api/v1/article/comment/mine", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            List<Comment> mine = comments.stream().filter(c -> c.userId == me.id && !c.deleted)
                    .sorted(Comparator.comparingInt((Comment c) -> c.id).reversed()).collect(Collectors.toList());
            for (Comment c : page(call, mine)) {
                Article a;
                try {
                    a = article(c.articleId);
                } catch (StubServer.Fail gone) {
                    continue;
                }
                Map<String, Object> m = commentJson(me, c);
                m.put("article", articleBrief(a));
                if (c.repliedId != 0) {
                    Comment replied = repliedComment(c);
                    m.put("comment", Map.of("id", replied.id, "user_id", replied.userId, "content", replied.content,
                            "user", Map.of("id", replied.userId, "nickname", user(replied.userId).nickname), "status", replied.deleted ? 0 : 1));
                }
                out.add(m);
            }
            return out;
        });

        server.route("/api/v1/article/laud/0", call -> {
            StubServer.User me = call.user();
            Article a = article(intParam(call, "article_id"));
            int commentId = optId(call, "article_comment_id");
            int toUser = commentId == 0 ? a.userId : comment(commentId).userId;
            if (lauded(me.id, a.id, commentId)) {
                throw new StubServer.Fail("你已经赞过了");
            }
            Laud l = new Laud();
            l.id = server.nextId();
            l.userId = me.id;
            l.articleId = a.id;
            l.commentId = commentId;
            l.createdAt = now();
            lauds.add(l);
            notice("laud", toUser, me.id, a.id, commentId, l.id);
            return List.of();
        });
        server.route("/api/v1/article/laud/1", call -> {
            StubServer.User me = call.user();
            int articleId = intParam(call, "article_id");
            int commentId = optId(call, "article_comment_id");
            for (Laud l : lauds) {
                if (l.userId == me.id && l.articleId == articleId && l.commentId == commentId) {
                    lauds.remove(l);
                    notices.removeIf(n -> n.laudId == l.id);
                    return List.of();
                }
            }
            throw new StubServer.Fail("你还没有点赞");
        });
        server.route("/api/v1/article/laud/mine", call -> {
            StubServer.User me = call.user();
            List<Object> out = new ArrayList<>();
            List<Laud> mine = lauds.stream().filter(l -> l.userId == me.id)
                    .sorted(Comparator.comparingInt((Laud l) -> l.id).reversed()).collect(Collectors.toList());
            for (Laud l : page(call, mine)) {
                Article a;
                try {
                    a = article(l.articleId);
                } catch (StubServer.Fail gone) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_id", l.userId);
                m.put("article_id", l.articleId);
                m.put("article_comment_id", l.commentId);
                m.put("created_at", l.createdAt);
                m.put("article", articleJson(me, a));
                if (l.commentId != 0) {
                    m.put("comment", commentJson(me, comment(l.commentId)));
                }
                out.add(m);
            }
            return out;
        });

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
            Notice n = new Notice();
            n.id = server.nextId();
            n.kind = "basic";
            n.toUserId = user.id;
            n.articleId = optId(call, "article_id");
            n.title = "举报已收到";
            n.content = "我们已收到你的举报，会尽快核实处理。";
            n.createdAt = now();
            notices.add(n);
            return List.of();
        });
    }
}

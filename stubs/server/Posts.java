// Part of the stand-in for the app's backend (stubs/server): the posts ("security loop"), their comments and
// replies, likes, follows and fans, and the comment lists shared with the console's reports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Server.fail;
import static server.Server.obj;
import static server.Server.ok;
import static server.Server.page;
import static server.Server.url;

/**
 * Registers handlers that read and change the Store's posts, comments, replies, likes and follow
 * pairs. A post's content is a JSON array of type/Content blocks: publish filters it, text
 * searches it, and absolutize rewrites its pictures as absolute URLs. Follows are kept as
 * "follower>followed" strings. A reply only gets a parent comment if the sender has first listed
 * comments through GetCommentList, because that call records the post they last viewed.
 */
class Posts {
    private final Store db;

    Posts(Server s) {
        db = s.db;
        s.on("/SafetySubject/Circle/GetCircleType", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.CircleType t : db.seed.circleTypes) out.add(obj("id", t.id, "name", t.name));
            return ok(out);
        });
        s.on("/SafetySubject/Circle/GetCircleList", true, r -> {
            Store.CircleType type = null;
            for (Store.CircleType t : db.seed.circleTypes) if (t.id.equals(r.p("id"))) type = t;
            if (type == null) return fail("分类不存在");
            List<Store.Post> found = new ArrayList<>();
            for (Store.Post p : newest()) if (type.all || type.id.equals(p.typeId)) found.add(p);
            return ok(rows(r, page(found, r.i("pageSize", 0), r.i("pageCount", 10))));
        });
        s.on("/SafetySubject/Circle/GetCircleListForKey", true, r -> {
            String key = r.p("key");
            if (key == null || key.trim().isEmpty()) return fail("请输入搜索关键字");
            List<Store.Post> found = new ArrayList<>();
            for (Store.Post p : newest()) {
                if (p.title.contains(key.trim()) || text(p).contains(key.trim())
                        || String.valueOf(Store.display(db.users.get(p.userId))).contains(key.trim())) found.add(p);
            }
            return ok(rows(r, page(found, r.i("pageSize", 0), r.i("pageCount", 10))));
        });
        s.on("/SafetySubject/Circle/GetUserCircleList", true, r -> {
            String userId = r.has("userId") ? r.p("userId") : r.user.id;
            if (!db.users.containsKey(userId)) return fail("用户不存在");
            List<Store.Post> found = new ArrayList<>();
            for (Store.Post p : newest()) if (p.userId.equals(userId)) found.add(p);
            return ok(rows(r, found));
        });
        s.on("/SafetySubject/Circle/GetArticleCount", true, r -> {
            Map<String, Object> m = ok(db.posts.size());
            m.put("totalCount", db.posts.size());
            return m;
        });
        s.on("/SafetySubject/Circle/PublishCircle", true, this::publish);
        s.on("/SafetySubject/Subject/GetSubjectForId", true, r -> {
            Store.Post p = db.posts.get(String.valueOf(r.p("id")));
            if (p == null) return fail("文章不存在或已删除");
            p.views++;
            Store.User author = db.users.get(p.userId);
            return ok(obj("subject", obj("id", p.id, "optor", Store.display(author), "optorCode", p.userId,
                    "title", p.title, "createTime", Store.time(p.time), "viewCount", p.views,
                    "content", absolutize(r, p.content), "imgUrl", url(r, p.imgUrl))));
        });
        s.on("/SafetySubject/Circle/GetCirclePraise", true, r -> {
            Store.Post p = db.posts.get(String.valueOf(r.p("id")));
            if (p == null) return fail("文章不存在或已删除");
            return ok(p.likes.contains(r.user.id) ? 1 : 0);
        });
        s.on("/SafetySubject/Circle/SetPraise", true, r -> {
            Store.Post p = db.posts.get(String.valueOf(r.p("id")));
            if (p == null) return fail("文章不存在或已删除");
            if (Boolean.parseBoolean(r.p("value"))) p.likes.add(r.user.id);
            else p.likes.remove(r.user.id);
            return ok(p.likes.size());
        });
        s.on("/SafetySubject/Circle/AddComment", true, this::addComment);
        s.on("/SafetySubject/Subject/GetCommentList", true, r -> {
            String entity = String.valueOf(r.p("entityId"));
            db.lastViewed.put(r.user.id, entity);
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : commentsOf(db, entity, false)) {
                Store.User u = db.users.get(c.userId);
                List<Object> nodes = new ArrayList<>();
                for (Store.Reply rp : db.replies) {
                    if (c.id.equals(rp.commentId)) {
                        Store.User from = db.users.get(rp.from);
                        nodes.add(obj("userName", Store.display(from), "userId", rp.from, "toUserName", Store.display(u),
                                "content", rp.content, "createTime", Store.time(rp.time), "headUrl", url(r, from == null ? null : from.headUrl)));
                    }
                }
                out.add(obj("id", c.id, "userId", c.userId, "userName", Store.display(u), "headUrl", url(r, u == null ? null : u.headUrl),
                        "content", c.content, "createTime", Store.time(c.time), "tagCode", c.tagCode, "tagName", c.tagName,
                        "isFollow", db.follows(r.user.id, c.userId), "nodes", nodes));
            }
            return ok(r.has("pageCount") ? page(out, r.i("pageSize", 0), r.i("pageCount", 10)) : out);
        });
        s.on("/SafetySubject/Subject/GetCommentCount", true, r -> ok(commentsOf(db, String.valueOf(r.p("entityId")), false).size()));
        s.on("/SafetySubject/Subject/GetCommentAdmin", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : commentsOf(db, String.valueOf(r.p("entityId")), true)) {
                out.add(obj("id", c.id, "content", c.content, "userName", Store.display(db.users.get(c.userId)),
                        "userType", c.userType, "createTime", Store.time(c.time)));
            }
            return ok(out);
        });
        s.on("/SafetySubject/Circle/GetToComment", true, r -> {
            List<Store.Reply> mine = new ArrayList<>();
            for (Store.Reply rp : db.replies) if (r.user.id.equals(rp.to)) mine.add(rp);
            mine.sort(Comparator.comparingLong((Store.Reply rp) -> rp.time).reversed());
            List<Object> out = new ArrayList<>();
            for (Store.Reply rp : page(mine, r.i("pageIndex", 1) - 1, 10)) {
                Store.User from = db.users.get(rp.from);
                out.add(obj("niceName", Store.display(from), "optorCode", rp.from, "headUrl", url(r, from == null ? null : from.headUrl),
                        "content", rp.content, "time_name", Store.time(rp.time), "isFollow", db.follows(r.user.id, rp.from) ? "1" : "0"));
            }
            return ok(out);
        });
        s.on("/SafetySubject/Circle/GetCircleFollow", true, r -> ok(db.follows(r.user.id, String.valueOf(r.p("id"))) ? "1" : "0"));
        s.on("/SafetySubject/Circle/SetFollowUser", true, r -> {
            String other = r.p("followUser");
            if (other == null || !db.users.containsKey(other)) return fail("用户不存在");
            if (other.equals(r.user.id)) return fail("不能关注自己");
            db.follows.add(r.user.id + ">" + other);
            return ok("1");
        });
        s.on("/SafetySubject/Circle/RemoveFollowUser", true, r -> {
            String other = r.p("followUser");
            if (other == null || !db.users.containsKey(other)) return fail("用户不存在");
            db.follows.remove(r.user.id + ">" + other);
            return ok("0");
        });
        s.on("/SafetySubject/Circle/GetFansCount", true, r -> {
            String id = r.has("userId") ? r.p("userId") : r.user.id;
            if (!db.users.containsKey(id)) return fail("用户不存在");
            int fans = 0, following = 0;
            for (String f : db.follows) {
                if (f.endsWith(">" + id)) fans++;
                if (f.startsWith(id + ">")) following++;
            }
            return ok(Accounts.list(String.valueOf(fans), String.valueOf(following)));
        });
        s.on("/SafetySubject/Shelters/GetFans", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.User u : db.users.values()) {
                if (db.follows(u.id, r.user.id)) {
                    out.add(obj("fansId", u.id, "fansName", Store.display(u), "fansPhone", u.phone, "headUrl", url(r, u.headUrl),
                            "isFollow", String.valueOf(db.follows(r.user.id, u.id))));
                }
            }
            return ok(page(out, r.i("pageIndex", 0), 10));
        });
        s.on("/SafetySubject/Shelters/GetFollowUserList", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.User u : db.users.values()) {
                if (db.follows(r.user.id, u.id)) {
                    out.add(obj("followerId", u.id, "followerName", Store.display(u), "followerPhone", u.phone, "headUrl", url(r, u.headUrl)));
                }
            }
            return ok(page(out, r.i("pageIndex", 0), 10));
        });
    }

    private List<Store.Post> newest() {
        List<Store.Post> all = new ArrayList<>(db.posts.values());
        all.sort(Comparator.comparingLong((Store.Post p) -> p.time).reversed());
        return all;
    }

    private List<Object> rows(Server.Req r, List<Store.Post> posts) {
        List<Object> out = new ArrayList<>();
        for (Store.Post p : posts) {
            Store.User u = db.users.get(p.userId);
            List<String> imgs = new ArrayList<>();
            for (JsonElement e : blocks(p.content)) {
                if (e.isJsonObject() && "img".equalsIgnoreCase(field(e, "type"))) imgs.add(field(e, "Content"));
            }
            out.add(obj("id", p.id, "typeId", p.typeId, "optorCode", p.userId, "title", p.title, "createTime", Store.time(p.time),
                    "content", absolutize(r, p.content), "niceName", u == null ? null : u.nikename, "phone", u == null ? null : u.phone,
                    "headUrl", url(r, u == null ? null : u.headUrl), "imgUrl", url(r, p.imgUrl),
                    "imgUrl2", imgs.size() > 0 ? url(r, imgs.get(0)) : null, "imgUrl3", imgs.size() > 1 ? url(r, imgs.get(1)) : null,
                    "viewCount", p.views, "likeCount", p.likes.size(), "cmtCount", commentsOf(db, p.id, false).size()));
        }
        return out;
    }

    private static JsonArray blocks(String content) {
        try {
            JsonElement e = new JsonParser().parse(content);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    private static String field(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String text(Store.Post p) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : blocks(p.content)) if (e.isJsonObject() && "text".equalsIgnoreCase(field(e, "type"))) sb.append(field(e, "Content")).append('\n');
        return sb.toString();
    }

    private static String absolutize(Server.Req r, String content) {
        JsonArray arr = blocks(content);
        for (JsonElement e : arr) {
            if (e.isJsonObject() && "img".equalsIgnoreCase(field(e, "type"))) e.getAsJsonObject().addProperty("Content", url(r, field(e, "Content")));
        }
        return arr.toString();
    }

    private Object publish(Server.Req r) {
        String title = r.p("title");
        if (title == null || title.trim().isEmpty()) return fail("标题不能为空");
        String cover = r.p("imgUrl");
        if (cover == null || cover.trim().isEmpty()) return fail("请上传封面");
        JsonArray content = new JsonArray();
        for (JsonElement e : blocks(String.valueOf(r.p("content")))) {
            if (e.isJsonObject() && !field(e, "Content").trim().isEmpty()) {
                content.add(obj2(field(e, "type"), field(e, "Content")));
            }
        }
        if (content.size() == 0) return fail("文章内容不能为空");
        Store.Post p = new Store.Post();
        p.id = db.id();
        p.typeId = r.has("typeId") ? r.p("typeId") : null;
        p.userId = r.user.id;
        p.title = title.trim();
        p.imgUrl = cover;
        p.content = content.toString();
        p.time = System.currentTimeMillis();
        db.posts.put(p.id, p);
        return ok(p.id);
    }

    private static JsonElement obj2(String type, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("Content", content);
        return o;
    }

    /**
     * A comment on a post, or (useSceneType=1 with toUserId) a reply addressed to the user named by id, sent by the
     * caller; the reply is filed under that user's latest comment on the post the caller last opened, if there is one.
     */
    private Object addComment(Server.Req r) {
        String content = r.p("content");
        if (content == null || content.trim().isEmpty()) return fail("评论内容不能为空");
        String id = String.valueOf(r.p("id"));
        long now = System.currentTimeMillis();
        if (r.has("toUserId")) {
            if (!db.users.containsKey(id)) return fail("回复的用户不存在");
            Store.Reply rp = new Store.Reply();
            rp.from = r.user.id;
            rp.to = id;
            rp.content = content.trim();
            rp.time = now;
            String entity = db.lastViewed.get(r.user.id);
            List<Store.Comment> onPost = entity == null ? Collections.<Store.Comment>emptyList() : commentsOf(db, entity, false);
            for (Store.Comment c : onPost) {
                if (c.userId.equals(id)) {
                    rp.commentId = c.id;
                    break;
                }
            }
            db.replies.add(rp);
            return ok("1");
        }
        if (!db.posts.containsKey(id)) return fail("文章不存在或已删除");
        Store.Comment c = new Store.Comment();
        c.id = db.id();
        c.entityId = id;
        c.userId = r.user.id;
        c.content = content.trim();
        c.time = now;
        db.comments.add(c);
        return ok(c.id);
    }

    /** Comments on an entity, newest first: the ordinary ones, or those by a manager or security staff. */
    static List<Store.Comment> commentsOf(Store db, String entityId, boolean managers) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : db.comments) {
            if (c.entityId.equals(entityId) && (c.userType != 0) == managers) out.add(c);
        }
        out.sort(Comparator.comparingLong((Store.Comment c) -> c.time).reversed());
        return out;
    }
}

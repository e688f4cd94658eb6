// Part of the stand-in for the app's backend (stubs/server): its in-memory state, seeded from seed.json.
package server;

import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    static class User {
        String id, phone, password, nikename, realName, headUrl, complexId, areaId, houseId, faceStateMsg;
        int isadmin, issecurity, isguide;
    }

    static class House {
        String id, bur;
    }

    static class Area {
        String id, name;
        List<House> houses = new ArrayList<>();
    }

    static class Env {
        String temperature, humidity, co2ppm, o2ppm, existCount, allowCount;
        List<String> imgs = new ArrayList<>();
    }

    static class Complex {
        String id, name, province, city, region;
        Env environment;
        List<Area> areas = new ArrayList<>();
    }

    static class Place {
        String id, name, typeName, address, num, lat, lng, allowCount, existCount;
        List<String> imgs = new ArrayList<>();
        Env env;
    }

    static class WxUser {
        String code, openid, unionid, nickname, country, province, city, headimgurl, userId, accessToken;
        int sex;
    }

    static class CircleType {
        String id, name;
        boolean all;
    }

    static class Post {
        String id, typeId, userId, title, imgUrl, content;
        List<Map<String, String>> blocks;
        long ago, time;
        int views;
        Set<String> likes = new HashSet<>();
    }

    static class Reply {
        String from, to, content, commentId;
        long ago, time;
    }

    static class Comment {
        String id, entityId, userId, content, tagCode, tagName;
        int userType;
        long ago, time;
        List<Reply> replies = new ArrayList<>();
    }

    static class Report {
        String id, kind, complexId, userId, title, content;
        List<String> imgs = new ArrayList<>();
        long ago, time;
        int handled;
        Set<String> likes = new HashSet<>();
    }

    static class Notice {
        String id, content;
        long ago, time;
        Set<String> readBy = new HashSet<>();
    }

    static class Feedback {
        String id, userId, content, reply;
        int isread = 1;
        long ago, time;
    }

    static class Named {
        String id, name, code, type, text, mobile;
    }

    static class Point {
        String id, complexId, name, mac;
    }

    static class Item {
        String id, name, kind;
    }

    static class Project {
        String id, pointId, name, mac;
        List<String> items;
        List<Item> list = new ArrayList<>();
    }

    static class Plan {
        String id, complexId, creatorId, name, time, users;
        long ago, created;
        List<Project> projects = new ArrayList<>();
    }

    static class Result {
        String date, itemId, projectId, result, content, urls, userId;
    }

    static class Device {
        String did, complexId, group, tname, cname, tcode, state;
    }

    static class Event {
        String kind, complexId;
        int slot, userType, count = 1;
        long ago, time;
    }

    static class Help {
        String id, userId, title, content;
        List<String> imgs;
        int type;
        long time;
    }

    static class Combat {
        int state, schedule;
    }

    static class Update {
        int versioncode, forceupdate, channel;
        String versionname, appname, updatetip, file;
    }

    static class Upload {
        String type;
        byte[] data;
    }

    static class Seed {
        List<Complex> complexes = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<WxUser> wechat = new ArrayList<>();
        List<CircleType> circleTypes = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<List<String>> follows = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Feedback> feedback = new ArrayList<>();
        List<Report> reports = new ArrayList<>();
        List<Named> opinionTypes = new ArrayList<>();
        List<Named> suspiciousTypes = new ArrayList<>();
        List<Point> points = new ArrayList<>();
        List<Named> itemTypes = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        List<Place> bombproofs = new ArrayList<>();
        List<Place> shelters = new ArrayList<>();
        double nearKm = 30;
        Map<String, Combat> combat = new HashMap<>();
        Map<String, List<Map<String, String>>> weather = new HashMap<>();
        List<Named> helpMobiles = new ArrayList<>();
        List<Named> seekHelp = new ArrayList<>();
        Update update;
    }

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, Long> smsSentAt = new HashMap<>();
    final Map<String, WxUser> wxByOpenid = new LinkedHashMap<>();
    final Set<String> wxCodesSpent = new HashSet<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Reply> replies = new ArrayList<>();
    final Set<String> follows = new HashSet<>();
    final Map<String, String> lastViewed = new HashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Plan> plans = new LinkedHashMap<>();
    final List<Result> results = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final List<Help> helps = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    long smsIntervalMs = 60_000;
    private int nextId = 1000;

    Store(String json) {
        seed = new Gson().fromJson(json, Seed.class);
        long now = System.currentTimeMillis();
        for (User u : seed.users) users.put(u.id, u);
        for (WxUser w : seed.wechat) wxByOpenid.put(w.openid, w);
        for (Post p : seed.posts) {
            p.time = now - p.ago * 60_000;
            p.content = new Gson().toJson(p.blocks);
            posts.put(p.id, p);
        }
        for (Comment c : seed.comments) {
            c.id = id();
            c.time = now - c.ago * 60_000;
            comments.add(c);
            for (Reply r : c.replies) {
                r.to = c.userId;
                r.commentId = c.id;
                r.time = now - r.ago * 60_000;
                replies.add(r);
            }
        }
        for (List<String> f : seed.follows) follows.add(f.get(0) + ">" + f.get(1));
        for (Notice n : seed.notices) {
            n.id = id();
            n.time = now - n.ago * 60_000;
            event("service", 5, null, 0, n.time);
        }
        for (Feedback f : seed.feedback) {
            f.id = id();
            f.time = now - f.ago * 60_000;
            feedback.add(f);
        }
        for (Report r : seed.reports) {
            r.id = id();
            r.time = now - r.ago * 60_000;
            reports.put(r.id, r);
        }
        for (Plan p : seed.plans) {
            p.id = id();
            p.created = now - p.ago * 60_000;
            for (Project pr : p.projects) {
                Point pt = point(pr.pointId);
                pr.id = id();
                pr.name = pt.name;
                pr.mac = pt.mac;
                for (String t : pr.items) {
                    Named type = named(seed.itemTypes, t);
                    Item it = new Item();
                    it.id = id();
                    it.name = type.name;
                    it.kind = type.type;
                    pr.list.add(it);
                }
            }
            plans.put(p.id, p);
        }
        for (Event e : seed.events) {
            e.time = now - e.ago * 60_000;
            events.add(e);
        }
    }

    static String load(String path) throws IOException {
        if (path == null) path = System.getProperty("wpad.seed");
        if (path != null) return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }
        Path file = Paths.get("stubs", "server", "seed.json");
        if (Files.exists(file)) return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        throw new FileNotFoundException("seed.json not found: set -Dwpad.seed=<file>");
    }

    String id() {
        return String.valueOf(nextId++);
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    Complex complex(String id) {
        for (Complex c : seed.complexes) if (c.id.equals(id)) return c;
        return null;
    }

    Area area(String id) {
        for (Complex c : seed.complexes) for (Area a : c.areas) if (a.id.equals(id)) return a;
        return null;
    }

    House house(String id) {
        for (Complex c : seed.complexes) for (Area a : c.areas) for (House h : a.houses) if (h.id.equals(id)) return h;
        return null;
    }

    Area areaOfHouse(String houseId) {
        for (Complex c : seed.complexes) for (Area a : c.areas) for (House h : a.houses) if (h.id.equals(houseId)) return a;
        return null;
    }

    Point point(String id) {
        for (Point p : seed.points) if (p.id.equals(id)) return p;
        return null;
    }

    static Named named(List<Named> list, String id) {
        for (Named n : list) if (n.id.equals(id)) return n;
        return null;
    }

    boolean follows(String from, String to) {
        return follows.contains(from + ">" + to);
    }

    void event(String kind, int slot, String complexId, int userType, long time) {
        Event e = new Event();
        e.kind = kind;
        e.slot = slot;
        e.complexId = complexId;
        e.userType = userType;
        e.time = time;
        events.add(e);
    }

    static String display(User u) {
        if (u == null) return null;
        if (u.nikename != null && !u.nikename.isEmpty()) return u.nikename;
        if (u.realName != null && !u.realName.isEmpty()) return u.realName;
        return mask(u.phone);
    }

    static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }
}

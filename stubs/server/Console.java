// Part of the stand-in for the app's backend (stubs/server): the management console — inspection templates, plans
// and results, security and suspicious reports with their handling, event statistics and device states.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Server.fail;
import static server.Server.obj;
import static server.Server.ok;
import static server.Server.page;
import static server.Server.url;

class Console {
    private final Store db;

    Console(Server s) {
        db = s.db;
        s.on("/SafetySubject/InspectTemp/GetInspectionPoint", true, r -> {
            String complexId = r.p("complexId");
            if (complexId == null || complexId.isEmpty()) return fail("请先设置所在小区");
            List<Object> out = new ArrayList<>();
            for (Store.Point p : db.seed.points) if (p.complexId.equals(complexId)) out.add(obj("id", p.id, "name", p.name));
            return ok(out);
        });
        s.on("/SafetySubject/InspectTemp/InspectType", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Named t : db.seed.itemTypes) out.add(obj("id", t.id, "name", t.name, "type", t.type));
            return ok(out);
        });
        s.on("/SafetySubject/InspectTemp/AddInspect", true, this::addPlan);
        s.on("/SafetySubject/InspectTemp/DelInspection", true, r -> {
            Store.Plan p = db.plans.get(String.valueOf(r.p("id")));
            if (p == null) return fail("巡检计划不存在");
            if (r.user.isadmin == 0 && !r.user.id.equals(p.creatorId)) return fail("无权删除该计划");
            db.plans.remove(p.id);
            return ok(p.id);
        });
        s.on("/SafetySubject/InspectTemp/GetMyInspectType", true, this::plans);
        s.on("/SafetySubject/Inspect/GetMyInspectType", true, this::plans);
        s.on("/SafetySubject/InspectTemp/GetInspectionPlan", true, r -> plan(r, null));
        s.on("/SafetySubject/Inspect/GetInspectionPlan", true, r -> plan(r, Store.day(System.currentTimeMillis())));
        s.on("/SafetySubject/Inspect/SetInspection", true, this::inspect);
        s.on("/SafetySubject/Inspect/GetInspectLog", true, this::log);
        s.on("/SafetySubject/Inspect/GetInspectionLogDetail", true, r -> {
            String date = r.p("date");
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}.*")) return fail("日期格式不正确");
            date = date.substring(0, 10);
            List<Object> out = new ArrayList<>();
            for (Store.Plan p : plansOf(String.valueOf(r.p("complexId")), date)) for (Store.Project pr : p.projects) out.add(project(r, p, pr, date));
            return ok(out);
        });

        s.on("/SafetySubject/Safe/GetSafeList", true, r -> ok(page(reports(r, "safe"), r.i("pageSize", 0), r.i("pageCount", 10))));
        s.on("/SafetySubject/Suspicious/GetSuspiciousList", true, r -> ok(page(reports(r, "suspicious"), r.i("pageSize", 0), r.i("pageCount", 10))));
        s.on("/SafetySubject/Safe/PublishSafe", true, r -> publish(r, "safe", 1));
        s.on("/SafetySubject/Suspicious/PublishSuspicious", true, r -> publish(r, "suspicious", 2));
        s.on("/SafetySubject/Safe/SetPraise", true, r -> {
            Store.Report rep = db.reports.get(String.valueOf(r.p("id")));
            if (rep == null) return fail("举报不存在");
            if (Boolean.parseBoolean(r.p("value"))) rep.likes.add(r.user.id);
            else rep.likes.remove(r.user.id);
            return ok(rep.likes.size());
        });
        s.on("/SafetySubject/Safe/SuspiciousType", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Named n : db.seed.opinionTypes) out.add(obj("name", n.name, "code", n.code));
            return ok(out);
        });
        s.on("/SafetySubject/Suspicious/SuspiciousType", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Named n : db.seed.suspiciousTypes) out.add(obj("name", n.name, "code", n.code, "check", false));
            return ok(out);
        });
        s.on("/SafetySubject/Safe/AddComment", true, this::comment);
        s.on("/SafetySubject/Suspicious/AddComment", true, this::comment);

        s.on("/SafetyStatistics/Events/GetInspectForCar", true, r -> ok(counts(r, "car", 3)));
        s.on("/SafetyStatistics/Events/GetInspectForUser", true, r -> ok(counts(r, "user", 6)));
        s.on("/SafetyStatistics/Events/GetInspectForServcie", true, r -> ok(counts(r, "service", 9)));
        s.on("/SafetyStatistics/Events/GetInspectForSecurity", true, r -> {
            Map<String, Object> data = counts(r, "security", 4);
            long[] period = period(r.i("type", 1));
            int owner = 0, guard = 0;
            for (Store.Event e : events(r, "security", period)) {
                if (e.slot != 0) continue;
                if (e.userType == 1) guard += e.count;
                else owner += e.count;
            }
            data.put("0", Accounts.list(obj("userType", 0, "itemCount", owner), obj("userType", 1, "itemCount", guard)));
            return ok(data);
        });
        s.on("/Devices/Device/GetDevicesSate", true, r -> {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Store.Device d : db.seed.devices) {
                if (!d.complexId.equals(r.user.complexId)) continue;
                List<Object> g = groups.get(d.group);
                if (g == null) groups.put(d.group, g = new ArrayList<>());
                g.add(obj("did", d.did, "tname", d.tname, "cname", d.cname, "tcode", d.tcode, "state", d.state));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : groups.entrySet()) out.add(obj("title", e.getKey(), "data", e.getValue()));
            return ok(out);
        });
    }

    private static String today() {
        return Store.day(System.currentTimeMillis());
    }

    private Object addPlan(Server.Req r) {
        if (r.user.isadmin == 0) return fail("无权创建巡检计划");
        if (r.user.complexId == null) return fail("请先设置所在小区");
        JsonObject q = Server.json(r);
        String name = r.p("taskname"), time = r.p("tasktime"), users = r.p("taskusers");
        if (name == null || name.trim().isEmpty()) return fail("请输入计划名称");
        if (users == null || users.trim().isEmpty()) return fail("请输入负责人");
        if (time == null || !time.trim().matches("(\\d{4}-\\d{2}-\\d{2} )?\\d{1,2}:\\d{2}(:\\d{2})?")) return fail("请选择巡检时间");
        String[] hm = time.trim().substring(time.trim().indexOf(' ') + 1).split(":");
        Store.Plan plan = new Store.Plan();
        plan.id = db.id();
        plan.complexId = r.user.complexId;
        plan.creatorId = r.user.id;
        plan.name = name.trim();
        plan.users = users.trim();
        plan.time = String.format("%02d:%s", Integer.parseInt(hm[0]), hm[1]);
        plan.created = System.currentTimeMillis();
        JsonElement list = q.get("taskprojectlist");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Store.Project pr = new Store.Project();
                pr.id = db.id();
                pr.pointId = str(o, "projectid");
                Store.Point pt = db.point(String.valueOf(pr.pointId));
                pr.name = pt != null ? pt.name : str(o, "projectname");
                pr.mac = pt != null ? pt.mac : null;
                JsonElement items = o.get("projectitemlist");
                if (items != null && items.isJsonArray()) {
                    for (JsonElement ie : items.getAsJsonArray()) {
                        JsonObject io = ie.getAsJsonObject();
                        Store.Named type = Store.named(db.seed.itemTypes, String.valueOf(str(io, "itemid")));
                        Store.Item it = new Store.Item();
                        it.id = db.id();
                        it.name = type != null ? type.name : str(io, "itemname");
                        it.kind = type != null ? type.type : "1".equals(str(io, "itemtype")) ? "1" : "0";
                        pr.list.add(it);
                    }
                }
                if (pr.name == null || pr.list.isEmpty()) return fail("巡检点和巡检事项不能为空");
                plan.projects.add(pr);
            }
        }
        if (plan.projects.isEmpty()) return fail("请添加巡检点");
        db.plans.put(plan.id, plan);
        return ok(plan.id);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Plans of a community that existed on the given day (all when day is null), by time of day. */
    private List<Store.Plan> plansOf(String complexId, String day) {
        List<Store.Plan> out = new ArrayList<>();
        for (Store.Plan p : db.plans.values()) {
            if (p.complexId.equals(complexId) && (day == null || Store.day(p.created).compareTo(day) <= 0)) out.add(p);
        }
        out.sort(Comparator.comparing((Store.Plan p) -> p.time));
        return out;
    }

    private Object plans(Server.Req r) {
        String complexId = r.p("entityId");
        if (complexId == null || complexId.isEmpty()) return fail("请先设置所在小区");
        boolean mine = "1".equals(r.p("my"));
        List<Object> out = new ArrayList<>();
        for (Store.Plan p : plansOf(complexId, null)) {
            if (!mine || p.creatorId.equals(r.user.id)) {
                out.add(obj("id", p.id, "pname", p.name, "puser", p.users, "ptimes", today() + " " + p.time + ":00", "count", p.projects.size()));
            }
        }
        return ok(r.has("pageCount") ? page(out, r.i("pageSize", 0), r.i("pageCount", 10)) : out);
    }

    private Object plan(Server.Req r, String day) {
        Store.Plan p = db.plans.get(String.valueOf(r.p("id")));
        if (p == null) return fail("巡检计划不存在");
        List<Object> out = new ArrayList<>();
        for (Store.Project pr : p.projects) out.add(project(r, p, pr, day));
        return ok(out);
    }

    private Store.Result result(String day, String itemId) {
        for (Store.Result res : db.results) if (res.date.equals(day) && res.itemId.equals(itemId)) return res;
        return null;
    }

    /** A plan's point as a TaskProject; itemtype is the day's result ("-1" not inspected, "0" normal, "1" abnormal). */
    private Map<String, Object> project(Server.Req r, Store.Plan p, Store.Project pr, String day) {
        List<Object> items = new ArrayList<>();
        for (Store.Item it : pr.list) {
            Store.Result res = day == null ? null : result(day, it.id);
            List<String> urls = new ArrayList<>();
            if (res != null && res.urls != null) for (String u : res.urls.split("\\|")) if (!u.isEmpty()) urls.add(url(r, u));
            items.add(obj("itemid", it.id, "itemname", it.name, "itemtype", res == null ? "-1" : res.result, "itemtypeR", it.kind,
                    "normal", res != null && "0".equals(res.result), "content", res == null ? null : res.content, "urls", urls));
        }
        String time = (day == null ? today() : day) + " " + p.time + ":00";
        return obj("projectid", pr.id, "projectname", pr.name, "projecttime", time, "projecttimeE", time,
                "projectuser", p.users, "projectmac", pr.mac, "planid", p.id, "planname", p.name, "projectitemlist", items);
    }

    private Object inspect(Server.Req r) {
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) return fail("请提交巡检结果");
        String day = today();
        List<Object[]> found = new ArrayList<>();
        for (JsonElement e : (JsonArray) r.json) {
            JsonObject o = e.getAsJsonObject();
            String itemId = String.valueOf(str(o, "id"));
            Object[] hit = null;
            for (Store.Plan p : db.plans.values()) for (Store.Project pr : p.projects) for (Store.Item it : pr.list) {
                if (it.id.equals(itemId)) hit = new Object[]{p, pr, it, o};
            }
            if (hit == null) return fail("巡检项不存在: " + itemId);
            found.add(hit);
        }
        Set<String> projects = new LinkedHashSet<>();
        for (Object[] h : found) {
            JsonObject o = (JsonObject) h[3];
            Store.Item it = (Store.Item) h[2];
            Store.Result res = result(day, it.id);
            if (res == null) db.results.add(res = new Store.Result());
            res.date = day;
            res.itemId = it.id;
            res.projectId = ((Store.Project) h[1]).id;
            res.result = "1".equals(str(o, "result")) ? "1" : "0";
            res.content = str(o, "content");
            res.urls = str(o, "urls");
            res.userId = r.user.id;
            if (projects.add(res.projectId)) {
                db.event("security", 0, ((Store.Plan) h[0]).complexId, r.user.issecurity == 1 ? 1 : 0, System.currentTimeMillis());
            }
        }
        return ok(found.size());
    }

    private Object log(Server.Req r) {
        String complexId = String.valueOf(r.p("complexId"));
        List<Object> out = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 7; i++, cal.add(Calendar.DAY_OF_MONTH, -1)) {
            String day = Store.day(cal.getTimeInMillis());
            List<Store.Plan> plans = plansOf(complexId, day);
            if (plans.isEmpty()) continue;
            int done = 0, open = 0, abnormal = 0;
            for (Store.Plan p : plans) for (Store.Project pr : p.projects) {
                boolean all = true;
                for (Store.Item it : pr.list) {
                    Store.Result res = result(day, it.id);
                    if (res == null) all = false;
                    else if ("1".equals(res.result)) abnormal++;
                }
                if (all) done++;
                else open++;
            }
            out.add(obj("planTime", day, "completedCount", done, "noFinishCount", open, "abnormalCount", abnormal));
        }
        return ok(out);
    }

    private List<Object> reports(Server.Req r, String kind) {
        String complexId = r.p("complexId");
        List<Store.Report> found = new ArrayList<>();
        for (Store.Report rep : db.reports.values()) {
            if (rep.kind.equals(kind) && rep.complexId.equals(complexId)) found.add(rep);
        }
        found.sort(Comparator.comparingLong((Store.Report rep) -> rep.time).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Report rep : found) {
            Store.User u = db.users.get(rep.userId);
            out.add(obj("id", rep.id, "title", rep.title, "content", rep.content, "createTime", Store.time(rep.time),
                    "cmtCount", Posts.commentsOf(db, rep.id, false).size(), "likeCount", rep.likes.size(),
                    "praise", rep.likes.contains(r.user.id) ? 1 : 0, "isHandle", rep.handled,
                    "imgUrl", rep.imgs.size() > 0 ? url(r, rep.imgs.get(0)) : null,
                    "imgUrl2", rep.imgs.size() > 1 ? url(r, rep.imgs.get(1)) : null,
                    "imgUrl3", rep.imgs.size() > 2 ? url(r, rep.imgs.get(2)) : null,
                    "optorCodee", rep.userId, "niceName", Store.display(u), "headUrl", url(r, u == null ? null : u.headUrl)));
        }
        return out;
    }

    private Object publish(Server.Req r, String kind, int slot) {
        String title = "safe".equals(kind) ? r.p("title") : r.has("title") ? r.p("title") : "可疑举报";
        String content = r.p("content");
        if (title == null || title.trim().isEmpty()) return fail("标题不能为空");
        if (content == null || content.trim().isEmpty()) return fail("内容不能为空");
        if (r.user.complexId == null) return fail("请先设置所在小区");
        Store.Report rep = new Store.Report();
        rep.id = db.id();
        rep.kind = kind;
        rep.complexId = r.user.complexId;
        rep.userId = r.user.id;
        rep.title = title.trim();
        rep.content = content.trim();
        rep.imgs = Places.strings(Server.json(r).get("imgUrlList"));
        if (rep.imgs.isEmpty() && r.has("imgUrl")) rep.imgs.add(r.p("imgUrl"));
        rep.time = System.currentTimeMillis();
        db.reports.put(rep.id, rep);
        db.event("security", slot, rep.complexId, 0, rep.time);
        return ok(rep.id);
    }

    /** A tagged comment on a report; with userType (1 manager, 2 security) it is the handler's answer and marks the report handled. */
    private Object comment(Server.Req r) {
        Store.Report rep = db.reports.get(String.valueOf(r.p("id")));
        if (rep == null) return fail("举报不存在");
        String content = r.p("content");
        if (content == null || content.trim().isEmpty()) return fail("内容不能为空");
        Store.Comment c = new Store.Comment();
        if (r.has("userType")) {
            if (r.user.isadmin == 0 && r.user.issecurity != 1) return fail("无处理权限");
            c.userType = r.i("userType", 1) == 2 ? 2 : 1;
            rep.handled = 1;
        }
        c.id = db.id();
        c.entityId = rep.id;
        c.userId = r.user.id;
        c.content = content.trim();
        c.tagCode = r.p("tagCode");
        c.tagName = r.p("tagName");
        c.time = System.currentTimeMillis();
        db.comments.add(c);
        return ok(c.id);
    }

    /** [from, to) of a statistics period: 1 today, 0 yesterday, 2 this week (from Monday), 3 this month. */
    static long[] period(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        switch (type) {
            case 0:
                c.add(Calendar.DAY_OF_MONTH, -1);
                return new long[]{c.getTimeInMillis(), today};
            case 2:
                c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                return new long[]{c.getTimeInMillis(), Long.MAX_VALUE};
            case 3:
                c.set(Calendar.DAY_OF_MONTH, 1);
                return new long[]{c.getTimeInMillis(), Long.MAX_VALUE};
            default:
                return new long[]{today, Long.MAX_VALUE};
        }
    }

    private List<Store.Event> events(Server.Req r, String kind, long[] period) {
        String complexId = r.p("complexId");
        List<Store.Event> out = new ArrayList<>();
        for (Store.Event e : db.events) {
            if (e.kind.equals(kind) && (e.complexId == null || e.complexId.equals(complexId)) && e.time >= period[0] && e.time < period[1]) out.add(e);
        }
        return out;
    }

    private Map<String, Object> counts(Server.Req r, String kind, int slots) {
        int[] n = new int[slots];
        for (Store.Event e : events(r, kind, period(r.i("type", 1)))) if (e.slot < slots) n[e.slot] += e.count;
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < slots; i++) data.put(String.valueOf(i), obj("itemCount", n[i]));
        return data;
    }
}

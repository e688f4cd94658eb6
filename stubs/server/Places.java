// Part of the stand-in for the app's backend (stubs/server): shelters and refuge places by distance, readiness
// state, a weather service over seed data, shelter and community environment, help numbers and requests, system
// notices, feedback, uploads and the update file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Server.fail;
import static server.Server.obj;
import static server.Server.ok;
import static server.Server.page;
import static server.Server.url;
import static server.Server.urls;

/**
 * Registers each handler in the constructor against the shared Store, mostly reading its seed
 * lists. near ranks places by great-circle distance from the caller's lat and lng, and picks a map
 * zoom that fits those inside nearKm. rate grades an Env reading from its CO2 and O2 strings.
 * weather rotates a city's seed days by day of year, so the listing starts at a different row each
 * day.
 */
class Places {
    private final Store db;

    Places(Server s) {
        db = s.db;
        s.on("/SafetySubject/Shelters/GetBombproof", true, r -> near(r, db.seed.bombproofs, false));
        s.on("/SafetySubject/Shelters/GetBombproofByNearest", true, r -> near(r, db.seed.bombproofs, true));
        s.on("/SafetySubject/Shelters/GetShelter", true, r -> near(r, db.seed.shelters, false));
        s.on("/SafetySubject/Shelters/GetShelterByNearest", true, r -> near(r, db.seed.shelters, true));
        s.on("/SafetySubject/Shelters/GetCombatByCity", true, r -> {
            String city = r.p("city");
            if (city == null || city.trim().isEmpty()) return fail("城市不能为空");
            Store.Combat c = db.seed.combat.get(city.trim());
            return ok(Accounts.list(obj("city", city.trim(), "state", c == null ? 0 : c.state, "schedule", c == null ? 0 : c.schedule)));
        });
        s.on("/SafetySubject/Shelters/GetWeatherByCity", true, this::weather);
        s.on("/SafetySubject/Shelters/GetEnvironmentdById", true, r -> {
            for (Store.Place p : all()) {
                if (p.id.equals(r.p("id"))) {
                    if (p.env == null) return fail("该场所暂无环境监测数据");
                    Map<String, Object> m = env(p.env);
                    m.put("id", p.id);
                    m.put("rate", rate(p.env));
                    return ok(Accounts.list(m));
                }
            }
            return fail("场所不存在");
        });
        s.on("/SafetySubject/Shelters/GetEnvironmentdByComplex", true, r -> {
            Store.Complex c = db.complex(String.valueOf(r.p("cid")));
            if (c == null) return fail("小区不存在");
            if (c.environment == null) return fail("该小区暂无环境监测数据");
            Map<String, Object> m = env(c.environment);
            int rate = rate(c.environment);
            m.put("rate", String.valueOf(rate));
            m.put("state", rate == 2 ? 1 : 0);
            m.put("existCount", c.environment.existCount);
            m.put("allowCount", c.environment.allowCount);
            m.put("imgs", urls(r, c.environment.imgs));
            m.put("complex", c.name);
            return ok(m);
        });
        s.on("/SafetySubject/Shelters/GetHelpMobile", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Named n : db.seed.helpMobiles) out.add(obj("name", n.name, "mobile", n.mobile));
            return ok(out);
        });
        s.on("/SafetySubject/Circle/GetSeekHelp", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Named n : db.seed.seekHelp) out.add(obj("id", n.id, "name", n.name, "text", n.text));
            return ok(out);
        });
        s.on("/SafetySubject/Circle/SetSeekHelp", true, r -> {
            if (!r.has("code")) return fail("号码不能为空");
            System.out.println("[help] " + r.user.phone + " called " + r.p("name") + " " + r.p("code"));
            db.event("service", 1, r.user.complexId, 0, System.currentTimeMillis());
            return ok(null);
        });
        s.on("/SafetySubject/Shelters/AddHelpContent", true, r -> {
            String content = r.p("content");
            if (content == null || content.trim().isEmpty()) return fail("求助内容不能为空");
            Store.Help h = new Store.Help();
            h.id = db.id();
            h.userId = r.user.id;
            h.title = r.p("title");
            h.content = content.trim();
            h.type = r.i("type", 0);
            h.imgs = strings(Server.json(r).get("imgUrlList"));
            if (h.imgs.isEmpty() && r.has("imgUrl")) h.imgs.add(r.p("imgUrl"));
            h.time = System.currentTimeMillis();
            db.helps.add(h);
            return ok(h.id);
        });
        s.on("/SafetySubject/Shelters/GetSysNoticeList", true, r -> {
            List<Store.Notice> all = new ArrayList<>(db.seed.notices);
            all.sort(Comparator.comparingLong((Store.Notice n) -> n.time).reversed());
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : page(all, r.i("pageIndex", 0), 10)) {
                out.add(obj("id", n.id, "content", n.content, "createTime", Store.time(n.time), "isRead", n.readBy.contains(r.user.id) ? "1" : "0"));
                n.readBy.add(r.user.id);
            }
            return ok(out);
        });
        s.on("/SafetySubject/Feed/SetFeedBack", true, r -> {
            String content = r.p("content");
            if (content == null || content.trim().isEmpty()) return fail("反馈内容不能为空");
            Store.Feedback f = new Store.Feedback();
            f.id = db.id();
            f.userId = r.user.id;
            f.content = content.trim();
            f.time = System.currentTimeMillis();
            db.feedback.add(f);
            db.event("service", 6, r.user.complexId, 0, f.time);
            return ok(f.id);
        });
        s.on("/SafetySubject/Feed/GetFeedBackList", true, r -> {
            List<Store.Feedback> mine = new ArrayList<>();
            for (Store.Feedback f : db.feedback) if (f.userId.equals(r.user.id)) mine.add(f);
            mine.sort(Comparator.comparingLong((Store.Feedback f) -> f.time).reversed());
            List<Object> out = new ArrayList<>();
            for (Store.Feedback f : mine) out.add(obj("id", f.id, "content", f.content, "times", Store.time(f.time), "isread", f.isread, "reply", f.reply));
            return ok(out);
        });
        s.on("/SafetySubject/Feed/Read", true, r -> {
            for (Store.Feedback f : db.feedback) {
                if (f.id.equals(r.p("id")) && f.userId.equals(r.user.id)) {
                    f.isread = 1;
                    return ok(null);
                }
            }
            return fail("反馈不存在");
        });
        s.on("/SafetyFiles/UploadFile/SafetyUpload", true, r -> {
            List<String> result = new ArrayList<>();
            for (Server.Part p : r.files) if (p.data.length > 0) result.add(url(r, Media.store(db, p)));
            Map<String, Object> m = result.isEmpty() ? fail("请选择要上传的文件") : ok(null);
            m.put("result", result);
            return m;
        });
        s.on("/apk/androidUpdateRF.json", false, r -> {
            Store.Update u = db.seed.update;
            return obj("status", 1, "data", obj("versioncode", u.versioncode, "versionname", u.versionname, "forceupdate", u.forceupdate,
                    "appname", u.appname, "channel", u.channel, "updatetip", u.updatetip, "apkurl", r.base + "/apk/" + u.file));
        });
    }

    private List<Store.Place> all() {
        List<Store.Place> all = new ArrayList<>(db.seed.bombproofs);
        all.addAll(db.seed.shelters);
        return all;
    }

    /** Places within nearKm of (lat, lng), nearest first, with a zoom level that fits them; or just the nearest one. */
    private Object near(Server.Req r, List<Store.Place> places, boolean nearestOnly) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.p("lat"));
            lng = Double.parseDouble(r.p("lng"));
        } catch (RuntimeException e) {
            return fail("缺少有效的经纬度");
        }
        List<Object[]> found = new ArrayList<>();
        for (Store.Place p : places) found.add(new Object[]{p, km(lat, lng, Double.parseDouble(p.lat), Double.parseDouble(p.lng))});
        found.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        if (nearestOnly) return found.isEmpty() ? fail("附近没有可用场所") : ok(row(r, found.get(0)));
        List<Object> list = new ArrayList<>();
        double far = 0;
        for (Object[] o : found) {
            if ((Double) o[1] > db.seed.nearKm) break;
            list.add(row(r, o));
            far = (Double) o[1];
        }
        double spanKm = Math.max(2 * far * 1.2, 1);
        int zoom = (int) Math.floor(Math.log(160_300 / spanKm) / Math.log(2));
        return ok(obj("zoomLevel", list.isEmpty() ? 12 : Math.max(3, Math.min(17, zoom)), "list", list));
    }

    private Map<String, Object> row(Server.Req r, Object[] o) {
        Store.Place p = (Store.Place) o[0];
        Map<String, Object> m = obj("id", p.id, "name", p.name, "typeName", p.typeName, "address", p.address, "num", p.num,
                "lat", p.lat, "lng", p.lng, "allowCount", p.allowCount, "existCount", p.existCount, "imgs", urls(r, p.imgs));
        m.put("distance", Math.round((Double) o[1] * 1000));
        return m;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, Object> env(Store.Env e) {
        return obj("temperature", e.temperature, "humidity", e.humidity, "co2ppm", e.co2ppm, "o2ppm", e.o2ppm);
    }

    /** Air quality from the readings: 0 good (CO2 ≤ 1000 ppm, O2 ≥ 20 %), 1 fair (≤ 2000 ppm, ≥ 19.5 %), 2 poor. */
    static int rate(Store.Env e) {
        double co2 = Double.parseDouble(e.co2ppm), o2 = Double.parseDouble(e.o2ppm);
        if (co2 <= 1000 && o2 >= 20) return 0;
        if (co2 <= 2000 && o2 >= 19.5) return 1;
        return 2;
    }

    private Object weather(Server.Req r) {
        String city = r.p("city");
        List<Map<String, String>> days = city == null ? null : db.seed.weather.get(city.trim());
        if (days == null || days.isEmpty()) return fail("暂无该城市的天气数据");
        Calendar cal = Calendar.getInstance();
        int first = cal.get(Calendar.DAY_OF_YEAR) % days.size();
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("city", city.trim());
            m.put("date", Store.day(cal.getTimeInMillis()));
            m.put("week", String.valueOf((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
            m.putAll(days.get((first + i) % days.size()));
            out.add(m);
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return ok(out);
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (x.isJsonPrimitive() && !x.getAsString().isEmpty()) out.add(x.getAsString());
        }
        return out;
    }
}

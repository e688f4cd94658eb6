// Part of the stand-in for the app's backend (stubs/server): captcha, SMS gateway (codes go to the log), accounts,
// tokens, the WeChat sign-in service (code exchange and /sns/userinfo), user profile, communities and houses.
package server;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Server.fail;
import static server.Server.obj;
import static server.Server.ok;
import static server.Server.url;

class Accounts {
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Store db;
    private final SecureRandom random = new SecureRandom();

    Accounts(Server s) {
        db = s.db;
        s.on("/User/UserManage/GetVerificationCode", false, this::captcha);
        s.on("/User/UserManage/SendPhoneCode", false, this::sendSms);
        s.on("/User/UserManage/UserRegister", false, this::register);
        s.on("/User/UserManage/EditPwd", false, this::editPwd);
        s.on("/Authorization/Token/LoginAsync", false, this::login);
        s.on("/Authorization/Token/LoginPhoneAsync", false, this::loginPhone);
        s.on("/Authorization/Token/LoginWXAsync", false, this::loginWx);
        s.on("/Authorization/Token/LoginWXPhoneAsync", false, this::loginWxPhone);
        s.on("/ThirdPartySignIn_RF/WXOpenId/GetWXOpenId", false, r -> {
            Store.WxUser w = wx(r.p("code"));
            return w == null ? obj("errcode", 40029, "errmsg", "invalid code")
                    : obj("access_token", w.accessToken, "expires_in", 7200, "openid", w.openid, "scope", "snsapi_userinfo", "unionid", w.unionid);
        });
        s.on("/ThirdPartySignIn_AF/WXToken/GetComponentAccessToken", false, r -> {
            Store.WxUser w = wx(r.p("code"));
            return w == null ? "" : w.accessToken;
        });
        s.on("/sns/userinfo", false, this::wxUserInfo);
        s.on("/User/UserManage/UserExit", true, r -> {
            db.tokens.remove(r.token);
            return ok(null);
        });
        s.on("/User/UserManage/GetUserInfo", true, r -> ok(list(userInfo(r, r.user))));
        s.on("/Permit/Permit/GetUserState", true, r -> {
            Store.User u = db.users.get(r.has("userid") ? r.p("userid") : r.user.id);
            if (u == null) return fail("用户不存在");
            return ok(list(obj("userid", u.id, "isadmin", u.isadmin, "issecurity", u.issecurity, "isguide", u.isguide)));
        });
        s.on("/User/UserManage/SaveUserInfo", true, this::saveUserInfo);
        s.on("/User/UserManage/GetComplex", true, this::complexes);
        s.on("/User/UserManage/GetComplexByName", true, r -> {
            String name = r.p("name");
            if (name == null || name.trim().isEmpty()) return fail("请输入小区名称");
            List<Object> out = new ArrayList<>();
            for (Store.Complex c : db.seed.complexes) {
                if (c.name.contains(name.trim())) out.add(obj("cid", c.id, "cname", c.name));
            }
            return ok(out);
        });
        s.on("/User/UserManage/GetAllowAreaById", false, r -> {
            Store.Complex c = db.complex(String.valueOf(r.p("complexid")));
            if (c == null) return fail("小区不存在");
            List<Object> out = new ArrayList<>();
            for (Store.Area a : c.areas) out.add(obj("id", a.id, "name", a.name));
            return ok(out);
        });
        s.on("/User/UserManage/GetHouseById", true, r -> {
            Store.Area a = db.area(String.valueOf(r.p("allowareaid")));
            if (a == null) {
                Map<String, Object> m = fail("楼栋不存在");
                m.put("data", new ArrayList<>());
                return m;
            }
            List<Object> out = new ArrayList<>();
            for (Store.House h : a.houses) out.add(obj("id", h.id, "bur", h.bur));
            return ok(out);
        });
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    private Object captcha(Server.Req r) {
        String uuid = r.p("uuid");
        if (uuid == null || uuid.isEmpty()) return fail("uuid不能为空");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        db.captchas.put(uuid, code.toString());
        return ok(Media.captchaPng(code.toString(), random));
    }

    private boolean captchaOk(String uuid, String code) {
        String want = uuid == null ? null : db.captchas.get(uuid);
        return want != null && code != null && want.equalsIgnoreCase(code.trim());
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    private Object sendSms(Server.Req r) {
        String phone = r.p("phoneNum");
        if (!isPhone(phone)) return fail("手机号格式不正确");
        if (!captchaOk(r.p("uuid"), r.p("graphicCode"))) return fail("图形码验证错误");
        long now = System.currentTimeMillis();
        Long last = db.smsSentAt.get(phone);
        if (last != null && now - last < db.smsIntervalMs) {
            Map<String, Object> m = ok(null);
            m.put("code", "isv.BUSINESS_LIMIT_CONTROL");
            m.put("errors", "isv.BUSINESS_LIMIT_CONTROL: 发送过于频繁，请稍后再试");
            return m;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        db.sms.put(phone, new String[]{code, String.valueOf(now)});
        db.smsSentAt.put(phone, now);
        System.out.println("[sms] to " + phone + ": 您的验证码是 " + code + "，5分钟内有效。");
        Map<String, Object> m = ok(null);
        m.put("code", "OK");
        return m;
    }

    /** Checks and spends the SMS code last sent to this phone (valid 5 minutes). */
    private boolean smsOk(String phone, String code) {
        String[] s = phone == null ? null : db.sms.get(phone);
        if (s == null || code == null || !s[0].equals(code.trim())) return false;
        if (System.currentTimeMillis() - Long.parseLong(s[1]) > 5 * 60_000) return false;
        db.sms.put(phone, new String[]{"", s[1]});
        return true;
    }

    private Object token(Store.User u) {
        return ok(obj("access", db.newToken(u), "userId", u.id));
    }

    private Object register(Server.Req r) {
        String phone = r.p("phoneNumber");
        String password = r.p("password");
        if (!isPhone(phone)) return fail("手机号格式不正确");
        if (db.userByPhone(phone) != null) return fail("该手机号已注册");
        if (password == null || password.length() < 6) return fail("密码至少6位");
        if (!smsOk(phone, r.p("code"))) return fail("短信验证码错误或已过期");
        Store.User u = newUser(phone);
        u.password = password;
        return ok(u.id);
    }

    private Store.User newUser(String phone) {
        Store.User u = new Store.User();
        u.id = "u" + db.id();
        u.phone = phone;
        u.faceStateMsg = "未录入";
        db.users.put(u.id, u);
        return u;
    }

    private Object editPwd(Server.Req r) {
        String phone = r.p("phoneNumber");
        Store.User u = db.userByPhone(phone);
        if (u == null) return fail("该手机号未注册");
        String password = r.p("password");
        if (password == null || password.length() < 6) return fail("密码至少6位");
        if (!smsOk(phone, r.p("code"))) return fail("短信验证码错误或已过期");
        u.password = password;
        return ok(null);
    }

    private Object login(Server.Req r) {
        if (!captchaOk(r.p("uuid"), r.p("vcode"))) return fail("图形验证码错误");
        Store.User u = db.userByPhone(r.p("account"));
        if (u == null || u.password == null || !u.password.equals(r.p("password"))) return fail("账号或密码错误");
        return token(u);
    }

    private Object loginPhone(Server.Req r) {
        String phone = r.p("account");
        Store.User u = db.userByPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (!smsOk(phone, r.p("code"))) return fail("短信验证码错误或已过期");
        return token(u);
    }

    /**
     * A code from WeChat's consent screen, good for one exchange (null, WeChat's invalid code, after that). The part
     * before the first "." names the WeChat account, the rest tells one consent from the next: a seeded account's
     * code names its WeChat user, any other stands for a new one, the same at every consent.
     */
    private Store.WxUser wx(String code) throws Exception {
        // Codes are only refused once spent and never lapse here; WeChat's codes also expire if
        // they are not exchanged within five minutes.
        if (code == null || code.trim().isEmpty() || !db.wxCodesSpent.add(code)) return null;
        code = code.split("\\.", 2)[0];
        for (Store.WxUser w : db.wxByOpenid.values()) {
            if (code.equals(w.code)) return withToken(w);
        }
        String hash = sha1(code).substring(0, 16);
        Store.WxUser w = db.wxByOpenid.get("oWX-" + hash);
        if (w == null) {
            w = new Store.WxUser();
            w.code = code;
            w.openid = "oWX-" + hash;
            w.unionid = "unWX-" + hash;
            w.nickname = "微信用户" + hash.substring(0, 4);
            w.sex = 0;
            w.country = "中国";
            db.wxByOpenid.put(w.openid, w);
        }
        return withToken(w);
    }

    private Store.WxUser withToken(Store.WxUser w) {
        if (w.accessToken == null) w.accessToken = "wxat-" + Long.toHexString(random.nextLong());
        return w;
    }

    private static String sha1(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private Object wxUserInfo(Server.Req r) {
        Store.WxUser w = db.wxByOpenid.get(String.valueOf(r.p("openid")));
        // The token is accepted however old it is, even though the exchange reports expires_in
        // 7200; WeChat refuses a user access token once those seconds have passed.
        if (w == null || w.accessToken == null || !w.accessToken.equals(r.p("access_token"))) {
            return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        return obj("openid", w.openid, "nickname", w.nickname, "sex", w.sex, "province", w.province, "city", w.city,
                "country", w.country, "headimgurl", url(r, w.headimgurl), "privilege", new ArrayList<>(), "unionid", w.unionid);
    }

    private Object loginWx(Server.Req r) {
        Store.WxUser w = db.wxByOpenid.get(String.valueOf(r.p("openid")));
        if (w == null || w.accessToken == null) return fail("406 微信授权失败");
        if (r.has("nickname")) w.nickname = r.p("nickname");
        if (r.has("headimgurl")) w.headimgurl = r.p("headimgurl");
        Store.User u = w.userId == null ? null : db.users.get(w.userId);
        if (u == null) return fail("405 该微信尚未绑定手机号");
        return token(u);
    }

    private Object loginWxPhone(Server.Req r) {
        String phone = r.p("account");
        if (!isPhone(phone)) return fail("手机号格式不正确");
        Store.WxUser w = db.wxByOpenid.get(String.valueOf(r.p("openId")));
        if (w == null || w.accessToken == null) return fail("406 微信授权失败");
        if (!smsOk(phone, r.p("code"))) return fail("短信验证码错误或已过期");
        Store.User u = db.userByPhone(phone);
        if (u == null) {
            u = newUser(phone);
            u.nikename = w.nickname;
            u.headUrl = w.headimgurl;
        }
        for (Store.WxUser other : db.wxByOpenid.values()) if (u.id.equals(other.userId)) other.userId = null;
        w.userId = u.id;
        return token(u);
    }

    private Map<String, Object> userInfo(Server.Req r, Store.User u) {
        Store.Complex c = db.complex(String.valueOf(u.complexId));
        Store.Area a = db.area(String.valueOf(u.areaId));
        Store.House h = db.house(String.valueOf(u.houseId));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nikename", u.nikename);
        m.put("realName", u.realName);
        m.put("name", u.realName);
        m.put("phoneNum", u.phone);
        m.put("headUrl", url(r, u.headUrl));
        m.put("complex", c == null ? null : c.name);
        m.put("complexId", c == null ? null : c.id);
        m.put("city", c == null ? null : c.city);
        m.put("allowarea", a == null ? null : a.name);
        m.put("allowareaId", a == null ? null : a.id);
        m.put("house", h == null ? null : h.bur);
        m.put("bur", h == null ? null : h.bur);
        m.put("houseId", h == null ? null : h.id);
        m.put("faceStateMsg", u.faceStateMsg);
        return m;
    }

    private Object saveUserInfo(Server.Req r) {
        Store.User u = r.user;
        String complexId = r.p("complexid");
        Store.Complex c = db.complex(String.valueOf(complexId));
        if (c == null) return fail("请选择小区");
        String houseId = r.p("houseid");
        Store.Area a = houseId == null ? null : db.areaOfHouse(houseId);
        if (a == null || !c.areas.contains(a)) return fail("请选择该小区的房屋");
        if (r.has("realname")) u.realName = r.p("realname").trim();
        u.complexId = c.id;
        u.areaId = a.id;
        u.houseId = houseId;
        return ok(null);
    }

    private Object complexes(Server.Req r) {
        JsonObject q = Server.json(r);
        String province = str(q, "province"), city = str(q, "city"), region = str(q, "region");
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Store.Complex c : db.seed.complexes) {
            if (matches(province, c.province) && matches(city, c.city) && matches(region, c.region)) {
                List<Object> g = groups.get(c.region);
                if (g == null) groups.put(c.region, g = new ArrayList<>());
                g.add(obj("id", c.id, "name", c.name));
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) out.add(obj("name", e.getKey(), "data", e.getValue()));
        return ok(out);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    private static boolean matches(String asked, String value) {
        return asked.isEmpty() || value.equals(asked) || value.startsWith(asked) || asked.startsWith(value);
    }
}

/*
 * Part of the backend stand-in (see StubServer): the endpoints of the landing area. It stands in for
 * the user service: login, SMS codes, registration, the user lookup by mobile and the login password
 * reset, all on the "users" and "sms" tables.
 */
package backend;

import com.google.gson.JsonObject;

public class LandingRoutes {

    static void register() {
        // 登录：手机号和密码都对时答 OK 和用户信息
        StubServer.route("POST", "/lending-core/user/login", req -> {
            JsonObject user = Db.find("users", "mobile", req.str("mobile"));
            if (user == null || !user.get("password").getAsString().equals(req.str("password"))) {
                return Db.obj("message", "账号或密码错误");
            }
            return Db.obj("message", "OK", "data", withoutPassword(user));
        });

        // 发短信验证码（注册、找回登录密码、找回交易密码都用它，已注册的号码也发）
        StubServer.route("POST", "/app-core/user/register_sms/([^/]*)", req -> {
            Db.sendCode(req.group(1));
            return Db.obj("message", "OK");
        });

        // 查短信记录：这个号码收到过这个验证码时答记录
        StubServer.route("POST", "/app-core/user/smslog/([^/]*)/([^/]*)", req -> {
            JsonObject sms = Db.sms(req.group(1), req.group(2));
            if (sms == null) {
                return Db.obj("message", "验证码错误");
            }
            return Db.obj("message", "OK", "data", Db.obj("id", sms.get("id").getAsInt(), "verifyCode", sms.get("verifyCode").getAsString()));
        });

        // 注册：200 成功，600 验证码错误，500 手机号已注册
        StubServer.route("POST", "/app-core/user/register", req -> {
            String mobile = req.str("mobile");
            synchronized (Db.class) {
                if (Db.sms(mobile, req.str("code")) == null) {
                    return Db.obj("status", 600, "message", "验证码错误");
                }
                if (Db.find("users", "mobile", mobile) != null) {
                    return Db.obj("status", 500, "message", "该手机号码已注册");
                }
                Db.insert("users", Db.obj(
                        "mobile", mobile,
                        "userName", req.str("userName"),
                        "password", req.str("password"),
                        "cashPwd", "",
                        "trueName", "",
                        "myImg", "",
                        "idCardVerified", 0,
                        "idCardNo", "",
                        "agentMobile", req.str("agentMobile"),
                        "sex", "",
                        "investTotal", 0.0,
                        "balance", 0.0,
                        "redPacket", 0.0,
                        "withdrawAccount", 0.0,
                        "profitTotal", 0.0));
            }
            return Db.obj("status", 200, "message", "OK");
        });

        // 按手机号查用户（不含登录密码）
        StubServer.route("GET", "/(app|lending)-core/user/(\\d+)", req -> {
            JsonObject user = Db.find("users", "mobile", req.group(2));
            if (user == null) {
                return Db.obj("message", "用户不存在");
            }
            return Db.obj("message", "OK", "data", withoutPassword(user));
        });

        // 直接设置登录密码（找回密码的最后一步）
        StubServer.route("POST", "/portal-core/user/newpassword", req -> {
            synchronized (Db.class) {
                JsonObject user = Db.find("users", "id", req.str("userId"));
                if (user == null || !"login".equals(req.str("type"))) {
                    return Db.obj("status", 500, "message", "用户不存在或类型错误");
                }
                user.addProperty("password", req.str("newPassword"));
            }
            return Db.obj("status", 200, "message", "OK");
        });
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}

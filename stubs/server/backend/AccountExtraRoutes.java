/*
 * Part of the backend stand-in (see StubServer): the endpoints of the account area (the screens issue 8 adds).
 * It stands in for the card binding (SMS code, its check, addCard on the "cards" table), the recharge
 * (trade password checked, money moved, a "funds" row), the followed brands ("follows" joined with
 * "brands") and the real-name check (users.trueName, idCardNo, idCardVerified). The help page is
 * the stand-in's default .html page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AccountExtraRoutes {

    static void register() {
        // 发短信验证码到这个手机号（绑卡）
        StubServer.api("User", "VerifyCode", req -> {
            Db.sendCode(req.str("mobile"));
            return Db.obj("status", 200, "msg", "验证码已发送");
        });

        // 校验短信验证码
        StubServer.api("User", "Verify", req -> {
            if (Db.sms(req.str("mobile"), req.str("code")) == null) {
                return Db.obj("status", 400, "msg", "验证码错误");
            }
            return Db.obj("status", 200, "msg", "验证成功");
        });

        // 绑定银行卡：给用户加一张卡
        StubServer.api("User", "addCard", req -> {
            synchronized (Db.class) {
                JsonObject user = Db.find("users", "id", req.str("user_id"));
                if (user == null) {
                    return Db.obj("status", 400, "msg", "用户不存在");
                }
                Db.insert("cards", Db.obj(
                        "userId", user.get("id").getAsInt(),
                        "bank_name", req.str("bank_name"),
                        "card_no", req.str("card_no"),
                        "open_bank", req.str("open_bank"),
                        "true_name", req.str("true_name"),
                        "branch_name", req.str("branch_name"),
                        "subbranch_name", req.str("subbranch_name"),
                        "province", req.str("province"),
                        "city", req.str("city"),
                        "icon", ""));
            }
            return Db.obj("status", 200, "msg", "添加成功");
        });

        // 充值：交易密码正确时，余额（充值金额）加上充值金额，记一条资金记录
        StubServer.api("Zhongchuang", "recharge", req -> {
            synchronized (Db.class) {
                JsonObject user = Db.find("users", "id", req.str("user_id"));
                if (user == null) {
                    return Db.obj("status", 400, "msg", "用户不存在");
                }
                String refusal = Db.cashPwdRefusal(user, req.str("cash_pwd"));
                if (refusal != null) {
                    return Db.obj("status", 400, "msg", refusal);
                }
                double money = req.json().has("money") ? req.json().get("money").getAsDouble() : 0;
                if (money <= 0) {
                    return Db.obj("status", 400, "msg", "充值金额必须大于0");
                }
                user.addProperty("balance", user.get("balance").getAsDouble() + money);
                Db.fund(user, money, "充值", System.currentTimeMillis(), "账户充值");
            }
            return Db.obj("status", 200, "msg", "充值成功");
        });

        // 用户关注的品牌
        StubServer.api("brand", "MyFollowBrand", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject f : Db.all("follows", "user_id", req.str("user_id"))) {
                JsonObject b = Db.find("brands", "brandId", f.get("brand_id").getAsString());
                if (b != null) {
                    data.add(Db.obj(
                            "brand_id", b.get("brandId").getAsString(),
                            "thumb", b.get("thumb").getAsString(),
                            "brand_name", b.get("brandName").getAsString(),
                            "sub_title", b.get("subTitle").getAsString(),
                            "tags", b.get("tags").getAsString()));
                }
            }
            JsonObject out = Db.obj("status", 200, "msg", "OK");
            out.add("data", data);
            return out;
        });

        // 实名认证：记下真实姓名和身份证号，状态改为 2（审核中）
        StubServer.route("POST", "/app-core/user/idcard/(\\d+)", req -> {
            synchronized (Db.class) {
                JsonObject user = Db.find("users", "id", req.group(1));
                if (user == null) {
                    return Db.obj("message", "用户不存在");
                }
                int verified = user.get("idCardVerified").getAsInt();
                if (verified == 1 || verified == 2) {
                    return Db.obj("message", "已提交实名认证，请勿重复提交");
                }
                user.addProperty("trueName", req.str("trueName"));
                user.addProperty("idCardNo", req.str("idCardNo"));
                user.addProperty("idCardVerified", 2);
            }
            return Db.obj("message", "OK");
        });
    }
}

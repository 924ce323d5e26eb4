/*
 * Part of the backend stand-in (see StubServer): the endpoints of the account area. It stands in for
 * the account service: the withdrawable amount with the user's cards and the withdrawal itself
 * (Zhongchuang/withdraw_account, withdraw: trade password checked, money moved, a "withdrawals" row
 * and a "funds" row), the user's cards (/app-core/user/cards/{userId}), the login password change
 * (/app-core/user/password), the trade password check and reset (User/valid_cash_pwd,
 * change_pwd_without_code), the fund log (/app-core/user/funds/{userId}, 10 a page, newest first)
 * and the user's latest join request with its brand and package (brand/my_join_info; packages are
 * a seed table keyed by brand id). Tables: withdrawals, funds, packages (seed); reads users, cards,
 * joins, brands. The about-us page is the stand-in's default .html page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AccountRoutes {

    static void register() {
        // 提现账户：可提现金额（回款金额加余额，字符串）和用户的银行卡（id 为字符串）
        StubServer.api("Zhongchuang", "withdraw_account", req -> {
            JsonObject user = Db.find("users", "id", req.str("uid"));
            if (user == null) {
                return Db.obj("status", 400, "msg", "用户不存在");
            }
            JsonArray cards = new JsonArray();
            for (JsonObject c : Db.all("cards", "userId", user.get("id").getAsInt())) {
                cards.add(Db.obj("id", c.get("id").getAsString(), "bank_name", c.get("bank_name").getAsString(),
                        "card_no", c.get("card_no").getAsString(), "icon", Db.text(c, "icon")));
            }
            return Db.obj("status", 200, "msg", "OK", "data", Db.obj(
                    "withdraw_account", String.format("%.2f", withdrawable(user)),
                    "cards", cards));
        });

        // 提现：交易密码正确、金额不超过可提现金额、卡是用户自己的，才扣钱（先扣回款金额，再扣余额）并记录；status 为字符串
        StubServer.api("Zhongchuang", "withdraw", req -> {
            synchronized (Db.class) {
                JsonObject user = Db.find("users", "id", req.str("user_id"));
                if (user == null) {
                    return Db.obj("status", "400", "msg", "用户不存在");
                }
                String refusal = Db.cashPwdRefusal(user, req.str("cash_pwd"));
                if (refusal != null) {
                    return Db.obj("status", "400", "msg", refusal);
                }
                JsonObject card = Db.find("cards", "id", req.str("card_id"));
                if (card == null || card.get("userId").getAsInt() != user.get("id").getAsInt()) {
                    return Db.obj("status", "400", "msg", "请先绑定银行卡");
                }
                double money = req.json().has("money") ? req.json().get("money").getAsDouble() : 0;
                if (money <= 0 || money > withdrawable(user)) {
                    return Db.obj("status", "400", "msg", "可提现金额不足");
                }
                long now = System.currentTimeMillis();
                double withdrawAccount = user.get("withdrawAccount").getAsDouble();
                double fromWithdrawAccount = Math.min(withdrawAccount, money);
                user.addProperty("withdrawAccount", withdrawAccount - fromWithdrawAccount);
                user.addProperty("balance", user.get("balance").getAsDouble() - (money - fromWithdrawAccount));
                Db.insert("withdrawals", Db.obj("user_id", user.get("id").getAsInt(), "card_id", card.get("id").getAsInt(),
                        "money", money, "time", now));
                String cardNo = card.get("card_no").getAsString();
                Db.fund(user, money, "提现", now, "提现到" + card.get("bank_name").getAsString() + "尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4)));
            }
            return Db.obj("status", "200", "msg", "提现成功");
        });

        // 用户的银行卡：两种写法的字段都给（bank_name/card_no 与 bankName/cardNo）
        StubServer.route("GET", "/app-core/user/cards/(\\d+)", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : Db.all("cards", "userId", req.group(1))) {
                JsonObject card = c.deepCopy();
                card.addProperty("bankName", c.get("bank_name").getAsString());
                card.addProperty("cardNo", c.get("card_no").getAsString());
                data.add(card);
            }
            return Db.obj("message", "OK", "data", data);
        });

        // 修改登录密码：原密码正确才改
        StubServer.route("POST", "/app-core/user/password", req -> {
            synchronized (Db.class) {
                JsonObject user = Db.find("users", "id", req.str("userId"));
                if (user == null) {
                    return Db.obj("message", "用户不存在");
                }
                if (!"login".equals(req.str("type"))) {
                    return Db.obj("message", "密码类型错误");
                }
                if (!user.get("password").getAsString().equals(req.str("oldPassword"))) {
                    return Db.obj("message", "原密码错误");
                }
                user.addProperty("password", req.str("newPassword"));
            }
            return Db.obj("message", "OK");
        });

        // 校验交易密码
        StubServer.api("User", "valid_cash_pwd", req -> {
            JsonObject user = Db.find("users", "id", req.str("user_id"));
            if (user == null) {
                return Db.obj("status", 400, "msg", "用户不存在");
            }
            if (Db.cashPwdRefusal(user, req.str("cash_pwd")) != null) {
                return Db.obj("status", 400, "msg", "交易密码错误");
            }
            return Db.obj("status", 200, "msg", "验证成功");
        });

        // 设置交易密码（findtype 为 cash）
        StubServer.api("User", "change_pwd_without_code", req -> {
            synchronized (Db.class) {
                JsonObject user = Db.find("users", "id", req.str("user_id"));
                if (user == null) {
                    return Db.obj("status", 400, "msg", "用户不存在");
                }
                if (!"cash".equals(req.str("findtype")) || req.str("password").isEmpty()) {
                    return Db.obj("status", 400, "msg", "参数错误");
                }
                user.addProperty("cashPwd", req.str("password"));
            }
            return Db.obj("status", 200, "msg", "交易密码设置成功");
        });

        // 资金记录：{page,pageSize} → data.list，新的在前
        StubServer.route("POST", "/app-core/user/funds/(\\d+)", req -> {
            List<JsonObject> funds = new ArrayList<>(Db.all("funds", "userId", req.group(1)));
            funds.sort((a, b) -> {
                int c = Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
                return c != 0 ? c : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
            });
            String page = req.str("page");
            String size = req.str("pageSize");
            JsonArray list = new JsonArray();
            for (JsonObject f : Db.page(funds, page.matches("\\d+") ? Integer.parseInt(page) : 1,
                    size.matches("\\d+") ? Integer.parseInt(size) : 10)) {
                list.add(Db.obj("amount", f.get("amount").getAsDouble(), "kind", f.get("kind").getAsString(),
                        "time", f.get("time").getAsLong(), "note", Db.text(f, "note")));
            }
            return Db.obj("message", "OK", "data", Db.obj("list", list, "total", funds.size()));
        });

        // 我的加盟申请：用户最近一次申请，带品牌和套餐（字段都是字符串）
        StubServer.api("brand", "my_join_info", req -> {
            List<JsonObject> joins = Db.all("joins", "user_id", req.str("uid"));
            if (joins.isEmpty()) {
                return Db.obj("status", 404, "msg", "暂无申请", "data", null);
            }
            JsonObject join = joins.get(joins.size() - 1);
            String brandId = join.get("brand_id").getAsString();
            JsonObject brand = Db.find("brands", "brandId", brandId);
            JsonObject pack = Db.find("packages", "brand_id", brandId);
            if (brand == null || pack == null) {
                return Db.obj("status", 404, "msg", "品牌不存在", "data", null);
            }
            return Db.obj("status", 200, "msg", "OK", "data", Db.obj(
                    "user_name", join.get("user_name").getAsString(),
                    "mobile", join.get("mobile").getAsString(),
                    "area", join.get("area").getAsString(),
                    "price", pack.get("price").getAsString(),
                    "limit", pack.get("limit").getAsString(),
                    "brand", Db.obj("brand_id", brandId, "brand_name", brand.get("brandName").getAsString(),
                            "brand_type", brand.get("brandType").getAsString(),
                            "head_image", brand.get("headImage").getAsString()),
                    "package", Db.obj("package_price", pack.get("package_price").getAsString())));
        });
    }

    /** What the user can withdraw: the paid-back money (withdrawAccount) and the balance. */
    private static double withdrawable(JsonObject user) {
        return user.get("withdrawAccount").getAsDouble() + user.get("balance").getAsDouble();
    }
}

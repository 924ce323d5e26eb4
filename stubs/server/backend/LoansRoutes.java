/*
 * Part of the backend stand-in (see StubServer): the endpoints of the loans area. Stands in for the
 * loan-project service (/demo-core|core|app-core/project/...) and the credit-loan and invest calls
 * of api.php (c=Zhongchuang, c=project). Loan and credit projects live in one table "projects"
 * (credit ones have project_level A/B/C/D); investments are kept in "investments", and each one
 * moves the user's money and adds a "funds" row.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoansRoutes {

    static void register() {
        // Loan projects ("创业贷"), 10 a page: {page,pageSize,order,extId}
        StubServer.route("POST", "/(demo-core|core|app-core)/project/list", req -> {
            List<JsonObject> loans = new ArrayList<>();
            for (JsonObject p : Db.table("projects")) {
                if (str(p, "project_level").isEmpty()) {
                    loans.add(p);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : Db.page(loans, num(req, "page", 1), num(req, "pageSize", 10))) {
                list.add(Db.obj("id", p.get("id").getAsInt(), "projectNo", str(p, "projectNo"),
                        "projectRate", str(p, "projectRate"), "projectLimit", str(p, "projectLimit"),
                        "projectTitle", str(p, "projectTitle"), "rate", p.get("rate").getAsInt(),
                        "brandId", str(p, "brandId"), "headImg", str(p, "headImg"),
                        "projectAmount", str(p, "projectAmount"), "projectDone", str(p, "projectDone"),
                        "invests", str(p, "invests")));
            }
            return Db.obj("status", 200, "data", Db.obj("list", list, "total", loans.size()));
        });

        // Investors of one project, newest first: {page,pageSize,projectId}
        StubServer.route("POST", "/app-core/project/investors", req -> {
            List<JsonObject> rows = new ArrayList<>(Db.all("investments", "pid", req.str("projectId")));
            rows.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject inv : Db.page(rows, num(req, "page", 1), num(req, "pageSize", 10))) {
                JsonObject u = Db.find("users", "id", inv.get("uid").getAsString());
                String name = u == null ? "" : str(u, "userName");
                if (name.isEmpty() && u != null) {
                    name = str(u, "mobile");
                }
                list.add(Db.obj("investment", money(inv.get("money").getAsDouble()), "userName", name,
                        "investTime", inv.get("time").getAsLong()));
            }
            return Db.obj("status", 200, "data", Db.obj("list", list, "total", rows.size()));
        });

        // One project (loan or credit) with its photo/description block
        StubServer.route("GET", "/app-core/project/(\\d+)", req -> {
            JsonObject p = Db.find("projects", "id", req.group(1));
            if (p == null) {
                return Db.obj("status", 404, "message", "项目不存在");
            }
            JsonObject data = Db.obj("id", p.get("id").getAsInt(), "projectNo", str(p, "projectNo"),
                    "projectTitle", str(p, "projectTitle"), "projectLimit", str(p, "projectLimit"),
                    "projectRate", str(p, "projectRate"), "loanUserName", str(p, "loanUserName"),
                    "projectAmount", str(p, "projectAmount"), "projectDone", str(p, "projectDone"),
                    "rate", p.get("rate").getAsInt(), "addTime", p.get("addTime").getAsLong(),
                    "projectType", str(p, "projectType"), "invests", p.get("invests").getAsInt(),
                    "headImg", str(p, "headImg"), "remark1", str(p, "remark1"));
            data.add("projectContent", p.get("projectContent"));
            return Db.obj("status", 200, "data", data);
        });

        // Credit projects ("诚信贷"): {page,pageSize,status,money,extId,search_level}
        StubServer.api("Zhongchuang", "getCreditProjectListByPage", req -> {
            String level = req.str("search_level");
            int status = num(req, "status", 0);
            List<JsonObject> credits = new ArrayList<>();
            for (JsonObject p : Db.table("projects")) {
                String lv = str(p, "project_level");
                if (!lv.isEmpty() && (level.isEmpty() || lv.equals(level))
                        && (status == 0 || p.get("status").getAsInt() == status)) {
                    credits.add(p);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : Db.page(credits, num(req, "page", 1), num(req, "pageSize", 10))) {
                list.add(Db.obj("id", p.get("id").getAsInt(), "rate", p.get("rate").getAsDouble(),
                        "brand_id", str(p, "brandId"), "head_img", str(p, "headImg"),
                        "project_amount", str(p, "projectAmount"),
                        "project_done", Double.parseDouble(str(p, "projectDone")),
                        "invests", str(p, "invests"), "project_rate", str(p, "projectRate"),
                        "project_no", str(p, "projectNo"), "project_limit", str(p, "projectLimit"),
                        "project_title", str(p, "projectTitle"), "project_level", str(p, "project_level")));
            }
            return Db.obj("status", 200, "data", Db.obj("list", list, "total", credits.size()));
        });

        // Quick invest screen: the project's title and maximum, the user's mobile and balance
        StubServer.api("project", "getProjectAndMyAccount", req -> {
            JsonObject p = Db.find("projects", "id", req.str("pid"));
            JsonObject u = Db.find("users", "id", req.str("uid"));
            if (p == null || u == null) {
                return Db.obj("status", 404, "msg", p == null ? "项目不存在" : "用户不存在");
            }
            return Db.obj("status", 200, "data", Db.obj(
                    "project", Db.obj("project_title", str(p, "projectTitle"), "max_loan", str(p, "max_loan")),
                    "user", Db.obj("mobile", str(u, "mobile"), "balance", money(u.get("balance").getAsDouble()))));
        });

        // Invest: {pid,uid,cashpwd,money}; answers {msg}
        StubServer.api("project", "invest", req -> {
            synchronized (Db.class) {
                JsonObject p = Db.find("projects", "id", req.str("pid"));
                JsonObject u = Db.find("users", "id", req.str("uid"));
                double m;
                try {
                    m = Double.parseDouble(req.str("money"));
                } catch (NumberFormatException e) {
                    m = -1;
                }
                String refusal = null;
                if (p == null) {
                    refusal = "项目不存在";
                } else if (u == null) {
                    refusal = "用户不存在";
                } else if (str(u, "cashPwd").isEmpty()) {
                    refusal = "请先设置交易密码";
                } else if (!str(u, "cashPwd").equals(req.str("cashpwd"))) {
                    refusal = "交易密码错误";
                } else if (m <= 0 || m % 10 != 0) {
                    refusal = "投资金额必须为10的正整数倍";
                } else if (m > u.get("balance").getAsDouble()) {
                    refusal = "账户余额不足";
                } else if (m > Double.parseDouble(str(p, "max_loan"))) {
                    refusal = "超过项目最大投资金额" + str(p, "max_loan") + "元";
                }
                if (refusal != null) {
                    return Db.obj("status", 400, "msg", refusal);
                }
                long now = System.currentTimeMillis();
                u.addProperty("balance", u.get("balance").getAsDouble() - m);
                u.addProperty("investTotal", u.get("investTotal").getAsDouble() + m);
                u.addProperty("withdrawAccount", Math.max(0, u.get("withdrawAccount").getAsDouble() - m));
                double done = Double.parseDouble(str(p, "projectDone")) + m;
                double amount = Double.parseDouble(str(p, "projectAmount"));
                p.addProperty("projectDone", String.valueOf((long) done));
                p.addProperty("rate", (int) Math.min(100, done * 100 / amount));
                p.addProperty("invests", p.get("invests").getAsInt() + 1);
                Db.insert("investments", Db.obj("pid", p.get("id").getAsInt(), "uid", u.get("id").getAsInt(),
                        "money", m, "time", now));
                Db.insert("funds", Db.obj("userId", u.get("id").getAsInt(), "amount", m, "kind", "投资",
                        "time", now, "note", "投资" + str(p, "projectTitle")));
                return Db.obj("status", 200, "msg", "投资成功");
            }
        });
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(StubServer.Req req, String key, int def) {
        try {
            return Integer.parseInt(req.str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}

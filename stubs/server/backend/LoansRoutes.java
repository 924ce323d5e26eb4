/*
 * Part of the backend stand-in (see StubServer): the endpoints of the loans area. Stands in for the
 * loan-project service (/demo-core|core|app-core/project/...) and the credit-loan and invest calls
 * of api.php (c=Zhongchuang, c=project). Loan and credit projects live in one table "projects"
 * (credit ones have project_level A/B/C/D); investments are kept in "investments" (seeded with
 * those behind each project's invests and projectDone), and each new one takes the user's balance
 * and adds a "funds" row.
 */
package backend;

import com.google.gson.JsonArray;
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
                if (Db.text(p, "project_level").isEmpty()) {
                    loans.add(p);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : Db.page(loans, num(req, "page", 1), num(req, "pageSize", 10))) {
                list.add(Db.obj("id", p.get("id").getAsInt(), "projectNo", Db.text(p, "projectNo"),
                        "projectRate", Db.text(p, "projectRate"), "projectLimit", Db.text(p, "projectLimit"),
                        "projectTitle", Db.text(p, "projectTitle"), "rate", p.get("rate").getAsInt(),
                        "brandId", Db.text(p, "brandId"), "headImg", Db.text(p, "headImg"),
                        "projectAmount", amount(p, "projectAmount"), "projectDone", amount(p, "projectDone"),
                        "invests", Db.text(p, "invests")));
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
                String name = u == null ? "" : Db.text(u, "userName");
                if (name.isEmpty() && u != null) {
                    name = Db.text(u, "mobile");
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
            JsonObject data = Db.obj("id", p.get("id").getAsInt(), "projectNo", Db.text(p, "projectNo"),
                    "projectTitle", Db.text(p, "projectTitle"), "projectLimit", Db.text(p, "projectLimit"),
                    "projectRate", Db.text(p, "projectRate"), "loanUserName", Db.text(p, "loanUserName"),
                    "projectAmount", amount(p, "projectAmount"), "projectDone", amount(p, "projectDone"),
                    "rate", p.get("rate").getAsInt(), "addTime", p.get("addTime").getAsLong(),
                    "projectType", Db.text(p, "projectType"), "invests", p.get("invests").getAsInt(),
                    "headImg", Db.text(p, "headImg"), "remark1", Db.text(p, "remark1"));
            data.add("projectContent", p.get("projectContent"));
            return Db.obj("status", 200, "data", data);
        });

        // Credit projects ("诚信贷"): {page,pageSize,status,money,extId,search_level}
        StubServer.api("Zhongchuang", "getCreditProjectListByPage", req -> {
            String level = req.str("search_level");
            int status = num(req, "status", 0);
            List<JsonObject> credits = new ArrayList<>();
            for (JsonObject p : Db.table("projects")) {
                String lv = Db.text(p, "project_level");
                if (!lv.isEmpty() && (level.isEmpty() || lv.equals(level))
                        && (status == 0 || p.get("status").getAsInt() == status)) {
                    credits.add(p);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : Db.page(credits, num(req, "page", 1), num(req, "pageSize", 10))) {
                list.add(Db.obj("id", p.get("id").getAsInt(), "rate", p.get("rate").getAsDouble(),
                        "brand_id", Db.text(p, "brandId"), "head_img", Db.text(p, "headImg"),
                        "project_amount", amount(p, "projectAmount"), "project_done", amount(p, "projectDone"),
                        "invests", Db.text(p, "invests"), "project_rate", Db.text(p, "projectRate"),
                        "project_no", Db.text(p, "projectNo"), "project_limit", Db.text(p, "projectLimit"),
                        "project_title", Db.text(p, "projectTitle"), "project_level", Db.text(p, "project_level")));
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
                    "project", Db.obj("project_title", Db.text(p, "projectTitle"), "max_loan", Db.text(p, "max_loan")),
                    "user", Db.obj("mobile", Db.text(u, "mobile"), "balance", money(u.get("balance").getAsDouble()))));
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
                String pwdRefusal = u == null ? null : Db.cashPwdRefusal(u, req.str("cashpwd"));
                String refusal = null;
                if (p == null) {
                    refusal = "项目不存在";
                } else if (u == null) {
                    refusal = "用户不存在";
                } else if (pwdRefusal != null) {
                    refusal = pwdRefusal;
                } else if (m <= 0 || m % 10 != 0) {
                    refusal = "投资金额必须为10的正整数倍";
                } else if (m > u.get("balance").getAsDouble()) {
                    refusal = "账户余额不足";
                } else if (m > Double.parseDouble(Db.text(p, "max_loan"))) {
                    refusal = "超过项目最大投资金额" + Db.text(p, "max_loan") + "元";
                }
                if (refusal != null) {
                    return Db.obj("status", 400, "msg", refusal);
                }
                long now = System.currentTimeMillis();
                u.addProperty("balance", u.get("balance").getAsDouble() - m);
                u.addProperty("investTotal", u.get("investTotal").getAsDouble() + m);
                double done = amount(p, "projectDone") + m;
                p.addProperty("projectDone", String.valueOf((long) done));
                p.addProperty("rate", (int) Math.min(100, done * 100 / amount(p, "projectAmount")));
                p.addProperty("invests", p.get("invests").getAsInt() + 1);
                Db.insert("investments", Db.obj("pid", p.get("id").getAsInt(), "uid", u.get("id").getAsInt(),
                        "money", m, "time", now));
                Db.fund(u, m, "投资", now, "投资" + Db.text(p, "projectTitle"));
                return Db.obj("status", 200, "msg", "投资成功");
            }
        });
    }

    private static int num(StubServer.Req req, String key, int def) {
        try {
            return Integer.parseInt(req.str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A project's amount as the app reads it: a number with one decimal (80000.0, shown as 80000.00). */
    private static double amount(JsonObject p, String key) {
        return Double.parseDouble(Db.text(p, key));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}

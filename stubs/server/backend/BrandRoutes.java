/*
 * Part of the backend stand-in (see StubServer): the endpoints of the brand area. Stands in for the
 * brand services: the paged brand list (/service-core, /app-core and /core brand/list), one brand
 * (/portal-core, /brand-core and /service-core brand/{id}), follows, join enquiries and comments
 * (api.php c=brand / c=Brand), and the three brand ad lists of the business section
 * (/app-core/ad/brands, /private, /public). Tables: brands (seed), follows, joins, comments, and the
 * seeded ad lists brandAds, brandAdsPrivate, brandAdsPublic.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BrandRoutes {

    static final int PAGE_SIZE = 10;

    static void register() {
        StubServer.route("POST", "/(service-core|app-core|core)/brand/list", BrandRoutes::list);
        StubServer.route("GET", "/portal-core/brand/(\\d+)", req -> detail(req.group(1)));
        StubServer.route("*", "/service-core/brand/(\\d+)", req -> detail(req.group(1)));
        StubServer.route("GET", "/brand-core/brand/(\\d+)", req -> counts(req.group(1)));
        StubServer.route("*", "/app-core/ad/brands", req -> ads("brandAds", req));
        StubServer.route("*", "/app-core/ad/brands/private", req -> ads("brandAdsPrivate", req));
        StubServer.route("*", "/app-core/ad/brands/public", req -> ads("brandAdsPublic", req));
        StubServer.api("Brand", "brand_detail", BrandRoutes::isFollowed);
        StubServer.api("brand", "follow_brand", BrandRoutes::follow);
        StubServer.api("brand", "add_join_message", BrandRoutes::join);
        StubServer.api("brand", "brand_comments", BrandRoutes::comments);
        StubServer.api("brand", "add_brand_comment", BrandRoutes::addComment);
    }

    /** The page asked for in the body ({page,pageSize}), 1 when absent. */
    private static int page(StubServer.Req req) {
        String p = req.str("page");
        return p.matches("\\d+") ? Integer.parseInt(p) : 1;
    }

    private static int pageSize(StubServer.Req req) {
        String p = req.str("pageSize");
        return p.matches("\\d+") && !p.equals("0") ? Integer.parseInt(p) : PAGE_SIZE;
    }

    /** {data:{list:[{brandId,brandName,brandType,thumb,headImage,subTitle,tags}],total}} */
    private static Object list(StubServer.Req req) {
        JsonArray list = new JsonArray();
        List<JsonObject> brands = Db.table("brands");
        for (JsonObject b : Db.page(brands, page(req), pageSize(req))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"brandId", "brandName", "brandType", "thumb", "headImage", "subTitle", "tags"}) {
                o.add(k, b.get(k));
            }
            list.add(o);
        }
        return Db.obj("status", 200, "data", Db.obj("list", list, "total", brands.size()));
    }

    private static int asInt(String s) {
        return s.matches("-?\\d+") ? Integer.parseInt(s) : -1;
    }

    /** One brand with its partners and its detail: {status,data:{...,brandDetail:{id,brandId,intro,advantage,contactus}}}. */
    private static Object detail(String id) {
        JsonObject b = Db.find("brands", "brandId", asInt(id));
        if (b == null) {
            return Db.obj("status", 404, "message", "品牌不存在");
        }
        JsonObject data = new JsonObject();
        for (String k : new String[]{"brandId", "brandName", "brandType", "thumb", "headImage", "subTitle", "tags", "addTime", "partners"}) {
            data.add(k, b.get(k));
        }
        data.add("brandDetail", Db.obj("id", b.get("brandId").getAsInt(), "brandId", b.get("brandId").getAsInt(),
                "intro", b.get("intro").getAsString(), "advantage", b.get("advantage").getAsString(),
                "contactus", b.get("contactus").getAsString(), "content", b.get("content").getAsString()));
        return Db.obj("status", 200, "data", data);
    }

    /** Counts one view and answers {data:{hits,comments,follows,brandName,brandDetail:{content}}}. */
    private static Object counts(String id) {
        synchronized (Db.class) {
            JsonObject b = Db.find("brands", "brandId", asInt(id));
            if (b == null) {
                return Db.obj("status", 404, "message", "品牌不存在");
            }
            b.addProperty("hits", b.get("hits").getAsInt() + 1);
            int brandId = b.get("brandId").getAsInt();
            return Db.obj("status", 200, "data", Db.obj("hits", b.get("hits").getAsInt(),
                    "comments", Db.all("comments", "brand_id", brandId).size(),
                    "follows", Db.all("follows", "brand_id", brandId).size(),
                    "brandName", b.get("brandName").getAsString(),
                    "brandDetail", Db.obj("content", b.get("content").getAsString())));
        }
    }

    /** A paged ad list: {data:{list:[{imageSrc,url,title}],total}}. */
    private static Object ads(String table, StubServer.Req req) {
        List<JsonObject> all = Db.table(table);
        JsonArray list = new JsonArray();
        for (JsonObject o : Db.page(all, page(req), pageSize(req))) {
            list.add(o);
        }
        return Db.obj("status", 200, "data", Db.obj("list", list, "total", all.size()));
    }

    private static boolean following(int userId, int brandId) {
        for (JsonObject f : Db.all("follows", "user_id", userId)) {
            if (f.get("brand_id").getAsInt() == brandId) {
                return true;
            }
        }
        return false;
    }

    /** {data:{follow:1|0}}: whether the user follows the brand. */
    private static Object isFollowed(StubServer.Req req) {
        boolean f = following(asInt(req.str("user_id")), asInt(req.str("brand_id")));
        return Db.obj("status", 200, "data", Db.obj("follow", f ? 1 : 0));
    }

    /** Records a follow: {status:"200",message}; a second follow answers status "300". */
    private static Object follow(StubServer.Req req) {
        int userId = asInt(req.str("user_id"));
        int brandId = asInt(req.str("brand_id"));
        synchronized (Db.class) {
            if (Db.find("users", "id", userId) == null) {
                return Db.obj("status", "401", "message", "请先登录");
            }
            if (Db.find("brands", "brandId", brandId) == null) {
                return Db.obj("status", "404", "message", "品牌不存在");
            }
            if (following(userId, brandId)) {
                return Db.obj("status", "300", "message", "已关注");
            }
            Db.insert("follows", Db.obj("user_id", userId, "brand_id", brandId));
        }
        return Db.obj("status", "200", "message", "关注成功");
    }

    /** Stores a join enquiry: {message}. */
    private static Object join(StubServer.Req req) {
        int brandId = asInt(req.str("brand_id"));
        if (Db.find("brands", "brandId", brandId) == null) {
            return Db.obj("status", 404, "message", "品牌不存在");
        }
        if (req.str("user_name").isEmpty() || req.str("mobile").isEmpty() || req.str("area").isEmpty()) {
            return Db.obj("status", 400, "message", "请补全信息");
        }
        Db.insert("joins", Db.obj("user_id", asInt(req.str("user_id")), "brand_id", brandId,
                "user_name", req.str("user_name"), "mobile", req.str("mobile"), "area", req.str("area"),
                "time", System.currentTimeMillis()));
        return Db.obj("status", 200, "message", "提交成功");
    }

    /** One page of a brand's comments, newest first: {data:[{add_time,user_name,content,head_img}]}. */
    private static Object comments(StubServer.Req req) {
        List<JsonObject> all = new ArrayList<>(Db.all("comments", "brand_id", asInt(req.str("brand_id"))));
        Collections.reverse(all);
        JsonArray data = new JsonArray();
        for (JsonObject c : Db.page(all, page(req), PAGE_SIZE)) {
            JsonObject user = Db.find("users", "id", c.get("user_id").getAsInt());
            String name = user != null ? user.get("userName").getAsString() : c.get("user_name").getAsString();
            String img = user != null && user.has("myImg") ? user.get("myImg").getAsString() : "";
            if (img.startsWith("/")) {
                img = "http://www.service.example" + img;
            }
            data.add(Db.obj("add_time", c.get("add_time").getAsString(), "user_name", name,
                    "content", c.get("content").getAsString(), "head_img", img));
        }
        return Db.obj("status", "200", "data", data);
    }

    /** Stores a comment: {message}. */
    private static Object addComment(StubServer.Req req) {
        int brandId = asInt(req.str("brand_id"));
        if (Db.find("brands", "brandId", brandId) == null) {
            return Db.obj("status", 404, "message", "品牌不存在");
        }
        if (req.str("content").trim().isEmpty()) {
            return Db.obj("status", 400, "message", "评论内容不能为空");
        }
        JsonElement userName = req.json().get("user_name");
        Db.insert("comments", Db.obj("brand_id", brandId, "user_id", asInt(req.str("user_id")),
                "user_name", userName == null || userName.isJsonNull() ? "" : userName.getAsString(),
                "content", req.str("content"),
                "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return Db.obj("status", 200, "message", "评论成功");
    }
}

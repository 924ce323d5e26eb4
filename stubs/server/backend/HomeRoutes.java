/*
 * Part of the backend stand-in (see StubServer): the endpoints of the home area. Stands in for the
 * home page services: the banner carousel and broadcast lines (/app-core/index/ads), the headline
 * notices and one notice's text (api.php c=Zhongchuang index_notice / news_detail), and the join
 * offers (api.php c=brand join_info_list / join_info, whose brand part comes from the brands table).
 * Tables (seed): ads (kind "carousel" or "broadcast"), notices, joinOffers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class HomeRoutes {

    static void register() {
        StubServer.route("GET", "/app-core/index/ads", req -> ads());
        StubServer.api("Zhongchuang", "index_notice", req -> notices());
        StubServer.api("Zhongchuang", "news_detail", req -> notice(req.str("id")));
        StubServer.api("brand", "join_info_list", req -> joinOffers());
        StubServer.api("brand", "join_info", req -> joinOffer(req.str("id")));
    }

    /** {data:{carousel:[{imageSrc,url,title}],broadcast:[{text}]}} */
    private static Object ads() {
        JsonArray carousel = new JsonArray();
        JsonArray broadcast = new JsonArray();
        for (JsonObject a : Db.all("ads", "kind", "carousel")) {
            carousel.add(Db.obj("imageSrc", a.get("imageSrc").getAsString(), "url", a.get("url").getAsString(),
                    "title", a.get("title").getAsString()));
        }
        for (JsonObject a : Db.all("ads", "kind", "broadcast")) {
            broadcast.add(Db.obj("text", a.get("text").getAsString()));
        }
        return Db.obj("status", 200, "data", Db.obj("carousel", carousel, "broadcast", broadcast));
    }

    /** {data:[{id:int,news_title}]} */
    private static Object notices() {
        JsonArray data = new JsonArray();
        for (JsonObject n : Db.table("notices")) {
            data.add(Db.obj("id", n.get("id").getAsInt(), "news_title", n.get("news_title").getAsString()));
        }
        return Db.obj("status", 200, "data", data);
    }

    /** {data:{detail:{content}}} for the notice with that id. */
    private static Object notice(String id) {
        JsonObject n = Db.find("notices", "id", id);
        if (n == null) {
            return Db.obj("status", 404, "message", "公告不存在");
        }
        return Db.obj("status", 200, "data", Db.obj("detail", Db.obj("content", n.get("content").getAsString())));
    }

    private static final String[] OFFER_KEYS = {"id", "join_title", "join_subtitle", "head_img", "package_name",
            "brand_user_name", "city", "status", "price", "remark"};

    /** {data:[{id,join_title,join_subtitle,head_img,package_name,brand_user_name,city,status,price,remark}]}, all text. */
    private static Object joinOffers() {
        JsonArray data = new JsonArray();
        for (JsonObject o : Db.table("joinOffers")) {
            JsonObject row = new JsonObject();
            for (String k : OFFER_KEYS) {
                row.addProperty(k, o.get(k).getAsString());
            }
            data.add(row);
        }
        return Db.obj("status", 200, "data", data);
    }

    /** One offer with its brand: {data:{brand:{tags,head_image,cover,thumb,brand_name,brand_type,industry,sub_title,amount},brandDetail:{advantage,contactus,intro}}}. */
    private static Object joinOffer(String id) {
        JsonObject o = Db.find("joinOffers", "id", id);
        JsonObject b = o == null ? null : Db.find("brands", "brandId", o.get("brand_id").getAsInt());
        if (b == null) {
            return Db.obj("status", 404, "message", "加盟信息不存在");
        }
        JsonObject brand = Db.obj("tags", b.get("tags").getAsString(), "head_image", b.get("headImage").getAsString(),
                "cover", b.get("headImage").getAsString(), "thumb", b.get("thumb").getAsString(),
                "brand_name", b.get("brandName").getAsString(), "brand_type", b.get("brandType").getAsString(),
                "industry", b.get("industry").getAsString(), "sub_title", b.get("subTitle").getAsString(),
                "amount", o.get("price").getAsString());
        JsonObject detail = Db.obj("advantage", b.get("advantage").getAsString(),
                "contactus", b.get("contactus").getAsString(), "intro", b.get("intro").getAsString());
        return Db.obj("status", 200, "data", Db.obj("brand", brand, "brandDetail", detail));
    }
}

/*
 * Talks to two brand services with blocking Apache HttpClient calls and turns their JSON replies
 * into the app's brand entities or server message strings. Paged brand lists come from a POST to a
 * caller-given URL, and brand details come from a GET on the portal-core brand path keyed by id.
 * Join requests and comments are POSTed to the PHP api, which answers with a message. Several
 * results live in instance fields, so a failed call can return what an earlier call on the same
 * object stored, and both detail methods overwrite the same info field. I/O and JSON exceptions
 * are printed and swallowed.
 */
package com.brisavel.administrator.yanweijinfus.util;

import com.brisavel.administrator.yanweijinfus.entity.brand.BrandStatusPageList;
import com.brisavel.administrator.yanweijinfus.entity.brandDetail.BrandDetailStatusBusinessInfo;
import com.brisavel.administrator.yanweijinfus.entity.brandDetail.BrandDetailStatusBusinessInfoDetail;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandNetWorkUtil {

    /**
     * Scratch entry used while getBrandData fills its list. Each loop pass assigns a fresh object,
     * so the list entries are distinct objects.
     */
    private BrandStatusPageList brandStatusPageList;
    /**
     * Created once with the instance and only ever updated through setters. Every call to
     * getBrandDetailStatusBusinessInfoDetail returns this same object, and any field a failed call
     * does not set keeps its earlier value.
     */
    private BrandDetailStatusBusinessInfoDetail brandDetailStatusBusinessInfoDetail = new BrandDetailStatusBusinessInfoDetail();
    /**
     * Replaced by both detail methods and returned by getBrandInfoDetail. It stays null until one
     * of them reaches the data object.
     */
    private BrandDetailStatusBusinessInfo brandDetailStatusBusinessInfo;
    /**
     * Last message read by getSubmitInfo or getBrandComment, shared by both. A failed call returns
     * the other method's or an earlier message, or null if none was ever read.
     */
    private String message;
    /**
     * Response of the latest getBrandData or getSubmitInfo request. The other methods keep their
     * responses in locals.
     */
    private HttpResponse response;

    /**
     * Fetches one page of brands and always returns a list, never null. The list is empty when the
     * request fails, the status is not 200, or the reply has no usable data object.
     */
    public List<BrandStatusPageList> getBrandData(String BASE_URL, int page) {

        List<BrandStatusPageList> listBrandStatusPageList = new ArrayList<BrandStatusPageList>();

        HttpClient hc = new DefaultHttpClient();

        HttpPost hp = new HttpPost(BASE_URL);

        hp.addHeader("Content-Type", "application/json");
        hp.addHeader("Accept", "application/json");

        JSONObject obj = new JSONObject();

        try {
            obj.put("page", page);
            // Page size is fixed at 10 and order is sent as the literal text string, so callers
            // choose only the URL and the page number.
            obj.put("pageSize", 10);
            obj.put("order", "string");

            // No charset is passed here, unlike getSubmitInfo, so the library's default encoding
            // applies to the body.
            hp.setEntity(new StringEntity(obj.toString()));

            response = hc.execute(hp);

            int code = response.getStatusLine().getStatusCode();

            if (code == 200) {

                String rev = EntityUtils.toString(response.getEntity());

                JSONObject jsonObject = new JSONObject(rev);

                // A missing or non-object data value throws JSONException, which is caught below,
                // so the method returns the empty list.
                JSONObject data = jsonObject.getJSONObject("data");

                if (data != null) {
                    JSONArray objectlist = data.getJSONArray("list");
                    // Every listed key is required. A missing one throws mid-loop, and the caller
                    // gets only the brands read before it: a bad fourth entry leaves three.
                    for (int i = 0; i < objectlist.length(); i++) {
                        brandStatusPageList = new BrandStatusPageList();
                        JSONObject objectlistJSONObject = objectlist.getJSONObject(i);

                        int brandId = objectlistJSONObject.getInt("brandId");
                        String brandName = objectlistJSONObject.getString("brandName");
                        String brandType = objectlistJSONObject.getString("brandType");
                        String thumb = objectlistJSONObject.getString("thumb");
                        String headImage = objectlistJSONObject.getString("headImage");
                        String subTitle = objectlistJSONObject.getString("subTitle");
                        String tags = objectlistJSONObject.getString("tags");

                        brandStatusPageList.setBrandId(brandId);
                        brandStatusPageList.setBrandName(brandName);
                        brandStatusPageList.setBrandType(brandType);
                        brandStatusPageList.setThumb(thumb);
                        brandStatusPageList.setHeadImage(headImage);
                        brandStatusPageList.setSubTitle(subTitle);
                        brandStatusPageList.setTags(tags);

                        listBrandStatusPageList.add(brandStatusPageList);

                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return listBrandStatusPageList;
    }


    /**
     * Fetches one brand by id with a GET and returns the shared detail object holding the intro,
     * advantage and contact text. It also fills a new brandDetailStatusBusinessInfo with the
     * header fields, but returns only the nested detail. The HTTP status code is not checked
     * before the body is parsed.
     */
    public BrandDetailStatusBusinessInfoDetail getBrandDetailStatusBusinessInfoDetail(String id) {


        String baseURL = "http://api.portal.example:8080/portal-core/brand/";
        // The id is appended unchanged, so id 12 requests the path ending in brand/12.
        String url = baseURL + id;

        HttpGet hg = new HttpGet(url);

        hg.addHeader("Accept", "application/json");

        DefaultHttpClient hc = new DefaultHttpClient();

        try {

            HttpResponse response = hc.execute(hg);

            // The text from StreamUtil.showResponseResult must be a JSON object with status and
            // data keys, or JSONException ends the parse.
            String res = StreamUtil.showResponseResult(response);

            JSONObject jsonObject = new JSONObject(res);

            int status = jsonObject.getInt("status");

            JSONObject data = jsonObject.getJSONObject("data");

            if (data != null) {

                brandDetailStatusBusinessInfo = new BrandDetailStatusBusinessInfo();

                int brandId = data.getInt("brandId");
                String brandName = data.getString("brandName");
                String brandType = data.getString("brandType");
                String thumb = data.getString("thumb");
                String headImage = data.getString("headImage");
                String subTitle = data.getString("subTitle");
                String tags = data.getString("tags");
                String addTime = data.getString("addTime");

                // brandDetail is read before any setter runs. A reply without it throws and leaves
                // the newly created info object empty.
                JSONObject brandDetail = data.getJSONObject("brandDetail");

                brandDetailStatusBusinessInfo.setBrandId(brandId);
                brandDetailStatusBusinessInfo.setBrandType(brandType);
                brandDetailStatusBusinessInfo.setBrandName(brandName);
                brandDetailStatusBusinessInfo.setThumb(thumb);
                brandDetailStatusBusinessInfo.setHeadImage(headImage);
                brandDetailStatusBusinessInfo.setSubTitle(subTitle);
                brandDetailStatusBusinessInfo.setTags(tags);
                brandDetailStatusBusinessInfo.setAddTime(addTime);


                if (brandDetail != null) {

                    int id1 = brandDetail.getInt("id");
                    int brandId1 = brandDetail.getInt("brandId");
                    String intro = brandDetail.getString("intro");
                    String advantage = brandDetail.getString("advantage");
                    String contactus = brandDetail.getString("contactus");


                    brandDetailStatusBusinessInfoDetail.setId(id1);
                    brandDetailStatusBusinessInfoDetail.setBrandId(brandId1);
                    brandDetailStatusBusinessInfoDetail.setIntro(intro);
                    brandDetailStatusBusinessInfoDetail.setAdvantage(advantage);
                    brandDetailStatusBusinessInfoDetail.setContactus(contactus);

                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return brandDetailStatusBusinessInfoDetail;

    }


    /**
     * Fetches the same brand resource as getBrandDetailStatusBusinessInfoDetail, but returns the
     * top-level fields plus partners instead of the nested text block.
     */
    public BrandDetailStatusBusinessInfo getBrandInfoDetail(String id) {

        String baseURL = "http://api.portal.example:8080/portal-core/brand/";
        String url = baseURL + id;

        HttpGet hg = new HttpGet(url);

        hg.addHeader("Accept", "application/json");

        DefaultHttpClient hc = new DefaultHttpClient();

        try {
            HttpResponse response = hc.execute(hg);

            String res = StreamUtil.showResponseResult(response);

            JSONObject jsonObject = new JSONObject(res);

            JSONObject data = jsonObject.getJSONObject("data");

            if (data != null) {

                brandDetailStatusBusinessInfo = new BrandDetailStatusBusinessInfo();

                int brandId = data.getInt("brandId");
                String brandName = data.getString("brandName");
                String brandType = data.getString("brandType");
                String thumb = data.getString("thumb");
                String headImage = data.getString("headImage");
                String subTitle = data.getString("subTitle");
                String tags = data.getString("tags");

                String addTime = data.getString("addTime");
                // partners is the only field read here that the other detail method does not read.
                String partners = data.getString("partners");

                // The brandDetail lookup still runs here. A reply without it throws before any
                // setter, so the returned object is new but empty.
                JSONObject brandDetail = data.getJSONObject("brandDetail");

                brandDetailStatusBusinessInfo.setBrandId(brandId);
                brandDetailStatusBusinessInfo.setBrandType(brandType);
                brandDetailStatusBusinessInfo.setBrandName(brandName);
                brandDetailStatusBusinessInfo.setThumb(thumb);
                brandDetailStatusBusinessInfo.setHeadImage(headImage);
                brandDetailStatusBusinessInfo.setSubTitle(subTitle);
                brandDetailStatusBusinessInfo.setTags(tags);
                brandDetailStatusBusinessInfo.setAddTime(addTime);

                brandDetailStatusBusinessInfo.setPartners(partners);

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return brandDetailStatusBusinessInfo;
    }


    /**
     * Posts a join request for a brand and returns the server's message text. The HTTP status must
     * be 200 and the reply must carry a message key; otherwise the previous message, or null,
     * comes back.
     */
    public String getSubmitInfo(int user_id, int brand_id, String user_name, String mobile, String area) {

        String url = "http://www.portal.example/api.php?m=api&c=brand&a=add_join_message";

        HttpClient hc = new DefaultHttpClient();

        HttpPost hp = new HttpPost(url);

        JSONObject obj = new JSONObject();

        try {
            obj.put("user_id",user_id);
            obj.put("brand_id", brand_id);
            obj.put("user_name", user_name);
            obj.put("mobile", mobile);
            obj.put("area", area);

            // The body is UTF-8 encoded so non-ASCII names and areas are sent intact. No
            // Content-Type header is set, unlike getBrandData.
            hp.setEntity(new StringEntity(obj.toString(), "UTF-8"));
            response = hc.execute(hp);
            int code = response.getStatusLine().getStatusCode();
            if(code==200){
                String res = EntityUtils.toString(response.getEntity());//将entity当中的数据转换为字符串
                JSONObject jsonObject = new JSONObject(res);
                message = jsonObject.getString("message");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return message;
    }

    /**
     * Posts a comment on a brand and returns the server message in the same way as getSubmitInfo.
     * user_name is an int here and goes into the JSON as a number.
     */
    public String getBrandComment(int user_id, int user_name, int brand_id, String content){

        String url ="http://www.portal.example/api.php?m=api&c=brand&a=add_brand_comment";

        HttpPost hp = new HttpPost(url);

        HttpClient hc = new DefaultHttpClient();

        JSONObject obj = new JSONObject();

        try {
            obj.put("user_id", user_id);
            obj.put("user_name", user_name);
            obj.put("brand_id",brand_id);
            obj.put("content",content);

            hp.setEntity(new StringEntity(obj.toString(), "UTF-8"));

            // This response is a local, so the shared response field keeps the last getBrandData
            // or getSubmitInfo reply.
            HttpResponse response = hc.execute(hp);

            int code = response.getStatusLine().getStatusCode();
            if(code==200){
                String res = EntityUtils.toString(response.getEntity());//将entity当中的数据转换为字符串
                JSONObject jsonObject = new JSONObject(res);
                message= jsonObject.getString("message");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return message;
    }

}

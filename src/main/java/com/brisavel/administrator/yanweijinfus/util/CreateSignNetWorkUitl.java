/*
 * Loads franchise join offers from the PHP brand api and maps their JSON into CreateSign entities.
 * One call lists all offers. Two calls POST an id to the same join_info endpoint and read
 * different parts of the reply: the brandDetail text block or the brand header block. Results are
 * stored in instance fields before being returned, so a failed call returns what an earlier call
 * on this object stored, or null on a first call. I/O and JSON exceptions are printed and
 * swallowed.
 */
package com.brisavel.administrator.yanweijinfus.util;

import com.brisavel.administrator.yanweijinfus.entity.createSign.CreateSignInfo;
import com.brisavel.administrator.yanweijinfus.entity.createSign.CreateSignInfoBrandDetail;
import com.brisavel.administrator.yanweijinfus.entity.createSign.CreateSignbrandDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 联网获取加盟信息
* */
public class CreateSignNetWorkUitl {

    /**
     * Last response of any of the three calls. Each request overwrites it.
     */
    private HttpResponse response;
    private CreateSignbrandDetail createSignbrandDetail;
    /**
     * Built fresh on each getCreateSign that gets HTTP 200, and left untouched otherwise.
     */
    private List<CreateSignInfo> listCreateSignInfo;
    private CreateSignInfo createSignInfo;
    private CreateSignInfoBrandDetail createSignInfoBrandDetail;



    /**
     * Sends an empty POST and reads the top-level data array. Every entry needs all ten string
     * keys read below, or parsing stops and the returned list holds only the entries before the
     * bad one.
     */
    public List<CreateSignInfo> getCreateSign() {

        String url = "http://www.portal.example/api.php?m=api&c=brand&a=join_info_list";
        HttpClient hc = new DefaultHttpClient();
        HttpPost hp = new HttpPost(url);

        try {
            response = hc.execute(hp);

            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                String res = EntityUtils.toString(response.getEntity());

                JSONObject jsonObject = new JSONObject(res);

                JSONArray data = jsonObject.getJSONArray("data");
                // The list is assigned to the field before the loop, so a JSONException mid-loop
                // returns this partial list rather than an older one.
                listCreateSignInfo = new ArrayList<CreateSignInfo>();
                for (int i = 0; i < data.length(); i++) {
                    createSignInfo = new CreateSignInfo();

                    JSONObject object = data.getJSONObject(i);
                    // All fields, including id, status and price, are stored as strings.
                    String id = object.getString("id");
                    String join_title = object.getString("join_title");
                    String join_subtitle = object.getString("join_subtitle");
                    String head_img = object.getString("head_img");
                    String package_name = object.getString("package_name");
                    String brand_user_name = object.getString("brand_user_name");
                    String city = object.getString("city");
                    String status = object.getString("status");
                    String price = object.getString("price");

                    String remark = object.getString("remark");

                    createSignInfo.setRemark(remark);

                    createSignInfo.setId(id);
                    createSignInfo.setJoin_title(join_title);
                    createSignInfo.setJoin_subtitle(join_subtitle);
                    createSignInfo.setHead_img(head_img);
                    createSignInfo.setPackage_name(package_name);
                    createSignInfo.setBrand_user_name(brand_user_name);
                    createSignInfo.setCity(city);
                    createSignInfo.setStatus(status);
                    createSignInfo.setPrice(price);

                    listCreateSignInfo.add(createSignInfo);
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listCreateSignInfo;
    }

    /**
     * Posts the offer id and returns only the advantage, contact and intro text from
     * data.brandDetail.
     */
    public CreateSignbrandDetail getCreateSignbrandDetail(String id) {

        String url = "http://www.portal.example/api.php?m=api&c=brand&a=join_info";

        HttpClient hc = new DefaultHttpClient();

        HttpPost hp = new HttpPost(url);

        JSONObject object = new JSONObject();

        try {
            // The id is sent as a JSON string, for example {"id":"5"}, not as a number.
            object.put("id", id);

            // No charset argument is given, so the body uses the library's default encoding.
            hp.setEntity(new StringEntity(object.toString()));

            response = hc.execute(hp);

            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                String res = EntityUtils.toString(response.getEntity());
                JSONObject jsonObject = new JSONObject(res);
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    // brandDetail is read before the new object is made. A reply without it keeps
                    // the previous result in the field and returns that.
                    JSONObject brandDetail = data.getJSONObject("brandDetail");
                    createSignbrandDetail = new CreateSignbrandDetail();
                    String advantage = brandDetail.getString("advantage");
                    String contactus = brandDetail.getString("contactus");
                    String intro = brandDetail.getString("intro");
                    createSignbrandDetail.setAdvantage(advantage);
                    createSignbrandDetail.setContactus(contactus);
                    createSignbrandDetail.setIntro(intro);

                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return createSignbrandDetail;

    }

    /**
     * Posts the same request as getCreateSignbrandDetail but reads data.brand, the offer's brand
     * header fields such as name, type, industry and amount.
     */
    public CreateSignInfoBrandDetail getCreateSignDetail(String id) {

        String url = "http://www.portal.example/api.php?m=api&c=brand&a=join_info";

        HttpClient hc = new DefaultHttpClient();
        HttpPost hp = new HttpPost(url);

        //传id接口。


        JSONObject object = new JSONObject();


        try {
            object.put("id", id);

            hp.setEntity(new StringEntity(object.toString()));

            response = hc.execute(hp);

            int code = response.getStatusLine().getStatusCode();

            if (code == 200) {
                String res = EntityUtils.toString(response.getEntity());

                JSONObject jsonObject = new JSONObject(res);

                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    // As above, a missing brand key throws before the new object is created, so an
                    // earlier result is returned.
                    JSONObject brand = data.getJSONObject("brand");

                    createSignInfoBrandDetail = new CreateSignInfoBrandDetail();
                    // A missing key among these nine throws after the new object is made, so the
                    // field and the return value hold an empty object.
                    String tags = brand.getString("tags");
                    String head_image = brand.getString("head_image");
                    String cover = brand.getString("cover");
                    String thumb = brand.getString("thumb");
                    String brand_name = brand.getString("brand_name");
                    String brand_type = brand.getString("brand_type");
                    String industry = brand.getString("industry");
                    String sub_title = brand.getString("sub_title");
                    String amount = brand.getString("amount");

                    createSignInfoBrandDetail.setTags(tags);
                    createSignInfoBrandDetail.setHead_image(head_image);
                    createSignInfoBrandDetail.setCover(cover);
                    createSignInfoBrandDetail.setThumb(thumb);
                    createSignInfoBrandDetail.setHead_image(head_image);
                    createSignInfoBrandDetail.setBrand_name(brand_name);
                    createSignInfoBrandDetail.setBrand_type(brand_type);
                    createSignInfoBrandDetail.setIndustry(industry);
                    createSignInfoBrandDetail.setSub_title(sub_title);
                    createSignInfoBrandDetail.setAmount(amount);
                }



            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return createSignInfoBrandDetail;

    }
}

/*
 * Fetches a page of the all-brands list and holds postPage, the request helper that the
 * entered-brand and own-brand loaders also call. postPage POSTs the page, a page size of 10 and an
 * order field as UTF-8 JSON, and returns the body only for status 200, otherwise null. getAllBrand
 * parses data.list into AllBusinessStatusPageInfo items with image, url and title, and returns
 * whatever it built before any error.
 */
package com.brisavel.administrator.yanweijinfus.util.business;

import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.AllBusinessStatusPageInfo;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务板块：全部品牌列表（同步请求，出错时返回空列表）
 */
public class MyFragment3AllBrandNetWork {

    /**
     * The url is passed in, so this parser serves any endpoint whose items carry imageSrc, url and
     * title.
     */
    public List<AllBusinessStatusPageInfo> getAllBrand(String url, int page) {

        List<AllBusinessStatusPageInfo> list = new ArrayList<AllBusinessStatusPageInfo>();

        String rev = postPage(url, page);
        try {
            // A null reply skips parsing and yields an empty list.
            if (rev != null) {
                // A missing data or list key throws JSONException, caught below, and leaves the
                // list empty.
                JSONArray objectlist = new JSONObject(rev).getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < objectlist.length(); i++) {
                    JSONObject item = objectlist.getJSONObject(i);
                    AllBusinessStatusPageInfo info = new AllBusinessStatusPageInfo();
                    info.setImageSrc(item.getString("imageSrc"));
                    info.setUrl(item.getString("url"));
                    info.setTitle(item.getString("title"));
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 请求第 page 页（每页 10 条），返回响应内容；失败时返回 null
     */
    static String postPage(String url, int page) {

        HttpClient hc = new DefaultHttpClient();

        HttpPost hp = new HttpPost(url);

        hp.addHeader("Content-Type", "application/json");
        hp.addHeader("Accept", "application/json");

        JSONObject obj = new JSONObject();

        try {
            obj.put("page", page);
            obj.put("pageSize", 10);
            obj.put("order", "string");

            // UTF-8 is set both for the request body and for reading the reply, so non-ASCII brand
            // text survives in both directions.
            hp.setEntity(new StringEntity(obj.toString(), "UTF-8"));

            HttpResponse response = hc.execute(hp);

            // Other statuses fall through to null, the same signal as an I/O or JSON failure.
            if (response.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Fetches one page of a user's fund records with a blocking HTTP POST and maps each item of
 * data.list into a FundStatusPageList. The user id goes in the URL path, and the page number and a
 * fixed page size of 10 go in the JSON body. Any failure ends with the records added so far, so
 * callers get a possibly empty list, never null.
 */
package com.brisavel.administrator.yanweijinfus.util;

import com.brisavel.administrator.yanweijinfus.entity.fund.FundStatusPageList;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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

/**
 * 用户的资金记录（交易明细），每页10条，新的在前
 */
public class FundDetialNetWorkUtil {

    /**
     * Blocks until the server answers, so it belongs off the main thread unless StrictMode has
     * been relaxed.
     */
    public List<FundStatusPageList> getFunDetailNetWorkUtil(int page, int userId) {

        List<FundStatusPageList> listFundStatusPageList = new ArrayList<FundStatusPageList>();

        String url = "http://api.lending-app.example:8080/app-core/user/funds/" + userId;

        HttpClient hc = new DefaultHttpClient();

        HttpPost hp = new HttpPost(url);

        hp.addHeader("Content-Type", "application/json");
        hp.addHeader("Accept", "application/json");

        JSONObject obj = new JSONObject();

        try {
            obj.put("page", page);
            obj.put("pageSize", 10);

            // The body holds only ASCII keys and numbers, so the default charset of this
            // StringEntity constructor does not alter it.
            hp.setEntity(new StringEntity(obj.toString()));

            HttpResponse response = hc.execute(hp);

            // A non-200 reply is skipped without an exception and yields an empty list.
            if (response.getStatusLine().getStatusCode() == 200) {

                String rev = EntityUtils.toString(response.getEntity());

                JSONObject data = new JSONObject(rev).getJSONObject("data");

                JSONArray objectlist = data.getJSONArray("list");
                for (int i = 0; i < objectlist.length(); i++) {
                    JSONObject item = objectlist.getJSONObject(i);

                    FundStatusPageList fundStatusPageList = new FundStatusPageList();
                    // Each get call throws JSONException on a missing or mistyped key, which stops
                    // the loop; records already added are still returned, so a bad third item
                    // leaves two records.
                    fundStatusPageList.setAmount(item.getDouble("amount"));
                    fundStatusPageList.setKind(item.getString("kind"));
                    fundStatusPageList.setTime(item.getLong("time"));
                    fundStatusPageList.setNote(item.getString("note"));

                    listFundStatusPageList.add(fundStatusPageList);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return listFundStatusPageList;
    }
}

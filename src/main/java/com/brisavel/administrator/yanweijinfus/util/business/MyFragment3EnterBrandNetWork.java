package com.brisavel.administrator.yanweijinfus.util.business;

import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.EnterBusinessStatus;
import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.EnterBusinessStatusInfoList;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务板块：入驻品牌列表（同步请求，出错时返回空列表）
 */
public class MyFragment3EnterBrandNetWork {

    public List<EnterBusinessStatusInfoList> getEnterBrandNetWork(String url, int page) {

        List<EnterBusinessStatusInfoList> list = new ArrayList<EnterBusinessStatusInfoList>();

        HttpClient hc = new DefaultHttpClient();

        HttpPost hp = new HttpPost(url);

        hp.addHeader("Content-Type", "application/json");
        hp.addHeader("Accept", "application/json");

        JSONObject obj = new JSONObject();

        try {
            obj.put("page", page);
            obj.put("pageSize", 10);
            obj.put("order", "string");

            hp.setEntity(new StringEntity(obj.toString(), "UTF-8"));

            HttpResponse response = hc.execute(hp);

            if (response.getStatusLine().getStatusCode() == 200) {

                String rev = EntityUtils.toString(response.getEntity(), "UTF-8");

                EnterBusinessStatus status = new Gson().fromJson(rev, EnterBusinessStatus.class);
                if (status != null && status.getData() != null && status.getData().getList() != null) {
                    list.addAll(status.getData().getList());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }
}

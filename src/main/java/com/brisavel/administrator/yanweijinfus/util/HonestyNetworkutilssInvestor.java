/*
 * Loads one page of a project's investors with a blocking POST and offers two views of the same
 * data.list: getInvestor maps each item's investment, and getInvestorDetail maps each item's
 * userName and investTime. Both call getList, so each call sends its own request, and wanting both
 * views means two requests for the same page. When getList returns null, both public methods
 * return null too. A parse error partway through the items returns the items read before it.
 */
package com.brisavel.administrator.yanweijinfus.util;

import com.brisavel.administrator.yanweijinfus.entity.investerlist.InvesterList;
import com.brisavel.administrator.yanweijinfus.entity.investerlist.InvesterListDetail;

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

/**
 * 项目投资人列表（同步请求，调用前先 BaseNetWorkUtil.getBase()）
 */
public class HonestyNetworkutilssInvestor {

    /**
     * Used for every request; the page, a page size of 10 and the project id travel in the JSON
     * body, not in the URL.
     */
    private static final String URL = "http://api.lender.example:8080/app-core/project/investors";

    /**
     * @param page      ：加载的页数
     * @param projectId ：项目id
     * @return ：每个投资人的投资金额
     */
    public List<InvesterList> getInvestor(int page, int projectId) {
        JSONArray list = getList(page, projectId);
        // Null here means no usable reply (non-200 status, I/O or JSON error), which is different
        // from an empty list for a page with no investors.
        if (list == null) {
            return null;
        }
        List<InvesterList> investors = new ArrayList<InvesterList>();
        try {
            for (int i = 0; i < list.length(); i++) {
                InvesterList investor = new InvesterList();
                // The investment is kept as the server's string, without numeric parsing.
                investor.setInvestment(list.getJSONObject(i).getString("investment"));
                investors.add(investor);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return investors;
    }

    /**
     * @param page      ：加载的页数
     * @param projectId ：项目id
     * @return ：每个投资人的名称和投资时间
     */
    public List<InvesterListDetail> getInvestorDetail(int page, int projectId) {
        JSONArray list = getList(page, projectId);
        if (list == null) {
            return null;
        }
        List<InvesterListDetail> details = new ArrayList<InvesterListDetail>();
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                InvesterListDetail detail = new InvesterListDetail();
                detail.setUserName(item.getString("userName"));
                // getLong throws if investTime is missing or not numeric, ending the loop with the
                // details built so far.
                detail.setInvestTime(item.getLong("investTime"));
                details.add(detail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return details;
    }

    //请求一页投资人数据
    private JSONArray getList(int page, int projectId) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost post = new HttpPost(URL);
        post.addHeader("Content-Type", "application/json");
        post.addHeader("Accept", "application/json");
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            obj.put("pageSize", 10);
            obj.put("projectId", projectId);
            post.setEntity(new StringEntity(obj.toString()));
            HttpResponse response = httpclient.execute(post);
            if (response.getStatusLine().getStatusCode() == 200) {
                String rev = EntityUtils.toString(response.getEntity());
                // A reply lacking data or list throws JSONException here and falls through to
                // return null.
                return new JSONObject(rev).getJSONObject("data").getJSONArray("list");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}

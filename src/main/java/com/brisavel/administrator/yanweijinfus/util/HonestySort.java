/*
 * Fetches one page of credit projects from the lending API and maps each JSON item to a
 * HonestyInfo. The list is filtered by the level given at construction and by the status and money
 * passed on each call. The request is a blocking POST whose JSON body carries the paging and
 * filter values, and the reply is parsed only on status 200. The list lives in a field, so a
 * failed or non-200 call returns the previous page's list, or null before any success.
 */
package com.brisavel.administrator.yanweijinfus.util;

import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HonestySort {
    private HttpResponse response;
    private JSONObject object;
    private List<HonestyInfo> listHonestyInfo;
    /**
     * Level filter fixed for the instance's lifetime and sent as search_level on every request.
     */
    private String dj;

    public HonestySort(String dj) {
        this.dj = dj;
    }

    public List<HonestyInfo> getHonestySort(int page, int status, String money){

        String url="http://www.lender.example/api.php?m=api&c=Zhongchuang&a=getCreditProjectListByPage";

        HttpPost httpPost=new HttpPost(url);
        HttpClient httpclient=new DefaultHttpClient();
        JSONObject obj=new JSONObject();

        try {
            // Body keys are page, pageSize fixed at 10, status, money as given, extId 0, and the
            // constructor's level as search_level.
            obj.put("page",page);
            obj.put("pageSize",10);
            obj.put("status",status);
            obj.put("money",money);
            obj.put("extId",0);
            obj.put("search_level",dj);

            httpPost.setEntity(new StringEntity(obj.toString()));

            response=httpclient.execute(httpPost);

            response.getStatusLine().getStatusCode();

            if (response.getStatusLine().getStatusCode()==200){


                String rev= EntityUtils.toString(response.getEntity());

                object=new JSONObject(rev);

                JSONObject data=object.getJSONObject("data");

                if (data!=null){
                    // Created before data.list is read. A reply without that array, or with a bad
                    // item, therefore returns an empty or partly filled list rather than an older
                    // one.
                    listHonestyInfo=new ArrayList<HonestyInfo>();

                    JSONArray jsonArray=data.getJSONArray("list");

                    for (int j=0;j<jsonArray.length();j++){
                        HonestyInfo honestyInfo=new HonestyInfo();

                        JSONObject item=jsonArray.getJSONObject(j);

                        // id is read as an int and rate and project_done as doubles; a value that
                        // cannot be read as a number throws and stops the loop at that item.
                        int id=item.getInt("id");

                        double rate=item.getDouble("rate");

                        // This endpoint uses snake_case keys, unlike the camelCase keys that
                        // HonestyNetworkutilss parses.
                        String brand_id=item.getString("brand_id");

                        String head_img=item.getString("head_img");

                        String project_amount=item.getString("project_amount");

                        double project_done=item.getDouble("project_done");

                        String invests=item.getString("invests");

                        String project_rate=item.getString("project_rate");

                        String project_no=item.getString("project_no");

                        String project_limit=item.getString("project_limit");

                        String project_title=item.getString("project_title");

                        String project_level=item.getString("project_level");

                        honestyInfo.setProject_level(project_level);
                        honestyInfo.setProject_rate(project_rate);
                        honestyInfo.setId(id);
                        honestyInfo.setRate(rate);
                        honestyInfo.setBrand_id(brand_id);
                        honestyInfo.setHead_img(head_img);
                        honestyInfo.setProject_amount(project_amount);
                        honestyInfo.setProject_done(project_done);
                        honestyInfo.setInvests(invests);
                        honestyInfo.setProject_no(project_no);
                        honestyInfo.setProject_title(project_title);
                        honestyInfo.setProject_limit(project_limit);

                        listHonestyInfo.add(honestyInfo);

                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            // Must precede the IOException catch, because this exception and
            // ClientProtocolException are its subclasses.
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listHonestyInfo;
    }
}

/*
 * Fetches project listings and single project details from a remote JSON API with the Apache HTTP
 * client, and maps them into entity objects. getHttpPostData posts a paging request and turns each
 * element of the reply's data.list array into a HonestyInfoDetail. getHonestyInfoDetailUserInfo
 * issues a GET for one project id and fills a HonestyInfoDetailUserInfo from the data object. Both
 * methods store their parsed results in instance fields and return those fields, so a call that
 * fails before assigning one returns whatever an earlier call on the same instance left, or null.
 * Every exception is printed and swallowed rather than thrown, and both calls block until the
 * server answers.
 */
package com.brisavel.administrator.yanweijinfus.util;

import android.util.Log;

import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailStatus;
import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailUserInfo;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfo;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;
import com.brisavel.administrator.yanweijinfus.entity.honsety.PersonState;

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

public class Networkutilss {

    String url = null;
    /**
     * Holds the last response of getHttpPostData; it is set to null when execute throws, so the
     * status check skips parsing.
     */
    private HttpResponse response;
    private PersonState mPersonState;
    public JSONObject mData;
    private HonestyInfo mHonestyInfo;
    private JSONArray mList;
    /**
     * Result of getHttpPostData; it is replaced by a fresh list only when a 200 reply with a data
     * object is parsed, otherwise the earlier list stays.
     */
    private List<HonestyInfoDetail> mHosteyInfoDetailList;
    private HonestyInfoDetail mHonestyInfoDetail;
    private int id;
    private String projectNo;
    private String projectRate;
    private String projectLimit;
    private String mProjectTitle;
    private int rate;

    /**
     * Result of getHonestyInfoDetailUserInfo, kept across calls in the same way as the list above.
     */
    private HonestyInfoDetailUserInfo honestyInfoDetailUserInfo;
    private HonestyInfoDetailStatus honestyInfoDetailStatus;

    private String projectTitle;

    /**
     * Posts a JSON paging request and returns one HonestyInfoDetail per element of data.list, in
     * array order. For page 3 the body carries page 3, pageSize 10, order "string" and extId 0.
     * The loop takes as many elements as the server sends, and page is sent as given without
     * checks.
     */
    public List<HonestyInfoDetail> getHttpPostData(String url,int page) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Content-Type", "application/json");
        httpPost.addHeader("Accept", "application/json");
        JSONObject obj = new JSONObject();

        try {
            obj.put("page", page);
            obj.put("pageSize", 10);
            obj.put("order", "string");
            obj.put("extId", 0);

            StringEntity entity = new StringEntity(obj.toString());
            httpPost.setEntity(entity);
            try {
                response = httpclient.execute(httpPost);

            } catch (IOException e) {
                e.printStackTrace();
                response = null;
            }

            // Any status other than 200 skips parsing and falls through to return the existing
            // list field.
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                String rev = EntityUtils.toString(response.getEntity());
                Log.d("tag", "-----"+rev);

                JSONObject jsonResult = new JSONObject(rev);
                mPersonState =new PersonState();
                // getInt and getJSONObject throw JSONException when the key is missing or has the
                // wrong type; that ends parsing and is caught below.
                int status = jsonResult.getInt("status");
                mData = jsonResult.getJSONObject("data");

                mPersonState.setStatus(status);

                if(mData!= null){
                    mHonestyInfo = new HonestyInfo();
                    mList = mData.getJSONArray("list");
                    // The new list is stored in the field before the loop, so if one element fails
                    // to parse, the entries parsed before it are still returned.
                    mHosteyInfoDetailList = new ArrayList<HonestyInfoDetail>();

                    if (mList != null){
                        for(int i = 0;i<mList.length();i++){
                            // A new object per element is needed, because reusing one would make
                            // every list entry the same instance.
                            mHonestyInfoDetail = new HonestyInfoDetail();
                            JSONObject jsonObjectDetail = mList.getJSONObject(i);
                            id = jsonObjectDetail.getInt("id");
                            projectNo = jsonObjectDetail.getString("projectNo");
                            projectRate = jsonObjectDetail.getString("projectRate");
                            projectLimit = jsonObjectDetail.getString("projectLimit");
                            mProjectTitle = jsonObjectDetail.getString("projectTitle");
                            rate = jsonObjectDetail.getInt("rate");

                            mHonestyInfoDetail.setId(id);
                            mHonestyInfoDetail.setProjectNo(projectNo);
                            mHonestyInfoDetail.setProjectRate(projectRate);
                            mHonestyInfoDetail.setProjectLimit(projectLimit);
                            mHonestyInfoDetail.setProjectTitle(mProjectTitle);
                            mHonestyInfoDetail.setRate(rate);

                            mHosteyInfoDetailList.add(mHonestyInfoDetail);

                        }

                    }
                }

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

        // Null if no call on this instance has yet reached a 200 reply that has data.
        return mHosteyInfoDetailList;
    }



    /**
     * Fetches one project by appending id to the project base path and issuing a GET. The body is
     * read with StreamUtil whatever the HTTP status is, so a reply that is not JSON ends in a
     * caught JSONException. addTime is read as a long, and rate and invests as ints.
     */
    public HonestyInfoDetailUserInfo getHonestyInfoDetailUserInfo(String id) {

        String baseURL = "http://api.loans.example:8080/app-core/project/";
        String url = baseURL + id;
        Log.d("tag", "--------" + url);
        HttpGet httpGet = new HttpGet(url);
        httpGet.addHeader("Accept", "application/json");
        DefaultHttpClient  defaultHttpClient = new DefaultHttpClient();
        try {
            HttpResponse response = defaultHttpClient.execute(httpGet);
            String result = StreamUtil.showResponseResult(response);

            JSONObject jsonObject = new JSONObject(result);
            honestyInfoDetailStatus = new HonestyInfoDetailStatus();
            int status = jsonObject.getInt("status");
            JSONObject data = jsonObject.getJSONObject("data");

            honestyInfoDetailStatus.setStatus(status);

            if (data != null){
                // The object is assigned before its keys are read, so a missing key aborts here
                // and returns a new object with no setters applied.
                honestyInfoDetailUserInfo = new HonestyInfoDetailUserInfo();

                int id1 = data.getInt("id");
                String projectNo = data.getString("projectNo");
                String projectTitle = data.getString("projectTitle");
                String projectLimit = data.getString("projectLimit");
                String projectRate = data.getString("projectRate");
                String loanUserName = data.getString("loanUserName");
                String projectAmount = data.getString("projectAmount");
                int rate = data.getInt("rate");
                long addTime = data.getLong("addTime");
                String projectType = data.getString("projectType");
                int invests = data.getInt("invests");

                honestyInfoDetailUserInfo.setId(id1);
                honestyInfoDetailUserInfo.setProjectTitle(projectTitle);
                honestyInfoDetailUserInfo.setProjectNo(projectNo);
                honestyInfoDetailUserInfo.setProjectLimit(projectLimit);
                honestyInfoDetailUserInfo.setProjectRate(projectRate);
                honestyInfoDetailUserInfo.setLoanUserName(loanUserName);
                honestyInfoDetailUserInfo.setProjectAmount(projectAmount);
                honestyInfoDetailUserInfo.setRate(rate);
                honestyInfoDetailUserInfo.setAddTime(addTime);
                honestyInfoDetailUserInfo.setProjectType(projectType);
                honestyInfoDetailUserInfo.setInvests(invests);

            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Null only if no call on this instance has reached the data object.
        return honestyInfoDetailUserInfo;
    }

}

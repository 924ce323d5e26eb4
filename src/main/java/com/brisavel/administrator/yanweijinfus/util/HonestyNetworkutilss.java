/*
 * Loads project listings and single project details for the honesty section from the lending API
 * and maps the JSON into entity objects. getHttpPostData POSTs a paging request to a caller-given
 * URL and builds a list of HonestyInfoDetail. The other two methods each GET the same
 * project-by-id URL: one reads the main fields, the other also reads the nested projectContent
 * photo fields. Every call blocks, logs the reply or URL under the tag "tag", and parses only on
 * status 200. Results live in instance fields shared across calls with no synchronization, so a
 * failed call can return an earlier call's result.
 */
package com.brisavel.administrator.yanweijinfus.util;

import android.util.Log;

import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailUserInfo;
import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailUserPhoto;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;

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

public class HonestyNetworkutilss {
    /**
     * Per-item scratch values for getHttpPostData, overwritten for each list entry; after a call
     * they hold the last entry's values.
     */
    private int id;
    private String projectTitle;
    private String projectRate;
    private String projectLimit;
    private int rate;
    private String projectNo;
    /**
     * Response of the most recent getHttpPostData request; the two GET methods use a local
     * response instead.
     */
    private HttpResponse response;
    /**
     * Public and left set after getHttpPostData, holding the data object of that call's reply.
     */
    public JSONObject mData;
    private JSONArray mList;
    /**
     * Result of getHttpPostData. It is replaced on each successful 200 reply, set to null on a
     * JSON error, and otherwise left as before.
     */
    private List<HonestyInfoDetail> mHosteyInfoDetailList;
    private HonestyInfoDetail mHonestyInfoDetail;


    private String mProjectTitle;

    /**
     * Written by both GET methods, but returned only by getHonestyInfoDetailUserInfo.
     */
    private HonestyInfoDetailUserInfo honestyInfoDetailUserInfo;
    /**
     * Set only by getHonestyInfoDetailUserPhoto and kept between calls.
     */
    private HonestyInfoDetailUserPhoto userPhoto;
    /**
     * @param url :原始url地址
     * @param page ：加载的页数
     * @return : 通过网络获取到的数据
     */
    public List<HonestyInfoDetail> getHttpPostData(String url,int page) {
        HttpClient httpclient =new DefaultHttpClient();
        HttpPost post =new HttpPost(url);//设置请求地址
        post.addHeader("Content-Type", "application/json");//将数据转为JSON形式
        post.addHeader("Accept","application/json");//将接收数据设置为Json形式


        JSONObject obj=new JSONObject();//创建请求参数

        try {
            // Body keys are page, pageSize fixed at 10, order set to "string" and extId 0. So page
            // 2 asks for the second block of ten projects.
            obj.put("page",page);
            obj.put("pageSize",10);
            obj.put("order","string");
            obj.put("extId",0);


            post.setEntity(new StringEntity(obj.toString()));

            response = httpclient.execute(post);//开始请求

            if (response.getStatusLine().getStatusCode() == 200) {

                String rev= EntityUtils.toString(response.getEntity());//获取服务器端返回的数据

                // Logs the full reply body at debug level before it is parsed.
                Log.d("tag","-----"+rev);

                JSONObject jsonObject=new JSONObject(rev);
                // getJSONObject throws JSONException when data is absent or not an object, which
                // reaches the first catch and makes the method return null.
                mData = jsonObject.getJSONObject("data");

                if(mData!=null){
                    mList=mData.getJSONArray("list");

                    if(mList!=null){

                        // A fresh list for each successful reply, with a new HonestyInfoDetail per
                        // item so entries share no object.
                        mHosteyInfoDetailList=new ArrayList<HonestyInfoDetail>();

                        for(int i=0;i<mList.length();i++){
                            mHonestyInfoDetail=new HonestyInfoDetail();
                            JSONObject jsonObjectDetail=mList.getJSONObject(i);


                            // id and rate are read with getInt and the rest with getString. A
                            // missing or unreadable key in any item throws, and the catch then
                            // discards the whole page.
                            id=jsonObjectDetail.getInt("id");
                            projectNo=jsonObjectDetail.getString("projectNo");


                            projectRate=jsonObjectDetail.getString("projectRate");


                            projectLimit=jsonObjectDetail.getString("projectLimit");


                            mProjectTitle=jsonObjectDetail.getString("projectTitle");


                            rate=jsonObjectDetail.getInt("rate");

                            String brandId=jsonObjectDetail.getString("brandId");

                            String headImg=jsonObjectDetail.getString("headImg");

                            String projectAmount=jsonObjectDetail.getString("projectAmount");

                            String projectDone=jsonObjectDetail.getString("projectDone");

                            String invests=jsonObjectDetail.getString("invests");


                            mHonestyInfoDetail.setBrandId(brandId);
                            mHonestyInfoDetail.setId(id);
                            mHonestyInfoDetail.setProjectNo(projectNo);
                            mHonestyInfoDetail.setProjectRate(projectRate);
                            mHonestyInfoDetail.setProjectLimit(projectLimit);
                            mHonestyInfoDetail.setProjectTitle(mProjectTitle);
                            mHonestyInfoDetail.setRate(rate);
                            mHonestyInfoDetail.setHeadImg(headImg);
                            mHonestyInfoDetail.setProjectAmount(projectAmount);
                            mHonestyInfoDetail.setProjectDone(projectDone);
                            mHonestyInfoDetail.setInvests(invests);

                            mHosteyInfoDetailList.add(mHonestyInfoDetail);

                        }
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // 解析失败时不返回半页数据
            mHosteyInfoDetailList = null;
        } catch (UnsupportedEncodingException e) {
            // Unlike the JSON case, encoding and network failures leave the list as it was, so the
            // caller may get the previous page's list or null.
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mHosteyInfoDetailList;
    }

    /**
     *
     * @param id ：诚信标的id
     * @return :查询到的诚信标详情1
     */
    public HonestyInfoDetailUserInfo getHonestyInfoDetailUserInfo(String id){

        // The id string is appended directly to this base, so id "42" requests
        // .../app-core/project/42.
        String baseURL="http://api.lender.example:8080/app-core/project/";

        String url=baseURL+id;

        Log.d("tag","--------"+url);

        HttpGet httpGet=new HttpGet(url);
        httpGet.addHeader("Accept","application/json");
        DefaultHttpClient defaultHttpClient=new DefaultHttpClient();

        try {
            HttpResponse response=defaultHttpClient.execute(httpGet);

            if (response.getStatusLine().getStatusCode()==200){


                String result = StreamUtil.showResponseResult(response);

                JSONObject object=new JSONObject(result);

                JSONObject data=object.getJSONObject("data");

                if (data!=null){
                    // A new object is made for each successful reply. Any JSONException below
                    // resets the field to null, so a partly filled object is never returned.
                    honestyInfoDetailUserInfo=new HonestyInfoDetailUserInfo();
                    int id1=data.getInt("id");

                    String projectNo=data.getString("projectNo");

                    String projectTitle=data.getString("projectTitle");

                    String projectLimit=data.getString("projectLimit");

                    String projectRate=data.getString("projectRate");

                    String loanUserName=data.getString("loanUserName");
                    String projectAmount=data.getString("projectAmount");
                    String projectDone=data.getString("projectDone");

                    int rate=data.getInt("rate");

                    // addTime is read as a long, and rate and invests as ints. The listing call
                    // reads invests as a string instead.
                    long addTime=data.getLong("addTime");

                    String projectType=data.getString("projectType");

                    int invests=data.getInt("invests");

                    String headImg=data.getString("headImg");

                    // Requires projectContent to be a JSON object; if it is missing or of another
                    // type, JSONException is thrown and the method returns null.
                    data.getJSONObject("projectContent");

                    String remark1=data.getString("remark1");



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
                    honestyInfoDetailUserInfo.setHeadImg(headImg);
                    honestyInfoDetailUserInfo.setRemark1(remark1);
                    honestyInfoDetailUserInfo.setProjectDone(projectDone);

                }

            }
        } catch (IOException e) {
            // An IO failure or a non-200 reply keeps the field's previous value, which
            // getHonestyInfoDetailUserPhoto may also have set.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // 解析失败时不返回缺字段的详情
            honestyInfoDetailUserInfo = null;
        }

            return honestyInfoDetailUserInfo;
    }

    /**
     *
     * @param id ： 对应id的诚信标详情2
     * @return ：根据id查询到的诚信标详情2
     */
    public  HonestyInfoDetailUserPhoto getHonestyInfoDetailUserPhoto(String id){
        String baseURL="http://api.lender.example:8080/app-core/project/";

        String url=baseURL+id;

        Log.d("tag","--------"+url);

        HttpGet httpGet=new HttpGet(url);
        httpGet.addHeader("Accept","application/json");
        DefaultHttpClient defaultHttpClient=new DefaultHttpClient();

        try {
            // Same request as getHonestyInfoDetailUserInfo, so each of the two details costs its
            // own round trip.
            HttpResponse response=defaultHttpClient.execute(httpGet);

            if (response.getStatusLine().getStatusCode()==200){


                String result = StreamUtil.showResponseResult(response);

                JSONObject object=new JSONObject(result);

                JSONObject data=object.getJSONObject("data");

                if (data!=null){
                    // Replaces the shared honestyInfoDetailUserInfo field from this reply,
                    // although the method returns userPhoto.
                    honestyInfoDetailUserInfo=new HonestyInfoDetailUserInfo();
                    int id1=data.getInt("id");

                    String projectNo=data.getString("projectNo");

                    String projectTitle=data.getString("projectTitle");

                    String projectLimit=data.getString("projectLimit");

                    String projectRate=data.getString("projectRate");

                    String loanUserName=data.getString("loanUserName");
                    String projectAmount=data.getString("projectAmount");

                    int rate=data.getInt("rate");

                    long addTime=data.getLong("addTime");

                    String projectType=data.getString("projectType");

                    int invests=data.getInt("invests");

                    String headImg=data.getString("headImg");

                    // Kept in a variable because its photo fields are read below.
                    JSONObject projectContent=data.getJSONObject("projectContent");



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
                    honestyInfoDetailUserInfo.setHeadImg(headImg);

                    if (projectContent!=null){
                        // userPhoto is assigned before any of its keys are read, and every read
                        // comes before the setters. A missing key therefore returns a new photo
                        // object with none of its fields set.
                        userPhoto=new HonestyInfoDetailUserPhoto();

                         String recentImg1=projectContent.getString("recentImg1");

                         String recentImg2=projectContent.getString("recentImg2");

                         String groupPhoto=projectContent.getString("groupPhoto");

                         String sponsorHeadImg=projectContent.getString("sponsorHeadImg");

                         String desc=projectContent.getString("desc");

                         // projectId must be numeric for getInt, while desc and the three image
                         // values are read as strings.
                         int projectId=projectContent.getInt("projectId");

                        userPhoto.setProjectId(projectId);
                        userPhoto.setDesc(desc);
                        userPhoto.setRecentImg1(recentImg1);
                        userPhoto.setRecentImg2(recentImg2);
                        userPhoto.setGroupPhoto(groupPhoto);
                        userPhoto.setSponsorHeadImg(sponsorHeadImg);
                    }

                }

            }
        } catch (IOException e) {
            // No catch resets userPhoto, so an IO failure or a non-200 reply returns the photo
            // from an earlier call, or null.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return userPhoto;
    }
}

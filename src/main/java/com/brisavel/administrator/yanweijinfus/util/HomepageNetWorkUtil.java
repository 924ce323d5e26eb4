/*
 * Fetches home-page content over HTTP and turns the JSON replies into entity objects: carousel
 * images and broadcast texts from one ads endpoint, and headline notices and one notice's detail
 * text from another host. Each method builds its own client, makes one blocking request and parses
 * the body only when the status is 200. Results are stored in instance fields before being
 * returned. A failed call or a non-200 reply therefore returns whatever an earlier call on the
 * same instance left there, or null if nothing was stored yet. IOException and JSONException are
 * printed and swallowed, not passed to the caller.
 */
package com.brisavel.administrator.yanweijinfus.util;

import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageHeadData;
import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageHeadDataDetail;
import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageVPStatusListImageView;
import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageVPStatusListWord;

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

public class HomepageNetWorkUtil {


    /**
     * Holds the parsed reply of the last getHeadAds call; the other methods parse into local
     * variables that shadow this name.
     */
    private JSONObject obj;
    private List<HomepageHeadData> listHomepageHeadData;
    private HomepageHeadData homepageHeadData;
    private HomepageHeadDataDetail homepageHeadDataDetail;
    private List<HomepageVPStatusListImageView> listHomepageVPStatusListImageView;
    private HomepageVPStatusListImageView homepageVPStatusListImageView;
    private List<HomepageVPStatusListWord> listHomepageVPStatusListWord;


    /**
     * Requests the ads endpoint and maps each element of data.carousel to an image-view entity
     * carrying its imageSrc, url and title.
     */
    public List<HomepageVPStatusListImageView> getHomepageViewPage(){


        String url="http://api.lender.example:8080/app-core/index/ads";
        HttpGet httpGet=new HttpGet(url);
        httpGet.addHeader("Accept","application/json");
        DefaultHttpClient defaultHttpClient=new DefaultHttpClient();

        try {


            HttpResponse response=defaultHttpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode()==200){

                String json = StreamUtil.showResponseResult(response);



                JSONObject obj=new JSONObject(json);
                // getJSONObject throws JSONException when data is absent or not an object, which
                // jumps to the catch below with no new list built.
                JSONObject data=obj.getJSONObject("data");
                if (data!=null){
                    JSONArray carousel=data.getJSONArray("carousel");

                    // The list is created only after the carousel array is found. A failure before
                    // this point returns the previous call's list or null; a failure inside the
                    // loop returns the entries added so far.
                    listHomepageVPStatusListImageView=new ArrayList<HomepageVPStatusListImageView>();


                    for (int i=0;i<carousel.length();i++) {
                        JSONObject jsonObject=carousel.getJSONObject(i);
                        String imageSrc = jsonObject.getString("imageSrc");
                        // A second local named url would not compile here, because the request url
                        // declared above is still in scope.
                        String adUrl = jsonObject.getString("url");
                        String title = jsonObject.getString("title");

                        homepageVPStatusListImageView = new HomepageVPStatusListImageView();

                        homepageVPStatusListImageView.setImageSrc(imageSrc);
                        homepageVPStatusListImageView.setUrl(adUrl);
                        homepageVPStatusListImageView.setTitle(title);

                        listHomepageVPStatusListImageView.add(homepageVPStatusListImageView);
                    }


                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return listHomepageVPStatusListImageView;
    }

    /**
     * Sends its own GET to the same ads endpoint as getHomepageViewPage and keeps only the text of
     * each data.broadcast element.
     */
    public List<HomepageVPStatusListWord> getHomepageVPStatusListWord(){


        String url="http://api.lender.example:8080/app-core/index/ads";
        HttpGet httpGet=new HttpGet(url);
        httpGet.addHeader("Accept","application/json");
        DefaultHttpClient defaultHttpClient=new DefaultHttpClient();

        try {


            HttpResponse response=defaultHttpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode()==200){

                // Created right after the 200 check and before parsing, so a 200 reply whose JSON
                // fails to parse still returns a fresh list, empty or partly filled, rather than
                // an older one.
                listHomepageVPStatusListWord=new ArrayList<HomepageVPStatusListWord>();
                String json = StreamUtil.showResponseResult(response);



                JSONObject obj=new JSONObject(json);
                JSONObject data=obj.getJSONObject("data");
                if (data!=null){
                    JSONArray broadcast=data.getJSONArray("broadcast");

                    for (int i=0;i<broadcast.length();i++){
                        String text=broadcast.getJSONObject(i).getString("text");

                        HomepageVPStatusListWord homepageVPStatusListWord=new HomepageVPStatusListWord();

                        homepageVPStatusListWord.setText(text);

                        listHomepageVPStatusListWord.add(homepageVPStatusListWord);
                    }

                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return listHomepageVPStatusListWord;
    }

    /**
     * POSTs with no body to the notice endpoint and reads data as an array of notices, each giving
     * an integer id and a news_title.
     */
    public List<HomepageHeadData> getHeadAds(){

        String url="http://www.lender.example/api.php?m=api&c=Zhongchuang&a=index_notice";

        HttpClient httpClient=new DefaultHttpClient();
        HttpPost httpPost=new HttpPost(url);

        try {
            HttpResponse response=httpClient.execute(httpPost);

            if (response.getStatusLine().getStatusCode()==200){


                // Reads the whole response body into one string; the entity can be consumed only
                // once.
                String rev= EntityUtils.toString(response.getEntity());

                obj=new JSONObject(rev);
                JSONArray data=obj.getJSONArray("data");
                if (data!=null){
                    listHomepageHeadData=new ArrayList<>();
                    for (int i=0;i<data.length();i++){

                        homepageHeadData=new HomepageHeadData();
                        JSONObject object=data.getJSONObject(i);
                        String news_title=object.getString("news_title");
                        // getInt throws JSONException when id is missing or cannot be read as a
                        // number, ending the loop and returning the notices added before it.
                        int id=object.getInt("id");

                        homepageHeadData.setId(id);
                        homepageHeadData.setNews_title(news_title);
                        listHomepageHeadData.add(homepageHeadData);
                    }

                }



            }



        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return listHomepageHeadData;

    }


    /**
     * POSTs a JSON body built from the id, for example {"id":12}, and returns the content text
     * found under data.detail.
     */
    public HomepageHeadDataDetail getHeadAdsDetail(int id){


        String url="http://www.lender.example/api.php?m=api&c=Zhongchuang&a=news_detail";
        DefaultHttpClient httpClient=new DefaultHttpClient();
        HttpPost httpPost=new HttpPost(url);

        JSONObject obj=new JSONObject();
        try {
            obj.put("id",id);
            httpPost.setEntity(new StringEntity(obj.toString()));

            HttpResponse response=httpClient.execute(httpPost);

            if (response.getStatusLine().getStatusCode()==200){

                String rev= EntityUtils.toString(response.getEntity());

                JSONObject object=new JSONObject(rev);
                JSONObject data=object.getJSONObject("data");

                if (data!=null){

                    JSONObject detail=data.getJSONObject("detail");

                    // A new detail object is made only once data.detail is found. On any earlier
                    // failure or a non-200 reply, the field still holds the previous call's
                    // detail: fetching id 5 and then failing on id 6 returns the detail for 5.
                    homepageHeadDataDetail=new HomepageHeadDataDetail();

                    // If content is missing, the JSONException comes after the new object was
                    // created, so the caller gets that object without content set.
                    String content=detail.getString("content");

                    homepageHeadDataDetail.setContent(content);





                }

            }



        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            // These specific catches must come before the IOException catch, since
            // UnsupportedEncodingException and ClientProtocolException are its subclasses. Each
            // catch only prints and falls through to the return.
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return homepageHeadDataDetail;
    }

}

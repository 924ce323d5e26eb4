/*
 * Logs a user in by posting the mobile number and password as JSON. On HTTP 200 it copies the id,
 * user and true names, mobile, image and both password fields from the reply's data object into a
 * UserStatusInfo. The result is kept in a field and returned, so a failed call returns the
 * previous login result on this instance, or null if there was none. Every exception is printed
 * and swallowed.
 */
package com.brisavel.administrator.yanweijinfus.util;

import com.brisavel.administrator.yanweijinfus.entity.user.UserStatusInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLandingNetWorkUtil {

    private UserStatusInfo userStatusInfo;

    public UserStatusInfo getUserLandingInfo(String number, String password) {

        String url = "http://api.loans.example:8080/app-core/user/login";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Content-Type", "application/json");
        httpPost.addHeader("Accept", "application/json");
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", number);
            obj.put("password", password);

            StringEntity entity = new StringEntity(obj.toString());
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            // A non-200 status skips parsing and is not reported to the caller, who gets the
            // existing field.
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                String rev = EntityUtils.toString(response.getEntity());

                JSONObject jsonResult = new JSONObject(rev);
                if (jsonResult != null) {
                    JSONObject data = jsonResult.getJSONObject("data");
                    if (data != null) {
                        // Assigned before any key is read, so a missing or wrongly typed key
                        // throws after this point and the caller gets an object with none of its
                        // fields set.
                        userStatusInfo = new UserStatusInfo();

                        int id = data.getInt("id");
                        String userName = data.getString("userName");
                        String trueName = data.getString("trueName");
                        String mobile = data.getString("mobile");
                        String myImg = data.getString("myImg");

                        String loginPwd = data.getString("loginPwd");

                        String cashPwd = data.getString("cashPwd");

                        userStatusInfo.setId(id);
                        userStatusInfo.setUserName(userName);
                        userStatusInfo.setTrueName(trueName);
                        userStatusInfo.setMobile(mobile);
                        userStatusInfo.setMyImg(myImg);
                        userStatusInfo.setCashPwd(cashPwd);
                        userStatusInfo.setLoginPwd(loginPwd);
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

        return userStatusInfo;
    }
}

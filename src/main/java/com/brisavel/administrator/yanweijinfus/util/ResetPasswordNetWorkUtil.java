/*
 * Wraps three calls used for password recovery and change: checking an SMS code, and two password
 * updates that post the same JSON body to different endpoints. The Context passed to the
 * constructor is used only to show a toast after a password update gets HTTP 200.
 * getSMSCodeNetWorkUtil returns its parsed result through a field, so a failed call returns the
 * previous result on this instance, or null. The two update methods return nothing and report
 * success only by toast, and every exception is printed and swallowed.
 */
package com.brisavel.administrator.yanweijinfus.util;

import android.content.Context;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.entity.code.CodeStatusInfo;
import com.brisavel.administrator.yanweijinfus.entity.resetpassword.ResetPassword;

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

public class ResetPasswordNetWorkUtil {

    private String url;
    private Context context;
    private CodeStatusInfo codeStatusInfo;
    private ResetPassword resetPassword1;
    private ResetPassword resetPassword;

    public ResetPasswordNetWorkUtil(Context context) {
        this.context = context;

    }

    /**
     * Posts, with no body, to a path built as number/code; for number N and code 1234 the path
     * ends in smslog/N/1234. The HTTP status is not checked, and data.verifyCode and data.id are
     * read from whatever body comes back.
     */
    public CodeStatusInfo getSMSCodeNetWorkUtil(String number, String code) {

        String url = "http://api.loans.example:8080/app-core/user/smslog/" + number + "/" + code;
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Content-Type", "application/json");
        httpPost.addHeader("Accept", "application/json");
        try {
            HttpResponse response = httpClient.execute(httpPost);
            String result = StreamUtil.showResponseResult(response);

            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            if (data != null) {
                // Created before its keys are read, so a missing verifyCode or id returns this
                // object empty rather than null.
                codeStatusInfo = new CodeStatusInfo();
                String verifyCode = data.getString("verifyCode");
                int id = data.getInt("id");

                codeStatusInfo.setId(id);
                codeStatusInfo.setVerifyCode(verifyCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return codeStatusInfo;
    }

    /**
     * Sends userId, newPassword, oldPassword and type as JSON to the password endpoint. Other HTTP
     * codes produce no toast and no error for the caller.
     */
    public void getResetPasswordNet(int id, String newPassword, String oldPassword, String type) {
        String url = "http://api.loans.example:8080/app-core/user/password";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Content-Type", "application/json");
        httpPost.addHeader("Accept", "application/json");

        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", id);
            obj.put("newPassword", newPassword);
            obj.put("oldPassword", oldPassword);
            obj.put("type", type);

            // StringEntity declares UnsupportedEncodingException, one of the exceptions caught
            // below.
            StringEntity entity = new StringEntity(obj.toString());
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                String rev = EntityUtils.toString(response.getEntity());
                resetPassword1 = new ResetPassword();
                JSONObject jsonObject = new JSONObject(rev);
                // A 200 reply without an integer status throws JSONException here, before the
                // toast, so nothing is shown.
                int status = jsonObject.getInt("status");
                resetPassword1.setStatus(status);
                // The toast appears for any status value in the body, with that value appended.
                Toast.makeText(context,"密码修改成功--"+status,Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Same body, status handling and toast as getResetPasswordNet, but posted to the newpassword
     * endpoint. The URL is kept in the url field instead of a local.
     */
    public void getDirectPassword(int id, String newPassword, String oldPassword, String type) {
        url = "http://api.loans.example:8080/app-core/user/newpassword";
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Content-Type", "application/json");
        httpPost.addHeader("Accept", "application/json");
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", id);
            obj.put("newPassword", newPassword);
            obj.put("oldPassword", oldPassword);
            obj.put("type", type);

            StringEntity entity = new StringEntity(obj.toString());
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                String rev = EntityUtils.toString(response.getEntity());
                JSONObject jsonObject = new JSONObject(rev);
                // As in getResetPasswordNet, a missing status skips the toast through a caught
                // JSONException.
                int status = jsonObject.getInt("status");
                Toast.makeText(context,"密码修改成功--"+status,Toast.LENGTH_SHORT).show();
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
    }

}

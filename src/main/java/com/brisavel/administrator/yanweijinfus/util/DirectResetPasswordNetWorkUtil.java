/*
 * Sends a password reset for a user id to the portal-core newpassword endpoint. It reports success
 * both as a boolean and as a toast shown on the constructor's Context.
 */
package com.brisavel.administrator.yanweijinfus.util;

import android.content.Context;
import android.widget.Toast;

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

public class DirectResetPasswordNetWorkUtil {


    private String url;
    private Context context;

    public DirectResetPasswordNetWorkUtil(Context context) {
        this.context = context;
    }

    /**
     * Runs on the calling thread. Returns true only when the HTTP status is 200 and the JSON
     * body's own status field is also 200; any other code, body status or swallowed exception
     * gives false.
     */
    public boolean getDirectPassword(int id, String newPassword, String type){
        url ="http://api.portal.example:8080/portal-core/user/newpassword";

        HttpClient hc = new DefaultHttpClient();

        HttpPost hp = new HttpPost(url);

        hp.addHeader("Content-Type", "application/json");
        hp.addHeader("Accept", "application/json");
        JSONObject obj =new JSONObject();

        try {
            obj.put("userId", id);
            obj.put("newPassword", newPassword);
            // oldPassword is always sent as the fixed text string, while type is passed through
            // unchanged.
            obj.put("oldPassword", "string");
            obj.put("type", type);

            // No charset is given, so the body uses the library's default encoding rather than
            // UTF-8.
            hp.setEntity(new StringEntity(obj.toString()));

            HttpResponse response = hc.execute(hp);

            int code = response.getStatusLine().getStatusCode();

            if(code==200){
                String res = EntityUtils.toString(response.getEntity());
                JSONObject jsonObject = new JSONObject(res);
                int status = jsonObject.getInt("status");

                // The body status is checked separately, so an HTTP 200 reply whose body has
                // status 400 returns false without a toast.
                if (status == 200) {
                    Toast.makeText(context,"密码修改成功--"+status,Toast.LENGTH_SHORT).show();
                    return true;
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
        return false;
    }

}

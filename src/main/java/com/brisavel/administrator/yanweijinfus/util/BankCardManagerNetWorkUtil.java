/*
 * Posts a new bank card record for one user as JSON to the portal's cards endpoint. When the
 * server answers with HTTP 200 it shows a short toast. The Context passed to the constructor is
 * kept only for that toast.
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
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardManagerNetWorkUtil {

    private Context context;
    /**
     * Holds the response of the latest addBankCardInfo call. Each request overwrites it.
     */
    private HttpResponse response;
    public BankCardManagerNetWorkUtil(Context context) {
        this.context = context;
    }

    /**
     * Sends the card on the calling thread and returns nothing, so callers learn of success only
     * through the toast. I/O and JSON exceptions are printed and swallowed.
     */
    public void addBankCardInfo(int userId,String cardNo,String bankName,String icon){

        // The user id is appended to the path and repeated in the body, so userId 7 targets the
        // path ending in cards/7.
        String addURL ="http://api.portal.example:8080/portal-core/user/cards/" + userId;

        HttpClient hc = new DefaultHttpClient();

        HttpPost hp = new HttpPost(addURL);

        hp.addHeader("Content-Type", "application/json");
        hp.addHeader("Accept", "application/json");

        JSONObject obj =new JSONObject();

        try {
            // Only userId, cardNo, bankName and icon come from the caller. id and addTime are sent
            // as 0, status as 1, and the name and address fields carry the fixed text String.
            obj.put("id", 0);
            obj.put("userId", userId);
            obj.put("trueName", "String");
            obj.put("cardNo", cardNo);
            obj.put("bankName", bankName);
            obj.put("province", "String");
            obj.put("city", "String");
            obj.put("openBank", "String");
            obj.put("branchName", "String");
            obj.put("subbranchName", "String");
            obj.put("addTime", 0);
            obj.put("status", 1);
            obj.put("icon",  icon);

            // The body is encoded as UTF-8, so non-ASCII bank names are sent as UTF-8 bytes.
            hp.setEntity(new StringEntity(obj.toString(), "UTF-8"));

            response = hc.execute(hp);

            int code = response.getStatusLine().getStatusCode();
            // Only the status line is checked and the body is never read. Any other code finishes
            // silently.
            if(code==200){
                Toast.makeText(context,"信息添加成功"+bankName,Toast.LENGTH_SHORT).show();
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

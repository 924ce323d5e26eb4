/*
 * Asks the server to send a registration SMS by posting, with no body, to a path ending in the
 * given id, then shows a toast once the request returns. The Context is held only for that toast.
 */
package com.brisavel.administrator.yanweijinfus.util;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class RegistCodeNetWorkUtil {

    private Context context;

    public RegistCodeNetWorkUtil(Context context) {
        this.context = context;
    }

    public void getCode(String id) {
        String url = "http://api.loans.example:8080/app-core/user/register_sms/"+id;
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Content-Type", "application/json");
        httpPost.addHeader("Accept", "application/json");
        try {
            // The toast follows any completed response, whatever its status code; only an
            // IOException, which is printed, prevents it.
            httpClient.execute(httpPost);
            Toast.makeText(context,"信息已发送",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

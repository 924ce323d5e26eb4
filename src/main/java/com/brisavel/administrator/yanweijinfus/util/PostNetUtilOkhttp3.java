/*
 * Wraps one shared OkHttpClient for JSON requests. post and getOkhttp block and return the body
 * text. postDuanXin builds a verification URL from the mobile and code and posts an empty body.
 * postASync enqueues the call and reports through the given Callback on an OkHttp thread.
 */
package com.brisavel.administrator.yanweijinfus.util;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp3 请求工具，JSON 格式提交
 */
public class PostNetUtilOkhttp3 {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One static client shares its connection pool and threads across every call made through this
     * class.
     */
    private static final OkHttpClient client = new OkHttpClient();

    //同步 POST
    public String post(String url, String json) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // try-with-resources closes the response after its body is read, which frees the
        // connection; a non-2xx status raises no error here, and its body is returned as is.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    //同步 GET
    public String getOkhttp(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    //校验短信验证码
    public String postDuanXin(String mobile, String code) throws IOException {
        return post("http://api.loans.example:8080/app-core/user/smslog/" + mobile + "/" + code, "");
    }

    //异步 POST
    public static void postASync(String url, String json, Callback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // Returns at once; the Callback runs on an OkHttp background thread, so UI updates have to
        // be posted to the main thread, as MyGuanZhuActivity does with its Handler.
        client.newCall(request).enqueue(callback);
    }
}

/*
 * Replaces the calling thread's StrictMode policy with one that permits everything, so blocking
 * network calls on that thread raise no StrictMode violation.
 */
package com.brisavel.administrator.yanweijinfus.util;

import android.os.StrictMode;

/**
 * 允许在主线程访问网络（调用处紧接着就是同步的 HTTP 请求）
 */
public class BaseNetWorkUtil {

    public static void getBase() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}

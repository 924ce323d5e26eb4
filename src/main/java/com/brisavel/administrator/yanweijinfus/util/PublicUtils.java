/*
 * Two Activity helpers: a translucent status bar on KitKat and later, and Picasso loading of a
 * remote image into an ImageView.
 */
package com.brisavel.administrator.yanweijinfus.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PublicUtils {

    /**
     * 初始化浸入式状态栏
     */
    public static void initWindow(Activity activity) {
        // The flag was added in API 19, so on older versions the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //加载网络图片
    public static void setNetImage(Context context, String url, ImageView imageView) {
        // A null or empty URL returns early, leaving whatever the ImageView already shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Picasso.with(context).load(url).into(imageView);
    }
}

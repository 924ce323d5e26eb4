/*
 * Shows any web page the caller chooses. The address and the header text arrive as the intent
 * extras "url" and "title". The title fills a TextView, and the address loads into a WebView with
 * JavaScript on, local file access off and zoom controls shown. Tapping the back image finishes
 * the activity.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;

/**
 * 显示传入的网页地址和标题
 */
public class MyFragment1AdDetailOne extends AppCompatActivity implements View.OnClickListener {
    private WebView webview;
    private ImageView activity_main_homepage_ad_detail_one_back_img;
    private TextView activity_main_homepage_ad_detail_one_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_homepage_ad_detail_one);

        // getStringExtra returns null when the caller left out a key, so both values depend
        // entirely on what the starting Intent supplied.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        // This runs after setContentView, so the translucent flag is set on the window that
        // already holds the layout.
        initWindow();
        webview = (WebView) findViewById(R.id.activity_main_homepage_ad_detail_one_webview);
        activity_main_homepage_ad_detail_one_title = (TextView) findViewById(R.id.activity_main_homepage_ad_detail_one_title);
        activity_main_homepage_ad_detail_one_title.setText(title);
        activity_main_homepage_ad_detail_one_back_img = (ImageView) findViewById(R.id.activity_main_homepage_ad_detail_one_back_img);

        activity_main_homepage_ad_detail_one_back_img.setOnClickListener(this);


        WebSettings webSettings = webview.getSettings();
        //设置WebView属性，允许执行js脚本
        webSettings.setJavaScriptEnabled(true);
        //设置不可访问本地文件
        webSettings.setAllowFileAccess(false);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // The page loads first, then a plain WebViewClient is set. Once that client is in place,
        // links followed inside the page open in this WebView instead of in a separate browser
        // app.
        webview.loadUrl(url);
        //设置Web视图
        webview.setWebViewClient(new WebViewClient());
    }

    //    沉浸式状态栏
    private void initWindow(){
        // Guarded because the translucent status-bar flag only exists from API 19 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明化通知栏
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so any click closes the screen.
        finish();
    }
}

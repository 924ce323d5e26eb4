/*
 * Shows a web page under a title bar, both taken from the starting Intent's url and title extras.
 * onCreate makes the status bar translucent and binds the title and back image. It then configures
 * the WebView with JavaScript on and file access off and loads the url. Finally it installs a
 * default WebViewClient so followed links stay inside this WebView. Tapping the back image
 * finishes the activity.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment3;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;

public class MyFragment3AdDetailOne extends AppCompatActivity implements View.OnClickListener {

    private WebView webview;
    private ImageView activity_main_business_ad_detail_one_back_img;
    private TextView activity_main_business_ad_detail_one_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_business_ad_detail_one);
        // Both extras are null when the starter did not supply them.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        initWindow();
        webview = (WebView) findViewById(R.id.activity_main_business_ad_detail_one_webview);
        activity_main_business_ad_detail_one_title = findViewById(R.id.activity_main_business_ad_detail_one_title);
        activity_main_business_ad_detail_one_title.setText(title);
        activity_main_business_ad_detail_one_back_img = (ImageView) findViewById(R.id.activity_main_business_ad_detail_one_back_img);
        activity_main_business_ad_detail_one_back_img.setOnClickListener(this);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // These three settings keep loaded pages from reading local files, directly or through
        // file: URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        //加载需要显示的网页
        webview.loadUrl(url);
        //设置Web视图
        webview.setWebViewClient(new WebViewClient());
    }

    /**
     * FLAG_TRANSLUCENT_STATUS exists from KITKAT (API 19) on, so older devices keep the normal
     * status bar.
     */
    private void initWindow() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image uses this listener, so every click closes the screen.
        this.finish();
    }
}

/*
 * Shows a disclaimer page in an embedded WebView, with a back image that closes the screen.
 * onCreate inflates the layout, wires the back image through initView, and makes the status bar
 * translucent through initWindow. It then configures the WebView's settings and loads the remote
 * disclaimer page into it.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty;

import android.annotation.SuppressLint;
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

public class MainActivityHonestyDetailDisclaimer extends AppCompatActivity {
    private ImageView activity_main_listview_one_detail_back_img;
    private TextView activity_main_listview_create_loan_one_detail_title;
    private WebView activity_main_activity_honesty_all_create_honesty_detail_disclaimers_webview;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_honesty_all_create_honesty_detail_disclaimers);
        // initView must run after setContentView, because its findViewById lookups only find views
        // in the inflated layout. Its click listener on the back image simply finishes this
        // activity, returning to whatever screen started it.
        initView();
        initWindow();
        activity_main_activity_honesty_all_create_honesty_detail_disclaimers_webview=(WebView)findViewById(R.id.activity_main_activity_honesty_all_create_honesty_detail_disclaimers_webview);

        WebSettings webSettings = activity_main_activity_honesty_all_create_honesty_detail_disclaimers_webview.getSettings();
        // 如果页面中链接，如果希望点击链接继续在当前browser中响应，
        // 而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象。
        webSettings.setJavaScriptEnabled(true);
        // JavaScript stays on for the page, while these three file-access switches stop the loaded
        // content from reading local files or reaching other origins from file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Built-in zoom lets the user pinch to enlarge the disclaimer text inside the view.
        webSettings.setBuiltInZoomControls(true);
        activity_main_activity_honesty_all_create_honesty_detail_disclaimers_webview.loadUrl("http://www.lender.example/h5page-page_disclaimer.html");
        activity_main_activity_honesty_all_create_honesty_detail_disclaimers_webview.setWebViewClient(new WebViewClient());
    }
    /**
     * <p>注释：设施状态栏与应用主题相同，沉浸式</p>
     */
    private void initWindow(){
        /*                                    * 设置状态栏透明                             */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // FLAG_TRANSLUCENT_STATUS only exists from API 19 (KITKAT) on, so on older devices the
            // status bar keeps its normal opaque look.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * <p>注释：点击监听器集合</p>
     */
    private void initView() {
        activity_main_listview_one_detail_back_img = (ImageView) findViewById(R.id.activity_main_listview_one_detail_back_img);
        activity_main_listview_create_loan_one_detail_title = (TextView)findViewById(R.id.activity_main_listview_create_loan_one_detail_title);
        activity_main_listview_one_detail_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MainActivityHonestyDetailDisclaimer.this.finish();
            }
        });
    }



}

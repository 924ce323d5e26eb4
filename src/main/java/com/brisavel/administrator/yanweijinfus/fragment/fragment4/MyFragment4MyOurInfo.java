/*
 * Full-screen page that shows the about-us web page in a WebView, with a back icon that closes the
 * activity.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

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

import com.brisavel.administrator.yanweijinfus.R;

/**
 * 关于我们的详细页面，调用外链
 */

public class MyFragment4MyOurInfo extends AppCompatActivity implements View.OnClickListener{

    /**
     * Loads the about page with JavaScript, file access and built-in zoom controls enabled.
     */
    private WebView activity_main_fragment_account_action_us_webview;
    /**
     * Back control of this page; a click finishes the activity.
     */
    private ImageView iv_go_bank;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_account_fragment_my_our_info);

        initView();

        initWindow();

       activity_main_fragment_account_action_us_webview = (WebView)findViewById(R.id.activity_main_fragment_account_action_us_webview);
        //设置必须运行js
        WebSettings webSettings = activity_main_fragment_account_action_us_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        activity_main_fragment_account_action_us_webview.loadUrl("http://www.finance-app.example/h5page-page_aboutus.html"); //点击就能跳转的外链

        // A plain WebViewClient keeps links clicked in the page inside this WebView instead of
        // handing them to an external browser.
        activity_main_fragment_account_action_us_webview.setWebViewClient(new WebViewClient());
    }

    /**
     * Adds the translucent status bar flag on API 19 and above.
     */
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //顶部状态栏透明
        }
    }

    private void initView() {
        iv_go_bank = (ImageView)findViewById(R.id.iv_go_bank);
        iv_go_bank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.iv_go_bank:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows one fixed web page in a WebView, with a back image that closes the screen. onCreate sets
 * the translucent status bar, wires the back listener, and turns on JavaScript, file access and
 * zoom controls. It then loads the hard-coded page and installs a default WebViewClient, so
 * followed links stay inside the view. Apart from the page address and the layout ids, the flow
 * matches the other web screens in this package.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.gridview;

import android.annotation.SuppressLint;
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

import com.brisavel.administrator.yanweijinfus.R;

//我的权益
public class Myfragment1MyBenefit extends AppCompatActivity implements View.OnClickListener {

    private WebView activity_main_fragment_homepage_my_benefit_webview;
    private ImageView activity_main_fragment_homepage_my_benefit_back_img;

    /**
     * The annotation only silences Android lint's warning about setJavaScriptEnabled(true) and has
     * no effect at run time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_homepage_my_benefit);

        // Called once the layout is set, so the flag lands on the window that displays it.
        initWindow();
        activity_main_fragment_homepage_my_benefit_back_img = (ImageView) findViewById(R.id.activity_main_fragment_homepage_my_benefit_back_img);
        activity_main_fragment_homepage_my_benefit_back_img.setOnClickListener(this);
        activity_main_fragment_homepage_my_benefit_webview = (WebView) findViewById(R.id.activity_main_fragment_homepage_my_benefit_webview);
        WebSettings webSettings = activity_main_fragment_homepage_my_benefit_webview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        //加载需要显示的网页
        activity_main_fragment_homepage_my_benefit_webview.loadUrl("http://www.company.example/h5page-page_benefit.html");
        //设置Web视图
        activity_main_fragment_homepage_my_benefit_webview.setWebViewClient(new WebViewClient());
    }

    //    沉浸式状态栏
    private void initWindow(){
        // FLAG_TRANSLUCENT_STATUS needs API 19 (KITKAT) or later; below that the block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明化通知栏
        }

    }

    @Override
    public void onClick(View v) {
        // The back image is the only view given this listener, so every click here means leave the
        // page.
        finish();
    }
}

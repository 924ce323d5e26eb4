/*
 * Displays one private-brand entry's web page with its title. initView looks up the back image,
 * the title view and tv_details, and makes this activity the click listener for the back image and
 * tv_details. onCreate then sets up the WebView with JavaScript on, file access off and zoom
 * controls, puts the "title" extra in the header and loads the "url" extra. onClick closes the
 * activity only when the back image is tapped.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment3;

import android.content.Intent;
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

public class MyFragment3SelfSupportFragmentDetail extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_main_fragment_business_brand_self_support_back_img;
    private WebView activity_main_fragment_business_brand_self_support_detail_webview;
    private TextView activity_main_fragment_business_brand_self_support_title;
    private TextView title_support;
    private TextView tv_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_business_brand_self_support_detail);
        // Must come before setText further down, because initView is where title_support is
        // assigned.
        initView();
        // On Android 4.4 and later this makes the status bar translucent over the content.
        initWindow();

        activity_main_fragment_business_brand_self_support_detail_webview = (WebView) findViewById(R.id.activity_main_fragment_business_brand_self_support_detail_webview);

        WebSettings webSettings = activity_main_fragment_business_brand_self_support_detail_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // The title shown is whatever the list fragment sent, the text "null" included.
        title_support.setText(title);

        activity_main_fragment_business_brand_self_support_detail_webview.loadUrl(url);
        // A default WebViewClient keeps followed links loading inside this WebView.
        activity_main_fragment_business_brand_self_support_detail_webview.setWebViewClient(new WebViewClient());
    }

    /**
     * 初始化状态栏
     */
    private void initWindow() {
        //判断当前版本在4.4以上时把当前的状态栏设置为透明
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){   //版本在4.4以上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        activity_main_fragment_business_brand_self_support_back_img = (ImageView) findViewById(R.id.activity_main_fragment_business_brand_self_support_detail_back_img);
        activity_main_fragment_business_brand_self_support_back_img.setOnClickListener(this);
        title_support = (TextView) findViewById(R.id.activity_main_fragment_business_brand_self_support_detail_title);
        // tv_details gets this click listener too, but onClick matches only the back image id.
        tv_details = (TextView) findViewById(R.id.tv_details);
        tv_details.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches by view id, so a tap on tv_details reaches the default branch and does nothing.
        switch (v.getId()){
            case R.id.activity_main_fragment_business_brand_self_support_detail_back_img:
                finish();
                break;
            default:
                break;
        }
    }

}

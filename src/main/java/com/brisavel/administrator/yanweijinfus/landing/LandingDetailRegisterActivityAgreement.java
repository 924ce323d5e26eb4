/*
 * Shows the service agreement as a web page inside this activity, with a back image that closes
 * it. JavaScript, file access and built-in zoom are turned on in the WebView before the page URL
 * is loaded.
 */
package com.brisavel.administrator.yanweijinfus.landing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brisavel.administrator.yanweijinfus.R;

public class LandingDetailRegisterActivityAgreement extends AppCompatActivity implements View.OnClickListener{

    private ImageView activity_landing_detail_register_deal_back_img;
    private WebView activity_landing_detail_register_deal_webview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_detail_register_deal);


        //控件初始化
        activity_landing_detail_register_deal_back_img = (ImageView) findViewById(R.id.activity_landing_detail_register_deal_back_img);
        activity_landing_detail_register_deal_back_img.setOnClickListener(this);

        activity_landing_detail_register_deal_webview = (WebView) findViewById(R.id.activity_landing_detail_register_deal_webview);
        WebSettings webSettings = activity_landing_detail_register_deal_webview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        activity_landing_detail_register_deal_webview.loadUrl("http://www.service.example/h5page-page_proxy.html");

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an outside browser app.
        activity_landing_detail_register_deal_webview.setWebViewClient(new WebViewClient());


    }

    @Override
    public void onClick(View v) {
        // Only the back image uses this listener, so there is no id check and any click closes the
        // screen, returning to the one below.
        finish();
    }
}

/*
 * Shows one brand entry's web page full screen. It reads the "url" and "title" extras sent by the
 * list fragment, puts the title in the header, and loads the url in a WebView that has JavaScript
 * enabled, file access disabled and built-in zoom controls. Tapping the back image closes the
 * activity. On Android 4.4 and later, initWindow makes the status bar translucent.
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

public class MyFragment3EnterFragmentDetail extends AppCompatActivity implements View.OnClickListener {

    private ImageView back_img;
    private TextView title_enter;
    private WebView activity_main_fragment_business_brand_enter_listview_detail_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_business_brand_enter_listview_detail);
        // Runs after setContentView, so the window flag is applied to the activity's own window.
        initWindow();

        back_img = (ImageView) findViewById(R.id.activity_main_fragment_business_brand_enter_listview_detail_back_img);
        back_img.setOnClickListener(this);

        title_enter = (TextView) findViewById(R.id.activity_main_fragment_business_brand_enter_listview_detail_title);

        activity_main_fragment_business_brand_enter_listview_detail_webview = (WebView) findViewById(R.id.activity_main_fragment_business_brand_enter_listview_detail_webview);
        WebSettings webSettings = activity_main_fragment_business_brand_enter_listview_detail_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);

        // getStringExtra returns null for a missing extra; the list fragment always sends both, as
        // strings.
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        title_enter.setText(title);

        activity_main_fragment_business_brand_enter_listview_detail_webview.loadUrl(url);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        activity_main_fragment_business_brand_enter_listview_detail_webview.setWebViewClient(new WebViewClient());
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

    @Override
    public void onClick(View v) {
        // Only back_img has this listener, so any click here means back.
        finish();
    }

}

/*
 * Shows one web page picked by the launching screen. onCreate reads "url1" and "title1" from the
 * Intent, puts the title in the header TextView and loads the URL into a WebView. The WebView runs
 * JavaScript, has file access off and has built-in zoom controls. initView wires the back image to
 * onClick, which finishes the activity. initWindow makes the system bars translucent.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand;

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

public class DuShiLiRenActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_du_shi_li_ren_back_img;
    /**
     * Found by the same id as webview, so both fields reach one view from the layout.
     */
    private WebView activity_du_shi_li_ren_webview;
    private WebView webview;
    private TextView activity_du_shi_li_ren_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView and the later findViewById calls, or they find no
        // views.
        setContentView(R.layout.activity_du_shi_li_ren);
        initView();
        // 从前一个界面获取数据
        Intent intent = getIntent();
        // getStringExtra gives null when the launcher did not send this key, so both extras must
        // be put under these exact names.
        String url = intent.getStringExtra("url1");
        String title1 = intent.getStringExtra("title1");
//        对状态栏和导航栏各性处理
        initWindow();
        activity_du_shi_li_ren_title = (TextView) findViewById(R.id.activity_du_shi_li_ren_title);
        activity_du_shi_li_ren_title.setText(title1);

        webview = (WebView) findViewById(R.id.activity_du_shi_li_ren_webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        webview.loadUrl(url);
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening an
        // external browser.
        webview.setWebViewClient(new WebViewClient());
    }





    /**
     * 作
     * 用：对状态栏和导航栏处理
     */
    private void initWindow() {
        //透明状态栏,使得内容占据全屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only reached on API 19 (KitKat) or later. Older devices keep their default bars.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 作
     * 用：用于找控件
     */
    private void initView() {
        activity_du_shi_li_ren_back_img = (ImageView) findViewById(R.id.activity_du_shi_li_ren_back_img);
        activity_du_shi_li_ren_back_img.setOnClickListener(this);
        activity_du_shi_li_ren_webview = (WebView) findViewById(R.id.activity_du_shi_li_ren_webview);
    }

    /**
     * 作
     * 用：监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image is the only view given this listener. Any other id falls through the
            // switch and does nothing.
            case R.id.activity_du_shi_li_ren_back_img:
                finish();
                break;
        }
    }
}

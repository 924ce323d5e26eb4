/*
 * Loads a caller-supplied web page under a caller-supplied title. onCreate reads the extras "url5"
 * and "title5", sets the title TextView and points the WebView at the URL. JavaScript is enabled,
 * file access is disabled and built-in zoom controls are on. initWindow makes the status and
 * navigation bars translucent from API 19 up, and the back image closes the activity through
 * onClick. The field and layout names use "yan_wei_zhong_chuang" while the class name differs, so
 * look up views by the ids as written.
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

public class MiXueZhongChuangActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity__yan_wei_zhong_chuang_back_img;
    /**
     * Bound in initView to the same id that webview is later looked up with.
     */
    private WebView activity__yan_wei_zhong_chuang_webview;
    private WebView webview;
    private TextView activity__yan_wei_zhong_chuang_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because initView and the findViewById calls below look up views in this
        // layout.
        setContentView(R.layout.activity__yan_wei_zhong_chuang);
        initView();
        // 从前一个界面获取数据
        Intent intent = getIntent();
        // Returns null when the Intent lacks "url5". The sender must use this key and "title5"
        // exactly.
        String url = intent.getStringExtra("url5");
        String title5 = intent.getStringExtra("title5");
//        对状态栏和导航栏各性处理
        initWindow();
        activity__yan_wei_zhong_chuang_title = (TextView) findViewById(R.id.activity__yan_wei_zhong_chuang_title);
        activity__yan_wei_zhong_chuang_title.setText(title5);

        webview = (WebView) findViewById(R.id.activity__yan_wei_zhong_chuang_webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        webview.loadUrl(url);
        // Attaching a default WebViewClient makes link navigation stay inside this view instead of
        // leaving for a browser.
        webview.setWebViewClient(new WebViewClient());
    }





    /**
     * 作
     * 用：对状态栏和导航栏处理
     */
    private void initWindow() {
        //透明状态栏,使得内容占据全屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Skipped on devices below API 19, which keep opaque system bars.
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
        activity__yan_wei_zhong_chuang_back_img = (ImageView) findViewById(R.id.activity__yan_wei_zhong_chuang_back_img);
        // This activity implements View.OnClickListener, so taps on the back image reach onClick
        // below.
        activity__yan_wei_zhong_chuang_back_img.setOnClickListener(this);
        activity__yan_wei_zhong_chuang_webview = (WebView) findViewById(R.id.activity__yan_wei_zhong_chuang_webview);
    }

    /**
     * 作
     * 用：监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity__yan_wei_zhong_chuang_back_img:
                finish();
                break;
        }
    }
}

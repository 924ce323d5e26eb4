/*
 * Shows either a web address or a raw HTML string sent by the caller, under a shortened title.
 * onCreate binds the back image, makes the status bar translucent and reads "url" and "title" from
 * the Intent. Titles longer than 10 characters are cut to fit, and the content string is loaded as
 * a URL or as HTML depending on its length. WebSettings enable JavaScript, disable file access,
 * support zoom and fit wide pages to the screen width. Unlike its sibling screens, initWindow here
 * adds only the status bar flag.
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

public class YanWeiPaoTuiActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_yan_wei_pao_tui_back_img;
    private TextView activity_yan_wei_pao_tui_title;
    /**
     * Found by the same id that webview is found by in onCreate.
     */
    private WebView activity_yan_wei_pao_tui_webview;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_wei_pao_tui);
        initView();
//        对状态栏处理
        initWindow();
        //		从前一个界面获取数据
        Intent intent = getIntent();
        // Both extras must be present: length() is later called on title and on link.
        String link = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
//		获取webview的实例对象
        activity_yan_wei_pao_tui_title = (TextView) findViewById(R.id.activity_yan_wei_pao_tui_title);
        webview = (WebView) findViewById(R.id.activity_yan_wei_pao_tui_webview);
//		设置标题
        if (title.length() > 10) {
            // Taken only for titles longer than 10 characters. For example, a 12-character title
            // keeps its first 9 characters plus "..." and shows 12 characters. A title of exactly
            // 10 characters goes to the else branch unchanged.
            String s = title.substring(0, 9);
            activity_yan_wei_pao_tui_title.setText(s+"...");
        } else {
            activity_yan_wei_pao_tui_title.setText(title);
        }
//		获取webview的设置对象
        WebSettings settings = webview.getSettings();
//		设置可以运行JavaScript
        settings.setJavaScriptEnabled(true);
//		是否允许访问文件
        settings.setAllowFileAccess(false);
//		设置可以放大缩小
        settings.setSupportZoom(true);

        // NARROW_COLUMNS asks WebView to keep text columns no wider than the screen where it can.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode makes the page use its own declared width and
        // open zoomed out so its whole width fits.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

//		设置加载的路径，较长的内容按HTML直接加载
        if (link.length() < 100) {
            // A content string under 100 characters is treated as an address. A 40-character link
            // is fetched here, but a 250-character string goes to the else branch.
            webview.loadUrl(link);
        } else {
            // Longer content is rendered as HTML markup, decoded as UTF-8, rather than fetched
            // over the network.
            webview.loadDataWithBaseURL("", link, "text/html", "UTF-8", "");
        }
//		不跳到浏览器里面
        webview.setWebViewClient(new WebViewClient());
    }

    /**
     * 作
     * 用：对状态栏处理
     */
    private void initWindow() {
        //透明状态栏,使得内容占据全屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only the status bar turns translucent here; the navigation bar is left as it is.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        activity_yan_wei_pao_tui_back_img = (ImageView) findViewById(R.id.activity_yan_wei_pao_tui_back_img);
        activity_yan_wei_pao_tui_back_img.setOnClickListener(this);
        activity_yan_wei_pao_tui_webview = (WebView) findViewById(R.id.activity_yan_wei_pao_tui_webview);
    }

    /**
     * 作
     * 用：监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_yan_wei_pao_tui_back_img:
                finish();
                break;
        }
    }
}

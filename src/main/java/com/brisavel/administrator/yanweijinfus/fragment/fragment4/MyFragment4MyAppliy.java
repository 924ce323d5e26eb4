/*
 * Displays the stored user's brand application, filling brand, type, price, term and package
 * fields, then the brand's description. getData posts the user id; parseJson, still on the network
 * thread, stores the fields, starts a second request for the brand details and sends message 203.
 * The handler runs initData on 203 and again on 204, which the detail request sends after setting
 * intro. Until that second response arrives, the description shows the placeholder held in intro.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.BrandBean;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean.JiaMengBean;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.PublicUtils;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyFragment4MyAppliy extends AppCompatActivity implements View.OnClickListener {
    private ImageView activity_main_account_my_appliy_back_img;
    private ImageView iv_band_title_image;
    private TextView tv_band_title;
    private TextView tv_band_type;
    private TextView tv_zhuang_tai;
    private TextView tv_band_xiang_qing;
    private TextView tv_submit_message;
    private TextView tv_jia_meng_name;
    private TextView tv_jia_meng_money;
    private TextView tv_fen_qi;
    private TextView tv_chou_ji;
    private LinearLayout ll_band_comm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment4_my_appliy);
        PublicUtils.initWindow(this);
        initView();
        getData();
    }

    /**
     * Runs in onCreate before getData, so the views exist before any handler message can call
     * initData.
     */
    private void initView() {
        activity_main_account_my_appliy_back_img = (ImageView) findViewById(R.id.activity_main_account_my_appliy_back_img);
        activity_main_account_my_appliy_back_img.setOnClickListener(this);
        iv_band_title_image = (ImageView) findViewById(R.id.iv_band_title_image);
        iv_band_title_image.setOnClickListener(this);
        tv_band_title = (TextView) findViewById(R.id.tv_band_title);
        tv_band_title.setOnClickListener(this);
        tv_band_type = (TextView) findViewById(R.id.tv_band_type);
        tv_band_type.setOnClickListener(this);
        tv_zhuang_tai = (TextView) findViewById(R.id.tv_zhuang_tai);
        tv_zhuang_tai.setOnClickListener(this);
        tv_band_xiang_qing = (TextView) findViewById(R.id.tv_band_xiang_qing);
        tv_band_xiang_qing.setOnClickListener(this);
        tv_submit_message = (TextView) findViewById(R.id.tv_submit_message);
        tv_submit_message.setOnClickListener(this);
        tv_jia_meng_name = (TextView) findViewById(R.id.tv_jia_meng_name);
        tv_jia_meng_name.setOnClickListener(this);
        tv_jia_meng_money = (TextView) findViewById(R.id.tv_jia_meng_money);
        tv_jia_meng_money.setOnClickListener(this);
        tv_fen_qi = (TextView) findViewById(R.id.tv_fen_qi);
        tv_fen_qi.setOnClickListener(this);
        tv_chou_ji = (TextView) findViewById(R.id.tv_chou_ji);
        tv_chou_ji.setOnClickListener(this);
        ll_band_comm = (LinearLayout) findViewById(R.id.ll_band_comm);
        ll_band_comm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_account_my_appliy_back_img:
                finish();
                break;
        }
    }

    private String brand_name;
    private String brand_type;
    private String brand_id;
    private String head_image;
    private String user_name;
    private String limit;
    private String price;
    private String package_price;

    private void getData() {
        Object user_id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        String url = "http://www.service.example/api.php?m=api&c=brand&a=my_join_info";
        // The user id is concatenated unquoted into the JSON body, e.g. 42 gives {"uid":42}.
        String json = "{\"uid\":" + user_id + "}";
        PostNetUtilOkhttp3.postASync(url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                // Parsing runs on the OkHttp thread, so parseJson must not touch views and hands
                // display work to the handler instead.
                parseJson(json);
            }
        });
    }

    private void parseJson(String json) {
        Gson gson = new Gson();
        JiaMengBean jiaMengBean = gson.fromJson(json, JiaMengBean.class);
        //没有申请时没有数据
        if (jiaMengBean == null || jiaMengBean.getData() == null || jiaMengBean.getData().getBrand() == null) {
            // Returning here leaves every field null and sends no message, so the screen keeps its
            // layout defaults.
            return;
        }
        brand_name = jiaMengBean.getData().getBrand().getBrand_name();
        brand_type = jiaMengBean.getData().getBrand().getBrand_type();
        brand_id = jiaMengBean.getData().getBrand().getBrand_id();
        head_image = jiaMengBean.getData().getBrand().getHead_image();
        user_name = jiaMengBean.getData().getUser_name();
        limit = jiaMengBean.getData().getLimit();
        price = jiaMengBean.getData().getPrice();
        package_price = jiaMengBean.getData().getPackageX().getPackage_price();
        // The brand id is appended as the last path segment, e.g. id 7 gives a path ending in
        // /brand/7; it must be set before getBandComm reads it.
        bandCommUrl = "http://api.service.example:8080/service-core/brand/" + brand_id;
        // All fields are assigned before either request result is posted, so initData sees the
        // brand data whichever of 203 or 204 the handler processes first.
        getBandComm();
        Message message = new Message();
        message.what = 203;
        handler.sendMessage(message);
    }

    /**
     * Both codes do the same full refresh: 203 shows the main fields with the placeholder
     * description, and 204 repeats it once intro has been replaced.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 203) {
                initData();
            } else if (msg.what == 204) {
                initData();
            }
        }
    };

    private void initData() {
        PublicUtils.setNetImage(this, head_image, iv_band_title_image);
        tv_band_title.setText(brand_name);
        tv_band_type.setText(brand_type);
        tv_chou_ji.setText(price);
        tv_fen_qi.setText(limit);
        tv_jia_meng_money.setText(package_price);
        tv_band_xiang_qing.setText(intro);
    }

    private String bandCommUrl;

    private void getBandComm() {
        // Posts an empty body to the brand detail address built in parseJson.
        PostNetUtilOkhttp3.postASync(bandCommUrl, "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                BrandBean brandBean = gson.fromJson(json, BrandBean.class);
                // Overwrites the placeholder on the network thread; the handler reads it after
                // message 204.
                intro = brandBean.getData().getBrandDetail().getIntro();

                Message message = new Message();
                message.what = 204;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Text meaning "loading…", shown by the first initData call until the detail response replaces
     * it.
     */
    private String intro = "正在加载中。。。";
}

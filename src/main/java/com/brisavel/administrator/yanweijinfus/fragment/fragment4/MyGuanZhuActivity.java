/*
 * Shows the brands the logged-in user follows. onCreate binds the back button, list and
 * empty-state text, then initData posts the stored USER_ID as JSON with an asynchronous OkHttp
 * call. The callback runs off the main thread: it parses the reply with Gson into the list field
 * and sends message 205 to the handler. The handler, on the main thread, either fills the ListView
 * through GuanZhuAdapter or shows the empty text. The list field is the state shared between the
 * network callback and the handler.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.GuanZhuAdapter;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean.GuanZhuBean;
import com.brisavel.administrator.yanweijinfus.util.BaseUrl;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.PublicUtils;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的关注页面：用户关注的品牌
 */
public class MyGuanZhuActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_go_back;
    private ListView lv_guan_zhu;
    private TextView tv_data_null;//没有关注时的提示
    /**
     * Written on the OkHttp callback thread and read on the main thread once message 205 arrives;
     * null until the first reply is parsed.
     */
    private List<GuanZhuBean.DataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guan_zhu);
        PublicUtils.initWindow(this);
        iv_go_back = (ImageView) findViewById(R.id.iv_go_back);
        iv_go_back.setOnClickListener(this);
        lv_guan_zhu = (ListView) findViewById(R.id.lv_guan_zhu);
        tv_data_null = (TextView) findViewById(R.id.tv_data_null);
        // Runs after every view is found, because the reply handler touches lv_guan_zhu and
        // tv_data_null.
        initData();
    }

    private void initData() {
        // getParam hands back the stored String, and it is inserted without quotes, so a saved id
        // "12" produces the body {"user_id":12}.
        Object user_id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        String json = "{\"user_id\":" + user_id + "}";
        PostNetUtilOkhttp3.postASync(BaseUrl.GUANZHU_BRAND_URL, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, where views cannot be touched, so the parsed
                // list is handed over through the handler instead.
                String guanZhuJson = response.body().string();
                GuanZhuBean guanZhuBean = new Gson().fromJson(guanZhuJson, GuanZhuBean.class);
                list = guanZhuBean.getData();
                Message message = new Message();
                // 205 is the only code handleMessage acts on.
                message.what = 205;
                handler.sendMessage(message);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 205) {
                // A null or empty data array leaves the list without an adapter and shows the
                // no-follow hint instead.
                if (list != null && list.size() > 0) {
                    tv_data_null.setVisibility(View.GONE);
                    lv_guan_zhu.setAdapter(new GuanZhuAdapter(MyGuanZhuActivity.this, list));
                } else {
                    tv_data_null.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
        }
    }
}

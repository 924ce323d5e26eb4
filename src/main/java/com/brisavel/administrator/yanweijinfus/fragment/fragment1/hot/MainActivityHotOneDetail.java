/*
 * Shows one brand's detail page, opened with a brand id and up to three tag strings as intent
 * extras, and lets a logged-in user follow the brand, open its comments and rich-text page, and
 * submit a name, phone and agency region for it. onCreate binds views, then initData fills view,
 * comment and follower counts and the tags, then getData asks the server asynchronously whether
 * this user follows the brand. The handler then reruns initData on the main thread. Both initData
 * and toXiangQing fetch the same brand URL, and the follow state is shared through the fields
 * follow, follows and isGZ.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.BrandBean;
import com.brisavel.administrator.yanweijinfus.bean.IsGuanZhuBean;
import com.brisavel.administrator.yanweijinfus.bean.LiuYanItemBean;
import com.brisavel.administrator.yanweijinfus.entity.brandDetail.BrandDetailStatusBusinessInfo;
import com.brisavel.administrator.yanweijinfus.entity.brandDetail.BrandDetailStatusBusinessInfoDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;
import com.brisavel.administrator.yanweijinfus.util.BrandNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityHotOneDetail extends AppCompatActivity implements View.OnClickListener {
    private TextView erea,partners,contacts;
    private TextView activity_main_listview_hot_one_detail_brand_project_introduce,activity_main_listview_hot_one_detail_brand_good_advantage;
    private ImageView activity_main_listview_hot_one_detail_back_img;
    private LinearLayout activity_main_listview_hot_one_detail_join_enter;
    private TextView activity_main_listview_hot_one_detail_brand_join,activity_main_listview_hot_one_detial_deisuss;
    private ImageView activity_main_listview_hot_one_detail_brand_headImage;
    private TextView activity_main_listview_hot_one_detail_brand_headImage_title,activity_main_listview_hot_one_detail_contacts;
    private EditText et_name,et_phone,et_daili;
    private TextView tv_submit_message,tv_to_tu_wen_xiang_qing;
    private String name,phone,daili;
    private String brandId;
    /**
     * userId and brand_id are filled only in the confirm dialog, by parsing user_id and brandId;
     * comments2 and follows2 are copies of the counts from the last initData run.
     */
    private int userId,brand_id,comments2;
    private TextView tv_brand_title,tv_biao_qian1,tv_biao_qian2,tv_biao_qian3;
    private Object user_id;
    private LinearLayout ll_liu_lan,ll_ping_lun,ll_guan_zhu;
    private TextView tv_liu_lan,tv_ping_lun,tv_guan_zhu;
    /**
     * follow holds the server's follow flag, where 1 selects the followed label in initData;
     * follows is the follower count from the last brand fetch.
     */
    private int follows,follows2,follow;
    private String bq1,bq2,bq3;
    /**
     * Stays true until the first follow click, so each activity instance sends at most one follow
     * request.
     */
    private boolean isGZ = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window up instead of resizing it when the keyboard opens over the
        // three input fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main_listview_hot_one_detail);
        // Must run before initData, which writes into or hides the three tag views bound here.
        initView();
        // Starts as 1 so the first initData draws the followed label; getData later overwrites it
        // with the server value.
        follow = 1;
        //获取品牌id
        Intent intent = getIntent();
         // The extras are read before initData because it builds its URL from brandId and chooses
         // the tag layout from bq1 to bq3.
         brandId = intent.getStringExtra("extra");
         bq1 = intent.getStringExtra("BQ1");
         bq2 = intent.getStringExtra("BQ2");
         bq3= intent.getStringExtra("BQ3");

        findViewById();
        // Also loads USER_ID from preferences into user_id, which getData puts into its request
        // body on the next call.
        initData();
        //沉浸式状态栏
        initWindow();
        //获取是否关注
        getData();
        //获取网络品牌详情信息并显示
        BrandDetailStatusBusinessInfo brandInfoDetail = new BrandNetWorkUtil().getBrandInfoDetail(brandId);
        // A null result leaves the header views with whatever the layout defines.
        if (brandInfoDetail != null) {
            activity_main_listview_hot_one_detail_brand_join.setText(brandInfoDetail.getBrandType());
            activity_main_listview_hot_one_detail_brand_headImage_title.setText(brandInfoDetail.getBrandName());
            tv_brand_title.setText(brandInfoDetail.getBrandName());
            partners.setText(brandInfoDetail.getPartners());
            Picasso.with(this).load(brandInfoDetail.getHeadImage()).into(activity_main_listview_hot_one_detail_brand_headImage);
        }
        //获取网络品牌详情信息第二部分并显示
        BrandDetailStatusBusinessInfoDetail brandDetailStatusBusinessInfoDetail = new BrandNetWorkUtil().getBrandDetailStatusBusinessInfoDetail(brandId);
        // Same null rule for the intro, advantage and contact texts.
        if (brandDetailStatusBusinessInfoDetail != null) {
            activity_main_listview_hot_one_detail_brand_project_introduce.setText(brandDetailStatusBusinessInfoDetail.getIntro());
            activity_main_listview_hot_one_detail_brand_good_advantage.setText(brandDetailStatusBusinessInfoDetail.getAdvantage());
            contacts.setText(brandDetailStatusBusinessInfoDetail.getContactus());
        }

    }



    /**
     * 发送请求，获取是否关注状态
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 200 is the only code sent, from getData's response callback; it redraws the counts
            // with the updated follow flag.
            if (msg.what == 200) {
                initData();
            }
        }
    };
    /**
     * Posts brand_id and user_id as JSON; the reply's data.follow is copied into follow on the
     * network callback thread, and the UI refresh is handed to the handler.
     */
    private void getData(){

        String url = "http://www.brandapi.example/api.php?m=api&c=Brand&a=brand_detail";
        JSONObject body = new JSONObject();
        try {
            body.put("brand_id", brandId);
            body.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON build error no request is sent and follow keeps its value.
            return;
        }
        String json = body.toString();

        PostNetUtilOkhttp3.postASync(url,json, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                Gson gson = new Gson();
                IsGuanZhuBean isGuanZhuBean = null;
                try {
                    isGuanZhuBean = gson.fromJson(result, IsGuanZhuBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A reply that does not parse or has no data still posts the refresh message,
                // which redraws with the old follow value.
                if (isGuanZhuBean != null && isGuanZhuBean.getData() != null) {
                    follow = isGuanZhuBean.getData().getFollow();
                }
                Message msg = new Message();
                msg.what = 200;
                handler.sendMessage(msg);
            }
        });

    }
    /**
     * Refetches the brand record and rewrites all three count labels, e.g. hits 35 and comments 4
     * give "浏览(35)" and "评论(4)". Only IOException is caught here.
     */
    private void initData() {
        user_id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        //发送网络请求

        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        String url = "http://api.brandapi.example:8080/brand-core/brand/"+ brandId;
        try {
            String string = postNetUtilOkhttp3.getOkhttp(url);
            Gson gson = new Gson();
            BrandBean brandBean = gson.fromJson(string, BrandBean.class);
             int hits = brandBean.getData().getHits();
            int comments = brandBean.getData().getComments();
             follows = brandBean.getData().getFollows();
            comments2 = comments;
            follows2 = follows;
            tv_liu_lan.setText("浏览("+hits+")");
            tv_ping_lun.setText("评论("+comments+")");
            // follow == 1 gives the followed form "已关注(n)"; any other value gives "关注(n)" with the
            // same count.
            if (follow == 1){
                tv_guan_zhu.setText("已关注("+follows+")");
            }else {
            tv_guan_zhu.setText("关注("+follows+")");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Tags cascade from the third down: a non-empty bq3 shows all three, otherwise a non-empty
        // bq2 hides the third, otherwise a non-empty bq1 hides the second and third. If all three
        // are empty, no view is hidden and the layout's text stays. Views hidden here stay hidden
        // when the handler reruns this method.
        if (!TextUtils.isEmpty(bq3)){
            tv_biao_qian1.setText(bq1);
            tv_biao_qian2.setText(bq2);
            tv_biao_qian3.setText(bq3);
        }else if (!TextUtils.isEmpty(bq2)){
            tv_biao_qian1.setText(bq1);
            tv_biao_qian2.setText(bq2);
            tv_biao_qian3.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(bq1)){
            tv_biao_qian1.setText(bq1);
            tv_biao_qian2.setVisibility(View.GONE);
            tv_biao_qian3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_guan_zhu:

                // user_id comes from preferences in initData; an empty string means no logged-in
                // user.
                if (!user_id.equals("")) {
                    if (isGZ) {
                        // addGuanZhu posts the follow and reloads the counts; getData then
                        // refreshes the follow flag so the label switches to the followed form.
                        addGuanZhu();
                        getData();
                        isGZ=false;
                    }else {
                        // Later clicks send nothing and only redraw the label with the follower
                        // count from the last fetch.
                        tv_guan_zhu.setText("已关注("+follows+")");
                        ToastUtils.showToastInThread(this,"已关注");
                    }
                }else {
                    ToastUtils.showToastInThread(this,"请先登录");
                }



                break;
            case R.id.activity_main_listview_hot_one_detail_back_img:
                finish();
                break;
            //  图文详情 联网获取网页url
            case R.id.tv_to_tu_wen_xiang_qing:
                toXiangQing();

                break;
            case R.id.ll_ping_lun:
                if (!user_id.equals("")) {
                // The comment screen receives the id under the key "brandId", not "extra" as this
                // screen does.
                Intent intent2 = new Intent(this, MainActivityHotOneDetailDiscussion.class);
                intent2.putExtra("brandId", brandId);
                startActivity(intent2);
            }else {
                ToastUtils.showToastInThread(this,"请先登录");
            }
                break;
            case R.id.activity_main_listview_hot_one_detail_join_enter:
                // 获取品牌联系人
                Intent intent = new Intent(this, MainActivityHotOneDetailUser.class);
                startActivity(intent);
                break;
            case R.id.tv_submit_message:
                submitMessage();

                break;
        }
    }

    /**
     * 品牌详情图片点击跳转链接 获取链接
     */
    private void toXiangQing() {
        // Same endpoint initData uses; the brand detail content is searched for the first URL-like
        // substring.
        String url = "http://api.brandapi.example:8080/brand-core/brand/"+brandId;
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        try {
            String string = postNetUtilOkhttp3.getOkhttp(url);
            Gson gson = new Gson();
            BrandBean brandBean = gson.fromJson(string, BrandBean.class);
            String content = brandBean.getData().getBrandDetail().getContent();
            String brandName = brandBean.getData().getBrandName();
            Pattern p = Pattern.compile("[a-zA-z]+://[^\\s]*");
            Matcher m = p.matcher(content);
            if (m.find()) {
                String group = m.group();
                Intent intent = new Intent(MainActivityHotOneDetail.this, YanWeiPaoTuiActivity.class);
                // Drops the last character of the match, so a 20-character match yields 19. The
                // pattern needs at least one letter plus "://", so a match has at least 4
                // characters and the substring call cannot fail.
                String substring = group.substring(0, group.length() - 1);

                System.out.println("跳转到图文详情" + substring);
                intent.putExtra("url", substring);
                intent.putExtra("title", brandName);
                startActivity(intent);
            }else {
                // Content without any match shows a toast saying the page is under maintenance
                // instead of opening the web screen.
                ToastUtils.showToastInThread(this,"维护中...");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加关注
     */
    private void addGuanZhu() {
        // The body is LiuYanItemBean serialized by Gson, carrying brand_id and the user id as a
        // string.
        String url = "http://www.brandapi.example/api.php?m=api&c=brand&a=follow_brand";
        String id = user_id.toString();
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();

        LiuYanItemBean liuYanItemBean = new LiuYanItemBean();
        liuYanItemBean.setBrand_id(brandId);
        liuYanItemBean.setUser_id(id);
        Gson gson = new Gson();
        String s = gson.toJson(liuYanItemBean);

        try {
            String post = postNetUtilOkhttp3.post(url, s);
            JSONObject jsonObject = new JSONObject(post);
            // status is read as a string and compared with "200"; a missing status or message key
            // throws JSONException, which is caught, so no toast or reload happens.
            String status = jsonObject.getString("status");
            if (status.equals("200")) {
                String message = jsonObject.getString("message");
                ToastUtils.showToastInThread(this, message);
                // Reloads the counts so the follower number includes the new follow.
                initData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * 点击提交，提交方案需求者信息
     */
    private void submitMessage() {
        name = et_name.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        daili = et_daili.getText().toString().trim();
        // Login is checked by a fresh preferences read here, but the dialog's confirm handler
        // parses the user_id field loaded earlier by initData.
        String user_id1 = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "").toString();
        if (!user_id1.equals("")) {
            // All three trimmed fields must be non-empty; whitespace-only input counts as empty.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(daili)) {
                // Builds the confirmation text as three lines: name, phone and agency region.
                String st = "姓名:" + name + "\n" + "电话:" + phone + "\n" + "代理区域:" + daili;
                dialog(st);

            } else {
                Toast.makeText(this, "请补全信息", Toast.LENGTH_SHORT).show();
            }
        }else {
            ToastUtils.showToastInThread(this,"请先登录");
        }
    }

    //沉浸式状态栏
    private void initWindow() {
        // The translucent status-bar flag exists only from API 19, so older devices keep the
        // normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }
    /**
     * 弹出框--确认信息
     *
     * @param st
     */
    private void dialog(String st) {

        //  2.1 设置Dialog内容
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //  2.2 设置标题
        builder.setTitle("请确认信息");
        //  2.3 设置消息
        builder.setMessage(st);
        // 2.4 设置点击"确定按钮"后的点击事件处理
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Both ids must be decimal integers, otherwise Integer.parseInt throws
                // NumberFormatException before anything is sent.
                userId = Integer.parseInt(user_id.toString());
                brand_id = Integer.parseInt(brandId);
                String resultCode = new BrandNetWorkUtil().getSubmitInfo(userId, brand_id, name, phone, daili);
                //返回状态
                Toast.makeText(MainActivityHotOneDetail.this, resultCode + "", Toast.LENGTH_SHORT).show();

                // 2.5 关闭dialog
                dialog.dismiss();
                // 提交成功
                if ("提交成功".equals(resultCode)) {
                    // Shown only when the server's result text equals the success string exactly;
                    // any other result is shown only as the raw toast above, and a null result
                    // prints as "null".
                    Toast.makeText(MainActivityHotOneDetail.this, "提交成功，我们会尽快与您联系！请保持电话畅通！", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // 2.6 设置点击"取消按钮"后的点击事件处理
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        // 2.7 显示出dialog
        builder.create().show();
    }

    /**
     * Binds views and registers this activity as click listener. Clicks on the brand title,
     * contacts, view count and view-count row have no case in onClick, so they do nothing.
     */
    private void findViewById() {
        contacts = (TextView) findViewById(R.id.activity_main_listview_hot_one_detail_contacts);
        activity_main_listview_hot_one_detail_brand_project_introduce = (TextView) findViewById(R.id.activity_main_listview_hot_one_detail_brand_project_introduce);
        activity_main_listview_hot_one_detail_brand_good_advantage = (TextView) findViewById(R.id.activity_main_listview_hot_one_detail_brand_good_advantage);

        activity_main_listview_hot_one_detail_back_img = (ImageView) findViewById(R.id.activity_main_listview_hot_one_detail_back_img);
        activity_main_listview_hot_one_detail_back_img.setOnClickListener(this);

        activity_main_listview_hot_one_detail_join_enter = (LinearLayout) findViewById(R.id.activity_main_listview_hot_one_detail_join_enter);
        activity_main_listview_hot_one_detail_join_enter.setOnClickListener(this);

        partners = (TextView) findViewById(R.id.activity_main_listview_hot_one_detail_partners);

        activity_main_listview_hot_one_detail_brand_join = (TextView) findViewById(R.id.activity_main_listview_hot_one_detail_brand_join);

        activity_main_listview_hot_one_detail_brand_headImage = (ImageView) findViewById(R.id.activity_main_listview_hot_one_detail_brand_headImage);

        activity_main_listview_hot_one_detail_brand_headImage_title = (TextView) findViewById(R.id.activity_main_listview_hot_one_detail_brand_headImage_title);

        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_daili = (EditText) findViewById(R.id.et_daili);

        tv_submit_message = (TextView) findViewById(R.id.tv_submit_message);
        tv_submit_message.setOnClickListener(this);
        tv_to_tu_wen_xiang_qing = (TextView) findViewById(R.id.tv_to_tu_wen_xiang_qing);
        tv_to_tu_wen_xiang_qing.setOnClickListener(this);
        tv_brand_title = (TextView) findViewById(R.id.tv_brand_title);
        tv_brand_title.setOnClickListener(this);
        // Same view id as contacts, so both fields point to one TextView.
        activity_main_listview_hot_one_detail_contacts = (TextView) findViewById(R.id.activity_main_listview_hot_one_detail_contacts);
        activity_main_listview_hot_one_detail_contacts.setOnClickListener(this);


        tv_liu_lan = (TextView)findViewById(R.id.tv_liu_lan);
        tv_liu_lan.setOnClickListener(this);
        ll_liu_lan = (LinearLayout) findViewById(R.id.ll_liu_lan);
        ll_liu_lan.setOnClickListener(this);

        tv_ping_lun = (TextView)findViewById(R.id.tv_ping_lun);
        ll_ping_lun = (LinearLayout) findViewById(R.id.ll_ping_lun);
        ll_ping_lun.setOnClickListener(this);

        tv_guan_zhu = (TextView)findViewById(R.id.tv_guan_zhu);
        ll_guan_zhu = (LinearLayout) findViewById(R.id.ll_guan_zhu);
        ll_guan_zhu.setOnClickListener(this);


    }

    /**
     * Binds only the three tag views, which initData needs on its first call.
     */
    private void initView() {
        tv_biao_qian1 = (TextView) findViewById(R.id.tv_biao_qian1);
        tv_biao_qian2 = (TextView) findViewById(R.id.tv_biao_qian2);
        tv_biao_qian3 = (TextView) findViewById(R.id.tv_biao_qian3);
    }


}

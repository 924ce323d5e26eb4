/*
 * Shows the account's security status for three items: mobile number, ID-card verification and
 * bound bank cards. initData reads the stored mobile and user id and, when a mobile is stored,
 * fetches the user record and the card list with blocking calls while onCreate runs. It then
 * recolours icons and texts to match. onClick uses the ID-card status saved by initData to either
 * open the ID-card screen or show a toast, and the bank row always opens the bank-card manager.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.UserCardBean;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.landing.LoginBean;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

/**
 * 帐户--我的--安全中心
 */
public class MyFragment4MySure extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout activity_main_account_my_sure_layout;
    private ImageView activity_main_account_my_sure_back_img;
    private LinearLayout activity_main_account_my_sure_message_layout;
    private ImageView activity_main_account_my_sure_message_detail;

    private ImageView iv_mobile_icon;
    private ImageView iv_idCard_icon;
    private ImageView iv_bank_icon;
    private TextView tv_mobile_num;
    private TextView tv_idCard_num;
    private TextView tv_bank_text;

    private LinearLayout ll_ren_zheng_bank;
    /**
     * ID-card status from the server: 0 not verified, 1 verified, 2 under review, 4 returned. It
     * stays 0 when nothing was loaded, so onClick then treats the user as unverified.
     */
    private int idCardVerified;
    private String mobile;
    /**
     * Count of entries in the card list response; zero leaves the bank row in its layout default.
     */
    private int cards;//银行卡数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_account_my_sure);
        initWindow();
        initView();
        // initData runs after initView because it writes directly into the views that initView
        // looks up.
        initData();
    }

    private void initData() {

        final Object userMobile = SharedPreferencesUtilQSF.getParam(this, "USER_Mobile", "");
        final Object user_id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        // The empty default means no mobile is stored, so no request is made and every row keeps
        // its layout state.
        if (userMobile.equals("")) {
            // 未登录返回空
        } else {
            mobile = (String) userMobile;
            // 获取身份证状态 idCardVerified 0 未认证 4 审核退回 1已认证 2 审核中
            String url = "http://api.lending-app.example:8080/app-core/user/" + userMobile;
            // The first URL fetches the user record by mobile number, and this one fetches the
            // card list by user id.
            String urlToGetBank = "http://api.lending-app.example:8080/app-core/user/cards/" + user_id;
            PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
            try {
                //1,  获取身份证状态码
                String jsonIdCard = postNetUtilOkhttp3.getOkhttp(url);
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(jsonIdCard, LoginBean.class);

                idCardVerified = loginBean.getData().getIdCardVerified();

                //2, 获取银行卡信息,判断银行卡数量
                String jsonBank = postNetUtilOkhttp3.getOkhttp(urlToGetBank);
                UserCardBean userCardBean = gson.fromJson(jsonBank, UserCardBean.class);
                // The card count is the size of the data list, e.g. two bound cards give 2.
                cards = userCardBean.getData().size();


                //3,获取数据之后处理UI
                // 3.1 手机号总是安全的
                iv_mobile_icon.setImageResource(R.mipmap.activity_main_account_my_sure_icon);
                // Same masking as the find-password screen: the first three characters, five
                // asterisks, then everything from index seven onward.
                tv_mobile_num.setText(mobile.substring(0, 3) + "*****" + mobile.substring(7));
                tv_mobile_num.setTextColor(getResources().getColor(R.color.bg_green));  // 修改文字颜色

                // Only status 1 changes the icon and colour. Statuses 0, 2 and 4 only change the
                // text, and other values leave the row untouched.
                switch (idCardVerified) {
                    case 0:  // 未认证
                        tv_idCard_num.setText("未认证");
                        break;
                    case 1:  // 已认证
                        tv_idCard_num.setText("已认证");
                        tv_idCard_num.setTextColor(getResources().getColor(R.color.bg_green));  // 修改文字颜色
                        iv_idCard_icon.setImageResource(R.mipmap.activity_main_account_my_sure_icon);  // 修改图片
                        break;
                    case 2:  //审核中
                        tv_idCard_num.setText("审核中");
                        break;
                    case 4: //审核退回
                        tv_idCard_num.setText("审核退回");
                        break;
                }

                // With cards equal to 2 the text reads "已认证2张银行卡" in green with the verified icon.
                if (cards > 0) {
                    iv_bank_icon.setImageResource(R.mipmap.activity_main_account_my_sure_icon);
                    tv_bank_text.setText("已认证" + cards + "张银行卡");
                    tv_bank_text.setTextColor(getResources().getColor(R.color.bg_green));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_main_account_my_sure_back_img:
                finish();
                break;
            case R.id.activity_main_account_my_sure_message_layout:
                // Statuses 0 and 4 both let the user resubmit ID details; any status outside 0, 1,
                // 2 and 4 does nothing on tap.
                if (idCardVerified == 0 || idCardVerified == 4) {
                    //未认证 /审核退回
                    Intent intent2 = new Intent(this, MyFragment4MyIdCard.class);
                    startActivity(intent2);
                } else if (idCardVerified == 1) {  // 已认证
                    ToastUtils.showToastInThread(this, "身份已认证");
                } else if (idCardVerified == 2) {   // 审核中
                    ToastUtils.showToastInThread(this, "认证审核中，请耐心等待");
                }
                break;
            case R.id.ll_ren_zheng_bank:
                Intent intentToBank = new Intent(this, MyFragment4MyBankManager.class);
                startActivity(intentToBank);
                break;
        }

    }

    private void initView() {
        // This looks up the same view id as activity_main_account_my_sure_message_layout below, so
        // both fields refer to one row and the click listener is attached here.
        activity_main_account_my_sure_layout = (LinearLayout) findViewById(R.id.activity_main_account_my_sure_message_layout);
        activity_main_account_my_sure_layout.setOnClickListener(this);
        activity_main_account_my_sure_back_img = (ImageView) findViewById(R.id.activity_main_account_my_sure_back_img);
        activity_main_account_my_sure_back_img.setOnClickListener(this);
        activity_main_account_my_sure_message_layout = (LinearLayout) findViewById(R.id.activity_main_account_my_sure_message_layout);

        iv_mobile_icon = (ImageView) findViewById(R.id.iv_mobile_icon);
        // The icon and text views share this listener, but onClick has no case for their ids, so
        // tapping them does nothing.
        iv_mobile_icon.setOnClickListener(this);
        tv_mobile_num = (TextView) findViewById(R.id.tv_mobile_num);
        tv_mobile_num.setOnClickListener(this);
        iv_idCard_icon = (ImageView) findViewById(R.id.iv_idCard_icon);
        iv_idCard_icon.setOnClickListener(this);
        tv_idCard_num = (TextView) findViewById(R.id.tv_idCard_num);
        tv_idCard_num.setOnClickListener(this);
        iv_bank_icon = (ImageView) findViewById(R.id.iv_bank_icon);
        iv_bank_icon.setOnClickListener(this);
        tv_bank_text = (TextView) findViewById(R.id.tv_bank_text);
        tv_bank_text.setOnClickListener(this);

        ll_ren_zheng_bank = (LinearLayout) findViewById(R.id.ll_ren_zheng_bank);
        ll_ren_zheng_bank.setOnClickListener(this);
    }

    /**
     * On API 19 and later the status bar becomes translucent so the layout draws beneath it.
     */
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

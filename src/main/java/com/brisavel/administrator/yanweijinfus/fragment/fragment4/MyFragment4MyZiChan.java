/*
 * Shows a summary of the logged-in user's assets. On create it reads the stored mobile number and
 * fetches that user's record with a blocking GET. It parses the reply with Gson into LoginBean and
 * copies five amounts into fields. Only then are the views bound and filled from those fields, so
 * initData must run before initView. The shown account balance is the sum of the plain balance,
 * the red-packet amount and the withdrawable amount. Of all the views given click listeners, only
 * the back image does anything when tapped.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.landing.LoginBean;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

public class MyFragment4MyZiChan extends AppCompatActivity implements View.OnClickListener{
    private ImageView iv_go_bank;
    private TextView tv_zong_zhichi;//总资产
    private TextView tv_zhang_hu_yu_e;//账户余额
    private TextView tv_chong_zhi_jin_e;//充值金额
    private TextView tv_red_jin_e;//红包金额
    private TextView tv_hui_kuan_jin_e;//回款金额
    private TextView tv_shou_yi;//收益
    /**
     * These amounts are copied from the LoginBean data. They keep their default 0.0 when the
     * message is not "OK" or the request throws.
     */
    private double investTotal;//当前投资总额
    private double balance;//账户余额
    private double redPacket;//红包金额
    private double withdrawAccount;//可提现金额
    private double profitTotal;//收益
    private TextView tv_zong_zhichi2;
    /**
     * Unlike the double fields, this stays null until parseJson sees an "OK" message.
     */
    private String zhangHuYuE;//账户余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment4_my_zi_chan);
        // initView reads the fields that initData fills, so this order is required for the views
        // to show fetched values.
        initData();
        initView();
        initWindow();
    }

    private void initData() {
        // The default is an empty string when no mobile has been saved, and the URL path then ends
        // right after "user/".
        Object userMobile = SharedPreferencesUtilQSF.getParam(this, "USER_Mobile", "");
        String mobile =userMobile.toString();//String类型
        String url = "http://api.lending-app.example:8080/lending-core/user/"+mobile;
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        BaseNetWorkUtil.getBase();
        try {
            //获取服务器返回的信息
            String json = postNetUtilOkhttp3.getOkhttp(url);
            parseJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void parseJson(String string) {
        Gson gson = new Gson();
        LoginBean bean = gson.fromJson(string, LoginBean.class);
        String mssg = bean.getMessage();
        // Only the exact message "OK" fills the fields; any other message leaves them untouched.
        if ("OK".equals(mssg)){
            investTotal = bean.getData().getInvestTotal();
            balance = bean.getData().getBalance();
            redPacket = bean.getData().getRedPacket();
            withdrawAccount = bean.getData().getWithdrawAccount();
            profitTotal = bean.getData().getProfitTotal();
            //账户余额 = 余额 + 红包 + 可提现金额
           double yue = balance+redPacket+withdrawAccount;
           zhangHuYuE =yue+"";
        }
    }

    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//enable status bar tint
        }
    }

    private void initView() {
        iv_go_bank = (ImageView) findViewById(R.id.iv_go_bank);
        iv_go_bank.setOnClickListener(this);
        tv_zong_zhichi = (TextView) findViewById(R.id.tv_zong_zhichi);//总资产
        // These text views get this listener too, but onClick has no case for them, so tapping
        // them does nothing.
        tv_zong_zhichi.setOnClickListener(this);
        tv_zong_zhichi2 = (TextView) findViewById(R.id.tv_zong_zhichi2);//总资产
        tv_zong_zhichi2.setOnClickListener(this);
        tv_zhang_hu_yu_e = (TextView) findViewById(R.id.tv_zhang_hu_yu_e);//账户余额
        tv_zhang_hu_yu_e.setOnClickListener(this);
        tv_chong_zhi_jin_e = (TextView) findViewById(R.id.tv_chong_zhi_jin_e);//充值金额
        tv_chong_zhi_jin_e.setOnClickListener(this);
        tv_red_jin_e = (TextView) findViewById(R.id.tv_red_jin_e);//红包金额
        tv_red_jin_e.setOnClickListener(this);
        tv_hui_kuan_jin_e = (TextView) findViewById(R.id.tv_hui_kuan_jin_e);//回款金额
        tv_hui_kuan_jin_e.setOnClickListener(this);
        tv_shou_yi = (TextView) findViewById(R.id.tv_shou_yi);//收益金额
        tv_shou_yi.setOnClickListener(this);

        //当前投资总额
        tv_zong_zhichi.setText(""+investTotal);
        tv_zong_zhichi2.setText(""+investTotal);
        //账户余额
        tv_zhang_hu_yu_e.setText(zhangHuYuE);
        //充值金额
        tv_chong_zhi_jin_e.setText(""+balance);
        //红包金额
        tv_red_jin_e.setText(""+redPacket);
        //可提现金额
        tv_hui_kuan_jin_e.setText(""+withdrawAccount);
        //收益金额
        tv_shou_yi.setText(""+profitTotal);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; it closes this screen.
        switch (v.getId()) {
            case R.id.iv_go_bank:
                finish();
                break;
        }
    }
}

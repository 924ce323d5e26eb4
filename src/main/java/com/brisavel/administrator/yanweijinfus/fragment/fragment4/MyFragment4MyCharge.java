/*
 * Lets the user top up the account. On create it reads the stored user id and mobile, fetches the
 * user record by mobile and shows the balance when the reply's message is OK. Submitting checks
 * the amount and the transaction password, builds a JSON body by hand and posts it asynchronously.
 * The reply's msg is shown as a toast routed through the UI thread. submit depends on the user id
 * that initData stores, so initData must run first.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.landing.LoginBean;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐户充值页面
 */
public class MyFragment4MyCharge extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_main_fragment_account_my_charge_back_img;
    private TextView tv_user_yu_e;//账户余额
    private EditText et_chong_zhi;//充值金额
    private EditText et_pay_pwd;//交易密码
    private Button bt_que_ren_chong_zhi;//确认充值
    /**
     * initData sets this during onCreate, and submit reads it, so it is filled before any click
     * can reach submit.
     */
    private Object userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment4_my_charge);
        initWindow();
        initView();
        initData();
    }

    private void initView() {
        activity_main_fragment_account_my_charge_back_img = (ImageView) findViewById(R.id.activity_main_fragment_account_my_charge_back_img);
        activity_main_fragment_account_my_charge_back_img.setOnClickListener(this);
        tv_user_yu_e = (TextView) findViewById(R.id.tv_user_yu_e);
        et_chong_zhi = (EditText) findViewById(R.id.et_chong_zhi);
        et_pay_pwd = (EditText) findViewById(R.id.et_pay_pwd);
        bt_que_ren_chong_zhi = (Button) findViewById(R.id.bt_que_ren_chong_zhi);
        bt_que_ren_chong_zhi.setOnClickListener(this);
    }

    /**
     * 获取账户余额
     */
    private void initData() {
        userID = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        Object userMobile = SharedPreferencesUtilQSF.getParam(this, "USER_Mobile", "");
        String url = "http://api.lending-app.example:8080/lending-core/user/" + userMobile;
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        try {
            String json = postNetUtilOkhttp3.getOkhttp(url);
            // Gson maps the reply onto LoginBean, and the balance is read only when getMessage
            // equals OK. Any other message leaves the balance text unchanged.
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            if ("OK".equals(bean.getMessage())) {
                double balance = bean.getData().getBalance();
                // Concatenation uses Double.toString, so a balance of 100 shows as 100.0 and 0.5
                // shows as 0.5.
                tv_user_yu_e.setText(balance + "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_fragment_account_my_charge_back_img:
                finish();
                break;
            case R.id.bt_que_ren_chong_zhi:
                submit();
                break;
        }
    }

    /**
     * 充值——发送网络请求
     */
    private void submit() {
        String strMoney = et_chong_zhi.getText().toString().trim();
        // The amount is checked before the password, so when both fields are empty only the amount
        // prompt appears.
        if (TextUtils.isEmpty(strMoney)) {
            Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        String pay_pwd = et_pay_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pay_pwd)) {
            Toast.makeText(this, "请输入交易密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed text such as 12.5 parses to the double 12.5.
        double vlMoney = Double.parseDouble(strMoney);
        // JSONObject.quote wraps and escapes the string values, so a quote or backslash in the
        // password stays inside its string. The money is written as a bare number, so an input of
        // 50 goes out as 50.0.
        String json = "{\"user_id\":" + JSONObject.quote(userID.toString()) + ",\"cash_pwd\":" + JSONObject.quote(pay_pwd) + ",\"money\":" + vlMoney + "}";
        String chong_zhi_url = "http://www.finance-app.example/api.php?m=api&c=Zhongchuang&a=recharge";
        // postASync returns at once, and the callback runs later on a background thread. That is
        // why the toast goes through showToastInThread rather than Toast directly.
        PostNetUtilOkhttp3.postASync(chong_zhi_url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and closes it, so the body can be read only
                // once.
                String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A reply without a msg key throws JSONException, which is caught below, so no
                    // toast appears.
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showToastInThread(MyFragment4MyCharge.this, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

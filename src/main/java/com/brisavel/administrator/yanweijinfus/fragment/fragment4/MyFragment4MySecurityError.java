/*
 * Lets the user set a new transaction password by typing it twice and sending it to the server.
 * onClick routes taps: the back image closes the screen, and the reset button reads the intent
 * extra and the stored user id into fields before calling submit. submit checks the entries in
 * order (non-empty, at least six characters, equal), builds a JSON body and posts it
 * asynchronously. The callback shows the server's message and closes the screen only when the
 * status is 200.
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
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment4MySecurityError extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_main_fragment_account_my_product_back_img;

    private EditText et_new_pay_pwd;
    private EditText et_new_pay_pwd_2;
    private Button bt_reset_pay_pwd;
    /**
     * Filled from the "passwordSure" intent extra on each reset tap; it is null when the activity
     * is started without that extra.
     */
    private String oldPassword;
    /**
     * Held as Object because SharedPreferencesUtilQSF.getParam returns Object; it defaults to the
     * empty string when no USER_ID is stored.
     */
    private Object id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_account_fragment4_my_security_error);
        initWindow();
        initView();
    }

    private void initView() {
        activity_main_fragment_account_my_product_back_img = (ImageView) findViewById(R.id.activity_main_fragment_account_my_product_back_img);
        et_new_pay_pwd = (EditText) findViewById(R.id.et_new_pay_pwd);
        et_new_pay_pwd_2 = (EditText) findViewById(R.id.et_new_pay_pwd_2);

        bt_reset_pay_pwd = (Button) findViewById(R.id.bt_reset_pay_pwd);
        activity_main_fragment_account_my_product_back_img.setOnClickListener(this);
        bt_reset_pay_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_fragment_account_my_product_back_img:
                finish();
                break;
            case R.id.bt_reset_pay_pwd:
                // Both values are read at tap time, so submit sees the user id stored at that
                // moment rather than at creation.
                oldPassword = getIntent().getStringExtra("passwordSure");
                id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
                submit();
                break;
        }

    }

    private void submit() {
        // validate
        String new_pwd1 = et_new_pay_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(new_pwd1)) {
            Toast.makeText(this, "请输入新的交易密码", Toast.LENGTH_SHORT).show();
            return;
        }

        String new_pwd2 = et_new_pay_pwd_2.getText().toString().trim();
        if (TextUtils.isEmpty(new_pwd2)) {
            Toast.makeText(this, "请输入再次新的交易密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the first entry is length-checked; a short second entry still fails the equality
        // test that follows, e.g. "123456" against "12345".
        if (new_pwd1.length() < 6) {
            Toast.makeText(this, "新的密码至少6位", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!new_pwd1.equals(new_pwd2)) {
            Toast.makeText(this, "两次输入密码不一样", Toast.LENGTH_SHORT).show();
            return;
        }



        String url = "http://www.lending-app.example/api.php?m=api&c=User&a=change_pwd_without_code";
        // The user id goes in unquoted, as a JSON number, while JSONObject.quote wraps the
        // password in quotes and escapes special characters; for id 42 and password abc123 the
        // body is {"user_id":42, "password":"abc123","findtype":"cash"}.
        String strJson = "{" + "\"user_id\":" + id + ", " + "\"password\":" + JSONObject.quote(new_pwd1) + "," + "\"findtype\":\"cash\"" + "}";

        PostNetUtilOkhttp3.postASync(url, strJson, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing or mistyped status or msg throws JSONException, which is caught
                    // below and only printed, so no toast appears.
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");

                    // Only status 200 closes the screen; any other status shows the server message
                    // and keeps the inputs for another try.
                    if (status == 200) {
                        ToastUtils.showToastInThread(MyFragment4MySecurityError.this, msg);
                        finish();
                    } else {
                        ToastUtils.showToastInThread(MyFragment4MySecurityError.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * On API 19 and later the status bar is made translucent so the layout extends beneath it;
     * older versions keep the default window.
     */
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


}

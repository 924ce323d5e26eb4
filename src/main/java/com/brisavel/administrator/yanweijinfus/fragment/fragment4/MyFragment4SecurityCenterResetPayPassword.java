/*
 * Checks the user's current pay password before letting them continue. The confirm button reads
 * the typed text and builds a JSON body from the stored user id and that password. It posts the
 * body asynchronously, and the callback reads "status" and "msg" from the reply. Status 200 opens
 * MyFragment4MySecurityError; any other status shows msg through ToastUtils.showToastInThread,
 * because the callback does not run on the UI thread. The back image simply finishes.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

//这是验证原密码，正确再跳转到下一个界面
public class MyFragment4SecurityCenterResetPayPassword extends AppCompatActivity implements View.OnClickListener{
    private ImageView activity_main_account_my_safe_chaggeMessage_back_img;
    private Button activity_main_account_my_safe_chaggeMessage_sure;
    private EditText et_old_pay_pwd;
    private String oldPWD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment4_security_center_reset_pay_password);
        initView();
        initWindow();

        // These views are bound after initView but still inside onCreate, so they exist before any
        // click can reach onClick.
        activity_main_account_my_safe_chaggeMessage_sure = (Button) findViewById(R.id.activity_main_account_my_safe_chaggeMessage_sure);
        activity_main_account_my_safe_chaggeMessage_sure.setOnClickListener(this);
        et_old_pay_pwd = (EditText) findViewById(R.id.et_old_pay_pwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_account_my_safe_chaggeMessage_back_img:
                finish();
                break;
            case R.id.activity_main_account_my_safe_chaggeMessage_sure:
                //获取editText的值，传往后台判断是否正确
                oldPWD = et_old_pay_pwd.getText().toString();
                verificationPWD(oldPWD);
                break;
        }
    }

    private void verificationPWD(String oldPWD) {
        Object user_id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        String url="http://www.lending-app.example/api.php?m=api&c=User&a=valid_cash_pwd";
        //拼接json
        String json="{" +
                "\"user_id\":"+user_id+", " +
                "\"cash_pwd\":" +JSONObject.quote(oldPWD)+
                "}";
        // OkHttp runs this callback on its own worker thread rather than the main thread.
        PostNetUtilOkhttp3.postASync(url, json, new Callback() {
            // A network failure is ignored: no toast and no navigation.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a local string.
                String string = response.body().string();
                //解析json数据
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // getString and getInt throw JSONException when a key is missing. The catch
                    // below then swallows it, so nothing is shown.
                    String msg = jsonObject.getString("msg");
                    int status = jsonObject.getInt("status");
                    // Only status 200 counts as a correct password.
                    if (status == 200) {
                        //密码验证正确，跳转到下一个界面
                        Intent intent = new Intent(MyFragment4SecurityCenterResetPayPassword.this,MyFragment4MySecurityError.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToastInThread(MyFragment4SecurityCenterResetPayPassword.this,msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//enable status bar tint
        }
    }

    private void initView() {
        activity_main_account_my_safe_chaggeMessage_back_img = (ImageView) findViewById(R.id.activity_main_account_my_safe_chaggeMessage_back_img);
        activity_main_account_my_safe_chaggeMessage_back_img.setOnClickListener(this);
    }
}

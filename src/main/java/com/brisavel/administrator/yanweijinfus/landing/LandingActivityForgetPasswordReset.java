/*
 * Handles the final step of password recovery. The user types a new password twice, and the two
 * entries must match and be at least six characters long. It then fetches the user record by the
 * phone number passed in the "number2" extra and takes its id. It calls
 * DirectResetPasswordNetWorkUtil.getDirectPassword with that id, the new password and the type
 * "login". A true result opens LandingActivitySuccess; every other outcome shows a toast.
 */
package com.brisavel.administrator.yanweijinfus.landing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.resetpassword.ResetPassword;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.DirectResetPasswordNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;

import java.io.IOException;

/**
 * 忘记密码时，最后一次验证填写的界面
 */
public class LandingActivityForgetPasswordReset extends AppCompatActivity implements View.OnClickListener {
    private ImageView activity_landing_forget_password_back_img;
    private TextView activity_landing_froget_password_reset_sure;
    private EditText activity_landing_forget_password_reset_newPassword;
    private EditText activity_landing_forget_password_reset_oldPassword;
    /**
     * The lookup URL is rebuilt on each confirm tap from the passed phone number.
     */
    private String url;
    private ResetPassword password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_forget_password_reset);
        BaseNetWorkUtil.getBase();
        activity_landing_forget_password_back_img = (ImageView) findViewById(R.id.activity_landing_forget_password_back_img);
        activity_landing_forget_password_back_img.setOnClickListener(this);
        activity_landing_froget_password_reset_sure = (TextView) findViewById(R.id.activity_landing_froget_password_reset_sure);
        activity_landing_froget_password_reset_sure.setOnClickListener(this);

        activity_landing_forget_password_reset_newPassword = (EditText) findViewById(R.id.activity_landing_forget_password_reset_newPassword);
        activity_landing_forget_password_reset_oldPassword = (EditText) findViewById(R.id.activity_landing_forget_password_reset_oldPassword);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_landing_forget_password_back_img:
                finish();
                break;
            case R.id.activity_landing_froget_password_reset_sure:
           //直接更新密码
                String newPassword = activity_landing_forget_password_reset_newPassword.getText().toString();
                String oldPassword = activity_landing_forget_password_reset_oldPassword.getText().toString();
                // For example, "abc123" twice passes; "abc12" twice fails on length; "abc123" and
                // "abc124" fail on mismatch.
                if (newPassword.equals(oldPassword) && newPassword.length() >= 6) {

                    /**
                     * 在这里，需要通过用户手机号码，调取他的用户id，把id传给后台使用。
                     */
                   PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
                    // The number is set by the forgot-password screen under the key "number2".
                    String number2 = getIntent().getStringExtra("number2");
                    url="http://api.lending-app.example:8080/lending-core/user/" + number2;
                    try {
                        //获取服务器返回的信息
                        String  json =postNetUtilOkhttp3.getOkhttp(url);
                        Gson gson = new Gson();
                        LoginBean bean = gson.fromJson(json, LoginBean.class);
                        // When the record has no data, the server message is shown, and break
                        // leaves the switch so no reset is attempted.
                        if (bean.getData() == null) {
                            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                        }
                        int id = bean.getData().getId();
                        DirectResetPasswordNetWorkUtil directResetPasswordNetWorkUtil = new DirectResetPasswordNetWorkUtil(LandingActivityForgetPasswordReset.this);
                        // The id, the new password and the type "login" are passed. A false return
                        // is reported as "网络错误".
                        if (directResetPasswordNetWorkUtil.getDirectPassword(id,newPassword,"login")) {
                            Intent intent =new Intent(this, LandingActivitySuccess.class);
                            // This screen is not finished, so Back from the success screen returns
                            // here.
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                     } catch (IOException e) {
                        // A failed lookup request shows "请联网" instead of trying the reset.
                        e.printStackTrace();
                        Toast.makeText(this, "请联网", Toast.LENGTH_SHORT).show();
                     }
                } else {
                    Toast.makeText(this, "两次输入密码不一样或小于六位", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}

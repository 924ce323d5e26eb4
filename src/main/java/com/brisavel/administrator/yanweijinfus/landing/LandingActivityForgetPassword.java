/*
 * Handles the first step of password recovery. Tapping the code text requests an SMS code for the
 * entered number and starts a 60-second countdown that keeps the text unclickable until it ends.
 * Tapping next checks that both fields are filled. It then gets a CodeStatusInfo from
 * ResetPasswordNetWorkUtil for the number and code, and compares its returned verify code with the
 * one the user typed. On a match it opens LandingActivityForgetPasswordReset, passing the number
 * under "number2", and finishes this screen.
 */
package com.brisavel.administrator.yanweijinfus.landing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.code.CodeStatusInfo;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.RegistCodeNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.ResetPasswordNetWorkUtil;

/**
 * 个人登录忘记密码时的处理类
 */
public class LandingActivityForgetPassword extends AppCompatActivity implements View.OnClickListener {
    private TextView activity_landing_forget_password_textCode;//手机号验证码的提示
    private TextView activity_landing_forget_password_next;//下一步  并且判断手机验证码和用户填写的验证码是否相同
    private TextView activity_landing_forget_password_cancle;
    private EditText activity_landing_forget_password_et_number;//用户输入的手机号码
    private EditText activity_landing_forget_password_et_code;//这是验证码

    private String number;
    /**
     * A single timer is created in onCreate and reused; each tap that sends a code calls start on
     * it again.
     */
    private TimeCount time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_forget_password);

        initWindow();
        activity_landing_forget_password_cancle = (TextView) findViewById(R.id.activity_landing_forget_password_cancle);
        activity_landing_forget_password_cancle.setOnClickListener(this);
        activity_landing_forget_password_next = (TextView) findViewById(R.id.activity_landing_forget_password_next);
        activity_landing_forget_password_next.setOnClickListener(this);
        activity_landing_forget_password_textCode = (TextView) findViewById(R.id.activity_landing_forget_password_textCode);
        activity_landing_forget_password_textCode.setOnClickListener(this);
        activity_landing_forget_password_et_number = (EditText) findViewById(R.id.activity_landing_forget_password_et_number);//获取输入的手机号码
        activity_landing_forget_password_et_code = (EditText) findViewById(R.id.activity_landing_forget_password_et_code);//获取验证码

       // The total is 60000 ms with a tick every 1000 ms. Each tick shows the whole seconds left,
       // so 45300 ms remaining shows as "45秒".
       time = new TimeCount(60000, 1000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_landing_forget_password_cancle:
                finish();
                break;
            case R.id.activity_landing_forget_password_textCode:

                //点击获取验证码
                number = activity_landing_forget_password_et_number.getText().toString();
                // Only an exactly empty string is rejected; spaces or any other text go on to the
                // request.
                if (number.equals("")){
                    Toast.makeText(this,"号码为空",Toast.LENGTH_SHORT).show();
                }else {

                    // The countdown starts before the request is sent, so the code text stays
                    // disabled even if sending fails.
                    time.start();
                    BaseNetWorkUtil.getBase();
                    //发送验证码，点击发送给后台
                    RegistCodeNetWorkUtil registCodeNetWorkUtil = new RegistCodeNetWorkUtil(LandingActivityForgetPassword.this);
                    registCodeNetWorkUtil.getCode(number);
                }
                break;

            case R.id.activity_landing_forget_password_next:
                //点击下一步，进行跳转到下一步界面
                String code = activity_landing_forget_password_et_code.getText().toString();//获取验证码
                String number2 = activity_landing_forget_password_et_number.getText().toString();
                // Both the number and the code must be non-empty; otherwise the last toast is
                // shown.
                if (!TextUtils.isEmpty(number2) && !TextUtils.isEmpty(code)){
                    //判断验证码是否与后台返回的相同
                    BaseNetWorkUtil.getBase();
                    // The result is used right away, so this call returns the server's answer
                    // directly rather than through a callback.
                    CodeStatusInfo codeStatusInfo =new ResetPasswordNetWorkUtil(LandingActivityForgetPassword.this).getSMSCodeNetWorkUtil(number2,code);//发送验证码
                    // A null result is reported to the user as an expired code.
                    if (codeStatusInfo!=null){
                        String verifyCode = codeStatusInfo.getVerifyCode();//获取后台返回的验证码
                        // The comparison is exact and case-sensitive. A mismatch shows the "网络错误"
                        // toast.
                        if (verifyCode.equals(code)){
                            //跳转到下一个界面
                            Intent intent = new Intent(LandingActivityForgetPassword.this, LandingActivityForgetPasswordReset.class);
                            // The key "number2" must match the key the reset screen reads.
                            intent.putExtra("number2",number2);//传递手机号码
                            startActivity(intent);
                            // Finishing here removes this step, so Back from the reset screen
                            // skips it.
                            finish();
                        }else{
                            Toast.makeText(this,"网络错误",Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(this,"您的验证码已失效",Toast.LENGTH_SHORT).show();
                    }

                }else {

                        Toast.makeText(this, "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }


    private void initWindow() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//enable status bar tint
        }
    }


    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the text changes to "重新验证" and can be tapped again to
            // request a new code.
            activity_landing_forget_password_textCode.setText("重新验证");
            activity_landing_forget_password_textCode.setClickable(true);
        }



        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick keeps the text unclickable, so a new code cannot be requested during the
            // countdown.
            activity_landing_forget_password_textCode.setClickable(false);
            activity_landing_forget_password_textCode.setText(millisUntilFinished / 1000 + "秒" );
        }
    }

}

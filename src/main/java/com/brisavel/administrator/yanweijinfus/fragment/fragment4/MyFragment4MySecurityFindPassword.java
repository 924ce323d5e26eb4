/*
 * Checks an SMS code before opening the transaction-password reset screen. initView shows the
 * stored mobile number masked and prepares a 60-second countdown. The send button starts that
 * countdown and asks for a code for the stored number. The confirm button sends the stored mobile
 * and the typed code on a worker thread, parses the reply into DuanXinBean, and either opens
 * MyFragment4MySecurityError or toasts an error. TimeCount keeps the send button disabled and
 * labelled with the remaining seconds until it finishes.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.DuanXinBean;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.RegistCodeNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

public class MyFragment4MySecurityFindPassword extends AppCompatActivity implements View.OnClickListener {
    /**
     * Send-code button; TimeCount rewrites its label and clickability while counting down.
     */
    private Button button;
    private TimeCount time;
    private TextView verificationCode;//手机号
    /**
     * Stored mobile number, read once in initView and used for the code request.
     */
    private String number;
    private Button button_sure;
    private EditText et_code;//验证码
    private ImageView activity_main_fragment_account_my_safe_findPassword_back_img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mian_account_fragment4_my_safe_find_password);
        initView();
        initWindow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_fragment_account_my_safe_findPassword_back_img:
                finish();
                break;
            case R.id.activity_main_listview_support_one_detail_pay_button:
                // The countdown starts before the request, so the button is locked for 60 seconds
                // whether or not the code is actually sent.
                time.start();//开始计时
                BaseNetWorkUtil.getBase();
                new RegistCodeNetWorkUtil(this).getCode(number);
                break;
            case R.id.activity_mian_account_fragment4_my_safe_find_password_sure_button:

                // The typed code is sent as entered, without trimming.
                final String code = et_code.getText().toString();
                // The mobile for verification is read from preferences again rather than taken
                // from the number field.
                final Object userMobile = SharedPreferencesUtilQSF.getParam(this, "USER_Mobile", "");
                // postDuanXin returns the reply as a String and can throw IOException, so the call
                // blocks and runs on a separate thread; messages go through showToastInThread for
                // that reason.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();

                        try {
                            String duanXin = postNetUtilOkhttp3.postDuanXin((String) userMobile, code);
                            Gson gson = new Gson();
                            DuanXinBean duanXinBean = gson.fromJson(duanXin, DuanXinBean.class);

                            // Only a message exactly equal to "OK" counts as success; any other
                            // message shows the code-error toast.
                            if (duanXinBean.getMessage().equals("OK")) {

                                // The intent carries no extras, and this screen is not finished,
                                // so when the reset screen closes the user lands back here.
                                Intent intent = new Intent(MyFragment4MySecurityFindPassword.this, MyFragment4MySecurityError.class);
                                startActivity(intent);

                            } else {
                                ToastUtils.showToastInThread(MyFragment4MySecurityFindPassword.this, "验证码错误");
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                }).start();
                break;
            default:
                break;
        }
    }

    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        button = (Button) findViewById(R.id.activity_main_listview_support_one_detail_pay_button);
        button.setOnClickListener(this);

        button_sure = (Button) findViewById(R.id.activity_mian_account_fragment4_my_safe_find_password_sure_button);
        button_sure.setOnClickListener(this);

        et_code = (EditText) findViewById(R.id.activity_mian_account_fragment4_my_safe_find_password_et);


        activity_main_fragment_account_my_safe_findPassword_back_img = (ImageView) findViewById(R.id.activity_main_fragment_account_my_safe_findPassword_back_img);
        activity_main_fragment_account_my_safe_findPassword_back_img.setOnClickListener(this);


        verificationCode = (TextView) findViewById(R.id.activity_mian_account_fragment4_my_safe_find_password_verificationCode);
        number = (String) SharedPreferencesUtilQSF.getParam(MyFragment4MySecurityFindPassword.this, "USER_Mobile", "");
        // Keeps the first three characters and everything from index seven, e.g. 13812345678
        // becomes 138*****5678; substring needs at least seven characters in the stored number.
        verificationCode.setText(number.substring(0, 3) + "*****" + number.substring(7));
        // 60000 ms total with a tick every 1000 ms, giving about sixty label updates.
        time = new TimeCount(60000, 1000);// 倒计时60秒，间隔1秒
    }

    //计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        // 计时完毕时
        @Override
        public void onFinish() {
            // Runs once the 60 seconds elapse, making the button tappable again so another code
            // can be requested.
            button.setText("重新验证");
            button.setClickable(true);
        }


        //计时期间
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick; integer division floors the seconds, so 59400
            // ms remaining shows 59.
            button.setClickable(false);
            button.setText((millisUntilFinished / 1000) + "秒");
        }
    }
}

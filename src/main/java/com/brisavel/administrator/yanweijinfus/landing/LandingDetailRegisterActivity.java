/*
 * Registration screen: it collects a user name, a mobile number, two passwords, a verification
 * code and an optional referral mobile, then posts them as JSON on a worker thread. Taps on the
 * cancel, agreement, code and register views all go through onClick, which branches on the view
 * id. Asking for a code starts a 60-second TimeCount that locks the code view and shows the
 * seconds left. Fields are checked on the UI thread, the worker stores the server status in
 * verifyCode, and showVerifyResult reads it back on the UI thread to pick a toast.
 */
package com.brisavel.administrator.yanweijinfus.landing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.RegistCodeNetWorkUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 注册界面
 */
public class LandingDetailRegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView activity_landing_detail_register_cancle;
    private TextView activity_landing_detail_register_service_agreement;
    private TextView activity_landing_detail_register_code;
    private EditText activity_landing_detail_register_number;
    private EditText et_user_name;//用户名
    private EditText et_longin_pwd;//设置密码
    private EditText et_longin_pwd2;//确认密码
    private EditText et_auth_codee;//验证码
    private EditText et_referral_code;//推荐人手机号
    private CheckBox check_box_is_ok;//同意协议
    private Button bt_landing_is_ok;//注册按钮
    // 时间
    private TimeCount time;

    /**
     * Status from the last register response. It is set on the worker thread just before the UI
     * post that reads it, and keeps its old value when a request fails.
     */
    private int verifyCode;

    /**
     * Content type for the register request body. OkHttp sends it as the Content-Type header.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Views and listeners are set up before the timer is built. The timer is only used from a
     * click, and clicks can't arrive before onCreate returns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_detail_register);

        //初始化控件
        initView();
        //设置状态栏透明
        initWindow();
        // 构造CountDownTimer对象
        time = new TimeCount(60000, 1000);

    }

    @Override//设置点击事件
    public void onClick(View v) {
        // Every registered view uses this activity as its listener, so the view id picks the
        // action. Ids without a case do nothing.
        switch (v.getId()) {
            case R.id.activity_landing_detail_register_cancle://返回
                finish();
                break;
            case R.id.activity_landing_detail_register_service_agreement://服务协议
                Intent intent = new Intent(this, LandingDetailRegisterActivityAgreement.class);
                startActivity(intent);
                break;
            case R.id.activity_landing_detail_register_code://获取验证码
                //点击后显示时间，个数显示
                time.start();
                // The timer locks the code view before the request is made. The number is passed
                // exactly as typed, without trimming, and the toast echoes it.
                String number = activity_landing_detail_register_number.getText().toString();
                Toast.makeText(this, number + "", Toast.LENGTH_SHORT).show();
                // getBase() is called before each code request. Its return value is not kept here.
                BaseNetWorkUtil.getBase();
                // A new helper is built on every tap, with this activity as its argument, and
                // getCode gets the raw number.
                RegistCodeNetWorkUtil registCodeNetWorkUtil = new RegistCodeNetWorkUtil(this);
                //主要网络请求
                registCodeNetWorkUtil.getCode(number);
                break;
            case R.id.bt_landing_is_ok://注册
                // Only mobileNum is left untrimmed, so spaces around it are sent. The other fields
                // are trimmed, so a field of only spaces counts as empty below.
                String  mobileNum = activity_landing_detail_register_number.getText().toString();
                String  userName = et_user_name.getText().toString().trim();
                String  pwd1 = et_longin_pwd.getText().toString().trim();
                String  pwd2 = et_longin_pwd2.getText().toString().trim();
                String  code = et_auth_codee.getText().toString().trim();
                // The referral code is not among the required fields. If left blank it is still
                // sent, as an empty agentMobile.
                String  referralCode = et_referral_code.getText().toString().trim();


                //用户名，手机号，设置密码，确认密码，验证码 不能为空
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mobileNum)
                        && !TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2)
                        && !TextUtils.isEmpty(code)) {
                    //同意协议，需要手动选择
                    if (!pwd1.equals(pwd2)) {
                        // The password mismatch is checked before the agreement box. With
                        // passwords "abc" and "abd" and the box unchecked, this message shows, not
                        // the agreement one.
                        Toast.makeText(this, "两次输入密码不一样", Toast.LENGTH_SHORT).show();
                    } else if (check_box_is_ok.isChecked()) {
                        //结果在请求完成后提示
                        verifyLoginMessage(userName, pwd1, mobileNum, code, referralCode);
                    } else {
                        Toast.makeText(this, "请阅读并同意注册协议", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请补充完整信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //根据注册结果提示
    private void showVerifyResult() {
        // Only 500, 200 and 600 have messages. Any other status shows nothing, including the 0
        // that parseJson returns for an empty body.
        switch (verifyCode) {
            case 500:
                Toast.makeText(this, "该手机号码已注册", Toast.LENGTH_SHORT).show();
                break;
            case 200:
                Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                break;
            case 600:
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Network I/O runs on a new thread because OkHttp's execute() blocks and Android rejects
     * network calls on the main thread. The anonymous Runnable can read the parameters because
     * they are never reassigned.
     */
    private void verifyLoginMessage(String userName,String pwd1,String mobileNum,
                                    String code,String referralCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String URL="http://api.service.example:8080/app-core/user/register";
                OkHttpClient okHttpClient=new OkHttpClient();


                // These keys are the names the server reads. referralCode goes out as agentMobile,
                // for example "agentMobile":"" when the field is left blank.
                JsonObject body = new JsonObject();
                body.addProperty("userName", userName);
                body.addProperty("password", pwd1);
                body.addProperty("mobile", mobileNum);
                body.addProperty("code", code);
                body.addProperty("agentMobile", referralCode);
                String json = body.toString();
                // The charset in JSON makes OkHttp encode the body text as UTF-8.
                RequestBody formBody=RequestBody.create(JSON,json);

                Request request = new Request.Builder()
                        .url(URL)
                        .post(formBody)
                        .build();

                try {
                    // execute() blocks this worker until the response arrives. The toast is chosen
                    // by the status inside the body, not by the HTTP code.
                    Response response = okHttpClient.newCall(request).execute();
                    String string = response.body().string();

                    int i = parseJson(string);
                    System.out.println("==============="+i);
                    verifyCode = i;
                    // A Toast must be shown from the UI thread, so the result is handed over with
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showVerifyResult();
                        }
                    });
                } catch (IOException | JsonSyntaxException e) {
                    // Network and JSON errors are only printed. No toast appears, and verifyCode
                    // keeps its earlier value.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The status is read through RequestBean. Gson returns null for an empty body, which maps to
     * 0, and malformed text throws JsonSyntaxException to the caller.
     */
    private int parseJson(String s) {
        Gson gson = new Gson();
        RequestBean bean = gson.fromJson(s, RequestBean.class);
        return bean == null ? 0 : bean.getStatus();
    }

    //设置状态栏透明
    private void initWindow() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT). Older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置状态栏透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    //初始化控件，设置控件监听器
    private void initView() {
        // Each view is looked up once. Only the cancel, agreement, code and register views get
        // this activity as click listener; the text fields and the check box are just read when
        // registering.
        activity_landing_detail_register_cancle = (TextView) findViewById(R.id.activity_landing_detail_register_cancle);
        activity_landing_detail_register_cancle.setOnClickListener(this);
        activity_landing_detail_register_service_agreement = (TextView) findViewById(R.id.activity_landing_detail_register_service_agreement);
        activity_landing_detail_register_service_agreement.setOnClickListener(this);
        activity_landing_detail_register_code = (TextView) findViewById(R.id.activity_landing_detail_register_code);
        activity_landing_detail_register_number = (EditText) findViewById(R.id.activity_landing_detail_register_number);
        activity_landing_detail_register_code.setOnClickListener(this);

        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_longin_pwd = (EditText) findViewById(R.id.et_longin_pwd);
        et_longin_pwd2 = (EditText) findViewById(R.id.et_longin_pwd2);
        //进行加密码
        et_longin_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Both password fields show dots while typing, but getText still returns the plain
        // characters.
        et_longin_pwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_auth_codee = (EditText) findViewById(R.id.et_auth_codee);
        et_referral_code = (EditText) findViewById(R.id.et_referral_code);

        check_box_is_ok = (CheckBox) findViewById(R.id.check_box_is_ok);
        bt_landing_is_ok = (Button) findViewById(R.id.bt_landing_is_ok);
        bt_landing_is_ok.setOnClickListener(this);
    }


    /**
     * 提交信息
     */
    private void submit() {
        // validate
        String name = et_user_name.getText().toString().trim();
        // Checks the fields in order and stops at the first empty one, each with its own toast.
        // Unlike the register tap, this requires the referral code and does not look at the mobile
        // number.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "name不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd = et_longin_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "pwd不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd2 = et_longin_pwd2.getText().toString().trim();
        if (TextUtils.isEmpty(pwd2)) {
            Toast.makeText(this, "2不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String codee = et_auth_codee.getText().toString().trim();
        if (TextUtils.isEmpty(codee)) {
            Toast.makeText(this, "codee不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = et_referral_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "code不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

    }


    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Both values are in milliseconds; onCreate passes 60000 total and 1000 per tick.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the code view once the 60 seconds are over, so a new code can be asked
            // for.
            activity_landing_detail_register_code.setText("重新验证");
            activity_landing_detail_register_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, so 45300 ms left shows 45秒. Clickable is set to
            // false again on every tick.
            activity_landing_detail_register_code.setClickable(false);
            activity_landing_detail_register_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}

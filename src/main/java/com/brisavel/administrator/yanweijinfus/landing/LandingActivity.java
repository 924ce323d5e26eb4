/*
 * Runs the login screen. The login button reads the phone number and password, turns them into
 * JSON with Gson and posts them synchronously. The reply is parsed into LoginBean. When its
 * message is "OK", parseJson first copies the user id, mobile, user name, avatar and true name
 * into fields. onClick then saves them to SharedPreferences under the USER_* keys and opens
 * MainActivityDemo. The cancel image opens the main screen without logging in, two text links open
 * the register and forgot-password screens, and the eye image toggles password masking.
 */
package com.brisavel.administrator.yanweijinfus.landing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

/**
 * 用户登录类
 */
public class LandingActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView activity_landing_eye_img;
    private EditText activity_landing_number;
    private EditText activity_landing_password;
    private Button activity_landing_landing_Button;
    private TextView activity_landing_account;
    private TextView activity_landing_forget_password;
    private ImageView activity_landing_cancel_img;
    /**
     * True means the next eye tap will mask the password; false means the next tap will reveal it.
     */
    private Boolean isChecked = true;
    private ProgressDialog dialog;
    /**
     * These user fields are set only by parseJson on an "OK" reply and are read only in the
     * login-success branch.
     */
    private int UserID;//客户登陆的ID
    private String number;
    private String password;
    private String Mobile;
    private String UserName;
    private String MyImg;
    private String trueName;


    /**
     * The login endpoint that login() posts to.
     */
    public String URL = "http://api.lending-app.example:8080/lending-core/user/login";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        activity_landing_eye_img = (ImageView) findViewById(R.id.activity_landing_eye_img);//点击睁开眼睛
        activity_landing_eye_img.setOnClickListener(this);
        activity_landing_number = (EditText) findViewById(R.id.activity_landing_number);//手机号
        activity_landing_password = (EditText) findViewById(R.id.activity_landing_password);//密码
        activity_landing_landing_Button = (Button) findViewById(R.id.activity_landing_landing_Button);//登陆
        activity_landing_account = (TextView) findViewById(R.id.activity_landing_account);//点击跳转到注册
        activity_landing_account.setOnClickListener(this);
        activity_landing_forget_password = (TextView) findViewById(R.id.activity_landing_forget_password);//忘记密码
        activity_landing_forget_password.setOnClickListener(this);
        activity_landing_cancel_img = (ImageView) findViewById(R.id.activity_landing_cancel_img);//点击跳转到主页面
        activity_landing_cancel_img.setOnClickListener(this);
        activity_landing_landing_Button.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.activity_landing_cancel_img:
                //点击跳转到主界面,取消登陆
                dialog = ProgressDialog.show(this, null, "", true, true);
                dialog.show();
                Intent intentToMain = new Intent(this, MainActivityDemo.class);
                startActivity(intentToMain);
                finish();

               dialog.dismiss();
                break;

            case R.id.activity_landing_account:
                //点击 跳转到注册
                Intent intent2 = new Intent(this, LandingDetailRegisterActivity.class);
                startActivity(intent2);

                break;

            case R.id.activity_landing_eye_img:
                //进行密码的睁开与捂住
                if (isChecked){
                    activity_landing_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    activity_landing_eye_img.setBackgroundResource(R.mipmap.landing_cancle_passward_close);
                   isChecked =false ;
                }else {
                    activity_landing_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activity_landing_eye_img.setBackgroundResource(R.mipmap.landing_cancle_passward);
                    isChecked =true ;
                }
                break;
            case R.id.activity_landing_landing_Button:
                //点击进行网络请求，然后跳转到主界面，
                dialog = ProgressDialog.show(this, null, "正在登陆...", true, true);


                // Appending "" to an existing String does not change it; an empty field stays "".
                number = activity_landing_number.getText().toString()+"";
                password = activity_landing_password.getText().toString();
                // login returns the server message. If the request throws IOException, it returns
                // the request JSON instead. That never equals "OK", so that case also ends in the
                // error toast.
                String login = login(number, password);
                dialog.dismiss();
                if ("OK".equals(login)){
                    System.out.println("////////////////LandingActivity打印打印id>" + UserID+"<");
                    // The int id is saved as text, so 7 is stored as "7".
                    SharedPreferencesUtilQSF.setStringParam(this, "USER_ID", ""+UserID);
                    SharedPreferencesUtilQSF.setStringParam(this, "USER_NAME", UserName);
                    SharedPreferencesUtilQSF.setStringParam(this, "USER_Mobile", Mobile);
                    SharedPreferencesUtilQSF.setStringParam(this, "USER_MyImg", MyImg);
                    SharedPreferencesUtilQSF.setStringParam(this, "USER_TRUE_NAME", trueName);

                    // intentToMain was declared in the cancel case; the whole switch body is one
                    // scope, so it is assigned here instead of being declared again.
                    intentToMain = new Intent(this, MainActivityDemo.class);
                    startActivity(intentToMain);
                    finish();
                }else {
                    // The same toast covers a wrong password, any non-"OK" message and a failed
                    // request.
                    Toast.makeText(this,"账号或密码错误",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_landing_forget_password:

                //忘记密码,点击跳转修改密码界面
                Intent intent3 = new Intent(this, LandingActivityForgetPassword.class);
                startActivity(intent3);
                break;
        }
    }

    private String login(String number, String password) {
        //构建一个对象bean
        LoginRequestBean loginRequestBean = new LoginRequestBean();
        //存入输入的手机号码  密码，以便在登陆时使用
        loginRequestBean.setMobile(number);
        loginRequestBean.setPassword(password);
        Gson gson = new Gson();
        //将用户登录的 手机号 和密码转化成json
        String json =gson.toJson(loginRequestBean);
        try {
            //获取服务器返回的信息
            PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
            // This call blocks until the response body is returned as a string.
            String string = postNetUtilOkhttp3.post(URL, json);
            Log.d("parseJson(string)", "parseJson(string)" + string);

            // json is reused to hold the parsed message, which becomes the return value.
            json = parseJson(string);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    private String parseJson(String string) {
        /**
         * 解析服务器返回的信息，解析出是否登陆成功
         */
        Gson gson = new Gson();
        LoginBean bean = gson.fromJson(string, LoginBean.class);
        String mssg = bean.getMessage();
        System.out.println("/////LandingActivity//////登陆状态"+mssg);
        // Only on "OK" are the user fields filled; other replies leave them as they were.
        if ("OK".equals(mssg)){
            //在这里进行用户的ID  用户的手机号 用户名  用户头像  真实姓名存入
            UserID = bean.getData().getId();
            Mobile = bean.getData().getMobile();
            UserName = bean.getData().getUserName();
            MyImg = bean.getData().getMyImg();
            trueName = bean.getData().getTrueName();
        }
        // The message is returned either way, so the caller decides success by comparing it to
        // "OK".
        return mssg;
    }

}

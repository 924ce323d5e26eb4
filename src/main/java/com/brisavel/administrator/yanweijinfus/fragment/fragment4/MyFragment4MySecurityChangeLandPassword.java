/*
 * Lets a logged-in user change the login password. initView binds the back icon, the three inputs
 * and the submit button. On a submit click, onClick checks that the new and confirm entries match
 * and have at least six characters. It then builds an AmendBean from the stored user id, the old
 * and new passwords and type "login". amendPassword sends it as JSON with a blocking post and
 * returns the server's message. "OK" shows a success toast and closes the page; any other message
 * is shown as a toast.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.AmendBean;
import com.brisavel.administrator.yanweijinfus.bean.AmendBeanValue;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

/**
 * 修改登陆密码的页面：
 */

public class MyFragment4MySecurityChangeLandPassword extends AppCompatActivity implements View.OnClickListener {

    /**
     * Back icon; its click finishes the activity.
     */
    private ImageView activity_main_fragment_account_my_safe_findPassword_back_img;

    /**
     * New password entry, compared with the confirm entry.
     */
    private EditText activity_main_account_fragment4_my_safe_change_land_password_one;

    private EditText activity_main_account_fragment4_my_safe_change_land_password_two;

    private Button activity_main_account_fragment4_my_safe_change_land_password_button;

    /**
     * Old password; it is sent as entered and not checked locally.
     */
    private EditText activity_main_account_fragment4_my_safe_change_land_password_origial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_account_fragment4_my_safe_change_land_password); // 主界面

        initWindow();

        initView(); //创建各种view

        initData();

    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.activity_main_fragment_account_my_safe_findPassword_back_img:

                finish();
                break;

            case R.id.activity_main_account_fragment4_my_safe_change_land_password_button : // 点击完成按钮

                // Text is read without trimming, so surrounding spaces count toward both the
                // length and the match.
                String   stringOne = activity_main_account_fragment4_my_safe_change_land_password_one.getText().toString(); // 获取新密码
                String   stringTwo = activity_main_account_fragment4_my_safe_change_land_password_two.getText().toString(); // 获取确认密码
                String   stringOrigial = activity_main_account_fragment4_my_safe_change_land_password_origial.getText().toString(); // 获取原密码

                // Rejects when the entries differ or the new one is shorter than six characters.
                // For example, "abc12" entered twice fails on length, while "abc123" and "abc124"
                // fail on the mismatch.
                if(!stringOne.equals(stringTwo) || stringOne.length() < 6){ //密码至少六位：

                    Toast.makeText(this, "两次输入密码不一样或小于六位", Toast.LENGTH_SHORT).show();

                }else {

                    // 发送网络请求--- 修改登陆密码
                    Object userID = SharedPreferencesUtilQSF.getParam(MyFragment4MySecurityChangeLandPassword.this, "USER_ID", "");

                    AmendBean amendBean = new AmendBean();
                    // Expects the stored USER_ID to be a String of decimal digits, e.g. "42"
                    // becomes 42; the cast assumes getParam returned a String.
                    amendBean.setUserId(Integer.parseInt((String) userID));
                    amendBean.setOldPassword(stringOrigial);
                    amendBean.setNewPassword(stringOne);
                    amendBean.setType("login"); //登录密码
                    BaseNetWorkUtil.getBase();
                    String smsg = amendPassword(amendBean); //密码修改
                    // Putting the constant first means a null message also falls to the else
                    // branch.
                    if ("OK".equals(smsg)) {
                        ToastUtils.showToastInThread(this, "密码修改成功");
                        finish();

                    } else {
                        ToastUtils.showToastInThread(this, smsg);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Serialises the bean with Gson, sends it with PostNetUtilOkhttp3.post and maps the reply to
     * AmendBeanValue, returning its message. Because post returns the reply as a String, the call
     * waits for the response. An IOException returns the connection prompt instead.
     */
    private String amendPassword(AmendBean amendBean) {
        PostNetUtilOkhttp3 postNetUtilOkhttp3=new PostNetUtilOkhttp3();
        //接口：
        String url = "http://api.finance-app.example:8080/app-core/user/password";
        Gson gson = new Gson();
        String json = gson.toJson(amendBean);//将数据转成json
        String message = null;
        try {
            String post = postNetUtilOkhttp3.post(url, json); //发送网络请求
            AmendBeanValue amendBeanValue = gson.fromJson(post, AmendBeanValue.class);
             message = amendBeanValue.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            message = "请联网";
        }
        return message;
    }

    /**
     * Binds the views; the original-password field gets no listener because it is only read on
     * submit.
     */
    private void initView() {

        activity_main_fragment_account_my_safe_findPassword_back_img = (ImageView) findViewById(R.id.activity_main_fragment_account_my_safe_findPassword_back_img);

        activity_main_fragment_account_my_safe_findPassword_back_img.setOnClickListener(this);

        activity_main_account_fragment4_my_safe_change_land_password_one = (EditText)findViewById(R.id.activity_main_account_fragment4_my_safe_change_land_password_one);

        activity_main_account_fragment4_my_safe_change_land_password_two = (EditText)findViewById(R.id.activity_main_account_fragment4_my_safe_change_land_password_two);

        activity_main_account_fragment4_my_safe_change_land_password_button = (Button)findViewById(R.id.activity_main_account_fragment4_my_safe_change_land_password_button);

        activity_main_account_fragment4_my_safe_change_land_password_button.setOnClickListener(this); // 完成按钮的点击事件

        activity_main_account_fragment4_my_safe_change_land_password_origial = (EditText) findViewById(R.id.activity_main_account_fragment4_my_safe_change_land_password_origial);
    }

    /**
     * Adds the translucent status bar flag on API 19 and above.
     */
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //顶部状态栏透明
        }
    }
}

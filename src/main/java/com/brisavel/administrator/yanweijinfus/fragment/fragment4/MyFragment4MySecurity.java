/*
 * Security-center menu: each of three rows opens its own password screen with a plain
 * startActivity, and the back icon finishes the activity. onCreate looks up the views right after
 * setContentView and routes every click to onClick, which dispatches on the view id. No result is
 * expected from the screens it opens, so this menu stays on the back stack beneath them.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisavel.administrator.yanweijinfus.R;

public class MyFragment4MySecurity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Back icon; its click finishes this menu.
     */
    private ImageView activity_main_fragment_account_my_safe_back_img;
    private LinearLayout activity_main_fragment_account_my_safe_findpassword;// 登陆密码找回
    private LinearLayout activity_main_fragment_account_my_safe_resetPayPwd; // 安全中心重置交易密码
    private LinearLayout activity_main_fragment_account_my_safe_findChangePassword;//修改登陆密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_account_fragment4_my_safe);

        initWindow();

        activity_main_fragment_account_my_safe_back_img = (ImageView) findViewById(R.id.activity_main_fragment_account_my_safe_back_img);

        activity_main_fragment_account_my_safe_back_img.setOnClickListener(this);

        //找回密码 ———忘记密码——-
        activity_main_fragment_account_my_safe_findpassword = (LinearLayout) findViewById(R.id.activity_main_fragment_account_my_safe_findpassword);

        activity_main_fragment_account_my_safe_findpassword.setOnClickListener(this);

        //重置密码——安全中心的修改交易密码
        activity_main_fragment_account_my_safe_resetPayPwd = (LinearLayout) findViewById(R.id.activity_main_fragment_account_my_safe_resetPayPwd);

        activity_main_fragment_account_my_safe_resetPayPwd.setOnClickListener(this);

       //点击进行登录密码的修改：
        activity_main_fragment_account_my_safe_findChangePassword = (LinearLayout) findViewById(R.id.activity_main_fragment_account_my_safe_findChangePassword);
        activity_main_fragment_account_my_safe_findChangePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the view id; any id without a case falls to default and does nothing.
        switch (v.getId()) {
            case R.id.activity_main_fragment_account_my_safe_back_img:
                finish();
                break;
            case R.id.activity_main_fragment_account_my_safe_resetPayPwd:// 重置交易密码
                Intent intent3 = new Intent(MyFragment4MySecurity.this, MyFragment4SecurityCenterResetPayPassword.class);
                startActivity(intent3);
                break ;
            // Opens the same find-password screen that the withdrawal page reaches from its
            // forget-password link.
            case R.id.activity_main_fragment_account_my_safe_findpassword:// 找回密码
                Intent intent = new Intent(MyFragment4MySecurity.this, MyFragment4MySecurityFindPassword.class);
                startActivity(intent);
                break;
            case R.id.activity_main_fragment_account_my_safe_findChangePassword:// 修改登录密码
                Intent intent2 = new Intent(MyFragment4MySecurity.this, MyFragment4MySecurityChangeLandPassword.class);
                startActivity(intent2);
                break;
            default:
                break;

        }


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

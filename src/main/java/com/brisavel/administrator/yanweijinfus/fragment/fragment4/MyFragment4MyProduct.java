/*
 * Shows the investment detail screen. It binds the back icon, which closes the activity, and keeps
 * references to the principal and revenue text views.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;

/**
 * 帐户中的我的投资详情：
 */

public class MyFragment4MyProduct extends AppCompatActivity implements View.OnClickListener {

    /**
     * Back icon; its click finishes the activity.
     */
    private ImageView activity_main_fragment_account_my_product_back_img;
   //本金的textview
    private TextView account_my_product_principal;

    //收益
    private TextView account_my_product_revenue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_fragment_account_my_product);

        initWindow();

        // Runs after setContentView, so findViewById can resolve the views of this layout.
        initView();
    }

    private void initView() {
        activity_main_fragment_account_my_product_back_img = (ImageView)findViewById(R.id.activity_main_fragment_account_my_product_back_img);

        activity_main_fragment_account_my_product_back_img.setOnClickListener(this);

        //textview：本金、收益
        account_my_product_principal = (TextView)findViewById(R.id.account_my_product_principal);

        account_my_product_revenue = (TextView)findViewById(R.id.account_my_product_revenue);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_main_fragment_account_my_product_back_img:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Adds the translucent status bar flag only on KitKat (API 19) and newer; older versions keep
     * the default bar.
     */
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //顶部状态栏透明
        }
    }
}

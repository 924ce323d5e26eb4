/*
 * Shows a balance screen that only closes when its back image is tapped; onCreate sets the layout,
 * makes the status bar translucent on KitKat and later, and then wires that image.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brisavel.administrator.yanweijinfus.R;

public class MyFragment4MyBalance extends AppCompatActivity implements View.OnClickListener {
    private ImageView activity_main_account_my_transaction_back_img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment4_my_balance);
        initWindow();
        initView();
    }

    private void initView() {
        activity_main_account_my_transaction_back_img = (ImageView) findViewById(R.id.activity_my_fragment4_my_balance_back_img);

        activity_main_account_my_transaction_back_img.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_fragment4_my_balance_back_img:
                finish();

                break;
        }
    }

    private void initWindow() {
        // FLAG_TRANSLUCENT_STATUS lets the layout draw beneath the status bar; on versions before
        // KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}

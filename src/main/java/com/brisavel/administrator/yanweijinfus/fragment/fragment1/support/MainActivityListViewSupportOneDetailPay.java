/*
 * Confirms a support payment. It shows the amount passed under MONEY with a 元 suffix and a masked
 * copy of the stored mobile number. A tap on confirm shows a toast and then a CustomDialog titled
 * for the payment password, and that dialog's confirm button closes it. onCreate calls initView
 * before initDate, because initDate writes into the two views that initView binds. The back arrow
 * finishes the screen.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.support;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.CustomDialog;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

public class MainActivityListViewSupportOneDetailPay extends AppCompatActivity {
    private TextView tv_support_money;//头部支持金额
    private TextView tv_user_mobile;//当前用户手机号
    private ImageView activity_main_listview_support_one_detail_pay_back_img;//返回箭头
    //用户头像
    private ImageView activity_main_listview_support_one_detail_user_menu;
    private TextView activity_main_listview_support_one_detail_pay_sure;//确认支付
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_listview_support_one_detail_pay);
        initWindow();
        initView();
        initDate();
        // Bound after initDate; the confirm and back listeners do not depend on the extras.
        activity_main_listview_support_one_detail_pay_sure = (TextView) findViewById(R.id.activity_main_listview_support_one_detail_pay_sure);
        activity_main_listview_support_one_detail_pay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogMethod();
            }
        });
        activity_main_listview_support_one_detail_pay_back_img = (ImageView) findViewById(R.id.activity_main_listview_support_one_detail_pay_back_img);
        activity_main_listview_support_one_detail_pay_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void initWindow() {
        // Same setup as the support detail screen: a translucent status bar on API 19 and later
        // only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initDate() {
        String mon = getIntent().getStringExtra("MONEY");
        // The amount text is shown as received. String concatenation prints a missing extra as
        // "null元".
        tv_support_money.setText(mon + "元");
        String mobile = (String) SharedPreferencesUtilQSF.getParam(this, "USER_Mobile", "");
        // Keeps the first 3 characters and everything from index 7 on, for example "12345678901"
        // becomes "123*****8901". A value shorter than 7 characters is left unshown.
        if (mobile.length() >= 7) {
            tv_user_mobile.setText(mobile.substring(0, 3) + "*****" + mobile.substring(7));
        }
    }

    private void setDialogMethod() {//确认
        Toast.makeText(this, "支付", Toast.LENGTH_SHORT).show();
        // A new dialog is built on every confirm tap.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("输入支付密码");
        builder.setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Must run before initDate, which writes to both of these views.
     */
    private void initView() {
        tv_support_money = (TextView) findViewById(R.id.tv_support_money);
        tv_user_mobile = (TextView) findViewById(R.id.tv_user_mobile);
    }
}

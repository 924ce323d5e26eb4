/*
 * Shows a user detail screen whose back image closes the activity. initView inflates the small
 * right-hand menu layout, and tapping its homepage entry starts MainActivityDemo. showPop wraps
 * that inflated view in a PopupWindow, so it needs initView to have run first. initWindow makes
 * the status bar translucent on KitKat and later.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;

public class MainActivityHotOneDetailUser extends AppCompatActivity implements View.OnClickListener {

    private PopupWindow popupWindow;
    /**
     * Menu view inflated once in initView and reused by the PopupWindow that showPop builds.
     */
    private View myPopw;
    private LinearLayout popwindow_right_small_menu_homepage;
    private ImageView activity_main_listview_support_one_detail_user_back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_listview_support_one_detail_user);
        initView();
        initWindow();
        activity_main_listview_support_one_detail_user_back_img = (ImageView) findViewById(R.id.activity_main_listview_support_one_detail_user_back_img);
        activity_main_listview_support_one_detail_user_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        myPopw = LayoutInflater.from(this).inflate(R.layout.popwindow_right_small_menu, null);
        popwindow_right_small_menu_homepage = (LinearLayout) myPopw.findViewById(R.id.popwindow_right_small_menu_homepage);
        // The listener is set only on the homepage entry, so the switch can only match that id.
        popwindow_right_small_menu_homepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.popwindow_right_small_menu_homepage:
                        Intent intent = new Intent(MainActivityHotOneDetailUser.this, MainActivityDemo.class);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The switch has no cases, so clicks routed to this listener do nothing.
        switch (view.getId()) {

        }
    }

    private void showPop() {
        // Built only on the first call and kept afterwards, so later calls reuse the same window.
        // The final true makes it focusable.
        if (popupWindow == null) {
            //设置宽高 true支持点击外面消失
            popupWindow = new PopupWindow(myPopw, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x34384));
        }

    }
}

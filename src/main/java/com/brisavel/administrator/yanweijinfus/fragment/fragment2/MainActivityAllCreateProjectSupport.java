/*
 * Hosts three tabs (investors, amount and time) in a ViewPager linked to a TabLayout, plus a back
 * button and a top-right popup menu. onCreate calls initView, which binds the back and menu icons
 * and inflates the popup layout once, then builds the pager from the three fragments in a fixed
 * order. Tapping the menu icon calls showPop, which creates the PopupWindow on first use and
 * reuses it afterwards, and the popup's homepage row opens MainActivityDemo.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.CommonPagerAdapter;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.BaseFragment;

import java.util.ArrayList;
import java.util.List;

//全部创意方案支持对子
public class MainActivityAllCreateProjectSupport extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_main_fragment_all_create_project_support_back_img;
    private ViewPager activity_main_fragment_all_create_project_support_viewpager;
    private TabLayout activity_main_fragment_all_create_project_support_tablayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_all_create_project_support);
        initView();
        initWindow();
        activity_main_fragment_all_create_project_support_tablayout = (TabLayout)
                findViewById(R.id.activity_main_fragment_all_create_project_support_tablayout);
        activity_main_fragment_all_create_project_support_viewpager = (ViewPager)
                findViewById(R.id.activity_main_fragment_all_create_project_support_viewpager);
        // Tab order follows this list: people, then money, then time.
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        fragments.add(new MainActivityAllCreateProjectSupportPeople());
        fragments.add(new MainActivityAllCreateProjectSupportMoney());
        fragments.add(new MainActivityAllCreateProjectSupportTime());
        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter
                (getSupportFragmentManager(), fragments);
        activity_main_fragment_all_create_project_support_viewpager.setAdapter(commonPagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must come after
        // setAdapter.
        activity_main_fragment_all_create_project_support_tablayout.setupWithViewPager
                (activity_main_fragment_all_create_project_support_viewpager);

        // Unselected tabs use bg_blacks and the selected tab uses bg_red.
        activity_main_fragment_all_create_project_support_tablayout.setTabTextColors(getResources()
                .getColor(R.color.bg_blacks), getResources()
                .getColor(R.color.bg_red));

    }


    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Inflated once in initView and shown by every showPop call, so initView must run before the
     * menu icon can be tapped.
     */
    private View myPopw;

    private LinearLayout popwindow_right_small_menu_homepage;
    private TextView tv_semll_menu_home;
    private TextView tv_semll_menu_shear;
    private TextView tv_semll_menu_pay;
    private TextView tv_semll_menu_my;
    private ImageView iv_right_menu;
    private PopupWindow popupWindow;

    private void initView() {
        activity_main_fragment_all_create_project_support_back_img = (ImageView)findViewById(R.id
                .activity_main_fragment_all_create_project_support_back_img);
        activity_main_fragment_all_create_project_support_back_img.setOnClickListener(this);

        iv_right_menu = (ImageView) findViewById(R.id.iv_right_menu);
        //引入右上角菜单布局
        iv_right_menu.setOnClickListener(this);
        // Inflated with no parent, because the PopupWindow attaches it when shown.
        myPopw = LayoutInflater.from(this).inflate(R.layout.popwindow_right_small_menu, null);
        popwindow_right_small_menu_homepage = (LinearLayout) myPopw.findViewById(R.id.popwindow_right_small_menu_homepage);
        popwindow_right_small_menu_homepage.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the homepage row registers this listener, so the switch only ever
                        // sees that id.
                        int viewId = view.getId();
                        switch (viewId) {
                            case R.id.popwindow_right_small_menu_homepage:
                                Intent intent = new Intent(MainActivityAllCreateProjectSupport.this, MainActivityDemo.class);
                                startActivity(intent);
                                break;
                        }
                    }
                });
        // These four items send clicks to the activity's onClick, where their ids reach the
        // default branch.
        tv_semll_menu_home = (TextView) myPopw.findViewById(R.id.tv_semll_menu_home);
        tv_semll_menu_home.setOnClickListener(this);
        tv_semll_menu_shear = (TextView) myPopw.findViewById(R.id.tv_semll_menu_shear);
        tv_semll_menu_shear.setOnClickListener(this);
        tv_semll_menu_pay = (TextView) myPopw.findViewById(R.id.tv_semll_menu_pay);
        tv_semll_menu_pay.setOnClickListener(this);
        tv_semll_menu_my = (TextView) myPopw.findViewById(R.id.tv_semll_menu_my);
        tv_semll_menu_my.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_main_fragment_all_create_project_support_back_img:
                finish();
                break;
            case R.id.iv_right_menu:
                showPop();
                break;

            default:
                break;
        }
    }

    private void showPop() {
        // Built on the first tap and reused after that, so its size and background are set only
        // once.
        if (popupWindow == null) {

            // Passing true makes the popup focusable, so with a background set it closes on an
            // outside touch or Back.
            popupWindow = new PopupWindow(myPopw, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);// 新建一个popupWindow对象
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x34384));// 设置一个透明度
        }
        popupWindow.showAsDropDown(iv_right_menu, 0, 0);
    }

}

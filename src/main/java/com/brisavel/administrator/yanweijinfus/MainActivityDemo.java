/*
 * Hosts the main screen, which switches four fragments from a bottom RadioGroup tab bar. onCreate
 * reads the stored user ID and looks up the tab views. It then builds the four fragments, adds
 * them all to one container hidden, and shows only the first. On each tab change the listener
 * hides every fragment and shows the one for the checked tab. The personal tab first checks the
 * user ID and, when it is empty, opens LandingActivity and finishes this screen. A two-press back
 * handler exits only when the second press comes within two seconds of the first.
 */
package com.brisavel.administrator.yanweijinfus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brisavel.administrator.yanweijinfus.fragment.MyFragment1;
import com.brisavel.administrator.yanweijinfus.fragment.MyFragment2;
import com.brisavel.administrator.yanweijinfus.fragment.MyFragment4;
import com.brisavel.administrator.yanweijinfus.fragment.MyFragmentBrand;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.landing.LandingActivity;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

/**
 * 主界面：底部 TabBar 切换各个 Fragment
 */
public class MainActivityDemo extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The PAGE_ constants index mFragments in tab order: home, brand, sale, personal.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;
    /**
     * Filled once in fragmentChange; onCheckedChanged walks it to hide every fragment, so it must
     * be set before any tab change.
     */
    public Fragment[] mFragments;
    public MyFragment1 mMainInterfaceFragment;
    public MyFragment2 mCreateFragment;
    public MyFragment4 mPeresonalFragment;
    public MyFragmentBrand myFragmentBrand;
    private RadioButton main_tab_item_personal;
    private RadioButton main_tab_item_mainInterface;
    private RadioButton main_tab_item_create;
    private FrameLayout main_fragment_container;
    private RadioGroup main_tab_bar;
    private RadioButton main_tab_item_brand;
    /**
     * The flag and the two timestamps carry the back-press state between calls to onBackPressed.
     */
    private boolean isPressedBackOnce = false;
    private static int i = 0;
    private long firstTime = 0;
    private long secondTime = 0;
    private RadioButton main_tab_item_discoveryy;
    /**
     * userID is read from SharedPreferences under "USER_ID" with "" as the default, and the
     * personal tab treats an empty value as logged out.
     */
    public Object userID,userMobile,userName,userMyImg;
    private int id1;
    private String mobile;
    private int[]rids;
    private String trueName;
    private int[] drawables;
    private int[] drawablesDown;
    private RadioButton radioButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_demo);

        BaseNetWorkUtil.getBase();

        //先从SharedPreferences中取userID  用户ID
        userID = SharedPreferencesUtilQSF.getParam(this, "USER_ID","");

        // initView runs before fragmentChange because onCheckedChanged calls setChecked on the
        // buttons that initView looks up.
        initView();//初始化控件
        initWindow();
        initTabBar();
        // Runs last: it builds the fragments and registers the tab listener, so a tab change can
        // only arrive once mFragments is filled.
        fragmentChange();
    }

    private void fragmentChange() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        mMainInterfaceFragment = new MyFragment1();//主页
        myFragmentBrand = new MyFragmentBrand();//品牌
        //  特卖
        mCreateFragment = new MyFragment2();
        mPeresonalFragment = new MyFragment4();//我的
        //添加进数组
        mFragments = new Fragment[4];
        mFragments[PAGE_ONE] = mMainInterfaceFragment;
        mFragments[PAGE_TWO] = myFragmentBrand;
        // getmCreateFragment returns the field assigned a few lines above, so that assignment must
        // stay ahead of this one.
        mFragments[PAGE_THREE] = getmCreateFragment();
        mFragments[PAGE_FOUR] = mPeresonalFragment;

        // Every fragment is added once and kept hidden, so a tab switch only toggles visibility
        // and each fragment instance stays in the container between switches.
        for (Fragment mFragment : mFragments) {
            transaction.add(R.id.main_fragment_container, mFragment);
            transaction.hide(mFragment);
        }
        RadioGroup mTabBar = (RadioGroup) this.findViewById(R.id.main_tab_bar);
        if (mTabBar != null) {
            mTabBar.setOnCheckedChangeListener(this);  //底部按钮点击事件
        }
        // Only the home fragment is visible at start, matching PAGE_ONE.
        transaction.show(mFragments[PAGE_ONE]);//默认显示 mFragments[0]
        transaction.commit(); //定义完事物后一定要提交事务

    }

    /**
     * 初始化浸入式状态栏
     */
    public void initWindow() {
        //初始化修改状态栏  状态栏浸透到statusBar中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 初始化TabBar
     */
    private void initTabBar() {
        //主页01...底部TabBar选项卡...
        RadioGroup mTabBar = (RadioGroup) this.findViewById(R.id.main_tab_bar);
        if (mTabBar != null) {
            mTabBar.setOnCheckedChangeListener(this);

            //默认按下图片数组
            drawables = new int[]{R.drawable.main_tab_homepage_color,R.drawable.icon_brand,
                    R.drawable.main_tab_create_color, R.drawable.main_tab_account_color};

            //按下抬起
            drawablesDown = new int[]{R.drawable.main_tab_homepage_color,R.drawable.icon_brand,
                    R.drawable.main_tab_create_color, R.drawable.main_tab_account_color};

            //id号
            rids = new int[]{R.id.main_tab_item_mainInterface,R.id.main_tab_item_brand,R.id.main_tab_item_create
                    , R.id.main_tab_item_personal};
        }
    }

    /**
     * 底部点击事件
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change opens a new transaction that hides all four fragments and then shows the one
        // picked below, so at most one is visible after the commit.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (Fragment mFragment : mFragments) {
            transaction.hide(mFragment);
        }
        Fragment currentFragment = null;
        switch (checkedId) {
            //主页
            case R.id.main_tab_item_mainInterface:
                currentFragment = mFragments[PAGE_ONE];

                break;
            //品牌
            case R.id.main_tab_item_brand:
                currentFragment = mFragments[PAGE_TWO];
                // The brand and sale cases also set the check state of their own button and of the
                // home button directly.
                main_tab_item_brand.setChecked(true);
                main_tab_item_mainInterface.setChecked(false);
                break;
            //每天特卖
            case R.id.main_tab_item_create:
                currentFragment = mFragments[PAGE_THREE];
                main_tab_item_create.setChecked(true);
                main_tab_item_mainInterface.setChecked(false);
                break;
            // An empty userID starts LandingActivity and finishes this activity; the personal
            // fragment is still picked and shown by the transaction below.
            case R.id.main_tab_item_personal:
                //先从SharedPreferences中取userID,如果没值 表示未登录，如果有值 表示已登录
                if((userID+"").equals("")){
                    //调转界面
                    Intent intent = new Intent(MainActivityDemo.this, LandingActivity.class);
                    startActivity(intent);
                    finish();
                }
                currentFragment = mFragments[PAGE_FOUR];
                break;
            default:
                break;
        }
        // currentFragment stays null when checkedId matches no case, and then every fragment is
        // left hidden.
        if (currentFragment != null) {
            transaction.show(currentFragment);
        }
        transaction.commit();
    }

    /**
     * 不保存状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Returns whatever fragmentChange last stored, so it is null before fragmentChange runs.
     */
    public MyFragment2 getmCreateFragment() {
        return mCreateFragment;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        main_fragment_container = (FrameLayout) this.findViewById(R.id.main_fragment_container);
        main_tab_item_mainInterface = (RadioButton) this.findViewById(R.id.main_tab_item_mainInterface);
        main_tab_item_create = (RadioButton) this.findViewById(R.id.main_tab_item_create);
        main_tab_bar = (RadioGroup) this.findViewById(R.id.main_tab_bar);
        main_tab_item_brand = (RadioButton) this.findViewById(R.id.main_tab_item_brand);
    }

    /**
     * 两秒内连按两次返回键退出
     */
    @Override
    public void onBackPressed() {

        // If the first press comes at t=1000 ms, it shows the toast and sets firstTime=1000. A
        // second press at 2500 ms gives a 1500 ms gap, which is at most 2000, so the activity
        // finishes and the state resets. A second press at 4000 ms gives a 3000 ms gap, so the
        // toast shows again and firstTime moves to 4000.
        if (this.isPressedBackOnce) {
            secondTime = System.currentTimeMillis();
            // 判断两次按下的事件间隔
            if (secondTime - firstTime > 2 * 1000) {
                ToastUtils.showToastInThread(this, "再点一次退出");
                this.isPressedBackOnce = true;
                firstTime = System.currentTimeMillis();// 更新firstTime

            } else {
                this.finish();
                this.isPressedBackOnce = false;
                firstTime = 0;// 清空参数
                secondTime = 0;// 清空参数

            }
        } else {
            ToastUtils.showToastInThread(this, "再点一次退出");
            this.isPressedBackOnce = true;
            firstTime = System.currentTimeMillis();// 更新firstTime

        }


    }
}

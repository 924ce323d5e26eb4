/*
 * Hosts four tab pages in one container and changes which one is visible when the RadioGroup
 * selection changes. onCreate clears any fragments the system restored, adds all four to the
 * container hidden, shows one, and then checks a tab button. onCheckedChanged hides every page and
 * shows the one matching the checked button's id. The mFragments array is shared state: its order
 * must match the indices used in the switch, and it must be filled before any check change
 * arrives.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.MyFragment1;
import com.brisavel.administrator.yanweijinfus.fragment.MyFragment2;
import com.brisavel.administrator.yanweijinfus.fragment.MyFragment4;
import com.brisavel.administrator.yanweijinfus.fragment.MyFragmentBrand;

public class MainActivityHonestyMoreDetial extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private Fragment[] mFragments;
    private MyFragment1 mMainInterfaceFragment;
    public MyFragmentBrand myFragmentBrand;
    private MyFragment2 mCreateFragment;
    private MyFragment4 mPeresonalFragment;
    private RadioButton main_tab_item_create;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_demo);
        initWindow();
        // initTabBar already registers this activity as the RadioGroup listener here, before
        // mFragments exists. No tab button may become checked until the array is filled further
        // down.
        initTabBar();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // 重建时先移除恢复出来的旧 Fragment，下面重新添加
        for (Fragment restored : supportFragmentManager.getFragments()) {
            // Without this removal, a recreated activity would stack the restored copies and the
            // four new ones in the same container.
            beginTransaction.remove(restored);
        }
        //  要显示的加载进来
        mMainInterfaceFragment = new MyFragment1();
        if (myFragmentBrand == null) {
            myFragmentBrand = new MyFragmentBrand();
        }
        mCreateFragment = new MyFragment2();
        mPeresonalFragment = new MyFragment4();
        //3.将四个Fragment添加数据源中
        mFragments = new Fragment[4];
        mFragments[0] = mMainInterfaceFragment; //主页
        mFragments[1] = myFragmentBrand; //找品牌
        mFragments[2] = mCreateFragment; //我要借款
        mFragments[3] = mPeresonalFragment; //个人中心
        //4.将数据源中的Fragment逐一加载/交易
        for (Fragment fragment : mFragments) {
            beginTransaction.add(R.id.main_fragment_container, fragment);
            // Each page is added once and then hidden. Later tab switches only toggle visibility
            // and never re-add fragments.
            beginTransaction.hide(fragment);
        }
        beginTransaction.show(mFragments[1]);
        beginTransaction.commit();
        //5.逐一判断RadioButton状态,运用setOnCheckedChangeListener()即可监听到RadioGroup的状态
        RadioGroup tabBar = (RadioGroup) this.findViewById(R.id.main_tab_bar);
        main_tab_item_create = (RadioButton) this.findViewById(R.id.main_tab_item_create);
        // Because the listener is already registered, this call runs onCheckedChanged with the
        // create tab id in a second transaction. As a result the page at index 2 ends up visible,
        // not the index 1 page shown just above.
        main_tab_item_create.setChecked(true);
        if (tabBar != null) {
            tabBar.setOnCheckedChangeListener(this);
        }
    }

    /**
     * <p>注释：设施状态栏与应用主题相同，沉浸式</p>
     */

    private void initWindow() {
        /*                                    * 设置状态栏透明                             */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * <p>注释：初始化tab</p>
     */
    private void initTabBar() {

        RadioGroup mTabBar = (RadioGroup) this.findViewById(R.id.main_tab_bar);
        if (mTabBar != null) {
            mTabBar.setOnCheckedChangeListener(this);
            //        tab选中和未选中图标数组
            int tabIconInActive[] = {R.drawable.main_tab_homepage_color, R.drawable.icon_brand,R.drawable.main_tab_create_color, R.drawable.main_tab_account_color};
            int tabIconActive[] = {R.drawable.main_tab_homepage_color,R.drawable.icon_brand, R.drawable.main_tab_create_color, R.drawable.main_tab_business_color, R.drawable.main_tab_account_color};
            int tabRid[] = {R.id.main_tab_item_mainInterface,R.id.main_tab_item_brand, R.id.main_tab_item_create ,R.id.main_tab_item_personal};

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        for (Fragment mFragment : mFragments) {
            // All four pages are hidden first, so at most one is visible after the commit,
            // whatever was showing before.
            beginTransaction.hide(mFragment);
        }
        Fragment currentFragemnt = null;
        switch (checkedId) {
            case R.id.main_tab_item_mainInterface: //  主页
                currentFragemnt = mFragments[0];
                break;
            case R.id.main_tab_item_brand: //  找品牌
                currentFragemnt = mFragments[1];
                break;
            case R.id.main_tab_item_create: //  我要借款
                currentFragemnt = mFragments[2];
                break;
            case R.id.main_tab_item_personal: //  个人中心
                currentFragemnt = mFragments[3];
                break;
            // An id outside the four tabs leaves currentFragemnt null. The commit then hides every
            // page and shows none.
            default:
                break;
        }
        if (currentFragemnt != null) {
            beginTransaction.show(currentFragemnt);
        }
        // Each check change commits its own transaction. For example, selecting the brand tab
        // hides indices 0, 2 and 3 and shows mFragments[1].
        beginTransaction.commit();
    }
}

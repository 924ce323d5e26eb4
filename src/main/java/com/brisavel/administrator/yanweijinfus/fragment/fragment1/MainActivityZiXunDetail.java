/*
 * Builds a screen of seven swipeable pages. onCreate fills one list of page fragments and a
 * matching list of tab titles, then hands both to a FragmentAdapter that backs a ViewPager. It
 * then binds the TabLayout to that pager, so a swipe and a tab tap always select the same page.
 * initWindow makes the status bar translucent, and the back image closes the activity.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.adpater.FragmentAdapter;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.FragmentAll;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.FragmentAllCreate;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.FragmentMoney;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.FragmentNew;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.FragmentO2O;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.FragmentPolicy;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.FragmentTeach;

import java.util.ArrayList;
import java.util.List;

public class MainActivityZiXunDetail extends AppCompatActivity {

    /**
     * The back arrow; the only thing done with it is attaching the click listener that finishes
     * the activity.
     */
    private ImageView activity_main_zi_xun_detail_back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zi_xun_detail);

        // Runs after setContentView, so the translucent status-bar flag applies to the window that
        // now holds this layout.
        initWindow();

        TabLayout activity_main_activity_zi_xun_detail_tablayout = (TabLayout) findViewById(R.id.activity_main_activity_zi_xun_detail_tablayout);
        ViewPager activity_main_activity_zi_xun_detail_viewpager = (ViewPager) findViewById(R.id.activity_main_activity_zi_xun_detail_viewpager);

        //存放Fragment集合
        List<Fragment> fragmentList = new ArrayList<>();
        // The order here must match titleList below: fragment i is shown under title i, so
        // FragmentAll sits under the first title and FragmentNew under the seventh. Both lists
        // must keep the same size.
        fragmentList.add(new FragmentAll());
        fragmentList.add(new FragmentMoney());
        fragmentList.add(new FragmentAllCreate());
        fragmentList.add(new FragmentPolicy());
        fragmentList.add(new FragmentTeach());
        fragmentList.add(new FragmentO2O());
        fragmentList.add(new FragmentNew());

        //存放Tab
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("金融");
        titleList.add("众创");
        titleList.add("政策");
        titleList.add("教育");
        titleList.add("O2O");
        titleList.add("新闻");

        //添加tab
        for (int i = 0; i < titleList.size(); i++) {
            // These tabs are created before the adapter exists; setupWithViewPager below clears
            // the tabs and rebuilds them from the adapter's pages and titles.
            activity_main_activity_zi_xun_detail_tablayout.addTab(activity_main_activity_zi_xun_detail_tablayout.newTab().setText(titleList.get(i)));
        }

        //新建适配器
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // The adapter uses this activity's support FragmentManager, so the pages are managed as
        // fragments of this activity.
        activity_main_activity_zi_xun_detail_viewpager.setAdapter(mFragmentAdapteradapter);
        //设置TabLayout和ViewPager进行关联
        activity_main_activity_zi_xun_detail_tablayout.setupWithViewPager(activity_main_activity_zi_xun_detail_viewpager);
        //设置Tab文字颜色
        activity_main_activity_zi_xun_detail_tablayout.setTabTextColors(getResources().getColor(R.color.bg_blacks), getResources().getColor(R.color.bg_red));





        activity_main_zi_xun_detail_back_img = (ImageView) findViewById(R.id.activity_main_zi_xun_detail_back_img);

        activity_main_zi_xun_detail_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this activity off the back stack and returns to whichever screen started
                // it.
                finish();
            }
        });

    }

    //    沉浸式状态栏
    private void initWindow(){
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT). Older devices skip the block
        // and keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明化通知栏
        }

    }
}

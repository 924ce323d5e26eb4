/*
 * Shows three brand-list pages in a ViewPager under a TabLayout and closes itself from a back
 * image. onCreate first makes the status bar translucent, then binds the back image in initView.
 * It then builds a fragment list and a title list in matching order and hands both to
 * FragmentAdapter. setupWithViewPager links the TabLayout to the pager so tab taps and swipes
 * follow each other.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment3;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.adpater.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragment3AllBrand extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_main_fragment_business_brand_back_img, activity_main_fragment_business_brand_menu;
    private TabLayout activity_main_fragment_business_brand_tablayout;
    private ViewPager activity_main_fragment_business_brand_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_business_brand);
        initWindow();
        initView();
        activity_main_fragment_business_brand_tablayout = findViewById(R.id.activity_main_fragment_business_brand_tablayout);
        activity_main_fragment_business_brand_viewpager = findViewById(R.id.activity_main_fragment_business_brand_viewpager);
        // Page i pairs with title i below; any change to one list needs the same change to the
        // other.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyFragment3AllBrandFragment());
        fragments.add(new MyFragment3SelfSupportFragment());
        fragments.add(new MyFragment3EnterFragment());
        List<String> titles = new ArrayList<>();
        titles.add("全部品牌");
        titles.add("自营品牌");
        titles.add("入驻品牌");
        for (int i = 0; i < titles.size(); i++) {
            activity_main_fragment_business_brand_tablayout.addTab(activity_main_fragment_business_brand_tablayout.newTab().setText(titles.get(i)));
        }
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        activity_main_fragment_business_brand_viewpager.setAdapter(mFragmentAdapteradapter);
        activity_main_fragment_business_brand_tablayout.setupWithViewPager(activity_main_fragment_business_brand_viewpager);
        // Unselected tabs use bg_blacks, the selected tab bg_red.
        activity_main_fragment_business_brand_tablayout.setTabTextColors(this.getResources().getColor(R.color.bg_blacks), this.getResources().getColor(R.color.bg_red));
    }

    /**
     * Translucent status is applied only on KITKAT (API 19) and later, where the flag exists.
     */
    private void initWindow() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Only the back image is given a click listener, so onClick sees no other view.
     */
    private void initView() {
        activity_main_fragment_business_brand_back_img = findViewById(R.id.activity_main_fragment_business_brand_back_img);
        activity_main_fragment_business_brand_back_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Switching on the view id lets more clickable views share this listener; ids with no case
        // are ignored.
        switch (view.getId()) {
            case R.id.activity_main_fragment_business_brand_back_img:
                finish();
                break;
        }
    }
}

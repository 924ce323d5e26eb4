/*
 * Shows five tabbed pages in a ViewPager and closes itself when the back image is tapped. onCreate
 * builds a fragment list and a title list in matching order and passes both to FragmentAdapter.
 * setupWithViewPager then ties the TabLayout to the pager, so tab taps and swipes follow each
 * other. The back image is bound last and simply finishes the activity.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment3;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.adpater.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivityZiXunDetail extends AppCompatActivity {

    private ImageView activity_main_zi_xun_detail_back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zi_xun_detail);
        TabLayout activity_main_activity_zi_xun_detail_tablayout = findViewById(R.id.activity_main_activity_zi_xun_detail_tablayout);
        ViewPager activity_main_activity_zi_xun_detail_viewpager = findViewById(R.id.activity_main_activity_zi_xun_detail_viewpager);
        // Page i here pairs with title i below; adding, removing or reordering a page needs the
        // same change in titles.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FragmentAll());
        fragments.add(new FragmentNew());
        fragments.add(new FragmentPolicy());
        fragments.add(new FragmentO2O());
        fragments.add(new FragmentTeach());
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("新闻");
        titles.add("政要");
        titles.add("O2O");
        titles.add("教育");
        for (int i = 0; i < titles.size(); i++) {
            activity_main_activity_zi_xun_detail_tablayout.addTab(activity_main_activity_zi_xun_detail_tablayout.newTab().setText(titles.get(i)));
        }
        // Both lists go to the adapter together; each holds five entries here.
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        activity_main_activity_zi_xun_detail_viewpager.setAdapter(mFragmentAdapteradapter);
        activity_main_activity_zi_xun_detail_tablayout.setupWithViewPager(activity_main_activity_zi_xun_detail_viewpager);
        // The first color is for unselected tab text, the second for the selected tab.
        activity_main_activity_zi_xun_detail_tablayout.setTabTextColors(this.getResources().getColor(R.color.bg_blacks), this.getResources().getColor(R.color.bg_red));

        activity_main_zi_xun_detail_back_img = findViewById(R.id.activity_main_zi_xun_detail_back_img);
        activity_main_zi_xun_detail_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends this screen and returns to the one that started it.
                finish();
            }
        });
    }
}

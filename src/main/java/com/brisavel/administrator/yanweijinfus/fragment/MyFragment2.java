/*
 * Builds a tabbed screen that shows three child pages in a ViewPager under a TabLayout.
 * onCreateView only inflates the layout. onViewCreated then finds both widgets in that view,
 * creates the page fragments together with titles at matching indices, and passes both lists to a
 * FragmentAdapter on the child fragment manager. Finally it links the tabs to the pager and sets
 * the tab text colours.
 */
package com.brisavel.administrator.yanweijinfus.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.FragmentCreateLogn;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.FragmentHonesty;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.MyFragment2MainActivityCreateSignFragment;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.adpater.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragment2 extends Fragment {
    private TabLayout activity_main_fragment_all_create_tablayout;
    private ViewPager activity_main_fragment_all_create_viewpager;
    private RadioGroup main_tab_bar;
    private RadioButton radiobutton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework attaches the returned view
        // to the container itself; passing true would attach it twice.
        View view = inflater.inflate(R.layout.activity_main_fragment_all_create,
                container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity_main_fragment_all_create_tablayout = (TabLayout) view.findViewById(R.id.activity_main_fragment_all_create_tablayout);
        activity_main_fragment_all_create_viewpager = (ViewPager) view.findViewById(R.id.activity_main_fragment_all_create_viewpager);
        // Page order matters: index 0, 1 and 2 of this list must match index 0, 1 and 2 of titles,
        // since the adapter receives both lists side by side.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyFragment2MainActivityCreateSignFragment());
        fragments.add(new FragmentCreateLogn());
        fragments.add(new FragmentHonesty());
        List<String> titles = new ArrayList<>();
        titles.add("创业标");
        titles.add("创业贷");
        titles.add("诚信贷");
        // Adds one tab per title, three in all, before the pager is linked.
        for (int i = 0; i < titles.size(); i++) {
            activity_main_fragment_all_create_tablayout.addTab(activity_main_fragment_all_create_tablayout.newTab().setText(titles.get(i)));
        }
        // Uses the child fragment manager so the page fragments are nested in this fragment and
        // follow its lifecycle rather than the activity's.
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(this.getChildFragmentManager(), fragments, titles);
        activity_main_fragment_all_create_viewpager.setAdapter(mFragmentAdapteradapter);
        activity_main_fragment_all_create_tablayout.setupWithViewPager(activity_main_fragment_all_create_viewpager);//将TabLayout和ViewPager进行关联，让两者联动起来
        activity_main_fragment_all_create_tablayout.setTabsFromPagerAdapter(mFragmentAdapteradapter);
        // The first colour is for unselected tabs (bg_blacks) and the second for the selected tab
        // (bg_red).
        activity_main_fragment_all_create_tablayout.setTabTextColors(getResources().getColor(R.color.bg_blacks), getResources().getColor(R.color.bg_red));
    }
}

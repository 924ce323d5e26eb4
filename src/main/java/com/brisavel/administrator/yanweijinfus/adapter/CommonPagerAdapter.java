/*
 * Pages a fixed list of BaseFragment instances: page i is element i of the list, the page count is
 * the list size, and each tab title comes from the fragment itself.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brisavel.administrator.yanweijinfus.fragment.fragment1.BaseFragment;

import java.util.List;

/**
 * ViewPager 的通用适配器，页面标题取自各页面的 getFragmentTitle()
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance and creates none, so every fragment must already exist in
        // the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getFragmentTitle();
    }
}

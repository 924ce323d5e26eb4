/*
 * Shows a fixed list of ten placeholder rows. The rows are built locally, with no network call,
 * and handed to MyAdapterFragment1HotDetailAdapter together with the value 2.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterFragment1HotDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热点类下维权
 */
public class MainActivityHotDetialFragmentProtect extends Fragment {
    private ListView fragment_main_fragment_homepage_sign_listview;
    private List<Map<String,Object>> listProtect;
    private SpinnerButton mSpinnerBtn;
    private SpinnerButton mSpinnerBtn2;
    private SpinnerButton mSpinnerBtn3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the sign list layout, whose ListView is looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_main_fragment_homepage_sign, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment_main_fragment_homepage_sign_listview = (ListView) view.findViewById(R.id.fragment_main_fragment_homepage_sign_listview);
        //模拟数据
        listProtect = new ArrayList<>();
        // One empty map is created and added ten times. Every row therefore refers to the same
        // object, and a change to it would show in all rows.
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < 10; i++) {

            listProtect.add(map);
        }
        //适配器
        MyAdapterFragment1HotDetailAdapter myAdapterListViewDemo = new MyAdapterFragment1HotDetailAdapter(getContext(), listProtect,2);
        fragment_main_fragment_homepage_sign_listview.setAdapter(myAdapterListViewDemo);
    }

    private void handleClick(String text) {
        mSpinnerBtn.dismiss();
        mSpinnerBtn.setText(text);

    }

    private void handleClick2(String text) {
        mSpinnerBtn2.dismiss();
        mSpinnerBtn2.setText(text);
    }

    private void handleClick3(String text) {
        mSpinnerBtn3.dismiss();
        mSpinnerBtn3.setText(text);
    }
}

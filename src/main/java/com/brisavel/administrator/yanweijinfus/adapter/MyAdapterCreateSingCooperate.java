/*
 * Produces one row per array element from a single layout and never reads the strings, so the
 * array only sets how many rows appear.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisavel.administrator.yanweijinfus.R;

/**
 * 合作列表：每个元素一行，行内容写在布局里
 */
public class MyAdapterCreateSingCooperate extends BaseAdapter {
    private Context context;
    private String[] list;

    public MyAdapterCreateSingCooperate(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem still returns the string at that index to any caller that asks.
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_hoempage_create_sign_info_detail_coopetate_item, null);
        }
        // Rows get no data for their position. For example, an array of 3 strings gives 3
        // identical rows, whether recycled or freshly inflated.
        return convertView;
    }
}

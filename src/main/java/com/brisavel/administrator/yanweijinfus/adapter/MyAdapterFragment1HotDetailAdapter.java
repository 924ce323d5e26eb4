package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;

import java.util.List;
import java.util.Map;

/**
 * Each row is inflated from a layout chosen by layoutType; getView binds no data to it.
 */
public class MyAdapterFragment1HotDetailAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> list;
    private LayoutInflater mInflater = null;
    private ProgressBar firstbar;

    // selects the item layout: 1 or 2
    private int layoutType;


    public MyAdapterFragment1HotDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference; layoutType must be 1 or 2, because any other value inflates no
     * row view.
     */
    public MyAdapterFragment1HotDetailAdapter(Context context, List<Map<String, Object>> list, int layoutType) {

        LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_create_loan_item, null);
        this.context = context;
        this.list = list;
        this.layoutType = layoutType;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {


        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // item layout depends on which list this adapter serves
            if (layoutType==1){
                convertView = mInflater.inflate(R.layout.activity_main_fragment_homepage_hot_more_detail_listview_item, null);
            } else if (layoutType==2){
                convertView = mInflater.inflate(R.layout.activity_main_fragment_hoempage_protect_item, null);
            }
            // Storing the holder lets getView take it back from a recycled row.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        return convertView;
    }

    static class ViewHolder {
        public TextView title;
        public TextView info;
    }
}

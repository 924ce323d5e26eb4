/*
 * Adapts a list of HomepageHeadData into one-line rows, each showing the item's news title. The
 * list is held by reference, so the count and contents follow whatever the caller puts in it once
 * the caller notifies the adapter.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.homepage.HomepageHeadData;

import java.util.List;

/**
 * 首页头条：每行一条公告标题
 */
public class AdsAdapter extends BaseAdapter {
    private Context context;
    private List<HomepageHeadData> list;

    public AdsAdapter(Context context, List<HomepageHeadData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled row is offered. A recycled row keeps its
            // cached TextView through BaseViewHolder and only gets new text.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_hoempage_head_ads_item, null);
        }
        TextView title = BaseViewHolder.get(convertView, R.id.activity_main_fragment_hoempage_head_ads_item_text);
        title.setText(list.get(position).getNews_title());
        return convertView;
    }
}

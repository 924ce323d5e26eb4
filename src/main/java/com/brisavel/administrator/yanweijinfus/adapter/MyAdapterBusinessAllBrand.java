/*
 * Turns a list of AllBusinessStatusPageInfo items, or of any subtype, into rows with a
 * Picasso-loaded image and a title. The wildcard list type lets MyAdapterBusinessEnterBrand and
 * MyAdapterBusinessPrivateBand pass lists of their own item types and reuse all the row logic
 * here.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.AllBusinessStatusPageInfo;

import java.util.List;

/**
 * 全部品牌（及自营、入驻品牌）列表的行：图片和标题。列表按引用保存，调用方追加数据后调用 notifyDataSetChanged。
 */
public class MyAdapterBusinessAllBrand extends BaseAdapter {
    private Context context;
    /**
     * Through the wildcard this adapter can read items but cannot add them, so filling the list is
     * left to the caller.
     */
    private List<? extends AllBusinessStatusPageInfo> list;

    public MyAdapterBusinessAllBrand(Context context, List<? extends AllBusinessStatusPageInfo> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its two views are found once. The ViewHolder kept in the tag
        // saves those lookups each time the row is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_business_brand_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.activity_main_fragment_business_brand_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.activity_main_fragment_business_brand_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is requested on every bind, so a recycled row is pointed at the current item's
        // picture.
        Picasso.with(context).load(list.get(position).getImageSrc()).into(holder.img);
        holder.title.setText(list.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        private ImageView img;
        private TextView title;
    }
}

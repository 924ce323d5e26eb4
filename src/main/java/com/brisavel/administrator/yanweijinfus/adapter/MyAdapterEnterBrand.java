/*
 * Feeds a ListView with brand rows taken from a list of BrandStatusPageList. getView inflates a
 * row only when none is recycled and caches its views in a ViewHolder kept as the row's tag. On
 * every call it then rebinds the thumbnail, brand name, subtitle and up to three tags from the
 * item at that position.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.brand.BrandStatusPageList;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterEnterBrand extends BaseAdapter {
    private Context context;
    private List<BrandStatusPageList> list = new ArrayList<>();

    public MyAdapterEnterBrand(Context contex, List<BrandStatusPageList> list) {

        context = contex;
        // Replaces the empty default list; the caller's list is used directly rather than copied,
        // so getCount and getView read it live.
        this.list = list;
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
        // The position serves as the id, so an item that moves in the list gets a new id.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh row inflates and looks up its views; a recycled row gets back the holder
        // stored by setTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_hoempage_hot_enter_item, null);
            viewHolder.activity_main_fragment_homepage_project_enter_title = (TextView) convertView.findViewById(R.id.activity_main_fragment_homepage_project_enter_title);
            viewHolder.activity_main_fragment_homepage_project_imageView = (ImageView) convertView.findViewById(R.id.activity_main_fragment_homepage_project_imageView);
            viewHolder.subTitlte = (TextView) convertView.findViewById(R.id.activity_main_fragment_homepage_project_enter_subTitlte);
            viewHolder.tag1 = (TextView) convertView.findViewById(R.id.activity_main_fragment_hoempage_protect_item_text1);
            viewHolder.tag2 = (TextView) convertView.findViewById(R.id.activity_main_fragment_hoempage_protect_item_text2);
            viewHolder.tag3 = (TextView) convertView.findViewById(R.id.activity_main_fragment_hoempage_protect_item_text3);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Picasso loads the thumbnail without reading or writing its memory cache, so every bind
        // requests the image again instead of reusing a decoded bitmap.
        Picasso.with(context).load(list.get(i).getThumb()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(viewHolder.activity_main_fragment_homepage_project_imageView);
        viewHolder.activity_main_fragment_homepage_project_enter_title.setText(list.get(i).getBrandName());
        viewHolder.subTitlte.setText(list.get(i).getSubTitle());
        // Tags are split on commas or semicolons: "hot,new;food" gives three parts. An empty
        // string gives one empty part, so tag1 is cleared. Trailing empty parts are dropped by
        // split, and parts past the third are not shown.
        String[] splits = list.get(i).getTags().split("[,\\;]") ;
        // tag1 always gets the first part; tag2 and tag3 are shown only when the split gives at
        // least two or three parts, and hidden otherwise (a reused row may show them).
        viewHolder.tag2.setVisibility(View.GONE);
        viewHolder.tag3.setVisibility(View.GONE);
        for( int j = 0 ; j< splits.length ; j++ ) {
            // tag1 is written on every pass with the same first part; the loop index only decides
            // when tag2 and tag3 are filled.
            viewHolder.tag1.setText(splits[0]);
            if (j==1){
                viewHolder.tag2.setVisibility(View.VISIBLE);
                viewHolder.tag2.setText(splits[1]);
            }
            if (j==2){
                viewHolder.tag3.setVisibility(View.VISIBLE);
                viewHolder.tag3.setText(splits[2]);
            }
        }

        return convertView;
    }

    class ViewHolder {
        private TextView activity_main_fragment_homepage_project_enter_title;
        private TextView tag1;
        private TextView tag2;
        private TextView tag3;
        private TextView subTitlte;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_belowLine;
        private ImageView activity_main_fragment_homepage_project_imageView;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_progressBar_num;

    }
}

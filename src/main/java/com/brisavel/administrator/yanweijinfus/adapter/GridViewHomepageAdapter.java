package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brisavel.administrator.yanweijinfus.R;

/**
 * The value layoutType picks the item layout: 1 and 2 each use their own image layout.
 */
public class GridViewHomepageAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    public int[] imgs;
    private int layoutType;

    public GridViewHomepageAdapter(Context context, int[] imgs,int layoutType) {
        super();
        this.mContext = context;
        this.imgs = imgs;
        this.layoutType=layoutType;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return imgs.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each branch inflates only when convertView is null. One adapter instance therefore needs
        // a fixed layoutType, so that recycled views match the layout. Any other layoutType returns
        // convertView as passed.
        if (layoutType==1){
            if (convertView==null){
                convertView = mInflater.inflate(R.layout.activity_main_fragment_homepage_gridview_item_img, null);
            }
            ImageView iv=  BaseViewHolder.get(convertView, R.id.activity_main_fragment_homepage_gridview_item_img);
            // imgs holds drawable resource IDs. Each one is applied as the view background, not as
            // the image source.
            iv.setBackgroundResource(imgs[position]);
        }else if (layoutType==2){
            if (convertView==null){
                convertView = mInflater.inflate(R.layout.activity_main_fragment_homepage_gridview_item_img2, null);
            }
            ImageView iv= BaseViewHolder.get(convertView, R.id.activity_main_fragment_homepage_gridview_item_img2);
            iv.setBackgroundResource(imgs[position]);
        }

        return convertView;
    }
}

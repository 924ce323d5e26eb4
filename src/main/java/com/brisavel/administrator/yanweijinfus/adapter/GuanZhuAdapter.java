/*
 * Binds a list of beans to rows showing a thumbnail, a title, a subtitle and up to three tag
 * labels. getView builds a ViewHolder the first time a row is inflated and keeps it in the view's
 * tag. Later calls take the holder back and overwrite every shown field for the new position. The
 * tags string is split into separate labels, and Picasso fetches the image on each bind.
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
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean.GuanZhuBean;

import java.util.ArrayList;
import java.util.List;

public class GuanZhuAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so the adapter shows the caller's
     * list object itself and reflects later changes to it once notified.
     */
    private List<GuanZhuBean.DataBean> list=new ArrayList<>();
    public GuanZhuAdapter(Context contex, List<GuanZhuBean.DataBean> list ) {
        this.context=contex;
        this.list=list;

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
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_hoempage_hot_enter_item, null);
            holder.activity_main_fragment_homepage_project_enter_title = (TextView) convertView.findViewById(R.id.activity_main_fragment_homepage_project_enter_title);
             holder.activity_main_fragment_homepage_project_imageView = (ImageView) convertView.findViewById(R.id.activity_main_fragment_homepage_project_imageView);
            holder.subTitlte = (TextView) convertView.findViewById(R.id.activity_main_fragment_homepage_project_enter_subTitlte);
         holder.tag1= (TextView) convertView.findViewById(R.id.activity_main_fragment_hoempage_protect_item_text1);
            holder.tag2= (TextView) convertView.findViewById(R.id.activity_main_fragment_hoempage_protect_item_text2);
            holder.tag3= (TextView) convertView.findViewById(R.id.activity_main_fragment_hoempage_protect_item_text3);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // NO_CACHE skips reading Picasso's memory cache and NO_STORE keeps the result out of it,
        // so each bind loads the thumbnail again instead of reusing a decoded image.
        Picasso.with(context).load(list.get(position).getThumb()) .memoryPolicy(MemoryPolicy.NO_CACHE,  MemoryPolicy.NO_STORE).into( holder.activity_main_fragment_homepage_project_imageView);

        holder.activity_main_fragment_homepage_project_enter_title.setText(list.get(position).getBrand_name());
        holder.subTitlte.setText(list.get(position).getSub_title());
        String string = list.get(position).getTags();
        // The pattern splits on commas and semicolons, so "a,b;c" gives three labels; the tags
        // string must not be null.
        String [ ] arr = string .split( "[,\\;]" );
        // tag1 always gets the first element. tag2 and tag3 are shown only when a second or third
        // element exists, and hidden otherwise (a reused row may show them).
        holder.tag2.setVisibility(View.GONE);
        holder.tag3.setVisibility(View.GONE);
        // Only indexes 1 and 2 change visibility, so elements after the third are never shown;
        // tag1 is rewritten with the first element on every pass.
        for(int i=0;i<arr.length;i++){
            holder.tag1.setText(arr[0]);
            if (i==1){
                holder.tag2.setVisibility(View.VISIBLE);

                holder.tag2.setText(arr[1]);
            }
            if (i==2){
                holder.tag3.setVisibility(View.VISIBLE);
                holder.tag3.setText(arr[2]);
            }
        }

         return  convertView;
    }

    class ViewHolder {
        private ImageView activity_main_fragment_homepage_project_imageView;
        private TextView activity_main_fragment_homepage_project_enter_title;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_progressBar_num;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_belowLine;
        private TextView subTitlte,tag1,tag2,tag3;
    }
}

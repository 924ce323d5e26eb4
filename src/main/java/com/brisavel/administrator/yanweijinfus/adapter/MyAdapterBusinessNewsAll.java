/*
 * Binds news entries to rows with a thumbnail, a title and a publish date. getView keeps a
 * ViewHolder in each inflated row's tag. For every position it converts the entry's add time to a
 * day string and asks Picasso to load the thumbnail into the row's image.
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
import com.brisavel.administrator.yanweijinfus.entity.entitybusiness.NewsInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAdapterBusinessNewsAll extends BaseAdapter {
    private Context context;
    private List<NewsInfo> list;
    /**
     * Holds only the last bound entry's time; each getView overwrites it before use.
     */
    private Long addTime;

    public MyAdapterBusinessNewsAll(Context context, List<NewsInfo> list) {
        this.context=context;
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
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_business_news_fragment_all_item, null);
            holder.img= (ImageView) convertView.findViewById(R.id.activity_main_fragment_business_news_fragment_all_item_img);
            holder.title= (TextView) convertView.findViewById(R.id.activity_main_fragment_business_news_fragment_all_item_title);
            holder.time= (TextView) convertView.findViewById(R.id.activity_main_fragment_business_news_fragment_all_item_time);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        addTime = list.get(position).getAddTime();
        // addTime is in seconds
        Date date = new Date(addTime*1000L);
        // A new formatter per bind uses the device's default time zone, so the same entry can show
        // different days in different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(date);
        // Picasso cancels any earlier request on the same ImageView, so a reused row does not end
        // up with an older thumbnail.
        Picasso.with(context).load(list.get(position).getThumb()).into(holder.img);
        holder.title.setText(list.get(position).getNewsTitle());
        holder.time.setText(time);
        return convertView;
    }
    class ViewHolder {
        private ImageView img;
        private TextView title;
        private TextView time;
        private TextView tab;

    }
}

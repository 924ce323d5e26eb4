/*
 * Binds CreateSignInfo entries to rows of a seven-view layout: one Picasso-loaded picture and six
 * text fields. Child views are found once per recycled row through BaseViewHolder. Each bind
 * overwrites all six texts, so a reused row keeps no text from an earlier position.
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
import com.brisavel.administrator.yanweijinfus.entity.createSign.CreateSignInfo;

import java.util.List;

/**
 * 创建标的（加盟信息）列表：图片、标题、副标题、发布人、城市、状态、价格
 */
public class MyAdapterFragment1CreateSignAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference, and changes to it show after the caller notifies the adapter.
     */
    private List<CreateSignInfo> list;

    public MyAdapterFragment1CreateSignAdapter(Context context, List<CreateSignInfo> list) {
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
        if (convertView == null) {
            // The row is inflated with a null parent only when nothing is offered for recycling.
            // Otherwise the old row and its cached views are reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_hoempage_protect_item, null);
        }
        ImageView img = BaseViewHolder.get(convertView, R.id.activity_main_fragment_hoempage_protect_item_img);
        TextView title = BaseViewHolder.get(convertView, R.id.activity_main_fragment_hoempage_protect_item_title);
        TextView subtitle = BaseViewHolder.get(convertView, R.id.activity_main_fragment_hoempage_protect_item_subtitle);
        TextView user = BaseViewHolder.get(convertView, R.id.activity_main_fragment_hoempage_protect_item_user);
        TextView city = BaseViewHolder.get(convertView, R.id.activity_main_fragment_hoempage_protect_item_city);
        TextView status = BaseViewHolder.get(convertView, R.id.activity_main_fragment_hoempage_protect_item_status);
        TextView price = BaseViewHolder.get(convertView, R.id.activity_main_fragment_hoempage_protect_item_price);
        // The item is looked up once, so all seven views read the same entry.
        CreateSignInfo info = list.get(position);
        Picasso.with(context).load(info.getHead_img()).into(img);
        title.setText(info.getJoin_title());
        subtitle.setText(info.getJoin_subtitle());
        user.setText(info.getBrand_user_name());
        city.setText(info.getCity());
        status.setText(info.getStatus());
        // String concatenation turns whatever getPrice returns into text with a yuan suffix. For
        // example, a price of 5000 shows as 5000元.
        price.setText(info.getPrice() + "元");
        return convertView;
    }
}

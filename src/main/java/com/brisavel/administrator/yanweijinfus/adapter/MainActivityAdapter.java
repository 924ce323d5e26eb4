/*
 * Shows a list of maps as rows with a fixed launcher icon and red text holding each map's toString
 * form. getCount stores the item count in size, and getView reads that field to choose between a
 * grid cell layout and a list row layout. getView therefore relies on getCount having run first,
 * as list and grid views do before they ask for views.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;

import java.util.List;
import java.util.Map;

public class MainActivityAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    private List<Map<String, Object>> items = null;
    /**
     * Zero until getCount first runs, which would select the list layout.
     */
    private int size;
    public MainActivityAdapter(Context context, List<Map<String, Object>> items) {
        super();
        this.mContext = context;
        this.items = items;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        size = items.size();
        return size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A count of 4 uses the grid item, any other count the list item.
        if (size!=4){
            // Inflation happens only when convertView is null, so a recycled view keeps the layout
            // it was made with and must carry the ids looked up below.
            if (convertView==null){
                convertView = mInflater.inflate(R.layout.activity_main_list_hot_item, null);
            }
            ImageView indextImage = (ImageView) convertView.findViewById(R.id.activity_list_item_img);
            TextView indexText = (TextView) convertView.findViewById(R.id.activity_list_item_text);
            // toString prints the whole map, such as "{name=x}", not a single value.
            indexText.setText(items.get(position).toString());
            indexText.setTextColor(Color.RED);
            indextImage.setBackgroundResource(R.mipmap.ic_launcher);
        }else if (size==4){
            if (convertView==null){
                convertView = mInflater.inflate(R.layout.activity_main_gridview_item, null);
            }
            ImageView indextImage = (ImageView) convertView.findViewById(R.id.activity_item_grid_img);
            TextView indexText = (TextView) convertView.findViewById(R.id.activity_item_grid_text);
            indexText.setText(items.get(position).toString());
            indexText.setTextColor(Color.RED);
            indextImage.setBackgroundResource(R.mipmap.ic_launcher);
        }
        return convertView;
    }
}

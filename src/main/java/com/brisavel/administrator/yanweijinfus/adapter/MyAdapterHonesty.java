/*
 * Binds a list of HonestyInfo projects to ListView rows. Each row shows a level badge, a progress
 * bar with its percentage, a rate, a title, a fixed minimum amount and a term in months. Each
 * getView call reuses or builds a ViewHolder and hides all level icons. It then shows stars or a
 * crown from the project level before filling the texts. The projectLevel field is overwritten on
 * every bind and holds the level of the last row drawn.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfo;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterHonesty extends BaseAdapter {
    private List<HonestyInfo> list = new ArrayList<>();
    private Context context;
    private String projectLevel;
    private int i;

    public MyAdapterHonesty(Context contex, List<HonestyInfo> list) {

        context = contex;
        // The caller's list is used directly, so getCount and getView always read its current
        // contents.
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
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Views are looked up once per inflated row and cached in the holder; recycled rows get it
        // back from their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_zhongchuang_chengxindai_item, null);
            viewHolder.rate = (TextView) convertView.findViewById(R.id.activity_main_listView_zhongchuang_chengxindadi_item_textView1);
            viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_borrow = (TextView) convertView.findViewById(R.id.activity_main_listView_zhongchuang_chengxindadi_item_borrow);
            viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_belowLine = (TextView) convertView.findViewById(R.id.activity_main_listView_zhongchuang_chengxindadi_item_belowLine);
            viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_progressBar = (ProgressBar) convertView.findViewById(R.id.activity_main_listView_zhongchuang_chengxindadi_item_progressBar);
            viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_progressBar_num = (TextView) convertView.findViewById(R.id.activity_main_listView_zhongchuang_chengxindadi_item_progressBar_num);
            viewHolder.limit = (TextView) convertView.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_limit);
            viewHolder.star1 = (ImageView) convertView.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_img1);
            viewHolder.star2 = (ImageView) convertView.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_img2);
            viewHolder.star3 = (ImageView) convertView.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_img3);
            viewHolder.star4 = (ImageView) convertView.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_img4);
            viewHolder.star5 = (ImageView) convertView.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_img5);
            viewHolder.huangguan1 = (ImageView) convertView.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_huangguan1);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All five stars and the crown are hidden first, because a recycled row may still show the
        // icons of the project it held before.
        for (ImageView level : new ImageView[]{viewHolder.star1, viewHolder.star2, viewHolder.star3, viewHolder.star4, viewHolder.star5, viewHolder.huangguan1})
            level.setVisibility(View.GONE);
        projectLevel = list.get(i).getProject_level();
        int length  = projectLevel.length();
        // One pass runs per character of the level. When the level contains an A anywhere, pass j
        // turns on star j+1, so "AAA" shows three stars and a level of five or more characters
        // shows all five. Exactly "S" shows only the crown. An empty level runs no pass and leaves
        // every icon hidden, and any other value shows none.
        for (int j = 0; j < length; j++) {
            if (projectLevel.indexOf("A") != -1) {
                if (j == 0) {
                    viewHolder.star1.setVisibility(View.VISIBLE);
                }
                if (j == 1) {
                    viewHolder.star2.setVisibility(View.VISIBLE);
                }
                if (j == 2) {
                    viewHolder.star3.setVisibility(View.VISIBLE);
                }
                if (j == 3) {
                    viewHolder.star4.setVisibility(View.VISIBLE);
                }
                if (j == 4) {
                    viewHolder.star5.setVisibility(View.VISIBLE);
                }
            } else if("S".equals(projectLevel)){
                viewHolder.huangguan1.setVisibility(View.VISIBLE);
            } else if ("".equals(projectLevel)) {
                continue;
            }
        }
        // The rate is shown with its decimals, but the progress bar gets the value cut to an int:
        // 45.7 shows "45.7%" and a bar at 45.
        double rate = list.get(i).getRate();
        viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_progressBar_num.setText(rate + "%");
        viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_progressBar.setProgress((int) rate);
        viewHolder.rate.setText(list.get(i).getProject_rate());
        viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_borrow.setText(list.get(i).getProject_title());
        viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_borrow.setText(list.get(i).getProject_title());
        // The minimum amount text is fixed at 50 yuan for every row rather than read from the
        // item.
        viewHolder.activity_main_listView_zhongchuang_chengxindadi_item_belowLine.setText("50元");
        // The term from the item is followed by the months suffix, so a value of 12 becomes
        // "12个月".
        viewHolder.limit.setText(list.get(i).getProject_limit() + "个月");

        return convertView;
    }

    /**
     * Keeps the row's looked-up views so rebinding skips findViewById.
     */
    class ViewHolder {
        private TextView rate;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_borrow;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_belowLine;
        private ProgressBar activity_main_listView_zhongchuang_chengxindadi_item_progressBar;
        private TextView limit;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_progressBar_num;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;
        private ImageView star4;
        private ImageView star5;
        private ImageView huangguan1;
    }
}

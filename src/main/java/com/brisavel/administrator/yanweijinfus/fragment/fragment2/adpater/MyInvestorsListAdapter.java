/*
 * Backs a ListView with one row per investor. The row count and getItem come from investors, while
 * the name and time come from details at the same position, so details must be at least as long as
 * investors. Rows reuse recycled views through a ViewHolder kept in each view's tag.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.investerlist.InvesterList;
import com.brisavel.administrator.yanweijinfus.entity.investerlist.InvesterListDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 投资人列表：每行一个投资人（名称、投资金额、投资时间），两个列表按下标对应
 */
public class MyInvestorsListAdapter extends BaseAdapter {
    private Context context;
    private List<InvesterList> investors;
    private List<InvesterListDetail> details;

    public MyInvestorsListAdapter(Context context, List<InvesterList> investors, List<InvesterListDetail> details) {
        this.context = context;
        this.investors = investors;
        this.details = details;
    }

    @Override
    public int getCount() {
        return investors.size();
    }

    @Override
    public Object getItem(int position) {
        return investors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. A new row is inflated, its three
        // text views are looked up once, and they are cached in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_create_honesty_investors_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.investors_list_item_name);
            holder.money = (TextView) convertView.findViewById(R.id.investors_list_item_money);
            holder.time = (TextView) convertView.findViewById(R.id.investors_list_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Indexing details by the same position is what pairs the two lists. Reordering one list
        // without the other mismatches names with amounts.
        InvesterListDetail detail = details.get(position);
        holder.name.setText(detail.getUserName());
        // Appends the yuan suffix to whatever getInvestment returns, so a value of 500 shows as
        // 500元.
        holder.money.setText(investors.get(position).getInvestment() + "元");
        // investTime is read as milliseconds and formatted in the device time zone. A new
        // SimpleDateFormat is built for every row.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(detail.getInvestTime())));
        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private TextView money;
        private TextView time;
    }
}

/*
 * Shows FundStatusPageList entries as rows of kind, amount, time and note. A static ViewHolder
 * kept in each row's tag avoids repeated view lookups. The time is a millisecond timestamp,
 * formatted on each bind to minute precision.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.fund.FundStatusPageList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 交易明细的列表：每行显示类型、金额、时间和备注
 */
public class MyFundAdapter extends BaseAdapter {
    private Context context;
    private List<FundStatusPageList> list;

    public MyFundAdapter(Context context, List<FundStatusPageList> list) {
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
        if (convertView == null) {
            // Passing the parent with attachToRoot set to false keeps the row root's layout
            // attributes while leaving the attaching to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_fund_item, parent, false);
            holder = new ViewHolder();
            holder.tv_fund_kind = (TextView) convertView.findViewById(R.id.tv_fund_kind);
            holder.tv_fund_amount = (TextView) convertView.findViewById(R.id.tv_fund_amount);
            holder.tv_fund_time = (TextView) convertView.findViewById(R.id.tv_fund_time);
            holder.tv_fund_note = (TextView) convertView.findViewById(R.id.tv_fund_note);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FundStatusPageList fund = list.get(position);
        holder.tv_fund_kind.setText(fund.getKind());
        // Concatenating with an empty string makes the argument a String. setText then takes the
        // text overload, never the resource-id one, even when the amount is numeric.
        holder.tv_fund_amount.setText("" + fund.getAmount());
        // Date takes milliseconds since the epoch and is formatted in the device's default time
        // zone; for example, 0 shows as 1970-01-01 00:00 on a UTC device. A new formatter is built
        // on every bind.
        holder.tv_fund_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(fund.getTime())));
        holder.tv_fund_note.setText(fund.getNote());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_fund_kind;
        TextView tv_fund_amount;
        TextView tv_fund_time;
        TextView tv_fund_note;
    }
}

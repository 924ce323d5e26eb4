/*
 * Shows funding projects as rows with a progress bar, a percentage, a title, a project number, a
 * supporter count, raised and required amounts, and a header image. getView fills a ViewHolder
 * once per inflated row and keeps it in the view's tag. Each call then rewrites all shown fields
 * from the bean at that position. The two amounts arrive as numeric strings and are scaled to
 * ten-thousands before display, and the image path is joined to a fixed host for Picasso.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyAdapterCreate extends BaseAdapter {
    private Context context;
    private List<HonestyInfoDetail> list=new ArrayList<>();
    /**
     * Hold the strings of the last bound row only; getView overwrites them before each use.
     */
    private String projectAmount;
    private String projectDone;
    public MyAdapterCreate(Context contex,List< HonestyInfoDetail> list ) {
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
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_create_loan_item, null);
            holder.firstbar= (ProgressBar) convertView.findViewById(R.id.firstbar1);
            holder.activity_main_fragment_create_loan_item_progressBartext= (TextView) convertView.findViewById(R.id.activity_main_fragment_create_loan_item_progressBartext);
            holder.activity_main_fragment_create_loan_item_title= (TextView) convertView.findViewById(R.id.activity_main_fragment_create_loan_item_title);
            holder.activity_main_fragment_create_loan_item_img= (ImageView) convertView.findViewById(R.id.activity_main_fragment_create_loan_item_img);
            holder.number= (TextView) convertView.findViewById(R.id.activity_main_fragment_create_loan_item_number);
            holder.prtectAccoutn= (TextView) convertView.findViewById(R.id.activity_main_fragment_create_loan_item_prtectAccount);
            holder.prtectDone= (TextView) convertView.findViewById(R.id.activity_main_fragment_create_loan_item_prtectDone);
            holder.people= (TextView) convertView.findViewById(R.id.activity_main_fragment_create_loan_item_prople);

            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // The rate goes straight to the bar and the label, so a rate of 45 sets the bar's progress
        // to 45 and shows "45%".
        holder.firstbar.setProgress(list.get(position).getRate());
        holder.activity_main_fragment_create_loan_item_progressBartext.setText(list.get(position).getRate()+"%");
        holder.activity_main_fragment_create_loan_item_title.setText(list.get(position).getProjectTitle());
        // The project number is wrapped in square brackets, so 12 reads "[12]".
        holder.number.setText("["+list.get(position).getProjectNo()+"]");
        holder.people.setText("支持人数"+list.get(position).getInvests());
        projectDone = list.get(position).getProjectDone();
        // projectDone is shown in ten-thousands, so "35000" shows "已筹资3.5万" and "120000" "已筹资12万".
        // The string must be a number.
        String projectDoneInWan = new DecimalFormat("0.##").format(Double.parseDouble(projectDone) / 10000);
        holder.prtectDone.setText("已筹资"+projectDoneInWan+"万");
        projectAmount = list.get(position).getProjectAmount();
        // projectAmount is shown the same way: "80000" shows "需求8万".
        String projectAmountInWan = new DecimalFormat("0.##").format(Double.parseDouble(projectAmount) / 10000);
        holder.prtectAccoutn.setText("需求"+projectAmountInWan+"万");
        Log.d("http","http"+list.get(position).getHeadImg());
        // The head image value is appended directly to the fixed host string, with no separator
        // added between them.
        Picasso.with(context).load("http://www.lender.example"+list.get(position).getHeadImg()).into(holder.activity_main_fragment_create_loan_item_img);
        return convertView;
    }
    class ViewHolder {
        private TextView activity_main_fragment_create_loan_item_title;
        private TextView prtectAccoutn;
        private TextView prtectDone;
        private TextView people;
        private TextView number;

        private TextView activity_main_listView_zhongchuang_chengxindadi_item_progressBar_num;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_borrow;
        private TextView activity_main_listView_zhongchuang_chengxindadi_item_belowLine,rate;
        private ProgressBar activity_main_listView_zhongchuang_chengxindadi_item_progressBar;
        private TextView activity_main_fragment_create_loan_item_progressBartext;
        private ImageView activity_main_fragment_create_loan_item_img;
        private ProgressBar firstbar;
    }

}

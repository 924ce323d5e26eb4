/*
 * Binds a list of LiuYanItemBean messages to rows of a discussion-item layout, reusing recycled
 * rows and caching their four child views through BaseViewHolder. Name, time and content are set
 * as plain text on every bind. Picasso fetches the avatar from the bean's head_img string.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.LiuYanItemBean;

import java.util.List;

/**
 * 留言列表：头像、用户名、时间、内容
 */
public class LiuYanItemAdapter extends BaseAdapter {
    private Context context;
    private List<LiuYanItemBean> list;

    public LiuYanItemAdapter(Context context, List<LiuYanItemBean> list) {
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
            // The parent passed is null, so layout attributes on the row's root element are
            // dropped and the list gives the row its own parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_listview_support_one_detail_discussion_item, null);
        }
        ImageView head = BaseViewHolder.get(convertView, R.id.discussion_item_head_img);
        TextView name = BaseViewHolder.get(convertView, R.id.discussion_item_user_name);
        TextView time = BaseViewHolder.get(convertView, R.id.discussion_item_add_time);
        TextView content = BaseViewHolder.get(convertView, R.id.discussion_item_content);
        LiuYanItemBean item = list.get(position);
        name.setText(item.getUser_name());
        time.setText(item.getAdd_time());
        content.setText(item.getContent());
        // 没有头像时保留布局里的默认图
        if (!TextUtils.isEmpty(item.getHead_img())) {
            // Picasso fills the ImageView asynchronously from head_img. A new into() call on the
            // same view replaces any request still pending for it.
            Picasso.with(context).load(item.getHead_img()).into(head);
        }
        return convertView;
    }
}

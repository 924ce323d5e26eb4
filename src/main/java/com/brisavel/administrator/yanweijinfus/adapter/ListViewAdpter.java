/*
 * Shows a list of bank cards in which a horizontal swipe on a row reveals a delete button, and a
 * click on that button removes the row with an animation. Rows come from bankCareManagerData, and
 * data supplies one extra text per row at the same index. Both lists must stay aligned, and data
 * must be at least as long. The touch listener records the button it revealed and the row view in
 * adapter fields. The click listener reads them, and deleteItem removes the entry from both lists
 * once the animation ends.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.bankCardManager.BankCardUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdpter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context context;
    /**
     * Its size sets getCount; deletion removes from this list and from data at the same index.
     */
    List<BankCardUserInfo> bankCareManagerData;
    public ArrayList<String> data;
    private Animation animation;
    public ListViewAdpter(Context context, List<BankCardUserInfo> bankCareManagerData, ArrayList<String> data) {
        LayoutInflater.from(context).inflate(R.layout.activity_main_fragment_create_loan_item, null);
        this.context = context;
        this.bankCareManagerData = bankCareManagerData;
        mInflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
        animation = AnimationUtils.loadAnimation(context, R.anim.push_out);
    }


    @Override
    public int getCount() {
        return bankCareManagerData.size();
    }

    @Override
    public Object getItem(int position) {
        return bankCareManagerData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.back_card_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.card_card_item_title);
            holder.info = (TextView) convertView.findViewById(R.id.card_card_item_number);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.button = (Button) convertView.findViewById(R.id.bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(bankCareManagerData.get(position).getBankName());
        String cardNo = bankCareManagerData.get(position).getCardNo();
        // A number shorter than four characters leaves the number view's text as it was.
        if (cardNo.length()>=4){
            String substring = cardNo.substring(cardNo.length() - 4, cardNo.length());
            holder.info.setText("****   ****   ****   "+ substring);
        }
        //获取按下和抬起时候的x坐标
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewHolder holder = (ViewHolder) v.getTag();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // downX and upX are adapter fields shared by all rows. A down resets
                        // both, so the distance compares this touch's down with its own up. For
                        // example, down at 200 and up at 150 gives 50, which is more than 35.
                        downX = upX = event.getX();
                        if (button != null) {
                            //按下时隐藏上一个显示的删除按钮
                            button.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        break;
                }
                //滑动超过35的距离时显示删除按钮
                if (holder.button != null &&
                        Math.abs(downX - upX) > 35) {
                    holder.button.setVisibility(View.VISIBLE);
                    button = holder.button;
                    view = v;
                    // Returning true consumes the event, so the row's own touch handling does not
                    // run for the swipe.
                    return true;
                }
                return false;
            }
        });
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // button stays null until a swipe has revealed one; view is the row from the
                // latest swipe and is the one animated.
                if (button != null) {
                    button.setVisibility(View.GONE);
                    deleteItem(view, position);
                }
            }
        });

        //给listView每个条目放入数据
        holder.textView.setText(data.get(position));

        return convertView;
    }

    /**
     * Swipe state shared by all rows: downX and upX hold the current touch, button the last
     * revealed delete button and view the row it belongs to.
     */
    private float downX;
    private float upX;
    private Button button;
    private View view;

    /**
     * item删除时候带动画效果
     *
     * @param view     item的view
     * @param position 点击删除时候的位置
     */
    public void deleteItem(View view, final int position) {
        // The shared animation gets a new listener on each call, and when it ends that listener
        // removes the captured position from both lists.
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bankCareManagerData.remove(position);
                data.remove(position);
                // Notifying rebinds the rows, so each remaining row's listeners capture its
                // shifted position.
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        Button button;
        TextView textView;
        public TextView title,info;

    }

    private ProgressBar firstbar;
}

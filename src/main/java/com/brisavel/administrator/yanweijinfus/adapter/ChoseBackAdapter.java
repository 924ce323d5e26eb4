/*
 * Lists bank cards from a list of card beans, showing each card's bank name and a masked number
 * that keeps only the last four characters. getView inflates the card row only when no recycled
 * view is passed in, and stores a ViewHolder in the view's tag. On every call it rebinds the
 * holder's two text views, so list positions, getItem and the bean list all share the same
 * indices.
 */
package com.brisavel.administrator.yanweijinfus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean.ChoseBackBean;

import java.util.List;

public class ChoseBackAdapter extends BaseAdapter {
    private Context context;
    private List<ChoseBackBean.DataBean.CardsBean> cardsBeens;

    public ChoseBackAdapter(Context context, List<ChoseBackBean.DataBean.CardsBean> cardsBeens) {
        this.context = context;
        this.cardsBeens = cardsBeens;
    }

    @Override
    public int getCount() {
        return cardsBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return cardsBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.back_card_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.card_card_item_title.setText(cardsBeens.get(position).getBank_name());

        String card_no = cardsBeens.get(position).getCard_no();
        // The card number must have at least four characters, or substring throws; for
        // "6222021234567890" it takes "7890".
        String substring = card_no.substring(card_no.length() - 4, card_no.length());

        holder.card_card_item_number.setText("**** **** **** "+ substring);
        return convertView;
    }

    /**
     * Looks up both text views once, so rebinding a reused row needs no further findViewById
     * calls.
     */
    public static class ViewHolder{
        public View rootView;
        public TextView card_card_item_title;
        public TextView card_card_item_number;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.card_card_item_title = (TextView) rootView.findViewById(R.id.card_card_item_title) ;
            this.card_card_item_number = (TextView) rootView.findViewById(R.id.card_card_item_number);
        }

    }
}

/*
 * Loads the user's withdrawal cards from the server and lets the user pick one, handing its id,
 * bank name and card number back to the calling activity. onCreate sets the layout and status-bar
 * flag, then initData posts the stored user id without blocking. The OkHttp callback copies each
 * card into cardsBeens on a network thread and sends message 201. The handler, created with the
 * activity on the main thread, then calls initView, so the list is built only after the data
 * exists.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.ChoseBackAdapter;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean.ChoseBackBean;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChoseBackActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView iv_go_back;
    private ListView lv_back_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_back);
        initWindow();
        initData();
    }

    /**
     * Reached only through the handler after a response, because the adapter is built from
     * cardsBeens and would otherwise receive a list that was never assigned.
     */
    private void initView() {

        //titleview
        iv_go_back = (ImageView) findViewById(R.id.iv_go_back);
        //listview
        lv_back_list = (ListView) findViewById(R.id.lv_back_list);
        iv_go_back.setOnClickListener(this);

        ChoseBackAdapter choseBackAdapter = new ChoseBackAdapter(this, cardsBeens);
        lv_back_list.setAdapter(choseBackAdapter);
        lv_back_list.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
        }
    }

    /**
     * Moves the view setup from the network thread to the main thread, where view calls must run;
     * only the 201 code written by initData's callback is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 201) {
                initView();
            }

        }
    };
    /**
     * Written on the network thread and replaced by a fresh list on each successful response, then
     * read on the main thread once 201 arrives.
     */
    private List<ChoseBackBean.DataBean.CardsBean> cardsBeens;

    private void initData() {
        final Object user_id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        String url = "http://www.service.example/api.php?m=api&c=Zhongchuang&a=withdraw_account";
        // The id is concatenated unquoted, so a stored id of 42 gives {"uid":42}.
        String json = "{ \"uid\":" + user_id + " }";
        PostNetUtilOkhttp3.postASync(url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backData = response.body().string();
                Gson gson = new Gson();
                ChoseBackBean choseBackBean = gson.fromJson(backData, ChoseBackBean.class);
                cardsBeens = new ArrayList<>();
                int size = choseBackBean.getData().getCards().size();
                // Only id, bank_name and card_no are copied into new beans, in the response's
                // order, which is also the list's display order.
                for (int i = 0; i < size; i++) {
                    ChoseBackBean.DataBean.CardsBean cardsBean = new ChoseBackBean.DataBean.CardsBean();
                    String id = choseBackBean.getData().getCards().get(i).getId();
                    String bank_name = choseBackBean.getData().getCards().get(i).getBank_name();
                    String card_no = choseBackBean.getData().getCards().get(i).getCard_no();
                    cardsBean.setBank_name(bank_name);
                    cardsBean.setCard_no(card_no);
                    cardsBean.setId(id);
                    cardsBeens.add(cardsBean);
                }

                Message message = new Message();
                message.what = 201;
                handler.sendMessage(message);

            }
        });
    }

    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The position indexes cardsBeens directly, which works because the adapter was built from
     * that same list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String card_no = cardsBeens.get(position).getCard_no();
        String bank_name = cardsBeens.get(position).getBank_name();
        String cardid = cardsBeens.get(position).getId();
        Intent intent = new Intent();
        // Concatenating with "" turns a null id into the text "null" instead of storing null.
        intent.putExtra("cardId", "" + cardid);
        intent.putExtra("bankName", bank_name);
        intent.putExtra("cardNo", card_no);
        // Uses 200 rather than RESULT_OK, so the caller must check for 200 to read the extras.
        setResult(200, intent);
        finish();
    }
}

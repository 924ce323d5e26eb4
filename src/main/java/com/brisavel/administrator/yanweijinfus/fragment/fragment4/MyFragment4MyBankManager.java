/*
 * Loads the user's bound cards from the server each time the page resumes and shows them in a
 * list. An empty-state text appears when no card loaded. The add button opens the attestation
 * screen, and coming back from it triggers onResume, which reloads the list. When the page was
 * started for a result, tapping a card returns its id, bank name and number and closes the page.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.ListViewAdpter;
import com.brisavel.administrator.yanweijinfus.entity.bankCardManager.BankCardUserInfo;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理页面：列出用户已绑定的银行卡，添加银行卡；
 * 为选卡而打开时（startActivityForResult），点击一张卡把它返回给调用页面
 */
public class MyFragment4MyBankManager extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView activity_main_account_my_bank_mannager_back_img;
    private ListView lv_bank_card;
    private TextView tv_no_bank_card;//没有绑卡时的提示
    private Button bt_add_bank_card;//添加银行卡
    /**
     * initData replaces this list on each load, and onItemClick indexes this same list, so
     * positions match the adapter set last.
     */
    private List<BankCardUserInfo> bankCardUserInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment4_my_bank_manager);
        initWindow();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到本页面（包括添加银行卡返回）都重新获取银行卡列表
        initData();
    }

    private void initView() {
        activity_main_account_my_bank_mannager_back_img = (ImageView) findViewById(R.id.activity_main_account_my_bank_mannager_back_img);
        activity_main_account_my_bank_mannager_back_img.setOnClickListener(this);
        lv_bank_card = (ListView) findViewById(R.id.lv_bank_card);
        lv_bank_card.setOnItemClickListener(this);
        tv_no_bank_card = (TextView) findViewById(R.id.tv_no_bank_card);
        bt_add_bank_card = (Button) findViewById(R.id.bt_add_bank_card);
        bt_add_bank_card.setOnClickListener(this);
    }

    /**
     * 获取用户已绑定的银行卡
     */
    private void initData() {
        // The stored user id is appended to the request path through string concatenation.
        Object user_id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        String urlToGetBank = "http://api.lending-app.example:8080/app-core/user/cards/" + user_id;
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        // A fresh list is built instead of clearing the old one, so the adapter from the previous
        // load keeps its data until setAdapter swaps it.
        bankCardUserInfos = new ArrayList<>();
        ArrayList<String> tips = new ArrayList<>();
        try {
            String jsonBank = postNetUtilOkhttp3.getOkhttp(urlToGetBank);
            JSONArray data = new JSONObject(jsonBank).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject card = data.getJSONObject(i);
                BankCardUserInfo bankCardUserInfo = new BankCardUserInfo();
                bankCardUserInfo.setId(card.getString("id"));
                bankCardUserInfo.setBankName(card.getString("bankName"));
                bankCardUserInfo.setCardNo(card.getString("cardNo"));
                bankCardUserInfos.add(bankCardUserInfo);
                // tips grows in step with the cards, one entry per card, so both lists handed to
                // the adapter have the same length.
                tips.add("左右滑动可删除");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        lv_bank_card.setAdapter(new ListViewAdpter(this, bankCardUserInfos, tips));
        // GONE removes the empty-state text from the layout when at least one card loaded. With
        // zero cards it becomes visible.
        tv_no_bank_card.setVisibility(bankCardUserInfos.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_account_my_bank_mannager_back_img:
                finish();
                break;
            case R.id.bt_add_bank_card:
                // The attestation screen is opened with startActivity, not for a result. A newly
                // added card appears through the reload in onResume.
                Intent intent = new Intent(this, MyFragment4MyMessageAttestationActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //只有为选卡而打开本页面时才返回选中的银行卡
        if (getCallingActivity() != null) {
            BankCardUserInfo bankCardUserInfo = bankCardUserInfos.get(position);
            Intent intent = new Intent();
            intent.putExtra("cardId", bankCardUserInfo.getId());
            intent.putExtra("bankName", bankCardUserInfo.getBankName());
            intent.putExtra("cardNo", bankCardUserInfo.getCardNo());
            // The calling page reads result code 200 and the extras cardId, bankName and cardNo.
            setResult(200, intent);
            finish();
        }
    }

    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19. On earlier versions the window is
            // left unchanged.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

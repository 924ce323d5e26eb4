/*
 * Shows the withdrawable balance and the user's first bound bank card, and submits a withdrawal.
 * onCreate binds the views, then initData posts the stored user id to the account endpoint.
 * parseJson runs on the OkHttp callback thread, copies the first card and the balance into fields,
 * and sends message 200 to handler, which reruns initView on the UI thread to show them. A card
 * picked on another page comes back through onActivityResult and replaces cardId. submit later
 * sends that cardId with the amount, trade password and user id. Until the account reply arrives,
 * cards is 0 and cardId is null.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.TiXianBean;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean.TiXianQuestBean;
import com.brisavel.administrator.yanweijinfus.landing.LandingActivity;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐户中提现金额页面
 */

public class MyFragment4MyMoney extends AppCompatActivity implements View.OnClickListener {

    /**
     * 选择不同的银行卡
     */
    private ImageView iv_go_bank;

    /**
     * 提现金额
     */
    private TextView tv_ti_xian_jin_e;

    /**
     * 卡名称
     */
    private TextView tv_card_name;

    /**
     * 卡号
     */
    private TextView tv_card_num;


    /**
     * 未绑卡页面
     */
    private TextView tv_bound_card;

    /**
     * Container for the bound card's name and number. It is shown in place of tv_bound_card only
     * when cards is above 0.
     */
    private LinearLayout ll_user_card;

    /**
     * Number of cards in the last successful account reply. It stays 0 until parseJson sees status
     * 200, and initView uses it to choose which card layout to show.
     */
    private int cards;

    private String cardImg;
    /**
     * cardName and cardNo come from the first card in the reply and are shown by initView. cardId
     * is sent by submit and is replaced when another card is chosen.
     */
    private String cardName;
    private String cardNo;
    private String cardId;
    /**
     * Withdrawable balance text from the account reply, shown in tv_ti_xian_jin_e.
     */
    private String withdraw_account;
    private Button bt_ti_xian_ok;
    private EditText et_pay_pwd;
    private ImageView iv_chous_card;
    private TextView tv_forget_pwd;
    private EditText et_ti_xian;
    private ImageView activity_main_fragment_account_my_money_back_img;
    /**
     * Stored login id, read once in initData with "" as the default. A value equal to "" is
     * treated as not logged in by the card clicks in onClick.
     */
    private Object userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_account_my_money);

        // Views are bound first while cards is still 0, so the unbound-card prompt shows until the
        // account data arrives and initView runs again.
        initView();
        initWindow();

        initData(); //获取网络传过来的数据
    }

    private void initData() {
        //从SharePrefrences获取登录而存储的用户的id：
        userID =  SharedPreferencesUtilQSF.getParam(MyFragment4MyMoney.this, "USER_ID", "");

        String uid = userID.toString();
        // The id is inserted without quotes, so a stored "42" gives {"uid":42}.
        String quest = "{\"uid\":" + uid + "}";

        String ti_xian_url = "http://www.finance-app.example/api.php?m=api&c=Zhongchuang&a=withdraw_account";

        // The request is asynchronous and its callbacks run on OkHttp's thread, not the UI thread,
        // so results reach the views only through handler.
        PostNetUtilOkhttp3.postASync(ti_xian_url, quest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //处理网络返回过来的数据
                String postJson = response.body().string();
                // parseJson touches no views; it only fills fields and signals handler.
                parseJson(postJson);
            }
        });
    }

    /**
     * Maps the reply into TiXianBean with Gson. Only when status is 200 does it copy the first
     * card and the balance into fields and notify handler. It returns the card count, which keeps
     * its previous value on any other status.
     */
    private int parseJson(String postJson) {
        Gson gson = new Gson();
        TiXianBean tiXianBean = gson.fromJson(postJson, TiXianBean.class);

        int status = tiXianBean.getStatus();

        if (status == 200) {
            //拿到status并发送时，就发送handler消息：
            cards = tiXianBean.getData().getCards().size();
            if(cards>0) {
                cardImg = tiXianBean.getData().getCards().get(0).getIcon();
                cardName = tiXianBean.getData().getCards().get(0).getBank_name();
                cardNo = tiXianBean.getData().getCards().get(0).getCard_no();
                cardId =tiXianBean.getData().getCards().get(0).getId();
            }
            withdraw_account = tiXianBean.getData().getWithdraw_account();

            // what = 200 is the only code handler reacts to.
            Message message = new Message();
            message.what = 200;
            handler.sendMessage(message);
        }

        return cards;
    }

    /**
     * Created with no looper argument while the activity is being constructed on the main thread,
     * so it is bound to the main looper and handleMessage runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reruns the whole view setup, which repeats the lookups and listener registration, so
            // that cards, cardName, cardNo and withdraw_account are applied to the screen.
            if (msg.what == 200) {
                /**
                 * 设置提现金额：
                 */
                initView();


            }
        }

    };

    /**
     * Looks up every view, makes this activity their click listener and picks the card layout from
     * cards. Each repeated call redoes the lookups and replaces the listeners.
     */
    private void initView() {
        activity_main_fragment_account_my_money_back_img = (ImageView) findViewById(R.id.activity_main_fragment_account_my_money_back_img);
        activity_main_fragment_account_my_money_back_img.setOnClickListener(this);

        //点击绑定银行卡：
        tv_bound_card = (TextView) findViewById(R.id.tv_bound_card);
        tv_bound_card.setOnClickListener(this);

        tv_card_name = (TextView) findViewById(R.id.tv_card_name);
        tv_card_name.setOnClickListener(this);

        tv_card_num = (TextView) findViewById(R.id.tv_card_num);
        tv_card_num.setOnClickListener(this);

        ll_user_card = (LinearLayout) findViewById(R.id.ll_user_card);
        ll_user_card.setOnClickListener(this);

        iv_chous_card = (ImageView) findViewById(R.id.iv_chous_card);
        iv_chous_card.setOnClickListener(this);

        tv_ti_xian_jin_e = (TextView) findViewById(R.id.tv_ti_xian_jin_e);
        tv_ti_xian_jin_e.setOnClickListener(this);

        if (cards > 0) {
            tv_bound_card.setVisibility(View.GONE);//隐藏没有绑卡的页面
            ll_user_card.setVisibility(View.VISIBLE);//显示绑卡的页面：

            tv_card_name.setText(cardName);//绑定卡的名字：
            // Needs a cardNo of at least four characters; for "6222020012345678" this keeps
            // "5678".
            String cardNum = cardNo.substring(cardNo.length() - 4);//截取绑定卡的号码的后四位：
            tv_card_num.setText(cardNum);

        }else {
            tv_bound_card.setVisibility(View.VISIBLE);
            ll_user_card.setVisibility(View.GONE);
        }

        //设置提现金额：--withdraw_account--提现金额：
        tv_ti_xian_jin_e.setText(withdraw_account);
        /**
         * 输入框输入的金额大于5元：
         */
        et_ti_xian = (EditText) findViewById(R.id.et_ti_xian);
        et_ti_xian.setOnClickListener(this);

        /**
         * 输入密码：
         */
        et_pay_pwd = (EditText) findViewById(R.id.et_pay_pwd);
        et_pay_pwd.setOnClickListener(this);

        /**
         * 提现按钮：
         */
        bt_ti_xian_ok = (Button) findViewById(R.id.bt_ti_xian_ok);
        bt_ti_xian_ok.setOnClickListener(this);

        /**
         * 忘记密码textview：
         */
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_fragment_account_my_money_back_img:
                finish();
                break;
            case R.id.tv_bound_card:
                // userID is "" when no id was stored, so the user is sent to LandingActivity
                // instead of the bank pages.
                if (userID.equals("")){//若未登录，则先进入登录页面
                    Intent intentToLanding = new Intent(this, LandingActivity.class);
                    startActivity(intentToLanding);
                }else {
                    intentToBankManager();
                }
                break;
            case R.id.tv_card_name:
                break;
            case R.id.tv_card_num:
                break;
            case R.id.ll_user_card:
                if (userID.equals("")){//若未登录，则先进入登录页面
                    Intent intentToLanding = new Intent(this, LandingActivity.class);
                    startActivity(intentToLanding);
                }else {
                    /**
                     * 进入选择银行卡的页面：
                     */
                    intentToChoseBank();
                }
                break;
            case R.id.tv_ti_xian_jin_e:
                break;
            case R.id.et_ti_xian:
                break;
            case R.id.et_pay_pwd:
                break;
            case R.id.bt_ti_xian_ok:
                /**
                 * 点击提现之后——发送提现数据，提现成功：
                 */
                submit();
                break;
            case R.id.tv_forget_pwd:
                /**
                 * 忘记密码
                 */
                Intent intent = new Intent(MyFragment4MyMoney.this, MyFragment4MySecurityFindPassword.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the bank-card manager for a result under request code 100. REORDER_TO_FRONT brings an
     * existing instance of that activity forward instead of creating a new one.
     */
    private void intentToBankManager() {
        Intent intentToBankManager = new Intent(this, MyFragment4MyBankManager.class);
        intentToBankManager.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intentToBankManager, 100);
    }

    /**
     * Works like intentToBankManager but opens ChoseBackActivity, also under request code 100, so
     * both pages return through onActivityResult.
     */
    private void intentToChoseBank() {
        Intent intentToBankManager = new Intent(this, ChoseBackActivity.class);
        intentToBankManager.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intentToBankManager, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only result code 200, from either launched page, since requestCode is not
        // checked. It reads the bankName, cardNo and cardId extras.
        if (resultCode == 200) {
            String bankName = data.getStringExtra("bankName");
            String cardNo = data.getStringExtra("cardNo");
             // The new cardId is what submit sends next. The cardName and cardNo fields are left
             // as they were; only the shown text changes.
             cardId = data.getStringExtra("cardId"); //得到cardId（点击——更换银行卡）
            String cardNum = cardNo.substring(cardNo.length() - 4);//截取绑定卡的号码的后四位：

            //获取到数据：修改——展示的银行名字和卡号：
            tv_card_name.setText(bankName);
            tv_card_num.setText(cardNum);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds the translucent status bar flag on API 19 (KitKat) and above; older versions keep the
     * default bar.
     */
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //顶部状态栏透明
        }
    }

    /**
     * 提现的时候——发送网络请求
     */
    private void submit() {
        // validate
        String etTxMoney = et_ti_xian.getText().toString().trim();
        // Checks run in this order: empty amount, empty password, unparsable amount, amount under
        // 5. Each failure shows a toast and stops before any request is sent.
        if (TextUtils.isEmpty(etTxMoney)) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }

        String pay_pwd = et_pay_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pay_pwd)) {
            Toast.makeText(this, "请输入交易密码", Toast.LENGTH_SHORT).show();
        }else {
            //// 判断输入的钱的个数，不能少于5元：
            String strMoney = et_ti_xian.getText().toString().trim();
            //String类型转换成double类型：
            double vlMoney;
            try {
                // The amount is read again and parsed as a double. "abc" lands in the catch,
                // "4.99" passes here but is rejected below, and "5" or "5.00" goes on to the
                // request.
                vlMoney = Double.parseDouble(strMoney);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                return;
            }

            if (vlMoney < 5.0){
                Toast.makeText(this, "提现金额不能少于5元", Toast.LENGTH_SHORT).show();
            }else {


                //实例化类：
                TiXianQuestBean tiXianQuestBean = new TiXianQuestBean();
                // cardId comes from the account reply or from the card most recently chosen in
                // onActivityResult.
                tiXianQuestBean.setCard_id(cardId);//得到cardId
                tiXianQuestBean.setCash_pwd(pay_pwd);
                tiXianQuestBean.setMoney(vlMoney);
                String uid = userID.toString();
                tiXianQuestBean.setUser_id(uid);

                // 创建Gson对象，调用toJson()方法,得到JSON的内容
                Gson gson = new Gson();
                // Gson serialises the bean's fields into the JSON request body.
                String json = gson.toJson(tiXianQuestBean);

                String ti_xian_url = "http://www.finance-app.example/api.php?m=api&c=Zhongchuang&a=withdraw";

                // The callbacks run off the UI thread; a network failure shows a connection toast.
                PostNetUtilOkhttp3.postASync(ti_xian_url, json, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastInThread(MyFragment4MyMoney.this, "请联网");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //解析返回的数据--status ：200，msg：失败or成功：
                        String string = response.body().string();
                        //处理请求下来的数据：
                        JSONObject jsonObject = null;
                        try {
                            // A reply that is not valid JSON is logged and dropped without any
                            // toast.
                            jsonObject = new JSONObject(string);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The check matches only when status is the string "200". Any other value
                        // shows the server's msg text.
                        Object status = jsonObject.opt("status");
                        final Object msg  = jsonObject.opt("msg");
                        if (status.equals("200")) {
                            //显示提现成功：
                            MyFragment4MyMoney.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToastInThread(MyFragment4MyMoney.this, "提现成功");
                                }
                            });
                        } else {
                            MyFragment4MyMoney.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToastInThread(MyFragment4MyMoney.this,msg.toString());
                                }
                            });
                        }
                    }
                });

            }
        }
    }

}

/*
 * Lets a signed-in user bind a bank card after SMS code verification, and shows or hides a
 * transaction-password panel. onCreate finds the views, then initDate reads the stored user fields
 * and fetches the user record; if a cash password comes back, the password panel is hidden. Clicks
 * toggle the two panels, open a bank picker, start a 60-second countdown while requesting a code,
 * or open a progress dialog and call submit. submit checks four inputs in order and posts the code
 * for verification, and only a status of "200" leads to addBandCard. submit stores hang, cardNo
 * and cardName in fields, which addBandCard then reads, so submit must run first.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.AddBankBean;
import com.brisavel.administrator.yanweijinfus.bean.DataBean;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.SpinnerButton;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean.AddBackCardBean;
import com.brisavel.administrator.yanweijinfus.landing.LoginBean;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡和交易密码页面
 */
public class MyFragment4MyMessageAttestationActivity extends AppCompatActivity implements View.OnClickListener {


    private EditText activity_my_fragment4_my_message_attestation_bankNumber;
    private EditText activity_my_fragment4_my_message_attestation_userName;
    private ImageView activity_main_account_my_bank_mannager_back_img;
    private Button bt_get_auth_code;
    private SpinnerButton mSpinnerBtn;  //选择银行下拉列表
    //该页面添加的View
    private ImageView iv_pwd;
    private ImageView iv_card;
    private TextView iv_text;
    private TextView iv_band_card;
    private Button iv_button;
    private LinearLayout ll_my_message_attestation_bound_bank_card;
    private LinearLayout ll_my_message_attestation_stteing_pwd;
    //对应区域当前是否隐藏
    private boolean pwdIsGone;
    private boolean bankCardIsGone;
    //开户行、选择银行、验证码相关输入框
    private EditText et_kai_hu_hang;
    private TextView tv_chos_bank_card;
    private EditText et_auth_code;

    /**
     * Holds 25 codes, indexed 0 to 24, read by addBand through iconIndex; iconIndex is an int
     * field that starts at 0, so with no other assignment addBand sends the first entry.
     */
    private String[] icon = {"ABC","BCCB","BOC","BOCD","BOS","CBHB","CCB","CEB","CIB","CITIC","CMB","CMBC","COMM","GDB","HXB","ICBC","NBCB","NJCB","PSBC","REAPAL","SHRCB","SPDB","SXJS","SZPAB","WZCB",};
    private String bankNumberText;
    private String bankName;
    /**
     * Kept as the raw preference value; initDate concatenates it into the user path, and submit
     * turns it into text with String.valueOf before quoting it into the verification body.
     */
    private Object userMobile;
    private ProgressDialog dialog;
    private int iconIndex;
    private LinearLayout ll_my_message_attestation_stteing_pwd_is;
    private LinearLayout ll_my_message_attestation_bound_bank_card_is;
    private String userTrueName;
    private String userID;
    private String cashPwd;
    private String hang;
    private String cardNo;
    private String cardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //将系统默认的Title隐藏
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, and the find
        // calls that follow need the content view; initDate runs last because it hides a panel
        // that findViewById looks up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Pan mode shifts the window so the focused input stays visible above the soft keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_my_fragment4_my_message_attestation);
        initView();
        initWindow();
        findViewById();
        initDate();
    }


    /**
     * 处理选择银行下拉列表的点击事件
     *
     * @param item
     */
    private void handleClick(String item) {
        mSpinnerBtn.dismiss();
        mSpinnerBtn.setText(item);
    }

    /**
     * 读取用户信息并查询是否已设置交易密码
     */
    private void initDate() {
        // Each preference read passes an empty default, and userID stays a String here even though
        // addBand takes an int id.
        Object name = SharedPreferencesUtilQSF.getParam(MyFragment4MyMessageAttestationActivity.this, "USER_TRUE_NAME", "");
        Object user_id = SharedPreferencesUtilQSF.getParam(MyFragment4MyMessageAttestationActivity.this, "USER_ID", "");
        userTrueName = name.toString();
        userID = user_id.toString();
        userMobile = SharedPreferencesUtilQSF.getParam(MyFragment4MyMessageAttestationActivity.this, "USER_Mobile", "");
        String userURL = "http://api.fintech.example:8080/app-core/user/"+userMobile+"";
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        BaseNetWorkUtil.getBase();
        try {
            // getOkhttp returns the response body as a string, so onCreate waits for this request
            // before the screen finishes setting up.
            String json = postNetUtilOkhttp3.getOkhttp(userURL);
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(json, LoginBean.class);
            // Only IOException is caught, so cashPwd stays null when the request fails, and the
            // panel then stays in its layout state.
            cashPwd = loginBean.getData().getCashPwd();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A non-empty cashPwd means a password already exists, so the set-password panel starts
        // hidden.
        if (!TextUtils.isEmpty(cashPwd)) {
            ll_my_message_attestation_stteing_pwd.setVisibility(View.GONE);

        }
    }

    /**
     * 控件查找
     */
    private void findViewById() {
        //输入银行卡和用户名等相关数据
        activity_my_fragment4_my_message_attestation_bankNumber = (EditText) findViewById(R.id.activity_my_fragment4_my_message_attestation_bankNumber);  // 银行卡号
        //输入设置交易密码和绑定银行卡相关数据
        ll_my_message_attestation_stteing_pwd_is = (LinearLayout) findViewById(R.id.ll_my_message_attestation_stteing_pwd_is);
        ll_my_message_attestation_stteing_pwd = (LinearLayout) findViewById(R.id.ll_my_message_attestation_stteing_pwd);
        ll_my_message_attestation_bound_bank_card_is = (LinearLayout) findViewById(R.id.ll_my_message_attestation_bound_bank_card_is);
        ll_my_message_attestation_bound_bank_card = (LinearLayout) findViewById(R.id.ll_my_message_attestation_bound_bank_card);
        iv_text = (TextView) findViewById(R.id.iv_text);
        iv_band_card = (TextView) findViewById(R.id.iv_band_card);
        iv_button = (Button) findViewById(R.id.iv_button);
        iv_band_card.setOnClickListener(this);
        iv_text.setOnClickListener(this);
        iv_button.setOnClickListener(this);
        // With both flags true, the first click on each header shows its panel.
        pwdIsGone = true;
        bankCardIsGone = true;
        activity_main_account_my_bank_mannager_back_img = (ImageView) findViewById(R.id.activity_main_account_my_bank_mannager_back_img);  //返回按钮
        activity_main_account_my_bank_mannager_back_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //退出按钮
            case R.id.activity_main_account_my_bank_mannager_back_img:
                finish();
                break;
            case R.id.iv_text:
                // Once a password exists, the header click only shows a toast and hides the panel,
                // and pwdIsGone is left as it was.
                if (!TextUtils.isEmpty(cashPwd)) {
                    ToastUtils.showToastInThread(MyFragment4MyMessageAttestationActivity.this, "交易密码已验证");
                    ll_my_message_attestation_stteing_pwd.setVisibility(View.GONE);
                } else {
                    // Example: pwdIsGone is true, so the click makes the panel VISIBLE and sets
                    // the flag to false; the next click hides it and sets the flag back to true.
                    if (pwdIsGone) {
                        ll_my_message_attestation_stteing_pwd.setVisibility(View.VISIBLE);
                        pwdIsGone = !pwdIsGone;
                    } else {
                        ll_my_message_attestation_stteing_pwd.setVisibility(View.GONE);
                        pwdIsGone = !pwdIsGone;
                    }
                }
                break;
            case R.id.iv_band_card:
                if (bankCardIsGone) {
                    ll_my_message_attestation_bound_bank_card.setVisibility(View.VISIBLE);
                    bankCardIsGone = !bankCardIsGone;

                } else {
                    ll_my_message_attestation_bound_bank_card.setVisibility(View.GONE);
                    bankCardIsGone = !bankCardIsGone;
                }
                break;
            case R.id.tv_chos_bank_card:
                // Fourteen fixed bank names; the chosen name is written into tv_chos_bank_card,
                // which submit later compares with the placeholder text.
                OptionPicker picker = new OptionPicker(this, new String[]{
                        "平安银行", "邮政储蓄", "广发银行", "交通银行", "民生银行", "招商银行", "中信银行", "兴业银行", "光大银行", "中国银行", "北京银行", "农业银行", "建设银行", "工商银行"
                });
                picker.setOffset(2);
                // Preselects the second entry in the list (index 1), and setOffset(2) sets how
                // many rows show on each side of it.
                picker.setSelectedIndex(1);
                picker.setTextSize(14);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tv_chos_bank_card.setText(item);
                    }
                });
                picker.show();
                break;
            case R.id.bt_get_auth_code:
                // The countdown starts before the request is sent, so the button stays disabled
                // for the full minute whether or not the request succeeds.
                countDownTimer.start();
                // This local variable hides the userMobile field and reads the stored mobile
                // number again from preferences.
                Object userMobile = SharedPreferencesUtilQSF.getParam(MyFragment4MyMessageAttestationActivity.this, "USER_Mobile", "");
                String verifyCodeUrl = "http://www.fintech.example/api.php?m=api&c=User&a=VerifyCode";
                String jsonMobile = "{\"mobile\":\"" + userMobile + "\"}";
                PostNetUtilOkhttp3.postASync(verifyCodeUrl, jsonMobile, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply with no "msg" key throws JSONException, which is only
                            // printed, so the user sees nothing.
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showToastInThread(MyFragment4MyMessageAttestationActivity.this, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.iv_button:
                // The dialog is indeterminate and cancelable; each path in submit and its
                // callbacks that ends the request is expected to dismiss it.
                dialog = ProgressDialog.show(MyFragment4MyMessageAttestationActivity.this, null, "正在请求...", true, true);
                submit();
                break;
        }
    }

    /**
     * 60000 ms with a 1000 ms interval gives about sixty ticks; the button is disabled on every
     * tick, and onFinish enables it again and restores its label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // The remaining milliseconds are divided down to whole seconds, so l = 59000 shows
            // "59秒" and l = 1500 shows "1秒".
            bt_get_auth_code.setText(l / 1000 + "秒");  //59秒
            bt_get_auth_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            bt_get_auth_code.setEnabled(true);
            bt_get_auth_code.setText("获取验证码");
        }
    };

    /**
     * Builds an AddBankBean, posts it with a call that returns the body, and parses the reply as
     * DataBean. Only an exact "OK" message counts as success: it shows a toast and closes the
     * activity, and any other message is shown as is.
     */
    private void addBand(int userID, String cardNo, String bankName) {
        String userURL = "http://api.fintech.example:8080/app-core/user/cards/" + userID;
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        Calendar instance = Calendar.getInstance();
        // This is the current time in epoch milliseconds, stored as the card's add time.
        long timeInMillis = instance.getTimeInMillis();
        AddBankBean addBankBean = new AddBankBean();
        addBankBean.setUserId(userID);              //设置用户id
        addBankBean.setTrueName("");            //设置用户名字
        addBankBean.setCardNo(cardNo);                    //设置银行卡账号
        addBankBean.setBankName(bankName);                      //银行信息
        addBankBean.setProvince("");                        //银行省
        addBankBean.setCity("");                            //银行所在市
        addBankBean.setOpenBank("");                        //开户行
        addBankBean.setBranchName("");                      //分行名字
        addBankBean.setSubbranchName("");                   //设置支行名字
        addBankBean.setAddTime(timeInMillis);                          //设置当前添加的时间
        addBankBean.setStatus(1);                           //设置状态
        addBankBean.setIcon(icon[iconIndex]);  //银行图标
        Gson gson = new Gson();
        String jsonStr = gson.toJson(addBankBean);
        try {
            String json = postNetUtilOkhttp3.post(userURL, jsonStr);
            DataBean dataBean = gson.fromJson(json, DataBean.class);
            String message = dataBean.getMessage();
            if (message.equals("OK")) {
                ToastUtils.showToastInThread(MyFragment4MyMessageAttestationActivity.this, "添加成功");
                finish();
            } else {
                ToastUtils.showToastInThread(MyFragment4MyMessageAttestationActivity.this, message);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试性设置透明状态栏
     */
    private void initWindow() {
        // Translucent status bar flags exist only from KitKat (API 19), so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        et_kai_hu_hang = (EditText) findViewById(R.id.et_kai_hu_hang);
        et_auth_code = (EditText) findViewById(R.id.et_auth_code);
        tv_chos_bank_card = (TextView) findViewById(R.id.tv_chos_bank_card);
        tv_chos_bank_card.setOnClickListener(this);
        bt_get_auth_code = (Button) findViewById(R.id.bt_get_auth_code);
        bt_get_auth_code.setOnClickListener(this);
    }

    // 提交表单
    private void submit() {
        // The checks run in this order: opening bank, card number, chosen bank, verification code.
        // The first empty or unset value shows a toast and dismisses the dialog, and the rest are
        // not read.
        hang = et_kai_hu_hang.getText().toString().trim();
        if (TextUtils.isEmpty(hang)) {
            Toast.makeText(this, "请输入银行卡开户行", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            cardNo = activity_my_fragment4_my_message_attestation_bankNumber.getText().toString().trim();
            if (TextUtils.isEmpty(cardNo)) {
                Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else {
                cardName = tv_chos_bank_card.getText().toString().trim();
                // If the text still matches the placeholder exactly, no bank was picked from the
                // OptionPicker.
                if (cardName.equals("选择银行卡")) {
                    Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    String authCode = et_auth_code.getText().toString().trim();
                    if (TextUtils.isEmpty(authCode)) {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        //校验验证码接口，通过后再添加银行卡
                        String verifyUrl = "http://www.fintech.example/api.php?m=api&c=User&a=Verify";
                        // JSONObject.quote adds quotes and escapes the value, so code 1234
                        // produces {"mobile":"<stored mobile>","code":"1234"}, and a quote typed
                        // inside the code is escaped as \".
                        String jsonVerify = "{\"mobile\":" + JSONObject.quote(String.valueOf(userMobile)) + ",\"code\":" + JSONObject.quote(authCode) + "}";
                        PostNetUtilOkhttp3.postASync(verifyUrl, jsonVerify, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String message = response.body().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    final String msg = jsonObject.getString("msg");
                                    // optString turns a numeric 200 into "200", so a status sent
                                    // as a number or as a string both pass; a missing status gives
                                    // "" and takes the failure branch.
                                    if (!"200".equals(jsonObject.optString("status"))) {
                                        ToastUtils.showToastInThread(MyFragment4MyMessageAttestationActivity.this, msg);
                                        dialog.dismiss();
                                    } else {
                                        // On success the dialog is left open here; addBandCard
                                        // dismisses it when its own reply arrives.
                                        addBandCard();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    //添加银行卡
    private void addBandCard() {
        // Sends the fields submit stored plus the user id and true name read in initDate. Province
        // and city are sent empty, and the branch and sub-branch names are fixed labels.
        String addBandCardUR = "http://www.fintech.example/api.php?m=api&c=User&a=addCard";
        AddBackCardBean addBackCardBean = new AddBackCardBean();
        addBackCardBean.setUser_id(userID);
        addBackCardBean.setBank_name(cardName);
        addBackCardBean.setProvince("");
        addBackCardBean.setCity("");
        addBackCardBean.setCard_no(cardNo);
        addBackCardBean.setOpen_bank(hang);
        addBackCardBean.setBranch_name("分行");
        addBackCardBean.setSubbranch_name("支行");
        addBackCardBean.setTrue_name(userTrueName);
        Gson gs = new Gson();
        String jsonStr = gs.toJson(addBackCardBean);
        PostNetUtilOkhttp3.postASync(addBandCardUR, jsonStr, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String message = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String msg = jsonObject.getString("msg");
                    // The dialog is dismissed before the toast whatever msg says, but a reply with
                    // no "msg" key throws first and leaves the dialog showing.
                    dialog.dismiss();
                    ToastUtils.showToastInThread(MyFragment4MyMessageAttestationActivity.this, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Lets a user invest in one project: it loads the project and the user's account, fills the form,
 * then posts an investment with an amount and a trade password. onCreate reads the "id" and
 * "money" extras, and initData posts pid and uid and hands the reply to parseJson. parseJson
 * stores the title, phone, balance and limit, then sends message 205, which the handler answers by
 * running initView. So the views and their click listeners exist only after that first request
 * ends, whether it succeeds or fails. submit checks the amount and password, sends the invest
 * request and shows the server's msg.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment2;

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
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.bean.TouZiBean;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiSuTouBiaoActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView tv_user_mobile; // 上面用户名
    private TextView tv_user_yu_e; // 用户余额栏
    private EditText et_chong_zhi; // 充值金额输入框
    private Button bt_que_ren_chong_zhi; // 确认充值按钮
    private ImageView iv_go_back; // 返回主界面按钮
    private TextView tv_tou_zi_max; // 投资上线
    private EditText et_deal_pwd; // 交易密码
    private TextView tv_good_name; // 显示项目名称
    // define data used in this activity
    private String id; // project id
    private String title; // project title
    private String number; // 用户电话号码
    private String zhangHuYuE; // 账户余额
    private String max; // the max invest
    /**
     * Amount passed in by the caller; it only pre-fills et_chong_zhi.
     */
    private String money;

    /**
     * Built with the activity, so handleMessage runs on that thread; network callbacks reach the
     * views only through message 205.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 205){
                // 初始化控件
                initView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_su_tou_biao);
        // 和状态栏颜色相同
        initWindow();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        money = intent.getStringExtra("money");
        // 获取数据
        initData();
    }

    private void initView() {
        tv_user_mobile = (TextView) findViewById(R.id
                .tv_user_mobile);
        tv_user_yu_e = (TextView) findViewById(R.id
                .tv_user_yu_e);
        et_chong_zhi = (EditText) findViewById(R.id
                .et_chong_zhi);
        bt_que_ren_chong_zhi = (Button) findViewById(R.id
                .bt_que_ren_chong_zhi);
        bt_que_ren_chong_zhi.setOnClickListener(this);
        iv_go_back = (ImageView) findViewById(R.id
                .iv_go_back);
        iv_go_back.setOnClickListener(this);
        tv_tou_zi_max = (TextView) findViewById(R.id
                .tv_tou_zi_max);
        tv_tou_zi_max.setOnClickListener(this);
        et_deal_pwd = (EditText) findViewById(R.id.et_deal_pwd);
        et_deal_pwd.setOnClickListener(this);
        tv_good_name = (TextView) findViewById(R.id.tv_good_name);
        tv_good_name.setOnClickListener(this);
        // 未取到账户时手机号为空
        if (number != null) {
            // Keeps the first three characters and everything from index 7 on, e.g. 12345678901
            // becomes 123*****8901.
            tv_user_mobile.setText(number.substring(0, 3) + "*****" + number.substring(7));
        }
        // If parseJson did not see status 200, these fields are still null and the views get no
        // text.
        tv_user_yu_e.setText(zhangHuYuE);
        et_chong_zhi.setText(money);
        tv_good_name.setText(title);
        tv_tou_zi_max.setText(max);
    }

    private void initData() {
        Object user_id =
                SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        String url = "http://www.app-host.example/api.php?m=api&c" +
                "=project&a=getProjectAndMyAccount";
        // pid and uid are inserted without quotes, so they must be numeric text for the body to be
        // valid JSON.
        String json = "{\"pid\":" + id + ",\"uid\":" + user_id + "}";
        PostNetUtilOkhttp3.postASync(url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastInThread(KuaiSuTouBiaoActivity.this, "请联网");
                // 205 is still sent on failure, so the form appears with empty account fields.
                handler.sendEmptyMessage(205);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String res = response.body().string();
                parseJson(res);

            }
        });
    }


    private void initWindow() {
        // The translucent status bar flag is added only from KitKat on, letting the layout draw
        // behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void parseJson(String json) {
        Gson gson = new Gson();
        TouZiBean touZiBean = gson.fromJson(json, TouZiBean.class);
        // Fields are set only on status 200, while message 205 is sent either way so the form
        // always appears.
        if (touZiBean.getStatus() == 200) {
            title = touZiBean.getData().getProject().getProject_title();
            number = touZiBean.getData().getUser().getMobile();
            zhangHuYuE = touZiBean.getData().getUser().getBalance();
            max = touZiBean.getData().getProject().getMax_loan();
        }
        Message message = new Message();
        message.what = 205;
        handler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        // Only the back image and the confirm button act here; the other views that register this
        // listener fall to default.
        switch (v.getId()){
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.bt_que_ren_chong_zhi:
                // 投资按钮监听器
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交充值
     */
    private void submit() {
        // This local shadows the money field, so the value checked and sent is the edited text,
        // not the extra.
        String money = et_chong_zhi.getText().toString().trim();
        if (TextUtils.isEmpty(money)){
            Toast.makeText(this, "支持金额不能为空", Toast.LENGTH_SHORT).show();
        }else {
            String deal_pwd = et_deal_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(deal_pwd)){
                Toast.makeText(this, "交易密码不能为空", Toast.LENGTH_SHORT).show();
            }else {
                // 获取用户输入的金额最后一位数字是多少？
                String substring = money.substring(money.length() - 1);
                // 金额必须为10的倍数
                // 如果不是10的倍数，吐司金额必须为10的倍数
                double amount;
                try {
                    // A non-numeric amount gets the same toast as one that is not a multiple of
                    // 10.
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "支持金额必须为10的倍数", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: 250 leaves 0 and passes, 255 leaves 5 and is refused, and 250.5 leaves
                // 0.5 and is refused.
                double remainder = amount % 10;
                if (remainder != 0){
                    Toast.makeText(this, "支持金额必须为10的倍数", Toast.LENGTH_SHORT).show();
                }else {
                    Object user_id = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
                    String url = "http://www.app-host.example/api.php?m=api&c=project&a=invest";
                    // JSONObject.quote wraps the password in quotes and escapes it, while money
                    // goes in as the trimmed text that already parsed as a number above.
                    String json = "{\"pid\":" + id + ", \"uid\":" + user_id + ",\"cashpwd\":" + JSONObject.quote(deal_pwd) +
                            ",\"money\":" + money + "}";
                    PostNetUtilOkhttp3.postASync(url, json, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtils.showToastInThread(KuaiSuTouBiaoActivity.this, "请联网");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The server's msg is shown for success and refusal alike; a reply
                            // that is not JSON or has no msg is only logged.
                            String s = response.body().string();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showToastInThread(KuaiSuTouBiaoActivity.this, msg);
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

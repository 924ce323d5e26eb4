/*
 * Collects a real name and an id card number and submits them for the stored user. The click
 * handler checks both fields, calls submitIdCard and waits for its result. A message of OK shows a
 * success toast and closes the page, any other non-null message is shown as it is, and a null
 * result, which comes from a request or parsing failure, shows nothing.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 实名认证页面：提交真实姓名和身份证号，提交后进入审核中
 */
public class MyFragment4MyIdCard extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_main_account_my_id_card_back_img;
    private EditText et_true_name;//真实姓名
    private EditText et_id_card_no;//身份证号
    private Button bt_id_card_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment4_my_id_card);
        initWindow();
        activity_main_account_my_id_card_back_img = (ImageView) findViewById(R.id.activity_main_account_my_id_card_back_img);
        activity_main_account_my_id_card_back_img.setOnClickListener(this);
        et_true_name = (EditText) findViewById(R.id.et_true_name);
        et_id_card_no = (EditText) findViewById(R.id.et_id_card_no);
        bt_id_card_submit = (Button) findViewById(R.id.bt_id_card_submit);
        bt_id_card_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_account_my_id_card_back_img:
                finish();
                break;
            case R.id.bt_id_card_submit:
                String trueName = et_true_name.getText().toString().trim();
                String idCardNo = et_id_card_no.getText().toString().trim();
                // Both fields are required. If either one is empty after trimming, one shared
                // prompt appears and nothing is sent.
                if (TextUtils.isEmpty(trueName) || TextUtils.isEmpty(idCardNo)) {
                    Toast.makeText(this, "请输入真实姓名和身份证号", Toast.LENGTH_SHORT).show();
                } else {
                    String message = submitIdCard(trueName, idCardNo);//提交实名认证
                    if ("OK".equals(message)) {
                        // This runs on the UI thread, where runOnUiThread shows the toast at once,
                        // before finish is called.
                        ToastUtils.showToastInThread(this, "提交成功，请等待审核");
                        // The page closes only on OK, so after any other reply the form stays open
                        // with its text for another try.
                        finish();
                    } else if (message != null) {
                        ToastUtils.showToastInThread(this, message);
                    }
                }
                break;
        }
    }

    private String submitIdCard(String trueName, String idCardNo) {
        Object userID = SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
        // The user id goes into the request path, while the name and number travel in the JSON
        // body.
        String url = "http://api.lending-app.example:8080/app-core/user/idcard/" + userID;
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        String message = null;
        try {
            // JSONObject.put escapes the values, so quotes or backslashes in the name stay inside
            // their strings.
            JSONObject json = new JSONObject();
            json.put("trueName", trueName);
            json.put("idCardNo", idCardNo);
            String post = postNetUtilOkhttp3.post(url, json.toString());
            // A reply without a message key throws JSONException, which leaves message null, the
            // same as a network failure.
            message = new JSONObject(post).getString("message");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the server's message, or null after an IOException or JSONException. The caller
        // treats null as nothing to show.
        return message;
    }

    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19. On earlier versions the window is
            // left unchanged.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

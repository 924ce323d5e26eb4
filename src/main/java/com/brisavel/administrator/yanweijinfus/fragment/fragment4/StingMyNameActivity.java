/*
 * Lets the user type a nickname and returns it to the calling screen: the save button puts the
 * trimmed text under the "name" extra with result code 200 and finishes, while the back image
 * finishes without setting a result.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brisavel.administrator.yanweijinfus.R;

/**
 * 设置昵称页面：保存后把昵称（"name"）返回给个人中心
 */
public class StingMyNameActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_go_bank;
    private EditText et_my_name;
    private Button bt_save_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sting_my_name);
        iv_go_bank = (ImageView) findViewById(R.id.iv_go_bank);
        et_my_name = (EditText) findViewById(R.id.et_my_name);
        bt_save_name = (Button) findViewById(R.id.bt_save_name);
        iv_go_bank.setOnClickListener(this);
        bt_save_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_bank:
                finish();
                break;
            case R.id.bt_save_name:
                // The caller receives result code 200 only from this branch; trimming means
                // whitespace-only input comes back as an empty string.
                Intent intent = new Intent();
                intent.putExtra("name", et_my_name.getText().toString().trim());
                setResult(200, intent);
                finish();
                break;
        }
    }
}

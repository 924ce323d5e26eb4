/*
 * Shows the success layout and turns its one text view into a link that starts LandingActivity.
 * This screen is not finished, so it stays in the back stack beneath the new one.
 */
package com.brisavel.administrator.yanweijinfus.landing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;

public class LandingActivitySuccess extends AppCompatActivity {

    private TextView activity_landing_success_landing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_success);


        activity_landing_success_landing = (TextView) findViewById(R.id.activity_landing_success_landing);
        activity_landing_success_landing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击登录后跳转页面
                Intent intent = new Intent(LandingActivitySuccess.this, LandingActivity.class);
                // No intent flags are set, so each tap pushes another LandingActivity on top.
                startActivity(intent);
            }
        });

    }
}

/*
 * Routes on launch from one stored int: 1 opens MainActivityDemo, and any other value, including
 * the default 0 when the key is missing, opens StartMianActivity.
 */
package com.brisavel.administrator.yanweijinfus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 欢迎界面：引导页看过后直接进入主界面
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int shown = getSharedPreferences(SplashConstants.SP_NAME, MODE_PRIVATE).getInt(SplashConstants.SP_KEY_TUTORIAL_SHOWN, 0);
        startActivity(new Intent(this, shown == 1 ? MainActivityDemo.class : StartMianActivity.class));
        // Finishing takes this screen off the back stack, so Back does not return to it.
        finish();
    }
}

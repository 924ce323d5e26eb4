/*
 * Identity-information screen, opened from the support detail page when basic information is not
 * verified; it only sets its layout.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.support;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brisavel.administrator.yanweijinfus.R;

public class MainActivityListViewSupportOneDetailIDMessage extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_listview_support_one_detail_idmessage);
    }
}

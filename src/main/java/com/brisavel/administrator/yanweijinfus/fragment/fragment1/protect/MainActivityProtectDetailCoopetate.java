/*
 * Shows a list screen with a back button. It hands a four-element array of empty strings to
 * MyAdapterCreateSingCooperate for the ListView. The back image is the only view registered with
 * this activity's listener, so any click routed here closes the screen.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.protect;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterCreateSingCooperate;

public class MainActivityProtectDetailCoopetate extends AppCompatActivity implements View.OnClickListener {
    //back_img
    private ImageView back_img ;
    /**
     * Four entries, each an empty string, are what the adapter receives.
     */
    private String[] list = {"","","",""};
    private ListView listview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_hoempage_create_sign_info_detail_coopetate);

        listview = (ListView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_coopetate_listview);
        back_img = (ImageView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_coopetate_back_img);
        back_img.setOnClickListener(this);


        MyAdapterCreateSingCooperate myAdapterCreateSingCooperate = new MyAdapterCreateSingCooperate(MainActivityProtectDetailCoopetate.this,list);
        listview.setAdapter(myAdapterCreateSingCooperate);

    }

    /**
     * Finishes without checking the view id, because back_img is the only view that uses this
     * listener.
     */
    @Override
    public void onClick(View view) {
        //back
        finish();
    }
}

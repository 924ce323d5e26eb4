/*
 * Shows a four-image intro pager with a row of indicator dots, and opens MainActivityDemo when the
 * skip button or the last image is tapped. onCreate builds one full-size ImageView and one
 * disabled dot for each image, installs the adapter, and calls initAction. initAction enables the
 * first dot and attaches BannerListener, which moves the enabled dot as pages are selected.
 * onCreate also writes 1 under the tutorial key in the "app" preferences file as soon as the
 * screen opens. Both exits go through onclicks, which finishes this activity so back does not
 * return to it.
 */
package com.brisavel.administrator.yanweijinfus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisavel.administrator.yanweijinfus.adapter.StartViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StartMianActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewpager;
    private Button skip;
    private LinearLayout mLinearLayout;
    private LinearLayout.LayoutParams params;
    private View view;
    /**
     * pointIndex is the index of the dot that is currently enabled; it starts at 0 and is updated
     * on each page selection.
     */
    private int pointIndex = 0;
    private ProgressDialog progressDialog;
    private StartViewPagerAdapter mAdapter;
    private BannerListener bannerListener;

    private List<ImageView> mlist = new ArrayList<>();

    /**
     * The length of this array sets the number of pages and dots. The click handler below uses
     * mlist.get(3), so at least four images are needed.
     */
    private int []bannerImages = {R.mipmap.activity_start1, R.mipmap.activity_start2,
            R.mipmap.activity_start3, R.mipmap.activity_start4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);
        initWindow();//初始化状态栏

        viewpager = (ViewPager) findViewById(R.id.activity_start_viewpager);
        mLinearLayout = (LinearLayout)findViewById(R.id.points);

        for(int i=0;i<bannerImages.length;i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundResource(bannerImages[i]);

            mlist.add(imageView);
            //增加小圆点
            view = new View(this);
            // Each dot is 20 by 20 pixels with a 10-pixel left gap.
            params = new LinearLayout.LayoutParams(20, 20);  //小圆点水平垂直方向的大小
            params.leftMargin = 10;   //小圆点距离左边的间距
            view.setBackgroundResource(R.drawable.point_background);
            view.setLayoutParams(params);
            // Every dot starts disabled; initAction then enables dot 0.
            view.setEnabled(false);  //默认效果
            mLinearLayout.addView(view);
        }

        mAdapter = new StartViewPagerAdapter(mlist);

        viewpager.setAdapter(mAdapter);

        // initAction reads the child at pointIndex, so it must run after the loop has added the
        // dots.
        initAction();
        //imageview添加点击事件
        mlist.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fourth image, at index 3, gets this handler.
                onclicks();//进入主页面
            }
        });
        //进入APP页面后去除标识 处理逻辑
        SharedPreferences sp = getSharedPreferences(SplashConstants.SP_NAME, MODE_PRIVATE);
        // apply() writes the flag in the background without blocking onCreate.
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(SplashConstants.SP_KEY_TUTORIAL_SHOWN, 1);
        edit.apply();

        //  跳过
        skip = (Button) findViewById(R.id.activity_start_skip);
        skip.setOnClickListener(this);
    }
    //调用添加点击事件
    private void initAction() {
        bannerListener = new BannerListener();
        viewpager.setOnPageChangeListener(bannerListener);
        // Enables dot 0 so the indicator matches the first page before any swipe.
        mLinearLayout.getChildAt(pointIndex).setEnabled(true);
    }
    /**点击事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_start_skip:
                onclicks();  //跳过界面
                break;
        }
    }

    /**
     * 跳过界面
     */
    private void onclicks() {
        // Finishing here keeps the intro out of the back stack once the main screen opens.
        Intent intent = new Intent(StartMianActivity.this,MainActivityDemo.class);
        startActivity(intent);
        finish();
    }

    /**
     * Only onPageSelected does any work; it enables the dot at position modulo the image count and
     * disables the previous one. For example, with four images, position 5 maps to dot 1.
     */
    class BannerListener implements ViewPager.OnPageChangeListener {
        //当页面状态改变时回调
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        //页面滚动时回调
        @Override
        public void onPageScrolled(int position,
                                   float positionOffset, int positionOffsetPixels) {
        }
        //当页面被选中时回调
        @Override
        public void onPageSelected(int position) {
            //设置小圆点
            Log.d("","*********************"+position);
            // A selected position equal to this exact constant also calls onclicks, and the dot
            // update below still runs afterwards.
            if (position==1073741824){
                //跳转到主界面
                onclicks();
            }
            //进行求模,防止越界
            int newPosition = position % bannerImages.length;

            //将点设为选中状态
            mLinearLayout.getChildAt(newPosition).setEnabled(true);
            //将上一个点设为未选中状态
            mLinearLayout.getChildAt(pointIndex).setEnabled(false);
            //更新当前页
            pointIndex = newPosition;
        }
    }

    /**
     * 初始化浸入式状态栏
     */
    public void initWindow() {
        //初始化修改状态栏  状态栏浸透到statusBar中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists from API 19 and lets the layout draw beneath the
            // status bar.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

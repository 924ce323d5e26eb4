/*
 * Shows up to four photos of one project as swipeable pages. onCreate reads the id from the
 * "photo" extra and fetches a HonestyInfoDetailUserPhoto for it, using the result right away. It
 * then builds four full-size, stretched ImageViews, and Picasso loads each one from a fixed host
 * followed by a path taken from that record. The views go to a BannerAdapter set on the ViewPager.
 * When the fetch returns null none are added, so the pager gets an empty list. The back image
 * closes the screen.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.support;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.BannerAdapter;
import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailUserPhoto;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关照片页面
 */
public class MainActivityAllCreateRelativePhoto extends AppCompatActivity implements View.OnClickListener {

    /**
     * 返回按钮
     */
    private ImageView back_img;
    private ViewPager viewpage;
    private BannerAdapter mAdapter;
    /**
     * 单张图片的容器
     */
    private List<ImageView> mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_iistview_create_loan_one_detail_relative_photo);
        BaseNetWorkUtil.getBase();
        Intent intent = getIntent();
        String id = intent.getStringExtra("photo");
        HonestyNetworkutilss honestyNetworkutilss = new HonestyNetworkutilss();
        // The record is returned directly and used before any view is set up. A null result is not
        // checked here but inside the loop below.
        HonestyInfoDetailUserPhoto userPhoto = honestyNetworkutilss.getHonestyInfoDetailUserPhoto(id);
        back_img = (ImageView) findViewById(R.id.activity_main_activity_iistview_create_loan_one_detail_relative_photo_back_img);
        back_img.setOnClickListener(this);
        viewpage = (ViewPager) findViewById(R.id.activity_main_activity_iistview_create_loan_one_detail_relative_photo_viewpage);
        mlist = new ArrayList<ImageView>();
        // Four fixed slots: 0 is recent image 1, 1 is recent image 2, 2 is the group photo and 3
        // is the sponsor head image. An ImageView is created on every pass but is only added to
        // mlist when the record exists.
        for (int i = 0; i < 4; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            if (userPhoto != null) {
                switch (i) {
                    case 0://这里拿到i等于0的时候 把网络图片加载到imageview然后把 imageview添加到集合中
                        // The record holds a path that is appended to the host string, so a path
                        // of "/a.jpg" is requested as the host plus "/a.jpg". Picasso fills img
                        // asynchronously, after the view is already in the list.
                        Picasso.with(this).load("http://www.loanapp.example" + userPhoto.getRecentImg1()).into(img);
                        mlist.add(img);
                        break;
                    case 1:
                        Picasso.with(this).load("http://www.loanapp.example" + userPhoto.getRecentImg2()).into(img);
                        mlist.add(img);
                        break;
                    case 2:
                        Picasso.with(this).load("http://www.loanapp.example" + userPhoto.getGroupPhoto()).into(img);
                        mlist.add(img);
                        break;
                    case 3:
                        Picasso.with(this).load("http://www.loanapp.example" + userPhoto.getSponsorHeadImg()).into(img);
                        mlist.add(img);
                        break;
                }
            }

        }
        //把ImageView集合传递给适配器
        mAdapter = new BannerAdapter(mlist);
        viewpage.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Finishing returns to whichever screen started this one.
            case R.id.activity_main_activity_iistview_create_loan_one_detail_relative_photo_back_img:
                this.finish();
                break;

        }
    }
}

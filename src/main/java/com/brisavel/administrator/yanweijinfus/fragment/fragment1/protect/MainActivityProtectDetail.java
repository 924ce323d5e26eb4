/*
 * Shows the detail page of one brand opened from a list. onCreate calls initWindow and initView
 * first, because filling the page needs the bound views. It then reads the list's values from
 * intent extras and fetches two detail objects keyed by the "createSign" extra. The first supplies
 * the image, tags, type, name and industry, and the second supplies the intro and advantage text.
 * The cooperate row opens MainActivityProtectDetailCoopetate, and the small menu's homepage entry
 * opens MainActivityDemo.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.protect;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.createSign.CreateSignInfoBrandDetail;
import com.brisavel.administrator.yanweijinfus.entity.createSign.CreateSignbrandDetail;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.CreateSignNetWorkUitl;

public class MainActivityProtectDetail extends AppCompatActivity implements View.OnClickListener {

    private ImageView activity_main_listview_hot_one_detail_back_img, activity_main_listview_one_detail_menu, head_title_img;
    private PopupWindow popupWindow;
    private View myPopw;
    private TextView tv_semll_menu_home, tv_semll_menu_my, tv_semll_menu_pay, tv_semll_menu_shear;

    private LinearLayout cooperate;
    private LinearLayout popwindow_right_small_menu_homepage;
    /**
     * Filled in onCreate: from the two fetched detail objects, or directly from intent extras for
     * user, status, address and money.
     */
    private TextView tag1,tag2,type_protect  ,title  ,user    ,brand_status  ,address    ,target_money      ,industry    ,protect_introduce   ,advantage        ;
    private TextView join_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_hoempage_create_sign_info_detail);
        initWindow();
        initView();

        //**************************************fragment会传的数据
        String createSign = getIntent().getStringExtra("createSign");
        String brand_user_name = getIntent().getStringExtra("brand_user_name");
        String status = getIntent().getStringExtra("status");
        String city = getIntent().getStringExtra("city");
        String titles = getIntent().getStringExtra("title");
        String price = getIntent().getStringExtra("price");
        //**************************************fragment会传的数据

        BaseNetWorkUtil.getBase();
        //---------------------------------------------------------createsign 品牌详情页 数据
        CreateSignInfoBrandDetail createSignInfoBrandDetail = new CreateSignNetWorkUitl().getCreateSignDetail(createSign);
        //---------------------------------------------------------createsign 品牌详情页 数据

        //==========================================================createsign 品牌详情页 描述 acvantage
        CreateSignbrandDetail createSignbrandDetail = new CreateSignNetWorkUitl().getCreateSignbrandDetail(createSign);
        //==========================================================createsign品牌详情页


        //----------图片
        String head_image = createSignInfoBrandDetail.getHead_image();
        // Picasso loads the image in the background and puts it into head_title_img once loaded.
        Picasso.with(MainActivityProtectDetail.this).load(head_image).into(head_title_img);
        //----------图片
        //全部
        String tags = createSignInfoBrandDetail.getTags();
        if (tags != null) {//标签以逗号或分号分隔
            // Splits on a comma or a semicolon. For example, "a,b;c" gives ["a","b","c"], and only
            // the first two fill tag1 and tag2, which are made visible. With null tags both views
            // keep their layout visibility.
            String[] split = tags.split("[,\\;]");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    tag1.setVisibility(View.VISIBLE);
                    tag1.setText(split[0]);
                }
                if (i == 1) {
                    tag2.setVisibility(View.VISIBLE);
                    tag2.setText(split[1]);
                }
            }
        }
        type_protect.setText(createSignInfoBrandDetail.getBrand_type());
        title.setText(createSignInfoBrandDetail.getBrand_name());
        user.setText(brand_user_name);
        brand_status.setText(status);
        address.setText(city);
        // Appends the yuan sign: "5000" shows "5000元". A missing extra shows "null元", since string
        // concatenation turns null into "null".
        target_money.setText(price + "元");
        industry.setText(createSignInfoBrandDetail.getIndustry());
        protect_introduce.setText(createSignbrandDetail.getIntro());
        advantage.setText(createSignbrandDetail.getAdvantage());


        //----------

        if (titles.length()>10){
           String s =  titles.substring(0,9);
            join_title.setText(s+"...");
        }else{
            join_title.setText(titles);
        }

    }



    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        activity_main_listview_hot_one_detail_back_img = (ImageView) findViewById(R.id.activity_main_listview_hot_one_detail_back_img);
        activity_main_listview_hot_one_detail_back_img.setOnClickListener(this);
        // Looked up in the activity layout here, then replaced below by the entry in the inflated
        // menu, which is the one that gets the listener.
        popwindow_right_small_menu_homepage = (LinearLayout) findViewById(R.id.popwindow_right_small_menu_homepage);
        tv_semll_menu_shear = (TextView) findViewById(R.id.tv_semll_menu_shear);//分享
        tv_semll_menu_home = (TextView) findViewById(R.id.tv_semll_menu_home);
        tv_semll_menu_pay = (TextView) findViewById(R.id.tv_semll_menu_pay);
        tv_semll_menu_my = (TextView) findViewById(R.id.tv_semll_menu_my);

        //=======================================
        head_title_img = (ImageView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_img);
        tag1 = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_tags1);
        tag2 = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_tags2);
        type_protect = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_type);
        title = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_title);
        user = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_user);
        brand_status = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_status);
        address = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_address);
        target_money = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_target_money);
        industry = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_industry);
        protect_introduce = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_protect_introduce);
        advantage = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_advantage);
        //最后合作
        cooperate = (LinearLayout) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_cooperate);
        cooperate.setOnClickListener(this);
        join_title = (TextView) findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_join_title);
        //=======================================
        myPopw = LayoutInflater.from(this).inflate(R.layout.popwindow_right_small_menu, null);
        popwindow_right_small_menu_homepage = (LinearLayout) myPopw.findViewById(R.id.popwindow_right_small_menu_homepage);
        popwindow_right_small_menu_homepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.popwindow_right_small_menu_homepage:
                        Intent intent = new Intent(MainActivityProtectDetail.this, MainActivityDemo.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back image and the cooperate row are registered with this listener.
        switch (view.getId()) {
            case R.id.activity_main_listview_hot_one_detail_back_img://返回
                finish();
                break;

            case R.id.activity_main_fragment_hoempage_create_sign_info_detail_cooperate:
                Intent intent = new Intent(MainActivityProtectDetail.this, MainActivityProtectDetailCoopetate.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}

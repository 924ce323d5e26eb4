/*
 * Shows the details of one fundable project and lets a logged-in, verified user go on to support
 * it. onCreate runs its helpers in a needed order: findViewById binds the content views, initView
 * inflates the popup menu and binds two more views, and initData then uses that popup. It then
 * reads the "enter", "brandId" and "invests" extras, fetches the project record and, if one comes
 * back, fills the views. onClick routes taps. The pay area checks login, amount and verification
 * before opening the pay or identity screen. Other rows open the investors list, brand detail,
 * related photos or disclaimer, passing the project id where needed.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.support;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.brand.BrandStatusPageList;
import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailUserInfo;
import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailUserPhoto;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty.MainActivityHonestyDetailDisclaimer;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.MainActivityHonestyInvestorsList;
import com.brisavel.administrator.yanweijinfus.landing.LoginBean;
import com.brisavel.administrator.yanweijinfus.tasks.HonestyTask;
import com.brisavel.administrator.yanweijinfus.tasks.TaskCallback;
import com.brisavel.administrator.yanweijinfus.tasks.TaskResult;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 支持界面的一级页面
 */
public class MainActivityListViewSupportOneDetail extends AppCompatActivity implements View.OnClickListener, TaskCallback {
    private LinearLayout activity_main_listview_support_one_detail_brand_introduce;
    private ImageView activity_main_listview_support_one_detail_enter;//产品详情图片
    private ImageView activity_main_listview_support_one_detail_uer_enter;//用户头像
    private RelativeLayout activity_main_listview_support_one_detail_pay;
    private TextView activity_main_listview_support_one_detail_baseMessage;

    private TextView invest;
    private TextView protectNo;
    private LinearLayout user_support;
    private EditText et_support_money;
    private TextView target_number;
    private TextView my_support;
    private TextView protect_title;
    private TextView protect_introduce;
    private TextView sign_type;
    private TextView user_support_invesrt;
    private TextView user_photo_number;
    /**
     * 相关照片->
     */
    private LinearLayout photo;
    /**
     * 里面的String到时候会 传递到下一个页面
     */
    private String id;
    /**
     * Fetched once in onCreate. When the fetch returns null, no view is filled and the pay area
     * never gets a click listener.
     */
    private HonestyInfoDetailUserInfo userInfo;
    private TextView tv_semll_menu_home;
    private TextView tv_semll_menu_shear;
    private TextView tv_semll_menu_pay;
    private TextView tv_semll_menu_my;
    /**
     * Created lazily by showPop and reused on later calls.
     */
    private PopupWindow popupWindow;
    /**
     * Popup menu content inflated in initView; it must exist before initData and showPop run.
     */
    private View myPopw;
    /**
     * 箭头图片返回
     */
    private ImageView activity_main_listview_one_detail_back_img;
    private ImageView activity_main_listview_one_detail_menu;
    /**
     * 图片外面的整体第一个图层
     */
    private ImageView activity_main_listview_create_loan_one_detail_img;
    /**
     * 标题
     */
    private TextView activity_main_listview_create_loan_one_detail_title;
    /**
     * 项目金额
     */
    private TextView activity_main_listview_create_loan_one_detail_projectAmount;
    /**
     * 进度
     */
    private ProgressBar activity_main_listview_create_loan_one_detail_progressBar;
    /**
     * 年利率
     */
    private TextView activity_main_listview_create_loan_one_detail_year_rate;
    /**
     * 项目期限
     */
    private TextView activity_main_listview_create_loan_one_detail_month;
    /**
     * 发布时间
     */
    private TextView activity_main_listview_create_loan_one_detail_line;


    private TextView activity_main_listview_hot_one_detial_deisuss;


    private List<BrandStatusPageList> brandData;

    /**
     * 跳转到品牌详情界面时传递的品牌id
     */
    private String brandId;
    /**
     * Raw text from the "invests" extra, shown unchanged in two views.
     */
    private String invests;
    private String url;

    private LinearLayout ll_mian_ze_sheng_ming;
    private LinearLayout popwindow_right_small_menu_homepage;
    /**
     * Publish time read from the record, treated as seconds since the epoch when formatted below.
     */
    private Long addTime;
    private TextView statement;

    private TextView tv_project_zong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_listview_create_loan_one_detail);
        // Runs before the view lookups, so the translucent status flag is set while the window is
        // being built.
        initWindow();
        findViewById();
        initView();
        // Must follow initView, because initData sets a listener on myPopw, which initView
        // inflates; swapping them would dereference a null view.
        initData();
        // The task gets this activity as its callback, but onTaskFinished is empty, so its result
        // does not change the screen.
        HonestyTask task = new HonestyTask(this);
        task.execute();
        Intent intent = getIntent();
        id = intent.getStringExtra("enter");
        brandId = intent.getStringExtra("brandId");
        invests = intent.getStringExtra("invests");
        HonestyNetworkutilss honestyNetworkutilss = new HonestyNetworkutilss();
        // The record comes back as a return value, so every view below is filled inside onCreate.
        // tv_project_zong is only bound in initView, which is why the view setup above must come
        // first.
        userInfo = honestyNetworkutilss.getHonestyInfoDetailUserInfo(id);
        if (userInfo != null) {
            // A literal "0" is appended to the returned value, so 1500 is shown as "15000".
            // tv_project_zong below does the same with the project amount.
            activity_main_listview_create_loan_one_detail_projectAmount.setText(userInfo.getProjectDone() + "0");
            Picasso.with(this).load("http://www.loanapp.example" + userInfo.getHeadImg()).into(activity_main_listview_create_loan_one_detail_img);
            activity_main_listview_create_loan_one_detail_title.setText(userInfo.getLoanUserName());
            tv_project_zong.setText(userInfo.getProjectAmount() + "0");
            System.out.println(userInfo.getProjectDone() + ">>>>>>>>>userInfo.getProjectDone()>>>>>>" + userInfo.getProjectAmount());
            // The same rate drives the progress bar, the target text and the fully-funded check
            // further down.
            activity_main_listview_create_loan_one_detail_progressBar.setProgress(userInfo.getRate());
            activity_main_listview_create_loan_one_detail_year_rate.setText(userInfo.getProjectRate() + "%");
            activity_main_listview_create_loan_one_detail_month.setText(userInfo.getProjectLimit());
            addTime = userInfo.getAddTime();
            Log.d("addTime", "addTime" + addTime);
            // addTime is taken as seconds and multiplied by 1000 for the millisecond Date
            // constructor, so 1500000000 becomes 1500000000000 ms. The long literal keeps the
            // product in long arithmetic.
            Date date = new Date(addTime * 1000L);
            // Formats in the device's default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String addDate = sdf.format(date);
            activity_main_listview_create_loan_one_detail_line.setText(addDate);
            protectNo.setText(userInfo.getProjectNo());
            // Puts the rate after the currency unit, so a rate of 45 shows as "元(45%)".
            target_number.setText("元(" + userInfo.getRate() + "%)");
            invest.setText(invests);
            sign_type.setText(userInfo.getProjectType());
            user_support_invesrt.setText(invests);
            // A fixed count that matches the four photo slots built by
            // MainActivityAllCreateRelativePhoto.
            user_photo_number.setText(4 + "");
            // A rate of exactly 100 marks the project as full. The pay area is greyed and
            // relabelled but gets no listener, so the pay branch of onClick cannot run. Any other
            // value, including one above 100, leaves the pay area clickable.
            if (100 == userInfo.getRate()) {
                activity_main_listview_support_one_detail_pay.setBackground(getResources().getDrawable(R.drawable.table_shape_gray));
                my_support.setText("已满标");
            } else {
                activity_main_listview_support_one_detail_pay.setOnClickListener(this);//确定同意
            }

            HonestyInfoDetailUserPhoto honestyInfoDetailUserPhoto = new HonestyNetworkutilss().getHonestyInfoDetailUserPhoto(id);
            honestyInfoDetailUserPhoto.getProjectId();
            protect_introduce.setText(userInfo.getRemark1());
            protect_title.setText(userInfo.getProjectTitle());
        }


    }



    /**
     * Sets a listener on the popup's root view that reacts only when the clicked view's id is
     * tv_semll_menu_home, showing a toast through ToastUtils.
     */
    private void initData() {

        myPopw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_semll_menu_home:
                        ToastUtils.showToastInThread(MainActivityListViewSupportOneDetail.this, "我是首页");
                        break;


                }
            }
        });

    }

    /**
     * Inflates the popup menu with no parent and wires its homepage row to open MainActivityDemo.
     * It then binds the disclaimer row and the project-total view to this activity's onClick.
     */
    private void initView() {

        myPopw = LayoutInflater.from(this).inflate(R.layout.popwindow_right_small_menu, null);
        popwindow_right_small_menu_homepage = (LinearLayout) myPopw.findViewById(R.id.popwindow_right_small_menu_homepage);
        popwindow_right_small_menu_homepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popwindow_right_small_menu_homepage:
                        Intent newhomeintent = new Intent(MainActivityListViewSupportOneDetail.this, MainActivityDemo.class);
                        startActivity(newhomeintent);
                        break;
                }

            }
        });
        ll_mian_ze_sheng_ming = (LinearLayout) findViewById(R.id.ll_mian_ze_sheng_ming);
        ll_mian_ze_sheng_ming.setOnClickListener(this);
        tv_project_zong = (TextView) findViewById(R.id.tv_project_zong);
        tv_project_zong.setOnClickListener(this);
    }

    /**
     * Binds the content-view widgets and registers this activity as the listener for the back
     * arrow, amount field, photo row, user avatar, brand row and supporters row. The pay area is
     * only bound here; onCreate attaches its listener when the project is not full.
     */
    private void findViewById() {
        tv_semll_menu_home = (TextView) findViewById(R.id.tv_semll_menu_home);
        tv_semll_menu_shear = (TextView) findViewById(R.id.tv_semll_menu_shear);
        tv_semll_menu_pay = (TextView) findViewById(R.id.tv_semll_menu_pay);
        tv_semll_menu_my = (TextView) findViewById(R.id.tv_semll_menu_my);
        et_support_money = (EditText) findViewById(R.id.et_support_money);
        et_support_money.setOnClickListener(this);
        activity_main_listview_one_detail_back_img = (ImageView) findViewById(R.id.activity_main_listview_one_detail_back_img);
        activity_main_listview_one_detail_back_img.setOnClickListener(this);
        activity_main_listview_support_one_detail_pay = (RelativeLayout) findViewById(R.id.activity_main_listview_support_one_detail_pay);
        //相关照片
        photo = (LinearLayout) findViewById(R.id.activity_main_listview_create_loan_one_detail_relativePhoto);
        photo.setOnClickListener(this);
        protect_introduce = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_protect_introduce);

        activity_main_listview_support_one_detail_uer_enter = (ImageView) findViewById(R.id.activity_main_listview_support_one_detail_uer_enter);
        activity_main_listview_support_one_detail_uer_enter.setOnClickListener(this);
        activity_main_listview_support_one_detail_brand_introduce = (LinearLayout) findViewById(R.id.activity_main_listview_support_one_detail_brand_introduce);
        activity_main_listview_support_one_detail_brand_introduce.setOnClickListener(this);
        activity_main_listview_create_loan_one_detail_img = (ImageView) findViewById(R.id.activity_main_listview_create_loan_one_detail_img);
        activity_main_listview_create_loan_one_detail_title = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_title);
        activity_main_listview_create_loan_one_detail_projectAmount = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_projectAmount);
        activity_main_listview_create_loan_one_detail_progressBar = (ProgressBar) findViewById(R.id.activity_main_listview_create_loan_one_detail_progressBar);
        activity_main_listview_create_loan_one_detail_year_rate = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_year_rate);
        activity_main_listview_create_loan_one_detail_month = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_month);
        activity_main_listview_create_loan_one_detail_line = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_line);
        statement = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_statement);
        user_support = (LinearLayout) findViewById(R.id.activity_main_listview_create_loan_one_detail_user_support);
        user_support.setOnClickListener(this);
        protectNo = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_protectNo);
        target_number = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_target_number);
        protect_title = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_protect_title);
        my_support = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_my_support);
        sign_type = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_sign_type);
        invest = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_invest);
        user_support_invesrt = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_user_support_invesrt);
        user_photo_number = (TextView) findViewById(R.id.activity_main_listview_create_loan_one_detail_user_photo);
    }

    /**
     * 显示popwindow
     */
    private void showPop() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(myPopw, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(213892));
        }
        popupWindow.showAsDropDown(activity_main_listview_one_detail_menu, 0, 0);

    }

    /**
     * 基本信息是否已认证：用户的 idCardVerified 为 1（0 未认证 4 审核退回 1已认证 2 审核中）
     */
    private boolean isVerified() {
        BaseNetWorkUtil.getBase();
        // The user is identified by the mobile number saved under USER_Mobile, so an empty saved
        // value leaves the URL ending in "/user/".
        String url = "http://api.lending-app.example:8080/app-core/user/" + SharedPreferencesUtilQSF.getParam(this, "USER_Mobile", "");
        try {
            // The response string is returned directly, so onClick waits for the request to finish
            // before it picks a screen.
            LoginBean loginBean = new Gson().fromJson(new PostNetUtilOkhttp3().getOkhttp(url), LoginBean.class);
            // The short-circuit keeps getIdCardVerified from being called on null data. Only
            // status 1 returns true, so 0, 2 and 4 all lead to the identity screen.
            return loginBean.getData() != null && loginBean.getData().getIdCardVerified() == 1;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_main_listview_one_detail_back_img:
                this.finish();
                break;
            case R.id.activity_main_listview_support_one_detail_pay:
                activity_main_listview_support_one_detail_baseMessage = (TextView) LayoutInflater.from(this).inflate(R.layout.activity_main_listview_support_one_detail_idmessage, null).findViewById(R.id.activity_main_listview_support_one_detail_baseMessage);
                // Trimmed, so an amount made only of spaces counts as empty.
                String money = et_support_money.getText().toString().trim();//取到支持金额
                //判断是否登录
                if (!SharedPreferencesUtilQSF.getParam(this, "USER_ID", "").equals("")) {
                    if (TextUtils.isEmpty(money)) {
                        Toast.makeText(this, "支持金额不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        //判断是否认证
                        if (isVerified()) {
                            // Verified: the trimmed amount text goes to the pay screen under MONEY
                            // without being parsed or range-checked.
                            Toast.makeText(this, "基本信息*******已认证", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, MainActivityListViewSupportOneDetailPay.class);
                            intent.putExtra("MONEY", money);
                            startActivity(intent);
                        } else {
                            // Not verified: the identity screen opens and the amount is not passed
                            // along.
                            Toast.makeText(this, "基本信息未认证", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, MainActivityListViewSupportOneDetailIDMessage.class);
                            startActivity(intent);
                        }
                    }

                }else {
                    ToastUtils.showToastInThread(this,"请先登录");
                }

                break;

            // The supporters row and the user avatar both open the same investors list, keyed by
            // the project id under "invester".
            case R.id.activity_main_listview_create_loan_one_detail_user_support:
                Intent intentInverser = new Intent(this, MainActivityHonestyInvestorsList.class);
                intentInverser.putExtra("invester", id);
                startActivity(intentInverser);
                break;
            case R.id.activity_main_listview_support_one_detail_uer_enter:
                Intent investerintent = new Intent(this, MainActivityHonestyInvestorsList.class);
                investerintent.putExtra("invester", id);
                startActivity(investerintent);
                break;
            case R.id.activity_main_listview_support_one_detail_brand_introduce:
                BaseNetWorkUtil.getBase();
                Intent intents = new Intent(this, MainActivityHotOneDetail.class);
                // Concatenating with "" turns a missing brandId into the text "null" rather than a
                // null extra.
                intents.putExtra("extra", "" + brandId);
                startActivity(intents);
                break;
            case R.id.activity_main_listview_create_loan_one_detail_relativePhoto:
                Intent photointent = new Intent(this, MainActivityAllCreateRelativePhoto.class);
                // The project id travels under "photo", the key that
                // MainActivityAllCreateRelativePhoto reads.
                photointent.putExtra("photo", id);
                startActivity(photointent);
                break;
            case R.id.ll_mian_ze_sheng_ming:
                Intent toumingmianze = new Intent(this, MainActivityHonestyDetailDisclaimer.class);
                startActivity(toumingmianze);
                break;
        }
    }

    @Override
    public void onTaskFinished(TaskResult taskResult) {

    }
    /**
     * On API 19 and later the status bar is made translucent, so the layout draws behind it; older
     * versions keep the default bar.
     */
    public void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

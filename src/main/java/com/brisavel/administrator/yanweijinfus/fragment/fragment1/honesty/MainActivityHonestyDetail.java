/*
 * Shows one funded project's details and lets a logged-in user start a bid on it. onCreate binds
 * the views through initView and reads the project id, level string and investor count from the
 * intent. It then fetches the project's detail object and fills the screen: level badges, target,
 * raised and remaining amounts, rate, progress, start time, and whether the bid button is live.
 * The shared onClick routes taps by view id to the back action, the investor list, related photos,
 * the disclaimer, the contract page, or submit. submit checks the typed amount and opens the bid
 * screen; the id field read in onCreate feeds every one of these follow-up screens.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.honestyDetail.HonestyInfoDetailUserInfo;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityAllCreateRelativePhoto;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.KuaiSuTouBiaoActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.MainActivityHonestyInvestorsList;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;
import com.brisavel.administrator.yanweijinfus.tasks.HonestyTask;
import com.brisavel.administrator.yanweijinfus.tasks.TaskCallback;
import com.brisavel.administrator.yanweijinfus.tasks.TaskResult;
import com.brisavel.administrator.yanweijinfus.util.HonestyNetworkutilss;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.text.SimpleDateFormat;
import java.util.Date;

//众筹详情
public class MainActivityHonestyDetail extends AppCompatActivity implements View.OnClickListener, TaskCallback {
    private ImageView activity_main_listview_support_two_detail_title_image,iv_title_image;
    private ImageView activity_main_listview_two_detail_back_img;
    private ImageView activity_main_listview_two_detail_menu;
    private TextView activity_main_homepage_honsety_fragment_detail_title;
    // 项目金额
    private TextView activity_main_listview_target_money;
    // 收益率
    private TextView activity_main_homepage_honsety_fragment_detail_rate;
    private ProgressBar activity_main_homepage_honsety_fragment_detail_progressBar;
    // 项目期限
    private TextView activity_main_homepage_honsety_fragment_detail_belowline;
    // 起投金额
    private TextView start_money;
    // 人数
    private TextView people_number;


    // 项目类型
    private TextView activity_main_homepage_honsety_fragment_detail_type;
    private TextView activity_main_listview_target;
    // 开始时间
    private TextView startTime;
    private TextView protectNo;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    private ImageView img5;
    private ImageView huangguan;
    private TextView rate_incore;
    private TextView activity_main_fragment_all_create_honesty_detail_disclaimer;

    private LinearLayout linearLayout2;
    private Button bt_kuaisu_toubiao;
    private LinearLayout relative_photo;
    private LinearLayout invester_people;
    /**
     * The project id, taken from the "extra" intent key; it is passed to the investor list, the
     * photo screen, the contract address and the bid screen.
     */
    private String id;
    /**
     * Filled only when the detail fetch returns an object; submit forwards it as the bid screen's
     * title.
     */
    private String projectTitle;
    private EditText et_tou_biao_money;
    private LinearLayout ll_look_pact;
    private TextView tv_yi_chou_ji;
    private TextView tv_sheng_yu_jin_e;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_listview_support_two_detail);
        // initView must run right after setContentView and before any code below, because the
        // filling code uses the view fields it assigns.
        initView();
        initWindow();
        HonestyTask task = new HonestyTask(this);
        task.execute();

        Intent intent = getIntent();
        id = intent.getStringExtra("extra");
        String project_level = intent.getStringExtra("project_level");
        String invests = intent.getStringExtra("invests");

        // The caller must always supply "project_level", because length() is called on it before
        // any check.
        int length = project_level.length();


        // The detail is looked up by the id from the intent. If it comes back null, the whole
        // block is skipped: views keep their layout defaults and the bid button gets no listener.
        HonestyInfoDetailUserInfo honestyDetail = new HonestyNetworkutilss().getHonestyInfoDetailUserInfo(id);
        if (honestyDetail != null) {
            // A level string containing "A" anywhere shows one star image per character, up to
            // five. For example, "AAA" has length 3, so i runs 0 to 2 and img1 to img3 become
            // visible. A sixth character matches no branch.
            if (project_level.indexOf("A") != -1) {
                for (int i = 0; i < length; i++) {
                    if (i == 0) {
                        img1.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        img2.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        img3.setVisibility(View.VISIBLE);
                    }
                    if (i == 3) {
                        img4.setVisibility(View.VISIBLE);
                    }
                    if (i == 4) {
                        img5.setVisibility(View.VISIBLE);
                    }
                }
            } else if ("S".equals(project_level)) {
                // A level of exactly "S" shows the crown instead of stars. An empty level, or any
                // other value without an "A", shows neither.
                huangguan.setVisibility(View.VISIBLE);
            } else if ("".equals(project_level)) {

            }



            // Stored for submit, which forwards it as the bid screen's title.
            projectTitle=honestyDetail.getProjectTitle();
            protectNo.setText("["+honestyDetail.getProjectNo()+"]");
            activity_main_homepage_honsety_fragment_detail_title.setText(honestyDetail.getProjectTitle());
            // The amount text gets a trailing "0" appended, so a value of "5000.0" is shown as
            // "5000.00".
            activity_main_listview_target_money.setText(honestyDetail.getProjectAmount() + "0");
            tv_yi_chou_ji.setText(honestyDetail.getProjectDone() + "0");
            // Remaining amount = target minus amount raised, both parsed from strings, so each
            // must parse as a number or parseDouble throws NumberFormatException. For example,
            // "10000.0" and "2500.0" give 7500.0, which with the appended "0" displays as
            // "7500.00".
            Double shengYu = Double.parseDouble(honestyDetail.getProjectAmount()) - Double.parseDouble(honestyDetail.getProjectDone());
            tv_sheng_yu_jin_e.setText(shengYu+ "0");
            activity_main_homepage_honsety_fragment_detail_rate.setText(honestyDetail.getProjectRate());
            activity_main_homepage_honsety_fragment_detail_belowline.setText(honestyDetail.getProjectLimit());
            // The same rate value drives both the bar and the label: 40 moves the bar to 40 on its
            // scale and the label reads "40%".
            activity_main_homepage_honsety_fragment_detail_progressBar.setProgress(honestyDetail.getRate());
            rate_incore.setText(honestyDetail.getRate()+"%");
            // The investor count comes from the "invests" extra, not from the fetched detail.
            people_number.setText(invests);
            // The head image path is relative, so the site host is put in front before Picasso
            // loads it into the title image.
            Picasso.with(this).load("http://www.company.example" + honestyDetail.getHeadImg()).into(activity_main_listview_support_two_detail_title_image);
            final Long addTime = honestyDetail.getAddTime();
            // addTime holds seconds; multiplying by 1000 gives the milliseconds Date expects.
            // Because addTime unboxes to long, the product is computed in long and does not
            // overflow the way int would.
            Date date = new Date(addTime * 1000);
            // With no zone or locale given, the start time is formatted in the device's default
            // time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formatted = simpleDateFormat.format(date);
            startTime.setText(formatted);
            activity_main_homepage_honsety_fragment_detail_type.setText(honestyDetail.getProjectType());
            // A rate of exactly 100 marks the project as full: the button is greyed, relabelled
            // and gets no listener, so it cannot open the bid page. Any other rate leaves it
            // clickable.
            if(100 == honestyDetail.getRate()){
                bt_kuaisu_toubiao.setBackground(this.getResources().getDrawable(R.drawable.table_shape_gray));
                bt_kuaisu_toubiao.setText("已满标");
            }else{
                //进入快速投标详情页
                bt_kuaisu_toubiao.setOnClickListener(this);
            }

        }
    }

    //    沉浸式状态栏
    private void initWindow(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明化通知栏
        }

    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initView and dispatches on the view's id.
        // The title image, the amount field and the two amount labels also register this listener
        // but match no case, so clicks on them do nothing.
        Intent intent;
        String isLogin="";
        switch (v.getId()) {

//            快速投标详情页面
            case R.id.bt_kuaisu_toubiao:
                // Login is judged only by a stored USER_ID. A missing key returns the default "",
                // and both that and an empty stored value count as logged out.
                isLogin = (String) SharedPreferencesUtilQSF.getParam(this, "USER_ID", "");
                if(isLogin.equals("")){
                    ToastUtils.showToastInThread(this,"请先登陆");
                }else{
                    // The user is logged in here; submit still has to validate the typed amount
                    // before the bid screen opens.
                    submit();
                }
                break;

            case R.id.activity_main_listview_two_detail_back_img:
                finish();
                break;

            case R.id.activity_main_listview_support_two_detail_investerList:
                intent = new Intent(this, MainActivityHonestyInvestorsList.class);
                // The investor list receives the project id under the key "invester".
                intent.putExtra("invester", id);
                startActivity(intent);
                break;

            case R.id.activity_main_listview_support_two_detail_relativePhoto:
                intent = new Intent(this, MainActivityAllCreateRelativePhoto.class);
                // The related-photo screen receives the same project id under the key "photo".
                intent.putExtra("photo", id);
                startActivity(intent);
                break;

            case R.id.activity_main_fragment_all_create_honesty_detail_disclaimer:
                // The disclaimer screen gets no extras, so its content does not depend on the
                // project.
                intent = new Intent(this, MainActivityHonestyDetailDisclaimer.class);
                startActivity(intent);
                break;

            case R.id.ll_look_pact:
                // 查看电子合同
                intent = new Intent(this, YanWeiPaoTuiActivity.class);
                // The contract page address is built from the project id, and the "title" extra
                // becomes the web screen's header text.
                intent.putExtra("url","http://www.company.example/Project-contract-pid-"+this.id+".html");
                intent.putExtra("title","电子合同");
                startActivity(intent);
                break;


        }
    }

    /**
     * Looks up every view and registers this activity as the click listener on most of them. The
     * bid button is left out on purpose: onCreate adds its listener only when the project is not
     * full.
     */
    private void initView(){
        activity_main_homepage_honsety_fragment_detail_title=(TextView)findViewById(R.id.activity_main_homepage_honsety_fragment_detail_title);
        activity_main_listview_target_money=(TextView)findViewById(R.id.activity_main_listview_target_money);
        activity_main_homepage_honsety_fragment_detail_rate=(TextView)findViewById(R.id.activity_main_homepage_honsety_fragment_detail_rate);
        activity_main_homepage_honsety_fragment_detail_progressBar=(ProgressBar)findViewById(R.id.activity_main_homepage_honsety_fragment_detail_progressBar);
        activity_main_homepage_honsety_fragment_detail_belowline=(TextView)findViewById(R.id.activity_main_homepage_honsety_fragment_detail_belowline);
        startTime = (TextView) findViewById(R.id.activity_main_homepage_honsety_fragment_detail_startTime);
        activity_main_homepage_honsety_fragment_detail_type=(TextView)findViewById(R.id.activity_main_homepage_honsety_fragment_detail_type);
        activity_main_fragment_all_create_honesty_detail_disclaimer=(TextView)findViewById(R.id.activity_main_fragment_all_create_honesty_detail_disclaimer);
        activity_main_fragment_all_create_honesty_detail_disclaimer.setOnClickListener(this);
        activity_main_listview_support_two_detail_title_image=(ImageView)findViewById(R.id.activity_main_listview_support_two_detail_title_image);
        activity_main_listview_support_two_detail_title_image.setOnClickListener(this);
        activity_main_listview_two_detail_back_img =(ImageView)findViewById(R.id.activity_main_listview_two_detail_back_img);
        activity_main_listview_two_detail_back_img.setOnClickListener(this);
        activity_main_listview_target=(TextView)findViewById(R.id.activity_main_listview_target);
        linearLayout2=(LinearLayout)findViewById(R.id.linearLayout2);
        bt_kuaisu_toubiao=(Button)findViewById(R.id.bt_kuaisu_toubiao);
        relative_photo = (LinearLayout) findViewById(R.id.activity_main_listview_support_two_detail_relativePhoto);
        relative_photo.setOnClickListener(this);
        invester_people = (LinearLayout) findViewById(R.id.activity_main_listview_support_two_detail_investerList);
        invester_people.setOnClickListener(this);
        protectNo=(TextView)findViewById(R.id.activity_main_listview_support_two_detail_protectNO);
        img1=(ImageView)findViewById(R.id.activity_main_listview_support_two_detail_img1);
        img2=(ImageView)findViewById(R.id.activity_main_listview_support_two_detail_img2);
        img3=(ImageView)findViewById(R.id.activity_main_listview_support_two_detail_img3);
        img4=(ImageView)findViewById(R.id.activity_main_listview_support_two_detail_img4);
        img5=(ImageView)findViewById(R.id.activity_main_listview_support_two_detail_img5);
        huangguan=(ImageView)findViewById(R.id.activity_main_listview_support_two_detail_huangguan1);
        rate_incore = (TextView) findViewById(R.id.activity_main_listview_support_two_detail_rate_incore);
        start_money = (TextView) findViewById(R.id.activity_main_listview_support_two_detail_start_money);
        people_number = (TextView) findViewById(R.id.activity_main_listview_support_two_detail_people_number);

        et_tou_biao_money=(EditText)findViewById(R.id.et_tou_biao_money);
        et_tou_biao_money.setOnClickListener(this);
        ll_look_pact= (LinearLayout) findViewById(R.id.ll_look_pact);
        ll_look_pact.setOnClickListener(this);
        tv_yi_chou_ji=(TextView)findViewById(R.id.tv_yi_chou_ji);
        tv_yi_chou_ji.setOnClickListener(this);
        tv_sheng_yu_jin_e=(TextView)findViewById(R.id.tv_sheng_yu_jin_e);
        tv_sheng_yu_jin_e.setOnClickListener(this);
    }

    /**
     * Called through the TaskCallback interface this activity implements; it currently does
     * nothing with the result.
     */
    @Override
    public void onTaskFinished(TaskResult taskResult) {

    }
    /**
     * Only the bid button leads here, and onCreate attaches that button's listener after
     * projectTitle is set, so the title passed on is always the fetched one.
     */
    private void submit() {
        // validate
        String money = et_tou_biao_money.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and stops. Anything else is passed on as
        // the trimmed string, with no number parsing done here.
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(this, "出借金额不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The bid screen receives the project id, the typed amount and the project title under the
        // keys "id", "money" and "title".
        Intent intent = new Intent(this, KuaiSuTouBiaoActivity.class);
        intent.putExtra("id",this.id);
        intent.putExtra("money",money);
        intent.putExtra("title",projectTitle);
        startActivity(intent);
    }
}

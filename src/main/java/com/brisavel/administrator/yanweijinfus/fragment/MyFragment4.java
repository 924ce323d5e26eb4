/*
 * Builds the account tab screen: it reads the logged-in user's ID, name, mobile number and avatar
 * path from SharedPreferences through SharedPreferencesUtilQSF, shows the name, number and avatar,
 * and turns each entry row or button into a link to another activity. onCreateView inflates the
 * layout, loads the stored data and binds three rows in initView. onViewCreated, which Android
 * calls right after onCreateView returns, loads the data again and binds the remaining widgets.
 * Every clickable view registers this fragment as its listener, so onClick picks the target screen
 * by view id. The logout entry clears the four stored keys and opens LandingActivity.
 */
package com.brisavel.administrator.yanweijinfus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.MyFragment3AdDetailOne;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyCenterActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyAppliy;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyBalance;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyBankManager;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyCharge;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyMoney;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyOurInfo;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyProduct;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MySecurity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MySure;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyTransaction;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyZiChan;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyGuanZhuActivity;
import com.brisavel.administrator.yanweijinfus.landing.LandingActivity;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

public class MyFragment4 extends Fragment implements View.OnClickListener {
    public MyFragment4 myFragment4;
    //定义手机号、兑换和充值的控件
    private TextView activity_main_fragment_account_number;//用户手机号
    private Button activity_main_fragment_get_money;//兑换
    private Button activity_main_fragment_give_charge;//充值
    //定义银行卡管理和交易记录的按钮
    private LinearLayout activity_main_fragment_account_bank_manager_layout;//银行卡管理
    private LinearLayout activity_main_fragment_account_transation_layout;//交易记录

    //定义账户页面的功能实现按钮
    private LinearLayout activity_main_fragment_account_already_sure_layout;//账户我已出借
    private LinearLayout activity_main_fragment_account_line_pay;//我的产品
    private LinearLayout activity_main_fragment_account_appliy_layout;//我的申请

    //账户余额按钮
    private LinearLayout activity_main_fragment_account_balance_layout;//账户余额

    //定义实名认证和关于我们的按钮布局
    private LinearLayout activity_main_fragment_account_safe_layout;//实名认证
    private LinearLayout activity_main_fragment_account_action_us;//关于我们

    //个人资金相关界面
    private LinearLayout ll_zi_chan;
    private LinearLayout ll_guan_zhu;

    //账户安全退出
    private TextView activity_main_fragment_account_safeExit;//安全退出
    private TextView activity_main_fragment_account_useName;//用户名

    //用户头像
    private ImageView activity_main_fragment_account_myImg;
    MainActivityDemo activityDemo = (MainActivityDemo) getActivity();
    private ImageView activity_main_fragment_account_already_sure;

    //帮助中心
    private LinearLayout activity_main_fragment_account_help_layout;//帮助中心

    //保存的用户信息
    private String thisUserID;//保存的UserID值
    private String thisUserNmae;//用户名
    private String thisUserMobile;//用户手机号
    private String thisUserMyImg;//用户头像链接


    /**
     * 从SharedPreferences读取已登录用户的信息
     */
    private void initData() {
        // All four values are looked up under fixed keys with an empty-string default, and an
        // empty USER_ID is treated as nobody being logged in.
        Object thisUserId = SharedPreferencesUtilQSF.getParam(getActivity(), "USER_ID", "");
        // When no ID is stored nothing is assigned, so the four fields keep what they already
        // held: null on a first load, or the values from an earlier load by this same instance.
        if(!thisUserId.equals("")){

            Object thisUserName = SharedPreferencesUtilQSF.getParam(getActivity(), "USER_NAME", "");
            Object thisMyImgUrl = SharedPreferencesUtilQSF.getParam(getActivity(), "USER_MyImg", "");
            Object thisUserMobile = SharedPreferencesUtilQSF.getParam(getActivity(), "USER_Mobile", "");
            // The results are cast to String, so each key must hold a string value or the cast
            // throws ClassCastException.
            thisUserID = (String) thisUserId;
            thisUserNmae = (String) thisUserName;
            this.thisUserMobile = (String) thisUserMobile;
            thisUserMyImg = (String) thisMyImgUrl;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the root take its layout parameters.
        View view = inflater.inflate(R.layout.activity_main_fragment_account, container, false);
        // Runs before initView, although initView reads none of the user fields; onViewCreated
        // calls initData again before it fills the text views and the avatar.
        initData();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // At this point the inflated layout exists, so findViewById on the view finds the account
        // widgets. Rereading the preferences here means the name, number and avatar show what is
        // stored when the view is built.
        super.onViewCreated(view, savedInstanceState);
        initData();
        //我的产品的按钮设置
        activity_main_fragment_account_line_pay = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_line_pay);
        // Each row or button gets this fragment as its click listener; the matching case in
        // onClick must use the same R.id, or a tap on that view does nothing.
        activity_main_fragment_account_line_pay.setOnClickListener(this);
        //我的债权设置
        activity_main_fragment_account_already_sure_layout = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_already_sure_layout);
        activity_main_fragment_account_already_sure_layout.setOnClickListener(this);
        //银行卡管理按钮
        activity_main_fragment_account_bank_manager_layout = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_bank_manager_layout);
        activity_main_fragment_account_bank_manager_layout.setOnClickListener(this);
        //交易记录
        activity_main_fragment_account_transation_layout = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_transation_layout);
        activity_main_fragment_account_transation_layout.setOnClickListener(this);
        //账户提现按钮
        activity_main_fragment_get_money = (Button) view.findViewById(R.id.activity_main_fragment_get_money);
        activity_main_fragment_get_money.setOnClickListener(this);
        //账户充值按钮
        activity_main_fragment_give_charge = (Button) view.findViewById(R.id.activity_main_fragment_give_charge);
        activity_main_fragment_give_charge.setOnClickListener(this);
        //我的申请
        activity_main_fragment_account_appliy_layout = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_appliy_layout);
        activity_main_fragment_account_appliy_layout.setOnClickListener(this);
        //账户余额
        activity_main_fragment_account_balance_layout = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_balance_layout);
        activity_main_fragment_account_balance_layout.setOnClickListener(this);
        //实名认证
        activity_main_fragment_account_safe_layout = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_safe_layout);
        activity_main_fragment_account_safe_layout.setOnClickListener(this);
        //关于我们
        activity_main_fragment_account_action_us = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_action_us);
        activity_main_fragment_account_action_us.setOnClickListener(this);
        //添加用户名,电话,图片
        activity_main_fragment_account_number = (TextView) view.findViewById(R.id.activity_main_fragment_account_number);
        activity_main_fragment_account_useName = (TextView) view.findViewById(R.id.activity_main_fragment_account_useName);
        activity_main_fragment_account_myImg = (ImageView) view.findViewById(R.id.activity_main_fragment_account_myImg);
        // The avatar itself is clickable and opens MyCenterActivity. The next step builds the
        // image address by appending the stored avatar path directly to a fixed host string with
        // no separator, so a stored path of "/a.png" gives host + "/a.png".
        activity_main_fragment_account_myImg.setOnClickListener(this);
        //设置用户头像
        Picasso.with(getContext()).load("http://www.finance-app.example" + thisUserMyImg).into(activity_main_fragment_account_myImg);
        //设置数据
        activity_main_fragment_account_number.setText(thisUserMobile);
        // setText shows whatever initData left in the fields, so with no stored user these may be
        // null or values from an earlier load.
        activity_main_fragment_account_useName.setText(thisUserNmae);
        //退出账户安全
        activity_main_fragment_account_safeExit = (TextView) view.findViewById(R.id.activity_main_fragment_account_safeExit);
        // The logout text view is bound last; its case in onClick clears the stored login.
        activity_main_fragment_account_safeExit.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Each case builds an explicit Intent for one activity
     * and starts it from this fragment's context. An id that matches no case leaves the switch
     * with no action. Only the help-centre case adds extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //我的产品
            case R.id.activity_main_fragment_account_line_pay:
                Intent intent3 = new Intent(getContext(), MyFragment4MyProduct.class);
                startActivity(intent3);
                break;
            //我的债权
            case R.id.activity_main_fragment_account_already_sure_layout:
                Intent intent4 = new Intent(getContext(), MyFragment4MySure.class);
                startActivity(intent4);
                break;
            //银行卡管理
            case R.id.activity_main_fragment_account_bank_manager_layout:
                Intent intent5 = new Intent(getContext(), MyFragment4MyBankManager.class);
                startActivity(intent5);
                break;
            //交易记录
            case R.id.activity_main_fragment_account_transation_layout:
                Intent intent6 = new Intent(getContext(), MyFragment4MyTransaction.class);
                startActivity(intent6);
                break;
            //我的申请
            case R.id.activity_main_fragment_account_appliy_layout:
                Intent intent7 = new Intent(getContext(), MyFragment4MyAppliy.class);
                startActivity(intent7);
                break;
            //账户余额
            case R.id.activity_main_fragment_account_balance_layout:
                Intent intent8 = new Intent(getContext(), MyFragment4MyBalance.class);
                startActivity(intent8);
                break;
            //实名认证
            case R.id.activity_main_fragment_account_safe_layout:
                Intent intent9 = new Intent(getContext(), MyFragment4MySecurity.class);
                startActivity(intent9);
                break;
            //关于我们
            case R.id.activity_main_fragment_account_action_us:
                Intent intent10 = new Intent(getContext(), MyFragment4MyOurInfo.class);
                startActivity(intent10);
                break;
            //退出
            case R.id.activity_main_fragment_account_safeExit:
                //清空保存的用户信息
                SharedPreferencesUtilQSF.clearData(getActivity(), "USER_ID", "");
                // The keys cleared are exactly the four that initData reads with getParam, so
                // renaming a key means changing it in both places.
                SharedPreferencesUtilQSF.clearData(getActivity(), "USER_NAME", "");
                SharedPreferencesUtilQSF.clearData(getActivity(), "USER_MyImg", "");
                SharedPreferencesUtilQSF.clearData(getActivity(), "USER_Mobile", "");
                // LandingActivity is started with no extras and no flags, on top of the current
                // activity.
                Intent intent10086 = new Intent(getContext(), LandingActivity.class);
                startActivity(intent10086);
                break;
            //活期兑换
            case R.id.activity_main_fragment_get_money:
                Intent intent = new Intent(getContext(), MyFragment4MyMoney.class);
                startActivity(intent);
                break;
            //充值
            case R.id.activity_main_fragment_give_charge:
                Intent intent2 = new Intent(getContext(), MyFragment4MyCharge.class);
                startActivity(intent2);
                break;
            //我的资产
            case R.id.ll_zi_chan:
                // ll_zi_chan, the help row and ll_guan_zhu are bound in initView rather than in
                // onViewCreated, but their clicks reach this switch the same way.
                Intent intent1 = new Intent(getContext(), MyFragment4MyZiChan.class);
                startActivity(intent1);
                break;
            //帮助中心
            case R.id.activity_main_fragment_account_help_layout:
                // The help centre reuses MyFragment3AdDetailOne and hands it the help page and
                // title through extras.
                Intent intent13 = new Intent(getContext(), MyFragment3AdDetailOne.class);
                // The page address and screen title are passed as extras under "url" and "title",
                // the keys MyFragment3AdDetailOne reads.
                intent13.putExtra("url", "http://www.finance-app.example/pages/help/index.html");
                intent13.putExtra("title", "帮助中心");
                startActivity(intent13);
                break;
            //个人中心
            case R.id.activity_main_fragment_account_myImg:
                // Tapping the avatar image, not a row, opens MyCenterActivity.
                Intent intent15 = new Intent(getContext(), MyCenterActivity.class);
                startActivity(intent15);
                break;
            // ll_guan_zhu opens MyGuanZhuActivity, and like most cases it passes no extras.
            case R.id.ll_guan_zhu:
                Intent intent14 = new Intent(getContext(), MyGuanZhuActivity.class);
                startActivity(intent14);
                break;
        }
    }

    /**
     * Binds the three rows that onViewCreated leaves out. Because it is called from onCreateView,
     * these rows have their listeners before onViewCreated binds the rest.
     */
    private void initView(View view) {
        // findViewById returns null if the inflated layout has no view with this id, and the
        // setOnClickListener call that follows would then throw NullPointerException.
        ll_zi_chan = (LinearLayout) view.findViewById(R.id.ll_zi_chan);
        ll_zi_chan.setOnClickListener(this);
        activity_main_fragment_account_help_layout = (LinearLayout) view.findViewById(R.id.activity_main_fragment_account_help_layout);
        activity_main_fragment_account_help_layout.setOnClickListener(this);
        ll_guan_zhu = (LinearLayout) view.findViewById(R.id.ll_guan_zhu);
        ll_guan_zhu.setOnClickListener(this);
    }
}

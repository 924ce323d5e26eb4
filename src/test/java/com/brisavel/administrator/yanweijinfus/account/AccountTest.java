package com.brisavel.administrator.yanweijinfus.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.fund.FundStatusPageList;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.ChoseBackActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyAppliy;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyBalance;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyIdCard;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyMoney;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyOurInfo;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyProduct;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MySecurity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MySecurityChangeLandPassword;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MySecurityError;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MySecurityFindPassword;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MySure;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyTransaction;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyZiChan;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4SecurityCenterResetPayPassword;
import com.brisavel.administrator.yanweijinfus.landing.LandingActivity;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-account tab and its screens (issue 7). */
public class AccountTest extends AppTestBase {

    private static final String MOBILE = "13800001111";
    private MainActivityDemo main;

    private static String api(String c, String a, String json) throws IOException {
        return http("POST", STUB + "/api.php?m=api&c=" + c + "&a=" + a, json);
    }

    /** A logged-in user with the trade password 111111, 100 recharged and two cards, made through the app's endpoints. */
    private static int richUser() throws IOException {
        int id = loggedInUser(MOBILE, "pass123");
        api("User", "change_pwd_without_code", "{\"user_id\":" + id + ",\"password\":\"111111\",\"findtype\":\"cash\"}");
        api("Zhongchuang", "recharge", "{\"user_id\":\"" + id + "\",\"cash_pwd\":\"111111\",\"money\":100}");
        for (String card : new String[]{"工商银行:6222000011112222", "建设银行:6217000033334444"}) {
            api("User", "addCard", "{\"user_id\":\"" + id + "\",\"bank_name\":\"" + card.split(":")[0] + "\",\"card_no\":\""
                    + card.split(":")[1] + "\",\"open_bank\":\"城东支行\",\"true_name\":\"\"}");
        }
        return id;
    }

    /** The my-account tab of the main screen. */
    private Activity tab() {
        main = Robolectric.setupActivity(MainActivityDemo.class);
        main.findViewById(R.id.main_tab_item_personal).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the view and opens the activity it started, as the app starts it. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws InterruptedException {
        from.findViewById(id).performClick();
        return next(from, cls);
    }

    /** Opens the activity the given one started, as the app starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    @Test
    public void tabShowsTheUserAndLogoutClearsItAndOpensLogin() throws Exception {
        loggedInUser(MOBILE, "pass123");
        SharedPreferencesUtilQSF.setStringParam(context(), "USER_MyImg", "/uploads/u1.png");
        Activity tab = tab();
        assertEquals("user1111", text(tab, R.id.activity_main_fragment_account_useName));
        assertEquals(MOBILE, text(tab, R.id.activity_main_fragment_account_number));
        ImageView avatar = tab.findViewById(R.id.activity_main_fragment_account_myImg);
        waitFor(() -> avatar.getDrawable() != null);
        assertNotNull(avatar.getDrawable());

        tab.findViewById(R.id.activity_main_fragment_account_safeExit).performClick();
        assertEquals("", SharedPreferencesUtilQSF.getParam(context(), "USER_ID", ""));
        assertEquals("", SharedPreferencesUtilQSF.getParam(context(), "USER_Mobile", ""));
        assertEquals(LandingActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the withdraw screen from the tab and waits for its amount. */
    private MyFragment4MyMoney withdrawScreen(String amount) throws Exception {
        MyFragment4MyMoney money = open(tab(), R.id.activity_main_fragment_get_money, MyFragment4MyMoney.class);
        waitFor(() -> amount.equals(text(money, R.id.tv_ti_xian_jin_e)));
        assertEquals(amount, text(money, R.id.tv_ti_xian_jin_e));
        return money;
    }

    private static void withdraw(Activity money, String amount, String pwd, String expectedToast) throws Exception {
        ShadowToast.reset();
        type(money, R.id.et_ti_xian, amount);
        type(money, R.id.et_pay_pwd, pwd);
        money.findViewById(R.id.bt_ti_xian_ok).performClick();
        toastIs(expectedToast);
    }

    @Test
    public void withdrawShowsAmountAndCardTakesAnotherCardAndChecksPasswordAndAmount() throws Exception {
        richUser();
        MyFragment4MyMoney money = withdrawScreen("100.00");
        assertEquals("工商银行", text(money, R.id.tv_card_name));
        assertEquals("2222", text(money, R.id.tv_card_num));

        // another card from the card list
        money.findViewById(R.id.ll_user_card).performClick();
        Intent request = shadowOf(money).peekNextStartedActivityForResult().intent;
        ChoseBackActivity chose = next(money, ChoseBackActivity.class);
        waitFor(() -> ((ListView) chose.findViewById(R.id.lv_back_list)).getAdapter() != null);
        ListView cards = chose.findViewById(R.id.lv_back_list);
        assertEquals(2, cards.getAdapter().getCount());
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
        assertEquals(200, shadowOf(chose).getResultCode());
        shadowOf(money).receiveResult(request, 200, shadowOf(chose).getResultIntent());
        assertEquals("建设银行", text(money, R.id.tv_card_name));
        assertEquals("4444", text(money, R.id.tv_card_num));

        withdraw(money, ".", "111111", "请输入提现金额");
        withdraw(money, "3", "111111", "提现金额不能少于5元");
        withdraw(money, "30", "000000", "交易密码错误");
        withdraw(money, "300", "111111", "可提现金额不足");
        withdraw(money, "30", "111111", "提现成功");
        assertEquals(70.0, user(MOBILE).get("balance").getAsDouble(), 0.001);
        JsonObject w = table("withdrawals").get(0).getAsJsonObject();
        assertEquals(2, w.get("card_id").getAsInt());
        assertEquals(30.0, w.get("money").getAsDouble(), 0.001);
        withdrawScreen("70.00");
    }

    @Test
    public void tradePasswordChangedAfterTheOldIsCheckedAndForgottenOneResetBySms() throws Exception {
        richUser();
        MyFragment4MySecurity security = open(tab(), R.id.activity_main_fragment_account_safe_layout, MyFragment4MySecurity.class);
        MyFragment4SecurityCenterResetPayPassword reset = open(security, R.id.activity_main_fragment_account_my_safe_resetPayPwd,
                MyFragment4SecurityCenterResetPayPassword.class);
        type(reset, R.id.et_old_pay_pwd, "999999");
        reset.findViewById(R.id.activity_main_account_my_safe_chaggeMessage_sure).performClick();
        toastIs("交易密码错误");
        type(reset, R.id.et_old_pay_pwd, "111111");
        MyFragment4MySecurityError set = open(reset, R.id.activity_main_account_my_safe_chaggeMessage_sure, MyFragment4MySecurityError.class);
        type(set, R.id.et_new_pay_pwd, "222222");
        type(set, R.id.et_new_pay_pwd_2, "333333");
        set.findViewById(R.id.bt_reset_pay_pwd).performClick();
        toastIs("两次输入密码不一样");
        assertEquals("111111", user(MOBILE).get("cashPwd").getAsString());
        type(set, R.id.et_new_pay_pwd_2, "222222");
        set.findViewById(R.id.bt_reset_pay_pwd).performClick();
        toastIs("交易密码设置成功");
        assertEquals("222222", user(MOBILE).get("cashPwd").getAsString());
        MyFragment4MyMoney money = withdrawScreen("100.00");
        withdraw(money, "10", "111111", "交易密码错误");
        withdraw(money, "10", "222222", "提现成功");

        // forgotten: an SMS code to the stored mobile
        MyFragment4MySecurityFindPassword find = open(security, R.id.activity_main_fragment_account_my_safe_findpassword,
                MyFragment4MySecurityFindPassword.class);
        assertEquals("138*****1111", text(find, R.id.activity_mian_account_fragment4_my_safe_find_password_verificationCode));
        find.findViewById(R.id.activity_main_listview_support_one_detail_pay_button).performClick();
        String code = smsCode(MOBILE);
        assertNotNull(code);
        ShadowToast.reset();
        type(find, R.id.activity_mian_account_fragment4_my_safe_find_password_et, "000000");
        find.findViewById(R.id.activity_mian_account_fragment4_my_safe_find_password_sure_button).performClick();
        toastIs("验证码错误");
        type(find, R.id.activity_mian_account_fragment4_my_safe_find_password_et, code);
        open(find, R.id.activity_mian_account_fragment4_my_safe_find_password_sure_button, MyFragment4MySecurityError.class);
    }

    @Test
    public void loginPasswordChangedWhenTheOldOneIsRight() throws Exception {
        loggedInUser(MOBILE, "pass123");
        MyFragment4MySecurity security = open(tab(), R.id.activity_main_fragment_account_safe_layout, MyFragment4MySecurity.class);
        MyFragment4MySecurityChangeLandPassword change = open(security, R.id.activity_main_fragment_account_my_safe_findChangePassword,
                MyFragment4MySecurityChangeLandPassword.class);
        type(change, R.id.activity_main_account_fragment4_my_safe_change_land_password_origial, "wrong1");
        type(change, R.id.activity_main_account_fragment4_my_safe_change_land_password_one, "newpass1");
        type(change, R.id.activity_main_account_fragment4_my_safe_change_land_password_two, "newpass1");
        change.findViewById(R.id.activity_main_account_fragment4_my_safe_change_land_password_button).performClick();
        toastIs("原密码错误");
        type(change, R.id.activity_main_account_fragment4_my_safe_change_land_password_origial, "pass123");
        change.findViewById(R.id.activity_main_account_fragment4_my_safe_change_land_password_button).performClick();
        toastIs("密码修改成功");
        assertTrue(change.isFinishing());
        String login = http("POST", STUB + "/lending-core/user/login", "{\"mobile\":\"" + MOBILE + "\",\"password\":\"newpass1\"}");
        assertTrue(login, login.contains("\"OK\""));
    }

    @Test
    public void verificationStatusShowsMaskedMobileIdStatusAndCardCount() throws Exception {
        richUser();
        MyFragment4MySure sure = open(tab(), R.id.activity_main_fragment_account_already_sure_layout, MyFragment4MySure.class);
        assertEquals("138*****1111", text(sure, R.id.tv_mobile_num));
        assertEquals("未认证", text(sure, R.id.tv_idCard_num));
        assertEquals("已认证2张银行卡", text(sure, R.id.tv_bank_text));
        open(sure, R.id.activity_main_account_my_sure_message_layout, MyFragment4MyIdCard.class);
    }

    @Test
    public void assetsShowTheFiguresAndTransactionsArePagedNewestFirst() throws Exception {
        int id = richUser();
        MyFragment4MyZiChan assets = open(tab(), R.id.ll_zi_chan, MyFragment4MyZiChan.class);
        // 账户余额 = 充值金额 + 红包 + 回款金额: the recharge counts once
        assertEquals("100.0", text(assets, R.id.tv_chong_zhi_jin_e));
        assertEquals("0.0", text(assets, R.id.tv_hui_kuan_jin_e));
        assertEquals("100.0", text(assets, R.id.tv_zhang_hu_yu_e));

        // 25 entries in all (the recharge and 24 investments): pages 1, 2 and 3 in order
        for (int i = 1; i <= 24; i++) {
            http("POST", STUB + "/_stub/insert/funds", "{\"userId\":" + id + ",\"amount\":" + i + ",\"kind\":\"投资\",\"time\":"
                    + (System.currentTimeMillis() + i * 1000L) + ",\"note\":\"投资" + i + "\"}");
        }
        MyFragment4MyTransaction records = open(main, R.id.activity_main_fragment_account_transation_layout, MyFragment4MyTransaction.class);
        ListView list = records.findViewById(R.id.activity_my_fragment4_my_Fund_listView);
        AbsListView.OnScrollListener more = ReflectionHelpers.getField(list, "mOnScrollListener");
        int[] sizes = {10, 20, 25, 25};
        for (int size : sizes) {
            int rows = list.getAdapter().getCount() - 1; // without the footer
            assertEquals(size, rows);
            for (int i = 0; i < rows; i++) {
                FundStatusPageList row = (FundStatusPageList) list.getAdapter().getItem(i);
                assertEquals(i < 24 ? "投资" + (24 - i) : "账户充值", row.getNote());
            }
            more.onScroll(list, 0, rows + 1, rows + 1);
            more.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("投资", ((TextView) row.findViewById(R.id.tv_fund_kind)).getText().toString());
        assertEquals("24.0", ((TextView) row.findViewById(R.id.tv_fund_amount)).getText().toString());

        loggedInUser("13900002222", "pass123");
        MyFragment4MyTransaction empty = open(tab(), R.id.activity_main_fragment_account_transation_layout, MyFragment4MyTransaction.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_data_null).getVisibility());
    }

    @Test
    public void myApplicationShowsTheJoinRequestWithBrandPackageAndIntro() throws Exception {
        int id = loggedInUser(MOBILE, "pass123");
        api("brand", "add_join_message", "{\"user_id\":" + id + ",\"brand_id\":2,\"user_name\":\"王五\",\"mobile\":\"" + MOBILE
                + "\",\"area\":\"杭州\"}");
        JsonObject brand = table("brands").get(1).getAsJsonObject();
        MyFragment4MyAppliy apply = open(tab(), R.id.activity_main_fragment_account_appliy_layout, MyFragment4MyAppliy.class);
        String intro = brand.get("intro").getAsString();
        waitFor(() -> intro.equals(text(apply, R.id.tv_band_xiang_qing)));
        assertEquals(intro, text(apply, R.id.tv_band_xiang_qing));
        assertEquals(brand.get("brandName").getAsString(), text(apply, R.id.tv_band_title));
        assertEquals(brand.get("brandType").getAsString(), text(apply, R.id.tv_band_type));
        assertEquals("8万-16万", text(apply, R.id.tv_chou_ji));
        assertEquals("3年", text(apply, R.id.tv_fen_qi));
        assertEquals("8.8万", text(apply, R.id.tv_jia_meng_money));
    }

    @Test
    public void aboutUsBalanceAndProductPagesOpen() throws Exception {
        loggedInUser(MOBILE, "pass123");
        MyFragment4MyOurInfo about = open(tab(), R.id.activity_main_fragment_account_action_us, MyFragment4MyOurInfo.class);
        WebView web = about.findViewById(R.id.activity_main_fragment_account_action_us_webview);
        assertEquals("http://www.finance-app.example/h5page-page_aboutus.html", shadowOf(web).getLastLoadedUrl());
        MyFragment4MyBalance balance = open(main, R.id.activity_main_fragment_account_balance_layout, MyFragment4MyBalance.class);
        balance.findViewById(R.id.activity_my_fragment4_my_balance_back_img).performClick();
        assertTrue(balance.isFinishing());
        MyFragment4MyProduct product = open(main, R.id.activity_main_fragment_account_line_pay, MyFragment4MyProduct.class);
        product.findViewById(R.id.activity_main_fragment_account_my_product_back_img).performClick();
        assertTrue(product.isFinishing());
    }
}

/*
 * Follows the home page's hot-loan list into the project detail screen and checks its figures, the
 * order of checks on the support button, the payment screen and the links off the detail. It then
 * opens the credit project detail directly with the extras the loans tab sends and checks its
 * figures, links and quick-invest checks. Login state lives in shared preferences, set by
 * loggedInUser and by writing USER_Mobile, and the screens' data comes from the server at STUB, so
 * the test inserts records there to change what a screen sees. Toasts and dialogs are read from
 * Robolectric's shadows after each click.
 */
package com.brisavel.administrator.yanweijinfus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty.MainActivityHonestyDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty.MainActivityHonestyDetailDisclaimer;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityAllCreateRelativePhoto;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetailIDMessage;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetailPay;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.KuaiSuTouBiaoActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.MainActivityHonestyInvestorsList;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The hot loans of the home page, their project detail with its links, and the credit project detail. */
public class ProjectDetailTest extends HomeBase {

    /**
     * Opens home, asserts the hot-loan list has exactly two rows, taps the first and returns the
     * detail screen it starts; both tests rely on row 0 being the project whose brand is "1".
     */
    private MainActivityListViewSupportOneDetail firstHotLoan() throws InterruptedException {
        ListView loans = home().findViewById(R.id.activity_main_fragment_homepage_create_loan_listview);
        assertEquals(2, loans.getAdapter().getCount());
        tap(loans, 0);
        return next(main, MainActivityListViewSupportOneDetail.class);
    }

    @Test
    public void hotLoanShowsTheProjectAndSupportNeedsLoginAndAnAmount() throws Exception {
        MainActivityListViewSupportOneDetail detail = firstHotLoan();
        String shown = texts(detail.getWindow().getDecorView());
        // Epoch seconds 1765086400 times 1000L gives milliseconds; the long literal keeps the
        // product out of int range. The time is formatted with this JVM's default zone, so it
        // matches only when the screen formats that instant with the same pattern and zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1765086400 * 1000L));
        // "元(37%)" follows from 30000 raised of 80000: 37.5%, shown as 37, so the screen drops the
        // fraction.
        for (String s : new String[]{"雪顶冰城创业贷第1期", "李女士", "CY2026001", "元(37%)", time, "餐饮加盟", "雪顶冰城开店资金周转"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertEquals("3", ((TextView) detail.findViewById(R.id.activity_main_listview_create_loan_one_detail_invest)).getText().toString());
        // 已筹金额 and 项目总额 of a 30000 / 80000 project
        assertEquals("30000.00", text(detail, R.id.activity_main_listview_create_loan_one_detail_projectAmount));
        assertEquals("80000.00", text(detail, R.id.tv_project_zong));

        // The support button checks in a fixed order: login first, then a non-empty amount, then
        // real-name verification; each step below clears one check.
        click(detail, R.id.activity_main_listview_support_one_detail_pay);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loggedInUser("13800000001", "secret1");
        click(detail, R.id.activity_main_listview_support_one_detail_pay);
        assertEquals("支持金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_support_money)).setText("500");
        click(detail, R.id.activity_main_listview_support_one_detail_pay);
        assertEquals("基本信息未认证", ShadowToast.getTextOfLatestToast());
        // The unverified user is sent to the ID message screen; started asserts that intent was
        // launched.
        started(detail, MainActivityListViewSupportOneDetailIDMessage.class);
        // a user whose real name was verified goes on to pay
        http("POST", STUB + "/_stub/insert/users", "{\"mobile\":\"13800000002\",\"idCardVerified\":1}");
        SharedPreferencesUtilQSF.setStringParam(context(), "USER_Mobile", "13800000002");
        click(detail, R.id.activity_main_listview_support_one_detail_pay);
        MainActivityListViewSupportOneDetailPay pay = next(detail, MainActivityListViewSupportOneDetailPay.class);
        shown = texts(pay.getWindow().getDecorView());
        // The amount is carried as "500元", and 13800000002 is shown as 138*****0002: first three
        // and last four digits with five stars between.
        assertTrue(shown, shown.contains("500元") && shown.contains("138*****0002"));

        // Confirming shows the "支付" toast and a dialog asking for the payment password; its
        // positive button dismisses it.
        click(pay, R.id.activity_main_listview_support_one_detail_pay_sure);
        assertEquals("支付", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("输入支付密码"));
        dialog.findViewById(R.id.dialog_custom_positive_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void projectDetailLinksAndTheCreditProjectDetail() throws Exception {
        MainActivityListViewSupportOneDetail detail = firstHotLoan();
        click(detail, R.id.activity_main_listview_create_loan_one_detail_relativePhoto);
        MainActivityAllCreateRelativePhoto photos = next(detail, MainActivityAllCreateRelativePhoto.class);
        ViewPager pager = photos.findViewById(R.id.activity_main_activity_iistview_create_loan_one_detail_relative_photo_viewpage);
        // The photo pager must have both adapter pages and child views built.
        assertTrue(pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0);
        click(detail, R.id.ll_mian_ze_sheng_ming);
        MainActivityHonestyDetailDisclaimer disclaimer = next(detail, MainActivityHonestyDetailDisclaimer.class);
        assertEquals("http://www.lender.example/h5page-page_disclaimer.html",
                shadowOf((WebView) disclaimer.findViewById(R.id.activity_main_activity_honesty_all_create_honesty_detail_disclaimers_webview)).getLastLoadedUrl());
        // The brand introduce link opens brand "1", the brand of the first hot loan.
        click(detail, R.id.activity_main_listview_support_one_detail_brand_introduce);
        assertEquals("1", started(detail, MainActivityHotOneDetail.class).getStringExtra("extra"));

        // the credit project, as the loans tab opens it
        Intent in = new Intent(context(), MainActivityHonestyDetail.class)
                .putExtra("extra", "101").putExtra("project_level", "A").putExtra("invests", "2");
        MainActivityHonestyDetail credit = open(MainActivityHonestyDetail.class, in);
        String shown = texts(credit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("诚信贷A级-雪顶冰城经营借款"));
        // 项目金额, 已筹集 and 剩余金额 of a 100000 / 20000 project
        assertEquals("100000.00", text(credit, R.id.activity_main_listview_target_money));
        assertEquals("20000.00", text(credit, R.id.tv_yi_chou_ji));
        assertEquals("80000.00", text(credit, R.id.tv_sheng_yu_jin_e));
        // With project_level A, img1 is visible while img2 and huangguan1 are gone.
        assertEquals(View.VISIBLE, credit.findViewById(R.id.activity_main_listview_support_two_detail_img1).getVisibility());
        assertEquals(View.GONE, credit.findViewById(R.id.activity_main_listview_support_two_detail_img2).getVisibility());
        assertEquals(View.GONE, credit.findViewById(R.id.activity_main_listview_support_two_detail_huangguan1).getVisibility());
        click(credit, R.id.activity_main_listview_support_two_detail_investerList);
        // The investors list receives the project id under the key "invester".
        assertEquals("101", started(credit, MainActivityHonestyInvestorsList.class).getStringExtra("invester"));
        click(credit, R.id.ll_look_pact);
        Intent pact = started(credit, YanWeiPaoTuiActivity.class);
        // The contract url is built from pid 101.
        assertEquals("http://www.company.example/Project-contract-pid-101.html", pact.getStringExtra("url"));
        assertEquals("电子合同", pact.getStringExtra("title"));

        // The quick-invest button checks login, then a non-empty amount; with 1000 typed it starts
        // the quick-invest screen carrying id and money as strings.
        click(credit, R.id.bt_kuaisu_toubiao);
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        loggedInUser("13800000002", "secret2");
        click(credit, R.id.bt_kuaisu_toubiao);
        assertEquals("出借金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) credit.findViewById(R.id.et_tou_biao_money)).setText("1000");
        click(credit, R.id.bt_kuaisu_toubiao);
        Intent invest = started(credit, KuaiSuTouBiaoActivity.class);
        assertEquals("101", invest.getStringExtra("id"));
        assertEquals("1000", invest.getStringExtra("money"));
    }
}

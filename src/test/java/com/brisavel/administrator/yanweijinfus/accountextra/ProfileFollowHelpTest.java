/*
 * Robolectric tests for three account-tab flows of a logged-in user: the followed-brand list, the
 * help page and the profile editor. Each test logs in a fresh phone number through the base class,
 * opens screens from the account tab with tapAndOpen, and checks views, toasts and stored tables.
 * The follow test depends on order: it checks the empty list first, follows brand 1 on its detail
 * screen, then reopens the list so it loads again. The profile test edits name, sex and avatar in
 * turn on one MyCenterActivity and hands each result back by hand with receiveResult.
 */
package com.brisavel.administrator.yanweijinfus.accountextra;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.MyFragment3AdDetailOne;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyCenterActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyGuanZhuActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.StingMyNameActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.bean.GuanZhuBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: followed brands; job 4: the help centre; job 5: the profile. */
public class ProfileFollowHelpTest extends AccountExtraBase {

    @Test
    public void followedBrandIsListed() throws Exception {
        loggedInUser("13800000031", "pw123456");
        MyGuanZhuActivity none = tapAndOpen(accountTab(), R.id.ll_guan_zhu, MyGuanZhuActivity.class).get();
        // The list loads asynchronously, so waitFor polls until the empty-state view is shown,
        // which happens only after the load has come back with no rows.
        waitFor(() -> none.findViewById(R.id.tv_data_null).isShown());
        assertTrue(texts(none.getWindow().getDecorView()).contains("暂无关注的品牌"));

        // follow brand 1 on its detail screen
        Intent detail = new Intent(context(), MainActivityHotOneDetail.class)
                .putExtra("extra", "1").putExtra("BQ1", "茶饮").putExtra("BQ2", "加盟").putExtra("BQ3", "连锁");
        // setup() runs create, start and resume, so the detail screen is live before the follow
        // button is tapped.
        MainActivityHotOneDetail d = Robolectric.buildActivity(MainActivityHotOneDetail.class, detail).setup().get();
        d.findViewById(R.id.ll_guan_zhu).performClick();
        // One tap must store exactly one follow row, not zero and not a duplicate.
        assertEquals(1, table("follows").size());

        // A new MyGuanZhuActivity is opened instead of reusing the empty one, so the list is
        // fetched again after the follow.
        MyGuanZhuActivity list = tapAndOpen(accountTab(), R.id.ll_guan_zhu, MyGuanZhuActivity.class).get();
        ListView lv = list.findViewById(R.id.lv_guan_zhu);
        waitFor(() -> lv.getChildCount() > 0);
        assertEquals(1, lv.getCount());
        assertEquals("http://www.service.example/uploads/brand/b1.png", ((GuanZhuBean.DataBean) lv.getItemAtPosition(0)).getThumb());
        // Row text is joined with newlines: brand name, blurb, then its three tags. The first
        // argument prints the whole text if the check fails.
        assertTrue(texts(lv), texts(lv).contains("雪顶冰城\n冰淇淋与茶饮\n茶饮\n加盟\n连锁\n"));
        assertFalse(list.findViewById(R.id.tv_data_null).isShown());
    }

    @Test
    public void helpCentreOpensItsPage() throws Exception {
        loggedInUser("13800000032", "pw123456");
        MyFragment3AdDetailOne help = tapAndOpen(accountTab(), R.id.activity_main_fragment_account_help_layout, MyFragment3AdDetailOne.class).get();
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.activity_main_business_ad_detail_one_title)).getText().toString());
        WebView web = help.findViewById(R.id.activity_main_business_ad_detail_one_webview);
        assertEquals("http://www.finance-app.example/pages/help/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void profileSetsNameSexAndOffersAvatarSources() throws Exception {
        loggedInUser("13800000033", "pw123456");
        MainActivityDemo tab = accountTab();
        MyCenterActivity center = tapAndOpen(tab, R.id.activity_main_fragment_account_myImg, MyCenterActivity.class).get();

        center.findViewById(R.id.ll_my_center_name).performClick();
        // The name editor is started for a result, so the test captures that intent and builds the
        // editor screen from it.
        ShadowActivity.IntentForResult forName = shadowOf(center).getNextStartedActivityForResult();
        StingMyNameActivity name = open(forName.intent, StingMyNameActivity.class).get();
        type(name, R.id.et_my_name, "小明");
        name.findViewById(R.id.bt_save_name).performClick();
        assertTrue(name.isFinishing());
        // Save finishes the editor with result code 200 rather than RESULT_OK, and the next step
        // must pass the same code back to the center screen.
        assertEquals(200, shadowOf(name).getResultCode());
        // Activities built separately do not pass results to each other, so the editor's result
        // intent is handed to the center screen here.
        shadowOf(center).receiveResult(forName.intent, 200, shadowOf(name).getResultIntent());
        assertEquals("小明", ((TextView) center.findViewById(R.id.tv_my_center_name)).getText().toString());

        // ids and sexes are parallel arrays: tapping ids[i] must set the label to sexes[i]. The
        // loop reopens the dialog each time because a choice closes it.
        int[] ids = {R.id.bt_boy, R.id.bt_girl, R.id.bt_shenmi};
        String[] sexes = {"男", "女", "神秘"};
        for (int i = 0; i < 3; i++) {
            center.findViewById(R.id.ll_my_center_sex).performClick();
            // idle runs the work posted to the main thread, so the dialog exists before
            // getLatestDialog reads it.
            idle();
            Dialog sex = ShadowDialog.getLatestDialog();
            sex.findViewById(ids[i]).performClick();
            idle();
            assertFalse(sex.isShowing());
            assertEquals(sexes[i], ((TextView) center.findViewById(R.id.tv_my_center_sex)).getText().toString());
        }

        // The permission is granted before the tap, and the test expects the tap to go straight to
        // the photo-source dialog.
        shadowOf(center.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        center.findViewById(R.id.iv_chos_head_icon).performClick();
        idle();
        Dialog head = ShadowDialog.getLatestDialog();
        assertTrue(texts(head.getWindow().getDecorView()).contains("拍照\n从相册选择\n"));
        head.findViewById(R.id.bt_chose_photo).performClick();
        idle();
        assertFalse(head.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The result handler matches REQ_102, so the pick must be started with that code for its
        // answer to be handled.
        assertEquals(MyCenterActivity.REQ_102, pick.requestCode);
        // a picked image whose provider answers no cursor leaves the avatar as it was
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://no.provider.example/1")));
        // Only checks that the avatar view is still shown after the result has been handled.
        assertTrue(center.findViewById(R.id.activity_main_fragment_account_myImg).isShown());
    }
}

/*
 * Tests brand 4's detail screen (follow, picture page and join enquiry) and its comment screen.
 * Each test first acts while logged out and expects the login-required toast. It then logs in and
 * opens the screen again through brand(), which waits until the follow counter has loaded. The
 * join enquiry is checked for a missing field, then confirmed through the dialog's positive
 * button, and each step is read back from the joins, follows and comments tables.
 */
package com.brisavel.administrator.yanweijinfus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetailDiscussion;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The brand detail (follow, picture page, join enquiry) and its comments. */
public class BrandDetailTest extends HomeBase {

    /** Brand 4 as the brand tab opens it (id and its tags). */
    private MainActivityHotOneDetail brand() throws InterruptedException {
        // Same extras the brand tab sends for brand 4: id "4" and three tags.
        Intent in = new Intent(context(), MainActivityHotOneDetail.class)
                .putExtra("extra", "4").putExtra("BQ1", "小吃").putExtra("BQ2", "炸鸡").putExtra("BQ3", "人气");
        MainActivityHotOneDetail d = open(MainActivityHotOneDetail.class, in);
        TextView follows = d.findViewById(R.id.tv_guan_zhu);
        // The follow label starts with 关注 once the counts have loaded. Waiting for it keeps the
        // checks that follow from running before the load.
        waitFor(() -> follows.getText().toString().startsWith("关注"));
        return d;
    }

    @Test
    public void brandDetailFollowPicturePageAndJoinEnquiry() throws Exception {
        MainActivityHotOneDetail d = brand();
        String shown = texts(d.getWindow().getDecorView());
        // Every string must appear on screen; the zero counts hold because no comment or follow
        // exists yet.
        for (String s : new String[]{"老街鸡排", "餐饮", "小吃", "炸鸡", "人气", "浏览(", "评论(0)", "关注(0)", "老街鸡排：总部统一供货"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        click(d, R.id.ll_guan_zhu);
        // Logged out, the follow tap is refused with a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(d, R.id.tv_to_tu_wen_xiang_qing);
        Intent page = started(d, YanWeiPaoTuiActivity.class);
        assertEquals("http://www.service.example/brand/detail4.html", page.getStringExtra("url"));
        assertEquals("老街鸡排", page.getStringExtra("title"));

        int user = loggedInUser("13800000003", "secret3");
        // Opened again after login, so the follow tap below runs with the user logged in.
        d = brand();
        click(d, R.id.ll_guan_zhu);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        TextView follows = d.findViewById(R.id.tv_guan_zhu);
        // A follow turns the label into 已关注 and raises the count from 0 to 1.
        waitFor(() -> follows.getText().toString().equals("已关注(1)"));
        assertEquals("已关注(1)", follows.getText().toString());
        JsonObject follow = table("follows").get(0).getAsJsonObject();
        assertEquals(user, follow.get("user_id").getAsInt());
        assertEquals(4, follow.get("brand_id").getAsInt());

        type(d, R.id.et_name, "赵六");
        type(d, R.id.et_phone, "13900000009");
        click(d, R.id.tv_submit_message);
        // The area field is still empty, so the enquiry is refused.
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_daili, "西湖区");
        click(d, R.id.tv_submit_message);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("请确认信息"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("提交成功，我们会尽快与您联系！请保持电话畅通！", ShadowToast.getTextOfLatestToast());
        JsonObject join = table("joins").get(0).getAsJsonObject();
        assertEquals("赵六", join.get("user_name").getAsString());
        assertEquals("13900000009", join.get("mobile").getAsString());
        assertEquals("西湖区", join.get("area").getAsString());
        assertEquals(4, join.get("brand_id").getAsInt());
    }

    @Test
    public void commentsNeedLoginListTheBrandsCommentsAndPostOne() throws Exception {
        MainActivityHotOneDetail d = brand();
        click(d, R.id.ll_ping_lun);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        loggedInUser("13800000004", "secret4");
        d = brand();
        click(d, R.id.ll_ping_lun);
        Intent in = started(d, MainActivityHotOneDetailDiscussion.class);
        // The brand id goes to the comment screen as the string "4" under brandId.
        assertEquals("4", in.getStringExtra("brandId"));
        MainActivityHotOneDetailDiscussion comments = open(MainActivityHotOneDetailDiscussion.class, in);
        assertEquals("0条用户评论", ((TextView) comments.findViewById(R.id.tv_title_comments)).getText().toString());
        ((EditText) comments.findViewById(R.id.activity_main_listview_support_one_detail_discussion_textView2)).setText("味道不错");
        comments.findViewById(R.id.activity_main_listview_support_one_detail_discussion_img).performClick();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = table("comments").get(0).getAsJsonObject();
        assertEquals("味道不错", stored.get("content").getAsString());
        assertEquals(4, stored.get("brand_id").getAsInt());

        // Opening the comment screen again reloads it, so the title count goes from 0 to 1.
        comments = open(MainActivityHotOneDetailDiscussion.class, in);
        assertEquals("1条用户评论", ((TextView) comments.findViewById(R.id.tv_title_comments)).getText().toString());
        ListView list = comments.findViewById(R.id.lv_comments_list_view);
        // getView with a null convertView inflates row 0 directly. The row must show both the
        // author name user0004 and the text.
        String row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("user0004") && row.contains("味道不错"));
    }
}

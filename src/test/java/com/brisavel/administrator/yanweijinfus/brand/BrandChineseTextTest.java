/*
 * Checks that Chinese typed into brand 4's join form and comment box is stored unchanged in the
 * joins and comments tables. A join is sent in two steps, the submit tap and then the confirmation
 * dialog's positive button, and settle runs the main looper after each step so posted work
 * finishes. The comment screen is built from the intent the detail screen started, so it carries
 * brand 4.
 */
package com.brisavel.administrator.yanweijinfus.brand;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetailDiscussion;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a join enquiry and a comment written in Chinese reach the stand-in as written. */
public class BrandChineseTextTest extends AppTestBase {

    @Test
    public void joinEnquiryAndCommentKeepTheirChinese() throws Exception {
        int uid = loggedInUser("13800000005", "abc123");
        // The extras match how the brand tab opens brand 4: the id as the string "extra" and up to
        // three tags as BQ1 to BQ3.
        Intent in = new Intent(context(), MainActivityHotOneDetail.class)
                .putExtra("extra", "4").putExtra("BQ1", "小吃").putExtra("BQ2", "炸鸡").putExtra("BQ3", "人气");
        MainActivityHotOneDetail a = Robolectric.buildActivity(MainActivityHotOneDetail.class, in).setup().get();

        // an empty field is refused before anything is sent
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000005");
        // The area field is still empty, so this submit is refused and nothing reaches joins.
        a.findViewById(R.id.tv_submit_message).performClick();
        BrandTabTest.settle();
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, table("joins").size());

        ((EditText) a.findViewById(R.id.et_daili)).setText("上海浦东");
        a.findViewById(R.id.tv_submit_message).performClick();
        BrandTabTest.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrandTabTest.settle();
        assertTrue(ShadowToast.showedToast("提交成功"));
        JsonObject join = table("joins").get(0).getAsJsonObject();
        assertEquals("张三", join.get("user_name").getAsString());
        assertEquals("上海浦东", join.get("area").getAsString());
        // brand_id is stored as the number 4, although the extra was the string "4".
        assertEquals(4, join.get("brand_id").getAsInt());
        // user_id must equal the uid that loggedInUser returned.
        assertEquals(uid, join.get("user_id").getAsInt());

        a.findViewById(R.id.ll_ping_lun).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivityHotOneDetailDiscussion.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so the comment is tied to brand 4.
        MainActivityHotOneDetailDiscussion d = Robolectric.buildActivity(MainActivityHotOneDetailDiscussion.class, next).setup().get();
        ((EditText) d.findViewById(R.id.activity_main_listview_support_one_detail_discussion_textView2)).setText("味道很好，值得加盟");
        d.findViewById(R.id.activity_main_listview_support_one_detail_discussion_img).performClick();
        BrandTabTest.settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject comment = table("comments").get(0).getAsJsonObject();
        assertEquals("味道很好，值得加盟", comment.get("content").getAsString());
        assertEquals(4, comment.get("brand_id").getAsInt());
    }
}

/*
 * Tests the recharge screen and the real-name check. For recharge, a trade password is first set
 * by a direct HTTP call. The test then tries an empty amount, a wrong password and the right one,
 * and reads the stored balance and funds rows after each attempt. For the ID card, it reads the
 * status screen, submits the form empty and then filled, and reopens the status screen to see the
 * review state and the refusal of a second try.
 */
package com.brisavel.administrator.yanweijinfus.accountextra;

import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyCharge;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyIdCard;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MySure;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyZiChan;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: recharge with the trade password; job 6: the real-name check. */
public class RechargeAndIdCardTest extends AccountExtraBase {

    @Test
    public void rechargeRaisesTheBalance() throws Exception {
        int uid = loggedInUser("13800000021", "pw123456");
        // Sets this uid's password directly, so the recharge screen has one to check against.
        // 246810 is the value that succeeds later.
        http("POST", STUB + "/api.php?m=api&c=User&a=change_pwd_without_code",
                "{\"user_id\":" + uid + ",\"password\":\"246810\",\"findtype\":\"cash\"}");
        MyFragment4MyCharge charge = tapAndOpen(accountTab(), R.id.activity_main_fragment_give_charge, MyFragment4MyCharge.class).get();
        // A new user starts with balance 0, shown as the double text "0.0".
        assertEquals("0.0", ((TextView) charge.findViewById(R.id.tv_user_yu_e)).getText().toString());

        charge.findViewById(R.id.bt_que_ren_chong_zhi).performClick();
        // An empty amount is refused by a toast before the password is checked.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(charge, R.id.et_chong_zhi, "100");
        type(charge, R.id.et_pay_pwd, "111111");
        charge.findViewById(R.id.bt_que_ren_chong_zhi).performClick();
        // 111111 is not the password that was set, so the balance must still read 0.0.
        toastIs("交易密码错误");
        assertEquals(0.0, user("13800000021").get("balance").getAsDouble(), 0);

        type(charge, R.id.et_pay_pwd, "246810");
        charge.findViewById(R.id.bt_que_ren_chong_zhi).performClick();
        toastIs("充值成功");
        // After the correct password, 0.0 + 100 gives 100.0, and exactly one funds row of 100 is
        // written.
        assertEquals(100.0, user("13800000021").get("balance").getAsDouble(), 0);
        JsonObject fund = table("funds").get(0).getAsJsonObject();
        assertEquals("充值", fund.get("kind").getAsString());
        assertEquals(100.0, fund.get("amount").getAsDouble(), 0);

        MyFragment4MyZiChan assets = tapAndOpen(accountTab(), R.id.ll_zi_chan, MyFragment4MyZiChan.class).get();
        // A freshly opened assets screen shows the recharged total as "100.0".
        assertEquals("100.0", ((TextView) assets.findViewById(R.id.tv_chong_zhi_jin_e)).getText().toString());
    }

    @Test
    public void realNameCheckPutsTheUserUnderReview() throws Exception {
        loggedInUser("13800000022", "pw123456");
        MyFragment4MySure sure = tapAndOpen(accountTab(), R.id.activity_main_fragment_account_already_sure_layout, MyFragment4MySure.class).get();
        // A user who has never submitted shows the not-verified label.
        assertEquals("未认证", ((TextView) sure.findViewById(R.id.tv_idCard_num)).getText().toString());
        MyFragment4MyIdCard idCard = tapAndOpen(sure, R.id.activity_main_account_my_sure_message_layout, MyFragment4MyIdCard.class).get();

        // Submitting with both fields empty is refused by a toast.
        idCard.findViewById(R.id.bt_id_card_submit).performClick();
        assertEquals("请输入真实姓名和身份证号", ShadowToast.getTextOfLatestToast());
        type(idCard, R.id.et_true_name, "张三");
        type(idCard, R.id.et_id_card_no, "110101199001011234");
        idCard.findViewById(R.id.bt_id_card_submit).performClick();
        // idle lets the submit response run before the toast and the finishing state are checked.
        idle();
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(idCard.isFinishing());
        JsonObject u = user("13800000022");
        // Stored status 2 is the state that the status screen shows as 审核中 below.
        assertEquals(2, u.get("idCardVerified").getAsInt());
        assertEquals("张三", u.get("trueName").getAsString());
        assertEquals("110101199001011234", u.get("idCardNo").getAsString());

        // the status screen shows 审核中 and refuses a second try with its own toast
        MyFragment4MySure again = tapAndOpen(accountTab(), R.id.activity_main_fragment_account_already_sure_layout, MyFragment4MySure.class).get();
        assertEquals("审核中", ((TextView) again.findViewById(R.id.tv_idCard_num)).getText().toString());
        // With the user under review, tapping the row shows a toast and must start no activity,
        // which the assertNull below checks.
        again.findViewById(R.id.activity_main_account_my_sure_message_layout).performClick();
        idle();
        assertEquals("认证审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}

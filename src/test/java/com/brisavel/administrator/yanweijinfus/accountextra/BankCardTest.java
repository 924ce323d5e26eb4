/*
 * Drives the my-account screens end to end against the HTTP server that the base class addresses
 * and checks both what the screens show and the rows they leave in the server's tables. The first
 * test follows one card through its whole life. It is bound from the withdraw screen through the
 * bank manager and the add screen, which needs a valid SMS code. It then shows up in two card
 * lists and is sent back to the withdraw screen as an activity result. The second test seeds two
 * cards through the server, swipes one row to reveal its delete button and removes it.
 */
package com.brisavel.administrator.yanweijinfus.accountextra;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.ChoseBackActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyBankManager;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyMessageAttestationActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment4.MyFragment4MyMoney;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: bank cards are listed, added with an SMS code, chosen for a withdrawal and deleted. */
public class BankCardTest extends AccountExtraBase {

    @Test
    public void addCardFromWithdrawScreenAndChooseIt() throws Exception {
        String mobile = "13800000011";
        int uid = loggedInUser(mobile, "pw123456");
        MainActivityDemo tab = accountTab();
        MyFragment4MyMoney money = tapAndOpen(tab, R.id.activity_main_fragment_get_money, MyFragment4MyMoney.class).get();
        // The withdrawable amount is filled only after the account request answers, so waiting for
        // non-empty text keeps later taps from racing that load.
        waitFor(() -> ((TextView) money.findViewById(R.id.tv_ti_xian_jin_e)).getText().length() > 0);

        // no card yet: the withdraw screen leads to the bank manager, for a result
        money.findViewById(R.id.tv_bound_card).performClick();
        // The request intent is kept because receiveResult at the end needs it to route the result
        // to this request.
        ShadowActivity.IntentForResult forResult = shadowOf(money).getNextStartedActivityForResult();
        ActivityController<MyFragment4MyBankManager> mc = open(forResult.intent, MyFragment4MyBankManager.class);
        MyFragment4MyBankManager manager = mc.get();
        // Robolectric sets no caller when it builds an activity from an intent, so this gives the
        // manager the caller it would have when started for a result.
        shadowOf(manager).setCallingActivity(new ComponentName(money, MyFragment4MyMoney.class));
        assertTrue(texts(manager.getWindow().getDecorView()).contains("暂未绑定银行卡"));

        // add a card: bank, number, opening bank, SMS code
        MyFragment4MyMessageAttestationActivity add = tapAndOpen(manager, R.id.bt_add_bank_card, MyFragment4MyMessageAttestationActivity.class).get();
        add.findViewById(R.id.iv_band_card).performClick();
        add.findViewById(R.id.tv_chos_bank_card).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Picks the sixth option, index 5, of the dialog's single-choice list; the next assertion
        // shows which bank name that entry holds.
        picker.getListView().performItemClick(null, 5, 5);
        idle();
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_chos_bank_card)).getText().toString());
        type(add, R.id.activity_my_fragment4_my_message_attestation_bankNumber, "6225880012345678");
        type(add, R.id.et_kai_hu_hang, "招商银行北京分行");
        add.findViewById(R.id.bt_get_auth_code).performClick();
        toastIs("验证码已发送");
        type(add, R.id.et_auth_code, "000000");
        // A wrong code must be refused before anything is stored, which the empty cards table then
        // confirms.
        add.findViewById(R.id.iv_button).performClick();
        toastIs("验证码错误");
        assertEquals(0, table("cards").size());
        type(add, R.id.et_auth_code, smsCode(mobile));
        add.findViewById(R.id.iv_button).performClick();
        toastIs("添加成功");
        JsonObject card = table("cards").get(0).getAsJsonObject();
        assertEquals(uid, card.get("userId").getAsInt());
        assertEquals("招商银行", card.get("bank_name").getAsString());
        assertEquals("6225880012345678", card.get("card_no").getAsString());
        assertEquals("招商银行北京分行", card.get("open_bank").getAsString());

        // back in the bank manager the list is fetched again
        mc.pause().resume();
        idle();
        ListView lv = manager.findViewById(R.id.lv_bank_card);
        assertEquals(1, lv.getCount());
        String shown = texts(lv);
        // The masked form keeps only the last four digits: 6225880012345678 gives three masked
        // groups and then 5678.
        assertTrue(shown, shown.contains("招商银行\n****   ****   ****   5678\n"));

        // the withdraw screen's own card list has it too
        ChoseBackActivity chose = Robolectric.buildActivity(ChoseBackActivity.class).setup().get();
        waitFor(() -> chose.findViewById(R.id.lv_back_list) != null
                && ((ListView) chose.findViewById(R.id.lv_back_list)).getCount() == 1);
        assertEquals(1, ((ListView) chose.findViewById(R.id.lv_back_list)).getCount());

        // a tap returns the card to the withdraw screen
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertTrue(manager.isFinishing());
        assertEquals(200, shadowOf(manager).getResultCode());
        Intent result = shadowOf(manager).getResultIntent();
        assertEquals(card.get("id").getAsString(), result.getStringExtra("cardId"));
        // Hands the manager's result to the withdraw screen, which then shows the bank name and
        // the card's last four digits.
        shadowOf(money).receiveResult(forResult.intent, 200, result);
        assertEquals("招商银行", ((TextView) money.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("5678", ((TextView) money.findViewById(R.id.tv_card_num)).getText().toString());
    }

    @Test
    public void swipedRowIsDeletedFromTheList() throws Exception {
        int uid = loggedInUser("13800000012", "pw123456");
        // Both cards are added straight through the server endpoint, with no SMS step, so the list
        // opens with two rows.
        for (String no : new String[]{"6222000011112222", "6222000033334444"}) {
            http("POST", STUB + "/api.php?m=api&c=User&a=addCard",
                    "{\"user_id\":\"" + uid + "\",\"bank_name\":\"工商银行\",\"card_no\":\"" + no + "\"}");
        }
        MyFragment4MyBankManager manager = tapAndOpen(accountTab(), R.id.activity_main_fragment_account_bank_manager_layout, MyFragment4MyBankManager.class).get();
        idle();
        ListView lv = manager.findViewById(R.id.lv_bank_card);
        assertEquals(2, lv.getCount());
        View row = lv.getChildAt(0);
        // A press at x 200 and a release at x 100 ten milliseconds later is a 100-pixel leftward
        // move, which the row treats as a swipe and which uncovers its delete button.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 10, 0));
        View delete = row.findViewById(R.id.bt);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Runs the tasks posted with up to a one-second delay, so the delete request and the list
        // update finish before the count is checked.
        shadowOf(manager.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, lv.getCount());
        idle();
        // The first row was removed, so the row that is left is the second card, the one ending in
        // 4444.
        assertTrue(texts(lv).contains("4444"));

        // a plain press on the row left, away from where the swipe ended, shows no delete button
        View left = lv.getChildAt(0);
        // The press and the release are both at x 200, so the row sees no movement and must keep
        // its delete button hidden.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 200, 10, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 200, 10, 0));
        assertEquals(View.GONE, left.findViewById(R.id.bt).getVisibility());
    }
}

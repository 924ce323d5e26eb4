/*
 * Checks the quick-invest screen and a project's investors list against the server at STUB,
 * preparing the account with the same API calls the account screens make. investor() logs a user
 * in, sets the trade password 654321 and recharges 1000; submit fills amount and password and
 * clicks confirm without idling the looper. Replies arrive asynchronously, so the test waits with
 * waitFor until a view or toast changes before asserting, while the multiple-of-10 check answers
 * at once. Table sizes taken before and after a submission show what it wrote.
 */
package com.brisavel.administrator.yanweijinfus.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.KuaiSuTouBiaoActivity;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.MainActivityHonestyInvestorsList;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class LoansInvestTest extends AppTestBase {

    /** A logged-in user who set trade password 654321 and recharged 1000 (the account screens' calls). */
    private int investor() throws IOException {
        // loggedInUser returns the new user's id, which the API bodies below carry.
        int id = loggedInUser("13800001111", "pwd123");
        // findtype "cash" sets the trade password; the recharge then sends that same password with
        // 1000.
        http("POST", STUB + "/api.php?m=api&c=User&a=change_pwd_without_code",
                "{\"user_id\":" + id + ",\"findtype\":\"cash\",\"password\":\"654321\"}");
        http("POST", STUB + "/api.php?m=api&c=Zhongchuang&a=recharge",
                "{\"user_id\":" + id + ",\"cash_pwd\":\"654321\",\"money\":1000}");
        return id;
    }

    private static void submit(KuaiSuTouBiaoActivity a, String money, String pwd) {
        ((EditText) a.findViewById(R.id.et_chong_zhi)).setText(money);
        ((EditText) a.findViewById(R.id.et_deal_pwd)).setText(pwd);
        a.findViewById(R.id.bt_que_ren_chong_zhi).performClick();
    }

    @Test
    public void quickInvestShowsAccountAndRecordsTheInvestment() throws Exception {
        int uid = investor();
        // The seeded count is also the index the new investment row will take.
        int seeded = table("investments").size();
        // as MainActivityHonestyDetail starts it for credit project 101
        Intent in = new Intent(context(), KuaiSuTouBiaoActivity.class)
                .putExtra("id", "101").putExtra("money", "100").putExtra("title", "诚信贷A级-雪顶冰城经营借款");
        KuaiSuTouBiaoActivity a = Robolectric.buildActivity(KuaiSuTouBiaoActivity.class, in).setup().get();
        // The account details load asynchronously; the masked mobile appearing marks the load as
        // finished.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_user_mobile)).getText().length() > 0);
        assertEquals("138*****1111", text(a, R.id.tv_user_mobile));
        // The balance reflects the 1000 recharge, while the title and the prefilled 100 come from
        // the intent extras.
        assertEquals("1000.00", text(a, R.id.tv_user_yu_e));
        assertEquals("5000", text(a, R.id.tv_tou_zi_max));
        assertEquals("诚信贷A级-雪顶冰城经营借款", text(a, R.id.tv_good_name));
        assertEquals("100", text(a, R.id.et_chong_zhi));

        // "." and "105" are both refused locally as not multiples of 10, so their toast is read
        // without waiting.
        submit(a, ".", "654321");
        assertEquals("支持金额必须为10的倍数", ShadowToast.getTextOfLatestToast());
        submit(a, "105", "654321");
        assertEquals("支持金额必须为10的倍数", ShadowToast.getTextOfLatestToast());
        // A wrong trade password and 2000 against a balance of 1000 are both refused by the
        // server, and the investments table does not grow.
        submit(a, "100", "000000");
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        submit(a, "2000", "654321");
        waitFor(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded, table("investments").size());

        // A valid 100 writes one investment for pid 101 and this user; the balance falls to 1000 −
        // 100 = 900 and investTotal becomes 100.
        submit(a, "100", "654321");
        waitFor(() -> "投资成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("投资成功", ShadowToast.getTextOfLatestToast());
        JsonObject inv = table("investments").get(seeded).getAsJsonObject();
        assertEquals(101, inv.get("pid").getAsInt());
        assertEquals(uid, inv.get("uid").getAsInt());
        assertEquals(100, inv.get("money").getAsInt());
        JsonObject user = user("13800001111");
        assertEquals(900.0, user.get("balance").getAsDouble(), 0.001);
        assertEquals(100.0, user.get("investTotal").getAsDouble(), 0.001);
        // The second funds row records the investment.
        assertEquals("投资", table("funds").get(1).getAsJsonObject().get("kind").getAsString());

        // a project the server does not know still gives a usable screen
        KuaiSuTouBiaoActivity none = Robolectric.buildActivity(KuaiSuTouBiaoActivity.class,
                new Intent(context(), KuaiSuTouBiaoActivity.class).putExtra("id", "999").putExtra("money", "100")).setup().get();
        waitFor(() -> none.findViewById(R.id.bt_que_ren_chong_zhi).hasOnClickListeners());
        assertEquals("100", text(none, R.id.et_chong_zhi));
    }

    /** The investors list of a project, as its detail screen opens it. */
    private static ListView investors(String projectId) {
        // Opens the list with the project id under "invester", as the credit detail screen does.
        MainActivityHonestyInvestorsList list = Robolectric.buildActivity(MainActivityHonestyInvestorsList.class,
                new Intent(context(), MainActivityHonestyInvestorsList.class).putExtra("invester", projectId)).setup().get();
        return list.findViewById(R.id.activity_main_fragment_create_honesty_investors_list_listview);
    }

    @Test
    public void investorsListMatchesTheCountAndRaisedAmountAndShowsANewInvestmentFirst() throws Exception {
        // project 1: 支持人数3, 已筹资 30000, three investors whose amounts add up to it
        ListView seeded = investors("1");
        assertEquals(3, seeded.getAdapter().getCount());
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            String row = texts(seeded.getAdapter().getView(i, null, seeded));
            // The regex takes the first run of digits and dots directly followed by 元, so a row
            // with "10000.00元" adds 10000.0; the three rows must add up to 30000.
            sum += Double.parseDouble(row.replaceAll("(?s).*?([\\d.]+)元.*", "$1"));
        }
        assertEquals(30000, sum, 0.001);

        int uid = investor();
        // the call the quick invest screen makes
        http("POST", STUB + "/api.php?m=api&c=project&a=invest",
                "{\"pid\":101, \"uid\":" + uid + ",\"cashpwd\":\"654321\",\"money\":100}");
        ListView lv = investors("101");
        // Project 101 then lists four rows, with the new investment at position 0.
        assertEquals(4, lv.getAdapter().getCount());
        String row = texts(lv.getAdapter().getView(0, null, lv));
        assertTrue(row, row.contains("user1111") && row.contains("100.00元"));
        // The ListView's context is the list activity, whose back image finishes it.
        MainActivityHonestyInvestorsList list = (MainActivityHonestyInvestorsList) lv.getContext();
        list.findViewById(R.id.activity_main_fragment_create_honesty_investors_list_back_img).performClick();
        assertTrue(list.isFinishing());
    }
}

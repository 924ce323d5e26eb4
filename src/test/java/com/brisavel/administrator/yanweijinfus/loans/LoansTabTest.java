/*
 * Drives the app's main screen in Robolectric to check the loans ("特卖") tab. It covers the three
 * sub-tabs, their preview lists and the screens a tap starts. It also covers the paged full lists
 * that load more on scroll, and two list adapters used on their own. openLoansTab sets the shared
 * activity, pager and tabs fields, so it must run before tapTab, page or tapRow. table, texts and
 * context come from AppTestBase.
 */
package com.brisavel.administrator.yanweijinfus.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterCreate;
import com.brisavel.administrator.yanweijinfus.adapter.MyAdapterHonesty;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfo;
import com.brisavel.administrator.yanweijinfus.entity.honsety.HonestyInfoDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty.MainActivityHonestyDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.protect.MainActivityProtectDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.MainActivityListViewSupportOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.FragmentCreateLognDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.FragmentHonestyDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.adpater.FragmentAdapter;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoansTabTest extends AppTestBase {

    /**
     * Shared by the helpers below and null until openLoansTab runs.
     */
    private MainActivityDemo activity;
    private ViewPager pager;
    private TabLayout tabs;

    /** The app's main screen with its bottom "特卖" (loans) tab tapped. */
    private void openLoansTab() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab click.
        activity = Robolectric.buildActivity(MainActivityDemo.class).setup().get();
        activity.findViewById(R.id.main_tab_item_create).performClick();
        // Work the click posts to the main looper runs only on idle(), so the pager and tab layout
        // are looked up after it.
        idle();
        pager = activity.findViewById(R.id.activity_main_fragment_all_create_viewpager);
        tabs = activity.findViewById(R.id.activity_main_fragment_all_create_tablayout);
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 50 ms of the looper's clock.
        // Posted page switches and list loads have finished by the time the asserts run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void tapTab(int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        idle();
    }

    private View page(int i) {
        // Fragment.getView is null until the fragment has a view, so page(i) is only useful for a
        // page the pager has already built.
        return ((FragmentAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static String row(ListView lv, int i) {
        // convertView is null, so the adapter inflates and fills a new row; texts then gathers
        // that row's text.
        return texts(lv.getAdapter().getView(i, null, lv));
    }

    private Intent tapRow(ListView lv, int i) {
        // Position and id are both i. getNextStartedActivity removes the next started intent and
        // returns it, giving null if nothing was started.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsShowTheirPagesOnTapAndSwipe() {
        openLoansTab();
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("创业标", "创业贷", "诚信贷"),
                Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        // The tab-to-pager and pager-to-tab directions are each checked once: a tab tap here, a
        // swipe-like setCurrentItem below.
        tapTab(2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(2).findViewById(R.id.activity_main_create_honesty_layout1).isShown());
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(page(1).findViewById(R.id.activity_main_fragment_create_sign_listView).isShown());
    }

    @Test
    public void startupTabListsJoinOffersAndOpensOne() throws Exception {
        openLoansTab();
        JsonObject first = table("joinOffers").get(0).getAsJsonObject();
        ListView lv = page(0).findViewById(R.id.fragment_main_fragment_homepage_sign_listview);
        // The row count and first row are compared with the seed table "joinOffers", so the
        // startup tab lists that table with its first row on top.
        assertEquals(table("joinOffers").size(), lv.getAdapter().getCount());
        assertTrue(row(lv, 0).contains(first.get("join_title").getAsString()));
        Intent next = tapRow(lv, 0);
        assertEquals(MainActivityProtectDetail.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the offer's id as the string extra "createSign", even though the
        // seed stores it as JSON.
        assertEquals(first.get("id").getAsString(), next.getStringExtra("createSign"));
        assertEquals(first.get("join_title").getAsString(), next.getStringExtra("title"));
    }

    @Test
    public void loanTabPreviewsAndFullListPagesInOrder() {
        openLoansTab();
        tapTab(1);
        ListView preview = page(1).findViewById(R.id.activity_main_fragment_create_sign_listView);
        // The preview shows only two loans, not the whole list.
        assertEquals(2, preview.getAdapter().getCount());
        assertTrue(row(preview, 0).contains("雪顶冰城创业贷第1期"));
        // Row 1 is the second loan; its extras "2", "2" and "4" are fixed by the seed data.
        Intent detail = tapRow(preview, 1);
        assertEquals(MainActivityListViewSupportOneDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("enter"));
        assertEquals("2", detail.getStringExtra("brandId"));
        assertEquals("4", detail.getStringExtra("invests"));

        page(1).findViewById(R.id.activity_main_fragment_create_sign_img1).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentCreateLognDetail.class.getName(), full.getComponent().getClassName());
        // Starts the full-list screen from the captured intent, so it sees the same extras the app
        // sent.
        FragmentCreateLognDetail list = Robolectric.buildActivity(FragmentCreateLognDetail.class, full).setup().get();
        ListView lv = list.findViewById(R.id.activity_main_fragment_homepage_create_detail_fragment_create_listView);
        // The first page holds ids 1 to 10. shownIds leaves out the adapter's last position, which
        // is not an entry.
        assertEquals(ids(1, 10), shownIds(lv));
        loadMore(lv);
        loadMore(lv);
        // Two loads give 10 + 10 + 8 = 28 entries, so the data has 28 loans and its last page is
        // short.
        assertEquals(ids(1, 28), shownIds(lv));
        // Position 14 is the fifteenth entry, whose id is 15.
        lv.performItemClick(null, 14, 14);
        assertEquals("15", shadowOf(list).getNextStartedActivity().getStringExtra("enter"));

        // A refresh drops the loaded pages and starts again from page 1.
        list.onRefresh();
        assertEquals(ids(1, 10), shownIds(lv));
        loadMore(lv);
        assertEquals(ids(1, 20), shownIds(lv));
        // After 20 entries, one load reaches 28 and the other three find no next page. The list
        // stays at 28 with no repeats, and the last-page toast is shown.
        for (int i = 0; i < 4; i++) {
            loadMore(lv);
        }
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(ids(1, 28), shownIds(lv));
        // The back image closes the full-list screen.
        list.findViewById(R.id.activity_fragment_create_logn_detail_back_img).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void creditTabPreviewsLevelsAndRules() {
        openLoansTab();
        tapTab(2);
        ListView preview = page(2).findViewById(R.id.activity_main_create_honesty_listView);
        assertEquals(2, preview.getAdapter().getCount());
        Intent detail = tapRow(preview, 0);
        assertEquals(MainActivityHonestyDetail.class.getName(), detail.getComponent().getClassName());
        // The credit preview's first row carries project id "101" and level "A" from the seed
        // data.
        assertEquals("101", detail.getStringExtra("extra"));
        assertEquals("A", detail.getStringExtra("project_level"));

        page(2).findViewById(R.id.activity_main_create_honesty_layout2).performClick();
        Intent levelB = shadowOf(activity).getNextStartedActivity();
        // The layout2 entry opens the list filtered to level B, passing "DJ" = "B".
        assertEquals("B", levelB.getStringExtra("DJ"));
        FragmentHonestyDetail list = Robolectric.buildActivity(FragmentHonestyDetail.class, levelB).setup().get();
        ListView lv = list.findViewById(R.id.listView1);
        // Minus one for the non-entry last position, as in shownIds: three level-B projects, each
        // checked below.
        assertEquals(3, lv.getAdapter().getCount() - 1);
        for (int i = 0; i < 3; i++) {
            assertEquals("B", ((HonestyInfo) lv.getAdapter().getItem(i)).getProject_level());
        }
        // another sort shows the level's projects once, in place of the earlier ones
        list.handleClick("默认排序", 0);
        assertEquals(3, lv.getAdapter().getCount() - 1);

        page(2).findViewById(R.id.rl_zhong_chuang_rule).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(YanWeiPaoTuiActivity.class.getName(), rules.getComponent().getClassName());
        // The rules entry opens the web-page activity on the bundled asset index.html.
        assertEquals("file:///android_asset/index.html", rules.getStringExtra("url"));

        // back to the tab after its view was dropped: still the two previews
        tapTab(0);
        tapTab(2);
        preview = page(2).findViewById(R.id.activity_main_create_honesty_listView);
        assertEquals(2, preview.getAdapter().getCount());
    }

    @Test
    public void reusedCreditRowDropsThePreviousStars() {
        HonestyInfo a = credit("A");
        HonestyInfo b = credit("B");
        MyAdapterHonesty adapter = new MyAdapterHonesty(context(), new ArrayList<>(Arrays.asList(a, b)));
        // A new row for the level-A item shows the first star image.
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_img1).getVisibility());
        // The row from position 0 is passed back as convertView, so the adapter reuses it. The
        // level-B item must leave img1 hidden, not keep A's star.
        row = adapter.getView(1, row, null);
        assertEquals(View.GONE, row.findViewById(R.id.activity_main_fragment_zhongchuang_chengxindai_item_img1).getVisibility());
    }

    @Test
    public void loanRowShowsAmountsInTenThousands() {
        HonestyInfoDetail p = new HonestyInfoDetail();
        p.setProjectTitle("雪顶冰城创业贷");
        p.setProjectAmount("150000.0");
        p.setProjectDone("5000.0");
        String shown = texts(new MyAdapterCreate(context(), Arrays.asList(p)).getView(0, null, null));
        // Amounts are shown in units of 10,000: 150000.0 becomes 15 and 5000.0 becomes 0.5.
        assertTrue(shown, shown.contains("已筹资0.5万") && shown.contains("需求15万"));
    }

    private static HonestyInfo credit(String level) {
        // A minimal credit row: only the level differs between calls, and the title embeds it.
        HonestyInfo h = new HonestyInfo();
        h.setProject_level(level);
        h.setProject_title("诚信贷" + level);
        h.setProject_rate("8%");
        h.setProject_limit("6");
        h.setRate(50.0);
        return h;
    }

    private static void loadMore(ListView lv) {
        // Takes the scroll listener the list itself installed, so the test triggers the app's own
        // load-more code.
        AbsListView.OnScrollListener l = shadowOf(lv).getOnScrollListener();
        int n = lv.getAdapter().getCount();
        // First visible 0 with visible and total both n means the last row is on screen. The idle
        // state that follows is what asks for the next page.
        l.onScroll(lv, 0, n, n);
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Runs the work the load posts to the main looper, so the new rows are in the adapter on
        // return.
        ShadowLooper.idleMainLooper();
    }

    private static List<Integer> shownIds(ListView lv) {
        List<Integer> ids = new ArrayList<>();
        // Stops one short of the count to skip the last position; each other item is read as a
        // HonestyInfoDetail.
        for (int i = 0; i < lv.getAdapter().getCount() - 1; i++) {
            ids.add(((HonestyInfoDetail) lv.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    private static List<Integer> ids(int from, int to) {
        List<Integer> ids = new ArrayList<>();
        // Inclusive at both ends: ids(1, 10) gives 1, 2, ... 10.
        for (int i = from; i <= to; i++) {
            ids.add(i);
        }
        return ids;
    }
}

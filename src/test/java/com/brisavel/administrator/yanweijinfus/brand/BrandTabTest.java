/*
 * Drives the brand tab of MainActivityDemo through its first page, two further page loads, a
 * pull-to-refresh and a tap on a brand. Its static helpers are shared by the other brand tests.
 * settle advances the main looper 100 ms. scrollToEnd fakes a scroll that stops at the footer by
 * calling the list's private scroll listener. ids and range build space-separated id strings so a
 * whole page can be compared at once. Each list ends with a footer row, and the helpers leave it
 * out.
 */
package com.brisavel.administrator.yanweijinfus.brand;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.entity.brand.BrandStatusPageList;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the brand tab lists brands, pages on, refreshes and opens a brand. */
public class BrandTabTest extends AppTestBase {

    static void settle() {
        // idleFor runs tasks posted with delays up to 100 ms, enough for the list's posted loads
        // to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls to the footer and stops there, as a finger does. */
    static void scrollToEnd(ListView lv) throws Exception {
        // The last position is the footer, so this selects the footer row.
        lv.setSelection(lv.getCount() - 1);
        settle();
        ((AbsListView.OnScrollListener) field(AbsListView.class, lv, "mOnScrollListener"))
                .onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    static Object field(Class<?> c, Object o, String name) throws Exception {
        // getDeclaredField searches only class c, so callers pass the declaring class such as
        // AbsListView, not the view's own subclass.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The brand ids the list shows, in order (footer left out). */
    static String ids(ListView lv) {
        StringBuilder sb = new StringBuilder();
        // Stops one short of getCount() to skip the footer; a list holding only the footer gives
        // "".
        for (int i = 0; i < lv.getCount() - 1; i++) {
            sb.append(((BrandStatusPageList) lv.getItemAtPosition(i)).getBrandId()).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Both ends are inclusive: range(1, 3) gives "1 2 3", trimmed so it matches the output of ids.
     */
    static String range(int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i <= to; i++) {
            sb.append(i).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void brandTabPagesRefreshesAndOpensABrand() throws Exception {
        MainActivityDemo a = Robolectric.buildActivity(MainActivityDemo.class).setup().get();
        a.findViewById(R.id.main_tab_item_brand).performClick();
        settle();
        ListView lv = a.findViewById(R.id.lv_fragment_my_brand);
        assertEquals(range(1, 10), ids(lv));
        String shown = texts(lv);
        assertTrue(shown, shown.contains("雪顶冰城\n冰淇淋与茶饮\n茶饮\n加盟\n连锁\n"));
        assertTrue(shown, shown.contains("都市衣坊\n内衣连锁品牌\n服装\n快腿跑腿"));

        scrollToEnd(lv);
        assertEquals(range(1, 20), ids(lv));
        scrollToEnd(lv);
        // The third load adds only 21 to 26, so the list ends at brand 26.
        assertEquals(range(1, 26), ids(lv));
        assertEquals("正在获取更多数据...", ShadowToast.getTextOfLatestToast());
        // rows reused while scrolling show only their own brand's tags
        for (int k = 0; k < lv.getChildCount(); k++) {
            int pos = lv.getFirstVisiblePosition() + k;
            // Skips the footer if it is among the visible children.
            if (pos >= lv.getCount() - 1) {
                continue;
            }
            // Tags split on comma or semicolon, so a brand with two tags gives 2: the second tag
            // view must be visible and the third hidden.
            int tags = ((BrandStatusPageList) lv.getItemAtPosition(pos)).getTags().split("[,;]").length;
            View row = lv.getChildAt(k);
            assertEquals("row " + pos, tags >= 2, row.findViewById(R.id.activity_main_fragment_hoempage_protect_item_text2).getVisibility() == View.VISIBLE);
            assertEquals("row " + pos, tags >= 3, row.findViewById(R.id.activity_main_fragment_hoempage_protect_item_text3).getVisibility() == View.VISIBLE);
        }

        SwipeRefreshLayout swipe = a.findViewById(R.id.fragment_my_fargment_brand_swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, swipe, "mListener")).onRefresh();
        settle();
        // Refresh brings the list back to the first page of ten, and paging then starts again from
        // there.
        assertEquals(range(1, 10), ids(lv));
        scrollToEnd(lv);
        assertEquals(range(1, 20), ids(lv));

        // Position 2 is the third brand, id 3. It has two tags, so BQ1 and BQ2 are set and BQ3 is
        // absent.
        lv.performItemClick(lv.getChildAt(0), 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivityHotOneDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("extra"));
        assertEquals("跑腿", next.getStringExtra("BQ1"));
        assertEquals("配送", next.getStringExtra("BQ2"));
        assertNull(next.getStringExtra("BQ3"));
    }
}

/*
 * Walks the three tabs of MyFragment3AllBrand, each with its own ListView. For each tab it selects
 * the tab and expects a first page of 10 rows plus a footer. Two scrolls to the end bring the list
 * to 25 rows, and every title must carry its number 1 to 25. Tapping position 13 must start that
 * tab's detail activity with a matching url and title. Each row of expected holds the tab label,
 * the url part and the class that opens.
 */
package com.brisavel.administrator.yanweijinfus.brand;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.MyFragment3AdDetailOne;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.MyFragment3AllBrand;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.MyFragment3EnterFragmentDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.MyFragment3SelfSupportFragmentDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the business section's three brand lists page in order and open the tapped brand. */
public class BusinessSectionTest extends AppTestBase {

    @Test
    public void threeListsPageInOrderAndOpenTheTappedBrand() throws Exception {
        MyFragment3AllBrand a = Robolectric.buildActivity(MyFragment3AllBrand.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.activity_main_fragment_business_brand_tablayout);
        assertEquals(3, tabs.getTabCount());
        int[] lists = {R.id.activity_main_fragment_business_all_brand_listview,
                R.id.activity_main_fragment_business_brand_self_support_listview,
                R.id.activity_main_fragment_business_brand_enter_listview};
        // Each row is label, url part and target class. Only the all-brands tab opens
        // MyFragment3AdDetailOne.
        String[][] expected = {{"全部品牌", "all", MyFragment3AdDetailOne.class.getName()},
                {"自营品牌", "self", MyFragment3SelfSupportFragmentDetail.class.getName()},
                {"入驻品牌", "enter", MyFragment3EnterFragmentDetail.class.getName()}};
        for (int t = 0; t < 3; t++) {
            assertEquals(expected[t][0], tabs.getTabAt(t).getText().toString());
            tabs.getTabAt(t).select();
            BrandTabTest.settle();
            ListView lv = a.findViewById(lists[t]);
            // Ten brands plus the footer row.
            assertEquals(10 + 1, lv.getCount());
            assertTrue(texts(lv), texts(lv).startsWith(expected[t][0] + "1号"));
            BrandTabTest.scrollToEnd(lv);
            BrandTabTest.scrollToEnd(lv);
            // Two loads take the list from 10 to 20 to 25 rows, so the third page holds only 5.
            assertEquals(25 + 1, lv.getCount());
            for (int i = 0; i < 25; i++) {
                // getView with a null convertView inflates a new row for each position, so rows
                // that are off screen are checked as well.
                TextView title = lv.getAdapter().getView(i, null, lv).findViewById(R.id.activity_main_fragment_business_brand_item_title);
                assertTrue(title.getText().toString(), title.getText().toString().startsWith(expected[t][0] + (i + 1) + "号："));
            }
            // Zero-based position 13 is item 14, hence "14.html" and the "14号" title below.
            lv.performItemClick(lv.getChildAt(0), 13, 13);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(expected[t][2], next.getComponent().getClassName());
            assertEquals("http://www.service.example/brand/" + expected[t][1] + "14.html", next.getStringExtra("url"));
            assertTrue(next.getStringExtra("title").startsWith(expected[t][0] + "14号"));
        }
    }
}

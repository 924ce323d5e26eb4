/*
 * Drives the home tab of the main screen through Robolectric and checks each block of the home
 * page against the seeded server data and against the screen each tap starts. Every test begins
 * with home(), which opens MainActivityDemo and keeps it in main. Taps go through tap and click,
 * which idle the main looper so click handlers and posted work finish before anything is asserted.
 * started(...) only reads the intent an activity launched, while next(...) also opens that
 * activity from the intent so its own content can be checked.
 */
package com.brisavel.administrator.yanweijinfus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.webkit.WebView;

import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.MainActivityZiXunDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.MyFragment1AdDetailOne;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot.MainActivityHotOneDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.protect.MainActivityProtectDetail;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.protect.MainActivityProtectDetailCoopetate;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.support.design.widget.TabLayout;

import org.junit.Test;

/** The home page: banner, ticker, notices, the two icon grids, the "more" links, the join offers. */
public class HomePageTest extends HomeBase {

    @Test
    public void bannerTickerAndNoticesShowTheSeedAndOpenTheirPages() throws Exception {
        View home = home();
        // The seeded carousel entries; the url the banner sends is matched back to one of them
        // below to learn which title the detail screen should carry.
        JsonArray ads = table("ads");
        // 4 carousel images, one dot each; the first dot is lit
        LinearLayout points = home.findViewById(R.id.points);
        assertEquals(4, points.getChildCount());
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The test does not assume which ad the first pager child shows, so it reads the url from
        // the started intent and searches the seed for it.
        pager.getChildAt(0).performClick();
        Intent ad = started(main, MyFragment1AdDetailOne.class);
        String url = ad.getStringExtra("url");
        JsonObject seed = null;
        // The scan keeps the last ad whose url equals the intent's url; an ad with no url compares
        // as "". If nothing matches, seed stays null and the title check below fails with a
        // NullPointerException.
        for (Object o : ads) {
            if (url.equals(((JsonObject) o).has("url") ? ((JsonObject) o).get("url").getAsString() : "")) {
                seed = (JsonObject) o;
            }
        }
        assertEquals(seed.get("title").getAsString(), ad.getStringExtra("title"));
        // Opening the detail screen from that very intent checks that it reads both extras: the
        // title into its header and the url into its WebView.
        MyFragment1AdDetailOne page = open(MyFragment1AdDetailOne.class, ad);
        assertEquals(seed.get("title").getAsString(), ((TextView) page.findViewById(R.id.activity_main_homepage_ad_detail_one_title)).getText().toString());
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.activity_main_homepage_ad_detail_one_webview)).getLastLoadedUrl());

        // the ticker: the three broadcast lines
        String ticker = texts(home.findViewById(R.id.flipper));
        // The whole flipper text is passed as the failure message, so a missing line shows what
        // the ticker did hold.
        assertTrue(ticker, ticker.contains("恭喜用户138****0001成功加盟雪顶冰城"));
        assertEquals("新用户认证即送88元红包", ((TextView) home.findViewById(R.id.activity_main_fragment_homepage_data_spinner3)).getText().toString());

        // the notices: their titles; a tap opens the notice's text, shown as HTML
        ListView notices = home.findViewById(R.id.activity_main_fragment_hoempage_head_ads_listView);
        // The count comes from the adapter and the row text from a view the adapter builds on
        // demand, so the checks do not depend on rows being laid out.
        assertEquals(3, notices.getAdapter().getCount());
        assertEquals("关于开展实名认证送红包活动的通知", texts(notices.getAdapter().getView(1, null, notices)).trim());
        for (int i = 0; i < 3; i++) {
            tap(notices, i);
            // Each tap must start a YanWeiPaoTuiActivity; next asserts that class and opens it
            // with the tap's extras.
            YanWeiPaoTuiActivity notice = next(main, YanWeiPaoTuiActivity.class);
            WebView web = notice.findViewById(R.id.activity_yan_wei_pao_tui_webview);
            // The notice body is handed to the WebView as HTML data, so no url load is recorded
            // while the loadDataWithBaseURL data is.
            assertNull(shadowOf(web).getLastLoadedUrl());
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.startsWith("<html><body><h1>") && html.length() > 100);
            if (i == 1) {
                // The screen shows the notice title cut to its leading characters followed by
                // "...", not the full seed title.
                assertEquals("关于开展实名认证送...", text(notice, R.id.activity_yan_wei_pao_tui_title));
                assertTrue(html.contains("即日起完成实名认证的用户可获得88元投资红包"));
            }
        }
    }

    @Test
    public void fourIconGridOpensCasesNewsRedPacketsAndCharity() throws Exception {
        home();
        GridView grid = main.findViewById(R.id.activity_main_GriView);
        // Each entry belongs to the grid position of the same index. The null at position 1 marks
        // the cell that opens the news screen; for positions 0, 2 and 3 the intent's title and url
        // extras are compared.
        String[][] pages = {{"项目案例", "http://www.service.example/h5page-page_case.html"}, null,
                {"认证红包", "http://www.service.example/h5page-page_redpacket.html"},
                {"示例公益", "http://www.service.example/h5page-page_benefit.html"}};
        for (int i = 0; i < 4; i++) {
            tap(grid, i);
            if (pages[i] == null) {
                MainActivityZiXunDetail news = next(main, MainActivityZiXunDetail.class);
                TabLayout tabs = news.findViewById(R.id.activity_main_activity_zi_xun_detail_tablayout);
                // The news screen has seven tabs, and the sixth, at index 5, reads "O2O".
                assertEquals(7, tabs.getTabCount());
                assertEquals("O2O", tabs.getTabAt(5).getText().toString());
                continue;
            }
            // For web cells only the intent is read; the web page itself is not opened.
            Intent page = started(main, YanWeiPaoTuiActivity.class);
            assertEquals(pages[i][0], page.getStringExtra("title"));
            assertEquals(pages[i][1], page.getStringExtra("url"));
        }
    }

    @Test
    public void nineIconGridOpensItsBrandAndMoreLinksSwitchTabs() throws Exception {
        home();
        GridView nine = main.findViewById(R.id.activity_main_fragment_homepage_nine_GriView);
        // Brand ids by grid position, not in position order: position 0 opens brand "1", position
        // 1 brand "3", and so on, each carried as the "extra" string.
        String[] brands = {"1", "3", "2", "8", "5", "4", "7", "6", "9"};
        for (int i = 0; i < 9; i++) {
            tap(nine, i);
            assertEquals(brands[i], started(main, MainActivityHotOneDetail.class).getStringExtra("extra"));
        }
        // The "more" links switch fragments inside main instead of starting an activity; this one
        // hides the home fragment and shows the brand fragment.
        click(main, R.id.activity_main_hot_more_text);
        assertTrue(main.mMainInterfaceFragment.isHidden());
        assertTrue(main.myFragmentBrand.isVisible());
        // Each return to the home tab puts the next "more" link back on screen before it is
        // clicked.
        click(main, R.id.main_tab_item_mainInterface);
        click(main, R.id.activity_main_listview_support_more_text);
        assertTrue(main.mCreateFragment.isVisible());
        click(main, R.id.main_tab_item_mainInterface);
        click(main, R.id.activity_main_fragment_homepage_protect_more_text);
        // The support and the protect "more" links both land on mCreateFragment.
        assertTrue(main.mCreateFragment.isVisible());
    }

    @Test
    public void joinOfferRowOpensTheOfferAndItsCooperationList() throws Exception {
        View home = home();
        ListView offers = home.findViewById(R.id.activity_main_fragment_homepage_create_sign_listview);
        // the home page shows the first two offers, and every row it shows can be tapped
        assertEquals(2, offers.getAdapter().getCount());
        String row = texts(offers.getAdapter().getView(1, null, offers));
        assertTrue(row, row.contains("老街鸡排夜市档口合作") && row.contains("成都"));
        tap(offers, 1);
        MainActivityProtectDetail offer = next(main, MainActivityProtectDetail.class);
        // The texts of the whole decor view are collected, so each seeded field only has to appear
        // somewhere on the screen, not in a particular view.
        String shown = texts(offer.getWindow().getDecorView());
        for (String s : new String[]{"老街鸡排", "餐饮", "刘先生", "成都", "招募中", "30000元", "小吃", "老街鸡排是一家餐饮品牌", "老街鸡排：总部统一供货", "老街鸡排夜市档口合作"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The cooperate button leads on from the offer to its cooperation list, which holds four
        // rows.
        click(offer, R.id.activity_main_fragment_hoempage_create_sign_info_detail_cooperate);
        MainActivityProtectDetailCoopetate coop = next(offer, MainActivityProtectDetailCoopetate.class);
        assertEquals(4, ((ListView) coop.findViewById(R.id.activity_main_fragment_hoempage_create_sign_info_detail_coopetate_listview)).getAdapter().getCount());
    }
}

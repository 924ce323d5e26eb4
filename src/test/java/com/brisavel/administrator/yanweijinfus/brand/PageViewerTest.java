/*
 * Checks that YanWeiPaoTuiActivity shows HTML passed in its "url" extra as page data and shows the
 * title extra in its header. It then opens the rating-rules row in the create tab and checks that
 * it starts the same activity, which loads the bundled index.html asset. The rules row is found by
 * searching the create fragment's child fragments for FragmentCreateLogn.
 */
package com.brisavel.administrator.yanweijinfus.brand;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.fragment.fragment2.FragmentCreateLogn;
import com.brisavel.administrator.yanweijinfus.fragment.fragment3.hotbrand.YanWeiPaoTuiActivity;

import org.junit.Test;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: YanWeiPaoTuiActivity shows a URL or HTML; the rating rules open from the loans tab. */
public class PageViewerTest extends AppTestBase {

    @Test
    public void showsUrlOrHtmlAndTheRatingRules() throws Exception {
        // new char[120] holds 120 '\0' chars, and replace turns them into 120 '好', which gives a
        // long body.
        String html = "<html><body><h1>品牌图文详情</h1><p>" + new String(new char[120]).replace('\0', '好') + "</p></body></html>";
        YanWeiPaoTuiActivity p = Robolectric.buildActivity(YanWeiPaoTuiActivity.class, new Intent(context(), YanWeiPaoTuiActivity.class)
                .putExtra("url", html).putExtra("title", "雪顶冰城")).setup().get();
        assertEquals("雪顶冰城", ((TextView) p.findViewById(R.id.activity_yan_wei_pao_tui_title)).getText().toString());
        WebView web = p.findViewById(R.id.activity_yan_wei_pao_tui_webview);
        // The HTML must go through loadDataWithBaseURL as data, not through loadUrl.
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);

        MainActivityDemo a = Robolectric.buildActivity(MainActivityDemo.class).setup().get();
        a.findViewById(R.id.main_tab_item_create).performClick();
        BrandTabTest.settle();
        // Only FragmentCreateLogn holds the rules row. If it is not among the child fragments,
        // nothing is clicked, no intent is started, and the next line throws on null.
        for (Fragment f : a.getmCreateFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentCreateLogn) {
                f.getView().findViewById(R.id.rl_zhong_chuang_rule).performClick();
            }
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YanWeiPaoTuiActivity.class.getName(), next.getComponent().getClassName());
        p = Robolectric.buildActivity(YanWeiPaoTuiActivity.class, next).setup().get();
        assertEquals("示例公司“标的评级...", ((TextView) p.findViewById(R.id.activity_yan_wei_pao_tui_title)).getText().toString());
        web = p.findViewById(R.id.activity_yan_wei_pao_tui_webview);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = context().getAssets().open("index.html")) {
            // The \A delimiter makes Scanner return the whole asset as one token, so the contains
            // check sees the full file.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("评级规则"));
        }
    }
}

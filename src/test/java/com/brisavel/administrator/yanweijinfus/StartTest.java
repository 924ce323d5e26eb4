package com.brisavel.administrator.yanweijinfus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.brisavel.administrator.yanweijinfus.fragment.fragment1.honesty.MainActivityHonestyMoreDetial;
import com.brisavel.administrator.yanweijinfus.landing.LandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start of the app: launcher, tutorial, the main screen's tabs and its exit. */
public class StartTest extends AppTestBase {

    private static Intent launch() {
        return shadowOf(Robolectric.setupActivity(WelcomeActivity.class)).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTutorialWhoseDotFollowsThePageAndSkipOpensMain() {
        Intent next = launch();
        assertEquals(StartMianActivity.class.getName(), next.getComponent().getClassName());
        StartMianActivity tutorial = Robolectric.buildActivity(StartMianActivity.class, next).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.activity_start_viewpager);
        LinearLayout points = tutorial.findViewById(R.id.points);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, points.getChildCount());
        assertTrue(points.getChildAt(0).isEnabled());
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertTrue(points.getChildAt(2).isEnabled());
        assertFalse(points.getChildAt(0).isEnabled());
        assertEquals(1, context().getSharedPreferences(SplashConstants.SP_NAME, 0).getInt(SplashConstants.SP_KEY_TUTORIAL_SHOWN, 0));

        tutorial.findViewById(R.id.activity_start_skip).performClick();
        assertEquals(MainActivityDemo.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
        // a later start goes straight to the main screen
        assertEquals(MainActivityDemo.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void tapOnTheFourthImageOpensMain() {
        StartMianActivity tutorial = Robolectric.setupActivity(StartMianActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.activity_start_viewpager);
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(MainActivityDemo.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsShowOnlyTheirPageAndMyAccountNeedsLogin() {
        MainActivityDemo main = Robolectric.setupActivity(MainActivityDemo.class);
        ShadowLooper.idleMainLooper();
        assertVisible(main, 0);
        main.findViewById(R.id.main_tab_item_brand).performClick();
        ShadowLooper.idleMainLooper();
        assertVisible(main, 1);
        main.findViewById(R.id.main_tab_item_create).performClick();
        ShadowLooper.idleMainLooper();
        assertVisible(main, 2);
        main.findViewById(R.id.main_tab_item_personal).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LandingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the tab screen that saves its state, recreated (a rotation): the four pages once, not the
        // restored ones beside new ones, and the loans tab's own pages kept in that tab
        ActivityController<MainActivityHonestyMoreDetial> c = Robolectric.buildActivity(MainActivityHonestyMoreDetial.class).setup().recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(4, c.get().getSupportFragmentManager().getFragments().size());
    }

    private static void assertVisible(MainActivityDemo main, int shown) {
        for (int i = 0; i < main.mFragments.length; i++) {
            assertEquals("page " + i, i == shown, !main.mFragments[i].isHidden());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Activity main = Robolectric.setupActivity(MainActivityDemo.class);
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

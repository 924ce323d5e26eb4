package com.brisavel.administrator.yanweijinfus.home;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the home tests: the home tab, the next screen a tap starts, list taps. */
abstract class HomeBase extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The main screen (home tab shown) and its home page view. */
    MainActivityDemo main;

    View home() {
        main = open(MainActivityDemo.class, null);
        return main.mMainInterfaceFragment.getView();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** The screen the activity started last (asserting its class), opened as the app would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent i = started(from, type);
        return open(type, i);
    }

    static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Destroying the screens stops the home page's banner thread. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }
}

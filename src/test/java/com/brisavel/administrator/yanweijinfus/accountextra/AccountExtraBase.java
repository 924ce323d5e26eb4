package com.brisavel.administrator.yanweijinfus.accountextra;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brisavel.administrator.yanweijinfus.AppTestBase;
import com.brisavel.administrator.yanweijinfus.MainActivityDemo;
import com.brisavel.administrator.yanweijinfus.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the my-account screens' tests: the tab, following a started screen, toasts. */
abstract class AccountExtraBase extends AppTestBase {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen with the my-account tab shown. */
    static MainActivityDemo accountTab() {
        MainActivityDemo a = Robolectric.buildActivity(MainActivityDemo.class).setup().get();
        a.findViewById(R.id.main_tab_item_personal).performClick();
        idle();
        return a;
    }

    /** Taps the view and opens the screen that the tap started. */
    static <T extends Activity> ActivityController<T> tapAndOpen(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        idle();
        return open(shadowOf(from).getNextStartedActivity(), expected);
    }

    static <T extends Activity> ActivityController<T> open(Intent i, Class<T> expected) {
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(expected, i).setup();
    }

}

package com.brisavel.administrator.yanweijinfus;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (start.sh): launches the launcher activity as the device would and prints what
 * each screen shows; on a first start it then taps the tutorial's skip button.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Activity screen = show(welcome);
        if (screen instanceof StartMianActivity) {
            screen.findViewById(R.id.activity_start_skip).performClick();
            show(screen);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("==== " + screen.getClass().getSimpleName() + " ====");
        System.out.println(texts(screen.getWindow().getDecorView()));
        return screen;
    }
}

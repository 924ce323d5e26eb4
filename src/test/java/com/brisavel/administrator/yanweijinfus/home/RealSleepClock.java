package com.brisavel.administrator.yanweijinfus.home;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock whose sleep really waits. Robolectric's paused clock only moves its time on, so the
 * home page's banner thread (a loop of SystemClock.sleep(2000) and a post to the main thread)
 * would flood the main looper and no test could idle it.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

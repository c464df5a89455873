/*
 * Checks where the splash screen sends the user: after three seconds of main-looper time it must
 * have finished and started LoginFragment when no user id is stored, or MainActivity when one is,
 * and that MainActivity, opened with the splash's own intent, shows Home in its frame.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    private Intent splashRoute() {
        SplashFragment splash = Robolectric.setupActivity(SplashFragment.class);
        // Runs the tasks posted on the paused main looper that fall due within three seconds, so
        // the splash's delayed routing must be due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(true, splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutStoredUserOpensLogin() {
        assertEquals(LoginFragment.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void withStoredUserOpensMainActivityWithHome() {
        SaveSharedPreference.setUserId(RuntimeEnvironment.getApplication(), "1001");
        Intent next = splashRoute();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Home.class, main.getSupportFragmentManager().findFragmentById(R.id.framecontent).getClass());
    }
}

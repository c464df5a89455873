/*
 * Checks the home screen of a signed-in student and the push-message service. The tests cover four
 * things: each tile opens its screen and back returns home; the profile picture loads; logout
 * wipes the stored student and starts login; and a registration token is saved and posted. The
 * push test skips sign-in, because it only runs the intent service on a receive intent and
 * inspects the notification.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.gcm.GCMRegistrar;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends SignedInCase {

    @Test
    public void eachTileOpensItsScreen() {
        signIn();
        // tiles and screens are parallel arrays, since tiles[i] must open screens[i], so both need
        // the same order and length.
        int[] tiles = {R.id.RL_attendance, R.id.RL_marks, R.id.RL_xtracurricularactivities, R.id.RL_profile,
                R.id.RL_newsandevents, R.id.RL_aboutschool, R.id.RL_aboutstudent, R.id.RL_timetable, R.id.RL_homework};
        Class<?>[] screens = {Attendance.class, Mark.class, ExtracurricularFragment.class, Profile.class,
                NewsandEvents.class, Aboutschool.class, CommentsMain.class, Timetable.class, HomeworkFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(screens[i], shown().getClass());
            // Popping the back stack after each tile makes every tap start from Home again.
            main.getSupportFragmentManager().popBackStackImmediate();
            assertEquals(Home.class, shown().getClass());
        }
    }

    @Test
    public void profilePictureLoads() throws Exception {
        signIn();
        ImageView picture = (ImageView) main.findViewById(R.id.home_profile_pic);
        await(() -> picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void logoutClearsTheStudentAndOpensLogin() {
        signIn();
        click(R.id.image_home_logout);
        // Logout resets each stored value to the empty string, not to null.
        assertEquals("", SaveSharedPreference.getUserId(app));
        assertEquals("", SaveSharedPreference.getImage(app));
        assertEquals("", SaveSharedPreference.getStudentStd(app));
        assertEquals("", SaveSharedPreference.getStudentDiv(app));
        assertEquals(LoginFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The main activity must finish, leaving only the login activity started.
        assertTrue(main.isFinishing());
    }

    @Test
    public void registrationTokenIsStoredAndSentToTheSchool() throws Exception {
        signIn();
        // Sign-in starts the registration service. Robolectric only records started services, so
        // the intent is taken from its queue and run by hand.
        Intent registration = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
        String token = GCMRegistrar.getRegistrationId(app);
        assertTrue(token.length() > 0);
        assertEquals(token, SaveSharedPreference.getDeviceToken(app));
        // The upload is awaited on its own, until the api's tokens map holds the token under
        // student 1001.
        await(() -> token.equals(api.tokens.get("1001")));
    }

    @Test
    public void pushMessageIsShownAndOpensTheApp() {
        // A GCM receive intent carrying title and message extras, shaped like a server push.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Annual day").putExtra("message", "Rehearsal at 3 pm");
        Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
        // Only one push is handled in this test, so the first notification is the one it posted.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Annual day", shadowOf(shown).getContentTitle());
        assertEquals("Rehearsal at 3 pm", shadowOf(shown).getContentText());
        // The content intent targets SplashFragment, so tapping the notification enters through
        // the splash activity.
        assertEquals(SplashFragment.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

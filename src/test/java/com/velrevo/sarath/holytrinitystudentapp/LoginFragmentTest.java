/*
 * Starts the login activity on its own and signs in through its admission-number and password
 * fields and its login button. A right password must store the student's id, class, division and
 * photo address, then hand over to MainActivity. A wrong password must show a toast and leave the
 * stored values and the activity untouched.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginFragmentTest extends SignedInCase {
    LoginFragment login;

    @Before
    public void start() {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before logIn types into them.
        login = Robolectric.setupActivity(LoginFragment.class);
    }

    private void logIn(String admno, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(admno);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void rightPasswordStoresTheStudentAndOpensMainActivity() throws Exception {
        logIn("1001", "anna2015");
        // The login does not finish within the click, so the test waits for the activity to finish
        // before reading the stored values.
        await(() -> login.isFinishing());
        assertEquals("1001", SaveSharedPreference.getUserId(app));
        assertEquals("8", SaveSharedPreference.getStudentStd(app));
        assertEquals("A", SaveSharedPreference.getStudentDiv(app));
        assertEquals("http://schoolapp.example/images/students/1001.png", SaveSharedPreference.getImage(app));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordSaysSoAndStays() throws Exception {
        logIn("1001", "wrong");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Username or password incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Nothing may be saved on failure. The empty string is the same value that logout leaves
        // behind.
        assertEquals("", SaveSharedPreference.getUserId(app));
        // null means no activity was started at all.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import schoolapi.SchoolApiStub;

/**
 * Base of the job tests: the school API stand-in, started once on a free port with the JVM's HTTP
 * proxy pointed at it, and MainActivity opened for a stored student as the splash opens it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInCase {
    /**
     * Static, so the first test to run starts the one server that all later tests in this JVM
     * share. Nothing here stops it.
     */
    static SchoolApiStub api;
    static int port;
    Context app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void startApi() throws IOException {
        if (api == null) {
            api = new SchoolApiStub(SchoolApiStub.DATA_FILE);
            port = api.start(0);
        }
        // Set before every test because cutNetwork moves the port. The default proxy selector
        // reads these properties for each new connection, so the change takes effect at once.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Points the app's requests at a port where nothing listens, as when the network fails. */
    void cutNetwork() throws IOException {
        // The socket closes on leaving the try, so the free port it took has no listener and
        // connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    @After
    public void stopImageLoader() {
        // The image loader keeps its first configuration until destroyed. Destroying it lets the
        // next test's activity set it up anew.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** Stores student 1001 (class 8 A) as a sign-in does, then starts MainActivity. */
    void signIn() {
        SaveSharedPreference.setUserId(app, "1001");
        SaveSharedPreference.setStudentStd(app, "8");
        SaveSharedPreference.setStudentDiv(app, "A");
        SaveSharedPreference.setImage(app, SchoolApiStub.BASE_URL + "images/students/1001.png");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.framecontent);
    }

    /** Waits until the list is shown with more than i rows, then returns row i as its adapter makes it. */
    View row(int listId, int i) throws InterruptedException {
        ListView list = (ListView) main.findViewById(listId);
        await(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() > i);
        // With no view to reuse, the adapter builds a new, unattached row. It shows the same text,
        // but it is not the row on screen.
        return list.getAdapter().getView(i, null, list);
    }

    /** The text that a view shows, its visible text views' texts joined by "|". */
    static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // A view that is neither a text view nor a group, such as an image, adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            // The separator goes only between non-empty parts: "a", "", "b" joins as "a|b".
            text.append(text.length() > 0 && !child.isEmpty() ? "|" : "").append(child);
        }
        return text.toString();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Both clocks advance: idleFor runs delayed looper work, and the sleep gives the
            // server and loader threads real time. 500 × 20 ms is about ten seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for the app", condition.getAsBoolean());
    }
}

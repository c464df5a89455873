/*
 * Runs as a single JUnit test under Robolectric in native graphics mode, so that drawing yields
 * real pixels. start turns an intent into a fully set-up activity of the class it names. The main
 * looper's clock is advanced so that delayed work can run. print walks the visible view tree depth
 * first.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: Robolectric is the host. It starts the launcher activity, lets the splash
 * pass, starts the activity that it asks for, prints that screen's visible text and saves a
 * screenshot to target/launch-screen.png. Run: mvn test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // Uses the launch intent the package manager returns, so the run follows whichever
        // activity the manifest declares as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        // Advances the paused main looper by three seconds so that the splash's delayed start of
        // the next activity runs. If the splash waits longer, getNextStartedActivity returns null
        // and start throws on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        // One more second lets work posted by the new screen run before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size. A zero width or height makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/launch-screen.png")) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch-screen.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Robolectric records started activities without creating them, so the named class is
        // loaded and built here. asSubclass throws if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden view hides all its children, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets. A field with neither text nor hint
            // prints [null].
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

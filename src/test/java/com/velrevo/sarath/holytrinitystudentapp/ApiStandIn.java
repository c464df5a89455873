package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import schoolapi.SchoolApiStub;

/**
 * Starts the school API stand-in once, on a free port, and points the JVM's HTTP proxy at it, so
 * the app's requests to its own endpoint reach it unchanged.
 */
final class ApiStandIn {
    static SchoolApiStub api;

    static SchoolApiStub start() throws IOException {
        if (api == null) {
            api = new SchoolApiStub(SchoolApiStub.DATA_FILE);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(api.start(0)));
        }
        return api;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for the app", condition.getAsBoolean());
    }
}

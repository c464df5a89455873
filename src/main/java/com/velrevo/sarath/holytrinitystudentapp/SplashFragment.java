/*
 * Shows the splash layout for SPLASH_TIME_OUT, then opens LoginFragment when the stored user id is
 * empty and MainActivity otherwise. In both cases it then finishes itself.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

public class SplashFragment extends Activity {
    /**
     * Delay in milliseconds: 3000 ms is three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashfragment);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty stored user id leads to the login screen; any other value goes straight
                // to MainActivity.
                if(SaveSharedPreference.getUserId(getApplicationContext()).equals("")) {
                    Intent i = new Intent(SplashFragment.this, LoginFragment.class);
                    startActivity(i);
                    // finish removes the splash, so Back on the next screen does not come back
                    // here.
                    finish();
                }
                else {
                    Intent i = new Intent(SplashFragment.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the routing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Host activity whose framecontent frame holds one screen fragment at a time. It opens on Home,
 * and other screens are swapped in by replace transactions like the one in addFragment.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class MainActivity extends FragmentActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Bundle bndle = new Bundle();
        // Home is not added to the back stack, so back from Home leaves the activity. A recreated
        // activity keeps the screens it restores.
        if (savedInstanceState == null) {
            addFragment(new Home(), false, FragmentTransaction.TRANSIT_NONE, "inner", bndle);
        }
    }

    /**
     * Replaces whatever is in framecontent with fragment and attaches bndle as its arguments
     * before the commit. When addToBackStack is true, pressing back restores the previous screen,
     * and the entry is recorded under name.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, int transition, String name, Bundle bndle) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.framecontent, fragment);
        ft.setTransition(transition);
        fragment.setArguments(bndle);
        if (addToBackStack) {
            ft.addToBackStack(name);
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // The default handling pops the support back stack, or finishes the activity when that
        // stack is empty. The count checked next comes from the framework FragmentManager, not the
        // support one.
        super.onBackPressed();
        FragmentManager fm = getFragmentManager();
        System.out.println("po fragmnt" + fm.getBackStackEntryCount());
        if (fm.getBackStackEntryCount() == 0) {
            fm.popBackStack();
        }
    }
}

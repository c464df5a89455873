/*
 * Lets the user pick a weekday from Monday to Saturday and opens that day's timetable. Each
 * label's click handler builds a Bundle with the day name in capitals and an id from "1" to "6".
 * It then calls addFragment with a new TimeTableInnerFragment and a back-stack name for that day.
 * addFragment puts the bundle on the fragment, replaces the activity's framecontent container with
 * it and commits.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Timetable extends Fragment {
    /**
     * The six day labels are bound in onCreateView, and each gets its own click handler.
     */
    TextView monday, tuesday, wednesday, thursday, friday, saturday;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.timetable, container, false);
        monday=(TextView)v.findViewById(R.id.tv_monday);
        tuesday=(TextView)v.findViewById(R.id.tv_tuesday);
        wednesday=(TextView)v.findViewById(R.id.tv_wednesday);
        thursday=(TextView)v.findViewById(R.id.tv_thursday);
        friday=(TextView)v.findViewById(R.id.tv_friday);
        saturday=(TextView)v.findViewById(R.id.tv_saturday);
        // Monday maps to id "1", and the ids go up by one per day to "6" for Saturday.
        monday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bndle = new Bundle();
                bndle.putString("day","MONDAY");
                bndle.putString("id","1");
                // "mndy" is only the back-stack entry name; the fragment itself is added without a
                // tag.
                addFragment(new TimeTableInnerFragment(), true, FragmentTransaction.TRANSIT_NONE, "mndy",bndle);
            }
        });
        tuesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bndle = new Bundle();
                bndle.putString("day","TUESDAY");
                bndle.putString("id","2");

                addFragment(new TimeTableInnerFragment(), true, FragmentTransaction.TRANSIT_NONE, "tuesdy",bndle);
            }
        });
        wednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bndle = new Bundle();
                bndle.putString("day","WEDNESDAY");
                bndle.putString("id","3");
                addFragment(new TimeTableInnerFragment(), true, FragmentTransaction.TRANSIT_NONE, "wednsdy",bndle);
            }
        });
        thursday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bndle = new Bundle();
                bndle.putString("day","THURSDAY");
                bndle.putString("id","4");
                addFragment(new TimeTableInnerFragment(), true, FragmentTransaction.TRANSIT_NONE, "thurdy",bndle);
            }
        });
        friday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bndle = new Bundle();
                bndle.putString("day","FRIDAY");
                bndle.putString("id","5");
                addFragment(new TimeTableInnerFragment(), true, FragmentTransaction.TRANSIT_NONE, "fridy",bndle);
            }
        });
        saturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bndle = new Bundle();
                bndle.putString("day","SATURDAY");
                bndle.putString("id","6");
                addFragment(new TimeTableInnerFragment(), true, FragmentTransaction.TRANSIT_NONE, "satrdy",bndle);
            }
        });
        return v;
    }

    /**
     * Replaces the content of the activity's framecontent container with the given fragment,
     * attaching the bundle as its arguments. When addToBackStack is true, the step is recorded
     * under the given name.
     */
    public void addFragment(Fragment fragment,
                            boolean addToBackStack,
                            int transition,
                            String name,
                            Bundle bndle
    )

    {
        // Uses the activity's support fragment manager, so the swap happens in the activity's
        // container, not inside this fragment's view.
        FragmentTransaction ft = getActivity().
                getSupportFragmentManager()
                .beginTransaction();
        ft.replace(R.id.framecontent, fragment);
        ft.setTransition(transition);
        // Arguments are attached before commit, so the new fragment finds its bundle when it
        // creates its view.
        fragment.setArguments(bndle);
        if (addToBackStack)
        {
            // With this entry on the back stack, Back brings back what framecontent held before.
            ft.addToBackStack(name);
        }
        // commit schedules the transaction; the replacement takes place afterwards on the main
        // thread, not during this call.
        ft.commit();
    }
}

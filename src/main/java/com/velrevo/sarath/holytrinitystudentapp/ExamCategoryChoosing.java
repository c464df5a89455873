/*
 * Menu screen for one exam that offers three destinations: syllabus, marks and timetable.
 * onCreateView reads the exam id and name from its arguments. Each of the three click listeners
 * packs both values into a new bundle and passes it, with a target fragment, to addFragment.
 * addFragment replaces the framecontent container and records the step on the back stack under a
 * distinct name.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrevo.sarath.holytrinitystudentapp.model.ExamTimeTableModel;

public class ExamCategoryChoosing extends Fragment {
    TextView syllabus, mark, timetable;
    ExamTimeTableModel examtimeTableModel;
    String id, name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.examcategorychoosing, container, false);
        // The arguments must carry id and name. They are read once here, and every listener reuses
        // them.
        Bundle bndle = getArguments();
        id = bndle.getString("id");
        name = bndle.getString("name");
        syllabus = (TextView) v.findViewById(R.id.tv_category_syllabus);
        mark = (TextView) v.findViewById(R.id.tv_category_mark);
        timetable = (TextView) v.findViewById(R.id.tv_category_timetable);
        syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("name", name);
                // SyllabusFragment, DetailedMark and ExamTimeTableFragment all receive the same
                // two keys. DetailedMark uses name as its title and id for its request, and
                // ExamTimeTableFragment reads only id.
                addFragment(new SyllabusFragment(), true, FragmentTransaction.TRANSIT_NONE, "chosing_syllabus", bundle);

            }
        });
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("name", name);
                addFragment(new DetailedMark(), true, FragmentTransaction.TRANSIT_NONE, "choosing_mark", bundle);
            }
        });
        timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("name", name);
                addFragment(new ExamTimeTableFragment(), true, FragmentTransaction.TRANSIT_NONE, "choosing_timetable", bundle);
            }
        });

        return v;
    }

    /**
     * Replaces the framecontent container's contents with fragment and sets bndle as its arguments
     * before committing. With addToBackStack true, Back returns to this menu.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, int transition, String name, Bundle bndle) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.framecontent, fragment);
        ft.setTransition(transition);
        fragment.setArguments(bndle);
        if (addToBackStack) {
            ft.addToBackStack(name);
        }
        ft.commit();
    }
}

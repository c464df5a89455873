/*
 * Displays one comment passed in through its arguments (title, description and teacher) and
 * forwards it to a Reply fragment. onCreateView reads the bundle once into a field and fills the
 * three text views from it. The reply listener copies those three values plus the id into a fresh
 * bundle. It hands that bundle to addFragment, which swaps the framecontent container and records
 * the step on the back stack.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CommentsSecondFragment extends Fragment {
    TextView comnt, desc, reply, faculty;
    Bundle bndle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.comments_second_screen, container, false);
        comnt = (TextView) v.findViewById(R.id.tv_comments_secnd_heading);
        desc = (TextView) v.findViewById(R.id.tv_comments_secnd_listing);
        reply = (TextView) v.findViewById(R.id.tv_cmnt_second_bottom);
        faculty = (TextView) v.findViewById(R.id.tv_comments_secnd_faculty);
        // Arguments are required here; the getString calls assume the caller set a bundle with
        // these keys.
        bndle = getArguments();
        comnt.setText(bndle.getString("title"));
        desc.setText(bndle.getString("description"));
        faculty.setText(bndle.getString("teacher"));
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new bundle is built so Reply receives only these four keys. The id is passed
                // through even though this screen does not show it.
                Bundle bndle1 = new Bundle();
                bndle1.putString("title", bndle.getString("title"));
                bndle1.putString("description", bndle.getString("description"));
                bndle1.putString("teacher", bndle.getString("teacher"));
                bndle1.putString("id", bndle.getString("id"));

                addFragment(new Reply(), true, FragmentTransaction.TRANSIT_NONE, "reply", bndle1);
            }
        });

        return v;
    }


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

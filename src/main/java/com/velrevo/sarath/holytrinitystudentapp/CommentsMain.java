/*
 * Shows one student's feedback across eleven categories and lets the user open a reply screen for
 * it. onCreateView binds the text views, then, only when a connection is reported, shows the
 * metaball spinner and calls downloadData. downloadData asks the API for the comment record of the
 * stored user id, with a second argument of "0". On a "found" response the callback copies the
 * first feedback entry's fields into the views and saves its id in a field. The reply listener
 * later reads that field and passes it to a Reply fragment through addFragment.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrevo.sarath.holytrinitystudentapp.model.CommentGEnerationModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommentsMain extends Fragment {
    MetaballView pgbar;
    /**
     * reply is the text that opens the Reply screen; each of the other eleven shows one feedback
     * category.
     */
    TextView behaviour, communication, leadership, handwriting, completion, overall, food, neatness, arrangemnt, discpline, creativity, reply;
    /**
     * Feedback id of the displayed record; it stays null until a "found" response arrives, and the
     * reply click handler reads it.
     */
    String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.commentsmain, container, false);
        behaviour = (TextView) v.findViewById(R.id.comments_behaviour);
        communication = (TextView) v.findViewById(R.id.comments_communication);
        leadership = (TextView) v.findViewById(R.id.comments_leadership);
        handwriting = (TextView) v.findViewById(R.id.comments_handwriting);
        completion = (TextView) v.findViewById(R.id.comments_classwrk);
        overall = (TextView) v.findViewById(R.id.comments_overall);
        food = (TextView) v.findViewById(R.id.comments_food);
        neatness = (TextView) v.findViewById(R.id.comments_neatness);
        arrangemnt = (TextView) v.findViewById(R.id.comments_arrangmnts);
        discpline = (TextView) v.findViewById(R.id.comments_discipline);
        creativity = (TextView) v.findViewById(R.id.comments_creativity);
        reply = (TextView) v.findViewById(R.id.tv_cmnt_second_bottom);
        pgbar = (MetaballView) v.findViewById(R.id.commentsmain_metaball);
        // Without a connection no request is made, so the views are left as inflated and only a
        // toast is shown.
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData();
        } else {
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }

        // The listener is attached whether or not the download ran. The id is read at click time,
        // so a click before a successful response sends a null id.
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bndle = new Bundle();
                bndle.putString("id", id);
                addFragment(new Reply(), true, FragmentTransaction.TRANSIT_NONE, "reply", bndle);

            }
        });
        return v;
    }

    /**
     * Requests feedback for the user id kept in SaveSharedPreference. Both callback outcomes hide
     * the spinner before anything else.
     */
    void downloadData() {
        Apiclient.getStudentappDetails()
                .Getcommentgeneration(SaveSharedPreference.getUserId(getActivity()),
                        "0", new Callback<CommentGEnerationModel>() {
                    @Override
                    public void success(CommentGEnerationModel commentGEnerationModel, Response response) {
                        pgbar.setVisibility(View.INVISIBLE);
                        System.out.println("comments main" + response.getUrl());
                        Log.e("error", response.getUrl());
                        // Any message other than "found" leaves the views untouched and shows no
                        // toast. On a match only entry 0 of the feedback list is read, so later
                        // entries are ignored.
                        if (commentGEnerationModel.getMessage().equals("found")) {
                            id = commentGEnerationModel.getFeedback().get(0).getId();
                            behaviour.setText(commentGEnerationModel.getFeedback().get(0).getBehaviour());
                            communication.setText(commentGEnerationModel.getFeedback().get(0).getCommunication());
                            leadership.setText(commentGEnerationModel.getFeedback().get(0).getLeadership());
                            handwriting.setText(commentGEnerationModel.getFeedback().get(0).getHandwriting());
                            // The classwork value goes to the view named completion, and
                            // performance goes to overall.
                            completion.setText(commentGEnerationModel.getFeedback().get(0).getClasswork());
                            overall.setText(commentGEnerationModel.getFeedback().get(0).getPerformance());
                            food.setText(commentGEnerationModel.getFeedback().get(0).getFoodhabit());
                            neatness.setText(commentGEnerationModel.getFeedback().get(0).getNeatness());
                            arrangemnt.setText(commentGEnerationModel.getFeedback().get(0).getArrangement());
                            discpline.setText(commentGEnerationModel.getFeedback().get(0).getDiscipline());
                            creativity.setText(commentGEnerationModel.getFeedback().get(0).getCreativity());

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        pgbar.setVisibility(View.INVISIBLE);
                        // A failure is reported with a toast, unlike a non-"found" reply, which is
                        // silent.
                        Toast.makeText(getActivity(), "Feedback could not be loaded", Toast.LENGTH_SHORT).show();
                        System.out.println("comments error" + error.getUrl());


                    }
                });

    }

    /**
     * Replaces whatever occupies the activity's framecontent container with fragment, attaching
     * bndle as its arguments so the new fragment can read them in onCreateView. With
     * addToBackStack true, the transaction is recorded under name so Back returns to this screen.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, int transition, String name, Bundle bndle) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.framecontent, fragment);
        ft.setTransition(transition);
        // Arguments are set while the fragment is still unattached, before the commit;
        // setArguments throws once a fragment is active.
        fragment.setArguments(bndle);
        if (addToBackStack) {
            ft.addToBackStack(name);
        }
        ft.commit();
    }
}

/*
 * Sends a reply for the item whose id arrives in the fragment arguments. Tapping send checks
 * Connectivity, shows the progress view and calls downloadData. downloadData posts the stored user
 * id, the argument id and the typed text through Apiclient. An answer of "Email sent" shows a
 * toast and clears the back stack. Any other answer, or a failure, hides the progress view and
 * shows a failure toast.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrevo.sarath.holytrinitystudentapp.model.ReplyModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Reply extends Fragment {
    MetaballView pgbar;
    TextView send;
    EditText reply;
    LinearLayout scroll;
    /**
     * bndle is read from getArguments only when a reply is sent, and it must hold a string under
     * "id".
     */
    Bundle bndle;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reply, container, false);
        reply=(EditText)v.findViewById(R.id.et_reply);
        send=(TextView)v.findViewById(R.id.tv_send_reply);
        pgbar=(MetaballView)v.findViewById(R.id.reply_metaball);
        scroll=(LinearLayout)v.findViewById(R.id.scroll_reply);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Connectivity.isConnected(getActivity())) {
                    pgbar.setVisibility(View.VISIBLE);
                    // downloadData reads the EditText while it builds the call, so the text at the
                    // moment of the tap is what gets posted.
                    downloadData();
                    // The form is hidden while the request is running. Any answer but
                    // "Email sent" shows it again.
                    scroll.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }
    void downloadData(){
        bndle = this.getArguments();
        // The arguments go in this order: stored user id, the "id" argument, then the reply text.
        // An empty text is sent as it is, because nothing here checks it.
        Apiclient.getStudentappDetails().Getfeedbackreply(SaveSharedPreference.getUserId(getActivity()),bndle.getString("id"), reply.getText().toString(), new Callback<ReplyModel>() {
            @Override
            public void success(ReplyModel replyModel, Response response) {
                System.out.println("Reply sucess"+ response.getUrl());
                // Only the exact message "Email sent" counts as success.
                if (replyModel.getMessage().equals("Email sent")) {
                    pgbar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getActivity(), "Email sent", Toast.LENGTH_SHORT).show();
                    // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry on
                    // the back stack, not just this fragment.
                    getFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                else {
                    pgbar.setVisibility(View.INVISIBLE);
                    scroll.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Message sent failed", Toast.LENGTH_SHORT).show();
                    System.out.println("Reply success"+ bndle.getString("id"));
                }

            }

            @Override
            public void failure(RetrofitError error) {
                pgbar.setVisibility(View.INVISIBLE);
                // A transport or HTTP failure keeps the form and its text for another try.
                scroll.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "Message sent failed", Toast.LENGTH_SHORT).show();

            }
        });
    }
}

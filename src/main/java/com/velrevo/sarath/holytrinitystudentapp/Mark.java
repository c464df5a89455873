/*
 * Fragment listing the exams for the student's class and division, both read from the preferences
 * saved at login. onCreateView hides the list and, when online, shows the metaball loader and
 * calls downloadData. The Retrofit callback either fills the list through ListviewAdapter or shows
 * the no-data text. Each row's click handler, InnerDetail, passes the chosen exam's id and name to
 * a new ExamCategoryChoosing screen on the back stack, so pressing back returns to this list.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrevo.sarath.holytrinitystudentapp.model.MarkMainModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Mark extends Fragment {
    TextView header, nodatafound;
    MetaballView pgbar;
    ListView list;
    ListviewAdapter listadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.marklisting, container, false);
        list = (ListView) v.findViewById(R.id.mark_main_listing);
        nodatafound = (TextView) v.findViewById(R.id.markinner_listing_nodatafound);
        pgbar = (MetaballView) v.findViewById(R.id.marks_metaball);
        // The list starts hidden and becomes visible only once a reply with the message "found"
        // arrives.
        list.setVisibility(View.GONE);
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData();
        } else {
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    void downloadData() {
        // Class and division are sent as saved at login; this screen never asks for them.
        Apiclient.getStudentappDetails().GetMarkMain(SaveSharedPreference.getStudentStd(getActivity()), SaveSharedPreference.getStudentDiv(getActivity()), new Callback<MarkMainModel>() {
            @Override
            public void success(MarkMainModel markMainModel, Response response) {
                Log.e("marks", response.getUrl());
                System.out.println("marks fetched successfully");

                // Only the exact message "found" counts as data. Any other message is handled like
                // an empty result and shows the no-data text.
                if (markMainModel.getMessage().equals("found")) {
                    pgbar.setVisibility(View.INVISIBLE);
                    list.setVisibility(View.VISIBLE);
                    listadapter = new ListviewAdapter(getActivity(), markMainModel);
                    list.setAdapter(listadapter);
                    // The adapter is created fresh for each reply, so the rows show only this
                    // response's exams.
                    listadapter.notifyDataSetChanged();
                } else {
                    pgbar.setVisibility(View.GONE);
                    nodatafound.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pgbar.setVisibility(View.INVISIBLE);
                nodatafound.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adapter over the reply's exam list. Each list position is used directly as an index into
     * getExam().
     */
    public class ListviewAdapter extends BaseAdapter {
        Context con;
        LayoutInflater inflater;
        MarkMainModel markmainmodel;
        TextView head, desc;
        LinearLayout mainlayout;
        ImageLoader imageLoader;
        DisplayImageOptions options;

        public ListviewAdapter(Context context, MarkMainModel markMainModel) {
            this.con = context;
            // The inflater is set only for a non-null context, and getView relies on it to build
            // every row.
            if (con != null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            markmainmodel = markMainModel;
        }

        @Override
        public int getCount() {
            // The row count equals the number of exams, so three exams give rows 0 to 2.
            return markmainmodel.getExam().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the exam. Exam data is reached through the model
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call because convertView is not reused. head and
            // mainlayout are overwritten each time, so they refer only to the latest row built.
            View rootview = inflater.inflate(R.layout.mark_inner_inner_listing, parent, false);
            head = (TextView) rootview.findViewById(R.id.tv_mark_inner_head);
            mainlayout = (LinearLayout) rootview.findViewById(R.id.ll_mark_inner_linear);

            head.setText(markmainmodel.getExam().get(position).getExam_name());
            // The click goes on the row's inner layout, not the ListView. The listener carries
            // this row's position and the whole model.
            mainlayout.setOnClickListener(new InnerDetail(position, markmainmodel));
            return rootview;
        }
    }

    /**
     * Holds one row's position so a later click reads that exam from the model. Only onClick acts;
     * onItemClick does nothing.
     */
    private class InnerDetail implements View.OnClickListener, AdapterView.OnItemClickListener {
        MarkMainModel markmodel;
        int selection = 0;

        public InnerDetail(int position, MarkMainModel markModel) {
            this.selection = position;
            this.markmodel = markModel;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onClick(View view) {
            Bundle bndle = new Bundle();
            bndle.putString("id", markmodel.getExam().get(selection).getId());
            bndle.putString("name", markmodel.getExam().get(selection).getExam_name());
            // Added to the back stack under "markscndinner", so pressing back returns to this exam
            // list.
            addFragment(new ExamCategoryChoosing(), true, FragmentTransaction.TRANSIT_NONE, "markscndinner", bndle);
        }
    }

    /**
     * Same replace transaction as MainActivity.addFragment, run through the host activity's
     * support fragment manager.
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

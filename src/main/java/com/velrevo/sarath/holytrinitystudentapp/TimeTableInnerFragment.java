/*
 * Shows one day's timetable, using the "day" and "id" arguments that Timetable passes in.
 * onCreateView keeps the arguments, puts the day name in the header and, only when Connectivity
 * reports a connection, shows the progress view and calls downloadData. downloadData asks
 * Apiclient for the stored user's timetable for that id. On "found" it fills the list through
 * ListviewAdapter; on any other answer or a failure it hides the list and shows the no-data text.
 * Each row shows the subject, a start-to-end time range and the teacher.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrevo.sarath.holytrinitystudentapp.model.TimetableModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TimeTableInnerFragment extends Fragment {
    ListviewAdapter listadapter;
    ListView list;
    TextView header;
    MetaballView pgbar;
    TextView nodatafound;
    /**
     * Read once in onCreateView and used again in downloadData, so the arguments must be set
     * before the view is created, as Timetable.addFragment does.
     */
    Bundle bndle;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.timetable_fragment, container, false);
        bndle = this.getArguments();
        header=(TextView)v.findViewById(R.id.tv_timetable_day);
        nodatafound=(TextView)v.findViewById(R.id.timetable_listing_nodatafound);
        list=(ListView)v.findViewById(R.id.lv_timetableinner);
        pgbar=(MetaballView)v.findViewById(R.id.timetable_metaball);
        list.setVisibility(View.GONE);
        // The header shows the "day" string as given, for example "MONDAY".
        header.setText(bndle.getString("day"));
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData();
        } else {
            // Offline, the list stays hidden and no request is sent.
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }
        return v;
    }
    void downloadData() {
        // Sends the stored user id and the day's "id" argument; the callback runs later, after the
        // view has been returned.
        Apiclient.getStudentappDetails().Gettimetable(SaveSharedPreference.getUserId(getActivity()),bndle.getString("id"),new Callback<TimetableModel>() {
            @Override
            public void success(TimetableModel timetableModel, Response response) {
                System.out.println("Timetable fetched seccess");
                Log.e("eeee", response.getUrl());
                // Only the exact message "found" fills the list.
                if(timetableModel.getMessage().equals("found")){
                    pgbar.setVisibility(View.INVISIBLE);
                    list.setVisibility(View.VISIBLE);
                    listadapter=new ListviewAdapter(getActivity(),timetableModel);
                    list.setAdapter(listadapter);
                    // notifyDataSetChanged after setAdapter asks the list to draw the new rows.
                    listadapter.notifyDataSetChanged();
                }
                else{
                    pgbar.setVisibility(View.INVISIBLE);
                    list.setVisibility(View.GONE);
                    nodatafound.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void failure(RetrofitError error) {

                // The failure branch also hides the list and shows the no-data text, the same as a
                // non-"found" answer.
                pgbar.setVisibility(View.INVISIBLE);
                list.setVisibility(View.GONE);
                nodatafound.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Adapter over timemdl.getTimetable(); each position serves as both the item and its id.
     */
    public class ListviewAdapter extends BaseAdapter {

        /**
         * These view fields are reassigned in each getView call to the views of the row just
         * inflated.
         */
        TextView subjct;
        TextView time;
        TextView teacher;
        Context con;
        TimetableModel timemdl;
        LinearLayout mainlayout;


        LayoutInflater inflater;
        ImageLoader imageLoader;
        DisplayImageOptions options;

        /**
         * The inflater is fetched only for a non-null context. The model is stored either way, and
         * getCount reads it.
         */
        public ListviewAdapter(Context context, TimetableModel tModel) {
            con = context;
            if (con != null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            }
            timemdl=tModel;
        }

        @Override
        public int getCount() {
            // The row count is the number of timetable entries the server returned for that day.
            return timemdl.getTimetable().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row;
            {
                // A new row is inflated on every call and convertView is not used.
                row = inflater.inflate(R.layout.timetable_inner, parent, false);
                subjct = (TextView) row.findViewById(R.id.tv_timetableinner_subjectname);
                time = (TextView) row.findViewById(R.id.tv_timetableinner_time);
                teacher=(TextView)row.findViewById(R.id.tv_timetableinner_faculty);
                subjct.setText(timemdl.getTimetable().get(position).getSubject_name());
                // Start and end are joined with a hyphen, so a start of "09:00" and an end of
                // "09:45" show as "09:00-09:45".
                time.setText(timemdl.getTimetable().get(position).getStart_time()+"-"+timemdl.getTimetable().get(position).getEnd_time());
                teacher.setText(timemdl.getTimetable().get(position).getTeacher_name());
            }
            return row;
        }
    }
}

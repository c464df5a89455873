/*
 * Lists the timetable of one exam, one row per subject with its date and time. It reuses the
 * comments_fragment layout, retitles its header and reads the exam id from its arguments. When
 * connected, downloadData requests the timetable for that id. A "found" response builds
 * ListviewAdapter over the model and reveals the list. Any other message, or a failure, hides the
 * list and shows the no-data label.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrevo.sarath.holytrinitystudentapp.model.ExamTimeTableModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExamTimeTableFragment extends Fragment {
    ListView list;
    ListviewAdapter listadapter;
    /**
     * nodata is the label shown for empty and failed loads.
     */
    TextView nodatafound, header, nodata;
    private String id;
    MetaballView pgbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The generic comments layout is reused, so its view ids carry comments_ names even though
        // this screen shows exam dates.
        View v = inflater.inflate(R.layout.comments_fragment, container, false);
        header = (TextView) v.findViewById(R.id.comments_header);
        nodata = (TextView) v.findViewById(R.id.comments_nodata_tv);
        list = (ListView) v.findViewById(R.id.lv_comments);
        pgbar = (MetaballView) v.findViewById(R.id.comments_metaball);
        // GONE rather than INVISIBLE, so the hidden list takes no space until rows arrive.
        list.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        header.setText("Exam TimeTable");
        // Without a connection no request is made, the spinner is not shown, and only a toast
        // appears.
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData();
        } else {
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    void downloadData() {
        Apiclient.getStudentappDetails()
                .GetExamTimeTable(id, new Callback<ExamTimeTableModel>() {
                    @Override
                    public void success(ExamTimeTableModel examTimeTableModel, Response response) {
                        // The spinner is hidden on success and on failure alike, so it does not
                        // stay up after a response.
                        pgbar.setVisibility(View.GONE);
                        Log.e("eee",response.getUrl());

                        // Only the exact message "found" counts as data; the comparison is
                        // case-sensitive.
                        if (examTimeTableModel.getMessage().equals("found")) {
                            list.setVisibility(View.VISIBLE);
                            listadapter = new ListviewAdapter(getActivity(), examTimeTableModel);
                            list.setAdapter(listadapter);
                            listadapter.notifyDataSetChanged();
                        }
                        else {
                            nodata.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        pgbar.setVisibility(View.GONE);
                       nodata.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Adapter over one ExamTimeTableModel. The row count is the size of its timetable list, and
     * each row shows that entry's sname, edate and etime.
     */
    public class ListviewAdapter extends BaseAdapter {
        Context con;
        LayoutInflater inflater;
        TextView subject, date, time;
        ExamTimeTableModel eModel;

        public ListviewAdapter(Context context, ExamTimeTableModel examModel) {
            this.con = context;
            this.eModel = examModel;
            if (con != null) {
                this.inflater = (LayoutInflater)
                        context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

            }
        }

        @Override
        public int getCount() {
            return eModel.getTimetable().size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the index rather than the timetable entry; getItemId does the same.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on each call and convertView is not reused. The shared
            // subject, date and time fields end up pointing at the last row built.
            View rootview = inflater.inflate(R.layout.examtimetable, viewGroup, false);
            subject = (TextView) rootview.findViewById(R.id.tv_exam_timetable_subject);
            date = (TextView) rootview.findViewById(R.id.tv_exam_timetable_date);
            time = (TextView) rootview.findViewById(R.id.tv_exam_timetable_time);

            subject.setText(eModel.getTimetable().get(i).getSname());
            date.setText(eModel.getTimetable().get(i).getEdate());
            time.setText(eModel.getTimetable().get(i).getEtime());
            return rootview;
        }
    }


}

/*
 * Shows the marks for one exam: the overall percentage and grade at the top and a per-subject list
 * below. onCreateView takes the exam name and id from its arguments, sets the title, and when
 * connected calls downloadData with the id. downloadData requests the inner marks for that exam
 * and the stored user id. A "found" response fills percentage and grade and, when a result list
 * exists, builds ListviewAdapter over the model. Any other message, or a failure, shows the
 * no-data label.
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
import com.velrevo.sarath.holytrinitystudentapp.model.MarkInnerModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DetailedMark extends Fragment {
    ListView list;
    ListviewAdapter listadapter;
    TextView per, grade, name, nodata;
    MetaballView pgbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.marks_second_fragment, container, false);

        list = (ListView) v.findViewById(R.id.lv_attendance_detailed);
        per = (TextView) v.findViewById(R.id.mark_inner_percentage);
        grade = (TextView) v.findViewById(R.id.mark_inner_grade);
        name = (TextView) v.findViewById(R.id.tv_marks_second_exam);
        nodata = (TextView) v.findViewById(R.id.mark_secnd_istinodatafound);
        pgbar = (MetaballView) v.findViewById(R.id.detailedmarks_metaball);
        // The list stays hidden until a response with results arrives, so an empty or failed load
        // never shows an empty list.
        list.setVisibility(View.INVISIBLE);
        Bundle bndle = getArguments();
        name.setText(bndle.getString("name"));
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData(bndle.getString("id"));
        } else {
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    void downloadData(String id) {
        Apiclient.getStudentappDetails()
                .Getexaminnermark(id, SaveSharedPreference.getUserId(getActivity()),
                        new Callback<MarkInnerModel>() {
                            @Override
                            public void success(MarkInnerModel markInnerModel, Response response) {
                                Log.e("detailde", response.getUrl());
                                if (markInnerModel.getMessage().equals("found")) {
                                    // A literal % is appended to the value, so 78.5 shows as
                                    // 78.5%.
                                    per.setText(markInnerModel.getPercentage() + "%");
                                    grade.setText(markInnerModel.getGrade());
                                    pgbar.setVisibility(View.GONE);
                                    // Percentage and grade are shown even when the result list is
                                    // null; in that case only the list stays hidden.
                                    if (markInnerModel.getExamresult() != null) {
                                        list.setVisibility(View.VISIBLE);
                                        listadapter = new ListviewAdapter(getActivity(), markInnerModel);
                                        list.setAdapter(listadapter);
                                        listadapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Any message other than "found" is treated as no data.
                                    pgbar.setVisibility(View.GONE);
                                    nodata.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // A failure shows the same no-data label as a non-"found" reply,
                                // with no toast.
                                nodata.setVisibility(View.VISIBLE);
                                pgbar.setVisibility(View.GONE);
                                Log.e("error", error.getUrl());
                            }
                        });
    }

    /**
     * Adapter over one MarkInnerModel. The row count comes from the exam result list, and row i
     * pairs exam result i with top-mark entry i.
     */
    public class ListviewAdapter extends BaseAdapter {
        Context con;
        MarkInnerModel markInnerModel;
        LayoutInflater inflater;
        DisplayImageOptions options;
        ImageLoader imageLoader;
        /**
         * These row views are shared fields that getView overwrites on every call, so they only
         * point at the row built last.
         */
        TextView mark, subjct, topmark, out;
        LinearLayout mainlayout;

        public ListviewAdapter(Context context, MarkInnerModel markinnerModel) {
            this.con = context;

            // The inflater is fetched only when a context is given; getActivity() returns null
            // once the fragment is detached.
            if (con != null) {
                this.inflater = (LayoutInflater)
                        context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            }
            this.markInnerModel = markinnerModel;
        }

        @Override
        public int getCount() {
            return markInnerModel.getExamresult().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a model entry; getItemId does the same.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView, so no row view is reused.
            View rootview = inflater.inflate(R.layout.marks_inner_list, parent, false);
            subjct = (TextView) rootview.findViewById(R.id.tv_inner_mark_list_subject);
            mark = (TextView) rootview.findViewById(R.id.tv_inner_mark_list_marks);
            topmark = (TextView) rootview.findViewById(R.id.tv_inner_mark_list_topmark);
            out = (TextView) rootview.findViewById(R.id.tv_inner_mark_list_Total);
            subjct.setText(markInnerModel.getExamresult().get(position).getName());
            mark.setText(markInnerModel.getExamresult().get(position).getMarks());
            // The top mark for this subject comes from the separate top-mark list, indexed by the
            // same position as the exam results.
            topmark.setText(markInnerModel.getTopMark().get(position).getMark());
            out.setText(markInnerModel.getExamresult().get(position).getMaxMark());
            return rootview;
        }
    }
}

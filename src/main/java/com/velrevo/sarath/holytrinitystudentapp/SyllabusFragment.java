/*
 * Shows subject names and syllabus topics for the exam timetable whose id comes in the fragment
 * arguments. onCreateView binds the views, sets the header to "Exam Syllabus", reads the id and,
 * only when Connectivity reports a connection, shows the progress view and calls downloadData. The
 * Retrofit callback either gives the returned model to a new ListviewAdapter or shows the no-data
 * text. The adapter takes its row count and each row's subject and topic from the model's
 * timetable list.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velrevo.sarath.holytrinitystudentapp.model.ExamTimeTableModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SyllabusFragment extends Fragment {
    MetaballView pgbar;
    /**
     * Set from the arguments in onCreateView and sent as the request id by downloadData.
     */
    private String id;
    ListView list;
    ListviewAdapter listadapter;
    TextView nodata;
    TextView header;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The comments_fragment layout supplies the header, no-data text, list and progress view
        // used here.
        View v = inflater.inflate(R.layout.comments_fragment, container, false);
        header = (TextView) v.findViewById(R.id.comments_header);
        nodata = (TextView) v.findViewById(R.id.comments_nodata_tv);
        list = (ListView) v.findViewById(R.id.lv_comments);
        pgbar = (MetaballView) v.findViewById(R.id.comments_metaball);
        // The list stays hidden until the server answers "found".
        list.setVisibility(View.GONE);
        header.setText("Exam Syllabus");
        // getArguments must be non-null and hold a string under "id". It is read before the
        // connectivity check so that id is set before downloadData runs.
        id = this.getArguments().getString("id");
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData();
        } else {
            // Offline, no request is made and nothing here tries again.
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }
        return v;
    }


    void downloadData() {
        // The call returns at once; success or failure arrives later, after the view has been
        // returned.
        Apiclient.getStudentappDetails().GetExamTimeTable(id,new Callback<ExamTimeTableModel>() {
            @Override
            public void success(ExamTimeTableModel examTimeTableModel, Response response) {
                System.out.println("news and event fetched successfully");
                // Logs the URL that was actually requested, which shows which id was sent.
                Log.e("syllabus", response.getUrl());
                // Only the exact message "found" fills the list; any other text shows the no-data
                // view.
                if (examTimeTableModel.getMessage().equals("found")) {
                    pgbar.setVisibility(View.INVISIBLE);
                    list.setVisibility(View.VISIBLE);
                    // A new adapter is built over the whole model for each successful answer;
                    // notifyDataSetChanged asks the list to draw it.
                    listadapter = new ListviewAdapter(getActivity(), examTimeTableModel);
                    list.setAdapter(listadapter);
                    listadapter.notifyDataSetChanged();
                } else {
                    pgbar.setVisibility(View.INVISIBLE);
                    list.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure leaves the list hidden and shows only the no-data text.
                pgbar.setVisibility(View.INVISIBLE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapter over examTimeTableModel.getTimetable(). The position serves as both the item and its
     * id.
     */
    public class ListviewAdapter extends BaseAdapter {

        /**
         * Reassigned in each getView call to the views of the newest row.
         */
        TextView subjectName;
        TextView topic;
        Context con;
        ExamTimeTableModel examTimeTableModel;
        RelativeLayout mainlayout;


        LayoutInflater inflater;
        ImageLoader imageLoader;
        DisplayImageOptions options;
        ImageView image;

        /**
         * The inflater, ImageLoader setup and display options are created only when a non-null
         * context is passed; getView relies on the inflater.
         */
        public ListviewAdapter(Context context, ExamTimeTableModel model) {
            con = context;
            examTimeTableModel = model;
            if (con != null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                imageLoader = ImageLoader.getInstance();
                imageLoader.init(ImageLoaderConfiguration.createDefault(
                        getActivity()));
                options = new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisk(true).considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
            }
        }

        @Override
        public int getCount() {
            // One row per timetable entry; two entries give positions 0 and 1.
            return examTimeTableModel.getTimetable().size();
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
                row = inflater.inflate(R.layout.syllabusfragment, parent, false);
                subjectName = (TextView) row.findViewById(R.id.tv_syllabus_subjectName);
                topic=(TextView)row.findViewById(R.id.tv_syllabus_topic);
                // Subject from getSname and topic from getSylabus of the entry at this position.
                subjectName.setText(examTimeTableModel.getTimetable().get(position).getSname());
                topic.setText(examTimeTableModel.getTimetable().get(position).getSylabus());
            }
            return row;
        }
    }
}

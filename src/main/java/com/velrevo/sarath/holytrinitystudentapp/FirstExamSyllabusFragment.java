/*
 * Shows a list of subject names with their syllabus topics, always fetched for the fixed exam
 * timetable id "1". onCreateView binds the views and hides the list. Only when Connectivity
 * reports a connection does it show the progress view and call downloadData; offline it shows a
 * toast and nothing is fetched. The Retrofit callback in downloadData either gives the returned
 * model to a new ListviewAdapter or shows the no-data text. The adapter takes its row count and
 * each row's two texts from the model's timetable list.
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

public class FirstExamSyllabusFragment extends Fragment {
    /**
     * pgbar, list and nodata are set in onCreateView and read again in the callbacks of
     * downloadData, so they must be bound before the request starts.
     */
    MetaballView pgbar;
    ListView list;
    ListviewAdapter listadapter;
    TextView nodata;
    TextView header;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The comments_fragment layout provides the header, no-data text, list and progress view;
        // this class never sets the header text, so it shows whatever the layout holds.
        View v = inflater.inflate(R.layout.comments_fragment, container, false);
        header = (TextView) v.findViewById(R.id.comments_header);
        nodata = (TextView) v.findViewById(R.id.comments_nodata_tv);
        list = (ListView) v.findViewById(R.id.lv_comments);
        pgbar = (MetaballView) v.findViewById(R.id.comments_metaball);
        // The list starts hidden and becomes visible only when the server answers "found".
        list.setVisibility(View.GONE);
        // No request is made without a connection, and nothing in this class tries again later.
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData();
        } else {
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }
        return v;
    }


    void downloadData() {
        // The call returns at once; Retrofit runs success or failure later, after onCreateView has
        // already returned the view.
        Apiclient.getStudentappDetails().GetExamTimeTable("1",new Callback<ExamTimeTableModel>() {
            @Override
            public void success(ExamTimeTableModel examTimeTableModel, Response response) {
                System.out.println("news and event fetched successfully");
                // Only the exact message "found" fills the list; any other text, even "Found",
                // takes the no-data branch.
                if (examTimeTableModel.getMessage().equals("found")) {
                    pgbar.setVisibility(View.INVISIBLE);
                    list.setVisibility(View.VISIBLE);
                    // Each successful answer builds a new adapter over the whole model;
                    // notifyDataSetChanged then asks the list to draw its rows.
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
                // On failure the list stays hidden as onCreateView left it, and only the no-data
                // text is shown.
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
     * id, and each call logs its position.
     */
    public class ListviewAdapter extends BaseAdapter {

        /**
         * subjectName and topic are reassigned in every getView call to the views of the row just
         * inflated, so they only ever point at the last row built.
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
         * Keeps the context and model. Only with a non-null context does it get the system
         * LayoutInflater that getView uses and set up ImageLoader with options that cache in
         * memory and on disk, follow EXIF orientation and decode to RGB_565.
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
            // The row count is the size of the timetable list; three entries give three rows, at
            // positions 0 to 2.
            return examTimeTableModel.getTimetable().size();
        }

        @Override
        public Object getItem(int position) {
            Log.e("getitem","" +position);
            return position;
        }

        @Override
        public long getItemId(int position) {
            Log.e("getitem id","" +position);
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row;
                // A new row is inflated on every call and convertView is not used, so rows are
                // never recycled.
                row = inflater.inflate(R.layout.syllabusfragment, parent, false);
                Log.e("getvieww","" +position);
                subjectName = (TextView) row.findViewById(R.id.tv_syllabus_subjectName);
                topic=(TextView)row.findViewById(R.id.tv_syllabus_topic);
                // Both texts come from the timetable entry at this position: getSname gives the
                // subject and getSylabus gives the topic.
                subjectName.setText(examTimeTableModel.getTimetable().get(position).getSname());
                topic.setText(examTimeTableModel.getTimetable().get(position).getSylabus());
            return row;
        }
    }
}

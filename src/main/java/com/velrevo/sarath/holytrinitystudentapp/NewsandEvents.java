/*
 * Fragment listing news and events for the signed-in student. It reuses the comments_fragment
 * layout and relabels its header "NEWS & EVENTS". Items are requested by the user id saved at
 * login. A reply with the message "found" fills the list through ListviewAdapter, while any other
 * reply or a failure hides the loader and shows the no-data text. Tapping a row opens NewsDetailed
 * with that item's title, message, picture path and the reply's base URL, and puts it on the back
 * stack.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrevo.sarath.holytrinitystudentapp.model.NewsEventsModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsandEvents extends Fragment {
    TextView header, nodata;
    MetaballView pgbar;
    ListView list;
    ListviewAdapter listadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.comments_fragment, container, false);
        header = (TextView) v.findViewById(R.id.comments_header);
        nodata = (TextView) v.findViewById(R.id.comments_nodata_tv);
        list = (ListView) v.findViewById(R.id.lv_comments);
        pgbar = (MetaballView) v.findViewById(R.id.comments_metaball);
        // The list stays hidden until a "found" reply arrives, so the empty and failure paths
        // never show stale rows.
        list.setVisibility(View.GONE);
        // The shared layout's header text is overwritten so the comments layout can serve this
        // screen.
        header.setText("NEWS & EVENTS");
        if (Connectivity.isConnected(getActivity())) {
            pgbar.setVisibility(View.VISIBLE);
            downloadData();
        } else {
            Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    void downloadData() {
        // The user id stored at login is the only request parameter.
        Apiclient.getStudentappDetails().GetNewsandEvents(SaveSharedPreference.getUserId(getActivity()), new Callback<NewsEventsModel>() {
            @Override
            public void success(NewsEventsModel newsEventsModel, Response response) {
                System.out.println("news and event fetched successfully");
                // Only the exact message "found" fills the list. The else branch leaves the list
                // GONE as set in onCreateView.
                if (newsEventsModel.getMessage().equals("found")) {
                    pgbar.setVisibility(View.INVISIBLE);
                    list.setVisibility(View.VISIBLE);
                    listadapter = new ListviewAdapter(getActivity(), newsEventsModel);
                    list.setAdapter(listadapter);
                    listadapter.notifyDataSetChanged();
                } else {
                    pgbar.setVisibility(View.INVISIBLE);
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pgbar.setVisibility(View.INVISIBLE);
                list.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adapter over the reply's news list. Each position indexes getNews() directly.
     */
    public class ListviewAdapter extends BaseAdapter {
        Context con;
        LayoutInflater inflater;
        NewsEventsModel newsmodel;
        TextView head, desc;
        RelativeLayout mainlayout;
        ImageLoader imageLoader;
        DisplayImageOptions options;

        public ListviewAdapter(Context context, NewsEventsModel newsEventsModel) {
            this.con = context;
            if (con != null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            newsmodel = newsEventsModel;
        }

        @Override
        public int getCount() {
            // The row count is the number of news items in the reply.
            return newsmodel.getNews().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the news item. Callers read items from the model.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call without reusing convertView, so head, desc and
            // mainlayout always point at the row built most recently.
            View rootview = inflater.inflate(R.layout.news_innerfragment, parent, false);
            head = (TextView) rootview.findViewById(R.id.tv_news_head);
            desc = (TextView) rootview.findViewById(R.id.tv_news_description);
            mainlayout = (RelativeLayout) rootview.findViewById(R.id.Rl_new_inner_layout);

            head.setText(newsmodel.getNews().get(position).getTitle());
            // The description line shows the item's message field.
            desc.setText(newsmodel.getNews().get(position).getMessage());
            // Each row's layout gets its own listener holding that row's position, so a tap opens
            // the matching item.
            mainlayout.setOnClickListener(new DetailedNews(position, newsmodel));
            return rootview;
        }
    }

    /**
     * Captures a row's position and the model so a tap can build the detail arguments. onItemClick
     * is left empty and only onClick acts.
     */
    private class DetailedNews implements View.OnClickListener, AdapterView.OnItemClickListener {
        NewsEventsModel newsmodel;
        int selection = 0;

        public DetailedNews(int position, NewsEventsModel newmodel) {
            this.selection = position;
            this.newsmodel = newmodel;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("title", newsmodel.getNews().get(selection).getTitle());
            bundle.putString("description", newsmodel.getNews().get(selection).getMessage());
            // The picture path and the base URL go into separate keys. Unlike the login image,
            // they are not joined here.
            bundle.putString("image", newsmodel.getNews().get(selection).getPic_url());
            bundle.putString("baseurl", newsmodel.getBaseUrl());
            // Added to the back stack under the name "home", so pressing back from the detail
            // returns to this list.
            addFragment(new NewsDetailed(), true, FragmentTransaction.TRANSIT_NONE, "home", bundle);
        }
    }

    /**
     * Same replace-and-commit transaction as the other screens, run through the host activity's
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

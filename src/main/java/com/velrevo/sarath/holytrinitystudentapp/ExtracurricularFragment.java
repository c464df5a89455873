/*
 * Shows the signed-in student's extracurricular activities in a list. onCreateView inflates the
 * shared comments layout and sets its title. If Connectivity reports a connection, it shows the
 * MetaballView spinner and calls downloadData; otherwise it only shows a toast. downloadData asks
 * Apiclient for the activities of the user id held in SaveSharedPreference. Its Retrofit callback
 * then either binds a ListviewAdapter over the returned model or swaps the spinner for the no-data
 * text.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.velrevo.sarath.holytrinitystudentapp.model.ExtracuriculaModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExtracurricularFragment extends Fragment {

	ListView list;
	ListviewAdapter listadapter;
	MetaballView pgbar;
	TextView header;
	TextView nodatafound;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.comments_fragment, container, false);
		list = (ListView) v.findViewById(R.id.lv_comments);
		nodatafound = (TextView) v.findViewById(R.id.comments_nodata_tv);
		header = (TextView) v.findViewById(R.id.comments_header);
		pgbar = (MetaballView) v.findViewById(R.id.comments_metaball);
		header.setText("EXTRA CURRICULAR ACTIVITIES");
		// The list stays hidden until a "found" response arrives, so an offline start leaves only
		// the header on screen.
		list.setVisibility(View.GONE);
		if (Connectivity.isConnected(getActivity()) == true) {
			pgbar.setVisibility(View.VISIBLE);
			downloadData();
		} else {
			Toast.makeText(getActivity(), "please check internet connectvity",
					Toast.LENGTH_SHORT).show();
		}
		return v;
	}

	void downloadData() {
		// The request runs asynchronously, and both callbacks change the views found in
		// onCreateView, so they depend on those view fields having been set before the response
		// comes back.
		Apiclient.getStudentappDetails().Getxtracricular(
				SaveSharedPreference.getUserId(getActivity()),
				new Callback<ExtracuriculaModel>() {

					@Override
					public void failure(RetrofitError error) {
						pgbar.setVisibility(View.INVISIBLE);
						list.setVisibility(View.GONE);
						nodatafound.setVisibility(View.VISIBLE);

					}

					@Override
					public void success(
							ExtracuriculaModel extracuriculaModel,
							Response response) {
						System.out.println("xtra fetched successfully"
								+ response.getUrl());
						// Only the exact message "found" counts as data; any other message is
						// handled like a network failure, with the spinner hidden and the no-data
						// text shown.
						if (extracuriculaModel.getMessage().equals("found")) {
							pgbar.setVisibility(View.INVISIBLE);
							list.setVisibility(View.VISIBLE);
							listadapter = new ListviewAdapter(getActivity(),
									extracuriculaModel);
							list.setAdapter(listadapter);
							listadapter.notifyDataSetChanged();

						} else {
							pgbar.setVisibility(View.INVISIBLE);
							list.setVisibility(View.GONE);
							nodatafound.setVisibility(View.VISIBLE);
						}

					}
				});
	}

	/**
	 * Adapter over one ExtracuriculaModel: the row count is the size of its activity list, and
	 * getItem and getItemId both hand back the position itself.
	 */
	public class ListviewAdapter extends BaseAdapter {
		ExtracuriculaModel xtracricular;
		ImageLoader imageLoader;
		LayoutInflater inflater;
		DisplayImageOptions options;
		Context con;
		LinearLayout mainlayout;
		TextView xtraname, description, faculty;

		public ListviewAdapter(Context context, ExtracuriculaModel xmodel) {
			this.con = context;
			// getActivity() can return null once the fragment is detached, and in that case no
			// inflater is obtained here.
			if (this.con != null) {
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			this.xtracricular = xmodel;
		}

		@Override
		public int getCount() {

			return xtracricular.getExtraActivity().size();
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
			// Each call inflates a new homework-style row without reusing convertView, then writes
			// the activity's name and description into its two text views.
			View vi = inflater.inflate(R.layout.homewrk_inner, parent, false);
			xtraname = (TextView) vi.findViewById(R.id.tv_homewrk_head);
			description = (TextView) vi.findViewById(R.id.tv_homework_description);
			xtraname.setText(xtracricular.getExtraActivity().get(position)
					.getName());
			description.setText(xtracricular.getExtraActivity().get(position)
					.getDescription());
			return vi;
		}

	}
}

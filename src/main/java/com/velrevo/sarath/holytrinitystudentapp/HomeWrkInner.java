/*
 * Shows the homework list for one day, chosen by the "id" string in the fragment's arguments.
 * onCreateView reuses the comments layout with a HOMEWORK title. If Connectivity reports a
 * connection, it starts downloadData behind the spinner; otherwise it only shows a toast.
 * downloadData sends the saved user id and that day id to Apiclient. The callback then binds a
 * ListviewAdapter or shows the no-data text.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrevo.sarath.holytrinitystudentapp.model.HomewrkModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeWrkInner extends Fragment {

	ListView list;
	ListviewAdapter listadapter;
	MetaballView pgbar;
	TextView header;
	TextView nodatafound;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.comments_fragment, container,
				false);
		list = (ListView) v.findViewById(R.id.lv_comments);
		nodatafound = (TextView) v
				.findViewById(R.id.comments_nodata_tv);
		header = (TextView) v.findViewById(R.id.comments_header);
		pgbar = (MetaballView) v.findViewById(R.id.comments_metaball);

		// The list starts hidden and appears only after a "found" response.
		list.setVisibility(View.GONE);
		header.setText("HOMEWORK");
		if (Connectivity.isConnected(getActivity()) == true) {
			pgbar.setVisibility(View.VISIBLE);
			downloadData();
		} else {
			Toast.makeText(getActivity(),
					"please check internet connectvity",
					Toast.LENGTH_SHORT).show();
		}

		return v;
	}

	void downloadData() {
		// Precondition: the fragment must carry an arguments Bundle holding an "id" string, as
		// HomeworkFragment supplies ("1" to "6"); with no arguments, getArguments returns null and
		// the next call throws.
		Bundle bndle = getArguments();
		Apiclient.getStudentappDetails().Gethomework(
				SaveSharedPreference.getUserId(getActivity()),
				bndle.getString("id"), new Callback<HomewrkModel>() {

					@Override
					public void failure(RetrofitError error) {
						pgbar.setVisibility(View.INVISIBLE);
						nodatafound.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);

					}

					@Override
					public void success(HomewrkModel homewrkModel,
							Response response) {
						System.out.println("homewrk fetched successfully"
								+ response.getUrl());
						// Only the exact message "found" fills the list; any other message ends
						// like a failed request, with the spinner hidden and the no-data text
						// shown.
						if (homewrkModel.getMessage().equals("found")) {
							pgbar.setVisibility(View.INVISIBLE);
							list.setVisibility(View.VISIBLE);
							listadapter = new ListviewAdapter(getActivity(),
									homewrkModel);
							list.setAdapter(listadapter);
							listadapter.notifyDataSetChanged();

						} else {
							pgbar.setVisibility(View.INVISIBLE);
							nodatafound.setVisibility(View.VISIBLE);
							list.setVisibility(View.GONE);
						}

					}
				});
	}

	/**
	 * Adapter over one HomewrkModel: the row count is the size of its homework list, and getItem
	 * and getItemId both return the position itself.
	 */
	public class ListviewAdapter extends BaseAdapter {
		HomewrkModel homewrkmodel;
		ImageLoader imageLoader;
		LayoutInflater inflater;
		DisplayImageOptions options;
		Context con;
		LinearLayout mainlayout;
		TextView head, desc;
		ImageView nxt;

		public ListviewAdapter(Context context, HomewrkModel wrkmodel) {
			this.con = context;
			if (this.con != null) {
				inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			this.homewrkmodel = wrkmodel;
		}

		@Override
		public int getCount() {

				return homewrkmodel.getHomework().size();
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
			// Each call inflates a fresh row without reusing convertView and fills it with that
			// entry's subject as heading and its content as description.
			View vi = inflater.inflate(R.layout.homewrk_inner, parent, false);
			head = (TextView) vi.findViewById(R.id.tv_homewrk_head);
			desc = (TextView) vi.findViewById(R.id.tv_homework_description);
			head.setText(homewrkmodel.getHomework().get(position).getSubject());
			desc.setText(homewrkmodel.getHomework().get(position).getContent());
			return vi;
		}

	}
}

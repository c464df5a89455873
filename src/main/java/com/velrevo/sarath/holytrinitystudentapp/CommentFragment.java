/*
 * Lists teacher feedback for the signed-in student and opens a detail fragment when a row is
 * tapped. onCreateView reuses the comments layout, sets the header and hides the list. If
 * connected, it fetches feedback for the user id stored in SaveSharedPreference. On a "found"
 * message the whole CommentModel goes to ListviewAdapter, and each row gets an InnerDetail
 * listener carrying its position and the model. A tap copies that entry's fields into a Bundle,
 * and addFragment swaps a CommentsSecondFragment into the framecontent container with that Bundle
 * as its arguments.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrevo.sarath.holytrinitystudentapp.model.CommentModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommentFragment extends Fragment {
	ListView list;
	ListviewAdapter listadapter;
	MetaballView pgbar;
	TextView nodatafound,header;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.comments_fragment, container,false);
		list=(ListView)v.findViewById(R.id.lv_comments);
		nodatafound=(TextView)v.findViewById(R.id.comments_nodata_tv);
		header=(TextView)v.findViewById(R.id.comments_header);
		pgbar=(MetaballView)v.findViewById(R.id.comments_metaball);
		header.setText("ABOUT STUDENT");
		list.setVisibility(View.GONE);
		if(Connectivity.isConnected(getActivity())){
		pgbar.setVisibility(View.VISIBLE);
		downloadData();
		}
		else{Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
			}
		return v;
	}
	void downloadData(){
		Apiclient.getStudentappDetails().Getstudentcomment(SaveSharedPreference.getUserId(getActivity()),new Callback<CommentModel>() {

			@Override
			public void success(CommentModel commentModel, Response response) {
				System.out.println("Comment fetched successfully");
				// Only the exact message "found" fills the list; any other message shows the
				// no-data text.
				if (commentModel.getMessage().equals("found")) {
					pgbar.setVisibility(View.INVISIBLE);
					list.setVisibility(View.VISIBLE);
					listadapter = new ListviewAdapter(getActivity(), commentModel);
					list.setAdapter(listadapter);
					listadapter.notifyDataSetChanged();
				} else {
					pgbar.setVisibility(View.INVISIBLE);
					list.setVisibility(View.GONE);
					nodatafound.setVisibility(View.VISIBLE);
				}

			}
			
			@Override
			public void failure(RetrofitError error) {
				pgbar.setVisibility(View.INVISIBLE);
				// A failure leaves the list hidden and shows the same no-data text as an empty
				// result.
				list.setVisibility(View.GONE);
				nodatafound.setVisibility(View.VISIBLE);

			}
		});
		
		
	}
	public class ListviewAdapter extends BaseAdapter {
		TextView subjct,coment,teacher;
		Context con;
		LayoutInflater inflater;
		CommentModel cmntmdl;
		ImageLoader imageLoader;
		DisplayImageOptions options;
		LinearLayout mainlayout;
		
		public ListviewAdapter(Context context, CommentModel comntmodel) {
			con=context;
			// The inflater is set only for a non-null context, and getView depends on it to build
			// every row.
			if (con!=null){
				inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			cmntmdl=comntmodel;
		}

		@Override
		public int getCount() {
			// There is one row per feedback entry.
			return cmntmdl.getFeedback().size();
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
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// A new row is inflated on each call, and the row fields are overwritten with that
			// row's views.
			View rootview=inflater.inflate(R.layout.comments_list_inner,viewGroup,false);
			subjct = (TextView)rootview.findViewById(R.id.tv_cmnt_subjct);
			coment = (TextView)rootview.findViewById(R.id.tv_cmnt_comment);
			teacher = (TextView)rootview.findViewById(R.id.tv_cmnt_teacher);
			mainlayout=(LinearLayout)rootview.findViewById(R.id.ll_comments_inner_liear);
			//set values to views
			coment.setText(cmntmdl.getFeedback().get(position).getMatter());
			// The subject view shows the entry's designation, which the detail Bundle also passes
			// under "title".
			subjct.setText(cmntmdl.getFeedback().get(position).getDesignation());
			teacher.setText(cmntmdl.getFeedback().get(position).getTeacher());
			// The click goes on the row's inner layout, with a separate InnerDetail bound to this
			// row's position. The ListView's own item click is not used for this.
			mainlayout.setOnClickListener(new InnerDetail(position,cmntmdl));

			
			
			
			return rootview;
		}
		
	}
	
	/**
	 * Stores one row's position and the shared model so that a later tap can look up that row's
	 * entry.
	 */
	private class InnerDetail implements View.OnClickListener,
			AdapterView.OnItemClickListener {
		CommentModel cmodel;
		int selection=0;

		public InnerDetail(int position, CommentModel cmntmodel) {
			selection=position;
			cmodel=cmntmodel;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i,
				long l) {

		}

		@Override
		public void onClick(View v) {
			// The entry's designation, matter, teacher and id travel to the detail fragment under
			// the keys title, description, teacher and id.
			Bundle bundle = new Bundle();
			bundle.putString("title", cmodel.getFeedback().get(selection).getDesignation());
			bundle.putString("description", cmodel.getFeedback().get(selection).getMatter());
			bundle.putString("teacher", cmodel.getFeedback().get(selection).getTeacher());
			bundle.putString("id", cmodel.getFeedback().get(selection).getId());

			// TRANSIT_NONE means no transition animation. The fragment goes on the back stack
			// as "comment_second", so Back returns to this list.
			addFragment(new CommentsSecondFragment(), true,
					FragmentTransaction.TRANSIT_NONE,
					"comment_second", bundle);

		}
	}
	public void addFragment(Fragment fragment, boolean addToBackStack,
			int transition, String name, Bundle bndle) {
		// getActivity() must be non-null here, so this works only while the fragment is attached.
		FragmentTransaction ft = getActivity().getSupportFragmentManager()
				.beginTransaction();
		// replace removes whatever fragment is in framecontent, including this list, before adding
		// the new one.
		ft.replace(R.id.framecontent, fragment);

		/* Set transition */
		ft.setTransition(transition);
		// The arguments are attached before commit, while the new fragment is not yet added to a
		// manager, which setArguments requires.
		fragment.setArguments(bndle);
		/* Add to backstack */
		if (addToBackStack)
			ft.addToBackStack(name);
		// commit schedules the transaction, so the swap happens later on the main thread, not at
		// once.
		ft.commit();
	}

}

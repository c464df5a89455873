/*
 * Shows a list of school information entries fetched from the server, each with a title, an HTML
 * description and an optional picture. onCreateView builds the layout with the list hidden. Only
 * when Connectivity reports a connection does it show the progress view and call downloadData;
 * otherwise it shows a toast. The Retrofit callback either hands the whole AboutScholModel to
 * ListviewAdapter or reveals the no-data text. The adapter reads the model's news list for each
 * row and loads pictures asynchronously through the Universal Image Loader singleton.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velrevo.sarath.holytrinitystudentapp.model.AboutScholModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Aboutschool extends Fragment{
	ListView list;
	MetaballView pgbar;
	ListviewAdapter listadapter;
	TextView header,nodata;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.comments_fragment, container,false);
		header=(TextView)v.findViewById(R.id.comments_header);
		nodata=(TextView)v.findViewById(R.id.comments_nodata_tv);
		list=(ListView)v.findViewById(R.id.lv_comments);
		pgbar=(MetaballView)v.findViewById(R.id.comments_metaball);
		// The list starts GONE, so it becomes visible only after a response whose message is
		// "found".
		list.setVisibility(View.GONE);
		header.setText("ABOUT SCHOOL");
		if(Connectivity.isConnected(getActivity())){
		pgbar.setVisibility(View.VISIBLE);
		downloadData();
		}
		else{Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
			}
		return v;
	}
	void downloadData(){
		// Retrofit 1 delivers success and failure on the Android main thread, which is why both
		// callbacks can change view visibility directly.
		Apiclient.getStudentappDetails().GetAboutSchool(new Callback<AboutScholModel>() {

			@Override
			public void success(AboutScholModel aboutScholModel, Response response) {
				System.out.println("news and event fetched successfully");
				// Only the exact message "found" counts as data; any other message hides the list
				// and shows the no-data text.
				if(aboutScholModel.getMessage().equals("found")){
					pgbar.setVisibility(View.INVISIBLE);
					list.setVisibility(View.VISIBLE);
					listadapter=new ListviewAdapter(getActivity(),aboutScholModel);
					list.setAdapter(listadapter);
					listadapter.notifyDataSetChanged();
				}
				else{
					pgbar.setVisibility(View.INVISIBLE);
					list.setVisibility(View.GONE);
					nodata.setVisibility(View.VISIBLE);
				}

			}
			
			@Override
			public void failure(RetrofitError error) {
				// On failure the list keeps the GONE state set in onCreateView.
				pgbar.setVisibility(View.INVISIBLE);
				nodata.setVisibility(View.VISIBLE);

			}
		});
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		

	}
	
	
	public class ListviewAdapter extends BaseAdapter {
		TextView head,desc;
		Context con;
		LayoutInflater inflater;
		AboutScholModel aboutmodel;
		ImageLoader imageLoader;
		DisplayImageOptions options;
		ImageView image;
		RelativeLayout mainlayout;
		
		public ListviewAdapter(Context context, AboutScholModel aboutScholModel) {
			con=context;
			aboutmodel=aboutScholModel;
			// The inflater, image loader and options used by getView are assigned only when a
			// non-null context is passed.
			if (con!=null){
				inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				imageLoader = ImageLoader.getInstance();
				        // ImageLoader is a process-wide singleton, configured here with the
				        // library's default configuration built from the activity.
				        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
				        // Images are cached in memory and on disk, EXIF orientation is honoured,
				        // and bitmaps decode as RGB_565 at 2 bytes per pixel instead of 4 for
				        // ARGB_8888.
				        options = new DisplayImageOptions.Builder()
			                 .cacheInMemory(true)
			                 .cacheOnDisk(true)
			                 .considerExifParams(true)
			                 .bitmapConfig(Bitmap.Config.RGB_565)
			                 .build();}
		}

		@Override
		public int getCount() {
			// There is one row per entry in the model's news list.
			return aboutmodel.getNews().size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself, not the news entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// Each call inflates a fresh row. The head, desc and image fields therefore refer to
			// the views of the most recently built row.
			View rootview=inflater.inflate(R.layout.aboutschool_inner_fragment,viewGroup,false);
			 head = (TextView)rootview.findViewById(R.id.tv_about_innerschool_title);
			 desc = (TextView)rootview.findViewById(R.id.tv_about_innerschool_desc);
			 image = (ImageView)rootview.findViewById(R.id.iv_about_inner_image);
			 head.setText(aboutmodel.getNews().get(position).getTitle());
			 // The description is treated as HTML, so its tags become styled text rather than
			 // appearing literally.
			 desc.setText(Html.fromHtml(aboutmodel.getNews().get(position).getDescription()));
			 if(aboutmodel.getNews().get(position).getPic_url()!=null){
				 System.out.println(aboutmodel.getBaseUrl()+aboutmodel.getNews().get(position).getPic_url());
			 // The URL is plain concatenation, for example base "B/" plus "p.jpg" gives "B/p.jpg".
			 // No separator is inserted, so the base URL or the path must supply it.
			 imageLoader.displayImage(aboutmodel.getBaseUrl()+aboutmodel.getNews().get(position).getPic_url(), image, options, new SimpleImageLoadingListener() {
	             Animation rotation;

	            

				@Override
	             public void onLoadingStarted(String imageUri, View view) {
	            
	             }
				@Override
	             public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					 // apply to the view that finished loading, not the last inflated row
					 if (view instanceof ImageView) {
						 ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
					 }
	             }
	         }, new ImageLoadingProgressListener() {
				
				@Override
				public void onProgressUpdate(String imageUri, View view, int current, int total) {
					
				}
	             
	         });
			 }
			 else{
				// With no picture URL the image view is GONE, so the row collapses to its title
				// and description.
				image.setVisibility(View.GONE);
			 }
		return rootview;
		}
		
	}

}

/*
 * Acts as the dashboard screen after login. onCreateView sets up the shared ImageLoader and shows
 * the profile picture whose URL is saved in SaveSharedPreference. If no device token is saved yet,
 * it starts GCM registration. Each tile's click listener opens its screen through addFragment,
 * which swaps the fragment in R.id.framecontent and records a named back-stack entry. The logout
 * control clears the stored student data and returns to LoginFragment.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

public class Home extends Fragment {
	DisplayImageOptions options;
	ImageLoader imageLoader;
	RelativeLayout marks;
	RelativeLayout attendance;
	ImageView profiepic;
	LinearLayout logout;
	RelativeLayout aboutschool;
	RelativeLayout aboutstudent;
	RelativeLayout newandevent;
	RelativeLayout xtracricular;
	RelativeLayout profile;
	RelativeLayout timetable;
	RelativeLayout homwwrk;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.home_fragmnet, container, false);
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a singleton, so this init call runs again on the same instance every time
		// the view is recreated.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

		// Images are cached in memory and on disk, and EXIF orientation is honoured. RGB_565
		// decodes at 2 bytes per pixel instead of 4 for ARGB_8888, so a 200x200 picture takes
		// 80,000 bytes rather than 160,000.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		marks = (RelativeLayout) v.findViewById(R.id.RL_marks);
		aboutschool = (RelativeLayout) v.findViewById(R.id.RL_aboutschool);
		aboutstudent = (RelativeLayout) v.findViewById(R.id.RL_aboutstudent);
		attendance = (RelativeLayout) v.findViewById(R.id.RL_attendance);
		newandevent = (RelativeLayout) v.findViewById(R.id.RL_newsandevents);
		xtracricular = (RelativeLayout) v
				.findViewById(R.id.RL_xtracurricularactivities);
		profile = (RelativeLayout) v.findViewById(R.id.RL_profile);
		timetable = (RelativeLayout) v.findViewById(R.id.RL_timetable);
		homwwrk = (RelativeLayout) v.findViewById(R.id.RL_homework);
		profiepic = (ImageView) v.findViewById(R.id.home_profile_pic);
		logout = (LinearLayout) v.findViewById(R.id.image_home_logout);

		// The started and progress listeners are empty; only completion changes the view.
		imageLoader.displayImage(
				SaveSharedPreference.getImage(getActivity()), profiepic,
				options, new SimpleImageLoadingListener() {
					Animation rotation;

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// FIT_XY stretches the loaded bitmap to fill the ImageView, ignoring its
						// aspect ratio.
						profiepic.setScaleType(ImageView.ScaleType.FIT_XY);

					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

					}
				});

		// Registration is attempted only while no device token is saved; once
		// GCMIntentService.onRegistered stores one, later visits skip this.
		if (SaveSharedPreference.getDeviceToken(getActivity()).equals("")) {
			gcmRegistery(getActivity());
		}

		logout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout clears the user id, image, standard and division but leaves the device
				// token, so after the next login this screen does not start registration again.
				SaveSharedPreference.setUserId(getActivity(), "");
				SaveSharedPreference.setImage(getActivity(), "");
				SaveSharedPreference.setStudentStd(getActivity(), "");
				SaveSharedPreference.setStudentDiv(getActivity(), "");
				Intent intent = new Intent(getActivity(), LoginFragment.class);
				startActivity(intent);
				// Finishing the activity keeps Back from returning to the signed-in screens.
				getActivity().finish();
			}
		});
		// Every tile follows the same pattern: an empty Bundle, no transition, and a distinct
		// back-stack name, so Back returns to this dashboard.
		attendance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Bundle bndle = new Bundle();
				addFragment(new Attendance(), true, FragmentTransaction.TRANSIT_NONE, "home_attendance", bndle);

			}
		});
		marks.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Bundle bndle = new Bundle();
				addFragment(new Mark(), true, FragmentTransaction.TRANSIT_NONE, "home_mark", bndle);

			}
		});

		xtracricular.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bndle = new Bundle();
				addFragment(new ExtracurricularFragment(), true, FragmentTransaction.TRANSIT_NONE,
						"home_xtra", bndle);

			}
		});
		profile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bndle = new Bundle();
				addFragment(new Profile(), true, FragmentTransaction.TRANSIT_NONE,
						"home_profile", bndle);

			}
		});
		newandevent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bndle = new Bundle();
				addFragment(new NewsandEvents(), true, FragmentTransaction.TRANSIT_NONE, "home_news", bndle);

			}
		});
		aboutschool.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bndle = new Bundle();
				addFragment(new Aboutschool(), true, FragmentTransaction.TRANSIT_NONE, "home_school", bndle);

			}
		});
		aboutstudent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bndle = new Bundle();
				addFragment(new CommentsMain(), true, FragmentTransaction.TRANSIT_NONE, "home_feedback", bndle);

			}
		});
		timetable.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bndle = new Bundle();
				addFragment(new Timetable(), true, FragmentTransaction.TRANSIT_NONE, "home_timetable", bndle);

			}
		});
		homwwrk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bndle = new Bundle();
				addFragment(new HomeworkFragment(), true, FragmentTransaction.TRANSIT_NONE, "home_homewrk",
						bndle);

			}
		});
		return v;
	}

	/**
	 * Replaces whatever fragment occupies R.id.framecontent. Arguments are attached before commit,
	 * while the new fragment is not yet added, and the commit itself runs asynchronously. With
	 * addToBackStack set, Back undoes the replace.
	 */
	public void addFragment(Fragment fragment, boolean addToBackStack,
			int transition, String name, Bundle bndle) {
		FragmentManager manager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.framecontent, fragment);
		ft.setTransition(transition);
		fragment.setArguments(bndle);
		if (addToBackStack) {
			ft.addToBackStack(name);
		}
		ft.commit();
	}

	/**
	 * checkDevice and checkManifest throw if the device cannot use GCM or the manifest lacks the
	 * needed entries. An empty registration id starts an asynchronous register call whose result
	 * arrives in GCMIntentService.onRegistered; otherwise the existing id is only logged.
	 */
	private void gcmRegistery(Context applicationContext) {
		GCMRegistrar.checkDevice(getActivity());
		GCMRegistrar.checkManifest(applicationContext);
		final String regId = GCMRegistrar.getRegistrationId(getActivity());
		if (regId.equals("")) {
			GCMRegistrar.register(getActivity(), "YOUR_GCM_SENDER_ID");
		} else {
			Log.v("", "Already registered: " + regId);
		}
	}

}

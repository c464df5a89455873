/*
 * Presents six day tiles for homework. Each tile stores its number, "1" to "6", under the key "id"
 * in one shared Bundle. It then opens a new HomeWrkInner with that Bundle through addFragment,
 * which replaces R.id.framecontent and adds a named back-stack entry.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

public class HomeworkFragment extends Fragment {
	TextView header, one, two, three, four, five, six;
	Bundle bundle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.homework_scond_fragment, container,
				false);
		one = (TextView) v.findViewById(R.id.tv_homewrkdayone);
		two = (TextView) v.findViewById(R.id.tv_homewrkdaytwo);
		three = (TextView) v.findViewById(R.id.tv_homewrkdaythree);
		four = (TextView) v.findViewById(R.id.tv_homewrkdayfour);
		five = (TextView) v.findViewById(R.id.tv_homewrkdayfive);
		six = (TextView) v.findViewById(R.id.tv_homewrkdaysix);

		// One Bundle is created per view and handed to every HomeWrkInner opened from here, so a
		// later click overwrites "id" in the same arguments object that earlier instances hold.
		bundle = new Bundle();
		one.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bundle.putString("id", "1");
				// For example, tapping day one gives HomeWrkInner the id "1", which it sends with
				// the user id when requesting homework.
				addFragment(new HomeWrkInner(), true, FragmentTransaction.TRANSIT_NONE, "homwrk_one", bundle);

			}
		});
		two.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bundle.putString("id", "2");
				addFragment(new HomeWrkInner(), true, FragmentTransaction.TRANSIT_NONE, "homwrk_two", bundle);

			}
		});
		three.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bundle.putString("id", "3");
				addFragment(new HomeWrkInner(), true, FragmentTransaction.TRANSIT_NONE, "homwrk_two", bundle);

			}
		});
		four.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bundle.putString("id", "4");
				addFragment(new HomeWrkInner(), true, FragmentTransaction.TRANSIT_NONE, "homwrk_two", bundle);

			}
		});
		five.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bundle.putString("id", "5");
				addFragment(new HomeWrkInner(), true, FragmentTransaction.TRANSIT_NONE, "homwrk_two", bundle);

			}
		});
		six.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bundle.putString("id", "6");
				addFragment(new HomeWrkInner(), true, FragmentTransaction.TRANSIT_NONE, "homwrk_two", bundle);

			}
		});
		return v;
	}
	/**
	 * Same replace-and-back-stack steps as in Home; setArguments runs before commit, while the
	 * fragment is still unattached.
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
}

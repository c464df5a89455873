/*
 * Shows one month's attendance summary for the signed-in student, plus a present or absent marker
 * for today. On creation it preselects the previous month in the month spinner and, if connected,
 * requests that month at once; in January it rolls back to December of the year before. The Go
 * view requests whatever month position and year item the spinners currently hold. downloadData
 * shows the progress view itself. Its callback fills in the counts when the message is "found" and
 * otherwise reveals the no-data text.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velrevo.sarath.holytrinitystudentapp.model.AttendanceModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.MetaballView;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Attendance extends Fragment {
	TextView wrkingdays,absent,present,percentage,status,nodata;
	Spinner mnth,yer;
	LinearLayout attnd,go;
	MetaballView pgbar;
	ImageView satutusimage;
	String[] mntharray=null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.attendance_fragment, container,false);
		String[] mntharray = { "January", "February", "March", "April",
				"May", "June", "July", "August", "September",
				"October", "November", "December" };
		String[] ss={"2015","2016"};
		
		wrkingdays=(TextView)v.findViewById(R.id.tv_attendance_wrkingdays);
		absent=(TextView)v.findViewById(R.id.tv_attendance_absent);
		present=(TextView)v.findViewById(R.id.tv_attendance_present);
		percentage=(TextView)v.findViewById(R.id.tv_attendance_absent_percentage);
		status=(TextView)v.findViewById(R.id.tv_attendance_today_status);
		satutusimage=(ImageView)v.findViewById(R.id.iv_status_today);
		nodata=(TextView)v.findViewById(R.id.tv_attendance_nodata);
		mnth=(Spinner)v.findViewById(R.id.attendance_spinner_month);
		yer=(Spinner)v.findViewById(R.id.attendance_spinner_year);
		attnd=(LinearLayout)v.findViewById(R.id.ll_attendanceshow);
		pgbar=(MetaballView)v.findViewById(R.id.attendance_metaball);
		go=(LinearLayout)v.findViewById(R.id.ib_attendance_go);
		Calendar mycal = Calendar.getInstance();
		// Calendar months are 0-based, so dmnth is the previous month's index. In May (4) it gives
		// 3, April, and in January (0) it gives -1.
		int dmnth=mycal.get(Calendar.MONTH)-1;
		int yr=mycal.get(Calendar.YEAR);
		// Creating ArrayAdapter using the string array and default spinner layout
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, mntharray);
		// Specify layout to be used when list of choices appears
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Applying the adapter to our spinner
		mnth.setAdapter(spinnerArrayAdapter);
		// The year spinner defaults to its second item. The January branch below switches it to
		// the first item.
		yer.setSelection(1);
		if(dmnth==-1){
			// Calendar.DECEMBER is 11, the last index of the twelve month names.
			mnth.setSelection(Calendar.DECEMBER);
			yer.setSelection(0);
		}
		else{
			mnth.setSelection(dmnth);
		}
		go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nodata.setVisibility(View.INVISIBLE);
				// The month is sent as its 0-based spinner position, so April is sent as "3", not
				// "4".
				String month=""+mnth.getSelectedItemPosition();
				String syer=yer.getSelectedItem().toString();
				// The summary is hidden while reloading; success makes it visible again only on a
				// "found" message.
				attnd.setVisibility(View.INVISIBLE);
				downloadData(month,syer);
			}
		});
		if(Connectivity.isConnected(getActivity())){
			int dmnth1=mycal.get(Calendar.MONTH)-1;
			String month=""+dmnth1;
			// The first request uses the numeric year from Calendar, not the year spinner's item.
			String syer=""+yr;
			nodata.setVisibility(View.INVISIBLE);
			if(dmnth1==-1){
				month=""+Calendar.DECEMBER;
				// January asks for December of the year before.
				syer=""+(yr-1);
				downloadData(month,syer);
			}
			else{
				downloadData(month, syer);
			}
			
		}
		else{Toast.makeText(getActivity(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
		}
		return v;
	}
	void downloadData(String dmnth,String yr){
		// Showing progress here covers both the automatic first load and every Go click.
		pgbar.setVisibility(View.VISIBLE);
		Apiclient.getStudentappDetails().GetAttendance(dmnth,yr,SaveSharedPreference.getUserId(getActivity()),new Callback<AttendanceModel>() {
			
			@Override
			public void success(AttendanceModel attendanceModel, Response response) {
				System.out.println("attendance fetched successfully"+response.getUrl());
				// Today's status is checked separately from the message. Any status other than
				// "present" or "absent" leaves the marker image and text as they were.
				if(attendanceModel.getStatus().equals("present")){
					satutusimage.setBackgroundResource(R.drawable.available);
					status.setText("Present Today");
				}
				else if(attendanceModel.getStatus().equals("absent")){
					satutusimage.setBackgroundResource(R.drawable.not);
					status.setText("Absent Today");
				}
				if(attendanceModel.getMessage().equals("found")){
					attnd.setVisibility(View.VISIBLE);
					pgbar.setVisibility(View.GONE);
					wrkingdays.setText(attendanceModel.getTotal());
					present.setText(attendanceModel.getPresent());
					absent.setText(attendanceModel.getAbsent());
					// A percent sign is appended, so a value of "85" is shown as "85%".
					percentage.setText(attendanceModel.getPercentage()+"%");
				}
				else{
					nodata.setVisibility(View.VISIBLE);
					pgbar.setVisibility(View.GONE);
					System.out.println("canit fix");
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				// On failure the summary keeps its current visibility: the layout's own state on
				// the first load, or invisible after a Go click.
				pgbar.setVisibility(View.GONE);
				nodata.setVisibility(View.VISIBLE);
				System.out.println("attendance fetched failed"+error.getUrl());
			}
		});
	}

}

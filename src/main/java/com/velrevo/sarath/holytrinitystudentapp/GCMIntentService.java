/*
 * Receives Google Cloud Messaging callbacks for the app. When a registration id arrives,
 * onRegistered saves it through SaveSharedPreference. If no device id is stored yet, it then sends
 * the user id and token to the server via downloadData. onMessage turns each push's "title" and
 * "message" extras into a system notification that opens SplashFragment, then briefly wakes the
 * screen. Unregistration and errors are only logged.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.velrevo.sarath.holytrinitystudentapp.model.DeviceRegistartion;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GCMIntentService extends GCMBaseIntentService {

	 public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	   private static final String TAG = "PushService";

	    public GCMIntentService() {
	        // GCMBaseIntentService is given the sender id it uses when handling registration
	        // intents.
	        super(SENDER_ID);
	    }

	    @Override
	    protected void onRegistered(Context context, String registrationId) {
	        Log.i(TAG, "onRegistered: registrationId=" + registrationId);
	    
	        SaveSharedPreference.setDeviceToken(getApplicationContext(),
					registrationId);
			 // Contacts the server only when the saved token is non-empty and the saved device id
			 // is empty or the text "Missing"; a device that already has a stored id skips the
			 // call.
			 if (SaveSharedPreference.getDeviceToken(getApplicationContext())!="" &&(SaveSharedPreference.getDeviceId(getApplicationContext())=="" || SaveSharedPreference.getDeviceId(getApplicationContext()).equals("Missing"))) {
			           downloadData();
		
			 }
			
		
			
	        
	        
	    }

	    @Override
	    protected void onUnregistered(Context context, String registrationId) {
	        Log.i(TAG, "onUnregistered: registrationId=" + registrationId);
	    }

	    @SuppressLint("NewApi")
		@Override
	    protected void onMessage(Context context, Intent data) {
	    	String flag="1";
	        String message = data.getStringExtra("message");
	        String title = data.getStringExtra("title");
	        Intent notificationIntent = new Intent(this,SplashFragment.class);
	        notificationIntent.putExtra("flag", flag);
	        
	        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
	        // PendingIntent whose extras are replaced on each push.
	        PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	        Notification  n  = new Notification.Builder(this)
	         .setSmallIcon(R.drawable.icon)
	        .setWhen(System.currentTimeMillis())
	        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
	        .setContentTitle(title)
	        .setContentText(message)
	        .setContentIntent(pIntent).getNotification();

	        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
	        n.flags |= Notification.FLAG_AUTO_CANCEL;

	        NotificationManager notificationManager = 
	          (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

	        // Using R.string.app_name as the notification id means each new push replaces the
	        // previous notification instead of adding another one.
	        notificationManager.notify(R.string.app_name, n); 
	        
	        
	        
	        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	        // FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on when the
	        // message arrives.
	        final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
	                PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");

	            //Acquire the lock
	            mWakelock.acquire();

	        Timer timer = new Timer();
	        TimerTask task = new TimerTask()
	        {
	            @Override
	            public void run()
	            {
	                //Release the lock
	                mWakelock.release();
	            }
	        };
	        // The lock is released 5000 ms later on the Timer's background thread, so the screen
	        // stays lit for about five seconds.
	        timer.schedule(task, 5000);   
	        
	        
	    }

	    @Override
	    protected void onError(Context context, String errorId) {
	        Log.e(TAG, "onError: errorId=" + errorId);
	    }

	    
		/**
		 * Posts the user id and saved device token to the device-registration endpoint; both
		 * outcomes are only printed, and nothing is written back to preferences here.
		 */
		void downloadData() {
			Apiclient.getStudentappDetails().Getdeviceregistration(
					SaveSharedPreference.getUserId(getApplicationContext()),
					SaveSharedPreference.getDeviceToken(getApplicationContext()),
					new Callback<DeviceRegistartion>() {

						@Override
						public void failure(RetrofitError error) {
							System.out.println("Registration failure");

						}

						@Override
						public void success(DeviceRegistartion deviceRegistartion,
								Response response) {
							if (deviceRegistartion.getMessage().equals("success")) {
								System.out.println("Registration sucess" + response);

							}
							

						}
					});
		}
}

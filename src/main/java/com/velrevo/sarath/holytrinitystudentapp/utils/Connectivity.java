package com.velrevo.sarath.holytrinitystudentapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

    /**
     * True when the device's active network is connected; asked before every request.
     */
    public static boolean isConnected(Context context) {
        // Reading the active network needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, for example in airplane mode. The check
        // below then returns false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

/*
 * Reports whether the device has a network that is connected or connecting, using the connectivity
 * service obtained from the application-wide context.
 */
package com.quadaza.presentationLayer.mytrak.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadaza.application.ValsaRexLifeApplication;

public class InternetUtils {

    public static boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) ValsaRexLifeApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // When there is no active network the result is false.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }
}

/*
 * Implements the HttpManager network check by asking the system ConnectivityManager, reached
 * through the static application context, for the active network.
 */
package com.dravorio.sim.zoo.block;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravorio.sim.zoo.block.net.http.HttpManager;

final class NetworkAvailabilityChecker implements HttpManager.NetworkChecker {

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return info != null && info.isAvailable();
    }
}

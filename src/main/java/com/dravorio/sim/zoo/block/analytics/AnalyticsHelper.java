/*
 * Sends one event as a fire-and-forget GET on AsyncTask's shared pool, and the response is
 * dropped; category, action and label are joined with slashes and encoded together, e.g. a/b/c
 * becomes e=a%2Fb%2Fc.
 */
package com.dravorio.sim.zoo.block.analytics;

import android.net.Uri;
import android.os.AsyncTask;

import com.dravorio.sim.zoo.block.net.http.HttpManager;

public class AnalyticsHelper {

    public static void sendRealTimeEvents(String category, String action, String label) {
        String path = "event?e=" + Uri.encode(category + '/' + action + '/' + label);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> HttpManager.get(path));
    }
}

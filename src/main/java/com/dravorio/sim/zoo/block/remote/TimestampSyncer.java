/*
 * Fetches the server time once in the background and, back on the main thread, passes its ts field
 * to the listener; a failed fetch reports nothing.
 */
package com.dravorio.sim.zoo.block.remote;

import adsdk.core.util.task.BaseAsyncTask;

import com.dravorio.sim.zoo.block.net.http.HttpManager;

import org.json.JSONObject;

public class TimestampSyncer extends BaseAsyncTask<Void, Void, JSONObject> {

    public interface OnSyncListener {
        void onSynced(long ts);
    }

    OnSyncListener listener;

    public void sync(OnSyncListener listener) {
        this.listener = listener;
        execute();
    }

    @Override
    protected JSONObject runInBackground(Void... params) {
        return HttpManager.getJson("time");
    }

    @Override
    protected void onResult(JSONObject time) {
        if (time != null) {
            // optLong gives 0 when ts is missing or not numeric, so such a reply reports 0.
            listener.onSynced(time.optLong("ts"));
        }
    }
}

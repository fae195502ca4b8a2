/*
 * Loads the A/B test config in the background: load stores the listener, calls onStart before
 * returning, then runs the task, which fetches test_config and, on the main thread, keeps the
 * result in the static sConfig and calls onComplete. A failed fetch leaves any earlier sConfig in
 * place, and onComplete runs either way.
 */
package com.dravorio.sim.zoo.block.remote;

import adsdk.core.util.task.BaseAsyncTask;

import com.dravorio.sim.zoo.block.net.http.HttpManager;

import org.json.JSONObject;

public class TestConfigLoader extends BaseAsyncTask<Void, Void, JSONObject> {

    public interface LoadListener {
        void onStart();
        void onComplete();
    }

    public static JSONObject sConfig;
    LoadListener listener;

    public void load(LoadListener listener) {
        this.listener = listener;
        listener.onStart();
        // An AsyncTask executes only once, so a second load on the same instance throws
        // IllegalStateException.
        execute();
    }

    @Override
    protected JSONObject runInBackground(Void... params) {
        return HttpManager.getJson("test_config");
    }

    @Override
    protected void onResult(JSONObject config) {
        if (config != null) {
            sConfig = config;
        }
        listener.onComplete();
    }
}

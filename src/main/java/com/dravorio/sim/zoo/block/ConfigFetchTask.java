/*
 * Fetches remote config through ConfigService on a background thread. On the result callback it
 * clears the activity's config-loading flag, and when the reply's JSON has result 1 it stores that
 * JSON's config object as a string in mConfigString.
 */
package com.dravorio.sim.zoo.block;

import android.text.TextUtils;

import adsdk.core.util.task.BaseAsyncTask;

import com.dravorio.sim.zoo.block.model.ConfigResponse;
import com.dravorio.sim.zoo.block.service.ConfigService;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigFetchTask extends BaseAsyncTask<Void, Void, ConfigResponse> {

    final UnityPlayerActivity activity;

    ConfigFetchTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ConfigResponse runInBackground(Void... params) {
        ConfigService service = new ConfigService(activity);
        return service.fetch();
    }

    @Override
    protected void onResult(ConfigResponse response) {
        // Cleared before any check, so the loading state ends even for a null, empty or malformed
        // response.
        activity.mLoadingConfig = false;
        super.onResult(response);

        if (response != null) {
            try {
                if (TextUtils.isEmpty(response.getContent())) {
                    return;
                }
                JSONObject json = new JSONObject(response.getContent());
                if (json.getInt("result") == 1) {
                    // The value is not kept, but getLong throws JSONException when expired is
                    // missing or not numeric, which skips the config update below.
                    json.getLong("expired");
                    JSONObject config = json.optJSONObject("config");
                    activity.mConfigString = config.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

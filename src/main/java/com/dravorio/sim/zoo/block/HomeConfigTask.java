/*
 * Loads the home configuration through HomeConfigService in the background. Then it clears the
 * activity's home-config loading flag and forwards the reply's data object as a JSON string to the
 * Unity object GameMaster(Clone)/BridgeChecker.
 */
package com.dravorio.sim.zoo.block;

import adsdk.core.util.task.BaseAsyncTask;

import com.dravorio.sim.zoo.block.service.HomeConfigService;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

class HomeConfigTask extends BaseAsyncTask<Void, Void, JSONObject> {

    final UnityPlayerActivity activity;

    HomeConfigTask(UnityPlayerActivity activity) {
        this.activity = activity;

    }

    @Override
    protected JSONObject runInBackground(Void... params) {
        HomeConfigService service = new HomeConfigService(activity);
        return service.fetch();
    }

    @Override
    protected void onResult(JSONObject jsonObject) {
        // Cleared first, so a null reply or a missing data object still ends the loading state.
        activity.mLoadingHomeConfig = false;
        super.onResult(jsonObject);

        if (jsonObject != null) {
            try {
                JSONObject jConfig = jsonObject.optJSONObject("data");
                // A reply without a data object is dropped without notifying Unity.
                if(jConfig != null) {
                    UnityPlayer.UnitySendMessage("GameMaster(Clone)/BridgeChecker", "OnHomeConfigRefresh", jConfig.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

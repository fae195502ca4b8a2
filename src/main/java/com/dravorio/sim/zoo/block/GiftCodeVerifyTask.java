/*
 * Verifies a gift code through GiftCodeService on a background thread and reports to the Unity
 * object ApplicationStart(Clone): the JSON reply as a string, or an error call when nothing came
 * back.
 */
package com.dravorio.sim.zoo.block;

import adsdk.core.util.task.BaseAsyncTask;

import com.dravorio.sim.zoo.block.service.GiftCodeService;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

class GiftCodeVerifyTask extends BaseAsyncTask<Void, Void, JSONObject> {

    final UnityPlayerActivity activity;
    final String giftCode;

    GiftCodeVerifyTask(UnityPlayerActivity activity, String giftCode) {
        this.activity = activity;
        this.giftCode = giftCode;
    }

    @Override
    protected JSONObject runInBackground(Void... params) {
        GiftCodeService service = new GiftCodeService(activity);
        return service.verify(giftCode);
    }

    @Override
    protected void onResult(JSONObject jsonObject) {
        super.onResult(jsonObject);

        // A null result means the service returned nothing, so Unity receives the error method
        // with an empty string payload.
        if(jsonObject != null) {
            UnityPlayer.UnitySendMessage("ApplicationStart(Clone)", "OnGiftCodeVerificationCallback",
                    jsonObject.toString());
        }else{
            UnityPlayer.UnitySendMessage("ApplicationStart(Clone)", "OnGiftCodeVerificationError", "");
        }
    }
}

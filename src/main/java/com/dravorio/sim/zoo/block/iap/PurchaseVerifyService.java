/*
 * Asks the server to check one purchase with a blocking GET to verify, returning the parsed JSON
 * reply, or null when offline, on an HTTP error or on an unparsable body.
 */
package com.dravorio.sim.zoo.block.iap;

import android.content.Context;
import android.net.Uri;

import com.dravorio.sim.zoo.block.net.http.HttpManager;

import org.json.JSONObject;

public class PurchaseVerifyService {

    public PurchaseVerifyService(Context context) {
    }

    public JSONObject verify(String type, String productId, String token) {
        return HttpManager.getJson("verify?type=" + type + "&productId=" + Uri.encode(productId) + "&token=" + Uri.encode(token));
    }
}

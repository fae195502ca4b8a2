/*
 * Checks one gift code with a blocking GET to gift_code with the code URL-encoded, and returns the
 * JSON reply or null on any failure.
 */
package com.dravorio.sim.zoo.block.service;

import android.content.Context;
import android.net.Uri;

import com.dravorio.sim.zoo.block.net.http.HttpManager;

import org.json.JSONObject;

public class GiftCodeService {

    public GiftCodeService(Context context) {
    }

    public JSONObject verify(String code) {
        return HttpManager.getJson("gift_code?code=" + Uri.encode(code));
    }
}

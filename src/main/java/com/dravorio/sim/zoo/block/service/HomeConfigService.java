/*
 * Fetches home_config as JSON with a blocking GET, giving null on any failure.
 */
package com.dravorio.sim.zoo.block.service;

import android.content.Context;

import com.dravorio.sim.zoo.block.net.http.HttpManager;

import org.json.JSONObject;

public class HomeConfigService {

    public HomeConfigService(Context context) {
    }

    public JSONObject fetch() {
        return HttpManager.getJson("home_config");
    }
}

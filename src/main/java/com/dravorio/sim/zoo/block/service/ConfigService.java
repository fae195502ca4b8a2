/*
 * Fetches the raw config text from the config path and wraps it in a ConfigResponse, giving null
 * whenever HttpManager.get does; the call blocks.
 */
package com.dravorio.sim.zoo.block.service;

import android.content.Context;

import com.dravorio.sim.zoo.block.model.ConfigResponse;
import com.dravorio.sim.zoo.block.net.http.HttpManager;

public class ConfigService {

    public ConfigService(Context context) {
    }

    public ConfigResponse fetch() {
        String content = HttpManager.get("config");
        return content == null ? null : new ConfigResponse(content);
    }
}

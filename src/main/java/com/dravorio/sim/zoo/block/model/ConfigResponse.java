/*
 * Holds the raw config text fetched by ConfigService, unchanged.
 */
package com.dravorio.sim.zoo.block.model;

public class ConfigResponse {

    final String content;

    public ConfigResponse(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
